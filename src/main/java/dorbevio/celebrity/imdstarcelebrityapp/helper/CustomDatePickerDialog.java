/*
 * Builds a month-and-year chooser from two NumberPickers placed side by side in an AlertDialog,
 * used in place of the platform date picker. init stores the listener and the starting values and
 * must come before show, because onCreateDialog reads them. Saved state carries the year and month
 * across a recreation. OK reads both pickers and reports through the listener, while Cancel only
 * closes the dialog.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user pick a month and a year. On OK the listener gets onDateSet(null, year, month, 1)
 * with the month zero-based, as DatePickerDialog reports it.
 */
public class CustomDatePickerDialog extends DialogFragment {

    private static final int MIN_YEAR = 1970;
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";

    private DatePickerDialog.OnDateSetListener listener;
    private int year;
    private int month;

    /**
     * Call before show(): the listener and the year and zero-based month shown first.
     */
    public void init(DatePickerDialog.OnDateSetListener listener, int year, int month) {
        this.listener = listener;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved values take priority; the values from init only serve as the defaults for getInt.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
        }
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        String[] monthNames = new String[12];
        // getShortMonths gives thirteen entries, the last one empty for the Gregorian calendar, so
        // only the first twelve are copied; setDisplayedValues needs a label for each of the 0..11
        // values.
        System.arraycopy(new DateFormatSymbols(Locale.getDefault()).getShortMonths(), 0, monthNames, 0, 12);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(month);

        final NumberPicker yearPicker = new NumberPicker(getActivity());
        // The year range always contains the starting year: a start of 2024 with the clock in 2025
        // gives 1970..2035, and a start of 1950 gives 1950..2035.
        int maxYear = Math.max(year, Calendar.getInstance().get(Calendar.YEAR) + 10);
        yearPicker.setMinValue(Math.min(year, MIN_YEAR));
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is not saved with the state, so after a recreation it stays
                        // null until init is called again, and OK then only closes the dialog.
                        if (listener != null) {
                            listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
