package es.elvano.mediambiante.generica.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.ui.ModuloCementosP6Activity

import org.joda.time.DateTime

/**
 * Es el elemento visual del dialogo de selección de la fecha
 *
 */
class DatePickerDialog : DialogFragment() {

    /**
     * La fecha inicial del selector
     *
     */
    private var date: DateTime = DateTime.now()


    /**
     *  Es la fecha mínima antes de la que se deshabilita la fecha
     *
     */
    private var minimumDate: DateTime? = null

    /**
     * Es la fecha máxima a partir de lo que se deshabilita la fecha
     */
    private var maximumDate: DateTime? = null

    /**
     * Se habilita el selector de fecha, se habilita por defecto
     */
    private var datePickerEnabled: Boolean = true

    /**
     * Se habilita el selector de hora, se habilita por defecto
     */
    private var timePickerEnabled: Boolean = true

    /**
     * Escucha la fecha/hora seleccionada
     */
    private var dateTimeListener: ((DateTime?) -> Unit)? = null

    /**
     * Setea la fecha por defecto
     *
     * @param date
     * @return
     */
    fun withDate(date: DateTime): DatePickerDialog {
        // The builder setters only store values. Call them before the dialog is shown, because
        // onCreateDialog reads them then.
        this.date = date
        return this
    }

    /**
     * Setea la fecha minima por defecto
     *
     * @param date
     * @return
     */
    fun withMinimumDate(date: DateTime): DatePickerDialog {
        this.minimumDate = date
        return this
    }

    /**
     * Setea la fecha maxima
     *
     * @param date
     * @return
     */
    fun withMaximumDate(date: DateTime): DatePickerDialog {
        this.maximumDate = date
        return this
    }

    /**
     * Habilita la selección de la fecha
     *
     * @param datePickerEnabled
     * @return
     */
    fun withDatePicker(datePickerEnabled: Boolean): DatePickerDialog {
        this.datePickerEnabled = datePickerEnabled
        return this
    }

    /**
     * Habilita la selección de la hora
     *
     * @param timePickerEnabled
     * @return
     */
    fun withTimePicker(timePickerEnabled: Boolean): DatePickerDialog {
        this.timePickerEnabled = timePickerEnabled
        return this
    }

    /**
     * Escucha la selección de la fecha/hora
     *
     * @param function
     * @return
     */
    fun withDateTimeListener(function: (DateTime?) -> Unit): DatePickerDialog {
        this.dateTimeListener = function
        return this
    }

    /**
     * Override
     *
     * @param savedInstanceState
     * @return
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_date_time, null)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker1)
        // Oculta el selector de fecha si no está habilitado
        if (!datePickerEnabled) datePicker.visibility = View.GONE
        val timePicker = view.findViewById<TimePicker>(R.id.timePicker1)
        // Oculta el selector de hora si no está habilitado
        if (!timePickerEnabled) timePicker.visibility = View.GONE
        // This runs even for hidden pickers, so Save combines the initial date or time with
        // whichever part is visible.
        initializeDate(datePicker, timePicker)

        val button = view.findViewById<Button>(R.id.bAhora)
        button.setOnClickListener {
            // Sends the current instant and ignores whatever the pickers show, then closes.
            dateTimeListener?.invoke(DateTime.now())
            this.dismiss()
        }


        return AlertDialog.Builder(context!!)
                .setView(view)
                .setPositiveButton(R.string.android_guardar) { dialog, _ ->
                    run {
                        // Starts from the current instant, so seconds and milliseconds come from
                        // when Save is pressed. Joda months run 1 to 12 and DatePicker months run
                        // 0 to 11, hence the +1 (March: picker 2, Joda 3).
                        dateTimeListener?.invoke(
                                DateTime()
                                        .withHourOfDay(getTime(picker = timePicker).first)
                                        .withMinuteOfHour(getTime(picker = timePicker).second)
                                        .withDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                        )
                        dialog.dismiss()
                    }
                }
                .setNegativeButton(R.string.android_cancel, null)
                .setNeutralButton(R.string.android_limpiar) { dialog, _ ->
                    run {
                        dateTimeListener?.let {
                            // Reports null so the caller can clear its value.
                            it.invoke(null)
                            dialog.dismiss()
                        }
                    }
                }.create()
    }

    /**
     * Inicializa la fecha, establece la fecha mínima y la máxima sobre el selector
     *
     * @param datePicker
     * @param timePicker
     */
    private fun initializeDate(datePicker: DatePicker, timePicker: TimePicker) {
        // Converts Joda's 1 to 12 month to the picker's 0 to 11 (March: 3 becomes 2). No change
        // listener is passed, so the picker values are read only when a button is pressed.
        datePicker.init(date.year, date.monthOfYear - 1, date.dayOfMonth, null)
        // The bounds are applied after init and are given in epoch milliseconds. A null bound
        // leaves the picker's own limit in place.
        minimumDate?.let { date -> datePicker.minDate = date.millis }
        maximumDate?.let { date -> datePicker.maxDate = date.millis }
        // Hours are shown from 0 to 23, matching Joda's hourOfDay.
        timePicker.setIs24HourView(true)
        setTime(timePicker, date.hourOfDay, date.minuteOfHour)
    }

    /**
     * Muestra el dialogo sobre la actividad
     *
     * @param moduloCementosP6Activity
     */
    fun show(moduloCementosP6Activity: ModuloCementosP6Activity) {
        // Registers the dialog under the tag "datePicker" in the activity's fragment manager.
        this.show(moduloCementosP6Activity.supportFragmentManager, "datePicker")
    }

    /**
     * Obtiene la hora y el minuto del selector
     *
     * @param picker
     * @return
     */
    fun getTime(picker: TimePicker) = picker.run {
        val hour = hour
        val minute = minute
        Pair(hour, minute)
    }

    fun setTime(picker: TimePicker, hour: Int, minute: Int) = picker.run {
        this.hour = hour
        this.minute = minute

    }
}
