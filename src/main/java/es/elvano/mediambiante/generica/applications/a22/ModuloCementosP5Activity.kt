/*
 * Builds and submits a work-order creation form. Each selector opens a FilterableDialogFragment
 * fed by paged queries on DatabaseCementos, and the chosen VisionObject is stored in FormData.
 * FormData's observable setters redraw the matching SelectorView and write its columnId to the
 * "create_ot" screen preferences, so onCreate can rebuild the form through loadFrom. Choosing a
 * technical location or a team recomputes the planification center, which in turn limits which
 * workplaces are valid. On send the form is validated, and if a connection is available a progress
 * dialog is shown and sendWorkOrder runs in a coroutine tied to the activity's job.
 */
package es.elvano.mediambiante.generica.applications.a22

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido
import es.elvano.mediambiante.generica.ModuloCementosActivityPadre
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.getScreenPreferences
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.Utils.extensions.tag
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.a22.api.CreateWorkOrderResponse
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCementos
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.FilterableDialogFragment
import es.elvano.mediambiante.generica.applications.gescontenedores.TextWatcherAdapter
import es.elvano.mediambiante.generica.view.SelectorView

import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ModuloCementosP5Activity : ModuloCementosActivityPadre(), CoroutineScope {

    /**
     * Parent of every coroutine started by launch here; cancelling it in onDestroy stops any
     * sendWorkOrder still running.
     */
    private val job: CompletableJob = Job()
    /**
     * The main dispatcher means launched code runs on the UI thread and may touch views and
     * dialogs directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Views are looked up lazily on first access, which must come after setContentView in
     * onCreate; an earlier access finds no view.
     */
    internal val orderClassView: SelectorView by lazy { findViewById<SelectorView>(R.id.order_class) }
    internal val technicalLocationsView: SelectorView by lazy { findViewById<SelectorView>(R.id.technical_ubications) }
    internal val teamView: SelectorView by lazy { findViewById<SelectorView>(R.id.team) }
    internal val priorityView: SelectorView by lazy { findViewById<SelectorView>(R.id.priority) }
    internal val workplaceView: SelectorView by lazy { findViewById<SelectorView>(R.id.work_post) }
    internal val applicantView: SelectorView by lazy { findViewById<SelectorView>(R.id.applicant) }
    internal val activationTypeView: SelectorView by lazy { findViewById<SelectorView>(R.id.activation_class) }
    internal val revisionStatusView: SelectorView by lazy { findViewById<SelectorView>(R.id.resolution_status) }
    private val createButtonView: View by lazy { findViewById<View>(R.id.create) }
    private val lightText: EditText by lazy { findViewById<EditText>(R.id.text) }
    private val cleanTextView: View by lazy { findViewById<View>(R.id.ibCleanText) }
    internal val planificationCenterView: SelectorView by lazy { findViewById<SelectorView>(R.id.planification_center) }

    /**
     * Opened lazily with etiquetaBBDD; every selector list and every lookup in loadFrom goes
     * through it.
     */
    internal val database: DatabaseCPV by lazy { DatabaseCementos(this, etiquetaBBDD) }
    /**
     * Uses the same preferences name that onCreate passes to loadFrom, so what saveInPreferences
     * writes is what the next start reads back.
     */
    private val preferences: SharedPreferences by lazy { getScreenPreferences("create_ot") }
    /**
     * Must be assigned before loadFrom runs, because loadFrom and the click handlers write through
     * this activity property rather than through the FormData instance itself.
     */
    internal lateinit var formData: FormData

    /**
     * Derives the planification center from the organizational unit of the current selection, with
     * the technical location taking precedence over the team.
     */
    internal fun updatePlanificationCenter() {
        // Example: a technical location with cpl_ute "U1" gives "U1" even if a team is set; with
        // no technical location and a team whose cpl_equ is "E2", it gives "E2"; with neither, the
        // result is the empty string.
        val organizationalUnit = formData.technicalUbications?.columns?.get("cpl_ute") as String? ?: formData.team?.columns?.get(
            "cpl_equ") as String? ?: ""
        // An empty unit skips the query and leaves the center null, which later blocks the
        // workplace selector.
        val planificationCenter = if (organizationalUnit.isEmpty()) null else database.getPlanificationCenter(
            organizationalUnit)

        // This check runs against the new center, before it is stored below. A workplace missing
        // from getWorkplaces for that center is cleared, which also removes its saved key.
        formData.workplace?.let {
            if (planificationCenter == null || !database.getWorkplaces(planificationCenter.columnId)
                    .contains(it)) formData.workplace = null
        }
        // Assigning through the observable setter redraws planificationCenterView and stores or
        // removes the "planification" key.
        formData.planificationCenter = planificationCenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modulo_cementos_p5)

        onCreateBegin()
        titulo = getString(R.string.android_cementos_crear_ot)
        initActionBar()
        // Created and assigned before loading, since the setters called from loadFrom read the
        // activity's formData and views.
        formData = FormData()
        // Loading fires every setter, so each restored value is written back; an id no longer
        // found in the database leaves its field null and removes its key.
        formData.loadFrom(getScreenPreferences("create_ot"))

        orderClassView.setOnClickListener {
            // Every selector follows this pattern: the dialog opens on the current value, pages
            // through the full list, switches to the search source after one typed character, and
            // passes the picked item to the FormData setter.
            FilterableDialogFragment().onItemSelected { formData.orderClass = it }
                .withSelectedItem(formData.orderClass)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getOrderTypes(page, pageSize) }
                .withFilterableSourceHandler(OrderTypesSearch(this))
                .show(this)
        }

        technicalLocationsView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.technicalUbications = it }
                .withSelectedItem(formData.technicalUbications)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getTechnicalLocations(page, pageSize) }
                .withFilterableSourceHandler(TechnicalLocationsSearch(this))
                .show(this)
        }

        teamView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.team = it }
                .withSelectedItem(formData.team)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getTeams(page, pageSize) }
                .withFilterableSourceHandler(TeamsSearch(this))
                .show(this)
        }

        priorityView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.priority = it }
                .withSelectedItem(formData.priority)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getPriorities(page, pageSize) }
                .withFilterableSourceHandler(PrioritySearchProvider(this))
                .show(this)
        }

        workplaceView.setOnClickListener {
            // A workplace can only be chosen within a planification center; without one a toast is
            // shown and no dialog opens.
            formData.planificationCenter ?: return@setOnClickListener showToast(
                R.string.android_cementos_error_no_centro_planificacion)
            FilterableDialogFragment().onItemSelected { formData.workplace = it }
                .withSelectedItem(formData.workplace)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize ->
                    database.getWorkplaces(formData.planificationCenter?.columnId ?: "", page, pageSize)
                }
                .withFilterableSourceHandler(WorkplaceSearchProvider(this))
                .show(this)
        }

        applicantView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.applicant = it }
                .withSelectedItem(formData.applicant)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getApplicants(page, pageSize) }
                .withFilterableSourceHandler(ApplicantSearchProvider(this))
                .show(this)
        }

        activationTypeView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.activationClass = it }
                .withSelectedItem(formData.activationClass)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { page, pageSize -> database.getActivationTypes(page, pageSize) }
                .withFilterableSourceHandler(ActivationClassSearchProvider(this))
                .show(this)
        }

        revisionStatusView.setOnClickListener {
            FilterableDialogFragment().onItemSelected { formData.revisionStatus = it }
                .withSelectedItem(formData.revisionStatus)
                .withRequiredQueryLength(1)
                .withPaginationSourceHandler { _, _ -> database.getResolutionStatus() }
                .show(this)
        }

        cleanTextView.setOnClickListener {
            lightText.setText("")
        }

        // Also registered again in onStart, which removes it first so that only one copy stays
        // attached.
        lightText.addTextChangedListener(lightTextTextWatcher)
        createButtonView.setOnClickListener { send() }
        onCreateEnd()
    }

    private val lightTextTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            (s?.toString() ?: "").isEmpty().let {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                cleanTextView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * A null value removes the key instead of storing it, so a cleared field is not restored by
     * loadFrom; apply writes asynchronously.
     */
    internal fun saveInPreferences(key: String, value: String?) {
        preferences.edit().also {
            if (value != null) it.putString(key, value)
            else it.remove(key)
        }.apply()
    }

    /**
     * Validation checks every rule before stopping, so every failing field shows its error at
     * once; the request is started only when all rules pass.
     */
    private fun send() {
        // Resets the marks from an earlier attempt so that only current problems are flagged.
        cleanErrors()
        var isValid = true

        if (lightText.text.isEmpty()) {
            isValid = false
            lightText.error = getString(R.string.android_cementos_error_no_text)
        }

        if (formData.orderClass == null) {
            isValid = false
            orderClassView.setError(getString(R.string.android_cementos_error_no_order))
        }

        // At least one of team or technical location is required; when neither is set, both
        // selectors are marked.
        if (formData.team == null && formData.technicalUbications == null) {
            isValid = false
            teamView.setError(getString(R.string.android_cementos_error_no_team_no_technical))
            technicalLocationsView.setError(getString(R.string.android_cementos_error_no_team_no_technical))
        }

        // A valid form without connectivity only shows a toast; nothing is sent and the form stays
        // as it is.
        if (isValid && !isInternetAvailable()) return showToast(R.string.android_no_internet_try_later)

        if (isValid && isInternetAvailable()) {
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.android_cementos_creando_ot))
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            // The coroutine runs on the main dispatcher under job and receives the dialog that is
            // currently showing.
            launch { sendWorkOrder(progressDialog) }
        }
    }

    /**
     * Clears the error marks on the validated fields and on the planification center selector.
     */
    private fun cleanErrors() {
        teamView.setError(null)
        lightText.error = null
        orderClassView.setError(null)
        technicalLocationsView.setError(null)
        planificationCenterView.setError(null)
    }

    internal fun showError(error: CreateWorkOrderResponse.Error) {
        AlertDialog.Builder(this)
            .setMessage(error.msg)
            .setPositiveButton(R.string.android_ok) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    internal fun showSuccess(success: CreateWorkOrderResponse.Created) {
        showToast("Ot creada con el identificador: ${success.id}")
        // On OK the screen restarts with its own intent and this instance finishes; the new
        // instance rebuilds the form from the selections still stored in preferences.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.android_cementos_ot_creada, success.id))
            .setPositiveButton(R.string.android_ok) { _, _ ->
                startActivity(intent)
                finish()
            }.show()
    }

    internal fun computeError(error: CreateWorkOrderResponse.ErrorResponse) {
        // Maps the exception type to a message: wrong credentials and an invalid token each have
        // their own string, and anything else gets the generic error.
        val mensajeError = when (error.ex) {
            is ExcepcionCredencialesIncorrectas -> getString(R.string.android_pass_incorrecta)
            is ExcepcionTokenInvalido -> getString(R.string.android_token_invalido)
            else -> getString(R.string.android_error)
        }
        Utils.mostrarMensaje(actividad, "Error", mensajeError)
    }

    override fun onStart() {
        super.onStart()
        // Removing before adding keeps a single registration, because onCreate already attached
        // the watcher before the first onStart.
        lightText.removeTextChangedListener(lightTextTextWatcher)
        lightText.addTextChangedListener(lightTextTextWatcher)
    }

    override fun onStop() {
        lightText.removeTextChangedListener(lightTextTextWatcher)
        super.onStop()
    }

    /**
     * Left empty; restoring is done by FormData.loadFrom in onCreate.
     */
    override fun cargarDatosGuardados() {
    }

    /**
     * Left empty; each FormData setter already persists its value whenever it is assigned.
     */
    override fun guardarDatosIntroducidos() {
    }

    override fun limpiarTodo() {
        // Nulling every selection removes each key, and the team and technical location setters
        // recompute the center as null; text is stored as an empty string rather than removed.
        formData.clear()
        lightText.setText("")
    }

    override fun onPause() {
        super.onPause()
        // Copies the typed text into FormData so that its setter stores it under "text"; typing
        // alone does not persist it.
        formData.text = lightText.text.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from send so that none of them outlives the activity.
        job.cancel()
    }


    internal fun updateForm(denomination: VisionObject?, selector: SelectorView) {
        // A null selection clears the selector's content.
        val content = denomination?.denomination ?: ""
        selector.setContent(content)
    }

    // Every change refreshes its selector and is persisted in the screen preferences
    inner class FormData {
        /**
         * Each observer runs after every assignment, even when the value is unchanged, and a null
         * value removes the preference key.
         */
        var orderClass: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, orderClassView)
            saveInPreferences("order", newValue?.columnId)
        }
        var technicalUbications: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, technicalLocationsView)
            saveInPreferences("technical_ubications", newValue?.columnId)
            // Runs after saving, so the recomputed center sees the new technical location; it may
            // also clear the workplace.
            updatePlanificationCenter()
        }
        var team: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, teamView)
            saveInPreferences("team", newValue?.columnId)
            updatePlanificationCenter()
        }
        var planificationCenter: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, planificationCenterView)
            saveInPreferences("planification", newValue?.columnId)
        }
        var priority: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, priorityView)
            saveInPreferences("priority", newValue?.columnId)
        }
        var workplace: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, workplaceView)
            saveInPreferences("workplace", newValue?.columnId)
        }
        var applicant: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, applicantView)
            saveInPreferences("applicant", newValue?.columnId)
        }
        var activationClass: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, activationTypeView)
            saveInPreferences("activationClass", newValue?.columnId)
        }
        var revisionStatus: VisionObject? by Delegates.observable<VisionObject?>(null) { _, _, newValue ->
            updateForm(newValue, revisionStatusView)
            saveInPreferences("revision", newValue?.columnId)
        }
        var text: String by Delegates.observable("") { _, _, newValue ->
            saveInPreferences("text", newValue)
        }

        /**
         * Missing selections become empty ids; the text comes straight from the EditText rather
         * than from the text property, so it is current even before onPause.
         */
        fun toWorkOrder() = WorkOrder(orderClass?.columnId ?: "",
            technicalUbications?.columnId ?: "",
            team?.columnId ?: "",
            priority?.columnId ?: "",
            lightText.text.toString(),
            workplace?.columnId ?: "",
            applicant?.columnId ?: "",
            activationClass?.columnId ?: "",
            revisionStatus?.columnId ?: "")


        fun loadFrom(preferences: SharedPreferences) {
            // The default passed to getString is not reached after the contains check, since these
            // keys are only ever written as strings.
            if (preferences.contains("order")) formData.orderClass = database.getOrderTypes(id = preferences.getString(
                "order", "")!!).firstOrNull()

            // Order matters: setting the technical location and the team triggers
            // updatePlanificationCenter, and the stored center read next then replaces the
            // computed one.
            if (preferences.contains("technical_ubications")) formData.technicalUbications = database.getTechnicalLocations(
                id = preferences.getString("technical_ubications", "")!!).firstOrNull()

            if (preferences.contains("team")) formData.team = database.getTeams(id = preferences.getString("team",
                "")!!).firstOrNull()

            // Assigned directly without firstOrNull, unlike the other lookups.
            if (preferences.contains("planification")) formData.planificationCenter = database.getPlanificationCenter(
                preferences.getString("planification", "")!!)

            if (preferences.contains("priority")) formData.priority = database.getPriorities(id = preferences.getString(
                "priority", "")!!).firstOrNull()

            // Loaded after the center, so the workplace check in updatePlanificationCenter has
            // already run and does not clear it; this lookup uses the id alone and is not limited
            // to the center.
            if (preferences.contains("workplace")) formData.workplace = database.getWorkplaces(
                id = preferences.getString("workplace", "")!!).firstOrNull()

            if (preferences.contains("applicant")) formData.applicant = database.getApplicants(id = preferences.getString(
                "applicant", "")!!).firstOrNull()

            if (preferences.contains("activationClass")) formData.activationClass = database.getActivationTypes(id = preferences.getString(
                "activationClass", "")!!).firstOrNull()

            if (preferences.contains("revision")) {
                // Logs each available status id under the preferences tag before matching.
                database.getResolutionStatus().forEach {
                    logInfo(preferences.tag(), it.columnId)
                }
                // Matched by columnId against the full list; no match leaves the field null and
                // removes the key.
                formData.revisionStatus = database.getResolutionStatus().find { it.columnId == preferences.getString("revision",
                    "") }
            }

            if (preferences.contains("text")) {
                formData.text = preferences.getString("text", "")!!
                // The EditText is filled separately, because the text setter updates no view.
                lightText.setText(formData.text)
            }
        }

        /**
         * Clearing the technical location and the team each recompute the center before it is set
         * to null explicitly.
         */
        fun clear() {
            orderClass = null
            technicalUbications = null
            team = null
            planificationCenter = null
            priority = null
            workplace = null
            applicant = null
            activationClass = null
            revisionStatus = null
            text = ""
        }

    }
}
