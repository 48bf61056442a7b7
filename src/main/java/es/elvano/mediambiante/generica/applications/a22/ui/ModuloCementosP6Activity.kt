/*
 * Screen for choosing work-order query filters (order class, statuses, start and end date), which
 * keeps them between visits and sends them to the server. In onCreate, QueryOtPreferences restores
 * the saved filters into formData, and each bind method copies a value into formData and into its
 * SelectorView. The picker dialogs feed their results back through those same bind methods. send
 * runs the server call on the IO dispatcher inside the activity's coroutine scope, then shows an
 * error or empty-result dialog, or caches the items and opens the list screen.
 */
package es.elvano.mediambiante.generica.applications.a22.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.ModuloCementosActivityPadre
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Server.ConexionServidor
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.getScreenPreferences
import es.elvano.mediambiante.generica.Utils.logging.logException
import es.elvano.mediambiante.generica.applications.a22.api.QueryOrdersRequest
import es.elvano.mediambiante.generica.applications.a22.api.QueryWorkOrderResponse
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCementos
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.data.WorkOrderQueryItemCache
import es.elvano.mediambiante.generica.applications.a22.ui.otlist.CementosOtListActivity
import es.elvano.mediambiante.generica.ui.DatePickerDialog
import es.elvano.mediambiante.generica.view.SelectorView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Acts as its own CoroutineScope, so launch calls here run on the main thread under job.
 */
class ModuloCementosP6Activity : ModuloCementosActivityPadre(), CoroutineScope {

    /**
     * Parent of every coroutine launched here; onDestroy cancels it, which stops any request or
     * cache save still running.
     */
    private val job = Job()

    /**
     * Kept so onDestroy can dismiss a spinner that is still showing when the activity finishes.
     */
    private var queryDialog: ProgressDialog? = null

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Assigned in onCreate before any listener, onPause or limpiarTodo can read it; every bind
     * method writes into it.
     */
    internal lateinit var formData: FormData

    private val orderClassView by lazy { findViewById<SelectorView>(R.id.order_class) }
    private val statusView by lazy { findViewById<SelectorView>(R.id.status) }
    private val dateInitView by lazy { findViewById<SelectorView>(R.id.date_ini) }
    private val dateEndView by lazy { findViewById<SelectorView>(R.id.date_end) }
    private val queryView by lazy { findViewById<View>(R.id.create) }
    /**
     * Created on first use, which is the screenPreferences.get() call in onCreate.
     */
    internal val database: DatabaseCPV by lazy { DatabaseCementos(this, etiquetaBBDD) }
    internal val workOrderCache by lazy { WorkOrderQueryItemCache() }
    /**
     * Needs the database because only column ids are stored, and get() rebuilds the VisionObjects
     * from them.
     */
    private val screenPreferences by lazy {
        val sharedPreferences = this.getScreenPreferences("a22_query_ot")
        QueryOtPreferences(sharedPreferences, database)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modulo_p6_cementos)

        super.onCreateBegin()

        // The bind calls below reassign the same values, but they also fill the selector texts,
        // which start empty.
        formData = screenPreferences.get()
        bindOrderClass(formData.orderClass)
        bindStatuses(formData.selectedStatus)
        bindInitDate(formData.initDate)
        bindEndDate(formData.endDate)

        // The order-class dialog pages through database.getOrderTypes, and its choice goes through
        // bindOrderClass so the form and the text stay in step.
        orderClassView.setOnClickListener {
            FilterableDialogFragment()
                .withPaginationSourceHandler(database::getOrderTypes)
                .withSelectedItem(formData.orderClass)
                .onItemSelected(this::bindOrderClass)
                .show(this)
        }

        statusView.setOnClickListener {
            FilterableDialogFragment()
                .withPaginationSourceHandler { _, _ -> database.getStatuses() }
                .withSelectedItems(formData.selectedStatus)
                .onMultipleItemSelected(this::bindStatuses)
                .show(this)
        }

        dateInitView.setOnClickListener {
            val dialog = DatePickerDialog()
            // With no dates chosen, the picker opens with no preset date and no limit.
            formData.initDate?.let { dialog.withDate(it) }
            // The start date can't be after the selected end date
            formData.endDate?.let { dialog.withMaximumDate(it) }
            dialog.withDateTimeListener(this::bindInitDate)
                .withTimePicker(false)
                .show(this)
        }

        dateEndView.setOnClickListener {
            val dialog = DatePickerDialog()
            formData.endDate?.let { dialog.withDate(it) }
            // The end date can't be before the selected start date
            formData.initDate?.let { dialog.withMinimumDate(it) }
            dialog.withDateTimeListener(this::bindEndDate)
                .withTimePicker(false)
                .show(this)
        }

        queryView.setOnClickListener { send() }

        val icono = Database.nombreIconoCache(20308, activity)
        setIcono(icono)

        val pp = PantallaParticularCementosP6()
        setTitulo(pp.getTitulo(this))

        initActionBar()

        super.onCreateEnd()
    }

    /**
     * Example: statuses named "A" and "B" show as "A, B"; an empty list clears the text.
     */
    private fun bindStatuses(value: List<VisionObject>) {
        formData.selectedStatus = value
        statusView.setContent(value.joinToString(", ") { it.denomination })
    }

    private fun bindOrderClass(value: VisionObject?) {
        formData.orderClass = value
        orderClassView.setContent(value?.denomination ?: "")
    }

    private fun bindInitDate(value: DateTime?) {
        formData.initDate = value
        // A null date clears the text, and toRequest later sends it as 0.
        dateInitView.setContent(value?.let { Utils.dateLongToString(it.millis) } ?: "")
    }

    private fun bindEndDate(value: DateTime?) {
        formData.endDate = value
        dateEndView.setContent(value?.let { Utils.dateLongToString(it.millis) } ?: "")
    }

    override fun cargarDatosGuardados() {

    }

    override fun guardarDatosIntroducidos() {
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause means a return to this screen restores the last filters, including
        // any just cleared by limpiarTodo.
        screenPreferences.save(formData)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so no spinner stays attached to a finishing activity.
        queryDialog?.dismiss()
        super.onDestroy()
        job.cancel()
    }

    private fun send() {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.android_cargando))
        // Not cancelable, so the form can't be changed or resent while the request is running.
        progressDialog.setCancelable(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        queryDialog = progressDialog
        launch {
            // Earlier results are dropped before each new query, even when the new one then fails.
            workOrderCache.clear()
            progressDialog.show()
            // The blocking server call runs off the main thread; the coroutine resumes on Main
            // with its result.
            val response = withContext(Dispatchers.IO) {
                ConexionServidor.queryOts(paramGenericosLllamadaServidor, formData.toRequest())
            }
            progressDialog.dismiss()
            // Success goes to notifySuccess, Error shows the server's own message, and
            // ErrorResponse logs the exception and shows a generic message.
            when (response) {
                is QueryWorkOrderResponse.Success -> notifySuccess(response)
                is QueryWorkOrderResponse.Error -> notifyFriendlyError(response)
                is QueryWorkOrderResponse.ErrorResponse -> notifyServerError(response)
            }

        }
    }

    private fun notifyServerError(response: QueryWorkOrderResponse.ErrorResponse) {
        logException(response.ex)
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.android_error)
            .setMessage(R.string.android_server_error_try_later)
            .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun notifyFriendlyError(response: QueryWorkOrderResponse.Error) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.android_error)
            .setMessage(response.msg)
            .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Opens the list screen only when the server returned at least one item.
     */
    private fun notifySuccess(response: QueryWorkOrderResponse.Success) {
        if (response.items.isEmpty()) {
            val builder = AlertDialog.Builder(this)
                .setMessage(R.string.android_cementos_ot_empty)
                .setPositiveButton(R.string.android_ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            // startActivity runs only after workOrderCache.save has finished, so the cache holds
            // the items by the time the list screen starts.
            launch {
                withContext(Dispatchers.IO) { workOrderCache.save(response.items) }
                startActivity(Intent(this@ModuloCementosP6Activity, CementosOtListActivity::class.java))
            }
        }
    }

    /**
     * Resets every filter and clears its text; the empty form is then stored at the next onPause.
     */
    override fun limpiarTodo() {
        formData.selectedStatus = emptyList()
        formData.orderClass = null
        formData.initDate = null
        formData.endDate = null

        bindStatuses(emptyList())
        bindOrderClass(null)
        bindInitDate(null)
        bindEndDate(null)
    }

    /**
     * Mutable holder for the current filters, shared by the bind methods, the request and the
     * preferences.
     */
    data class FormData(
        var selectedStatus: List<VisionObject> = emptyList(),
        var orderClass: VisionObject? = null,
        var initDate: DateTime? = null,
        var endDate: DateTime? = null
    ) {

        /**
         * Missing values become "" or 0L. Example: with no order class, a start date and no end
         * date, the request is ("", start millis, 0L, status ids).
         */
        fun toRequest():QueryOrdersRequest {
            return QueryOrdersRequest(
                orderClass?.columnId ?: "",
                initDate?.millis ?: 0L,
                endDate?.millis ?: 0L,
                selectedStatus.map { it.columnId }
            )
        }

    }

    /**
     * Stores the filters under the keys "status", "order", "initDate" and "endDate", keeping only
     * ids and millis.
     */
    class QueryOtPreferences(
        val sharedPreferences: SharedPreferences,
        val datasource: DatabaseCPV
    ) {

        // Restores the last saved query filters, if there are any
        fun get(): FormData {
            val formData = FormData()

            // No stored keys means save has never run, so the default empty form is returned.
            if (sharedPreferences.all.isNotEmpty()) {
                val status = sharedPreferences.getStringSet("status", emptySet())
                // Rebuilt from the current status list, so a stored id that no longer exists is
                // dropped.
                formData.selectedStatus = datasource.getStatuses().filter { status!!.contains(it.columnId) }
                // An empty string means no order class; otherwise the id is looked up through a
                // filtered search, and only an exact columnId match is kept, else null.
                formData.orderClass = sharedPreferences.getString("order", "")
                    .takeIf { it?.isNotEmpty()!! }
                    ?.let { order -> datasource.getOrderTypes(filter = order).firstOrNull { it.columnId == order } }
                // 0 is what save writes for a missing date, so it maps back to null.
                formData.initDate = sharedPreferences.getLong("initDate", 0).takeIf { it != 0L }?.let { DateTime(it) }
                formData.endDate = sharedPreferences.getLong("endDate", 0).takeIf { it != 0L }?.let { DateTime(it) }
            }

            return formData
        }


        /**
         * Writes all four keys, so after the first save get() takes the restore path; apply()
         * stores asynchronously.
         */
        fun save(formData: FormData) {
            sharedPreferences.edit()
                .putStringSet("status", formData.selectedStatus.map { it.columnId }.toSet())
                .putString("order", formData.orderClass?.columnId ?: "")
                .putLong("initDate", formData.initDate?.millis ?: 0)
                .putLong("endDate", formData.endDate?.millis ?: 0)
                .apply()
        }
    }

}
