package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Almacena los recorridos del día para una máquina
 */
public class PrdrecT(
): TablaBaseImpl(
    descripcionTabla = "Recorridos del día para una máquina",
    nombreTabla = "prdrec"
), TablaBaseSincronizada,
    TablaBasePadre {
    /**
     * Entries list every column: sincr_rec for the cSincr column and one per column object below,
     * ending with ife_rec.
     */
    public enum class Columns{
        sincr_rec, rec_rec, ser_rec, den_rec, tur_rec, utf_rec, fre_rec, ctf_rec, ayu_rec, ini_rec, fin_rec, fes_rec, obs_rec, ife_rec
    }

    /**
     * Same argument-free factory as the other tables here; it must keep matching the empty
     * constructor.
     */
    public companion object: AlmacenInstancias<PrdrecT>({ PrdrecT() })

    /**
     * Código del recorrido
     */
    private val rec_rec = ColumnaString(
        nombre = "rec",
        reg = reg,
        longitudMaxima = 15
    )

    /**
     * Código de la ruta a la que pertenece el recorrido
     */
    private val ser_rec = ColumnaString(
        nombre = "ser",
        reg = reg,
        longitudMaxima = 8
    )

    /**
     * Denominación del recorrido
     */
    private val den_rec = ColumnaString(
        nombre = "den",
        reg = reg,
        longitudMaxima = 80
    )

    /**
     * Código del turno de trabajo
     */
    private val tur_rec = ColumnaString(
        nombre = "tur",
        reg = reg,
        longitudMaxima = 2
    )

    /**
     * Unidades de trabajo fijas del recorrido
     */
    private val utf_rec = ColumnaFloat(
        nombre = "utf",
        reg = reg,
    )

    /**
     * Frecuencias de realización del recorrido
     */
    private val fre_rec = ColumnaString(
        nombre = "fre",
        reg = reg,
        longitudMaxima = 100
    )

    /**
     * Criterios de las unidades de trabajo fijas
     */
    private val ctf_rec = ColumnaString(
        nombre = "ctf",
        reg = reg,
        longitudMaxima = 30
    )

    /**
     * Ayuntamiento municipal del recorrido
     */
    private val ayu_rec = ColumnaString(
        nombre = "ayu",
        reg = reg,
        longitudMaxima = 30
    )

    /**
     * Fecha a partir de la cual el recorrido está en servicio
     */
    private val ini_rec = ColumnaFecha(
        nombre = "ini",
        reg = reg,
    )

    /**
     * Fecha a partir de la que el recorrido deja de estar en servicio
     */
    private val fin_rec = ColumnaFecha(
        nombre = "fin",
        reg = reg,
    )

    /**
     * Indica si el calendario del recorrido se ajusta a los festivos
     */
    private val fes_rec = ColumnaString(
        nombre = "fes",
        reg = reg,
        longitudMaxima = 1,
    )

    /**
     * Observaciones del recorrido
     */
    private val obs_rec = ColumnaString(
        nombre = "obs",
        reg = reg,
        longitudMaxima = 1000
    )

    private val ife_rec = ColumnaString(
        nombre = "ife",
        reg = reg,
        longitudMaxima = 80
    )

    /**
     * Declared after rec_rec so the initializer sees it set. The route code ser and shift tur are
     * not part of the key, so the recorrido code alone must be unique.
     */
    public override val columnasId = listOf(rec_rec)

    /**
     * Empty list, so no synchronized table is declared as a prerequisite for this one. It is a
     * var, so it can be reassigned later.
     */
    public override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Created on the same reg as the columns above; its column appears in Columns as sincr_rec.
     */
    public override val cSincr: ColumnaSincr = ColumnaSincr(reg)
}
