/*
 * Runs a form screen where the user enters an order and a weight, attaches one photo, video or
 * gallery file, and uploads all three through ResidualFormReporter. The file component reports the
 * chosen action to onActionSelected, which opens PhotoVideoActivity for a result. onActivityResult
 * passes the returned path to the Intent overload of handleResult, which scales the file off the
 * main thread and binds it. send validates the fields, uploads on the IO dispatcher, and hands the
 * outcome to the result overload of handleResult. All coroutines share one Job, which onDestroy
 * cancels.
 */
package es.elvano.mediambiante.generica.applications.a25.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.ComponentView.SingleFileFormComponentView
import es.elvano.mediambiante.generica.ComponentView.files.OnActionSelectedListener
import es.elvano.mediambiante.generica.PhotoVideoActivity
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.Utils.extensions.showSubmit
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.Utils.extensions.isInternetAvailable
import es.elvano.mediambiante.generica.Utils.extensions.baseUrlForServer
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.Utils.extensions.log
import es.elvano.mediambiante.generica.applications.a25.data.ResidualFormReporter
import es.elvano.mediambiante.generica.applications.a25.data.UploadResidualDocumentResult
import es.elvano.mediambiante.generica.applications.ui.component.form.showDeleteDialog
import es.elvano.mediambiante.generica.applications.ui.component.image.scale
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResidualTransportFormActivity: AppCompatActivity(), OnActionSelectedListener, CoroutineScope {

    companion object {
        val TAG = ResidualTransportFormActivity::class.java.simpleName
        private val STATE_ORDER = "state_order"
        private val STATE_MEDIA = "state_media"
        private val REQUEST_MAKE_PHOTO = 20
        private val REQUEST_PICK_IMAGE = 30

        fun invoker(context: Context): Intent {
            return Intent(context, ResidualTransportFormActivity::class.java)
        }
    }

    private val job = Job()
    /**
     * Coroutines from launch start on the main thread and share job, so one cancel stops every
     * pending upload or scaling task.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * The view lookups are lazy, so they must not be read before setContentView. A null result
     * would fail the non-null cast.
     */
    private val orderView: InputTextFormComponentView by lazy { findViewById(R.id.input_order) as InputTextFormComponentView }
    private val weightView: InputTextFormComponentView by lazy { findViewById(R.id.input_weight) as InputTextFormComponentView }
    private val documentsView: SingleFileFormComponentView by lazy { findViewById(R.id.input_file) as SingleFileFormComponentView }
    /**
     * A single spinner dialog is built on first use and reused for every upload.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.android_guardando))
        }
    }
    /**
     * The reporter is built on first use from the server stored in preferences.
     */
    val residualFormReporter: ResidualFormReporter by lazy {
        ResidualFormReporter(baseUrlForServer(PreferencesAppContext().server()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_residual_transport_form)
        initActionBar(R.string.android_app_albaran, 20310)
        documentsView.setActionListener(this)
        showSubmit(true)?.setOnClickListener {
            send()
        }
        // onSaveInstanceState always writes the order text, so the !! expects that key. The media
        // key is absent or null when nothing was attached, and then nothing is bound.
        savedInstanceState?.let {
            orderView.setContentText(it.getString(STATE_ORDER)!!)
            it.getString(STATE_MEDIA, null)?.let { mediaUrl ->
                documentsView.bind(MediaItem(mediaUrl))
            }
        }
    }

    /**
     * Every check runs even after one fails, so all empty fields show their error and toast
     * together. Only when all three pass is the connection checked and the upload started.
     */
    private fun send() {
        val orderContent = orderView.text
        val weightContent = weightView.text
        val media = documentsView.media

        var isOkay = true

        if (orderContent.isBlank()) {
            orderView.showError(2000)
            showToast(R.string.android_a25_error_orden_vacia)
            isOkay = false
        }

        if (weightContent.isBlank()) {
            weightView.showError(2000)
            showToast(R.string.android_a25_error_peso_vacio)
            isOkay = false
        }

        // isOkay can only stay true when media is non-null, and the media!! inside the upload
        // coroutine relies on this.
        if (media == null) {
            documentsView.showError(2000)
            showToast(R.string.android_a25_error_no_foto)
            isOkay = false
        }

        // Without a connection the method returns before the progress dialog is shown, and the
        // entered data is kept.
        if (isOkay && !isInternetAvailable()) {
            showToast(R.string.android_necesario_internet)
            return
        }

        if (isOkay) {
            progressDialog.show()
            // The upload runs on IO. The dialog is dismissed and the result handled back on the
            // main thread, unless onDestroy has cancelled the job.
            launch {
                val result = withContext(Dispatchers.IO) {
                    residualFormReporter.send(orderContent, weightContent, media!!)
                }
                progressDialog.dismiss()
                handleResult(result)
            }
        }
    }

    /**
     * After a server error the exception message is logged and an alert is shown. A missing order
     * shows an alert without logging. In both cases the fields are kept so the user can retry. On
     * success the activity starts a fresh copy of itself and finishes, which leaves an empty form.
     */
    private fun handleResult(result: UploadResidualDocumentResult) {
        when (result) {
            is UploadResidualDocumentResult.ServerError -> {
                logException(Exception(result.message))
                AlertDialog.Builder(this)
                        .setTitle(R.string.android_server_error_try_later)
                        .setMessage(R.string.android_error_al_enviar)
                        .setPositiveButton(R.string.android_ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
            is UploadResidualDocumentResult.SuccessResult -> {
                Utils.mostrarToastTodoOK(this)
                startActivity(invoker(this))
                finish()
            }
            is UploadResidualDocumentResult.OrderNotFound -> {
                AlertDialog.Builder(this)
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
     * Take photo maps to 1, take video to 2 and pick from gallery to 3, and any other action maps
     * to 0 and is ignored. The same number goes to PhotoVideoActivity and serves as the request
     * code that onActivityResult switches on.
     */
    override fun onActionSelected(action: Int) {
        val requestCode = when (action) {
            InputFileFormComponentView.INPUT_TAKE_PHOTO -> 1
            InputFileFormComponentView.INPUT_TAKE_VIDEO -> 2
            InputFileFormComponentView.INPUT_PICK_GALLERY -> 3
            else -> 0
        }
        if (requestCode != 0) {
            startActivityForResult(PhotoVideoActivity.getInvoker(this, "", true, true, requestCode, true), requestCode)
        }
    }


    /**
     * Once deletion is confirmed, the component is unbound before its file is removed from disk.
     */
    override fun onDeleteClicked(position: Int, item: MediaItem?) {
        item?.let {
            showDeleteDialog(this, it) {
                documentsView.bind(null)
                item.asFile().delete()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored. Codes 1 and 2 use the returned
        // path directly, while 3 and 4 are treated as gallery picks.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1, 2 -> {
                    logInfo(TAG, "From camera")
                    data.log()
                    handleResult(data, false)
                }
                3, 4 -> {
                    logInfo(TAG, "From Gallery")
                    handleResult(data, true)
                    data.log()
                }
            }
        }
    }

    /**
     * The path comes from the "url" extra. A gallery file is copied into cacheDir under its last
     * path segment, so "/sdcard/DCIM/a.jpg" becomes cacheDir/a.jpg, overwriting any earlier copy
     * with that name. Scaling then runs on IO, and binding happens on the main thread.
     */
    private fun handleResult(data: Intent, fromGallery: Boolean = false) {
        // Gallery picks are copied into the cache directory before scaling
        val dest = data.getStringExtra("url").let {
            if (fromGallery) {
                File(cacheDir, it?.split("/")?.last()).let { cachedFile ->
                    File(it).copyTo(cachedFile, overwrite = true)
                    cachedFile.absolutePath
                }
            } else {
                it
            }
        }
        launch {
            val item = withContext(Dispatchers.IO) {
                scale(dest)
            }
            documentsView.bind(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_ORDER, orderView.text)
        // A null media url is stored when nothing is attached, and onCreate treats that as no
        // media.
        outState.putString(STATE_MEDIA, documentsView.media?.url)
    }

    override fun onDestroy() {
        // The job is cancelled before super, so uploads or scaling still running cannot touch this
        // activity's views or dialog afterwards.
        job.cancel()
        super.onDestroy()
    }
}
