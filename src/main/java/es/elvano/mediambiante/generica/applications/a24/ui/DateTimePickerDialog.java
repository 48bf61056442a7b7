/*
 * Dialog fragment showing a date picker, a time picker, or both, chosen by a bit mask, which
 * reports the chosen values to an OnDateTimeSelected listener. newInstance stores the mode and an
 * initial epoch-millisecond time in the arguments. onCreate reads them back, or reads saved state
 * after recreation, and onSaveInstanceState writes them again. onCreateDialog inflates the layout,
 * init binds the views and seeds them from initTime, and the Save, Clear and Now actions call the
 * listener. The listener is not saved, so the caller must set it again after recreation.
 */
package es.elvano.mediambiante.generica.applications.a24.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import es.elvano.mediambiante.generica.R;

import org.joda.time.DateTime;

public class DateTimePickerDialog extends DialogFragment {

    /**
     * Bit flags 1 and 2. Mode 3 (both flags) shows both pickers.
     */
    public static int MODE_DATE_PICKER = 1;
    public static int MODE_TIME_PICKER = 1 << 1;

    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_MODE = "param_mode";

    /**
     * No-op listener handed to datePickerView.init. The date is read from the picker only when
     * Save is pressed.
     */
    private DatePicker.OnDateChangedListener dateChangedListener;

    private DatePicker datePickerView;
    private TimePicker timePickerView;
    private OnDateTimeSelected onDateTimeSelectedListener;
    private Button nowButtonView;

    private int dialogMode;
    private long initTime;

    public static DateTimePickerDialog newInstance(int mode, long initialDate) {
        Bundle args = new Bundle();
        args.putLong(PARAM_DATE, initialDate);
        args.putInt(PARAM_MODE, mode);
        final DateTimePickerDialog fragment = new DateTimePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public DateTimePickerDialog() {
        dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments. A missing mode defaults to both
        // pickers, and a missing time defaults to the current time.
        final Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        dialogMode = args.getInt(PARAM_MODE, MODE_DATE_PICKER | MODE_TIME_PICKER);
        initTime = args.getLong(PARAM_DATE, System.currentTimeMillis());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_MODE, dialogMode);
        outState.putLong(PARAM_DATE, initTime);
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelected onDateTimeSelectedListener){
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_time, null);
        init(view);
        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(R.string.android_save, (dialog, i) -> {
                    // With no listener, Save just closes the dialog without reading the pickers.
                    if(onDateTimeSelectedListener!=null){
                        sendDatePickerDateTime();
                    }
                })
                .setNeutralButton(R.string.android_limpiar, (dialog, i) -> {
                    if(onDateTimeSelectedListener!=null){
                        onDateTimeSelectedListener.onClearSelected();
                    }
                })
                .setNegativeButton(R.string.android_cancelar, null)
                .create();
    }

    /**
     * Passes the DatePicker month unchanged, which is 0-based (March is 2). sendNowDate subtracts
     * 1 from Joda's month to match, so both paths report 0-based months.
     */
    private void sendDatePickerDateTime(){
        int hour;
        int minute;
        if(isMarshmallow()){
            hour = timePickerView.getHour();
            minute = timePickerView.getMinute();
        }else{
            hour = timePickerView.getCurrentHour();
            minute = timePickerView.getCurrentMinute();
        }
        onDateTimeSelectedListener.onNewDateSelected(datePickerView.getYear(), datePickerView.getMonth(), datePickerView.getDayOfMonth(), hour, minute);
    }

    private void init(View view) {
        datePickerView = view.findViewById(R.id.datePicker1);
        timePickerView = view.findViewById(R.id.timePicker1);
        nowButtonView = view.findViewById(R.id.bAhora);
        nowButtonView.setOnClickListener(v -> {
            if(onDateTimeSelectedListener!=null){
                sendNowDate();
            }
        });

        // A picker is hidden when its bit is missing. For example, mode 2 gives 2 & 1 = 0, which
        // differs from 1, so only the time picker stays visible.
        if ((dialogMode & MODE_DATE_PICKER) != MODE_DATE_PICKER) {
            datePickerView.setVisibility(View.GONE);
        }
        if ((dialogMode & MODE_TIME_PICKER) != MODE_TIME_PICKER) {
            timePickerView.setVisibility(View.GONE);
        }
        // The Joda DateTime reads initTime in the default time zone, so the pickers show local
        // date and time.
        final DateTime dateTime = new DateTime(initTime);
        // DatePicker months are 0-based, Joda's are 1-based
        datePickerView.init(dateTime.getYear(),
                dateTime.getMonthOfYear() - 1,
                dateTime.getDayOfMonth(),
                dateChangedListener);


        // Uses the 24-hour clock, so getHour returns values from 0 to 23.
        timePickerView.setIs24HourView(true);
        if(isMarshmallow()){
            timePickerView.setHour(dateTime.getHourOfDay());
            timePickerView.setMinute(dateTime.getMinuteOfHour());
        }else{
            timePickerView.setCurrentHour(dateTime.getHourOfDay());
            timePickerView.setCurrentHour(dateTime.getMinuteOfHour());
        }
    }

    /**
     * Bypasses the pickers and sends the current local time. It calls dismiss itself because the
     * Now view is not one of the dialog's own buttons.
     */
    private void sendNowDate() {
        final DateTime dateTime = new DateTime();
        onDateTimeSelectedListener.onNewDateSelected(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
        dismiss();
    }

    public interface OnDateTimeSelected{
        void onNewDateSelected(int year, int month, int day, int hour, int minute);
        void onClearSelected();
    }

    /**
     * Returns true unconditionally, so the getHour/setHour branches are the ones that run.
     */
    private boolean isMarshmallow(){
        return true;
    }
}
