/*
 * A form field view that inflates a title, an editable text box, a read-only label, an icon, a
 * speak button and a clear button into a vertical layout. It keeps its settings in private fields
 * that the refresh methods copy onto those child views. Construction reads the XML attributes once
 * and applies them through the refresh methods; only when attributes are given does it attach a
 * clear-button adapter, which is stopped when the view leaves the window. Callers later change the
 * shown text through setContentText or the bind overloads. These write the same text to both the
 * editable box and the label, so either mode shows it.
 */
package es.elvano.mediambiante.generica.ComponentView

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.data.VisionObjectFormatter
import es.elvano.mediambiante.generica.applications.a24.ui.ListItem
import es.elvano.mediambiante.generica.applications.ui.component.error.ErrorRenderizable
import es.elvano.mediambiante.generica.ui.CleanableViewAdapter

import kotlin.properties.Delegates

class InputTextFormComponentView : LinearLayout, ErrorRenderizable {

    private var isMandatory = false

    private var title: String? = null
    private var content: String? = null
    private var hint: String? = null
    private var hintExtra: String? = null
    private var isSpeakingEnabled: Boolean = false
    /**
     * Read when the speak button is clicked, not when the click handler is set, so it can be
     * assigned after setSpeakingEnabled.
     */
    var onSpeakButtonListener : SpeakClickListener? = null
    private var isLabel: Boolean = false
    /**
     * Stays false when no attributes are given, so the box then grows with the text; from XML it
     * defaults to true.
     */
    private var singleLine: Boolean = false

    /**
     * Zero or less means no length filter is installed.
     */
    private var maxCharacters = 0
    /**
     * Only created when XML attributes are present, so without them the clear button has no
     * watcher.
     */
    private var cleanableAdapter: CleanableViewAdapter? = null

    private var inputType: Int = TYPE_TEXT
    /**
     * Used only by setContentText, and only when singleLine is false.
     */
    private  var  lines = 2
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.ttipo)  }
    private val contentView: EditText by lazy { findViewById<EditText>(R.id.edit)  }
    private val contentLabelView: TextView by lazy { findViewById<TextView>(R.id.edit_label)  }
    private val speakButtonView: FrameLayout by lazy { findViewById<FrameLayout>(R.id.speakButton)  }
    private val contentIconView: ImageView by lazy { findViewById<ImageView>(R.id.icon)  }
    private val cleanView: ImageButton by lazy { findViewById<ImageButton>(R.id.clean_text) }



    /**
     * Delegates.observable reruns refreshEditable on every assignment, even of the same value. The
     * initial false does not trigger it, so a view built without attributes keeps the layout's own
     * background and enabled state until this is set.
     */
    var isEditable
            by Delegates.observable(false) { _, _, _ -> refreshEditable() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
      init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
      init(attrs)
    }

    /**
     * Inflation must come first because the lazy view lookups used by setupAttributes resolve on
     * first use and need the inflated children. The length filter is applied last because
     * maxCharacters is read inside setupAttributes.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_input_text_field, this, true)

        orientation = VERTICAL

        attrs?.also {
            val ta = context.theme.obtainStyledAttributes(it, R.styleable.InputTextFormComponentView, 0, 0)
            try {
                setupAttributes(ta)
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                ta.recycle()
            }
        }

        contentView.addTextChangedListener (object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Recomputes the visible lines on every change, including programmatic setText calls:
            // 0 to 24 characters give 1 line, 25 to 49 give 25/25 = 1 plus 1 = 2, and 50 to 74
            // give 3.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!singleLine) {
                    // One extra line for every 25 characters typed
                    var length = (s.length / 25)
                    if(length > 0) length++ else length = 1
                    contentView.setLines(length)
                }
            }
        })

        if(maxCharacters>0) {
            setMaxLengthCharacters(maxCharacters)
        }

    }

    private fun setMaxLengthCharacters(maxSize: Int) {
        // Replaces any filters already on the box with this single length filter.
        contentView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxSize))
    }

    private fun setupAttributes(tta: TypedArray) {
        isMandatory = tta.getBoolean(R.styleable.InputTextFormComponentView_isMandatory, false)
        title = tta.getString(R.styleable.InputTextFormComponentView_title)
        content = tta.getString(R.styleable.InputTextFormComponentView_content)
        hintExtra = tta.getString(R.styleable.InputTextFormComponentView_hintExtra)
        hint = tta.getString(R.styleable.InputTextFormComponentView_hint)
        // Assigning here already runs refreshEditable through the observable delegate; the
        // explicit call below repeats it.
        isEditable = tta.getBoolean(R.styleable.InputTextFormComponentView_isEditable, true)
        isSpeakingEnabled = tta.getBoolean(R.styleable.InputTextFormComponentView_isSpeakingEnabled, false)
        isLabel = tta.getBoolean(R.styleable.InputTextFormComponentView_isLabel, false)
        inputType = tta.getInt(R.styleable.InputTextFormComponentView_inputType, TYPE_TEXT)
        singleLine = tta.getBoolean(R.styleable.InputTextFormComponentView_single_line, true)
        // Falls back to 2 because TYPE_TEXT is 2.
        lines = tta.getInt(R.styleable.InputTextFormComponentView_lines, TYPE_TEXT)
        maxCharacters = tta.getInt(R.styleable.InputTextFormComponentView_maxCharacters, 0)

        contentView.inputType = when(inputType) {
            TYPE_TEXT -> InputType.TYPE_CLASS_TEXT // 1
            TYPE_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL // 8194
            TYPE_INTEGER -> InputType.TYPE_CLASS_NUMBER // 2
            else -> InputType.TYPE_CLASS_TEXT // 1
        }

        refreshTitle()
        refreshHint()
        refreshContent()
        refreshEditable()
        refreshSpeakIcon()

        // The adapter is bound to the box and the clear button, and its watcher is stopped in
        // onDetachedFromWindow.
        cleanableAdapter = CleanableViewAdapter(contentView, cleanView)
        cleanableAdapter?.initializeWatcher()
    }

    /**
     * Rebuilds the title from the stored title, so text set earlier through setTitle is replaced.
     */
    fun setMandatory(value: Boolean) {
        isMandatory = value
        refreshTitle()
    }

    fun setHint(value: String) {
        hint = value
        refreshHint()
    }

    val text: String get() {
        return contentView.text.toString()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanableAdapter?.stopWatcher()
    }

    /**
     * The click handler is attached only when enabled and is not removed on disable; hiding the
     * button with GONE is what stops clicks then.
     */
    private fun refreshSpeakIcon() {
        val visibility = if (isSpeakingEnabled) View.VISIBLE else View.GONE
        if(isSpeakingEnabled) {
            speakButtonView.setOnClickListener {
                onSpeakButtonListener?.onSpeakClicked()
            }
        }
        speakButtonView.visibility = visibility
    }

    /**
     * Applies background, focus and click state to the whole layout, and enables or disables only
     * the inner EditText; the label is not touched.
     */
    fun refreshEditable() {
        setBackgroundResource(if (isEditable) RES_SELECTABLE else RES_READONLY)
        isFocusable = isEditable
        isClickable = isEditable
        contentView.isEnabled = isEditable
    }

    private fun refreshContent() {
        contentView.setText(content)
        contentLabelView.text = content
        // Label mode shows the read-only TextView in place of the EditText. Both already hold the
        // same content, so neither needs a copy.
        if(isLabel) {
            contentView.hide()
            contentLabelView.show()
        }
        else {
            contentView.show()
            contentLabelView.hide()
        }
    }

    private fun refreshTitle() {
        // A mandatory field shows its title followed by an asterisk, e.g. Name becomes Name *.
        titleView.text = if (isMandatory) "$title *" else title
    }

    private fun refreshHint() {
        // With hint Name and hintExtra optional the result is Name (optional). A null hint with an
        // extra gives (optional) with a leading space.
        var fullHint = hint ?: ""
        if (!TextUtils.isEmpty(hintExtra)) {
            fullHint += String.format(" (%s)", hintExtra)
        }
        contentView.hint = fullHint
        contentLabelView.hint = fullHint
    }

    private fun getText(@StringRes res: Int) = context.getString(res)

    fun setTitle(@StringRes res: Int) {
        titleView.setText(res)
    }

    /**
     * Writes only to the view and leaves the title field unchanged, so a later setMandatory
     * restores the stored title.
     */
    fun setTitle(value: String) {
        titleView.text = value
    }

    fun setContentText(@StringRes id: Int) {
        val text = context.getString(id)
        setContentText(text)
    }

    /**
     * Sets the lines before setText, but in multi-line mode setText fires the length watcher,
     * which replaces this count with its own length-based value. With one line, horizontal
     * scrolling keeps long text on a single row instead of wrapping.
     */
    fun setContentText(text: String) {
        val linesCalculated = if(singleLine) 1 else lines
        contentView.setLines(linesCalculated)
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.setText(text)
        contentView.setHorizontallyScrolling(linesCalculated < 2)

        contentLabelView.setLines(linesCalculated)
        contentLabelView.ellipsize = TextUtils.TruncateAt.END
        contentLabelView.text = text
    }

    /**
     * A null item clears both texts but leaves the icon as it was.
     */
    fun bind(item: ListItem?) {
        if(item == null) {
            contentView.setText("")
            contentLabelView.setText("")
            return
        }
        // For any filename other than this marker the icon is loaded with ic_default passed as the
        // fallback and is made visible. For the marker the icon is neither changed nor hidden.
        if ("0.null" != item.iconFilename()) {
            Utils.setImageFromFileOrDefault(context, contentIconView, item.iconFilename(), R.mipmap.ic_default, true)
            contentIconView.show()
        }
        contentView.setText(item.description())
        contentLabelView.setText(item.description())
    }

    /**
     * Clears the icon bitmap but does not change its visibility.
     */
    fun bind(description: String) {
        contentIconView.setImageBitmap(null)
        contentView.setText(description)
        contentLabelView.setText(description)
    }

    fun isSpeakingEnabled(): Boolean = isSpeakingEnabled

    fun setSpeakingEnabled(value: Boolean) {
        isSpeakingEnabled = value
        refreshSpeakIcon()
    }

    fun addTextChangeListener(watcher: TextWatcher) {
        contentView.addTextChangedListener(watcher)
    }
    fun removeTextChangeListener(watcher: TextWatcher) {
        contentView.removeTextChangedListener(watcher)
    }

    /**
     * Goes through setContentText, so unlike the other bind overloads it also resets the line
     * count and ellipsis.
     */
    fun bind(formatter: VisionObjectFormatter, visionObject: VisionObject?) {
        setContentText(formatter.format(visionObject))
    }

    interface  SpeakClickListener {
        fun onSpeakClicked()
    }

    companion object {
        const val timeToShow = 2000
        /**
         * Values of the inputType XML attribute, mapped to Android input classes in
         * setupAttributes.
         */
        val TYPE_INTEGER = 0
        val TYPE_DECIMAL = 1
        val TYPE_TEXT = 2

        private val RES_STRING_OPTIONAL = R.string.android_opcional
        private val RES_STRING_MANDATORY = R.string.android_obligatorio

        val RES_SELECTABLE = R.drawable.button_selector_editable
        val RES_READONLY = R.drawable.button_selector_no_editable
        val RES_ERROR_BACKGROUND = R.drawable.button_selector_error
    }

}
