/*
 * Stores garden media, photos or videos, in a synchronized table with an autoincrement key. insert
 * fills a ContentValues row from the garden and type RowItems and reads the media bytes. It then
 * adds a timestamp, optional coordinates, a generated name and the observations, passes the row to
 * inserta and returns its Long result. Videos are stored as read from disk, while any other file
 * is resized and re-encoded as JPEG.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date

class JarobjT : TablaBaseImpl("Objetos binarios para jardines", "jarobj"), TablaBaseSincronizada, TablaBasePadre {
	enum class JardinObjetosColumn {
		sincr_obj,
		obj_obj,
		jar_obj,
		mim_obj,
		bin_obj,
		dat_obj,
		lat_obj,
		lon_obj,
		den_obj,
		tip_obj,
		obs_obj
	}

	private val obj_obj = ColumnaAutoincrementable("obj", reg)
	private val jar_obj = ColumnaString("jar", reg, 6)
	private val mim_obj = ColumnaString("mim", reg, 80)
	private val bin_obj = ColumnaBlob("bin", reg)
	private val dat_obj = ColumnaFecha("dat", reg)
	private val lat_obj = ColumnaFloat("lat", reg)
	private val lon_obj = ColumnaFloat("lon", reg)
	private val den_obj = ColumnaString("den", reg, 100)
	private val tip_obj = ColumnaString("tip", reg, 3)
	private val obs_obj = ColumnaString("obs", reg, 255)


	@Throws(IOException::class)
	fun insert(iJardin: RowItem, iTipo: RowItem, observaciones: String?, imageUri: String?, coordinates: String?): Long {
		// Minute resolution: two inserts for the same garden and type within one minute get the
		// same den_obj name.
		val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm")
		val values = ContentValues()
		values.put(JarobjT.JardinObjetosColumn.jar_obj.name, iJardin.objetoAsociadoString)
		val extension = Utils.getExtension(imageUri)
		val date = Date()
		val datestring = simpleDateFormat.format(date)
		// With no extension the generated name simply ends at the timestamp.
		val addexto = if (extension != null) "." + extension else ""
		values.put(JarobjT.JardinObjetosColumn.mim_obj.name, Utils.getMimeTypeFromExtension(extension))
		if (Utils.isVideoFile(imageUri)) {
			RandomAccessFile(imageUri, "r").use { file ->
				val b = ByteArray(file.length().toInt())
				file.read(b)
				values.put(JarobjT.JardinObjetosColumn.bin_obj.name, b)
			}

		} else {
			val bitmap:Bitmap
			try {
				bitmap = Utils.resizeImageBitmap(imageUri!!, 700)
				val ostream = ByteArrayOutputStream(16 * 1024)
				// JPEG at quality 80 into a buffer that starts at 16 KiB and grows as needed.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream)
				values.put(JarobjT.JardinObjetosColumn.bin_obj.name, ostream.toByteArray())
			} catch (e: OutOfMemoryError) {
				e.printStackTrace()
				throw IOException("Not enough memory to resize the image", e)
			}

		}

		values.put(JarobjT.JardinObjetosColumn.dat_obj.name, date.getTime());
		if (coordinates != null) {
			val latLng = Utils.coordenadasToSaveToLatLon(coordinates)
			// If the coordinate string cannot be converted, latitude and longitude are left unset.
			if (latLng != null) {
				values.put(JarobjT.JardinObjetosColumn.lat_obj.name, latLng.latitude)
				values.put(JarobjT.JardinObjetosColumn.lon_obj.name, latLng.longitude)
			}
		}
		// The name is garden, type, timestamp and extension joined by underscores, for example
		// J01_FOT_<yyyyMMddHHmm>.jpg for garden J01, type FOT and extension jpg.
		values.put(JarobjT.JardinObjetosColumn.den_obj.name, iJardin.objetoAsociadoString + "_" + iTipo.objetoAsociadoString + "_" + datestring + addexto)
		values.put(JarobjT.JardinObjetosColumn.tip_obj.name, iTipo.objetoAsociadoString)
		values.put(JarobjT.JardinObjetosColumn.obs_obj.name, observaciones)
		return inserta(values, true)
	}

	override val columnasId = listOf<Columna>(obj_obj)
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	override val cSincr = ColumnaSincr(reg)

	companion object : AlmacenInstancias<JarobjT>({
		JarobjT()
	})
}
