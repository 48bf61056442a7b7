package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.math.BigDecimal

class InsrluT : TablaBaseImpl("Itinerarios","insrlu"), TablaBaseSincronizada, TablaBasePadre {

    private val rutColumn = ColumnaString("rut", reg, 3)
    private val orderColumn = ColumnaFloat("ord", reg)
    private val placeColumn = ColumnaString("lug", reg, 6)

    /**
     * A stop is keyed by route and place together, the same pair insertOrUpdate looks up.
     */
    override val columnasId: List<Columna> = listOf(rutColumn, placeColumn)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    companion object: AlmacenInstancias<InsrluT>({InsrluT()}){

        // Separación por defecto para el ordenamiento
        @JvmField
        var separacionPorDefecto = 10.0


        //Funcion para determinar el valor que deberá tener una pareja de campos de ordenamiento que
        //se inserta entre dos parejas de campos de ordenamiento que ya existen.
        // En caso de no poder encontrar un valor más sencillo se devuelve el valor medio
        fun calculaOrden (ordenIzdo:Double, ordenDcho:Double):Double{
            var ordenInsertableEnDecimal=separacionPorDefecto
            // BigDecimal(Double) keeps the exact binary value, so an input such as 0.1 reports a
            // long scale rather than 1.
            val bdIzq = BigDecimal(ordenIzdo)
            // Recuperamos el número de decimales del número izquierdo
            val scaleIzq= bdIzq.scale()

            val bdDcho = BigDecimal(ordenDcho)
            // Recuperamos el número de decimales del número derecho
            val scaleDcho = bdDcho.scale()


            // Example: 1.0 and 2.0 give a midpoint of 1.5; at scale 0 it rounds to 2, which is not
            // below 2.0, so scale 1 yields 1.5.
            val numMedio=((ordenDcho-ordenIzdo)/2) +ordenIzdo

            val bdNumMedio=BigDecimal(numMedio)
            val scaleNumMedio=bdNumMedio.scale()

            // Buscamos el número con el menor de los decimales
            val minScale=  if (scaleIzq<scaleDcho) scaleIzq else scaleDcho
            // Buscamos un número que esté dentro de los dos que sea lo "mas fácil posible"
            var loLogramos=false
            var decimale=minScale
            // At scaleNumMedio the rounding is exact, so the midpoint itself is the last candidate
            // tried.
            while (decimale<=scaleNumMedio && !loLogramos){
                val bdPosible=bdNumMedio.setScale(decimale, BigDecimal.ROUND_HALF_UP)
                // Both bounds are strict, so equal or reversed inputs never match and fall back to
                // the midpoint.
                if (bdPosible.toDouble()>ordenIzdo && bdPosible.toDouble()<bdDcho.toDouble()) {
                    ordenInsertableEnDecimal=bdPosible.toDouble()
                    loLogramos=true
                }
                decimale++
            }
            // Si no hemos podido encontrar una posibilidad válida devolvemos el valor medio directamente
            if (!loLogramos) ordenInsertableEnDecimal=bdNumMedio.toDouble()

            return ordenInsertableEnDecimal
        }
    }

    fun insertOrUpdate(rut_rlu:String, ord_rlu:Double, lug_rlu:String):Long{
        val cv = ContentValues()
        // comillas escapadas para usar los valores como literales SQL
        val rutSql = rut_rlu.replace("'", "''")
        val lugSql = lug_rlu.replace("'", "''")
        // si no hay ninguna fila lo insertamos
        val b_insertar=cuantos((f.rut_rlu.name.plus(" = '").plus(rutSql)).
        plus("' AND ").plus(f.lug_rlu.name
        ).plus(" = '").plus(lugSql).plus("'")
        ).toInt()<=0

        // ahora actualizamos el registro con el ord
        cv.put(f.ord_rlu.name, ord_rlu)
        // On an existing row only ord changes; rut and lug form the key and are written only on
        // insert.
        if (b_insertar) {
            cv.put(f.rut_rlu.name, rut_rlu)
            cv.put(f.lug_rlu.name, lug_rlu)
            return inserta(cv, true)
        }
        else{
            val where=((f.rut_rlu.name.plus(" = '").plus(rutSql)).
            plus("' AND ").plus(f.lug_rlu.name
            ).plus(" = '").plus(lugSql).plus("'"))
            return actualiza(cv,where)
        }

    }

    enum class f {
        sincr_rlu, rut_rlu, ord_rlu, lug_rlu
    }
}
