/*
 * Lets the user fill in and upload a short survey for one location, whose id arrives as an intent
 * extra. onCreate loads the stored survey, or takes it back from saved state, and wires each form
 * field to a dialog. Each dialog swaps in a new copy of the survey and sets the field's shown
 * text. onResume redraws the fields from the survey. The action-bar button calls send, which
 * checks the shown texts, saves locally, then starts a server sync whose callback ends the screen
 * on return code -1.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.admincliente.biblsinterface.BiblSInterface
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.Controller.Controller
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.a24.ui.InputDialogFragment
import es.elvano.mediambiante.generica.applications.gescontenedores.data.UbicationSurveyDatasource
import es.elvano.mediambiante.generica.applications.gescontenedores.model.UbicationSurvey
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler
import es.elvano.mediambiante.generica.view.DfdbinImageView

class SurveyActivity : ActivityPadre() {
    companion object {
        private const val STATE_UBICATION = "ubication"
        private const val STATE_SURVEY = "survey"
        const val TAG = "SurveyActivity"
        const val PARAM_UBICATION =
            "es.elvano.mediambiente.generica.application.gescontenedores.PARAM_UBICATION"
        /**
         * Preference key read by surveyType, defaulting to "1": value 2 hides questions 3 and 4,
         * value 1 makes them required in send, and any other number does neither.
         */
        const val PREFERENCE_TAG = "1_show_survey"
        const val PARAM_ACTION_OPEN = 26
    }

    private val surveyDatasource by lazy { UbicationSurveyDatasource() }
    private lateinit var ubicationId : String
    /**
     * Immutable survey replaced by a copy on every answer; it is the value saved across recreation
     * and sent in send.
     */
    private lateinit var ubicationSurvey: UbicationSurvey

    val shopNameView by lazy { findViewById<InputTextFormComponentView>(R.id.shop_name) }
    val question1View by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.question1
        )
    }
    val question2View by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.question2
        )
    }
    val question3View by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.question3
        )
    }
    val question4View by lazy {
        findViewById<InputTextFormComponentView>(
            R.id.question4
        )
    }

    private val progressDialog by lazy {
        ProgressDialog(this).apply {
            setMessage(getString(R.string.android_inventario_contenedores_guardando_encuesta))
            progress = 0
        }
    }

    private val threadExecutor: ThreadExecutorsHandler by lazy {
        MyApp.getInstance().threadExecutorsHandler
    }

    /**
     * Rebuilt on each access; dialog index i stands for i + 1 containers, so index 0 gives the
     * quantity-1 plural and index 19 gives 20.
     */
    private val items: Array<String>
        get() = (1..20).map {
            resources.getQuantityString(R.plurals.android_cubos, it, it)
        }.toTypedArray()
    private val yes: String
        get() = getString(R.string.android_si)
    private val no: String
        get() = getString(R.string.android_no)
    /**
     * Read from preferences on every access, so a value changed while the screen is open affects
     * both send's checks and the stored surveyType.
     */
    private val surveyType: Int
        get() = AppPreferenceManager.getValueStringGeneric(
                this,
                PREFERENCE_TAG,
                "1"
            ).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        super.onCreateBegin()
        // A fresh launch needs the extra, and the !! throws if it is absent; after recreation the
        // saved values are used, falling back to "" and EMPTY.
        if (savedInstanceState == null) {
            ubicationId = intent.getStringExtra(PARAM_UBICATION)!!
            ubicationSurvey = surveyDatasource.getSurvey(ubicationId)
        } else {
            ubicationId = savedInstanceState.getString(STATE_UBICATION) ?: ""
            ubicationSurvey = savedInstanceState.getParcelable(STATE_SURVEY) ?: UbicationSurvey.EMPTY
        }

        if (!this::ubicationId.isInitialized) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        logInfo(TAG, "Survey for ubication $ubicationId")

        attachListeners()

        // Only hidden, not cleared, so onResume may still bind values into these fields.
        if (surveyType == 2) {
            question3View.hide()
            question4View.hide()
        }

        initActionBar()

        super.onCreateEnd()
    }

    private fun attachListeners() {
        shopNameView.setOnClickListener {
            InputDialogFragment.newInstance(
                2, shopNameView.text
            )
                .setOnInputCompletedListener {
                    shopNameView.bind(it)
                    // Also kept in the survey so rotation preserves it, though send overwrites
                    // storeName from the field text anyway.
                    ubicationSurvey = ubicationSurvey.copy(
                        storeName = it
                    )
                }
                .show(
                    supportFragmentManager,
                    "input"
                )
        }

        question1View.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(items) { _, which ->
                    ubicationSurvey =
                        ubicationSurvey.copy(
                            containerNumber = which + 1
                        )
                    question1View.bind(items[which])
                }
                .show()
        }

        question2View.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(arrayOf(yes, no)) { _, which ->
                    ubicationSurvey =
                        ubicationSurvey.copy(
                            isSpaceSatisfied = (which == 0)
                        )
                    question2View.bind(computeYesNoAnswer(which))
                }
                .show()
        }
        question3View.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(arrayOf(yes, no)) { _, which ->
                    ubicationSurvey =
                        ubicationSurvey.copy(
                            isLocalSatisfied = (which == 0)
                        )
                    question3View.bind(computeYesNoAnswer(which))
                }
                .show()
        }
        question4View.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(
                    arrayOf(
                        yes,
                        no
                    )
                ) { _, which ->
                    ubicationSurvey =
                        ubicationSurvey.copy(
                            isBuilding = (which == 0)
                        )
                    question4View.bind(computeYesNoAnswer(which))
                }
                .show()
        }
    }

    /**
     * Keeps the id and the partly filled survey so onCreate's restore branch can pick them up
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_UBICATION, ubicationId)
        outState.putParcelable(STATE_SURVEY, ubicationSurvey)
    }

    /**
     * Runs after onCreate, which has already read the same keys, so this reassigns identical
     * values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ubicationId = savedInstanceState.getString(STATE_UBICATION) ?: ""
        ubicationSurvey = savedInstanceState.getParcelable(STATE_SURVEY) ?: UbicationSurvey.EMPTY
    }

    private fun computeYesNoAnswer(which: Int) = if (which == 0) yes else no
    private fun computeBooleanAnswer(value: Boolean) = if (value) yes else no

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and restore, so both loaded and restored answers reach the fields;
        // an empty survey leaves the fields untouched.
        if (!ubicationSurvey.isEmpty()) {
            shopNameView.bind(ubicationSurvey.storeName)
            question1View.bind(
                resources.getQuantityString(
                    R.plurals.android_cubos,
                    ubicationSurvey.containerNumber,
                    ubicationSurvey.containerNumber
                )
            )
            question2View.bind(computeBooleanAnswer(ubicationSurvey.isSpaceSatisfied))
            question3View.bind(computeBooleanAnswer(ubicationSurvey.isLocalSatisfied))
            question4View.bind(computeBooleanAnswer(ubicationSurvey.isBuilding))
        }
    }

    /**
     * Assigned only when a support action bar exists; otherwise there is no send button and send
     * is never reached.
     */
    private lateinit var sendButtonView: ImageButton

    private fun initActionBar() {
        //AppCompatActivity bar
        val toolBar = supportActionBar
        if (toolBar != null) {

            toolBar.setDisplayShowHomeEnabled(false)
            toolBar.setDisplayShowCustomEnabled(true)
            toolBar.setDisplayShowTitleEnabled(false)
            val inflator = layoutInflater
            // Inflated without a parent, so its layout params are set by hand before it becomes
            // the custom view.
            val v = inflator.inflate(R.layout.action_bar_view_menu_level, null)

            v.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            toolBar.customView = v

            // Remove the toolbar's default content insets so the custom view fills it
            val anchor = v.parent as Toolbar
            anchor.setContentInsetsAbsolute(0, 0)
            val tView = toolBar.customView.findViewById<TextView>(R.id.textViewTitulo)
            tView.setText(R.string.android_survey_title)

            // Loads the title icon from the icon cache, using ic_default when no file is
            // available.
            Utils.setImageFromFileOrDefault(
                this,
                supportActionBar!!.customView.findViewById<DfdbinImageView>(R.id.imageTitle),
                Database.nombreIconoCache(20221, this),
                R.mipmap.ic_default,
                false
            )

            toolBar.setTitle(R.string.android_survey_title)

            sendButtonView =
                supportActionBar!!.customView.findViewById(R.id.imageButton)

            // Send icon from the same cache, with ic_ok as the default.
            val iconoSend = Database.nombreIconoCache(20053, this)

            Utils.setImageFromFileOrDefault(
                this,
                sendButtonView,
                iconoSend,
                R.mipmap.ic_ok,
                false
            )

            sendButtonView.show()

            sendButtonView.setOnClickListener {
                send()
            }
        }
    }

    /**
     * Every check runs even after one fails, so each empty field flashes its error for 2000 ms and
     * shows its own toast.
     */
    private fun send() {
        var isValid = true
        if (shopNameView.text.isEmpty()) {
            shopNameView.showError(2000L)
            showToast(R.string.android_survey_shop_name_error)
            isValid = false
        }
        if (question1View.text.isEmpty()) {
            question1View.showError(2000L)
            showToast(R.string.android_survey_question1_error)
            isValid = false
        }
        if (question2View.text.isEmpty()) {
            question2View.showError(2000L)
            showToast(R.string.android_survey_question2_error)
            isValid = false
        }
        // Questions 3 and 4 are checked only for type 1, matching onCreate hiding them for type 2.
        if (surveyType == 1) {
            if (question3View.text.isEmpty()) {
                question3View.showError(2000L)
                showToast(R.string.android_survey_question3_error)
                isValid = false
            }
            if (question4View.text.isEmpty()) {
                question4View.showError(2000L)
                showToast(R.string.android_survey_question4_error)
                isValid = false
            }
        }
        if (isValid) {
            // Stamps the current survey type and the time in milliseconds, and takes the store
            // name from the field text rather than the dialog result.
            ubicationSurvey = ubicationSurvey.copy(
                surveyType = surveyType,
                date = System.currentTimeMillis(),
                storeName = shopNameView.text
            )
            // The local save comes before the upload, so the answers stay stored even when the
            // sync fails.
            surveyDatasource.updateSurvey(ubicationId, ubicationSurvey)
            val area = appContext.area()
            progressDialog.show()
            // Uploads the tables that PantallaEncuesta lists for the current area; the result
            // comes back through onComplete.
            Controller.sincronizaPantallaMvlAServer(
                this,
                object : BiblSInterface.SincronizacionListener {
                    override fun onComplete(iCodigoRetorno: Int, sError: String?) {
                        handleCompletion(iCodigoRetorno, sError)
                    }

                    override fun enviarLog(context: Context, message: String) {
                        Controller.enviarLog(context, message)
                    }
                },
                PantallaEncuesta().getListTablesSyncSubirDatos(area),
                area,
                true
            )
        }
    }

    private fun handleCompletion(iCodigoRetorno: Int, sError: String?) {
        // When the screen is already finishing, it returns at once and skips both the UI update
        // and the error logging.
        if (isFinishing) return
        // The listener may be called off the main thread, so the dialog and toast work is posted
        // to it.
        threadExecutor.runOnMainThread {
            progressDialog.dismiss()
            // Only -1 counts as success here; any other code keeps the screen open so the user can
            // press send again.
            if (-1 == iCodigoRetorno) {
                // Checked again because the activity can start finishing between posting this
                // block and running it.
                if (!isFinishing) {
                    Utils.mostrarToastTodoOK(this)
                    finish()
                }
            } else {
                showToast(R.string.android_no_guardado)
            }
        }
        // Logged for any non-null error text, whatever the return code, on the thread that
        // delivered the callback.
        sError?.let {
            logException(Exception("Error saving survey: $it"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Touching the lazy dialog here creates it even if send never ran; the sync keeps going,
        // and handleCompletion still runs when it ends.
        if (progressDialog.isShowing) progressDialog.dismiss()
    }
}
