/*
 * Stores a chosen calendar day as a string of epoch milliseconds and lets the user pick it in a
 * dialog that shows a DatePicker. A value enters through onSetInitialValue or setText, and both
 * also refresh the lastYear, lastMonth and lastDate fields that seed the picker. onDialogClosed
 * writes the picked day back. getCalendar and its three helpers turn a millisecond string, or null
 * for the current moment, into calendar fields.
 */
package es.elvano.mediambiante.generica.Preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePreference extends DialogPreference {

    /**
     * Holds the stored millisecond string; it stays null until onSetInitialValue or setText
     * assigns it.
     */
    private String dateval;
    private CharSequence mSummary;
    private int lastDate = getDate(null);
    private int lastMonth = getMonth(null);
    private int lastYear = getYear(null);
    private DatePicker picker = null;
    public DatePreference(Context context)
    {
        super(context, null);
        setPositiveButtonText("Set");
        setNegativeButtonText("Cancel");

    }
    public DatePreference(Context context,
                          AttributeSet attrs)
    {
        super(context, attrs);
        setPositiveButtonText("Set");
        setNegativeButtonText("Cancel");
    }
    /**
     * Null gives the current moment; any other string must be a decimal millisecond count, or
     * Long.parseLong throws NumberFormatException.
     */
    public static Calendar getCalendar(String date)
    {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
        calendar.setTimeInMillis(Long.parseLong(date));
        return calendar;
    }
    public static int getYear(String date)
    {
        return getCalendar(date).get(Calendar.YEAR);
    }
    public static int getMonth(String date)
    {
        // Calendar.MONTH is zero-based, with January as 0, which is the same convention
        // DatePicker.updateDate and getMonth use.
        return getCalendar(date).get(Calendar.MONTH);
    }
    public static int getDate(String date)
    {
        return getCalendar(date).get(Calendar.DATE);
    }
    @Override
    protected View onCreateDialogView()
    {
        // A new picker is built each time the dialog opens; onBindDialogView and onDialogClosed
        // both use this field, so they depend on this method running first.
        picker = new DatePicker(getContext());
        picker.setCalendarViewShown(false);
        return (picker);
    }
    @Override
    protected void onBindDialogView(View v)
    {
        super.onBindDialogView(v);
        // The picker opens on the last saved or restored date. The fields hold today's date
        // until a value has been set or restored.
        picker.updateDate(lastYear, lastMonth, lastDate);
    }
    @Override
    protected void onDialogClosed(boolean positiveResult)
    {
        super.onDialogClosed(positiveResult);
        if (positiveResult)
        {
            picker.clearFocus();
            int year  = picker.getYear();
            int month = picker.getMonth();
            int date = picker.getDayOfMonth();
            // These fields are updated before the change listener is consulted, so a rejected
            // choice still becomes the picker's starting date the next time it opens.
            lastYear  = year;
            lastMonth = month;
            lastDate  = date;
            // The calendar starts at the current moment and only year, month and day are replaced,
            // so the stored milliseconds carry the time of day at which Set was pressed.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, date);
            String date_string = calendar.getTimeInMillis()+"";
            // The value is persisted only if the change listener accepts it. dateval is
            // updated together with it.
            if (callChangeListener(date_string))
            {
                dateval = date_string;
                persistString(date_string);
            }
        }
    }
    @Override
    protected Object onGetDefaultValue(TypedArray a,
                                       int index)
    {
        return a.getString(index);
    }
    @Override
    protected void onSetInitialValue(boolean restore,
                                     Object defaultValue)
    {
        dateval = null;
        // On restore, the persisted string wins. With no default, the current time in milliseconds
        // is the fallback, so an unset preference reads as today.
        if (restore)
        {
            if (defaultValue == null) {
                Calendar calendar = Calendar.getInstance();
                dateval = getPersistedString(calendar.getTimeInMillis() +"");
            }
            else {
                dateval = getPersistedString(defaultValue.toString());
            }
        }
        else
        {
            dateval = defaultValue.toString();
        }
        lastYear = getYear(dateval);
        lastMonth = getMonth(dateval);
        lastDate = getDate(dateval);
    }
    /**
     * Sets the value directly, without the dialog or the change listener. shouldDisableDependents
     * is read before and after, so dependents are notified only when that state flips.
     */
    public void setText(String fechaMilis) {
        final boolean wasBlocking = shouldDisableDependents();
        dateval = fechaMilis;
        lastYear = getYear(dateval);
        lastMonth = getMonth(dateval);
        lastDate = getDate(dateval);
        persistString(fechaMilis);
        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking !=wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
    }

    public String getText() {
        return dateval;
    }
    @Override
    public CharSequence getSummary() {
        return mSummary;
    }
    @Override
    public void setSummary(CharSequence summary) {
        // Notifies only on a real change: from null to text, from text to null, or from one text
        // to a different one.
        if (summary == null && mSummary != null || summary != null
                && !summary.equals(mSummary)) {
            mSummary = summary;
            notifyChanged();
        }
    }
}
