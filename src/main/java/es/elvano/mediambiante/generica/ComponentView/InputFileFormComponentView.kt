/*
 * A vertical form field collects media items through photo, video and gallery actions, lets the
 * user delete a selected item, and shows the items in a grid or an empty placeholder. Construction
 * inflates the layout, then reads styled attributes into enabledActions and title, which drive the
 * action visibility, the click wiring and the title. Clicks are forwarded as action numbers to the
 * registered OnActionSelectedListener. The host adds or removes items through bind and remove, and
 * each of these re-checks whether the grid or the placeholder is shown. All attribute-based setup
 * runs only when attrs is non-null.
 */
package es.elvano.mediambiante.generica.ComponentView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import es.elvano.mediambiante.generica.ComponentView.adapter.InputFileAdapter
import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

class InputFileFormComponentView : LinearLayout {

    /**
     * VIEW
     */
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.ttipo)}
    private val gridView: GridView by lazy {findViewById<GridView>(R.id.grid)}
    private val emptyView: TextView by lazy {findViewById<TextView>(R.id.empty)}
    /**
     * Holds the displayed items and the current selection used by the delete action.
     */
    private val adapter: InputFileAdapter by lazy { InputFileAdapter() }
    private val pickerImageCameraView: View by lazy { findViewById<View>(R.id.picker_image_camera) }
    private val pickerVideoCameraView: View by lazy { findViewById<View>(R.id.picker_video_camera) }
    private val pickerGalleryView: View by lazy { findViewById<View>(R.id.picker_file_gallery) }
    private val deleteView: View by lazy { findViewById<View>(R.id.picker_delete) }

    /**
     * Style
     */
    private var columns: Int = 0
    private var mode: Int = 0
    private var title: String? = null

    /**
     * listeners
     */
    private var onActionSelectedListener: OnActionSelectedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    /**
     * Initializes the view
     */
    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_input_files_field_vertical, this)
        // Load attributes
        orientation = VERTICAL
        // Setting orientation and background after inflating keeps the inflated children in a
        // vertical stack with this drawable behind them.
        background = ContextCompat.getDrawable(context,R.drawable.layer_list_linea_abajo)
        if(attrs !=null){
            val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.InputFileFormComponentView, 0, 0
            )
            try {
                setupAttributes(array)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * Flags are keyed by the INPUT_ constants. SparseBooleanArray.get returns false for a missing
     * key, so an action that was never stored stays hidden.
     */
    private val enabledActions=SparseBooleanArray()
    private fun setupAttributes(array: TypedArray) {
        // Attributes are read by raw index rather than by R.styleable constants: 1 photo, 4 video,
        // 3 gallery, 2 delete and 5 title. They therefore depend on the entry order in the
        // InputFileFormComponentView styleable.
        enabledActions.put(INPUT_TAKE_PHOTO, array.getBoolean(1,false))
        enabledActions.put(INPUT_TAKE_VIDEO, array.getBoolean(4,false))
        enabledActions.put(INPUT_PICK_GALLERY,array.getBoolean(3,false))
        enabledActions.put(INPUT_DELETE,array.getBoolean(2,false))
        title=array.getString(5)
        gridView.adapter=adapter
        // Listeners are wired only after enabledActions is filled, because attachActionsListener
        // reads the delete flag.
        setupActionIcons()
        refreshActions()
        refreshTitle()
        refreshMultipleItemView()
    }

    private fun toggle(view: View, state: Boolean) {
        view.setVisibility(if (state) View.VISIBLE else View.GONE)
    }

    private fun setupActionIcons() {
        attachActionsListener()
    }

    private fun refreshTitle() {
        titleView.text=title
    }

    private fun attachActionsListener() {
        var actionsMap = SparseArray<View>().apply {
            put(INPUT_TAKE_PHOTO, pickerImageCameraView)
            put(INPUT_TAKE_VIDEO,pickerVideoCameraView)
            put(INPUT_PICK_GALLERY,pickerGalleryView)
            put(INPUT_DELETE,deleteView)
        }.also{
            // The range 1..INPUT_DELETE covers the four contiguous constants 1 to 4, so every
            // picker view gets a listener reporting its own number, even when it is hidden.
            for(i in 1..INPUT_DELETE){
                it.get(i).setOnClickListener {
                    onActionSelectedListener?.onActionSelected(i)
                }
            }
        }
        // When deletion is enabled, the delete action reports the selected item instead
        if(enabledActions.get(INPUT_DELETE)){
            // This replaces the generic listener set above, and a click with no selected item does
            // nothing.
            actionsMap.get(INPUT_DELETE).setOnClickListener {
                adapter.selectedItem?.let{ item->
                    onActionSelectedListener?.onDeleteClicked(INPUT_DELETE,item)
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so disabled actions take no layout space.
     */
    private fun refreshActions() {
        this.toggle(pickerImageCameraView, enabledActions.get(INPUT_TAKE_PHOTO))
        this.toggle(pickerVideoCameraView, enabledActions.get(INPUT_TAKE_VIDEO))
        this.toggle(pickerGalleryView, enabledActions.get(INPUT_PICK_GALLERY))
        this.toggle(deleteView, enabledActions.get(INPUT_DELETE))
    }


    /**
     * Clicks read the field at click time, so a listener set after construction still receives
     * them.
     */
    fun setOnActionSelectedListener(onActionSelectedListener: OnActionSelectedListener) {
        this.onActionSelectedListener = onActionSelectedListener
    }


    companion object {
        private val TAG = "InputFileFormComponentV"
        val INPUT_TAKE_PHOTO = 1
        val INPUT_TAKE_VIDEO = 2
        val INPUT_PICK_GALLERY = 3
        val INPUT_DELETE = 4
    }


    /**
     * Appends one item and re-evaluates visibility, so the first bind on an empty field switches
     * from the placeholder to the grid.
     */
    fun bind(mediaItem: MediaItem) {
        adapter.addItem(mediaItem)
        refreshMultipleItemView();
    }

    fun bind(mediaItems: List<MediaItem>) {
        adapter.updateItems(mediaItems)
        refreshMultipleItemView()
    }

    /**
     * Example: removing the only item leaves adapter.count at 0, which hides the grid and shows
     * the empty text.
     */
    private fun refreshMultipleItemView() {
        if(adapter.count>0){
            emptyView.visibility=View.GONE;
            gridView.visibility=View.VISIBLE;
        }else{
            emptyView.visibility=View.VISIBLE;
            gridView.visibility=View.GONE;
        }
    }

    fun remove(mediaItem: MediaItem){
        adapter.remove(mediaItem)
        refreshMultipleItemView();
    }

    fun getMediaItems(): List<MediaItem> {
        // Returns the adapter's itemList as it is.
        return adapter.itemList
    }
}
