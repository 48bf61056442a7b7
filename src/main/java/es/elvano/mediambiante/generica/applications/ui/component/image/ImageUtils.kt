/*
 * Rewrites a photo file so its pixels stand upright: it decodes the image at the path and reads
 * its EXIF orientation. When that records a 90, 180 or 270 degree turn, the rotated bitmap
 * overwrites the file. The path is returned wrapped in a MediaItem.
 */
package es.elvano.mediambiante.generica.applications.ui.component.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import es.elvano.mediambiante.generica.Utils.extensions.rotate
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem
import java.io.File
import java.io.FileOutputStream

fun scale(
    currentPhotoPath: String?
): MediaItem {
    val imageBitmap = BitmapFactory.decodeFile(currentPhotoPath, null)
    val realImage: Bitmap = imageBitmap
    val ei =
        ExifInterface(currentPhotoPath!!)
    val orientation: Int = ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )
    var degree: Int
    // Any other tag value, including the mirrored orientations and the ORIENTATION_NORMAL default
    // for a missing tag, gives 0 and leaves the file untouched.
    degree = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
    if (degree != 0) {
        val resizedBitmap: Bitmap =
            realImage.rotate(degree.toFloat())
        FileOutputStream(File(currentPhotoPath)).use { out ->
            resizedBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                90,
                out
            )
        }
    }
    imageBitmap.recycle()
    return MediaItem(currentPhotoPath)
}
