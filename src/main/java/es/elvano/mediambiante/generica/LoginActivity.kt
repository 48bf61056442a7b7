/*
 * Drives the login screen as the view half of a presenter pair: it finds the widgets, forwards
 * lifecycle and click events to a LoginPresenter, and carries out the presenter's requests to show
 * text, errors, dialogs and progress. A hidden tap sequence on three key views switches a stored
 * developer flag, which shows or hides the server field. In developer mode, a watcher fills in two
 * server names when their short forms are typed. A Timer posts a dot animation to the main thread
 * while login progress is visible.
 */
package es.elvano.mediambiante.generica

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.Dialog.DialogUltimosUsuarios
import es.elvano.mediambiante.generica.MVP.Login.presenter.ILoginPresenterToView
import es.elvano.mediambiante.generica.MVP.Login.presenter.LoginPresenter
import es.elvano.mediambiante.generica.MVP.Login.view.ILoginViewToPresenter
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Server.ServerConexion
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler
import es.elvano.mediambiante.generica.ui.CleanableViewAdapter

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class LoginActivity : ActivityPadre(), ILoginViewToPresenter {

    private lateinit var tVersion: TextView
    private lateinit var mServerView: EditText
    private lateinit var ibLimpiarServidor: ImageButton
    private lateinit var barValidando: ProgressBar
    private lateinit var mLoginFormView: View
    private lateinit var mProgressView: RelativeLayout
    private lateinit var puntos: TextView
    private lateinit var progressBorrandoBBDD: ProgressDialog
    private lateinit var presenter: ILoginPresenterToView
    private lateinit var serverCleanableAdapter: CleanableViewAdapter
    private var timer: Timer? = null
    /**
     * Created on first use, from the executor handler held by the application instance.
     */
    private val threadsExecutor: ThreadExecutorsHandler by lazy {
        MyApp.getInstance().threadExecutorsHandler
    }
    private lateinit var key1: View
    private lateinit var key2: View
    private lateinit var key3: View
    /**
     * Numbers of the key views tapped so far; cleanKeys empties it three seconds after the last
     * tap.
     */
    private val inputKeys = ArrayList<Int>()
    private val handler: Handler by lazy {
        Handler()
    }
    private val cleanKeys = Runnable {
        inputKeys.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        super.onCreateBegin()
        // The presenter must exist before onCreateEvent runs below, and before any click reaches
        // the sign-in listener.
        setupMVP()
        ibLimpiarServidor = findViewById(R.id.ibLimpiarServidor)
        // Set up the login form.
        barValidando = findViewById(R.id.barValidando)
        tVersion = findViewById(R.id.tVersion)
        mServerView = findViewById(R.id.servidor)
        puntos = findViewById(R.id.puntos)
        serverCleanableAdapter = CleanableViewAdapter(mServerView, ibLimpiarServidor)
        val mSignInButton = findViewById<Button>(R.id.email_sign_in_button)
        mSignInButton.setOnClickListener { presenter.onClickLogin() }
        mLoginFormView = findViewById(R.id.login_form)
        mProgressView = findViewById(R.id.login_progress)
        //Escucha la barra de sistema para mostar u ocultar cosas del login
        val activityRoot = findViewById<View>(R.id.activityRoot)
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener {
            // This is the pixel gap between the whole window and the activity root; a gap above
            // 100 hides the version text so it does not crowd the reduced space.
            val heightDiff = activityRoot.rootView.height - activityRoot.height
            if (heightDiff > 100)
                tVersion.visibility = View.GONE//si el is visible se oculta la barra de navegación, la barra de navegación a aparecido entonces
            else
                tVersion.visibility = View.VISIBLE
        }

        setupServerKey()

        //SISTEMA DEL PRESENTER
        presenter.onCreateEvent(savedInstanceState)
        if (AppPreferenceManager.isModoDesarrollador(this)) {
            autoCompleteServer()
        }
    }

    override fun getTextServidor(): String {
        // This trims every leading and trailing character whose code is at or below a space, so
        // control characters are removed as well as blanks.
        return mServerView.text.toString().trim { it <= ' ' }
    }

    private fun autoCompleteServer() {

        mServerView.addTextChangedListener(object : TextWatcher {
            var deletingCharacter = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // When more characters are removed than inserted, the edit counts as a deletion.
                // Backspacing from "parametrizacion" down to "par" then does not expand it again.
                deletingCharacter = count > after
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (!deletingCharacter) {
                    if (s.toString() == "par") {
                        // This setText runs the watcher again, but the new text matches neither
                        // short form, so it does not loop. The next line moves the cursor to the
                        // end.
                        mServerView.setText("parametrizacion")
                        mServerView.setSelection(mServerView.text.length)
                    } else if (s.toString() == "por") {
                        mServerView.setText("portal")
                        mServerView.setSelection(mServerView.text.length)
                    }
                }
            }
        })
    }

    private fun setupServerKey() {
        key1 = findViewById(R.id.key1)
        key2 = findViewById(R.id.key2)
        key3 = findViewById(R.id.key3)
        key1.setOnClickListener {
            computeKey(1)
        }
        key2.setOnClickListener {
            computeKey(2)
        }
        key3.setOnClickListener {
            computeKey(3)
        }
    }

    private fun computeKey(i: Int) {
        // Each tap restarts a 3000 ms window. If no tap follows within it, cleanKeys empties the
        // list and the sequence starts over.
        inputKeys.add(i)
        removeCallbacks()
        handler.postDelayed(cleanKeys, 3000)
        computeKeys()
    }

    private fun computeKeys() {
        logInfo(TAG, inputKeys)
        // The list must equal SERVER_PASSWORD exactly. After the six matching taps, a seventh
        // gives a seven-item list, which turns the mode off and hides the field again. Any partial
        // or wrong sequence also stores false.
        if (inputKeys == SERVER_PASSWORD) {
            // The timeout is cancelled, so the matched list stays until the next tap.
            removeCallbacks()
            AppPreferenceManager.setModoDesarrollador(this, true)
            muestraCampoServidor()
        } else {
            AppPreferenceManager.setModoDesarrollador(this, false)
            ocultaCampoServidor()
        }
    }

    private fun removeCallbacks() {
        handler.removeCallbacks(cleanKeys)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // The new intent is stored so that later getIntent calls see it rather than the one that
        // first started the activity.
        setIntent(newIntent)
        presenter.onNewIntentEvent(newIntent, this, mServerView.text.toString())
    }

    override fun showDialogUltimosUsuarios() {
        DialogUltimosUsuarios(getActividad())
    }

    override fun setTextVersion(texto: String) {
        tVersion.text = texto
    }

    override fun setTextServidor(texto: String) {
        mServerView.setText(texto)
    }

    override fun setErrorServidor(message: String?) {
        mServerView.error = message
    }

    override fun setFocoServidor() {
        mServerView.requestFocus()
    }

    override fun muestraCampoServidor() {
        findViewById<View>(R.id.lServidor).show()
    }

    override fun ocultaCampoServidor() {
        findViewById<View>(R.id.lServidor).hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResultEvent(requestCode, resultCode, data)
    }

    override fun showProgressLogin(showHide: Boolean) {
        val shortAnimTime =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // Visibility is set at once and set again when the alpha animation ends, so the final
        // state holds even if the animation is cut short. The progress view below mirrors it.
        mLoginFormView.visibility = if (showHide) View.GONE else View.VISIBLE
        mLoginFormView.animate().setDuration(shortAnimTime).alpha(
            (if (showHide) 0 else 1).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mLoginFormView.visibility = if (showHide) View.GONE else View.VISIBLE
            }
        })

        mProgressView.visibility = if (showHide) View.VISIBLE else View.GONE
        mProgressView.animate().setDuration(shortAnimTime).alpha(
            (if (showHide) 1 else 0).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mProgressView.visibility = if (showHide) View.VISIBLE else View.GONE
            }
        })

        if (showHide) {
            initAnimacionSplash()
        } else {
            stopAnimationSplash()
        }
    }

    override fun showProgressBorrandoBBDD(showHide: Boolean) {
        if (showHide) {
            // This stores the dialog in a lateinit field. A call with false must therefore follow
            // a call with true, or the field is still unset when dismiss runs.
            progressBorrandoBBDD = ProgressDialog.show(contexto, "", "Cargando...", true)
            progressBorrandoBBDD.setCancelable(false)
        } else {
            progressBorrandoBBDD.dismiss()
        }
    }

    override fun ocultarTeclado() {
        Utils.ocultarTecladoV2(actividad)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumeEvent()
        CleanableViewAdapter.initializeWatchers(serverCleanableAdapter)
    }

    override fun onPause() {
        // The presenter and the text watchers are stopped before super.onPause, reversing the
        // order used in onResume.
        presenter.onPauseEvent()
        CleanableViewAdapter.stopWatchers(serverCleanableAdapter)
        super.onPause()
    }

    override fun initActionBar(titulo: String) {
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val inflator = layoutInflater
        val v = inflator.inflate(R.layout.action_bar_view_menu, null)
        val params = LinearLayout.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        v.layoutParams = params

        supportActionBar?.customView = v
        // After customView is set, the inflated view's parent is expected to be the Toolbar. The
        // cast throws if it is not. Zero insets let the custom title span the full width.
        val parent = v.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)

        (supportActionBar?.customView?.findViewById<View>(R.id.textViewTitulo) as TextView).text =
            titulo
        supportActionBar?.title = titulo
    }

    override fun showActionBar(showHide: Boolean) {
        if (showHide)
            supportActionBar?.show()
        else
            supportActionBar?.hide()
    }

    private fun initAnimacionSplash() {
        // Any running timer is cancelled first, so that repeated calls never leave two animations
        // adding dots.
        timer?.cancel()
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the view update is posted to the
                // main thread.
                threadsExecutor.runOnMainThread {
                    puntos.append(".")
                    // Starting from an empty text, one dot is added each second: ".", "..", "...",
                    // then "...." is four characters and is cleared. The cycle therefore shows
                    // zero to three dots.
                    if (puntos.text.length > 3) {
                        puntos.text = ""
                    }
                }
            }
        }, 1000, 1000)
    }

    private fun stopAnimationSplash() {
        timer?.cancel()
        timer = null
    }

    private fun setupMVP() {
        presenter = LoginPresenter(this)
    }

    override fun showExpiredPassEarly(
        message: String,
        login: ParamLogin?,
        postDialog: (ParamLogin) -> Unit
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Atención")
            .setIcon(android.R.drawable.ic_dialog_info)
            .setMessage(message)
            .setPositiveButton("Entendido") { di, _ ->
                login?.let {
                    postDialog.invoke(it)
                }
                di.dismiss()
            }.setNegativeButton("Cambiar Contraseña") { _, _ ->
                ServerConexion().cambioPassWebService(this)
            }.setCancelable(false)
            .create()
            .show()
    }

    companion object {
        const val NAME_EXTRA_INTENT_REDIRECCION = "redireccion"
        private const val TAG = "LoginActivity"
        /**
         * The tap order, by key number, that computeKeys compares against the whole input list.
         */
        private val SERVER_PASSWORD = listOf(1, 2, 3, 3, 2, 1)
    }
}
