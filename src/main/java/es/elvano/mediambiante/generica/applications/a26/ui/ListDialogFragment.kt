/*
 * Shows a full-screen dialog that lists RowItem entries and narrows them as the user types in a
 * filter field. Callers configure it through the chained calls withSource, setType and
 * onItemSelected, then call show(activity). The source list stays in items, and every text change
 * filters that list and pushes the result into the adapter. A tapped row goes from the adapter to
 * onClickItem, which runs the selection callback and closes the dialog. The layout manager is
 * built from type in onActivityCreated, so setType must be called before the dialog is shown.
 */
package es.elvano.mediambiante.generica.applications.a26.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.mediambiante.generica.R
import java.util.Locale

class ListDialogFragment: DialogFragment() {
    private lateinit var exitView : TextView
    private lateinit var editTextFilterView : TextView
    private lateinit var listRecyclerView: RecyclerView

    private var onSelected: ((RowItem) -> Unit)? = null
    /**
     * The unfiltered source. Every filter pass starts from it, so deleting characters widens the
     * results again.
     */
    private var items : List<RowItem> = mutableListOf()
    private var type = TYPE_LIST

    /**
     * Built while the fragment is being constructed and is not yet attached, so context is null at
     * this point. The adapter inflates rows and loads icons through the parent view's context
     * instead.
     */
    private var myAdapter = CommonListAdapter(context, ::onClickItem)


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


        override fun afterTextChanged(s: Editable) {
            // si el texto está vacío, entonces no realizaremos chequeo alguno.
            if (s.toString().isEmpty()) {
                myAdapter.setData(items)
            }
            else {
                // filtramos
                val lst = items.filter {
                    // Both sides are uppercased with the default locale, which makes the match a
                    // case-insensitive substring test. For example, titles "Norte" and "Sur" with
                    // input "or" compare "NORTE" and "SUR" against "OR", which leaves only
                    // "Norte".
                    it.title.uppercase(Locale.getDefault()).contains(s.toString().uppercase(Locale.getDefault()))
                }.toMutableList()

                // lo pasamos al metodo del adapter.
                myAdapter.setData(lst)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // A window feature has to be requested before content is added to the window, which is why
        // this call is made here and not later.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.fragment_dialog_list_agent, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog and its window exist and stretches the window to the full width and
        // height of the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun iniciamosComponentes(view: View) {
        // recogemos las referencias de objetos
        exitView = view.findViewById(R.id.exit)
        editTextFilterView = view.findViewById(R.id.editTextFilter)
        listRecyclerView = view.findViewById(R.id.listRecycler)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // recoger las referencias
        iniciamosComponentes(view)

        // Closes the dialog without a selection, so the selection callback is not called.
        exitView.setOnClickListener{ dismiss() }

        // nos suscribimos al campo de texto.
        editTextFilterView.addTextChangedListener( textWatcher )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // type is read only at this point. Calling setType afterwards changes the row layout for
        // new holders but leaves this layout manager in place.
        listRecyclerView.layoutManager = gridOrList(type)
        listRecyclerView.adapter = myAdapter
        listRecyclerView.setHasFixedSize(true)
    }

    private fun gridOrList(viewType: Int): RecyclerView.LayoutManager {
        return when(viewType) {
            // The grid has a fixed count of four columns.
            TYPE_GRID -> GridLayoutManager(context, 4)
            TYPE_LIST -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            else -> throw AssertionError()
        }
    }

    fun withSource(source: List<RowItem>): ListDialogFragment {

        // Keeps a reference to the caller's list, so the filter sees changes made to that list
        // later. The adapter, however, copies only the entries present now.
        items = source

        myAdapter.setData( source )

        return this
    }

    fun setType(type: Int) : ListDialogFragment {
        this.type = type
        myAdapter.setType(type)

        return this
    }

    fun onClickItem(item: RowItem) {

        // When no callback has been set, a tap is ignored and the dialog stays open.
        onSelected?.let{
            it(item)
            this.dismiss()
        }
    }

    fun show(activity: AppCompatActivity) {
        // The class's simple name is used as the fragment tag.
        this.show((activity.supportFragmentManager), (ListDialogFragment::class.java.simpleName))
    }

    fun onItemSelected(onSelected: (RowItem) -> Unit) : ListDialogFragment {
        this.onSelected = onSelected

        return this
    }

    companion object {
        /**
         * These values are shared with CommonListAdapter; any other value makes both classes throw
         * AssertionError.
         */
        val TYPE_GRID = 0X1
        val TYPE_LIST = 0X2
    }
}
