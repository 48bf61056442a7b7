/*
 * Lists today's database records whose desc is "10", with a text box that narrows them by desc3.
 * onCreate binds the views and adapter, then loadData starts a coroutine on the main dispatcher.
 * That coroutine reads and filters the rows on IO, keeps them in items and hands them to the
 * adapter. Each keystroke filters the stored items again, so typing before loading ends filters an
 * empty list. onDestroy cancels the job, which stops a load still in progress.
 */
package es.elvano.mediambiante.generica.applications.an4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Db.Database

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanPointInfoFilterFormActivity : AppCompatActivity(), CoroutineScope {

    companion object {

        @JvmStatic
        fun getIntent(context: Context, map: HashMap<String?, String?>?) =
            Intent(context, CleanPointInfoFilterFormActivity::class.java)

        val TAG: String = CleanPointInfoFilterFormActivity::class.java.simpleName

    }

    private lateinit var list: RecyclerView
    private lateinit var find: EditText
    private val job: CompletableJob = Job()
    /**
     * Coroutines launched here run on the main thread and are all cancelled together when job is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private val adapter: InfoFilterAdapter by lazy { InfoFilterAdapter() }

    var items: List<RowItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_info_filter_list)
        setupViews()
        loadData()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    private fun loadData() {
        launch {
            // objetoAsociadoString is read as epoch milliseconds; toLong throws on a non-numeric
            // value, and the failure surfaces from the coroutine.
            items = withContext(Dispatchers.IO) {
                Database.getPRDDELRowItem(this@CleanPointInfoFilterFormActivity)
                    .filter { it.desc.equals("10") }
                    .filter { isToday(it.objetoAsociadoString.toLong()) }
            }

            // Runs back on the main dispatcher, so the adapter is notified on the UI thread.
            adapter.items = items
        }
    }

    private fun setupViews() {
        list = findViewById(R.id.list)
        find = findViewById(R.id.find)

        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter

        find.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }
        })
    }

    /**
     * Compares calendar fields in the default time zone, so a timestamp from 23:59 the day before
     * is false even though it is only minutes old.
     */
    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val otherDate: Calendar = GregorianCalendar()
        otherDate.setTimeInMillis(timestamp)
        return otherDate[Calendar.YEAR] == today[Calendar.YEAR] &&
                otherDate[Calendar.MONTH] == today[Calendar.MONTH] &&
                otherDate[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
    }

    /**
     * Filters the full loaded list every time, so deleting characters widens the result again; the
     * match ignores case, an empty query keeps every item, and a null desc3 throws through !!.
     */
    private fun filter(toString: String) {
        adapter.items = items.filter {
            it.desc3!!.lowercase().contains(toString.lowercase())
        }
    }

}
