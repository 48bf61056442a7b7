/*
 * A compound view that shows a title above a two-column grid of media items for review.
 * Construction inflates its layout and sets its background. When XML attributes are given, it also
 * reads the title and wires the adapter and grid. After that, bind hands the list to the adapter,
 * which redraws.
 */
package es.elvano.mediambiante.generica.applications.ui.component.files

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

class FileFieldReviewView : ConstraintLayout {

    /**
     * Lazy lookups run on first use, which comes after initView has inflated the layout that holds
     * these ids.
     */
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.ttitulo) }
    private val itemsView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.items) }
    /**
     * Rows use the horizontal item layout instead of the adapter's default.
     */
    private val itemsAdapter: InputFileAdapter by lazy { InputFileAdapter(InputFileAdapter.ITEM_HORIZONTAL) }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.view_input_file_field_confirm, this)
        background =
            ContextCompat.getDrawable(context, R.drawable.button_selector_resumen)
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.FileFieldReviewView,
                0, 0
            )
            try {
                setupAttributes(attributes)
            } finally {
                attributes.recycle()
            }
        }
    }

    private fun setupAttributes(attributes: TypedArray) {
        // Index 0 is the first attribute declared in the FileFieldReviewView styleable.
        titleView.text = attributes.getString(0)
        itemsView.adapter = itemsAdapter
        // Two columns filled top to bottom, so five items take three rows.
        itemsView.layoutManager = GridLayoutManager(itemsView.context, 2, RecyclerView.VERTICAL, false)
        itemsView.isNestedScrollingEnabled = false
    }

    fun bind(values: List<MediaItem>) {
        itemsAdapter.items = values
    }
}
