/*
 * Shows a dialog fragment with a date picker, a time picker or both, chosen by a bit mask and
 * preset to a given epoch-millisecond time. It reports the choice through OnDateTimeSelected.
 * newInstance stores the mode and time in the arguments, and onCreate reads them back, or reads
 * the saved state after recreation. onCreateDialog then inflates the layout and init wires the
 * views. The Save, Clear and Now buttons call the listener. Only mode and time go into
 * onSaveInstanceState, not the listener, so every callback checks the listener for null first.
 */
package es.elvano.mediambiante.generica.applications.a26.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import es.elvano.mediambiante.generica.R;

import org.joda.time.DateTime;

public class DateTimePickerDialog extends DialogFragment {

    /**
     * Modes are bit flags: date is 1, time is 2, and both together are 3.
     */
    public static int MODE_DATE_PICKER = 1;
    public static int MODE_TIME_PICKER = 1 << 1;
    public static int MODE_DATE_TIME_PICKER = MODE_DATE_PICKER | MODE_TIME_PICKER;

    private final static String PARAM_DATE = "param_date";
    private final static String PARAM_MODE = "param_mode";

    private int dialogMode;
    private long initTime;
    private DatePicker datePickerView;
    private TimePicker timePickerView;
    private Button nowButtonView;

    /**
     * No-op listener handed to DatePicker.init, which takes one. The picked date is read only when
     * Save is pressed.
     */
    private DatePicker.OnDateChangedListener dateChangedListener = (view, year, monthOfYear, dayOfMonth) -> { };
    private OnDateTimeSelected onDateTimeSelectedListener;

    public interface OnDateTimeSelected {
        /**
         * month is zero-based, as DatePicker.getMonth reports it, so January arrives as 0.
         */
        void onNewDateSelected(int year, int month, int day, int hour, int minutes);
        void onClearSelected();
    }

    public static DateTimePickerDialog newInstance(int mode, long initDate) {
        Bundle b = new Bundle();
        b.putLong(PARAM_DATE, initDate);
        b.putInt(PARAM_MODE, mode);

        DateTimePickerDialog modal = new DateTimePickerDialog();
        modal.setArguments(b);
        return modal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so a recreated dialog keeps its mode and
        // start time. Missing keys fall back to both pickers and the current time.
        Bundle operativeBundle = savedInstanceState != null ? savedInstanceState : getArguments();
        dialogMode = operativeBundle.getInt(PARAM_MODE, MODE_DATE_PICKER | MODE_TIME_PICKER);
        initTime = operativeBundle.getLong(PARAM_DATE, System.currentTimeMillis());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_MODE, dialogMode);
        outState.putLong(PARAM_DATE, initTime);
    }

    public DateTimePickerDialog setOnDateTimeSelectedListener(OnDateTimeSelected onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_time, null);
        init(view);
        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(R.string.android_save, (dialog, which) -> {
                    if (onDateTimeSelectedListener != null) {
                        sendDatePickerDateTime();
                    }
                })
                .setNeutralButton(R.string.android_limpiar, (dialogInterface, i) -> {
                    if (onDateTimeSelectedListener != null) {
                        onDateTimeSelectedListener.onClearSelected();
                    }
                })
                .setNegativeButton(R.string.android_cancelar, null)
                .create();
    }

    private void sendDatePickerDateTime() {
        int h;
        int m;

        if (isMarshmallow()) {
            h = timePickerView.getHour();
            m = timePickerView.getMinute();
        } else {
            //noinspection deprecation
            h = timePickerView.getCurrentHour();
            //noinspection deprecation
            m = timePickerView.getCurrentMinute();
        }

        onDateTimeSelectedListener.onNewDateSelected(datePickerView.getYear(), datePickerView.getMonth(), datePickerView.getDayOfMonth(), h, m);
    }

    private void init(View view) {
        datePickerView = view.findViewById(R.id.datePicker1);
        timePickerView = view.findViewById(R.id.timePicker1);
        nowButtonView = view.findViewById(R.id.bAhora);

        // The Now button is a plain view, not a dialog button, so sendNowDate has to dismiss the
        // dialog itself. With no listener set, a click does nothing.
        nowButtonView.setOnClickListener(v -> {
            if (onDateTimeSelectedListener != null) sendNowDate();
        });

        // A mask without the date bit hides the date picker. For example, mode 2 leaves only the
        // time picker, and mode 1 leaves only the date picker.
        if ((dialogMode & MODE_DATE_PICKER) != MODE_DATE_PICKER) {
            datePickerView.setVisibility(View.GONE);
        }
        if ((dialogMode & MODE_TIME_PICKER) != MODE_TIME_PICKER) {
            timePickerView.setVisibility(View.GONE);
        }

        // Mode 3 forces both pickers visible.
        if (dialogMode == MODE_DATE_TIME_PICKER) {
            datePickerView.setVisibility(View.VISIBLE);
            timePickerView.setVisibility(View.VISIBLE);
        }

        DateTime initDateTime = new DateTime(initTime);
        setDateTime(initDateTime);

        timePickerView.setIs24HourView(true);

        setHour(initDateTime);
    }

    private void setDateTime(DateTime initDateTime) {
        // Joda months run from 1 to 12 and DatePicker months from 0 to 11, so March (3) is passed
        // as 2.
        datePickerView.init(initDateTime.getYear(), initDateTime.getMonthOfYear() - 1, initDateTime.getDayOfMonth(), dateChangedListener);
    }

    private void setHour(DateTime initDateTime) {
        if (isMarshmallow()) {
            timePickerView.setHour(initDateTime.getHourOfDay());
            timePickerView.setMinute(initDateTime.getMinuteOfHour());
        } else {
            //noinspection deprecation
            timePickerView.setCurrentHour(initDateTime.getHourOfDay());
            //noinspection deprecation
            timePickerView.setCurrentHour(initDateTime.getMinuteOfHour());
        }
    }

    private void sendNowDate() {
        DateTime d = new DateTime();
        // Subtracting 1 keeps the month zero-based, matching what Save sends from
        // DatePicker.getMonth.
        onDateTimeSelectedListener.onNewDateSelected(d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth(), d.getHourOfDay(), d.getMinuteOfHour());
        dismiss();
    }

    private boolean isMarshmallow() {
        return true;
    }

}
