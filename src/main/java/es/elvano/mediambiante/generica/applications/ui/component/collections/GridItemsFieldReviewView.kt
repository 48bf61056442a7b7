/*
 * A review field that shows a title and a two-column grid of items, with some of them marked as
 * selected. The constructors inflate a shared layout and style it, then read the title from XML
 * attributes and wire the RecyclerView to an adapter. After that, callers pass the full and
 * selected lists through bind. A null context throws at construction because of the non-null
 * assertion.
 */
package es.elvano.mediambiante.generica.applications.ui.component.collections

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.ui.component.ItemView
import es.elvano.mediambiante.generica.applications.ui.component.ItemViewAdapter

class GridItemsFieldReviewView : ConstraintLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Both lookups run lazily on first access, which comes after init has inflated the layout, so
     * the views exist by then.
     */
    private val titleView by lazy<TextView> { findViewById(R.id.ttitulo) }
    private val itemsView by lazy<RecyclerView> { findViewById(R.id.items) }

    private val itemsAdapter by lazy { ItemViewAdapter(R.layout.view_item_horizontal, null) }

    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_input_horizontal_field_confirm, this)
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_selector_resumen))
        // With null attrs, no title is set and the RecyclerView gets no adapter or layout manager.
        attrs?.also {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.GridItemsFieldReviewView,
                0, 0
            ).apply {
                try {
                    setupAttributes(this)
                } finally {
                    // Recycling in finally returns the TypedArray even if setupAttributes throws.
                    recycle()
                }
            }
        }
    }

    private fun setupAttributes(typedArray: TypedArray) {

        // Reads the first attribute of the GridItemsFieldReviewView styleable; getString yields
        // null when the attribute is absent.
        titleView.text = typedArray.getString(0)

        itemsView.apply {
            adapter = itemsAdapter
            // Two spans laid out vertically, so five items fill three rows, with the last row half
            // full.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
        }

    }

    fun bind(items: List<ItemView>, selectedItems: List<ItemView>) {
        itemsAdapter.items = items
        // toMutableList copies the list, so the adapter holds its own selection list separate from
        // the caller's.
        itemsAdapter.selectedItems = selectedItems.toMutableList()
    }
}
