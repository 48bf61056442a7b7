/*
 * Shows a titled grid of ItemView entries in a five-column vertical RecyclerView and forwards item
 * clicks to itemClickListener. Construction inflates the layout, wires the adapter, then reads
 * styled attributes for the mandatory flag, the editable flag and the title. Assigning isMandatory
 * or isEditable reruns the matching refresh through observable delegates. Selection lives in the
 * adapter's selectedItems list, which select, clearSelection and getSelectedItems all share.
 */
package es.elvano.mediambiante.generica.applications.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesActivity
import es.elvano.mediambiante.generica.applications.ui.component.error.ErrorRenderizable
import kotlin.properties.Delegates

internal class GridFormComponentView: ConstraintLayout, ErrorRenderizable {

    companion object {

        internal const val DEFAULT_SPAN_COUNT = 5

    }

    var itemClickListener: ItemViewClickListener? = null

    private val titleView by lazy { findViewById<TextView>(R.id.ttipo) }
    private val itemsView by lazy { findViewById<RecyclerView>(R.id.items) }

    /**
     * The observer runs on every assignment, even when the value does not change.
     */
    private var isMandatory: Boolean by Delegates.observable(false) { _, _, _ -> refreshMandatory() }
    private var isEditable: Boolean by Delegates.observable(true) { _, _, _ -> refreshEditable() }

    /**
     * The listener is read at click time, so it can be set after construction.
     */
    private val itemsAdapter by lazy { ItemViewAdapter { item, _ ->
        itemClickListener?.onItemClick(item)
    } }

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init(attrs)
    }

    override fun showError(message: Long) {
        super.showError(message)
    }

    private fun refreshMandatory() {
        if (isMandatory) {
            // Appends to whatever text is showing, so setTitle resets the text before calling
            // this.
            titleView.text = "${titleView.text} *"
        }
    }

    private fun refreshEditable() {
        setBackgroundResource(
            if (isEditable) InputTextFormComponentView.RES_SELECTABLE else InputTextFormComponentView.RES_READONLY
        )
        isFocusable = isEditable
        isClickable = isEditable
        isEnabled = isEditable
    }

    fun init(attrs: AttributeSet?) = View.inflate(context, R.layout.view_input_grid, this).let {
        itemsView.adapter = itemsAdapter
        itemsView.layoutManager = GridLayoutManager(itemsView.context,
            DEFAULT_SPAN_COUNT,
            GridLayoutManager.VERTICAL,
            false)
        itemsView.isNestedScrollingEnabled = false
        if (attrs != null) {
            // Attributes are read by index (0 editable, 1 mandatory, 2 title), and a missing
            // mandatory attribute defaults to true even though the field defaults to false.
            context.theme.obtainStyledAttributes(attrs, R.styleable.GridFormComponentView, 0, 0).apply {
                try {
                    isMandatory = getBoolean(1, true)
                    isEditable = getBoolean(0, true)
                    setTitle(getString(2).orEmpty())
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setTitle(text: String) {
        titleView.text = text
        refreshMandatory()
    }

    fun bind(itemViews: List<ItemView>) {
        itemsAdapter.items = itemViews
    }

    fun select(visionObjectItemView: NoConformidadesActivity.VisionObjectItemView) {
        with(itemsAdapter) {
            selectedItems.clear()
            // Replaces any earlier selection, so at most one item is selected after this call.
            selectedItems.add(visionObjectItemView)
            notifyDataSetChanged()
        }
    }

    fun clearSelection() {
        with(itemsAdapter) {
            selectedItems.clear()
            notifyDataSetChanged()
        }
    }

    fun items(): List<ItemView> = itemsAdapter.items

    /**
     * Returns the adapter's live list, so changing it alters the selection without redrawing the
     * grid.
     */
    fun getSelectedItems(): MutableList<ItemView> = itemsAdapter.selectedItems

}
