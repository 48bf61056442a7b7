/*
 * A review field that shows a title and one horizontally scrolling row of items, with some of them
 * marked as selected. It inflates the same layout and background as the grid version. The title is
 * read from the TextFieldReviewView styleable, and bind replaces the adapter's lists and then
 * refreshes it. A null context throws at construction.
 */
package es.elvano.mediambiante.generica.applications.ui.component.collections

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.ui.component.ItemView
import es.elvano.mediambiante.generica.applications.ui.component.ItemViewAdapter

class HorizontalItemsFieldReviewView : ConstraintLayout {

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

    private val titleView by lazy<TextView> { findViewById(R.id.ttitulo) }
    private val items by lazy<RecyclerView> { findViewById(R.id.items) }

    /**
     * The callback given to the adapter ignores both of its arguments.
     */
    private val itemsAdapter by lazy { ItemViewAdapter { _, _ -> } }

    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_input_horizontal_field_confirm, this)
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_selector_resumen))
        // With null attrs, setupAttributes is skipped, so no title is set and no adapter is
        // attached.
        attrs?.also {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TextFieldReviewView,
                0, 0
            ).apply {
                try {
                    setupAttributes(this)
                } finally {
                    // Recycling in finally returns the TypedArray even when setup fails.
                    recycle()
                }
            }
        }
    }

    private fun setupAttributes(typedArray: TypedArray) {

        // Takes the second attribute of the TextFieldReviewView styleable as the title.
        titleView.text = typedArray.getString(1)

        items.apply {
            adapter = itemsAdapter
            // One row that scrolls sideways, with items left to right because reverseLayout is
            // false.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = itemsAdapter
        }

    }

    fun bind(itemsToBind: List<ItemView>, selectedItemsToBind: List<ItemView>) {
        itemsAdapter.apply {
            items = itemsToBind
            selectedItems = selectedItemsToBind.toMutableList()
            // notifyDataSetChanged rebinds every row after both lists are replaced.
            notifyDataSetChanged()
        }
    }
}
