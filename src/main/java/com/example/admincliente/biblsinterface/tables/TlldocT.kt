package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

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

class TlldocT : TablaBaseImpl("Documentos de la OT", "tlldoc"), TablaBaseSincronizada, TablaBasePadre {

	enum class DocumentosColumns {

			sincr_doc,
			doc_doc,
			otr_doc,
			fec_doc,
			den_doc,
			obs_doc,
			mim_doc,
			obj_doc
	}

	private val doc_doc = ColumnaAutoincrementable("doc", reg)
	private val otr_doc = ColumnaFloat("otr", reg)
	private val fec_doc = ColumnaFecha("fec", reg)
	private val den_doc = ColumnaString("den", reg, 80)
	private val obs_doc = ColumnaString("obs", reg, 255)
	private val mim_doc = ColumnaString("mim", reg, 80)
	private val obj_doc = ColumnaBlob("obj", reg)
	override val columnasId = listOf(doc_doc)
	override var dependencias: List<RelacionPadreHijo> = emptyList()


	/*
	* Inserta un registro en la tabla tlldoc.
	 */
	@Throws(IOException::class)
	fun insert(otr: Int, path: String?, realPath: String?): Long {
		// The extension from realPath drives both the name suffix and the MIME lookup, and may be
		// null.
		val cv = ContentValues()
		cv.put(TlldocT.DocumentosColumns.otr_doc.name, otr)
		val ext = Utils.getExtension(realPath)
		val fechaActual = Date()
		cv.put(TlldocT.DocumentosColumns.fec_doc.name, fechaActual.time)
		// The name is otr, an underscore, the timestamp and the extension: otr 12 with a jpg file
		// gives 12_yyyyMMddHHmm.jpg. With no extension the dot is left out.
		val fechaInt = SimpleDateFormat("yyyyMMddHHmm").format(fechaActual) + if (ext != null) ".$ext" else ""
		cv.put(TlldocT.DocumentosColumns.den_doc.name, "${otr}_$fechaInt")
		cv.put(TlldocT.DocumentosColumns.mim_doc.name, Utils.getMimeTypeFromExtension(ext))

		// Videos are stored byte for byte. Any other file is decoded as an image and re-encoded.
		if(Utils.isVideoFile(realPath)) {
			val videoData = RandomAccessFile(realPath, "r").use { videoFile ->
				val datos = ByteArray(videoFile.length().toInt())
				videoFile.read(datos)
				datos
			}
			cv.put(TlldocT.DocumentosColumns.obj_doc.name, videoData)
		} else {
			// Crea una imagen a partir de un fichero del dispositivo (tamaño mediano)
			try {
				// realPath must not be null on this branch.
				val imagenBitmap = Utils.resizeImageBitmap(realPath!!, 700)
				// Guarda la imagen en un blob
				val blobBaos = ByteArrayOutputStream(16 * 1024)
				// The image is always re-encoded as JPEG at quality 80, whatever its source
				// format.
				imagenBitmap.compress(Bitmap.CompressFormat.JPEG, 80, blobBaos)
				val blobBa = blobBaos.toByteArray()
				cv.put(TlldocT.DocumentosColumns.obj_doc.name, blobBa)
			} catch (e: OutOfMemoryError) {
				// On OutOfMemoryError an IOException is thrown and no row is inserted.
				e.printStackTrace()
				throw IOException(e)
			}
		}
		// obs_doc keeps path, while the name, MIME type and blob come from realPath.
		cv.put(TlldocT.DocumentosColumns.obs_doc.name, path)
		return inserta(cv, true)
	}

	companion object : AlmacenInstancias<TlldocT>({ TlldocT() })

	override val cSincr = ColumnaSincr(reg)
}
