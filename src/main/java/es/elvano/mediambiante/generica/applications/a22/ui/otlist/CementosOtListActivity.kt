/*
 * Shows a scrollable list of cached work orders and opens a detail screen for the one tapped.
 * onCreate attaches a lazily created adapter to the RecyclerView, then launches a coroutine that
 * reads the cache on the IO dispatcher and hands the result to the adapter back on the main
 * thread. Every coroutine here runs under the activity's own Job, which onDestroy cancels, so a
 * load still running is dropped with the screen.
 */
package es.elvano.mediambiante.generica.applications.a22.ui.otlist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.ModuloCementosActivityPadre
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem
import es.elvano.mediambiante.generica.applications.a22.data.WorkOrderQueryItemCache
import es.elvano.mediambiante.generica.applications.a22.ui.ot.CementosOtDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CementosOtListActivity : ModuloCementosActivityPadre(), CoroutineScope {

    private val job = Job()

    /**
     * Adding Dispatchers.Main makes launch resume on the UI thread, so the adapter update after
     * withContext touches views from the right thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val adapter: WorkOrdersAdapter by lazy {
        WorkOrdersAdapter(this::onWorkOrderClick)
    }

    private val workOrdersCache by lazy { WorkOrderQueryItemCache() }

    private lateinit var otListView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cementos_ot_list)
        onCreateBegin()

        // setupViews attaches the same lazy adapter instance that loadData later fills, so
        // whichever order they finish in, the list shows the loaded items.
        setupViews()
        loadData()

        setTitulo(getString(R.string.android_cementos_consultar_ot))
        // Uses the same constant as getIcono, keeping the action bar icon and the reported icon
        // name in step.
        setIcono(Database.nombreIconoCache(CEMENTOS_ICON, activity))
        initActionBar()
        ocultaBotonLimpiar()

        onCreateEnd()
    }

    // Reads the cached work orders off the main thread, then shows them in the list
    private fun loadData() {
        launch {
            val items = withContext(Dispatchers.IO) { workOrdersCache.all() }
            adapter.items = items
        }
    }

    private fun setupViews() {
        otListView = findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@CementosOtListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@CementosOtListActivity.adapter
        }
    }

    private fun onWorkOrderClick(workOrder: WorkOrderQueryItem) {
        startActivity(CementosOtDetailActivity.invokerIntent(this, workOrder))
    }

    private companion object {
        const val CEMENTOS_ICON = 20308
    }

    override fun getIcono(): String {
        return Database.nombreIconoCache(CEMENTOS_ICON, activity)
    }

    /**
     * These parent hooks do nothing here because the screen only displays data and keeps nothing
     * entered by the user.
     */
    override fun cargarDatosGuardados() = Unit
    override fun guardarDatosIntroducidos() = Unit
    override fun limpiarTodo() = Unit

    override fun onDestroy() {
        // Cancelling before super stops a pending load from assigning items to the adapter after
        // the activity is gone.
        job.cancel()
        super.onDestroy()
    }
}
