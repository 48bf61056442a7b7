/*
 * Runs a form that collects a turno/agent, a vehicle, a waste type, an hour, two weights, an
 * optional order number and one captured or picked media file, then uploads them as one
 * ResidualDocumentDataModel. getSavedData copies ids from the launching intent into
 * residualDocumentData, and bindPreviousData shows them again in the views. The list pickers and
 * the time picker write into that same model as the user chooses. On submit, checkEmptyFields
 * validates the views and copies the remaining values in, and the reporter sends the model on the
 * IO dispatcher behind a spinner. A success relaunches this activity with the three ids so the
 * next entry starts prefilled.
 */
package es.elvano.mediambiante.generica.applications.a26.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.PrdgreT
import com.example.admincliente.biblsinterface.tables.PrdresT
import com.example.admincliente.biblsinterface.tables.PrdvehT

import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.ComponentView.SingleFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.PhotoVideoActivity
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.baseUrlForServer
import es.elvano.mediambiante.generica.Utils.extensions.enableActionBarSubmit
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.Utils.extensions.log
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.a24.ui.ListItem
import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentDataModel
import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentsFormReporter
import es.elvano.mediambiante.generica.applications.a26.data.UploadResidualDocumentResult
import es.elvano.mediambiante.generica.applications.ui.component.form.showDeleteDialog
import es.elvano.mediambiante.generica.applications.ui.component.image.scale
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import java.io.File
import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Serves as its own file-action listener for documentsView and as the coroutine scope for every
 * launch block, so all of them are children of job.
 */
class ResidualDocumentsFormActivity : AppCompatActivity(), OnActionSelectedListener, CoroutineScope {

    /**
     * Its media stays null until a file is bound: checkEmptyFields requires it, and
     * onDeleteClicked clears it with bind(null).
     */
    private lateinit var documentsView : SingleFileFormComponentView
    private lateinit var turnoView: InputTextFormComponentView
    private lateinit var inputTextVehicleView: InputTextFormComponentView
    private lateinit var inputTextResidualView: InputTextFormComponentView
    private lateinit var inputTextHourView: InputTextFormComponentView
    private lateinit var inputTextBruteView: InputTextFormComponentView
    private lateinit var inputTextTareView: InputTextFormComponentView
    private lateinit var inputTextOrder: InputTextFormComponentView
    private lateinit var dateView: InputTextFormComponentView

    private val job = Job()
    /**
     * Launch blocks resume on Main so they can touch views directly. Cancelling job in onDestroy
     * stops them at the withContext return, so a late result is not delivered to a destroyed
     * activity.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    /**
     * Lazy, so the server preference is read when the first send happens rather than at activity
     * creation.
     */
    internal val residualDocumentsFormReporter: ResidualDocumentsFormReporter by lazy {
        val baseUrl = baseUrlForServer(PreferencesAppContext().server())
        ResidualDocumentsFormReporter(baseUrl)
    }

    /**
     * Created on the first submit that passes validation and has connectivity, then reused for
     * later attempts.
     */
    internal val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.android_guardando))
        }
    }

    /**
     * Shared state for the whole screen: filled from the intent, from picker selections and from
     * checkEmptyFields, then sent whole by the reporter.
     */
    val residualDocumentData = ResidualDocumentDataModel()

    /**
     * Must run after setContentView and before anything touches the lateinit views, or those
     * accesses throw.
     */
    private fun iniciamosComponentes() {
        documentsView = findViewById(R.id.documentsView)
        turnoView = findViewById(R.id.turno)
        inputTextVehicleView = findViewById(R.id.inputTextVehicle)
        inputTextResidualView = findViewById(R.id.inputTextResidual)
        inputTextHourView = findViewById(R.id.inputTextHour)
        inputTextBruteView = findViewById(R.id.inputTextBrute)
        inputTextTareView = findViewById(R.id.inputTextTare)
        inputTextOrder = findViewById(R.id.inputTextOrder)
        dateView = findViewById(R.id.date)
    }

    /**
     * The order matters: views are looked up first, getSavedData must fill the model before
     * bindPreviousData reads it, and the listener is registered before any file action can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_residual_documents_form)
        initActionBar(R.string.android_app_albaran, 20310)

        iniciamosComponentes()
        getSavedData()

        // A submit proceeds only if validation passes and connectivity is present; otherwise it
        // shows field errors or a toast and sends nothing.
        enableActionBarSubmit {
            if (checkEmptyFields()) {
                if (!isInternetAvailable()) {
                    showToast(R.string.android_necesario_internet)
                } else {
                    progressDialog.show()
                    // The blocking send runs on IO. The spinner is dismissed before the result is
                    // handled, so it is gone before a success path finishes the activity.
                    launch {
                        val result = withContext(Dispatchers.IO) {
                            residualDocumentsFormReporter.send(residualDocumentData)
                        }
                        progressDialog.dismiss()
                        handleResponseResult(result)
                    }
                }
            }
        }

        attachListeners()
        documentsView.setActionListener(this)
        setCurrentDate()
        bindPreviousData()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * A missing extra becomes an empty string, which bindPreviousData treats as nothing to
     * display.
     */
    private fun getSavedData() {
        residualDocumentData.apply {
            agentId = intent.getStringExtra(AGENT_ID) ?: ""
            vehicle = intent.getStringExtra(VEHICLE_ID) ?: ""
            residualId = intent.getStringExtra(WASTE_ID) ?: ""
        }
    }

    /**
     * Any other action maps to 0 and starts nothing. The same code goes both into the invoker and
     * into startActivityForResult, so onActivityResult can tell the source apart.
     */
    override fun onActionSelected(action: Int) {
        // Request codes: 1 photo, 2 video, 3 gallery
        val requestCode = when(action) {
            InputFileFormComponentView.INPUT_TAKE_PHOTO -> 1
            InputFileFormComponentView.INPUT_TAKE_VIDEO -> 2
            InputFileFormComponentView.INPUT_PICK_GALLERY -> 3
            else -> 0
        }
        if(requestCode != 0) {
            startActivityForResult(
                    PhotoVideoActivity.getInvoker(
                            this,
                            "",
                            true,
                            true,
                            requestCode,
                            true
                    ), requestCode)
        }
    }

    /**
     * A null item is ignored. The file is deleted only after the user confirms in the dialog, and
     * the view is unbound first.
     */
    override fun onDeleteClicked(position: Int, item: MediaItem?) {
        item?.let { selected ->
            showDeleteDialog(this@ResidualDocumentsFormActivity, selected) {
                documentsView.bind(null)
                selected.asFile().delete()
            }
        }
    }

    /**
     * Results that are not RESULT_OK or that carry no data are dropped. Camera codes use the
     * returned path as is, while gallery codes copy the file first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1, 2 -> {
                    logInfo(TAG, "From camera")
                    data.log()
                    handleResult(data)
                }

                3, 4 -> {
                    logInfo(TAG, "From Gallery")
                    handleResult(data, true)
                    data.log()
                }

                else -> {
                }
            }
        }
    }

    /**
     * With copy set, the file at the "url" extra is copied into cacheDir under its last path
     * segment, overwriting any earlier copy. For example, ".../DCIM/a.jpg" becomes cacheDir/a.jpg.
     * Scaling then runs on IO, and the resulting item is bound on Main.
     */
    private fun handleResult(it: Intent, copy: Boolean = false) {
        var url = it.getStringExtra("url")
        if (copy) {
            val cacheFile = File(this@ResidualDocumentsFormActivity.cacheDir, url?.split("/")?.last())
            url = File(url).copyTo(cacheFile, true).absolutePath
        }

        launch {
            val item = withContext(Dispatchers.IO) {
                scale(url)
            }
            documentsView.bind(item)
        }
    }

    /**
     * Each of the three list fields opens a ListDialogFragment over rows read from Database,
     * sorted ascending by one column. The database is re-queried every time the field is tapped. A
     * null selection changes nothing.
     */
    private fun attachListeners() {
        turnoView.setOnClickListener {
            ListDialogFragment().let {
                val prdgre = Database.getPRDGRE(PrdgreT.PrdgreColumnas.den_gre.name + " ASC", this@ResidualDocumentsFormActivity)
                it.withSource(prdgre.toMutableList())
                        .onItemSelected {
                            it?.let {
                                turnoView.bind(parseRowItemToListItem(it))
                                // The agent id stored in the model is the row's
                                // objetoAsociadoString, not the displayed title.
                                residualDocumentData.agentId = it.objetoAsociadoString
                            }
                        }
                        .show(this@ResidualDocumentsFormActivity)
            }
        }

        inputTextVehicleView.setOnClickListener {
            ListDialogFragment().let {
                val prdvehRowItemUse = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name + " ASC", this@ResidualDocumentsFormActivity)
                it.withSource(prdvehRowItemUse.toMutableList())
                        .onItemSelected {
                            it?.let {
                                inputTextVehicleView.bind(parseRowItemToListItem(it))
                                // The vehicle is taken from the view's text after binding, whereas
                                // agent and residual take the row's objetoAsociadoString.
                                residualDocumentData.vehicle = inputTextVehicleView.text
                            }
                        }
                        .show(this@ResidualDocumentsFormActivity)
            }
        }

        inputTextResidualView.setOnClickListener {
            // Unlike the other two pickers, the waste list is shown in grid mode.
            ListDialogFragment().setType(ListDialogFragment.TYPE_GRID).let {
                val prdres = Database.getPRDRES(PrdresT.Columns.den_res.name + " ASC", this@ResidualDocumentsFormActivity)
                it.withSource(prdres.toMutableList())
                        .onItemSelected {
                            it?.let {
                                inputTextResidualView.bind(parseRowItemToListItem(it))
                                residualDocumentData.residualId = it.objetoAsociadoString
                            }
                        }
                        .show(this@ResidualDocumentsFormActivity)
            }
        }

        inputTextHourView.setOnClickListener {
            // The time-only picker opens at the current time.
            DateTimePickerDialog.newInstance(DateTimePickerDialog.MODE_TIME_PICKER, System.currentTimeMillis())
                    .setOnDateTimeSelectedListener(object : DateTimePickerDialog.OnDateTimeSelected {
                        override fun onNewDateSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
                            // Only the minute is zero-padded. For example, hour 9 and minute 5
                            // give "9:05", and hour 14 and minute 30 give "14:30".
                            val newText = if(minute > 9) minute.toString() else "0$minute"
                            val text = "$hour:$newText"
                            inputTextHourView.setContentText(text)

                            // The model date becomes today at the chosen hour and minute. Seconds
                            // and milliseconds are kept from the current time.
                            val dateTime = DateTime(System.currentTimeMillis()).withHourOfDay(hour).withMinuteOfHour(minute)
                            residualDocumentData.date = dateTime
                        }

                        // Clearing empties only the text and leaves residualDocumentData.date as
                        // it was. Validation then flags the hour field because its text is empty.
                        override fun onClearSelected() {
                            inputTextHourView.setContentText("")
                        }
                    })
                    .show(supportFragmentManager, ResidualDocumentsFormActivity::class.java.simpleName)
        }
    }

    /**
     * Every check runs before the method returns, so all missing fields show their error for 2000
     * ms at once. As a side effect, the method copies the brute weight, order number and media
     * into the model, which must happen before the send.
     */
    private fun checkEmptyFields(): Boolean {
        var noError = true
        if (turnoView.text.isEmpty()) {
            turnoView.showError(2000L)
            noError = false
        }
        if (inputTextVehicleView.text.isEmpty()) {
            inputTextVehicleView.showError(2000L)
            noError = false
        }
        if (inputTextResidualView.text.isEmpty()) {
            inputTextResidualView.showError(2000L)
            noError = false
        }
        if (inputTextBruteView.text.isEmpty()) {
            inputTextBruteView.showError(2000L)
            noError = false
        } else {
            residualDocumentData.brute = inputTextBruteView.text.toDouble()
        }
        if (inputTextTareView.text.isEmpty()) {
            inputTextTareView.showError(2000L)
            noError = false
        } else {
            residualDocumentData.net = inputTextTareView.text.toDouble()
        }
        if (inputTextHourView.text.isEmpty()) {
            inputTextHourView.showError(2000L)
            noError = false
        }
        // The order number is optional. It is never flagged, and it is copied only when text is
        // present.
        if (!inputTextOrder.text.isEmpty()) {
            residualDocumentData.documentId = inputTextOrder.text.toInt()
        }
        // The media file is required. Without a bound file the upload is blocked.
        if (documentsView.media == null) {
            documentsView.showError(2000L)
            noError = false
        } else {
            residualDocumentData.mediaItem = documentsView.media
        }
        // The tare must be strictly below the brute weight. Brute 1200 and tare 1200 flag both
        // fields and return false immediately, while brute 1500 and tare 300 pass this check.
        if (inputTextBruteView.text.isNotEmpty() && inputTextTareView.text.isNotEmpty()) {
            val tare = inputTextTareView.text.toDouble()
            val brute = inputTextBruteView.text.toDouble()
            if (tare >= brute) {
                inputTextTareView.showError(2000L)
                inputTextBruteView.showError(2000L)
                return false
            }
        }
        return noError
    }

    /**
     * The row's title, icon file name and description are carried over, and the first ListItem
     * argument is left empty.
     */
    fun parseRowItemToListItem(rowItem: RowItem): ListItem {
        return ListItem("", rowItem.title, rowItem.iconFileName, rowItem.desc)
    }

    /**
     * Display only: shows today as two-digit day, abbreviated month name and four-digit year. The
     * model's date is set by the time picker instead.
     */
    private fun setCurrentDate() {
        val text = DateTime(System.currentTimeMillis()).toString("dd/MMM/yyyy")
        dateView.setContentText(text)
    }

    /**
     * Success shows the OK toast, starts a fresh form carrying the agent, vehicle and waste ids,
     * and finishes this instance. A ServerError is logged as an exception and then shown in a
     * dialog. OrderNotFound only shows a dialog. In both error cases the form stays open for
     * another try.
     */
    internal fun handleResponseResult(result: UploadResidualDocumentResult) {
        when (result) {
            is UploadResidualDocumentResult.SuccessResult -> {
                Utils.mostrarToastTodoOK(this)
                val nextIntent = getIntent(this@ResidualDocumentsFormActivity, generateExtras(residualDocumentData))
                startActivity(nextIntent)
                finish()
            }
            is UploadResidualDocumentResult.ServerError -> {
                logException(Exception(result.message))
                AlertDialog.Builder(this@ResidualDocumentsFormActivity)
                    .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
            is UploadResidualDocumentResult.OrderNotFound -> {
                AlertDialog.Builder(this@ResidualDocumentsFormActivity)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_a25_error_orden_no_existe)
                        .setPositiveButton(R.string.android_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }

    /**
     * Only these three ids carry over to the next form. Weights, hour, order number and media
     * start empty there.
     */
    private fun generateExtras(model: ResidualDocumentDataModel) = hashMapOf(
            AGENT_ID to model.agentId,
            VEHICLE_ID to model.vehicle,
            WASTE_ID to model.residualId
    )

    /**
     * Only non-empty ids are looked up, so an intent without extras leaves all three fields blank.
     */
    private fun bindPreviousData() {
        with(residualDocumentData) {
            if (agentId.isNotEmpty()) { bindAgent(agentId)}
            if (vehicle.isNotEmpty()) { bindVehicle(vehicle)}
            if (residualId.isNotEmpty()) { bindWaste(residualId)}
        }
    }

    /**
     * Scans every row in order and binds the first row whose objetoAsociadoString equals the id.
     * If no row matches, the field stays empty.
     */
    private fun bindAgent(id: String) {
        val prdgre = Database.getPRDGRE(PrdgreT.PrdgreColumnas.den_gre.name + " ASC", this@ResidualDocumentsFormActivity)
        for(s in prdgre.toMutableList()) {
            if (s.objetoAsociadoString == id) {
                turnoView.bind(parseRowItemToListItem(s))
                break
            }
        }
    }

    /**
     * Matches the stored vehicle value against each row's objetoAsociadoString and binds the first
     * hit.
     */
    private fun bindVehicle(id:String) {
        val prdvehRowItemUse = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name + " ASC", this@ResidualDocumentsFormActivity)
        for(s in prdvehRowItemUse.toMutableList()) {
            if (s.objetoAsociadoString == id) {
                inputTextVehicleView.bind(parseRowItemToListItem(s))
                break
            }
        }
    }

    /**
     * Works like bindAgent, but over the waste rows and into inputTextResidualView.
     */
    private fun bindWaste(id: String) {
        val prdres = Database.getPRDRES(PrdresT.Columns.den_res.name + " ASC", this@ResidualDocumentsFormActivity)
        for(s in prdres.toMutableList()) {
            if (s.objetoAsociadoString == id) {
                inputTextResidualView.bind(parseRowItemToListItem(s))
                break
            }
        }
    }

    companion object {
        val TAG = ResidualDocumentsFormActivity::class.java.simpleName

        /**
         * These keys are shared by getSavedData, generateExtras and getIntent, so all three must
         * use the same values.
         */
        val AGENT_ID = "AGENT"
        val VEHICLE_ID = "VEHICLE"
        val WASTE_ID = "WASTE"

        @JvmStatic
        fun getIntent(context: Context, extras: HashMap<String, String>?): Intent {
            return Intent(context, ResidualDocumentsFormActivity::class.java).apply {
                extras?.let {
                    it.forEach {
                        putExtra(it.key, it.value)
                    }
                }
            }
        }
    }

}
