package es.elvano.mediambiante.generica.applications.a29

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

// use the DatePickerFragment to show the date picker dialog to the user
class DatePickerFragment : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Set by newInstance in the arguments, so a fragment the system recreates gets it back.
     */
    private val fecha: String
        get() = requireArguments().getString(ARG_FECHA)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val c: Calendar = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // parsear la fecha
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // The text must have two-digit day and month, as in "05/03/<year>". Any other shape throws
        // DateTimeParseException.
        val localDate = LocalDate.parse(fecha, formatter)

        // Obtener el año, mes (restando 1 porque los meses en Java empiezan desde 0) y día por separado
        val year2 = localDate.year
        val month2 = localDate.monthValue - 1

        val day2 = localDate.dayOfMonth

        // Create a new instance of DatePickerDialog and return it.
        return DatePickerDialog(activity!!, listener, year2, month2, day2)
    }

    companion object {
        private const val ARG_FECHA = "fecha"

        fun newInstance(
            listener: DatePickerDialog.OnDateSetListener,
            dateTexto: String
        ): DatePickerFragment {
            val fragment = DatePickerFragment()
            fragment.listener = listener
            fragment.arguments = Bundle().apply { putString(ARG_FECHA, dateTexto) }
            return fragment
        }
    }
}
