package com.example.admincliente.biblsinterface.tables

import android.database.Cursor
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.LinkedList

/**
 * tabla de servicios - contratas
 */
class PrdserT : TablaBaseImpl("Servicios - Contratas", "prdser"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<PrdserT>({PrdserT()})

    //enumerado donde se almacenan las columnas de servicios - contratas
    enum class PrdserColumnas { sincr_ser , ser_ser , cde_ser , cco_ser , cod_ser , den_ser , agr_ser , obs_ser }

    //atributos de las columnas
    private val ser_ser = ColumnaString("ser", reg, 8)
    private val cde_ser = ColumnaString("cde", reg, 3)
    private val cco_ser = ColumnaString("cco", reg, 3)
    private val cod_ser = ColumnaString("cod", reg, 30)
    private val den_ser = ColumnaString("den", reg, 80)
    private val agr_ser = ColumnaString("agr", reg, 10)
    private val obs_ser = ColumnaString("obs", reg, 2500)

    //sólo está el ID que habrá que dar
    override val columnasId = listOf(ser_ser)

    //no depende de nadie
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    //se autosincroniza
    override val cSincr = ColumnaSincr(reg)

    /**
     * devuelve el primer servicio - contrata que cumpla la condición, o null si no hay ninguno
     */
    fun consultaDondeUno(where: String?, argumentos: Array<String>?): Prdser? {
        // Passing "1" as the limit makes the query return at most one row. No ordering is given,
        // so which match comes first is up to the database.
        val l = consultaDonde(where, argumentos, "1", null)
        var q: Prdser? = null
        if (l.size > 0) q = l[0]
        return q
    }

    /**
     * devuelve una lista con todos los servicios - contratas
     */
    fun consultaTodo(col: String?): LinkedList<Prdser> = consultaDonde("", arrayOf(), null, col)

    /**
     * consulta con condición, límite y orden; si falla devuelve una lista vacía
     */
    fun consultaDonde(where: String?, argumentos: Array<String>?, limites: String?, ordenarPor: String?): LinkedList<Prdser> {
        val res = LinkedList<Prdser>()
        try {
            // A null or empty where selects every row, which is how consultaTodo lists them all.
            // Passing null as the column list returns every column, and leerDesdeCursor needs all
            // of them for its lookups.
            val c = bd.query(nombre, null, where, argumentos, null, null, ordenarPor, limites)
            return leerDesdeCursor(c)
        } catch (e: Exception) {
            // On any failure the stack trace is printed and an empty list is returned, so callers
            // cannot tell an error from no matches.
            e.printStackTrace()
        }

        return res
    }

    /**
     * lee de un cursor y devuelve una lista de objetos
     */
    fun leerDesdeCursor(c: Cursor): LinkedList<Prdser> {
        val lProps = LinkedList<Prdser>()
        try {
            // The cursor starts before the first row, so moveToNext both advances to the next row
            // and tests for the end.
            while (c.moveToNext()) {
                //pasamos al objeto los valores de la fila actual
                val prd = Prdser()
                // Columns are looked up by the enum constant names, so each constant must match
                // the stored column name exactly. An unknown name gives index -1, and reading it
                // fails, which ends the loop at that row.
                prd.ser_ser = c.getString(c.getColumnIndex(PrdserColumnas.ser_ser.name))
                prd.cde_ser = c.getString(c.getColumnIndex(PrdserColumnas.cde_ser.name))
                prd.cco_ser = c.getString(c.getColumnIndex(PrdserColumnas.cco_ser.name))
                prd.cod_ser = c.getString(c.getColumnIndex(PrdserColumnas.cod_ser.name))
                prd.den_ser = c.getString(c.getColumnIndex(PrdserColumnas.den_ser.name))
                prd.agr_ser = c.getString(c.getColumnIndex(PrdserColumnas.agr_ser.name))
                prd.obs_ser = c.getString(c.getColumnIndex(PrdserColumnas.obs_ser.name))
                lProps.add(prd)
            }
            c.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If reading throws, the rows read before the failure are still returned.
        return lProps
    }

    /**
     * clase para trabajar con los servicios - contratas
     * los atributos son exactamente las columnas correspondientes
     */
    open class Prdser constructor() {
        @JvmField var ser_ser : String? = null
        var cde_ser : String? = null
        var cco_ser : String? = null
        @JvmField var cod_ser : String? = null
        @JvmField var den_ser : String? = null
        var agr_ser : String? = null
        var obs_ser : String? = null
    }

}
