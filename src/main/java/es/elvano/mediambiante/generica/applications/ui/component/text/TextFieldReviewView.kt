/*
 * A ConstraintLayout row that inflates view_input_text_field_confirm into itself and finds its
 * title, icon and content views lazily by id. Both constructors run init, which inflates, sets the
 * button_selector_resumen background and copies XML attributes into the title and content. Callers
 * then use bind to set the content text and show or hide the icon.
 */
package es.elvano.mediambiante.generica.applications.ui.component.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.view.DfdbinImageView

class TextFieldReviewView : ConstraintLayout {
    private val titleView: TextView by lazy {
        this.findViewById(R.id.ttitulo)
    }
    private val iconView: DfdbinImageView by lazy {
        this.findViewById(R.id.icon)
    }
    private val contentView: TextView by lazy {
        this.findViewById(R.id.tcontenido)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation has to happen before any lazy view property is first read, because each lookup
        // searches this view's children.
        View.inflate(context, R.layout.view_input_text_field_confirm, this)
        val background = ContextCompat.getDrawable(context, R.drawable.button_selector_resumen)
        setBackgroundDrawable(background)

        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.TextFieldReviewView, 0, 0)
            try {
                setupAttributes(typedArray)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun setupAttributes(typedArray: TypedArray) {
        // Attributes are read by position in the TextFieldReviewView styleable: index 1 fills the
        // title and index 0 the content.
        titleView.text = typedArray.getString(1)
        contentView.text = typedArray.getString(0)
    }

    /**
     * An iconRes of 0 hides the icon; any other value shows it with that resource. The content
     * text is replaced either way, and the title keeps its XML value.
     */
    fun bind(iconRes: Int = 0, text: String) {
        if (iconRes != 0) {
            iconView.show()
            iconView.setImage(iconRes)
        } else {
            iconView.hide()
        }
        contentView.text = text
    }
}
