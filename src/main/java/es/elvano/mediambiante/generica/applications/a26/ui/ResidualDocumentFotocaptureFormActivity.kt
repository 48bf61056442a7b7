/*
 * Collects an order number, a vehicle chosen from a list and one captured or picked photo or
 * video, then uploads them as a residual document. A vehicle selection and a passing validation
 * write into the shared residualDocumentData model, which the action bar submit handler then sends
 * on an IO thread. Capture goes through PhotoVideoActivity, and onActivityResult scales the
 * returned file before binding it to the documents view. All coroutines run in this activity's
 * scope, so cancelling the job in onDestroy stops pending scaling or upload work.
 */
package es.elvano.mediambiante.generica.applications.a26.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.example.admincliente.biblsinterface.Utils.RowItem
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
import es.elvano.mediambiante.generica.applications.a26.data.ResidualDocumentsFotocaptureFormReporter
import es.elvano.mediambiante.generica.applications.a26.data.UploadResidualDocumentResult
import es.elvano.mediambiante.generica.applications.ui.component.form.showDeleteDialog
import es.elvano.mediambiante.generica.applications.ui.component.image.scale
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

import kotlin.coroutines.CoroutineContext

class ResidualDocumentFotocaptureFormActivity : AppCompatActivity(),
    OnActionSelectedListener, CoroutineScope {
    private lateinit var inputTextVehicleView: InputTextFormComponentView
    private lateinit var inputTextOrderView: InputTextFormComponentView
    private lateinit var documentsView: SingleFileFormComponentView
    private lateinit var dateView: InputTextFormComponentView
    /**
     * Parent of every coroutine started with launch here; cancelled in onDestroy so no callback
     * touches views after the activity is gone.
     */
    private val job = Job()
    /**
     * Main dispatcher means launch bodies resume on the UI thread, and the blocking work is moved
     * off it with withContext(Dispatchers.IO).
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    /**
     * Built lazily on first submit, reading the server from preferences at that moment rather than
     * at activity creation.
     */
    private val residualDocumentsFotocaptureFormReporter: ResidualDocumentsFotocaptureFormReporter by lazy {
        ResidualDocumentsFotocaptureFormReporter(
            baseUrlForServer(
                PreferencesAppContext().server()
            )
        )
    }

    private val progressDialog by lazy {
        ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.android_guardando))
        }
    }

    /**
     * Filled in piecemeal: vehicle by the list dialog, documentId and mediaItem by
     * checkEmptyFields, and sent as a whole on submit.
     */
    private val residualDocumentData = ResidualDocumentDataModel()

    /**
     * Must run after setContentView, otherwise findViewById returns no views and the lateinit
     * fields stay unusable.
     */
    private fun iniciamosComponentes() {
        documentsView = findViewById(R.id.documentsView)
        inputTextOrderView = findViewById(R.id.inputTextOrder)
        inputTextVehicleView = findViewById(R.id.inputTextVehicle)
        dateView = findViewById(R.id.date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_residual_documents_form)
        initActionBar(R.string.android_app_edit_albaran, 20310)
        iniciamosComponentes()

        // Submit order: validate and fill the model, refuse when offline, show the spinner, send
        // on IO, then dismiss and react on the main thread.
        enableActionBarSubmit {
            if (checkEmptyFields()) {
                if (!this.isInternetAvailable()) {
                    showToast(R.string.android_necesario_internet)
                    return@enableActionBarSubmit
                }
                progressDialog.show()
                launch {
                    val result = withContext(Dispatchers.IO) {
                        residualDocumentsFotocaptureFormReporter.send(residualDocumentData)
                    }
                    progressDialog.dismiss()
                    handleResponseResult(result)
                }
            }
        }

        attachListeners()
        documentsView.setActionListener(this)
        // The date field only displays today's date; it is not copied into residualDocumentData.
        setCurrentDate()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops in-flight scaling or upload coroutines from
        // binding views or showing dialogs on a dead activity.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Checks every field without stopping at the first failure, so each invalid field shows its
     * error together; as a side effect it stores the parsed order and the media into the model.
     */
    private fun checkEmptyFields(): Boolean {
        var allRequiredFieldsFilled = true

        if (inputTextOrderView.text.isEmpty()) {
            inputTextOrderView.showError(2000L)
            allRequiredFieldsFilled = false
        } else {
            try {
                // A non-numeric order such as "12a" throws NumberFormatException and is treated
                // like an empty field.
                residualDocumentData.documentId = inputTextOrderView.text.toInt()
            } catch (nfe: NumberFormatException) {
                inputTextOrderView.showError(2000L)
                allRequiredFieldsFilled = false
            }
        }
        // Only the displayed text is checked; the model's vehicle is set solely when an item is
        // picked in the list dialog.
        if (inputTextVehicleView.text.isEmpty()) {
            inputTextVehicleView.showError(2000L)
            allRequiredFieldsFilled = false
        }
        if (documentsView.media == null) {
            documentsView.showError(2000L)
            allRequiredFieldsFilled = false
        } else {
            residualDocumentData.mediaItem = documentsView.media
        }
        return allRequiredFieldsFilled
    }

    override fun onActionSelected(action: Int) {
        // The request code doubles as the capture mode passed to PhotoVideoActivity
        val requestCode = when (action) {
            InputFileFormComponentView.INPUT_TAKE_PHOTO -> 1
            InputFileFormComponentView.INPUT_TAKE_VIDEO -> 2
            InputFileFormComponentView.INPUT_PICK_GALLERY -> 3
            else -> 0
        }
        // Unknown actions map to 0 and start nothing.
        if (requestCode != 0) {
            startActivityForResult(
                PhotoVideoActivity.getInvoker(
                    this,
                    "",
                    true,
                    true,
                    requestCode,
                    true
                ), requestCode
            )
        }
    }

    /**
     * After the user confirms, the view is unbound first and then the file on disk is deleted, so
     * the form no longer references a missing file.
     */
    override fun onDeleteClicked(position: Int, mediaItem: MediaItem?) {
        mediaItem?.apply {
            showDeleteDialog(this@ResidualDocumentFotocaptureFormActivity, this) {
                documentsView.bind(null)
                this.asFile().delete()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled captures or results without an intent are ignored, leaving the current media
        // unchanged.
        if (resultCode == RESULT_OK && intent != null) {
            when (requestCode) {
                1, 2 -> {
                    logInfo(ResidualDocumentsFormActivity.TAG, "From camera")
                    intent.log()
                    handleResult(intent)
                }
                3, 4 -> {
                    logInfo(ResidualDocumentsFormActivity.TAG, "From Gallery")
                    handleResult(intent, true)
                    intent.log()
                }
            }
        }
    }

    /**
     * Reads the file path from the "url" extra; a camera result is scaled in place, while a
     * gallery pick is copied first.
     */
    private fun handleResult(intent: Intent, isGallery: Boolean = false) {
        var url = intent.getStringExtra("url")
        if (isGallery) {
            // Gallery picks are copied into the cache dir before being scaled
            val file = File(cacheDir, url?.split("/")?.last())
            url = File(url).copyTo(file, true).absolutePath
        }
        // Scaling runs on IO and binding back on the main thread, so large images do not block the
        // UI.
        launch {
            val item = withContext(Dispatchers.IO) {
                scale(url)
            }
            documentsView.bind(item)
        }
    }

    /**
     * Tapping the vehicle field opens a list of vehicles from the local database, sorted ascending
     * by the mat_veh column.
     */
    private fun attachListeners() {
        inputTextVehicleView.apply {
            setOnClickListener {
                val listDialog = ListDialogFragment()
                val orders =
                    Database.getPRDVEHRowItemUse("${PrdvehT.f.mat_veh.name} ASC", this@ResidualDocumentFotocaptureFormActivity)
                        .toMutableList()
                listDialog
                    .withSource(
                        orders
                    )
                    .onItemSelected {
                        // A null selection leaves both the field and the model untouched;
                        // otherwise the model takes the field's text after binding.
                        it?.run {
                            inputTextVehicleView.bind(parseRowItemToListItem(this))
                            residualDocumentData.vehicle = inputTextVehicleView.text
                        }
                    }
                    .show(this@ResidualDocumentFotocaptureFormActivity)
            }
        }
    }

    /**
     * Maps title, iconFileName and desc into a ListItem, with an empty first argument.
     */
    fun parseRowItemToListItem(rowItem: RowItem): ListItem =
        ListItem("", rowItem.title, rowItem.iconFileName, rowItem.desc)

    private fun setCurrentDate() {
        val now = DateTime(System.currentTimeMillis())
        // Pattern gives a two-digit day, abbreviated month name and four-digit year, in the
        // device's default locale.
        val renderDate = now.toString("dd/MMM/yyyy")

        dateView.setContentText(
            renderDate
        )
    }

    /**
     * Only the three listed result types give feedback; any other result is silently ignored and
     * the form stays open.
     */
    internal fun handleResponseResult(result: UploadResidualDocumentResult) {
        when (result) {
            is UploadResidualDocumentResult.SuccessResult -> {
                Utils.mostrarToastTodoOK(this)
                // On success a fresh instance of this activity is started and the current one
                // finished, giving the user an empty form for the next document.
                startActivity(Companion.getIntent(this, null))
                finish()
            }
            is UploadResidualDocumentResult.OrderNotFound -> {
                // Shows the error text returned with the result, unlike the server error branch,
                // which shows a fixed message.
                AlertDialog.Builder(this)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(result.error)
                    .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is UploadResidualDocumentResult.ServerError -> {
                // The server message is logged as an exception but not shown to the user.
                logException(Exception(result.message))
                AlertDialog.Builder(this)
                    .setTitle(R.string.android_server_error_try_later)
                    .setMessage(R.string.android_error_al_enviar)
                    .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            else -> {
            }
        }
    }

    companion object {
        val TAG = ResidualDocumentFotocaptureFormActivity::class.java.simpleName

        @JvmStatic
        fun getIntent(context: Context, hashMap: HashMap<String, String>?): Intent {
            return Intent(context, ResidualDocumentFotocaptureFormActivity::class.java)
        }
    }
}
