/*
 * Shows the details of one WorkOrderQueryItem, taken from the launching intent or from saved
 * state. invokerIntent stores the item under PARAM_EXTRA, onCreate reads it back, and
 * onSaveInstanceState stores it under STATE_EXTRA so a recreated screen shows the same item.
 * Assigning workOrder fills all twelve text views through its observer, so setContentView must run
 * before the first assignment. If no item is found, the screen shows an error toast and closes.
 */
package es.elvano.mediambiante.generica.applications.a22.ui.ot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.ModuloCementosActivityPadre
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem

import kotlin.properties.Delegates

class CementosOtDetailActivity : ModuloCementosActivityPadre() {

    /**
     * These lookups run on first access, which happens in the workOrder observer, so they must not
     * be read before setContentView.
     */
    private val otIdView: TextView by lazy { findViewById(R.id.id) }
    private val typeView: TextView by lazy { findViewById(R.id.type) }
    private val dateView: TextView by lazy { findViewById(R.id.date) }
    private val textView: TextView by lazy { findViewById(R.id.text) }
    private val locationView: TextView by lazy { findViewById(R.id.location) }
    private val descriptionView: TextView by lazy { findViewById(R.id.descripcion) }
    private val teamView: TextView by lazy { findViewById(R.id.team) }
    private val teamDescriptionView: TextView by lazy { findViewById(R.id.team_descr) }
    private val statusView: TextView by lazy { findViewById(R.id.status) }
    private val placeView: TextView by lazy { findViewById(R.id.place) }
    private val currencyView: TextView by lazy { findViewById(R.id.currency) }
    private val totalView: TextView by lazy { findViewById(R.id.total) }

    /**
     * The initial EMPTY value does not run the observer, but each later assignment does and
     * rewrites every view, including an assignment of EMPTY in onCreate.
     */
    private var workOrder: WorkOrderQueryItem by Delegates.observable(WorkOrderQueryItem.EMPTY) { _, _, workOrder ->
        otIdView.text = getString(R.string.android_cementos_ot_id, workOrder.id)
        typeView.text = getString(R.string.android_cementos_type_placeholder, workOrder.type)
        dateView.text = getString(R.string.android_cementos_date_placeholder, workOrder.initDate)
        textView.text = getString(R.string.android_cementos_text_placeholder, workOrder.text)
        locationView.text = getString(R.string.android_cementos_location_placeholder, workOrder.ubicationCode)
        descriptionView.text = getString(R.string.android_cementos_location_name_placeholder, workOrder.ubicationName)
        teamView.text = getString(R.string.android_cementos_team_placeholder, workOrder.team)
        teamDescriptionView.text = getString(R.string.android_cementos_team_description_placeholder, workOrder.teamName)
        // Whitespace at both ends of statuses is removed before it is shown.
        statusView.text = getString(R.string.android_cementos_status_placeholder, workOrder.statuses.trim())
        placeView.text = getString(R.string.android_cementos_place_placeholder, workOrder.center)
        currencyView.text = getString(R.string.android_cementos_currency_placeholder, workOrder.currency)
        totalView.text = getString(R.string.android_cementos_total_placeholder, workOrder.total)
    }

    companion object {
        val PARAM_EXTRA = "es.elvano.mediambiente.generica.applications.cementos.ui.ot.PARAM_WORK_ORDER"
        val STATE_EXTRA = "STATE_WORK_ORDER"
        /**
         * onCreate reads the extra back with getParcelableExtra under the same PARAM_EXTRA key, so
         * both places must use the same key.
         */
        fun invokerIntent(context: Context, workOrder: WorkOrderQueryItem): Intent {
            return Intent(
                context,
                CementosOtDetailActivity::class.java
            ).putExtra(PARAM_EXTRA, workOrder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cementos_ot_detail)
        super.onCreateBegin()
        setupViews()
        // When the screen is recreated, the saved state is used instead of the intent. A missing
        // value from either source falls back to EMPTY.
        workOrder = if (savedInstanceState == null)
            intent.getParcelableExtra(PARAM_EXTRA) ?: WorkOrderQueryItem.EMPTY
        else
            savedInstanceState.getParcelable(STATE_EXTRA) ?: WorkOrderQueryItem.EMPTY
        // The == check uses WorkOrderQueryItem's equals. Returning here skips the icon, title and
        // action bar setup and onCreateEnd.
        if (workOrder == WorkOrderQueryItem.EMPTY) {
            showToast("Error cargando la OT")
            finish()
            return
        }
        setIcono(Database.nombreIconoCache(20308,activity))
        // The title reuses the text the observer has already written to otIdView, so this line
        // depends on the assignment above.
        setTitulo(otIdView.text.toString())
        initActionBar()
        ocultaBotonLimpiar()
        super.onCreateEnd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The onCreate branch for a non-null savedInstanceState reads this value back.
        outState.putParcelable(STATE_EXTRA, workOrder)
    }

    private fun setupViews() {
        // The create button only closes the screen.
        findViewById<Button>(R.id.create).setOnClickListener { finish() }
    }

    /**
     * These three overrides are empty, so loading, saving and clearing data have no effect on this
     * screen.
     */
    override fun cargarDatosGuardados() {

    }

    override fun guardarDatosIntroducidos() {

    }

    override fun limpiarTodo() {

    }
}
