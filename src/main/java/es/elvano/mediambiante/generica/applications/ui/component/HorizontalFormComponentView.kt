/*
 * A form field that shows a title above a horizontally scrolling row of items, takes its
 * mandatory, editable and title settings from XML attributes, and passes item taps to an outside
 * listener. Assigning isMandatory or isEditable runs the matching refresh function, so the title's
 * asterisk and the view's background and enabled state follow them. The selection lives in the
 * adapter's selectedItems list. select and clearSelection change that list and then rebind every
 * row.
 */
package es.elvano.mediambiante.generica.applications.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesActivity
import es.elvano.mediambiante.generica.applications.ui.component.error.ErrorRenderizable
import kotlin.properties.Delegates

class HorizontalFormComponentView : ConstraintLayout, ErrorRenderizable {
    private val titleView: TextView by lazy { findViewById(R.id.ttipo) }
    private val itemsView: RecyclerView by lazy { findViewById(R.id.items) }

    private var isMandatory: Boolean by Delegates.observable(false) { _, _, _ -> refreshMandatory()}
    private var isEditable: Boolean by Delegates.observable(true) { _, _, _ -> refreshEditable()}

    private val itemsAdapter: ItemViewAdapter by lazy {
        // The adapter's Boolean argument is ignored and only the tapped item is forwarded. When
        // itemClickListener is null, taps do nothing.
        ItemViewAdapter(R.layout.view_item_vertical) { d , _ ->
            itemClickListener?.onItemClick(d)
        }
    }

    var itemClickListener: ItemViewClickListener? = null

    internal fun refreshMandatory() {
        // Stripping one trailing asterisk first keeps repeated calls from stacking. For example,
        // "Tipo*" stays "Tipo*" while mandatory and becomes "Tipo" once it is not.
        val title = titleView.text.toString().removeSuffix("*")
        val newTitle = if (isMandatory) "$title*" else title
        titleView.text = newTitle
    }

    internal fun refreshEditable() {
        val resSelector = if (isEditable) {
            InputTextFormComponentView.RES_SELECTABLE
        } else {
            InputTextFormComponentView.RES_READONLY
        }
        setBackgroundResource(resSelector)
        isFocusable = isEditable
        isClickable = isEditable
        isEnabled = isEditable
    }

    @LayoutRes
    open fun getLayout(): Int = R.layout.view_input_horizontal_items

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }
    // attrs contains the raw values for the XML attributes
    // that were specified in the layout, which don't include
    // attributes set by styles or themes, and which may have
    // unresolved references. Call obtainStyledAttributes()
    // to get the final values for each attribute.
    //
    // This call uses R.styleable.HorizontalFormComponentView, which is an array of
    // the custom attributes of this view.
    //

    private fun init(attrs: AttributeSet?) {
        // The layout must be inflated into this view before the lazy titleView and itemsView are
        // first read, because both resolve through findViewById.
        View.inflate(context, getLayout(), this)
        itemsView.layoutManager = LinearLayoutManager(
            itemsView.context, LinearLayoutManager.HORIZONTAL, false
        )
        itemsView.adapter = itemsAdapter
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalFormComponentView,
                0, 0
            ).apply {
                try {
                    // Indices into R.styleable.HorizontalFormComponentView
                    isMandatory = getBoolean(1, false)
                    isEditable = getBoolean(0, false)
                    setTitle(getString(2) ?: "")
                } finally {
                    // Runs in finally so the TypedArray is released even when reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    fun getSelectedItems(): List<ItemView> {
        // Returns the adapter's own mutable list, so later select or clearSelection calls show
        // through it.
        return itemsAdapter.selectedItems
    }

    fun setTitle(text: String) {
        titleView.text = text
        refreshMandatory()
    }

    fun bind(items: List<ItemView>) {
        // Assigning the list triggers the adapter's observer, which posts the range notifications.
        itemsAdapter.items = items
    }

    fun select(visionObjectItemView: NoConformidadesActivity.VisionObjectItemView) {
        itemsAdapter.selectedItems.apply {
            // Replaces any earlier selection with this single item. A full notify then repaints
            // every row's background.
            clear()
            add(visionObjectItemView)
        }
        itemsAdapter.notifyDataSetChanged()
    }

    fun clearSelection() {
        itemsAdapter.selectedItems.clear()
        itemsAdapter.notifyDataSetChanged()
    }

    fun items(): List<ItemView> {
        return itemsAdapter.items
    }

}
