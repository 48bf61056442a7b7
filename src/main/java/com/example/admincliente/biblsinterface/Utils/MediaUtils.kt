/*
 * Fills a ContentValues row for one media file: the given image string, a MIME type derived from
 * the path's extension, and the file's bytes. Video paths are stored raw; any other path is
 * decoded through Utils.resizeImageBitmap with maxWidth 700 and stored as JPEG at quality 80.
 */
package com.example.admincliente.biblsinterface.Utils

import android.content.ContentValues
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.RandomAccessFile

internal object MediaUtils {

    fun fillWithMedia(photoPath: String?, image: String?, values: ContentValues, imageKeyName: String?, imageMimeType: String?,
                      imageKeyDataName: String?) {
        val extension = Utils.getExtension(photoPath)
        values.put(imageKeyName, image)
        values.put(imageMimeType, Utils.getMimeTypeFromExtension(extension))
        if (Utils.isVideoFile(photoPath)) {
            RandomAccessFile(photoPath, "r").use { f ->
                val b = ByteArray(f.length().toInt())
                f.read(b)
                values.put(imageKeyDataName, b)
            }
        } else {
            try {
                val imageBitmapMin = Utils.resizeImageBitmap(photoPath!!, 700)
                val baos = ByteArrayOutputStream(16384)
                imageBitmapMin.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                values.put(imageKeyDataName, baos.toByteArray())
            } catch (error: OutOfMemoryError) {
                error.printStackTrace()
            }

        }
    }
}
