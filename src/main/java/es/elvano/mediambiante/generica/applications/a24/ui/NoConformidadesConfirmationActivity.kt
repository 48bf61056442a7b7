/*
 * Screen for confirming the execution of a non-conformity record. On first creation it loads the
 * record by id from A24Datasource on the IO dispatcher and fills the execution date, treatment and
 * observations fields. The user can dictate text through speech recognition and attach photos,
 * videos or gallery files through PhotoVideoActivity. Submitting opens a read-only review dialog;
 * confirming it saves an updated copy, starts an upload sync, shows a toast and finishes. All
 * coroutines share one Job that onDestroy cancels, and the edited state survives recreation
 * through the bundle keys in the companion object.
 */
package es.elvano.mediambiante.generica.applications.a24.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.admincliente.biblsinterface.BiblSInterface
import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.PhotoVideoActivity
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.enableActionBarSubmit
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.applications.a24.PantallaFormNoConformidades
import es.elvano.mediambiante.generica.applications.a24.data.A24Datasource
import es.elvano.mediambiante.generica.applications.ui.component.files.FileFieldReviewView
import es.elvano.mediambiante.generica.applications.ui.component.form.showDeleteDialog
import es.elvano.mediambiante.generica.applications.ui.component.form.showDialogDeleteVideo
import es.elvano.mediambiante.generica.applications.ui.component.image.scale
import es.elvano.mediambiante.generica.applications.ui.component.text.TextFieldReviewView
import es.elvano.mediambiante.generica.applications.voice.VoiceRecognitionHandler
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem
import org.joda.time.DateTime
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoConformidadesConfirmationActivity : AppCompatActivity(), CoroutineScope {


    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops pending loads and
     * saves from touching views of a destroyed activity.
     */
    private val job = Job()
    /**
     * Stays -1 when the intent carries no PARAM_ID extra.
     */
    internal var id: Int = -1
    /**
     * Execution time in epoch milliseconds; it stays 0 until loadItem or onRestoreInstanceState
     * sets it.
     */
    internal var date: Long = 0
    private val executionDateView: InputTextFormComponentView by lazy {
        findViewById<InputTextFormComponentView>(R.id.execution_date) }
    internal val treatmentView: InputTextFormComponentView by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.treatment) }
    internal val observationsView: InputTextFormComponentView by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.observations) }
    internal val documentsView: InputFileFormComponentView by lazy { findViewById<InputFileFormComponentView>(
        R.id.documents) }
    private val appContext: AppContext by lazy { MyApp.getAppContext() }
    internal val dataSource: A24Datasource by lazy { A24Datasource() }

    /**
     * Launched coroutines run on the main thread; blocking datasource work is moved off it with
     * withContext(Dispatchers.IO).
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Documents are stored only as url strings, and onRestoreInstanceState rebuilds each one with
     * MediaItem(url), so no other MediaItem state is carried over.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ID, id)
        outState.putLong(STATE_EXECUTION_DATE, date)
        outState.putString(STATE_TREATMENT, treatmentView.text)
        outState.putString(STATE_OBSERVATIONS, observationsView.text)
        val uris = documentsView.getMediaItems().map { it.url }.toTypedArray()
        outState.putStringArray(STATE_DOCUMENTS, uris)
    }

    companion object {

        private const val PARAM_ID = "es.elvano.mediambiente.generica.applications.a24.ui.PARAM_ID"

        const val PARAM_DATE = "es.elvano.mediambiente.generica.applications.a24.ui.PARAM_DATE"
        private const val STATE_ID = "state_id"
        private const val STATE_EXECUTION_DATE = "state_execution"
        private const val STATE_TREATMENT = "state_treatment"
        private const val STATE_OBSERVATIONS = "state_observations"
        private const val STATE_DOCUMENTS = "state_documents"

        /**
         * id has no default, so callers must always pass it; because it follows defaulted
         * parameters, it has to be passed by name whenever the others are left out.
         */
        fun getInvokerIntent(context: Context,
                             date: Long = 0,
                             treatment: String = "",
                             observations: String = "",
                             id: Int): Intent {
            return Intent(context, NoConformidadesConfirmationActivity::class.java)
                    .putExtra(PARAM_ID, id)
                    .putExtra(PARAM_DATE, date)
                    .putExtra(PARAM_TREATMENT, treatment)
                    .putExtra(PARAM_OBSERVATIONS, observations)
        }

        const val PARAM_TREATMENT = "es.elvano.mediambiente.generica.applications.a24.ui.PARAM_TREATMENT"

        const val PARAM_OBSERVATIONS = "es.elvano.mediambiente.generica.applications.a24.ui.PARAM_OBSERVATIONS"

        /**
         * The two voice request codes (10 and 20) differ from the media request codes 1 to 3,
         * which lets onActivityResult tell the results apart.
         */
        private const val REQUEST_CODE_TREATMENT = 10

        private const val REQUEST_CODE_OBSERVATIONS = 20


    }

    /**
     * Listeners are wired before any data arrives. On recreation the record is not reloaded, so
     * the user's unsaved edits restored by onRestoreInstanceState are not overwritten with stored
     * values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_conformidades_confirmation)
        initializeViews()
        if (savedInstanceState == null) {
            id = intent.getIntExtra(PARAM_ID, -1)
            loadItem(id)
        }

        initActionBar(R.string.android_no_conformidades_ejecucion_no_conformidad, 20306)
        // Submit never saves directly; save only runs after the user answers yes in the review
        // dialog.
        enableActionBarSubmit { askConfirmation { save() } }
    }
    /**
     * If the datasource returns null, nothing is bound and date keeps its current value.
     */
    private fun loadItem(id: Int) {
        launch {
            val item = withContext(Dispatchers.IO) {
                dataSource.get(id.toString())
            }
            item?.let {
                // A stored execution date of 0 is replaced with the current time. The change
                // exists only in memory until save copies the date field into the record.
                if (it.executionDate == 0L) {
                    it.executionDate = System.currentTimeMillis()
                }
                date = it.executionDate
                renderDate(it.executionDate)
                observationsView.bind(it.observations ?: "")
                treatmentView.bind(it.treatment ?: "")
            }
        }
    }

    /**
     * Builds the review dialog from the current field values and attached media, so it always
     * shows exactly what save will write.
     */
    private fun askConfirmation(positive: () -> Unit) {
        val view = LayoutInflater.from(this)
                .inflate(
                    R.layout.activity_no_conformidades_confirmation_dialog,
                        null, false)
            view.findViewById<TextFieldReviewView>(R.id.execution_date).bind(0,executionDateView.text)
            view.findViewById<TextFieldReviewView>(R.id.treatment).bind(0,treatmentView.text)
            view.findViewById<TextFieldReviewView>(R.id.observations).bind(0,observationsView.text)
            view.findViewById<FileFieldReviewView>(R.id.documents)
                    .bind(documentsView.getMediaItems())

        AlertDialog.Builder(this)
                .setTitle(R.string.android_conforme)
                .setView(view)
                .setPositiveButton(R.string.android_si) { dialog, _ ->
                    positive()
                    // The positive action runs before the dialog is dismissed. Because save only
                    // launches a coroutine, this step returns right away.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.android_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()

    }

    /**
     * Re-reads the record and writes a copy with the on-screen values, so fields that this screen
     * does not edit keep their stored values.
     */
    private fun save() {
        launch {
            val item = withContext(Dispatchers.IO) {
                val t = dataSource.get(id.toString())
                t?.copy(
                    treatment = treatmentView.text,
                    observations = observationsView.text,
                    executionDate = date,
                    documents = documentsView.getMediaItems()
                )
            }
            // When the record no longer exists, nothing is written, but the sync, toast and finish
            // still happen.
            item?.let {
                dataSource.save(item)
            }
            // Starts only after the save call above has returned.
            syncTables()
            Utils.mostrarToastTodoOK(this@NoConformidadesConfirmationActivity)
            finish()
        }


    }

    /**
     * Requests an upload of the tables that PantallaFormNoConformidades lists for the current
     * area.
     */
    private fun syncTables() {
        val mArea = appContext.area()

        Controller.sincronizaPantallaMvlAServer(
            this,
            object : BiblSInterface.SincronizacionListener {
                override fun enviarLog(context: Context, s: String) {
                    Controller.enviarLog(context, s)
                }

                // The result code and information are ignored, so a failed sync gives no feedback
                // on this screen.
                override fun onComplete(pResultado: Int, pInformacion: String?) {}
            },
            PantallaFormNoConformidades().getListTablesSyncSubirDatos(mArea),
            mArea,
            false
        )
    }

    private fun initializeViews() {
        renderDate(date)
        // The two speech listeners differ only in their request code, which decides the field that
        // receives the recognised text.
        treatmentView.onSpeakButtonListener = (object : InputTextFormComponentView.SpeakClickListener {
            override fun onSpeakClicked() {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.android_descripcion_aviso))
                startActivityForResult(intent, REQUEST_CODE_TREATMENT)
            }
        })
        observationsView.onSpeakButtonListener = (object : InputTextFormComponentView.SpeakClickListener {
            override fun onSpeakClicked() {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.android_descripcion_aviso))
                startActivityForResult(intent, REQUEST_CODE_OBSERVATIONS)

            }
        })
        // The mapped type (1 photo, 2 video, 3 gallery) is passed to PhotoVideoActivity and is
        // also used as the request code, and onActivityResult switches on those same numbers.
        documentsView.setOnActionSelectedListener(object : OnActionSelectedListener {
            override fun onActionSelected(action: Int) {
                // 1 = photo, 2 = video, 3 = gallery, 0 = no action
                val type = when (action) {
                    InputFileFormComponentView.INPUT_TAKE_PHOTO -> 1
                    InputFileFormComponentView.INPUT_TAKE_VIDEO -> 2
                    InputFileFormComponentView.INPUT_PICK_GALLERY -> 3
                    else -> 0
                }
                if (type != 0) {
                    val intent = PhotoVideoActivity.getInvoker(this@NoConformidadesConfirmationActivity,
                        "", true,
                        true, type, true)
                    startActivityForResult(intent, type)
                }
            }

            // A null item is ignored. Once the user confirms, the item leaves the list and its
            // file is deleted from disk, even if the record is never saved.
            override fun onDeleteClicked(position: Int, item: MediaItem?) {
                item?.let { mediaItem ->
                    val activity = this@NoConformidadesConfirmationActivity
                    if (mediaItem.isVideo()) {
                        showDialogDeleteVideo(activity, mediaItem) {
                            documentsView.remove(mediaItem)
                            mediaItem.asFile().delete()
                        }
                    } else {
                        showDeleteDialog(activity, mediaItem) {
                            documentsView.remove(mediaItem)
                            mediaItem.asFile().delete()

                        }
                    }
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, leaving the fields unchanged. For example, a
        // gallery pick returns requestCode 3 and is copied to the cache, while 1 and 2 are
        // attached from their own path.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1,
                2 -> handleResult(data!!)
                3 -> handleResult(data!!, true)
                REQUEST_CODE_TREATMENT -> setVoiceText(treatmentView, data)
                REQUEST_CODE_OBSERVATIONS -> setVoiceText(observationsView, data)
            }
        }
    }

    // Gallery picks are copied into the cache directory before being attached
    private fun handleResult(intent: Intent, copyToCache: Boolean = false) {
        // The url is read from the "url" extra that PhotoVideoActivity returns.
        var url = intent.getStringExtra("url")
        if (copyToCache) {
            // The cache name is the last path segment; for example, ".../DCIM/IMG_1.jpg" becomes
            // cacheDir/IMG_1.jpg. With overwrite set, a later pick of the same name replaces the
            // earlier copy.
            val imageFile =
                File(cacheDir, url?.split("/")?.last())
            url = File(url)
                .copyTo(imageFile, overwrite = true)
                .absolutePath
        }
        launch {
            var item: MediaItem = MediaItem(url)
            // Images are replaced by the scaled result on the IO dispatcher before binding, while
            // videos are attached exactly as returned.
            if (!item.isVideo()) {
                item = withContext(Dispatchers.IO) {
                    scale(url)
                }
            }
            documentsView.bind(item)

        }

    }

    private fun setVoiceText(view: InputTextFormComponentView, data: Intent?) {
        // VoiceRecognitionHandler extracts the recognised text from the result intent, and that
        // text replaces the field's content.
        val text = VoiceRecognitionHandler().onActivityResult(data)
        view.setContentText(text)
    }

    /**
     * Runs after onCreate, so the values restored here win over the defaults set during
     * initializeViews. The !! calls depend on onSaveInstanceState having written both text keys.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        id = savedInstanceState.getInt(STATE_ID)
        date = savedInstanceState.getLong(STATE_EXECUTION_DATE)
        renderDate(date)
        treatmentView.setContentText(savedInstanceState.getString(STATE_TREATMENT)!!)
        observationsView.setContentText(savedInstanceState.getString(STATE_OBSERVATIONS)!!)
        documentsView.bind(savedInstanceState.getStringArray(STATE_DOCUMENTS)?.toList()?.map { MediaItem(it) } ?: emptyList())
    }


    override fun onDestroy() {
        // Cancelling before super.onDestroy stops running coroutines from reaching views or
        // calling finish after the activity is gone.
        job.cancel()
        super.onDestroy()
    }

    private fun renderDate(date: Long) {
        // Uses Joda's default time zone and locale, so the abbreviated month name and hour depend
        // on the device. The pattern gives day/month/year with 24-hour time to the second.
        val finalDate = DateTime(date).toString("dd/MMM/yyyy HH:mm:ss")
        executionDateView.setContentText(finalDate)
    }
}
