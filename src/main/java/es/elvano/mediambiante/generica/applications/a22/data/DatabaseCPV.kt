/*
 * Defines the data-access contract for the Cpv tables. The companion builds the table objects for
 * a database tag. Each query method returns VisionObject rows or a single VisionObject. Every
 * query has a default body that returns an empty list or null, so an implementation only overrides
 * the lookups it backs with data and the rest return nothing. The paged queries share the offset,
 * limit, filter and id parameters, all defaulted, so callers can omit any of them by name.
 */
package es.elvano.mediambiante.generica.applications.a22.data

import com.example.admincliente.biblsinterface.tables.andcpv.CpvartT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcamT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvclaT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcliT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcloT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcpeT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcplT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcprT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcpsT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcsoT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvequT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvereT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvesoT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvperT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvpriT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvptrT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvsocT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvsolT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvuteT
import es.elvano.bibl.bd.TablaBase

interface DatabaseCPV {
    companion object {
        /**
         * Builds a new list of 19 table instances on every call, each fetched through its own
         * getInstance with the same ddbbTag, so every table is requested for the one tag given.
         */
        fun tables(ddbbTag: String): List<TablaBase> {
            return listOf(
                CpvperT.getInstance(ddbbTag),
                CpvcliT.getInstance(ddbbTag),
                CpvcamT.getInstance(ddbbTag),
                CpvartT.getInstance(ddbbTag),
                CpvcloT.getInstance(ddbbTag),
                CpvcpeT.getInstance(ddbbTag),
                CpvcplT.getInstance(ddbbTag),
                CpvcprT.getInstance(ddbbTag),
                CpvcpsT.getInstance(ddbbTag),
                CpvcsoT.getInstance(ddbbTag),
                CpvequT.getInstance(ddbbTag),
                CpvesoT.getInstance(ddbbTag),
                CpvpriT.getInstance(ddbbTag),
                CpvptrT.getInstance(ddbbTag),
                CpvsocT.getInstance(ddbbTag),
                CpvsolT.getInstance(ddbbTag),
                CpvuteT.getInstance(ddbbTag),
                CpvclaT.getInstance(ddbbTag),
                CpvereT.getInstance(ddbbTag)
            )
        }
    }

    /**
     * The defaults (offset 0, limit Integer.MAX_VALUE, empty filter and id) let a caller pass no
     * arguments at all. The default body ignores all four and returns an empty list, so a caller
     * cannot tell a lookup that is not overridden from one that found no rows.
     */
    fun getTeams(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getResolutionStatus(): List<VisionObject> {
        return emptyList()
    }

    fun getOrderTypes(
        offset: Int = 0,
        limit: Int = 0,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getApplicants(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getActivationTypes(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    /**
     * centerId comes before the paging parameters, so a positional call with a single argument
     * sets centerId, not offset.
     */
    fun getWorkplaces(
        centerId: String = "",
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getPriorities(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getTechnicalLocations(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = "",
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getExternalPersonalSgred(
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getStatuses(): List<VisionObject> {
        return emptyList()
    }

    fun getProductiveSGREDCenters(
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    fun getSAPCenters(
        id: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    /**
     * Unlike the other paged lookups this takes no id; a single article is looked up through
     * getArticle.
     */
    fun getArticles(
        offset: Int = 0,
        limit: Int = Integer.MAX_VALUE,
        filter: String = ""
    ): List<VisionObject> {
        return emptyList()
    }

    /**
     * Returns null by default, so callers must handle null both when no article matches and when
     * this method is not overridden.
     */
    fun getArticle(id: String): VisionObject? {
        return null
    }

    fun getPlanificationCenter(id: String): VisionObject? {
        return null
    }
}
