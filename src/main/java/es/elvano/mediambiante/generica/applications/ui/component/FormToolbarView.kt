/*
 * Shows a horizontal toolbar of five actions inflated from layout_form_toolbar and forwards each
 * tap on an action's group to toolbarItemListener as one of the ids ADD to ACTION. Callers enable,
 * disable, hide or show actions by the same ids, which getIconView resolves to the first child of
 * each group, an icon view. The listener defaults to a no-op and is read at tap time, so it can be
 * replaced at any moment.
 */
package es.elvano.mediambiante.generica.applications.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.view.DfdbinImageView

class FormToolbarView : LinearLayout {


    var toolbarItemListener: OnToolbarItemListener = DEFAULT_LISTENER

    /**
     * Each lazy lookup caches its first result, so these views must first be read after init has
     * inflated the layout.
     */
    private val actionAddView by lazy { findViewById<ViewGroup>(R.id.add) }
    private val actionEditView by lazy { findViewById<ViewGroup>(R.id.edit) }
    private val actionDeleteView by lazy { findViewById<ViewGroup>(R.id.delete) }
    private val actionShowView by lazy { findViewById<ViewGroup>(R.id.show) }
    private val actionActionView by lazy { findViewById<ViewGroup>(R.id.action) }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_form_toolbar, this)
        orientation = LinearLayout.HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_vertical_8)
        dividerPadding = resources.getDimensionPixelOffset(R.dimen.toolbar_divider_padding)
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.form_toolbar_background))

        actionAddView.setOnClickListener { toolbarItemListener.onActionClicked(ADD) }
        actionEditView.setOnClickListener { toolbarItemListener.onActionClicked(EDIT) }
        actionDeleteView.setOnClickListener { toolbarItemListener.onActionClicked(DELETE) }
        actionShowView.setOnClickListener { toolbarItemListener.onActionClicked(VIEW) }
        actionActionView.setOnClickListener { toolbarItemListener.onActionClicked(ACTION) }
    }

    fun enableAction(vararg actions: Int) {
        // Sets isEnabled on each action's icon child, not on the group that carries the click
        // listener.
        actions.map { getIconView(it) as DfdbinImageView }.onEach { it.isEnabled = true }
    }

    fun disableAction(vararg actionId: Int) {
        actionId.map { getIconView(it) as DfdbinImageView }.onEach { it.isEnabled = false }
    }

    /**
     * Any id outside 1 to 5 falls back to the ACTION group; getChildAt(0) expects the icon to be
     * the group's first child, and the cast fails otherwise.
     */
    private fun getIconView(actionId: Int): View {
        return when (actionId) {
            ADD -> actionAddView
            EDIT -> actionEditView
            DELETE -> actionDeleteView
            VIEW -> actionShowView
            ACTION -> actionActionView
            else -> actionActionView
        }.getChildAt(0) as DfdbinImageView
    }

    fun hideAction(vararg actionId: Int) {
        actionId.map(this::getIconView).onEach { it.hide() }
    }

    fun showAction(vararg actionId: Int) {
        actionId.map(this::getIconView).onEach { it.show() }
    }

    /**
     * onActionClicked has an empty default body, so implementers override only what they need.
     */
    interface OnToolbarItemListener {

        fun onActionClicked(actionId: Int) = Unit
    }

    /**
     * These action ids are passed to onActionClicked and accepted by the enable, disable, hide and
     * show methods.
     */
    companion object {
        val ADD = 1
        val EDIT = 2
        val DELETE = 3
        val VIEW = 4
        val ACTION = 5

        private val DEFAULT_LISTENER = object : OnToolbarItemListener {}
    }
}
