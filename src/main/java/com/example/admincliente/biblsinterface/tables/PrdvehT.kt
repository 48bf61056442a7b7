/*
 * Describes the vehicle table "prdveh", keyed by its mat column, with twenty-six data columns plus
 * a sync column. It adds a minimal insert and a lookup by key. The enum f numbers the columns from
 * sync at 0 to mod at 26, matching the numbered comments on the column fields. Its constant names
 * serve as the keys for ContentValues and for the query text. PrdvehSimpli carries the few fields
 * that the insert reads.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdvehT : TablaBaseImpl("Vehículos", "prdveh"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    private val cMat = ColumnaString("mat", reg, 20) //1
    private val cCal = ColumnaString("cal", reg, 20)//2
    private val cBas = ColumnaString("bas", reg, 20)//3
    private val cFco = ColumnaFecha("fco", reg)//4
    private val cFba = ColumnaFecha("fba", reg)//5
    private val cEmp = ColumnaString("emp", reg, 8)//6
    private val cDel = ColumnaString("del", reg, 3)//7
    private val cCon = ColumnaString("con", reg, 3)//8
    private val cFam = ColumnaString("fam", reg, 10)//9
    private val cSap = ColumnaString("sap", reg, 10)//10
    private val cCo1 = ColumnaString("co1", reg, 3)//11
    private val cCo2 = ColumnaString("co2", reg, 3)//12
    private val cCoa = ColumnaString("coa", reg, 3)//13
    private val cCd1 = ColumnaInt("cd1", reg)//14
    private val cCd2 = ColumnaInt("cd2", reg)//15
    private val cCda = ColumnaInt("cda", reg)//16
    private val cCdu = ColumnaInt("cdu", reg)//17
    private val cHop = ColumnaBool("hop", reg)//18
    private val cHoa = ColumnaBool("hoa", reg)//19
    private val cTar = ColumnaInt("tar", reg)//20
    private val cPmx = ColumnaInt("pmx", reg)//21
    private val cObs = ColumnaString("obs", reg, 255)//22
    private val cCtr = ColumnaInt("ctr", reg)//23
    private val cFpm = ColumnaFecha("fpm", reg)//24
    private val mar_veh = ColumnaString("mar", reg, 3)//25
    private val mod_veh = ColumnaString("mod", reg, 3)//26

    /**
     * Only mat_veh, cal_veh and fam_veh are copied. The other fields on PrdvehSimpli (cdu, co1,
     * co2, coa and hop) are left out of the insert. Null fields are put as null values.
     */
    fun inserta(prdveh: PrdvehSimpli): Long {
        val values = ContentValues()

        values.put(f.mat_veh.name,prdveh.mat_veh)
        values.put(f.cal_veh.name,prdveh.cal_veh)
        values.put(f.fam_veh.name,prdveh.fam_veh)

        return inserta(values, false)

    }

    /**
     * Queries the prdveh table on the passed database for rows whose mat_veh equals id. The id is
     * bound as a ? argument, and only the mat_veh column is returned. The caller owns the returned
     * Cursor and must close it.
     */
    fun getById(database: SQLiteDatabase, id: String): Cursor {
        return database.query(
            "prdveh",
            arrayOf(f.mat_veh.name),
            "${f.mat_veh.name} = ?",
            arrayOf(id),
            null,
            null,
            null
        )
    }

    /**
     * The registration column alone identifies a vehicle.
     */
    override val columnasId = listOf(cMat)

    override val cSincr = ColumnaSincr(reg)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    companion object: AlmacenInstancias<PrdvehT>({PrdvehT()})

    enum class f{
        sincr_veh,//0
        mat_veh,//1
        cal_veh, //2
        bas_veh, //3
        fco_veh, //4
        fba_veh, //5
        emp_veh, //6
        del_veh, //7
        con_veh, //8
        fam_veh, //9
        sap_veh, //10
        co1_veh, //11
        co2_veh, //12
        coa_veh, //13
        cd1_veh, //14
        cd2_veh, //15
        cda_veh, //16
        cdu_veh, //17
        hop_veh, //18
        hoa_veh, //19
        tar_veh, //20
        pmx_veh, //21
        obs_veh, //22
        ctr_veh, //23
        fpm_veh, //24
        mar_veh, //25
        mod_veh  //26
    }

    /**
     * The class is open so it can be extended. hop_veh is non-null and defaults to false, unlike
     * the nullable fields.
     */
    open class PrdvehSimpli {
        @JvmField var mat_veh: String? = null
        @JvmField var cal_veh: String? = null
        @JvmField var cdu_veh: Int? = null
        @JvmField var co1_veh: String? = null
        @JvmField var co2_veh: String? = null
        @JvmField var coa_veh: String? = null
        @JvmField var hop_veh: Boolean = false
        @JvmField var fam_veh: String?= null

    }
}
