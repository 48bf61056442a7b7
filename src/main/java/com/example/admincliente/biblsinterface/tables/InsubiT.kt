/*
 * Stores location inspection rows in a synchronized parent table and updates one row from
 * inspection form values. The column objects are created first, then columnasId and cSincr, which
 * rely on them. The enum f supplies the ContentValues keys. insert collects its arguments and the
 * current time, then calls actualiza with a WHERE clause on ubi and returns actualiza's Long
 * result.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Date

class InsubiT : TablaBaseImpl("Inspección ubicaciones", "insubi"), TablaBaseSincronizada, TablaBasePadre {
	/**
	 * The companion gets its instances from AlmacenInstancias, which is given a lambda that builds
	 * a new InsubiT.
	 */
	companion object : AlmacenInstancias<InsubiT>({ InsubiT() })

	/**
	 * Each column is built against reg as a property initializer, and initializers run in
	 * declaration order, so all of them exist before columnasId and cSincr below read them.
	 */
	private val fec_ubi = ColumnaFecha("fec", reg)
	private val rut_ubi = ColumnaString("rut", reg, 30)
	private val ubi_ubi = ColumnaInt("ubi", reg)
	private val ord_ubi = ColumnaInt("ord", reg)
	private val hor_ubi = ColumnaFecha("hor", reg)
	private val geu_ubi = ColumnaString("geu", reg, 10000)
	private val gei_ubi = ColumnaString("gei", reg, 10000)
	private val dir_ubi = ColumnaString("dir", reg, 255)
	private val n01_ubi = ColumnaInt("n01", reg)
	private val n02_ubi = ColumnaInt("n02", reg)
	private val n03_ubi = ColumnaInt("n03", reg)
	private val n04_ubi = ColumnaInt("n04", reg)
	private val n05_ubi = ColumnaInt("n05", reg)
	private val n06_ubi = ColumnaInt("n06", reg)
	private val n07_ubi = ColumnaInt("n07", reg)
	private val n08_ubi = ColumnaInt("n08", reg)
	private val n09_ubi = ColumnaInt("n09", reg)
	private val n10_ubi = ColumnaInt("n10", reg)
	private val n11_ubi = ColumnaInt("n11", reg)
	private val n12_ubi = ColumnaInt("n12", reg)
	private val n13_ubi = ColumnaInt("n13", reg)
	private val n14_ubi = ColumnaInt("n14", reg)
	private val n15_ubi = ColumnaInt("n15", reg)
	private val n16_ubi = ColumnaInt("n16", reg)
	private val n17_ubi = ColumnaInt("n17", reg)
	private val n18_ubi = ColumnaInt("n18", reg)
	private val n19_ubi = ColumnaInt("n19", reg)
	private val n20_ubi = ColumnaInt("n20", reg)
	private val a01_ubi = ColumnaString("a01", reg, 100)
	private val a02_ubi = ColumnaString("a02", reg, 100)
	private val a03_ubi = ColumnaString("a03", reg, 100)
	private val a04_ubi = ColumnaString("a04", reg, 100)
	private val a05_ubi = ColumnaString("a05", reg, 100)
	private val a06_ubi = ColumnaString("a06", reg, 100)
	private val a07_ubi = ColumnaString("a07", reg, 100)
	private val a08_ubi = ColumnaString("a08", reg, 100)
	private val a09_ubi = ColumnaString("a09", reg, 100)
	private val a10_ubi = ColumnaString("a10", reg, 100)
	private val a11_ubi = ColumnaString("a11", reg, 100)
	private val a12_ubi = ColumnaString("a12", reg, 100)
	private val a13_ubi = ColumnaString("a13", reg, 100)
	private val a14_ubi = ColumnaString("a14", reg, 100)
	private val a15_ubi = ColumnaString("a15", reg, 100)
	private val a16_ubi = ColumnaString("a16", reg, 100)
	private val a17_ubi = ColumnaString("a17", reg, 100)
	private val a18_ubi = ColumnaString("a18", reg, 100)
	private val a19_ubi = ColumnaString("a19", reg, 100)
	private val a20_ubi = ColumnaString("a20", reg, 100)
	private val rea_ubi = ColumnaBool("rea", reg)
	private val usr_ubi = ColumnaString("usr", reg, 40)
	private val obs_ubi = ColumnaString("obs", reg, 1000)

	/**
	 * Only the constant names are used, as keys in insert, so renaming a constant changes the key
	 * written while reordering changes nothing there.
	 */
	enum class f { sincr_ubi, fec_ubi, rut_ubi, ubi_ubi, ord_ubi, hor_ubi, geu_ubi, gei_ubi, dir_ubi, n01_ubi, n02_ubi, n03_ubi, n04_ubi, n05_ubi, n06_ubi, n07_ubi, n08_ubi, n09_ubi, n10_ubi, n11_ubi, n12_ubi, n13_ubi, n14_ubi, n15_ubi, n16_ubi, n17_ubi, n18_ubi, n19_ubi, n20_ubi, a01_ubi, a02_ubi, a03_ubi, a04_ubi, a05_ubi, a06_ubi, a07_ubi, a08_ubi, a09_ubi, a10_ubi, a11_ubi, a12_ubi, a13_ubi, a14_ubi, a15_ubi, a16_ubi, a17_ubi, a18_ubi, a19_ubi, a20_ubi, rea_ubi, usr_ubi, obs_ubi }
	/**
	 * Date, route and location together identify a row for the base table.
	 */
	override val columnasId: List<Columna> = listOf(fec_ubi,rut_ubi,ubi_ubi)
	/**
	 * The table declares no child relations.
	 */
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	override val cSincr = ColumnaSincr(reg)

	/**
	 * The method writes through actualiza rather than inserting a row, so a ubi value that matches
	 * no row leaves the table unchanged. The parameters n08 to n11 arrive as strings and are put
	 * into the values as strings.
	 */
	fun insert(ubi_ubi: String, dir_ubi: String, n01_ubi: Int, n02_ubi: Int, n03_ubi: Int, n04_ubi: Int, n05_ubi: Int, n06_ubi: Int, n07_ubi: Int,
			   obs_ubi: String, rea_ubi: Boolean, user: String, coordenadas: String, n08_ubi: String, n09_ubi: String, n10_ubi: String,
			   n11_ubi: String) : Long {
		val datos = ContentValues()
		datos.put(f.dir_ubi.name, dir_ubi)
		datos.put(f.n01_ubi.name, n01_ubi)
		datos.put(f.n02_ubi.name, n02_ubi)
		datos.put(f.n03_ubi.name, n03_ubi)
		datos.put(f.n04_ubi.name, n04_ubi)
		datos.put(f.n05_ubi.name, n05_ubi)
		// 2 means "no value": the column is left untouched
		if (n06_ubi != 2) {
			datos.put(f.n06_ubi.name, n06_ubi)
		}
		// Because n07 uses the same 2 rule, the call (n06 = 1, n07 = 2) writes n06 only.
		if (n07_ubi != 2) {
			datos.put(f.n07_ubi.name, n07_ubi)
		}
		datos.put(f.obs_ubi.name, obs_ubi)
		datos.put(f.rea_ubi.name, rea_ubi)
		datos.put(f.usr_ubi.name, user)
		// The hour column gets the epoch milliseconds at the moment of the call, not a value from
		// the caller.
		datos.put(f.hor_ubi.name, Date().time)
		// The coordinates go to gei, and geu is never written here.
		datos.put(f.gei_ubi.name, coordenadas)
		datos.put(f.n08_ubi.name, n08_ubi)
		datos.put(f.n09_ubi.name, n09_ubi)
		datos.put(f.n10_ubi.name, n10_ubi)
		datos.put(f.n11_ubi.name, n11_ubi)
		// sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so
		// O'Hara becomes 'O''Hara'.
		val where = StringBuilder()
		where.append("${f.ubi_ubi.name} = ${DatabaseUtils.sqlEscapeString(ubi_ubi)}")
		return actualiza(datos,where.toString())
	}

	/**
	 * Plain holder with two nullable fields that stay null until they are assigned.
	 */
	class dat {
		var dir_ubi: String? = null
		var ubi_ubi: Int? = null
	}
}
