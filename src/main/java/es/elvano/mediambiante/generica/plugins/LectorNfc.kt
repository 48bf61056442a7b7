/*
 * Wraps Android NFC foreground dispatch for one activity so that tag intents reach it while it is
 * in front, and turns each tag into a read, write or format result sent to NfcCallbacks. The
 * deliverer field holds the current mode. The write, format, readMode and startListening calls
 * swap it, and onNewIntent hands every tag intent to whichever deliverer is set. A mode stays
 * until another call replaces it. Dispatch is enabled by onResume, startListening or ini, and
 * disabled by onPause, stopListening, close or fin.
 */
package es.elvano.mediambiante.generica.plugins

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.common.NfcData

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Arrays

import kotlin.experimental.and

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LectorNfc(private val nfcCallbacks: NfcCallbacks, private val activity: Activity) : NfcReader,
    NfcWriter {

    companion object {

        private const val TAG = "LectorNfc"

        /**
         * One shared no-op deliverer, used by stopListening so that tags arriving afterwards are
         * ignored.
         */
        private val EMPTY_DELIVERER = EmptyIntentDeliverer()

        /**
         * Gives two uppercase hex digits per byte, in order. For example, bytes 0x0A and 0xFF give
         * "0AFF", and an empty array gives an empty string.
         */
        private fun bytesToHexString(bytes: ByteArray): String {
            val HEX_CHARS = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")
            var result = ""
            for (i in bytes.indices) {
                // Masking with 0xff turns the signed byte into 0..255 before it is split into high
                // and low nibbles.
                val index = bytes[i].toInt() and 0xff
                val seg1 = HEX_CHARS[index shr 4 and 0x0f]
                val seg2 = HEX_CHARS[index and 0x0f]
                result += seg1 + seg2
            }

            return result
        }

        /**
         * Builds NfcData from the tag id and the Text records of the cached NDEF message. With no
         * tag, or no NDEF support, the record list is empty and the id falls back to the tag id,
         * which is an empty string when the tag extra is missing.
         */
        private fun getTagInfo(intent: Intent, activity: Activity): NfcData {
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            val tagId = tag?.let { bytesToHexString(it.id) } ?: ""

            // Requires extras on the intent; the !! throws otherwise.
            intent.extras!!.keySet().forEach { logInfo(TAG, "Key: $it Value: ${intent.extras!![it]}") }

            val ndef: Ndef? = Ndef.get(tag)
            // Uses the message cached when the tag was discovered, so no connection to the tag is
            // opened here.
            val records = ndef?.cachedNdefMessage?.records ?: emptyArray()

            val validRecords = records.filter { isValidRecord(it) }
            val textPayloads = validRecords.mapNotNull { readText(it) }.toMutableList()

            // The first text record is used as the id and the tag id takes its place in the list
            return if (textPayloads.firstOrNull()?.isNotEmpty() == true && !forceToReadNfcId(activity)) {
                // Example: payloads ["A", "B"] with tag id "04AB" give NfcData("A", ["04AB",
                // "B"]). An empty first payload, or read mode "1", gives NfcData("04AB", []).
                val newList = mutableListOf<String>()
                newList.add(textPayloads[0])
                textPayloads[0] = tagId
                NfcData(newList[0], textPayloads)
            } else {
                NfcData(tagId, listOf())
            }
        }

        /**
         * True only when the stored APPV2_NFC_READ_MODE value is exactly "1", which makes
         * getTagInfo ignore Text records and use the hardware id.
         */
        private fun forceToReadNfcId(activity: Activity): Boolean {
            val nfcReadMode = Database.getDFDVAR(ConstantesDfdvar.APPV2_NFC_READ_MODE, activity)
            return if (!nfcReadMode.isNullOrEmpty() && nfcReadMode == "1") {
                true
            } else {
                false
            }
        }

        /**
         * Accepts only NFC Forum well-known Text records; URI, MIME and other records are skipped.
         */
        private fun isValidRecord(record: NdefRecord): Boolean =
            record.tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.type, NdefRecord.RTD_TEXT)

        private fun readText(record: NdefRecord): String? {
            val payload = record.payload
            if (payload.isEmpty()) {
                return null
            }
            // Status byte: high bit selects the encoding, low bits hold the language code length
            val textEncoding = if (payload[0] and 0x7f.inv().toByte() == 0.toByte()) Charsets.UTF_8 else Charsets.UTF_16
            // The language code length sits in the low six bits, and the text starts after the
            // status byte and that code. For example, status 0x02 with "en" puts the text at index
            // 3.
            val languageCodeLength: Int = (payload[0] and 0x3f.toByte()).toInt()
            // Rejects payloads too short to hold the declared language code instead of reading
            // past the end.
            if (languageCodeLength + 1 > payload.size) {
                return null
            }

            return try {
                String(payload, languageCodeLength + 1, payload.size - languageCodeLength - 1, textEncoding)
            } catch (e: UnsupportedEncodingException) {
                null
            }
        }
    }

    /**
     * Lazy and nullable: it is null on devices without NFC, which isNfcAvailable reports.
     */
    private val adapter: NfcAdapter? by lazy { NfcAdapter.getDefaultAdapter(activity) }

    /**
     * Current mode; onNewIntent forwards each tag intent here. It starts in read mode.
     */
    private var deliverer: IntentDeliverer = ReadIntentDeliverer(nfcCallbacks, activity)

    private fun setupForegroundDispatch(activity: Activity, adapter: NfcAdapter) {
        logInfo(TAG, "setupForegroundDispatch for ${activity::class.java.simpleName}")

        // SINGLE_TOP makes the tag intent reach the running activity through onNewIntent instead
        // of starting a new instance.
        val intent = Intent(activity, activity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val filters = listOf(
            NfcAdapter.ACTION_NDEF_DISCOVERED,
            NfcAdapter.ACTION_TECH_DISCOVERED,
            NfcAdapter.ACTION_TAG_DISCOVERED
        ).map { action -> IntentFilter(action) }.toTypedArray()

        // With these three filters and null tech lists, the activity receives every discovered tag
        // while it is in front. On Android 12 and later, FLAG_MUTABLE lets the system add the tag
        // extras to the pending intent.
        adapter.enableForegroundDispatch(
            activity,
            PendingIntent.getActivity(
                activity,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            ),
            filters,
            null
        )
    }

    private fun stopForegroundDispatch(activity: Activity, adapter: NfcAdapter) {
        logInfo(TAG, "disableForegroundDispatch for ${activity::class.java.simpleName}")
        adapter.disableForegroundDispatch(activity)
    }

    /**
     * With silent false, a missing adapter or disabled NFC is also reported through the callbacks;
     * every call in this class uses the silent default.
     */
    fun isNfcAvailable(silent: Boolean = true): Boolean {
        if (adapter == null) {
            if (!silent)
                nfcCallbacks.onNfcCallback(NfcCallbackMessage.NfcNotSupportedMessage)
            return false
        }
        if (!adapter!!.isEnabled) {
            if (!silent)
                nfcCallbacks.onNfcCallback(NfcCallbackMessage.NfcDisabledMessage)
            return false
        }

        return true
    }

    /**
     * Only arms writing: the value is written to the next tag that arrives, and later tags keep
     * receiving it until another mode is set.
     */
    override fun write(value: String) {
        if (!isNfcAvailable()) {
            return
        }
        deliverer = WriteIntentDeliverer(nfcCallbacks, value)
    }

    /**
     * Requires an adapter; the !! throws on devices without NFC, as it does in ini and fin.
     */
    override fun close() {
        stopForegroundDispatch(activity, adapter!!)
    }

    /**
     * Returns without enabling dispatch when NFC is missing or switched off.
     */
    override fun startListening() {
        if (!isNfcAvailable()) {
            return
        }
        logInfo(TAG, "startListening")
        deliverer = ReadIntentDeliverer(nfcCallbacks, activity)
        setupForegroundDispatch(activity, adapter!!)
    }

    /**
     * Works without an adapter, and empties the deliverer so that any intent still arriving is
     * ignored.
     */
    override fun stopListening() {
        logInfo(TAG, "stopListening")
        deliverer = EMPTY_DELIVERER
        adapter?.let { stopForegroundDispatch(activity, it) }
    }

    fun ini() {
        deliverer = ReadIntentDeliverer(nfcCallbacks, activity)
        setupForegroundDispatch(activity, adapter!!)
    }

    fun fin() {
        stopForegroundDispatch(activity, adapter!!)
    }

    /**
     * A null intent is not delivered but still replaces the activity intent, so later getIntent
     * calls see the latest tag intent.
     */
    override fun onNewIntent(intent: Intent?) {
        logInfo(TAG, "onNewIntentDelivered")
        intent?.let {
            deliverer.deliver(it)
        }

        activity.intent = intent
    }

    fun readMode() {
        deliverer = ReadIntentDeliverer(nfcCallbacks, activity)
    }

    /**
     * Dispatch is enabled whenever an adapter exists, even when NFC is switched off.
     */
    fun onResume() {
        isNfcAvailable()
        adapter?.let { setupForegroundDispatch(activity, it) }
    }

    /**
     * Android requires foreground dispatch to be disabled before the activity pauses.
     */
    fun onPause() {
        adapter?.let { stopForegroundDispatch(activity, it) }
    }

    abstract class IntentDeliverer {
        abstract fun deliver(intent: Intent)
    }

    class EmptyIntentDeliverer : IntentDeliverer() {
        override fun deliver(intent: Intent) {
            // do nothing
        }
    }

    class ReadIntentDeliverer(
        private val nfcCallbacks: NfcCallbacks,
        private val activity: Activity
    ) : IntentDeliverer() {

        /**
         * Each of the three NFC actions produces one NfcReadMessage; other actions are ignored.
         */
        override fun deliver(intent: Intent) {
            logInfo(TAG, "New intent delivered with action ${intent.action}")
            when (intent.action) {
                NfcAdapter.ACTION_NDEF_DISCOVERED,
                NfcAdapter.ACTION_TECH_DISCOVERED,
                NfcAdapter.ACTION_TAG_DISCOVERED -> nfcCallbacks.onNfcCallback(
                    NfcCallbackMessage.NfcReadMessage(
                        getTagInfo(intent, activity)
                    )
                )
            }
        }
    }

    open class WriteIntentDeliverer(
        private val nfcCallbacks: NfcCallbacks,
        private val valueToWrite: String
    ) : IntentDeliverer() {

        /**
         * Writes one Text record with an empty language code. NDEF tags are checked for size and
         * writability, and unformatted tags are formatted with the message. Any other exception,
         * including a failed connect, yields the not-supported result.
         */
        open fun write(intent: Intent): NfcCallbackMessage {
            return try {
                val message = NdefMessage(NdefRecord.createTextRecord("", valueToWrite))
                val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
                val ndef: Ndef? = Ndef.get(tag)

                if (ndef != null) {
                    ndef.connect()
                    try {
                        // Compares against the serialized message size, so the record header
                        // counts as well as the text.
                        if (ndef.maxSize < message.toByteArray().size) {
                            NfcCallbackMessage.NfcWrittenMessage(false, "Message too large")
                        } else {
                            if (ndef.isWritable) {
                                ndef.writeNdefMessage(message)
                                NfcCallbackMessage.NfcWrittenMessage(true, "Ok")
                            } else {
                                NfcCallbackMessage.NfcWrittenMessage(false, "The Tag is read only")
                            }
                        }
                    } finally {
                        // Closes the connection on every branch, including when writing throws.
                        ndef.close()
                    }
                } else {
                    val formatable = NdefFormatable.get(tag)
                    if (formatable != null) {
                        try {
                            formatable.connect()
                            formatable.format(message)
                            NfcCallbackMessage.NfcWrittenMessage(true, "Ok")
                        } catch (e: IOException) {
                            NfcCallbackMessage.NfcWrittenMessage(false, "Failed to format")
                        } finally {
                            formatable.close()
                        }
                    } else {
                        NfcCallbackMessage.NfcWrittenMessage(false, "NDEF is not supported")
                    }
                }
            } catch (exception: Exception) {
                NfcCallbackMessage.NfcWrittenMessage(false, "NDEF is not supported")
            }
        }

        override fun deliver(intent: Intent) {
            // Runs on the main dispatcher, and async inherits it, so both the write and the
            // callback run there.
            GlobalScope.launch(Dispatchers.Main) {
                val message = async { write(intent) }.await()
                nfcCallbacks.onNfcCallback(message)
            }
        }
    }

    /**
     * Formats by writing an empty Text record, then turns the result into an NfcFormattedMessage,
     * keeping the failure text.
     */
    class FormatIntentDeliverer(nfcCallbacks: NfcCallbacks) : WriteIntentDeliverer(nfcCallbacks, "") {
        override fun write(intent: Intent): NfcCallbackMessage {
            // The cast holds because every branch of the parent write returns an
            // NfcWrittenMessage.
            val result = super.write(intent) as NfcCallbackMessage.NfcWrittenMessage
            logInfo(TAG, "Result is ${result.result} and ${result.message}")
            return if (result.result) {
                NfcCallbackMessage.NfcFormattedMessage(true, "Ok")
            } else {
                NfcCallbackMessage.NfcFormattedMessage(false, result.message)
            }
        }
    }

    /**
     * Like write, this only arms the mode for the next tag.
     */
    fun format() {
        if (!isNfcAvailable()) {
            return
        }
        deliverer = FormatIntentDeliverer(nfcCallbacks)
    }
}
