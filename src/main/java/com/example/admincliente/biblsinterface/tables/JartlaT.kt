/*
 * Declares the synchronized parent table "jartla" on TablaBaseImpl and registers every column
 * through reg. Codes and text are ColumnaString with maximum lengths, numeric values are
 * ColumnaInt, and yes/no values are ColumnaBool. Rows are keyed by the pair tla and lab, cSincr
 * carries the sync column, and dependencias starts empty. The companion AlmacenInstancias builds
 * instances with the no-argument constructor.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JartlaT: TablaBaseImpl("Tareas de jardinería", "jartla"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * lab and tla are both three-character codes, and together they form the row key declared in
     * columnasId.
     */
    private  val lab_tla = ColumnaString("lab", reg, 3)
    private  val tla_tla = ColumnaString("tla", reg, 3)

    private  val den_tla = ColumnaString("den" , reg, 255)
    private  val fre_tla = ColumnaString("fre" , reg, 7)
    private  val per_tla = ColumnaString("per" , reg, 1)

    private  val nan_tla = ColumnaInt("nan", reg)
    private  val ndi_tla = ColumnaInt("ndi", reg)
    private  val ene_tla = ColumnaInt("ene", reg)
    private  val feb_tla = ColumnaInt("feb", reg)
    private  val mar_tla = ColumnaInt("mar", reg)
    private  val abr_tla = ColumnaInt("abr", reg)
    private  val may_tla = ColumnaInt("may", reg)
    private  val jun_tla = ColumnaInt("jun", reg)
    private  val jul_tla = ColumnaInt("jul", reg)
    private  val ago_tla = ColumnaInt("ago", reg)
    private  val sep_tla = ColumnaInt("sep", reg)
    private  val oct_tla = ColumnaInt("oct", reg)
    private  val nov_tla = ColumnaInt("nov", reg)
    private  val dic_tla = ColumnaInt("dic", reg)

    private  val aut_tla = ColumnaBool("aut", reg)
    private  val anu_tla = ColumnaBool("anu", reg)
    private  val arb_tla = ColumnaBool("arb", reg)
    private  val mob_tla = ColumnaBool("mob", reg)
    private  val fes_tla = ColumnaBool("fes", reg)
    /**
     * var is a three-character string column, even though it sits among the boolean columns.
     */
    private  val var_tla = ColumnaString("var", reg, 3)
    private  val pla_tla = ColumnaBool("pla", reg)
    private  val obr_tla = ColumnaBool("obr", reg)
    private  val obs_tla = ColumnaString("obs", reg, 1000)
    private  val ico_tla = ColumnaInt("ico", reg)

    companion object :AlmacenInstancias<JartlaT>({JartlaT()})

    /**
     * Lists sincr_tla first and then one entry per declared column in the same order, so the enum
     * has thirty entries for twenty-nine private column fields.
     */
    enum class ColumnasTla{ sincr_tla,  lab_tla,  tla_tla,  den_tla,
        fre_tla,  per_tla,  nan_tla,  ndi_tla,  ene_tla,  feb_tla,
        mar_tla,  abr_tla,  may_tla,  jun_tla,  jul_tla,  ago_tla,
        sep_tla,  oct_tla,  nov_tla,  dic_tla,  aut_tla,  anu_tla,
        arb_tla,  mob_tla,  fes_tla,  var_tla,  pla_tla,
        obr_tla,  obs_tla,  ico_tla}

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * The key lists tla before lab, which is the reverse of their declaration order.
     */
    override val columnasId: List<ColumnaString> = listOf(tla_tla, lab_tla)



}
