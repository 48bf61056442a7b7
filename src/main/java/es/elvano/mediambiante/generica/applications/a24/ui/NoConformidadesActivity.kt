/*
 * Runs a form screen that creates a new NcDataModel record or edits a stored one, loaded through
 * A24Datasource by the id in the launching intent. The record holds a three-level classification
 * chain (nc1 → nc2 → nc3), an origin limited to the chosen level 1, two worker pickers,
 * voice-enabled text fields and attached photos, videos or gallery files. Picker choices go
 * straight into the model and into cached VisionObject fields, while text and documents are copied
 * in by dumpViews before validation or state saving. Submitting validates, shows a read-only
 * review dialog, then persists, starts a table sync and closes. onCreate must load the model
 * before initializeViews and restoreState run, because both read it.
 */
package es.elvano.mediambiante.generica.applications.a24.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.example.admincliente.biblsinterface.BiblSInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.PhotoVideoActivity
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.DatabaseOperationResult
import es.elvano.mediambiante.generica.Utils.extensions.enableActionBarSubmit
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.Utils.extensions.log
import es.elvano.mediambiante.generica.Utils.extensions.tag
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.a22.data.DenominationObjectFormatter
import es.elvano.mediambiante.generica.applications.a22.data.DescriptionObjectFormatter
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.data.WorkerObjectFormatter
import es.elvano.mediambiante.generica.applications.a22.ui.FilterableDialogFragment
import es.elvano.mediambiante.generica.applications.a24.PantallaFormNoConformidades
import es.elvano.mediambiante.generica.applications.a24.data.A24Datasource
import es.elvano.mediambiante.generica.applications.a24.model.NcDataModel
import es.elvano.mediambiante.generica.applications.ui.component.FormToolbarView
import es.elvano.mediambiante.generica.applications.ui.component.ItemView
import es.elvano.mediambiante.generica.applications.ui.component.ListDialogFragment
import es.elvano.mediambiante.generica.applications.ui.component.files.FileFieldReviewView
import es.elvano.mediambiante.generica.applications.ui.component.form.showDeleteDialog
import es.elvano.mediambiante.generica.applications.ui.component.form.showDialogDeleteVideo
import es.elvano.mediambiante.generica.applications.ui.component.image.scale
import es.elvano.mediambiante.generica.applications.ui.component.renderer.OriginAdapterRenderer
import es.elvano.mediambiante.generica.applications.ui.component.renderer.WorkerAdapterRenderer
import es.elvano.mediambiante.generica.applications.ui.component.text.TextFieldReviewView
import es.elvano.mediambiante.generica.applications.voice.VoiceRecognitionHandler
import es.elvano.mediambiante.generica.applications.voice.requestVoiceToText
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.io.copyTo
import org.joda.time.DateTime
import java.io.File

/**
 * The activity is its own CoroutineScope, so `launch` calls here are children of `job` and run on
 * the main thread unless they switch dispatcher.
 */
class NoConformidadesActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Parent of every coroutine started by handleResult; cancelling it in onDestroy stops pending
     * media work before it can bind into destroyed views.
     */
    private val job = Job()

    /**
     * Main is the default dispatcher, so only the explicit withContext(Dispatchers.IO) block in
     * handleResult leaves the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // UI
    private val formToolbarView: FormToolbarView by lazy { findViewById<FormToolbarView>(R.id.formToolbar) }
    /**
     * Each lazy view is looked up on first access, which must come after setContentView;
     * initializeViews in onCreate is the earliest caller.
     */
    private val registryView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.registry) }
    private val groupView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.group) }
    private val typeNcView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.typenc) }
    private val descriptionView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.description) }
    private val originView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.origin) }
    private val openDateView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.open_date) }
    private val documentsView: InputFileFormComponentView by lazy { findViewById<InputFileFormComponentView>(R.id.documents) }
    private val workerView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.workers) }
    private val detectedByView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.detectedBy) }
    private val manageView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.manage) }
    private val analyticsView: InputTextFormComponentView by lazy { findViewById<InputTextFormComponentView>(R.id.analytics) }

    // Data Source

    private val appContext: AppContext by lazy { MyApp.getAppContext() }

    /**
     * Single source for loading, creating and saving the record and for every lookup list shown by
     * the pickers.
     */
    private val dataSource: A24Datasource by lazy { A24Datasource() }

    // Models

    private lateinit var dataModel: NcDataModel

    /**
     * The cached selection objects mirror the ids in dataModel; the pickers use them to preselect
     * and the review dialog uses them for display text. They are not put in the bundle, and
     * restoreState rebuilds them from the model ids.
     */
    private var registryItem: VisionObject? = null

    private var groupItem: VisionObject? = null

    private var typeNcItem: VisionObject? = null

    private var originItem: VisionObject? = null

    private var workerItem: VisionObject? = null

    private var detectedByItem: VisionObject? = null

    // Listeners

    private val onActionSelectedListener: OnActionSelectedListener = object : OnActionSelectedListener {
        // The number picked here is both the PhotoVideoActivity source and the request code, so
        // onActivityResult can tell gallery picks (3) from camera captures (1, 2). For example,
        // INPUT_TAKE_VIDEO gives 2, which is later handled without copying; an unknown action
        // gives null and starts nothing.
        override fun onActionSelected(action: Int) {
            // Source, also used as request code: 1 photo, 2 video, 3 gallery
            val source = when (action) {
                InputFileFormComponentView.INPUT_TAKE_PHOTO -> 1
                InputFileFormComponentView.INPUT_TAKE_VIDEO -> 2
                InputFileFormComponentView.INPUT_PICK_GALLERY -> 3
                else -> null
            }
            // Build the intent
            source?.also {
                val intent = PhotoVideoActivity.getInvoker(this@NoConformidadesActivity, "", true, true, it, true)
                startActivityForResult(intent, it)
            }
        }

        // A null item is ignored. Videos and other media get different confirmation dialogs, but
        // both remove the item from the view and delete its file only after the user confirms.
        override fun onDeleteClicked(position: Int, item: MediaItem?) {
            if (item != null) {
                if (item.isVideo()) showDialogDeleteVideo(this@NoConformidadesActivity, item) {
                    documentsView.remove(item)
                    item.asFile().delete()
                } else showDeleteDialog(this@NoConformidadesActivity, item) {
                    documentsView.remove(item)
                    item.asFile().delete()
                }
            }
        }
    }


    /**
     * Builds the review from what is on screen and in the cached items rather than from stored
     * values: origin shows its "des_pno" column, the worker fields go through
     * WorkerObjectFormatter, and any missing item shows as empty text. Saving happens only on the
     * positive button.
     */
    private fun showConfirmDialog() {
        // Sets the form data
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.activity_no_conformidades_dialog, null, false)
        dialogLayout.findViewById<TextFieldReviewView>(R.id.open_date).bind(0, openDateView.text)
        dialogLayout.findViewById<TextFieldReviewView>(R.id.origin).bind(0, originItem?.columns?.get("des_pno") as String? ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.registry).bind(text = registryItem?.denomination ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.group).bind(text = groupItem?.denomination ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.typenc).bind(text = typeNcItem?.denomination ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.workers).bind(0, workerItem?.let { WorkerObjectFormatter().format(it) } ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.detectedBy).bind(0, detectedByItem?.let { WorkerObjectFormatter().format(it) } ?: "")
        dialogLayout.findViewById<TextFieldReviewView>(R.id.manage).bind(0, manageView.text)
        dialogLayout.findViewById<TextFieldReviewView>(R.id.analytics).bind(0, analyticsView.text)
        dialogLayout.findViewById<TextFieldReviewView>(R.id.description).bind(0, descriptionView.text)
        dialogLayout.findViewById<FileFieldReviewView>(R.id.documents).bind(documentsView.getMediaItems())
        // Shows the form
        AlertDialog.Builder(this)
            .setTitle(R.string.android_conforme)
            .setView(dialogLayout)
            .setPositiveButton(R.string.android_si) { dialog, bton ->
                persist()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.android_no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Order matters: the action bar submit handler and the views all read dataModel, which is
     * assigned below before initializeViews and restoreState use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_conformidades)
        initActionBar(R.string.android_title_app_no_conformidades, 20306)
        // An empty treatment is given a default before validation, so any record that passes
        // validation is persisted with a non-empty treatment.
        enableActionBarSubmit {
            if (dataModel.treatment.isNullOrEmpty()) {
                dataModel.treatment = "Pte."
            }
            if (validate()) showConfirmDialog()
        }

        // A fresh start reads the id extra; -1, the getInvokerIntent default, means a new empty
        // model, and any other id is loaded as its string form, with `!!` requiring that the
        // record exists.
        if (savedInstanceState == null) {
            val id = intent.getIntExtra(PARAM_ITEM, -1)
            dataModel = if (id == -1) NcDataModel() else dataSource.get(id.toString())!!
        } else {
            // After recreation the model comes from the bundle written by onSaveInstanceState,
            // which already includes the dumped text fields.
            dataModel = savedInstanceState.getParcelable(STATE_FORM)!!
        }
        initializeViews()
        restoreState()
    }

    /**
     * Uploads the tables listed by PantallaFormNoConformidades for the current area. When the sync
     * reports completion, with any code, a local broadcast with the fixed action string is sent,
     * and sync log messages are passed on to Controller.enviarLog.
     */
    private fun syncTables() {
        val area = appContext.area()
        Controller.sincronizaPantallaMvlAServer(this, object : BiblSInterface.SincronizacionListener {
            override fun onComplete(code: Int, message: String?) {
                LocalBroadcastManager.getInstance(MyApp.getContext()).sendBroadcast(Intent("es.elvano.mediambiente.generica.applications.a24.NO_CONFORMIDADES_UPDATED"))
            }
            override fun enviarLog(context: Context, message: String) {
                Controller.enviarLog(context, message)
            }

        }, PantallaFormNoConformidades().getListTablesSyncSubirDatos(area), area, false)
    }

    /**
     * isNew() chooses between create and save. Created and Updated both sync, show the success
     * toast and finish. Error shows the message and leaves the form open, so the user can correct
     * it and submit again.
     */
    private fun persist() {
        val result = if (dataModel.isNew()) dataSource.create(dataModel) else dataSource.save(dataModel)
        when (result) {
            is DatabaseOperationResult.Created -> {
                syncTables()
                Utils.mostrarToastTodoOK(this)
                finish()
            }
            DatabaseOperationResult.Updated -> {
                syncTables()
                Utils.mostrarToastTodoOK(this)
                finish()
            }
            is DatabaseOperationResult.Error -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.android_title_app_no_conformidades)
                    .setMessage(result.error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }

    }

    /**
     * dumpViews runs first so the text checks see the current screen. Every rule is checked
     * without stopping early, so all missing fields are flagged together. For example, with nc1,
     * nc2 and nc3 set but description blank, only descriptionView shows an error and the result is
     * false.
     */
    private fun validate(): Boolean {
        dumpViews()
        var ok = true
        if (dataModel.nc1 == null) {
            registryView.showError(2000L)
            ok = false
        }
        if (dataModel.nc2 == null) {
            groupView.showError(2000L)
            ok = false
        }
        if (dataModel.nc3 == null) {
            typeNcView.showError(2000L)
            ok = false
        }
        if (dataModel.description.isNullOrEmpty()) {
            descriptionView.showError(2000L)
            ok = false
        }
        if (dataModel.manage.isNullOrEmpty()) {
            manageView.showError(2000L)
            ok = false
        }
        return ok
    }

    /**
     * Copies only the free-text fields and documents; picker values are already written to the
     * model when they are selected.
     */
    private fun dumpViews() {
        dataModel.description = descriptionView.text
        dataModel.documents = documentsView.getMediaItems()
        dataModel.manage = manageView.text
        dataModel.analytics = analyticsView.text
    }

    /**
     * The open date is rendered again on every resume from the model value, which is never edited
     * on this screen.
     */
    override fun onResume() {
        super.onResume()
        renderDate(dataModel.openDate)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Each id is resolved through its own lookup, and a null id leaves its cached item null. The
     * views are then rebound in a fixed top-down order.
     */
    private fun restoreState() {
        // Restore from related data source
        originItem = dataModel.origin?.let { dataSource.provenanceById(it) }
        typeNcItem = dataModel.nc3?.let { dataSource.getLevel3ById(it) }
        groupItem = dataModel.nc2?.let { dataSource.getLevel2ById(it) }
        registryItem = dataModel.nc1?.let { dataSource.getLevel1Byid(it) }
        workerItem = dataModel.worker?.let { dataSource.getWorkerById(it) }
        detectedByItem = dataModel.detectedBy?.let { dataSource.getWorkerById(it) }

        // Restore the view contents from the model
        with (dataModel) {
            descriptionView.setContentText(description)
            manageView.setContentText(manage)
            analyticsView.setContentText(analytics)
            documentsView.bind(documents)
        }
        // Bound directly because notifyLevel1Changed returns early when the id is unchanged, which
        // is the usual case here, and would then leave this view empty.
        registryView.bind(DenominationObjectFormatter(), registryItem)
        // Bound for the same reason: notifyLevel2Changed skips binding when nc2 already equals the
        // item's id.
        groupView.bind(DenominationObjectFormatter(), groupItem)
        // Lower levels are editable only when their parent exists: group needs a level 1 and type
        // needs a level 2.
        groupView.isEditable = registryItem != null
        typeNcView.isEditable = groupItem != null
        // With the cached item matching nc1 this is a no-op. If the lookup returned null while nc1
        // was set, the ids differ, so nc2 and nc3 are cleared.
        notifyLevel1Changed(registryItem)
        notifyLevel2Changed(groupItem)
        notifyLevel3Changed(typeNcItem)
        notifyWorkerChanged(workerItem)
        notifyOriginChanged(originItem)
        notifyDetectedByChanged(detectedByItem)
        // Run explicitly because notifyLevel1Changed calls it only when level 1 actually changed.
        evaluatePrecedences()
    }

    /**
     * Without a level 1 it returns at once and leaves the origin untouched. An empty provenance
     * list clears and disables the origin. Otherwise the current origin is kept only if its id is
     * in the list; for example, origin "7" against ids ["3", "9"] is cleared. The field is then
     * made editable.
     */
    private fun evaluatePrecedences() {
        val level1 = dataModel.nc1 ?: return
        // Origin
        with(dataSource.provenanceByNc1(level1)) {
            if (this.isEmpty()) {
                originItem = null
                dataModel.origin = null
                originView.isEditable = false
                notifyOriginChanged(originItem)
                return@with
            }
            // Which is the current origin id?
            val originId = dataModel.origin ?: ""
            // Is the origin present on the list?
            var idOnList = this.map { it.columnId }.any { originId == it }
            if (!idOnList) {
                originItem = null
                dataModel.origin = null
                notifyOriginChanged(originItem)
            }
            originView.isEditable = true
            setupOriginView(level1)
        }
    }

    /**
     * The click listener captures `registry` when it is set, so each evaluation replaces it and
     * the dialog always lists origins for the latest level 1.
     */
    private fun setupOriginView(registry: String) {
        originView.setOnClickListener {
            ListDialogFragment()
                .withSource {
                    dataSource.provenanceByNc1(registry, "")
                }
                .withRenderer(OriginAdapterRenderer())
                .withSelectedItem(originItem)
                .onItemSelected {
                    originItem = it
                    // The model keeps only the id; the cached item supplies display text for the
                    // view and the review dialog.
                    dataModel.origin = it?.columnId
                    notifyOriginChanged(it)
                }
                .show(this)
        }
    }

    /**
     * Only rebinds the view; callers are responsible for updating dataModel.origin.
     */
    internal fun notifyOriginChanged(originItem: VisionObject?) {
        originView.bind(DescriptionObjectFormatter(), originItem)
    }

    /**
     * `time` is epoch milliseconds, formatted by Joda-Time in the default time zone and locale as
     * day, abbreviated month, year and 24-hour time.
     */
    private fun renderDate(time: Long) {
        openDateView.setContentText(DateTime(time).toString("dd/MMM/yyyy HH:mm:ss"))
        logInfo(tag(), "Rendered date is ${openDateView.text}")
    }

    /**
     * Listeners are attached before restoreState triggers any notify call. The toolbar hides
     * delete and disables everything; a new record hides the whole toolbar, while an existing one
     * enables only ACTION, which opens the confirmation screen.
     */
    private fun initializeViews() {
        attachListeners()
        // Toolbar actions
        formToolbarView.run {
            hideAction(FormToolbarView.DELETE)
            disableAction(FormToolbarView.ADD, FormToolbarView.EDIT, FormToolbarView.DELETE, FormToolbarView.VIEW, FormToolbarView.ACTION)
            if (dataModel.isNew()) hide() else enableAction(FormToolbarView.ACTION)
            toolbarItemListener = (object : FormToolbarView.OnToolbarItemListener {
                override fun onActionClicked(which: Int) {
                    super.onActionClicked(which)
                    when (which) {
                        FormToolbarView.ACTION -> openAction()
                    }
                }
            })
        }
        // Description
        descriptionView.onSpeakButtonListener = (object : InputTextFormComponentView.SpeakClickListener {
            override fun onSpeakClicked() {
                requestVoiceToText(this@NoConformidadesActivity, REQUEST_VOICE_DESCRIPTION)
            }
        })
        // Manage
        manageView.onSpeakButtonListener = (object : InputTextFormComponentView.SpeakClickListener {
            override fun onSpeakClicked() {
                requestVoiceToText(this@NoConformidadesActivity, REQUEST_VOICE_MANAGE)
            }
        })
        // Analytics
        analyticsView.onSpeakButtonListener = (object : InputTextFormComponentView.SpeakClickListener {
            override fun onSpeakClicked() {
                requestVoiceToText(this@NoConformidadesActivity, REQUEST_VOICE_ANALYTICS)
            }
        })
        // The worker list is paginated, with a text filter. The model stores the "ide_tra" column
        // of the selection, cast to Int and turned into a string.
        workerView.setOnClickListener {
            FilterableDialogFragment()
                .withSelectedItem(workerItem)
                .onItemSelected {
                    workerItem = it
                    dataModel.worker = (it?.columns?.get("ide_tra") as Int?).toString()
                    notifyWorkerChanged(it)
                }
                .withRenderer(WorkerAdapterRenderer())
                .withPaginationSourceHandler { page, pageSize ->
                    dataSource.getWorkersPaginated(page, pageSize)
                }
                .withFilterableSourceHandler { filter ->
                    dataSource.getWorkersFiltered(filter)
                }
                .show(this)
        }
        // Same picker and id handling as the worker field, but it writes detectedBy.
        detectedByView.setOnClickListener {
            FilterableDialogFragment()
                .withSelectedItem(detectedByItem)
                .onItemSelected {
                    detectedByItem = it
                    dataModel.detectedBy = (it?.columns?.get("ide_tra") as Int?).toString()
                    notifyDetectedByChanged(it)
                }
                .withRenderer(WorkerAdapterRenderer())
                .withPaginationSourceHandler { page, pageSize ->
                    dataSource.getWorkersPaginated(page, pageSize)
                }
                .withFilterableSourceHandler { filter ->
                    dataSource.getWorkersFiltered(filter)
                }
                .show(this)
        }
        // Documents
        documentsView.setOnActionSelectedListener(onActionSelectedListener)
    }

    /**
     * Passes the current execution date, treatment, observations and nco, with nulls replaced by
     * empty text. The values edited there come back under REQUEST_EXECUTION_DATE.
     */
    private fun openAction() {
        with(dataModel) {
            startActivityForResult(NoConformidadesConfirmationActivity.getInvokerIntent(this@NoConformidadesActivity, executionDate, treatment ?:"", observations ?: "", nco), REQUEST_EXECUTION_DATE)
        }
    }

    internal fun notifyWorkerChanged(workerItem: VisionObject?) {
        workerView.bind(WorkerObjectFormatter(), workerItem)
    }

    internal fun notifyDetectedByChanged(detectedByItem: VisionObject?) {
        detectedByView.bind(WorkerObjectFormatter(), detectedByItem)
    }

    /**
     * The ids are compared before the model is overwritten; if they are unchanged, nothing else
     * happens. On a change, both lower views are blanked and made non-editable. A null level 1
     * leaves group non-editable, and evaluatePrecedences then returns at once because nc1 is null.
     */
    internal fun notifyLevel1Changed(level1: VisionObject?) {
        val changed = level1?.columnId != dataModel.nc1
        dataModel.nc1 = level1?.columnId
        if (!changed) return // Nothing else to do

        reset(groupView)
        reset(typeNcView)
        // Any change of level 1 also clears the lower level ids in the model, so validation flags
        // levels 2 and 3.
        dataModel.nc2 = null
        dataModel.nc3 = null
        if (level1 == null) {
            registryView.bind("")
        } else {
            registryView.bind(DenominationObjectFormatter(), level1)
            groupView.isEditable = true
        }
        evaluatePrecedences()
    }

    /**
     * The old id is saved before the overwrite so a reselection of the same group keeps nc3. For
     * example, going from "A" to "B" clears nc3 and the type view, then binds "B" and unlocks
     * type; going to null only clears.
     */
    internal fun notifyLevel2Changed(level2: VisionObject?) {
        val level2id = dataModel.nc2
        dataModel.nc2 = level2?.columnId
        if (level2id == dataModel.nc2) return // Nothing to do

        dataModel.nc3 = null
        reset(typeNcView)
        if (level2 == null) return

        groupView.bind(DenominationObjectFormatter(), level2)
        typeNcView.isEditable = true
    }

    /**
     * There is no change check: level 3 has no dependants, so it always writes the id and rebinds.
     */
    internal fun notifyLevel3Changed(level3: VisionObject?) {
        dataModel.nc3 = level3?.columnId
        typeNcView.bind(DenominationObjectFormatter(), level3)
    }

    /**
     * Used whenever a parent level changes, so a stale child value can neither be shown nor
     * edited.
     */
    private fun reset(view: InputTextFormComponentView) {
        view.run {
            bind("")
            isEditable = false
        }
    }
    /**
     * The group and type dialogs ignore taps while their view is non-editable, and they query with
     * the parent id currently held in the model, falling back to empty text.
     */
    private fun attachListeners() {
        registryView.setOnClickListener {
            ListDialogFragment()
                .withSelectedItem(registryItem)
                .withSource { dataSource.getLevel1() }
                .onItemSelected {
                    registryItem = it
                    notifyLevel1Changed(registryItem)
                }.show(this)
        }
        groupView.setOnClickListener {
            if (!groupView.isEditable) return@setOnClickListener
            ListDialogFragment()
                .withSelectedItem(groupItem)
                .withSource { dataSource.getLevel2ByLevel1(dataModel.nc1 ?: "") }
                .onItemSelected {
                    groupItem = it // Record for restoring purposes
                    notifyLevel2Changed(groupItem)
                }.show(this)
        }
        typeNcView.setOnClickListener {
            if (!typeNcView.isEditable) return@setOnClickListener
            ListDialogFragment()
                .withSelectedItem(typeNcItem)
                .withSource { dataSource.getLevel3(dataModel.nc2 ?: "") }
                .onItemSelected {
                    typeNcItem = it // Record for restoring purposes
                    notifyLevel3Changed(typeNcItem)
                }.show(this)
        }
    }

    /**
     * Cancelled results and results without data are ignored. Codes 1–3 come from the media
     * listener and 10–40 from the companion, so the branches cannot overlap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when {
            requestCode == 1 || requestCode == 2 -> { // Photo or video
                data.log()
                handleResult(data)
            }
            requestCode == 3 -> { // Gallery
                data.log()
                handleResult(data, copy = true)
            }
            requestCode == REQUEST_VOICE_DESCRIPTION -> {
                descriptionView.setContentText(
                    VoiceRecognitionHandler().onActivityResult(
                        data
                    )
                )
            }
            requestCode == REQUEST_VOICE_MANAGE -> {
                manageView.setContentText(
                    VoiceRecognitionHandler().onActivityResult(
                        data
                    )
                )
            }
            requestCode == REQUEST_VOICE_ANALYTICS -> {
                analyticsView.setContentText(
                    VoiceRecognitionHandler().onActivityResult(
                        data
                    )
                )
            }
            requestCode == REQUEST_EXECUTION_DATE -> {
                // A missing date extra becomes the current time, while a missing treatment or
                // observations extra stores null over the previous value.
                val date = data.getLongExtra("es.elvano.mediambiente.generica.applications.a24.ui.PARAM_DATE", System.currentTimeMillis())
                val treatment = data.getStringExtra("es.elvano.mediambiente.generica.applications.a24.ui.PARAM_TREATMENT")
                val observations = data.getStringExtra("es.elvano.mediambiente.generica.applications.a24.ui.PARAM_OBSERVATIONS")
                dataModel.executionDate = date
                dataModel.treatment = treatment
                dataModel.observations = observations
            }
        }
    }

    /**
     * The path comes from the "url" extra. Gallery files are first copied into cacheDir under
     * their last path segment, overwriting any file with that name, so later deletes remove the
     * copy. Videos are bound as they are; other media are scaled on the IO dispatcher before
     * binding on the main thread.
     */
    private fun handleResult(data: Intent, copy: Boolean = false) {
        var absolutePath = data.getStringExtra("url")
        if (copy) {
            val targetFile = File(cacheDir, absolutePath?.split("/")?.last())
            val sourceFile = File(absolutePath)
            absolutePath = sourceFile.copyTo(targetFile, overwrite = true).absolutePath
        }
        launch {
            val media = MediaItem(absolutePath).run {
                if (isVideo()) this else withContext(Dispatchers.IO) {
                    scale(absolutePath)
                }
            }
            documentsView.bind(media)
        }
    }

    /**
     * Dumping first makes unsubmitted text and documents survive recreation along with the picker
     * ids.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dumpViews() // copy the view values into the model
        outState.putParcelable(STATE_FORM, dataModel)
    }

    /**
     * Runs after onCreate and reads the same bundle again, replacing the model onCreate restored;
     * the cached selection objects are not rebuilt here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        dataModel = savedInstanceState.getParcelable(STATE_FORM)!!
    }

    /**
     * The positive button only closes the dialog and keeps the form; the negative one closes it
     * and calls the default back handling, which leaves without saving.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.android_salir_sin_guardar)
            .setPositiveButton(R.string.android_continuar) { dialog, button -> dialog.dismiss() }
            .setNegativeButton(R.string.android_salir) { dialog, button -> dialog.dismiss(); super.onBackPressed() }.show()
    }

    /**
     * The request codes are chosen apart from the media codes 1–3 used by
     * onActionSelectedListener.
     */
    companion object {

        private const val TAG = "NoConformidadesActivity"

        private const val STATE_FORM = "state_form"

        private const val REQUEST_VOICE_DESCRIPTION = 10

        private const val REQUEST_EXECUTION_DATE = 20

        private const val REQUEST_VOICE_MANAGE = 30

        private const val REQUEST_VOICE_ANALYTICS = 40

        private const val PARAM_ITEM = "es.elvano.mediambiente.generica.applications.a24.ui.PARAM_ITEM"

        /**
         * Leaving editId at -1 opens the form for a new record; any other value is loaded by
         * onCreate as a stored id.
         */
        fun getInvokerIntent(context: Context, editId: Int = -1): Intent {
            return Intent(context, NoConformidadesActivity::class.java)
                .putExtra(PARAM_ITEM, editId)
        }
    }

    /**
     * Adapts a nullable VisionObject to ItemView: null gives an empty id and description, and the
     * icon is always empty.
     */
    class VisionObjectItemView(val visionObject: VisionObject?): ItemView {
        override fun id(): String {
            return visionObject?.columnId ?: ""
        }

        override fun description(): String {
            return visionObject?.denomination ?: ""
        }

        override fun icon(): String {
            return ""
        }

    }
}
