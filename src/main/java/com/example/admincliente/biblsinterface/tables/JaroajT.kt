/*
 * Stores objects attached to garden task records, chiefly photos, in a synchronized table with an
 * autoincrement key. insert builds a ContentValues row keyed by the ActuacionObjetosColumn
 * constant names and stamps it with the current time. It optionally adds a resized JPEG of the
 * given image, then hands the row to inserta.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.io.ByteArrayOutputStream
import java.util.Date

class JaroajT : TablaBaseImpl("Objetos actuaciones elementos", "jaroaj"), TablaBaseSincronizada, TablaBasePadre{
	enum class ActuacionObjetosColumn{
		sincr_oaj,
		oaj_oaj,
		ajl_oaj,
		mim_oaj,
		bin_oaj,
		fec_oaj,
		den_oaj,
		lab_oaj,
		tla_oaj

	}

	private val oaj_oaj = ColumnaAutoincrementable("oaj", reg)
	private val ajl_oaj = ColumnaInt("ajl", reg)
	private val mim_oaj = ColumnaString("mim", reg, 80)
	private val bin_oaj = ColumnaBlob("bin", reg)
	private val fec_oaj = ColumnaFecha("fec", reg)
	private val den_oaj = ColumnaString("den", reg, 120)
	private val lab_oaj = ColumnaString("lab", reg, 3)
	private val tla_oaj = ColumnaString("tla", reg, 3)


	/**
	 * idPlanGestion lands in lab_oaj and idTarea in tla_oaj; a null or empty imageUri still yields
	 * a row, with MIME image/jpeg and no binary.
	 */
	fun insert(idJardinLabor : Int, idTarea : String, idPlanGestion : String ,imageUri : String?) : Long {
		val values = ContentValues()
		val date = Date()
		// Stored as milliseconds since the epoch from Date.time.
		values.put(ActuacionObjetosColumn.fec_oaj.name, date.time)
		values.put(ActuacionObjetosColumn.ajl_oaj.name, idJardinLabor)
		values.put(ActuacionObjetosColumn.tla_oaj.name, idTarea)
		values.put(ActuacionObjetosColumn.lab_oaj.name, idPlanGestion)
		if (imageUri != null && imageUri.isNotEmpty()) {
			// The MIME type comes from the file extension of imageUri and is set before the bitmap
			// is built.
			values.put(ActuacionObjetosColumn.mim_oaj.name, Utils.getMimeTypeFromExtension(Utils.getExtension(imageUri)))
			try {
				val bitmap = Utils.resizeImageBitmap(imageUri, 700)
				val ostream = ByteArrayOutputStream(16 * 1024)
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream)
				values.put(ActuacionObjetosColumn.bin_oaj.name, ostream.toByteArray())
			} catch (e: OutOfMemoryError) {
				e.printStackTrace()
			}
		} else {
			values.put(ActuacionObjetosColumn.mim_oaj.name, "image/jpeg")
		}
		return inserta(values, true)

	}

	override val columnasId = listOf<Columna>(oaj_oaj)
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	override val cSincr = ColumnaSincr(reg)

	companion object: AlmacenInstancias<JaroajT>({
		JaroajT()
	})
}
