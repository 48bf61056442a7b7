/*
 * Lists records from A24Datasource through NcAdapter and enables toolbar actions according to the
 * selection. Loading runs dataSource.all() on the IO dispatcher and assigns the result to the
 * adapter on the main thread. While the screen is resumed, a local broadcast triggers a reload.
 * ADD opens a new form; ACTION and EDIT open the confirmation screen or the form for the first
 * selected record.
 */
package es.elvano.mediambiante.generica.applications.a24.ui.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.initActionBar
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a24.data.A24Datasource
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesActivity
import es.elvano.mediambiante.generica.applications.a24.ui.NoConformidadesConfirmationActivity
import es.elvano.mediambiante.generica.applications.ui.component.FormToolbarView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class NoConformidadesListActivity : AppCompatActivity(), CoroutineScope {


    companion object {

        fun getInvokerIntent(context: Context): Intent {
            return Intent(context, NoConformidadesListActivity::class.java)
        }
    }

    // Coroutines
    private val job = Job()
    /**
     * Launched coroutines run on the main thread and share job, so cancelling job in onDestroy
     * stops any load still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // Layout variables declaration
    private val formToolbarView: FormToolbarView by lazy { findViewById<FormToolbarView>(R.id.formToolbar) }
    /**
     * These lazy values are resolved on first use; the view lookups must come after setContentView
     * in onCreate.
     */
    private val dataSource: A24Datasource by lazy { A24Datasource() }
    private val itemsView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.items) }
    private val itemsAdapter: NcAdapter by lazy { NcAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_conformidades_list)
        initActionBar(R.string.android_title_app_no_conformidades, 20306)
        // Sets up the adapter and its listener before the first load can assign items.
        this.initializeViews()
        this.loadContents()
    }

    /**
     * Each call starts a new coroutine. Overlapping calls, such as a broadcast arriving during the
     * initial load, each assign their result, so the one that finishes last wins.
     */
    private fun loadContents() {
        this.launch {
            val items = withContext(Dispatchers.IO) {
                dataSource.all()
            }
            // Back on the main thread; the items setter sends the remove and insert notifications.
            itemsAdapter.items = items
        }
    }

    private fun initializeViews() {
        // Keeps EDIT, VIEW and ACTION enabled only while something is selected. multiSelect stays
        // false, so at most one record is selected through clicks.
        itemsAdapter.listener = object : NcAdapter.OnItemSelectedListener {
            override fun onItemSelected(visionObject: VisionObject) {
                super.onItemSelected(visionObject)
                formToolbarView.enableAction(FormToolbarView.EDIT, FormToolbarView.VIEW, FormToolbarView.ACTION)
            }

            override fun onItemUnselected(visionObject: VisionObject) {
                super.onItemUnselected(visionObject)
                formToolbarView.disableAction(FormToolbarView.EDIT, FormToolbarView.VIEW, FormToolbarView.ACTION)
            }
        }

        itemsView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        itemsView.adapter = itemsAdapter
        itemsView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // DELETE, VIEW and EDIT are hidden, and all selection-based actions start disabled until a
        // row is picked. ADD is neither hidden nor disabled here.
        formToolbarView.hideAction(FormToolbarView.DELETE, FormToolbarView.VIEW, FormToolbarView.EDIT)
        formToolbarView.disableAction(FormToolbarView.EDIT, FormToolbarView.DELETE, FormToolbarView.VIEW, FormToolbarView.ACTION)
        // Only ADD, ACTION and EDIT are handled; any other action id is ignored.
        formToolbarView.toolbarItemListener = (object : FormToolbarView.OnToolbarItemListener {
            override fun onActionClicked(action: Int) {
                super.onActionClicked(action)
                if (action == FormToolbarView.ADD) {
                    openNew()
                } else if (action == FormToolbarView.ACTION) {
                    openAction()
                } else if (action == FormToolbarView.EDIT) {
                    openEdit()
                }
            }
        })
    }

    /**
     * Any broadcast matching the filter reloads the whole list.
     */
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@NoConformidadesListActivity.loadContents()
        }
    }

    /**
     * Registered on resume and unregistered on pause, so the receiver is never registered twice.
     * Broadcasts sent while the screen is paused are not received.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("es.elvano.mediambiente.generica.applications.a24.NO_CONFORMIDADES_UPDATED")
        LocalBroadcastManager.getInstance(MyApp.getContext()).registerReceiver(receiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(MyApp.getContext()).unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that no pending load assigns items after the
        // activity is destroyed.
        job.cancel()
        super.onDestroy()
    }

    private fun openNew() {
        startActivity(NoConformidadesActivity.getInvokerIntent(this))
    }

    /**
     * Does nothing when no row is selected; the selected record's columnId is converted to Int for
     * the id.
     */
    private fun openAction() {
        val item = itemsAdapter.selectedItems.firstOrNull()
        if (item != null) {
            startActivity(NoConformidadesConfirmationActivity.getInvokerIntent(this, id = item.columnId.toInt()))
        }
    }

    /**
     * Passes the first selected record's columnId as the id for editing; nothing happens without a
     * selection.
     */
    private fun openEdit() {
        itemsAdapter.selectedItems.firstOrNull()?.let {
            startActivity(NoConformidadesActivity.getInvokerIntent(this, it.columnId.toInt()))
        }
    }
}
