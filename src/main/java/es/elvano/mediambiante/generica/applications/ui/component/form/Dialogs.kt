/*
 * Confirmation dialogs that preview a media item, either a photo or a playing video. The given
 * callback runs only when the user picks yes, and choosing no just closes the dialog.
 */
package es.elvano.mediambiante.generica.applications.ui.component.form

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog

import com.squareup.picasso.Picasso

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows the item's image, loaded from its file, above the yes and no buttons.
 */
fun showDeleteDialog(context: Context, item: MediaItem, onDeletefunc:(item: MediaItem) -> Unit) {
    val dialog = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)
    val imageView = dialog.findViewById<ImageView>(R.id.content)
    Picasso.get().load(item.asFile()).into(imageView)

    AlertDialog.Builder(context)
        .setTitle(R.string.android_desea_eliminar)
        .setPositiveButton(R.string.android_si) { dialog, _ -> onDeletefunc(item); dialog.dismiss()}
        .setNegativeButton(R.string.android_no) { dialog, _ -> dialog.dismiss()}
        .setView(dialog)
        .show()
}

/**
 * The video starts playing when the dialog opens; a tap stops it, and the next tap reloads it from
 * its url and plays from the start.
 */
@SuppressLint("ClickableViewAccessibility")
fun showDialogDeleteVideo(
    context: Context,
    item: MediaItem,
    onDeletefunc: (item: MediaItem) -> Unit
) {
    val dialog = LayoutInflater.from(context).inflate(R.layout.video_dialog_view, null)
    val handler = Handler()
    // Only a finger-down event acts, and not within 100 ms of a handled one; other events are
    // ignored, so one tap does not toggle playback twice.
    val isVideoTouched = AtomicBoolean(false)
    val videoPlayer: VideoView = dialog.findViewById<VideoView>(R.id.videoView2)
    // Puts the video surface above the window so it shows inside the dialog.
    videoPlayer.setZOrderOnTop(true)
    videoPlayer.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN && !isVideoTouched.get()) {
            isVideoTouched.set(true)
            // The listener is on the VideoView itself, and a view's findViewById returns that view
            // when its own id matches, so this is videoPlayer.
            val touchedPlayer = v.findViewById<View>(R.id.videoView2) as VideoView

            try {
               val isPlaying = touchedPlayer.isPlaying
               if (isPlaying) {
                   touchedPlayer.stopPlayback()
               } else {
                   // The path is set again because stopPlayback releases the player, so playback
                   // cannot simply resume.
                   touchedPlayer.setVideoPath(item.url)
                   touchedPlayer.seekTo(0)
                   touchedPlayer.start()
               }
                handler.postDelayed({ isVideoTouched.set(false) }, 100)
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
        // Returning true consumes every touch event, including those the check above ignores.
        true
    }

    videoPlayer.setVideoPath(item.url)
    videoPlayer.start()

    AlertDialog.Builder(context)
        .setView(dialog)
        .setTitle(R.string.android_desea_eliminar)
        .setPositiveButton(R.string.android_si) { dialog, _ -> onDeletefunc(item); dialog.dismiss()}
        .setNegativeButton(R.string.android_no){ dialog, _ -> dialog.dismiss()}
        .show()
}
