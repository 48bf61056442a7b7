/*
 * Shared static helpers for media paths, bitmaps, dates, dialogs and results from the sync
 * library. Path helpers derive MIME types through MimeTypeMap, and isVideoFile and getExtension
 * feed MediaUtils when it decides how to store a file. Bitmap helpers first decode only the image
 * bounds, then decode a subsampled copy and apply rotation or scaling with a Matrix. Date helpers
 * return an empty string for a null input.
 */
package com.example.admincliente.biblsinterface.Utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import db.FCCLatLng
import es.elvano.bibl.bd.sincr.ErrorSincr
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object Utils {

    private val TAG = "Utils"

    private val JPG = "jpg"
    private val VIDEO_TYPE = "video"

    /** Hash that agrees with equalsIgnoreCase (each code point folded as it folds case), 0 for null. */
    @JvmStatic
    fun hashIgnoreCase(s: String?): Int {
        if (s == null) return 0
        var h = 0
        var i = 0
        while (i < s.length) {
            val cp = s.codePointAt(i)
            // Folding to upper case and then to lower case lets characters with several case forms
            // map to one value, matching what equalsIgnoreCase treats as equal.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp))
            i += Character.charCount(cp)
        }
        return h
    }

    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    @JvmStatic
    fun scaleDown(realImage: Bitmap, maxImageSize: Float, filter: Boolean): Bitmap {
        // The smaller ratio keeps the aspect ratio inside a square of maxImageSize, e.g. 2000x1000
        // with max 500 gives ratio 0.25 and 500x250; an image smaller than the box is scaled up.
        val ratio = Math.min(

                maxImageSize / realImage.width, maxImageSize / realImage.height)
        val width = Math.round(ratio * realImage.width)
        val height = Math.round(ratio * realImage.height)

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter)
    }

    @JvmStatic
    fun getMimeTypeFromExtension(extension: String?): String? {
        extension?.let {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
        return null
    }

    @JvmStatic
    fun getMimeType(foto: String?): String? {
        var type: String? = null
        if (foto != null) {
            // Whitespace is stripped before the lookup so that a path containing spaces can still
            // yield an extension.
            val extension = MimeTypeMap.getFileExtensionFromUrl(foto.replace("\\s".toRegex(), ""))
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }

        return type
    }

    fun dateToString(date: Date?, format: String?): String {
        var dateCalendified = ""

        date?.let {
            // Locale.ENGLISH fixes month and day names regardless of the device language.
            val outputFormatter = SimpleDateFormat(format, Locale.ENGLISH)
            val calendar = GregorianCalendar()
            calendar.time = date
            dateCalendified = outputFormatter.format(calendar.time)
        }


        return dateCalendified
    }

    fun calendarToString(date: Calendar?, format: String?): String {
        var dateOut = ""
        date?.let {
            val outputFormatter = SimpleDateFormat(format, Locale.ENGLISH)
            val calendar = GregorianCalendar()
            calendar.time = date.time
            dateOut = outputFormatter.format(calendar.time)
        }

        return dateOut
    }

    @JvmStatic
    fun getExtension(path: String?): String {
        // An empty or null extension falls back to "jpg", so a path without a known extension is
        // treated as a JPEG downstream.
        var type = MimeTypeMap.getFileExtensionFromUrl(path)
        if (TextUtils.isEmpty(type)) type = JPG
        return type
    }

    @JvmStatic
    fun isVideoFile(file: String?): Boolean {
        val mimetype = getMimeType(file)
        // Any MIME type containing "video", such as video/mp4, counts; paths with no resolvable
        // type are not videos.
        return mimetype != null && mimetype.contains(VIDEO_TYPE)
    }

    @JvmStatic
    fun addWhiteBorderLaterales(bmp: Bitmap, borderSize: Int): Bitmap {
        // The border is added only left and right, e.g. 100x50 with border 10 becomes 120x50, with
        // the original drawn at x=10 over a white fill.
        val bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight(), bmp.getConfig())
        val canvas = Canvas(bmpWithBorder)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bmp, borderSize.toFloat(), 0f, null)
        return bmpWithBorder
    }

    @JvmStatic
    fun resizeImageBitmapNoRotar(pathOfInputImage: String, maxWidth: Int): Bitmap {
        // Same decode and subsampling as resizeImageBitmap, but EXIF orientation is ignored.
        return resizeImageBitmap(pathOfInputImage, maxWidth, false)
    }

    @JvmStatic
    @JvmOverloads
    fun resizeImageBitmap(pathOfInputImage: String, maxWidth: Int, rotar: Boolean = true): Bitmap {

        val bmOptions = BitmapFactory.Options()
        // This first pass only fills outWidth and outHeight without allocating pixels.
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathOfInputImage, bmOptions)
        val currentWidth = bmOptions.outWidth
        val currentHeight = bmOptions.outHeight
        Log.i(TAG,"resizeImageBitmap current width: $currentWidth")
        Log.i(TAG,"resizeImageBitmap current height: $currentHeight")

        val decodeOptions = BitmapFactory.Options()
        // When the EXIF tag cannot be read, the image is treated as normally oriented.
        val orientation = if(rotar)
           try {
               ExifInterface(pathOfInputImage).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
           } catch (error: Exception) {
               error.printStackTrace()
               ExifInterface.ORIENTATION_NORMAL
           }
        else ExifInterface.ORIENTATION_NORMAL


        var rotate = 0
        // Only the three pure rotations are handled; mirrored orientations are left unrotated.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotate = 270
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotate = 180
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotate = 90
            }
        }
        Log.i(TAG, "resizeImageBitmap image orientation: $orientation")
        // Integer division, so maxWidth must be positive; 4000x3000 with 700 gives max(5,4)=5,
        // which the decoder rounds down to a power of two, 4, yielding 1000x750, so the result is
        // only roughly bounded.
        decodeOptions.inSampleSize = Math.max(currentWidth / maxWidth, currentHeight / maxWidth)
        var roughBitmap = BitmapFactory.decodeFile(pathOfInputImage, decodeOptions)
        if (rotate != 0) {
            // create a matrix object
            val matrix = Matrix()

            // perform rotation
            matrix.postRotate(rotate.toFloat())

            // Rotating bitmap
            roughBitmap = Bitmap.createBitmap(roughBitmap, 0, 0, roughBitmap.width, roughBitmap.height, matrix, true)
        }
        Log.i(TAG, "roughBitmap resizeImageBitmap width: ${roughBitmap.width}")
        Log.i(TAG, "roughBitmap resizeImageBitmap height: ${roughBitmap.height}")

        return roughBitmap
    }

    @JvmStatic
    fun resizeImageBitmpaForma3(pathOfInputImage: String?, maxWidth: Int): Bitmap {
        val targetW = maxWidth

        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        var bm = BitmapFactory.decodeFile(pathOfInputImage, bmOptions)
        val photoW = bmOptions.outWidth
        var photoH = bmOptions.outHeight

        val imageW = if (targetW > photoW) photoW else targetW

        var scaleFactor = 1
        var photoH2 = photoH
        var photoW2 = photoW
        // Halves until another halving would drop below the target, e.g. 4000 wide with 700 stops
        // at 1000 with scaleFactor 4.
        while (photoW2 / 2 > imageW) {
            photoW2 /= 2
            photoH2 /= 2
            scaleFactor *= 2
        }

        // The remaining fractional scale closes the gap, e.g. 700/1000 = 0.7 turns the 1000-wide
        // decode into 700.
        val scale = imageW.toFloat() / photoW2.toFloat()


        bmOptions.inJustDecodeBounds = false
        bmOptions.inDither = false

        bmOptions.inSampleSize = scaleFactor
        bmOptions.inScaled = false
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        bm = BitmapFactory.decodeFile(pathOfInputImage, bmOptions)

        val scaleMatrix = Matrix()
        scaleMatrix.postScale(scale, scale)

        bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, scaleMatrix, true)

        return bm
    }

    fun coordenadasToSaveToLatLon(coordenadas: String?): FCCLatLng? {
        var fccLatLng: FCCLatLng? = null
        try {
            // Any exception from parsing the coordinates string makes the result null.
            fccLatLng = FCCLatLng(coordenadas)
        } catch (error: Exception) {
            error.printStackTrace()
        }

        return fccLatLng
    }

    @JvmStatic
    fun showDialogOK(context: Context?, message: String?, okListener: DialogInterface.OnClickListener?) {
        // Both buttons call the same listener, which must tell them apart by the button argument
        // it receives.
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancelar", okListener)
                .create().show()
    }

    @JvmStatic
    fun mostrarMensaje(context: Context, titulo: String, mensaje: String) {
        AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton(android.R.string.yes, { _, _ ->
                }).show()


    }

    fun getMensajeDevueltoLibreria(mensajes: List<String>): String? {
        // Messages are concatenated without a separator; an empty list or all-empty strings give
        // null.
        val mensaje = mensajes.joinToString("")
        return if (TextUtils.isEmpty(mensaje)) null else mensaje
    }

    fun getCodigoDevueltoLibreria(codigos: Set<ErrorSincr>): Int {
        // Returns the ordinal of the first code in the set's iteration order, or -1 when there are
        // none.
        return if (codigos.isEmpty()) -1 else codigos.first().ordinal
    }

    @JvmStatic
    fun isPdf(context: Context, path: String): Boolean {
        val type = context.contentResolver.getType(android.net.Uri.parse(path))
        // Either the resolver reporting application/pdf or a lowercase ".pdf" suffix is enough.
        return type == "application/pdf" || path.endsWith(".pdf")
    }

    fun manageDocument(context: Context, uri: Uri?): ByteArray? {
        try {
            val contentResolver = context.contentResolver
            // uri must be non-null; FileNotFoundException and IOException are caught and lead to
            // null.
            return contentResolver.openInputStream(uri!!).use { getBytes(it) }
        } catch (error: FileNotFoundException) {
            error.printStackTrace()
        } catch (error: IOException) {
            error.printStackTrace()
        }

        return null
    }

    @Throws(IOException::class)
    private fun getBytes(inputStream: InputStream?): ByteArray {
        var byteBuffer = ByteArrayOutputStream()


        var len: Int

        val buffer = ByteArray(1024)
        // Reads 1024-byte chunks until read returns -1 at end of stream, so streams of any length
        // are collected.
        len = inputStream!!.read(buffer)
        while (len != -1) {
            byteBuffer.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }

        return byteBuffer.toByteArray()
    }


}
