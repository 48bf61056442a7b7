/*
 * A form field that lets the user attach one media file through photo, video, gallery and delete
 * buttons, and shows a preview of that file. The constructors read the XML attributes that decide
 * which buttons appear. onFinishInflate then finds the child views, applies that visibility and
 * sends clicks to the listener given in setActionListener. bind switches between the placeholder
 * icon and a Picasso preview, and showError swaps the background for a while.
 */
package es.elvano.mediambiante.generica.ComponentView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.logging.logError
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

class SingleFileFormComponentView : ConstraintLayout {

    private lateinit var previewView: ImageView

    private lateinit var previewContainerView: ViewGroup

    private lateinit var iconView: ImageView

    private lateinit var titleView: TextView

    private lateinit var pickerImageCameraView: FrameLayout

    private lateinit var pickerVideoCameraView: FrameLayout

    private lateinit var pickerGalleryView: FrameLayout

    private lateinit var deleteView: FrameLayout

    private lateinit var title: String

    private var mediaItem: MediaItem? = null

    /**
     * Keyed by the INPUT_ constants. A key that was never put reads as false, so any action the
     * XML leaves out stays hidden.
     */
    private val enabledActions = SparseBooleanArray()

    private var actionListener: OnActionSelectedListener? = null

    /**
     * Non-null only while a background restore is scheduled. showError uses it to tell a fresh
     * call from an overlapping one.
     */
    private var pendingRestore: Runnable? = null

    private var restoreHandler: Handler? = null

    /**
     * Holds the background captured by the first of several overlapping showError calls.
     */
    private var backgroundBeforeError: Drawable? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing true attaches the inflated layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_input_files_field_horizontal, this, true)
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.SingleFileFormComponentView, 0, 0
            )
            try {
                setupAttributes(a)
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle()
            }
        }
    }

    /**
     * Views are assigned in onFinishInflate, so this must run after inflation.
     */
    fun bind(mediaItem: MediaItem?) {
        this.mediaItem = mediaItem
        mediaItem?.let {
            iconView.visibility = View.GONE
            previewContainerView.visibility = View.VISIBLE
            // The load runs asynchronously, and the callback only logs the outcome.
            Picasso.get().load(it.asFile()).into(
                previewView, object : Callback {
                    override fun onSuccess() {
                        logInfo(TAG, "Success loading image")
                    }

                    override fun onError(e: Exception?) {
                        logError(TAG, "Error loading image")
                        e?.printStackTrace()
                    }
                })
        } ?: run {
            iconView.visibility = View.VISIBLE
            previewContainerView.visibility = View.GONE
            // Clearing the bitmap keeps a previous item's preview from showing again when the
            // container becomes visible.
            previewView.setImageBitmap(null)
        }
    }

    /**
     * Styleable values are read by position: 0 photo, 1 delete, 2 gallery, 3 video, 4 title. A
     * missing boolean gives false and a missing title gives an empty string.
     */
    private fun setupAttributes(a: TypedArray) {
        enabledActions.put(INPUT_TAKE_PHOTO, a.getBoolean(0, false))
        enabledActions.put(INPUT_TAKE_VIDEO, a.getBoolean(3, false))
        enabledActions.put(INPUT_PICK_GALLERY, a.getBoolean(2, false))
        enabledActions.put(INPUT_DELETE, a.getBoolean(1, false))
        title = a.getString(4) ?: ""
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.ttipo)
        titleView.text = title
        pickerImageCameraView = findViewById(R.id.picker_image_camera)
        pickerVideoCameraView = findViewById(R.id.picker_video_camera)
        pickerGalleryView = findViewById(R.id.picker_file_gallery)
        deleteView = findViewById(R.id.picker_delete)
        iconView = findViewById(R.id.iboton)
        previewContainerView = findViewById(R.id.previewContainer)
        previewView = findViewById(R.id.imageViewPreview)
        // These rely on enabledActions already being filled by init, which the constructor runs
        // before inflation finishes.
        toggle(pickerImageCameraView, enabledActions[INPUT_TAKE_PHOTO])
        toggle(pickerVideoCameraView, enabledActions[INPUT_TAKE_VIDEO])
        toggle(pickerGalleryView, enabledActions[INPUT_PICK_GALLERY])
        toggle(deleteView, enabledActions[INPUT_DELETE])
        pickerImageCameraView.setOnClickListener {
            actionListener?.onActionSelected(INPUT_TAKE_PHOTO)
        }
        pickerVideoCameraView.setOnClickListener {
            actionListener?.onActionSelected(INPUT_TAKE_VIDEO)
        }
        pickerGalleryView.setOnClickListener {
            actionListener?.onActionSelected(INPUT_PICK_GALLERY)
        }
        deleteView.setOnClickListener {
            // Passes the currently bound item, which is null when nothing has been bound.
            actionListener?.onDeleteClicked(INPUT_DELETE, mediaItem)
        }
        // Tapping the placeholder icon requests a photo, even when the photo button itself is
        // hidden.
        iconView.setOnClickListener {
            actionListener?.onActionSelected(INPUT_TAKE_PHOTO)
        }
    }

    private fun toggle(
        view: View,
        shouldShow: Boolean
    ) {
        view.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun setActionListener(listener: OnActionSelectedListener) {
        this.actionListener = listener
    }

    val media: MediaItem? get() {
        return mediaItem
    }

    // Shows the error background for the given time, then restores the previous one
    fun showError(durationMillis: Long) {
        // Cancels any restore still pending so that only the latest duration applies.
        pendingRestore?.let { restoreHandler?.removeCallbacks(it) }
        // Example: the background is A and the first call captures A. A second call before the
        // restore sees pendingRestore set and keeps A instead of capturing the error background.
        val tempBackground = if (pendingRestore != null) backgroundBeforeError else background
        backgroundBeforeError = tempBackground
        setBackgroundResource(InputTextFormComponentView.RES_ERROR_BACKGROUND)
        // A Handler built with no arguments uses the calling thread's Looper, so this must be
        // called on a looper thread such as the main thread.
        val handler = Handler()
        val restore = Runnable {
            // Clearing this lets the next call capture whatever background is current then.
            pendingRestore = null
            setBackground(tempBackground)
        }
        restoreHandler = handler
        pendingRestore = restore
        handler.postDelayed(
            restore,
            durationMillis
        )
    }

    /**
     * These codes are passed to the listener and also serve as the keys of enabledActions.
     */
    companion object {
        val TAG = "SingleFileFormComponentView"

        val INPUT_TAKE_PHOTO = 1

        val INPUT_TAKE_VIDEO = 2

        val INPUT_PICK_GALLERY = 3

        val INPUT_DELETE = 4
    }
}
