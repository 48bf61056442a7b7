/*
 * Screen that writes user text to an NFC tag, erases a tag, and shows what a read tag holds. A
 * button click hands a write or format request to the LectorNfc handler and locks the controls.
 * The result arrives later in onNfcCallback, which fills or empties the fields, sets the controls
 * and, after writes and formats, calls readMode. onResume, onPause and onNewIntent are forwarded
 * to the handler, and the text watcher on the tag field is attached only while the activity is
 * resumed.
 */
package es.elvano.mediambiante.generica.applications.nfc

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.Utils.extensions.showToast
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.gescontenedores.TextWatcherAdapter
import es.elvano.mediambiante.generica.plugins.LectorNfc
import es.elvano.mediambiante.generica.plugins.NfcCallbackMessage
import es.elvano.mediambiante.generica.plugins.NfcCallbacks
import es.elvano.mediambiante.generica.view.DfdbinImageView

class NfcWriterActivity : ActivityPadre(), NfcCallbacks {

    companion object {
        val TAG = NfcWriterActivity::class.java.simpleName
    }

    private val writeButtoView by lazy { findViewById<DfdbinImageView>(R.id.write) }
    private val deleteButtonView by lazy { findViewById<DfdbinImageView>(R.id.clear) }
    private val tagView by lazy { findViewById<InputTextFormComponentView>(R.id.tag) }
    private val inputView by lazy { findViewById<InputTextFormComponentView>(R.id.input) }

    /**
     * Lazy, so it is built on first use after the activity exists. This activity is passed as both
     * arguments and implements NfcCallbacks.
     */
    private val nfcHandler by lazy { LectorNfc(this, this) }

    private val textWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            // A null or empty editable turns both buttons off, and any text turns them on.
            val hasText = editable?.toString()?.isNotEmpty() ?: false
            writeButtoView.isEnabled = hasText
            deleteButtonView.isEnabled = hasText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy view above is touched, because each one calls
        // findViewById on it.
        setContentView(R.layout.activity_nfc_writer)
        super.onCreateBegin()

        // Controls start locked, and only an NFC result through onNfcCallback unlocks them.
        enableButtons(false)

        writeButtoView.setOnClickListener {
            performWrite()
        }

        deleteButtonView.setOnClickListener {
            logInfo(TAG, "Delete clicked")
            performClear()
        }

        initActionBar()

        // The start prompt is shown only when isNfcAvailable(false) returns true.
        if (nfcHandler.isNfcAvailable(false)) {
            showToast(R.string.android_nfc_make_read_to_start, Toast.LENGTH_LONG)
        }

        super.onCreateEnd()
    }

    /**
     * The outcome comes back as NfcFormattedMessage. Until then the input and both buttons stay
     * locked.
     */
    private fun performClear() {
        showToast("Acerque la etiqueta para borrar su contenido")
        nfcHandler.format()
        inputView.isEditable = false
        enableButtons(false)
    }

    private fun performWrite() {
        // Empty input marks the field for 2000 ms and sends nothing to the handler, so the
        // controls keep their state.
        if (inputView.text.isEmpty()) {
            inputView.showError(2000L)
            showToast("El contenido no puede estar vacío")
        } else {
            // Locking first means no second click can start another request before
            // NfcWrittenMessage unlocks the controls.
            enableButtons(false)
            showToast("Acerque la etiqueta para escribir en ella")
            nfcHandler.write(inputView.text)
        }
    }

    /**
     * One switch covers both buttons and whether the input can be edited.
     */
    private fun enableButtons(enabled: Boolean) {
        writeButtoView.isEnabled = enabled
        deleteButtonView.isEnabled = enabled
        inputView.isEditable = enabled
    }

    private fun initActionBar() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)

            // Inflated with no parent, so layout params are set explicitly. A weight of 1 lets the
            // view fill the bar.
            val customActionBar = layoutInflater.inflate(R.layout.action_bar_view_menu_level, null)
            customActionBar.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            customView = customActionBar

            (customActionBar.parent as Toolbar).setContentInsetsAbsolute(0, 0)
            customView.findViewById<TextView>(R.id.textViewTitulo)
                .setText(R.string.android_nfc_escritor)

            supportActionBar!!.customView.findViewById<DfdbinImageView>(R.id.imageTitle)
                .setImage(0x4F55)

            setTitle(R.string.android_nfc_escritor)
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo(TAG, "onResume")
        nfcHandler.onResume()
        // Paired with the removal in onPause, so the watcher is attached at most once and only
        // while resumed.
        this.tagView.addTextChangeListener(textWatcher)
    }

    override fun onPause() {
        logInfo(TAG, "onPause")
        nfcHandler.onPause()
        tagView.removeTextChangeListener(textWatcher)
        super.onPause()
    }

    override fun esperaNFC(): Boolean {
        return false
    }

    override fun onNfcCallback(message: NfcCallbackMessage) {
        super.onNfcCallback(message)
        // Message types not matched below get nothing beyond the super call.
        if (message is NfcCallbackMessage.NfcDisabledMessage) {
            Toast.makeText(
                this,
                "Nfc desactivado, activelo y vuelva acceder a esta pantalla",
                Toast.LENGTH_LONG
            ).show()
        } else if (message is NfcCallbackMessage.NfcNotSupportedMessage) {
            Toast.makeText(this, "Nfc no soportado", Toast.LENGTH_LONG).show()
        } else if (message is NfcCallbackMessage.NfcWrittenMessage) {
            if (message.result) {
                Toast.makeText(this, "NFC escrito correctamente", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Error escribiendo NFC: ${message.message}", Toast.LENGTH_SHORT)
                    .show()
            }
            // Whatever the result, the controls unlock and the handler returns to read mode, so
            // the next tag is read rather than written again.
            enableButtons(true)
            nfcHandler.readMode()
        } else if (message is NfcCallbackMessage.NfcReadMessage) {
            Toast.makeText(this, "Nfc leído", Toast.LENGTH_LONG).show()
            val list = message.nfcData.content?.let { it }
            // With empty or null content, the tag goes to tagView and content() goes to inputView.
            // With a non-empty list the two are swapped.
            if (list.isNullOrEmpty()) {
                this.tagView.apply { bind(message.nfcData.tag) }
                this.inputView.apply { bind(message.nfcData.content()) }
            } else {
                this.inputView.apply { bind(message.nfcData.tag) }
                this.tagView.apply { bind(message.nfcData.content()) }
            }
            // Shown here because a successful format hides it.
            inputView.show()
            enableButtons(true)
        } else if (message is NfcCallbackMessage.NfcFormattedMessage) {
            if (message.result) {
                Toast.makeText(this, "NFC borrado", Toast.LENGTH_SHORT).show()
                // On success both fields are emptied and the input is hidden.
                this.tagView.apply { bind("") }
                this.inputView.apply { bind("") }
                this.inputView.hide()
            } else {
                Toast.makeText(this, "Error borrando NFC: ${message.message}", Toast.LENGTH_SHORT)
                    .show()
            }
            // After either outcome the controls stay locked until the next read unlocks them.
            enableButtons(false)

            nfcHandler.readMode()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Forwarded so the handler receives tag intents delivered to this running activity.
        nfcHandler.onNewIntent(intent)
    }
}
