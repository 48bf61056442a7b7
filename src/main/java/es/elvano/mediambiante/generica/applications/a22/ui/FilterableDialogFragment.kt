/*
 * Shows a full-screen dialog where the user picks one or several VisionObject items, either from a
 * list loaded page by page or from a list filtered by typed text. The caller configures it through
 * the chained `with…`/`on…` methods before showing it: data handlers, renderer, selection callback
 * and preselected items. Each handler runs on the IO dispatcher through fetchOnBackground, and its
 * result is bound to an adapter on the main thread. Both adapters share the selectedItems list.
 * The text watcher toggles which of the two lists is visible, based on the query length.
 */
package es.elvano.mediambiante.generica.applications.a22.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.hide
import es.elvano.mediambiante.generica.Utils.extensions.show
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.ui.component.renderer.AdapterRenderer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope so that its own launch calls run on the main thread as children of
 * job.
 */
class FilterableDialogFragment : DialogFragment(), CoroutineScope {

    /**
     * Every coroutine started here is parented to job, which is why cancelChildren in
     * onDestroyView stops all pending fetches.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val job: CompletableJob = Job()
    /**
     * Minus one marks "not configured"; afterTextChanged treats any value of zero or below as
     * MINIMUM_QUERY_LENGTH.
     */
    private var filterCharacters = -1
    /**
     * This same list is handed to both adapters, so a selection made in one list shows up in the
     * other.
     */
    private val selectedItems: MutableList<VisionObject> = mutableListOf()

    private lateinit var filterableView: EditText
    private lateinit var filterableListView: RecyclerView
    private lateinit var unselectView: View
    private lateinit var closeView: View
    private lateinit var emptyView: View

    private lateinit var paginationListView: RecyclerView

    /**
     * Set by computeFinalPage once a page shorter than LIMIT arrives; while it is true, no further
     * pages are requested.
     */
    private var hasReachedLastPage = false

    /**
     * Only one of onSelected and onMultipleSelection is non-null at a time, because each setter
     * clears the other.
     */
    private var onSelected: ((VisionObject?) -> Unit)? = null

    private var onMultipleSelection: ((List<VisionObject>) -> Unit)? = null

    private val paginationAdapter = DefaultItemAdapter(selectedItems) { computeSelection(it) }

    private lateinit var paginationSourceHandler: (Int, Int) -> List<VisionObject>

    private val filterableAdapter = DefaultItemAdapter(selectedItems) { computeSelection(it) }

    private lateinit var filterableSourceHandler: (String) -> List<VisionObject>

    private var isLoading = false

    /**
     * Holds the most recent filter fetch so that a newer query can cancel it before it binds stale
     * results.
     */
    private var filterJob: Job? = null

    /**
     * In single mode it reports the item and closes the dialog. In multi mode it toggles the item
     * in selectedItems and redraws its row in both lists. With no callback set, a tap does
     * nothing.
     */
    private fun computeSelection(item: VisionObject) {
        onSelected?.let {
            it.invoke(item)
            dismiss()
        }
        onMultipleSelection?.let {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            notifySelected(filterableAdapter, item)
            notifySelected(paginationAdapter, item)
        }
    }

    /**
     * Loads the next page once the last loaded row becomes visible. For example, with 10 visible
     * rows, the first at position 40 and 50 items in total, 40 + 10 >= 50, so it fetches from 50
     * with limit 50 and appends the result instead of replacing the list.
     */
    private val paginationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            if (this@FilterableDialogFragment::paginationSourceHandler.isInitialized &&
                !isLoading && !hasReachedLastPage && visibleItemCount + firstVisibleItem >= totalItemCount) {
                fetchOnBackground(paginationAdapter, false) {
                    val (from, limit) = computeListSize(paginationAdapter)
                    val page = paginationSourceHandler.invoke(from, limit)
                    computeFinalPage(page)

                    page
                }
            }
        }
    }

    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* no-op */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* no-op */
        }

        // With the default length of 3, the text "ab" keeps the paginated list visible. The text
        // "abc" hides it and queries the filter handler with "ABC". Going back below the threshold
        // only swaps visibility; it neither refetches nor updates the empty view.
        override fun afterTextChanged(s: Editable?) {
            val word = s?.toString() ?: ""
            val filterLength = if (filterCharacters > 0) filterCharacters else MINIMUM_QUERY_LENGTH
            if (word.length >= filterLength) {
                paginationListView.hide()
                filterableListView.show()

                fetchOnBackground(filterableAdapter) {
                    filterableSourceHandler.invoke(word.uppercase())
                }
            } else {
                paginationListView.show()
                filterableListView.hide()
            }
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Requesting the no-title feature has to happen before the dialog gets its content, which
        // is why it is done here rather than after the view is created.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_default_item_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated already registers both listeners, so each one is removed first to avoid
        // double registration. Re-adding them here restores the listeners that onStop removed.
        filterableView.removeTextChangedListener(textWatcher)
        filterableView.addTextChangedListener(textWatcher)
        paginationListView.removeOnScrollListener(paginationScrollListener)
        // Once the last page has been reached, the scroll listener stays off after the dialog is
        // restarted.
        if (!hasReachedLastPage) paginationListView.addOnScrollListener(paginationScrollListener)
        dialog?.window?.run {
            setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        }!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterableView = view.findViewById(R.id.input_filter)
        paginationListView = view.findViewById(R.id.paginationList)
        paginationListView.addOnScrollListener(paginationScrollListener)

        filterableListView = view.findViewById(R.id.filterableList)

        unselectView = view.findViewById(R.id.unselect)

        closeView = view.findViewById(R.id.exit)

        emptyView = view.findViewById(R.id.empty_list)

        closeView.setOnClickListener {
            onMultipleSelection?.invoke(selectedItems)
            dismiss()
        }

        unselectView.setOnClickListener {
            onSelected?.invoke(null)
            onMultipleSelection?.invoke(listOf())
            dismiss()
        }
        filterableView.addTextChangedListener(textWatcher)

        // Without a filter handler, typing could not run a query, so the input is disabled.
        if (!::filterableSourceHandler.isInitialized) {
            filterableView.isEnabled = false
        }
    }

    /**
     * Called inside the background lambdas with each pagination result. For example, a page of 30
     * items is shorter than 50, so it marks the end of the data and detaches the scroll listener.
     */
    private fun computeFinalPage(page: List<VisionObject>) {
        hasReachedLastPage = page.size < LIMIT
        if (hasReachedLastPage) {
            paginationListView.removeOnScrollListener(paginationScrollListener)
        }
    }

    override fun onStop() {
        filterableView.removeTextChangedListener(textWatcher)
        paginationListView.removeOnScrollListener(paginationScrollListener)
        super.onStop()
    }

    override fun onDestroyView() {
        // Only the children are cancelled, so job itself remains usable if the view is created
        // again.
        job.cancelChildren()
        super.onDestroyView()
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filterableListView.layoutManager =
            LinearLayoutManager(filterableListView.context, RecyclerView.VERTICAL, false)
        filterableListView.adapter = filterableAdapter
        filterableListView.setHasFixedSize(true)

        paginationListView.layoutManager =
            LinearLayoutManager(paginationListView.context, RecyclerView.VERTICAL, false)
        paginationListView.adapter = paginationAdapter
        paginationListView.setHasFixedSize(true)

        isLoading = true
        // Prefers the pagination source for the first load and otherwise falls back to the filter
        // handler with an empty query. At least one of the two handlers must be set before this
        // runs, or the lateinit access throws.
        fetchOnBackground(paginationAdapter) {
            when {
                ::paginationSourceHandler.isInitialized -> {
                    // With a pagination source, fetch the first page from the current list size.
                    val (from, limit) = computeListSize(paginationAdapter)
                    val page = paginationSourceHandler.invoke(from, limit)
                    computeFinalPage(page)

                    page
                }
                else -> {
                    filterableSourceHandler.invoke("")
                }
            }
        }
    }

    /**
     * Sets isLoading and runs onBackground on IO, then waits for the result on the main thread. It
     * then binds the result (replace) or appends it, clears isLoading and updates the empty view.
     * Only filter fetches are tracked in filterJob; pagination fetches are not tracked.
     */
    private fun fetchOnBackground(
        adapter: DefaultItemAdapter,
        replace: Boolean = true,
        onBackground: () -> List<VisionObject>
    ) {
        isLoading = true
        // Each new query cancels the previous filter coroutine, so older results cannot overwrite
        // the list after a newer query has started.
        if (adapter === filterableAdapter) filterJob?.cancel()
        val fetch = launch {
            val page = async(Dispatchers.IO) {
                onBackground.invoke()
            }.await()

            if (replace) {
                adapter.bind(page)
            } else {
                adapter.append(page)
            }
            isLoading = false
            computeEmptyView()
        }
        if (adapter === filterableAdapter) filterJob = fetch
    }

    /**
     * Checks only the first visible list, with the paginated list checked first, and shows the
     * empty view when that list's adapter has no items.
     */
    private fun computeEmptyView() {
        val listToCheck: List<RecyclerView> = listOf(paginationListView, filterableListView)
        listToCheck.firstOrNull { it.visibility == View.VISIBLE }?.also {
            it.adapter?.apply {
                if (itemCount == 0) {
                    emptyView.show()
                } else {
                    emptyView.hide()
                }
            }
        }
    }

    /**
     * The next page starts at the current item count, so with 100 items loaded it returns (100,
     * 50).
     */
    private fun computeListSize(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): Pair<Int, Int> =
        adapter.itemCount to LIMIT

    /**
     * Switches to single selection: a tap reports the item and closes the dialog, and the
     * multi-selection callback is dropped.
     */
    fun onItemSelected(onSelected: (VisionObject?) -> Unit): FilterableDialogFragment {
        this.onSelected = onSelected
        this.onMultipleSelection = null
        return this
    }

    fun withPaginationSourceHandler(function: (Int, Int) -> List<VisionObject>): FilterableDialogFragment {
        paginationSourceHandler = function
        return this
    }

    fun withFilterableSourceHandler(function: (String) -> List<VisionObject>): FilterableDialogFragment {
        filterableSourceHandler = function
        return this
    }

    fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, FilterableDialogFragment::class.java.simpleName)
    }

    /**
     * A null argument is ignored. The refresh only affects rows that an adapter already holds.
     */
    fun withSelectedItem(selectedItem: VisionObject?): FilterableDialogFragment {
        selectedItem?.let {
            selectedItems.add(selectedItem)
            listOf(filterableAdapter, paginationAdapter).forEach {
                adapter -> notifySelected(adapter, selectedItem)
            }
        }
        return this
    }

    /**
     * Appends all the given items without checking for duplicates. It then redraws every selected
     * item in both adapters, not just the new ones.
     */
    fun withSelectedItems(selectedStatus: List<VisionObject>): FilterableDialogFragment {
        selectedItems.addAll(selectedStatus)
        selectedItems.forEach {
            notifySelected(filterableAdapter, it)
            notifySelected(paginationAdapter, it)
        }
        return this
    }

    /**
     * Finds the row with indexOf, which compares by equals. Items that this adapter has not loaded
     * return -1 and are skipped.
     */
    private fun notifySelected(adapter: DefaultItemAdapter, item: VisionObject) {
        adapter.items.indexOf(item).also {
            if (it != -1) {
                adapter.notifyItemChanged(it)
            }
        }
    }

    /**
     * Switches to multi selection: taps toggle items, and the list is reported when the close view
     * is pressed.
     */
    fun onMultipleItemSelected(onMultipleSelected: (List<VisionObject>) -> Unit): FilterableDialogFragment {
        this.onSelected = null
        this.onMultipleSelection = onMultipleSelected
        return this
    }

    /**
     * Both lists receive the same renderer, so rows look alike in paginated mode and filtered
     * mode.
     */
    fun withRenderer(renderer: AdapterRenderer): FilterableDialogFragment {
        listOf(filterableAdapter, paginationAdapter).forEach {
            it.renderer = renderer
        }
        return this
    }

    /**
     * Values of zero or below are replaced by MINIMUM_QUERY_LENGTH when the text is checked.
     */
    fun withRequiredQueryLength(filterCharacters: Int): FilterableDialogFragment {
        this.filterCharacters = filterCharacters
        return this
    }

    companion object {
        const val TAG = "FilterableDialogFragmen"

        /**
         * Serves both as the page size requested from the pagination handler and as the threshold
         * below which a page counts as the last one.
         */
        const val LIMIT = 50

        /**
         * The default number of characters needed before the filter handler is queried.
         */
        const val MINIMUM_QUERY_LENGTH = 3
    }
}
