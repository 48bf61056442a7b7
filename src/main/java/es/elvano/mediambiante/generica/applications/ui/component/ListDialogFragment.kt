/*
 * Shows a full-screen dialog that loads VisionObject items from a caller-supplied source on the IO
 * dispatcher, lists them in a RecyclerView, filters them as the user types, and reports either one
 * chosen item or a toggled set of items. Callers chain withSource, one of onItemSelected or
 * onMultipleItemSelected, optional preselection and a renderer, then call show. onActivityCreated
 * wires the adapter and starts the load, whose result is kept in initialItems for filtering.
 * selectedItems is the list passed to the adapter, and coroutines run on the main dispatcher under
 * a job whose children die with the view.
 */
package es.elvano.mediambiante.generica.applications.ui.component

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.DefaultItemAdapter
import es.elvano.mediambiante.generica.applications.ui.component.renderer.AdapterRenderer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListDialogFragment : DialogFragment(), CoroutineScope {

    companion object {
        const val TAG = "ListDialogFragmen"
        const val LIMIT = 50
        const val MINIMUM_QUERY_LENGTH: Int = 3
    }

    /**
     * Set true before a load is launched and back to false once the adapter has been updated on
     * the main thread.
     */
    var isLoading = false

    /**
     * onDestroyView cancels only this job's children, not the job itself, so a recreated view can
     * still launch loads.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Holds the full list from the source, so clearing or widening the query brings rows back. It
     * is empty until the load returns.
     */
    private var initialItems: List<VisionObject> = emptyList()
    private lateinit var itemsSourceHandler: () -> List<VisionObject>
    private lateinit var filterableView: EditText
    private lateinit var itemsListView: RecyclerView
    private lateinit var closeView: View
    private lateinit var unselectView: View
    private lateinit var emptyView: View
    private var onSelected: ((VisionObject?) -> Unit)? = null
    private var onMultipleSelection: ((List<VisionObject>) -> Unit)? = null
    /**
     * This same list is passed to the adapter's constructor, so toggles and preselection change
     * the list the adapter received.
     */
    private val selectedItems = mutableListOf<VisionObject>()

    private var itemsAdapter: DefaultItemAdapter = DefaultItemAdapter(selectedItems) { instance ->
        computeSelection(instance)
    }

    /**
     * In single mode the item is reported and the dialog closes at once. In multiple mode a tap
     * toggles membership: tapping an item twice adds it and then removes it. Only that row is
     * refreshed, and the list is reported when the close view is tapped. With neither callback
     * set, a tap does nothing.
     */
    private fun computeSelection(instance: VisionObject) {
        this@ListDialogFragment.onSelected?.apply {
            invoke(instance)
            dismiss()
        }
        this@ListDialogFragment.onMultipleSelection?.apply {
            if (selectedItems.contains(instance)) selectedItems.remove(instance)
            else selectedItems.add(instance)
            notifySelected(
                itemsAdapter,
                instance
            )
        }
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            //DO NOTHING
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            //DO NOTHING
        }

        // Every keystroke filters from initialItems by case-insensitive substring on columnId or
        // denomination. For example, "ab" matches the denomination "Cable". An empty query shows
        // the whole list.
        override fun afterTextChanged(editable: Editable?) {
            val query = editable?.toString()?.lowercase() ?: ""
            val filteredItems =
                if (query.isEmpty()) initialItems
                else initialItems.filter { obj ->
                    (obj.columnId.lowercase().contains(query)) || obj.denomination.lowercase()
                        .contains(query)
                }
            itemsAdapter.items = filteredItems
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window feature is requested before the layout is inflated, because it has to be set
        // before the dialog gets its content.
        dialog!!.window!!.requestFeature(DialogFragment.STYLE_NO_TITLE)
        return inflater.inflate(
            R.layout.fragment_default_item_list, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The listener is added here and removed in onStop, so each start adds it exactly once.
        this@ListDialogFragment.filterableView.addTextChangedListener(this@ListDialogFragment.textWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this@ListDialogFragment.filterableView = view.findViewById(R.id.input_filter)
        this@ListDialogFragment.itemsListView = view.findViewById(R.id.paginationList)
        this@ListDialogFragment.unselectView = view.findViewById(R.id.unselect)
        this@ListDialogFragment.closeView = view.findViewById(R.id.exit)
        this@ListDialogFragment.emptyView = view.findViewById(R.id.empty_list)
        // Multiple mode reports the gathered selection. Single mode closes without calling back.
        this@ListDialogFragment.closeView.setOnClickListener {
            onMultipleSelection?.invoke(this@ListDialogFragment.selectedItems)
            dismiss()
        }
        // Clears the choice by reporting null in single mode or an empty list in multiple mode.
        this@ListDialogFragment.unselectView.setOnClickListener {
            onSelected?.let {
                it(null)
            }
            onMultipleSelection?.invoke(listOf())
            dismiss()
        }
    }

    override fun onStop() {
        this@ListDialogFragment.filterableView.removeTextChangedListener(this@ListDialogFragment.textWatcher)
        super.onStop()
    }

    override fun onDestroyView() {
        // Drops any load still running, so it never writes to an adapter whose view is gone.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so itemsListView is already assigned here.
        this@ListDialogFragment.itemsListView.layoutManager = LinearLayoutManager(
            itemsListView.context,
            RecyclerView.VERTICAL, false
        )
        this@ListDialogFragment.itemsListView.adapter = itemsAdapter
        this@ListDialogFragment.itemsListView.setHasFixedSize(true)
        // A dialog the system restores (after a rotation) gets neither its source nor its callbacks
        // back, so it closes. The source runs on the IO dispatcher, so it must not touch views.
        if (!::itemsSourceHandler.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        isLoading = true
        // replace is false, so the loaded items are appended to the adapter. The lambda also
        // stores them in initialItems and returns them.
        fetchOnBackground(this@ListDialogFragment.itemsAdapter, false) {
            itemsSourceHandler().run {
                this
            }.apply {
                initialItems = this
            }
        }
    }


    /**
     * onBackground runs on IO. The result is then applied on the scope's main dispatcher, where
     * adapter calls are made. replace picks bind (the default) over append.
     */
    private fun fetchOnBackground(
        adapter: DefaultItemAdapter,
        replace: Boolean = true,
        onBackground: () -> List<VisionObject>,
    ) {
        isLoading = true
        launch {
            val items = withContext(Dispatchers.IO) { onBackground() }
            if (replace) adapter.bind(items)
            else adapter.append(items)
            isLoading = false
        }
    }


    private fun computeListSize(adapter: RecyclerView.Adapter<*>): Pair<Int, Int> =
        adapter.itemCount to LIMIT

    /**
     * Must be called before show. Without it the dialog dismisses itself once its activity is
     * created.
     */
    fun withSource(source: () -> List<VisionObject>): ListDialogFragment {
        itemsSourceHandler = source
        return this@ListDialogFragment
    }

    fun onItemSelected(onSelected: (VisionObject?) -> Unit): ListDialogFragment {
        this@ListDialogFragment.onSelected = onSelected
        this@ListDialogFragment.onMultipleSelection = null
        return this@ListDialogFragment
    }

    fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, ListDialogFragment::class.java.simpleName)
    }

    /**
     * A null item is ignored. The item is not checked for duplicates before it is added. A row is
     * refreshed only if the item is already among the adapter's items.
     */
    fun withSelectedItem(item: VisionObject?): ListDialogFragment {
        item?.let {
            selectedItems.add(it)
            listOf(itemsAdapter).forEach { adapter ->
                notifySelected(adapter, item)
            }
        }
        return this@ListDialogFragment
    }

    /**
     * Notifies every item in selectedItems, including ones added earlier, not only those in
     * selectedStatus.
     */
    fun withSelectedItems(selectedStatus: List<VisionObject>): ListDialogFragment {
        selectedItems.addAll(selectedStatus)
        selectedItems.forEach { adapter ->
            notifySelected(itemsAdapter, adapter)
        }
        return this@ListDialogFragment
    }

    /**
     * Finds the row by equality. A result of -1 means the item is not shown, for example because
     * it was filtered out, so nothing is refreshed.
     */
    private fun notifySelected(
        adapter: DefaultItemAdapter,
        item: VisionObject,
    ) {
        adapter.items.indexOf(item).run {
            if (this != -1) {
                itemsAdapter.notifyItemChanged(this)
            }
        }
    }

    /**
     * This clears the single-item callback, so whichever of the two mode setters is called last
     * decides the mode.
     */
    fun onMultipleItemSelected(onMultipleSelected: (List<VisionObject>) -> Unit): ListDialogFragment {
        this@ListDialogFragment.onSelected = null
        this@ListDialogFragment.onMultipleSelection = onMultipleSelected
        return this@ListDialogFragment
    }

    fun withRenderer(renderer: AdapterRenderer): ListDialogFragment {
        itemsAdapter.renderer = renderer
        return this@ListDialogFragment
    }


}
