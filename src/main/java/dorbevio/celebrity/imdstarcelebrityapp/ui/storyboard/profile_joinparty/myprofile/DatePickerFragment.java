/*
 * Lets the user pick a birth date in a dialog and writes it to a given TextView only if it is not
 * in the future and gives an age of at least 10. onCreateDialog opens the picker on today's date
 * with this fragment as its listener. onDateSet formats both today and the chosen day as
 * dd-MMM-yyyy text, parses them back, and passes the text to calculateAge. If a check fails, a
 * toast is shown and the TextView is left unchanged.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import dorbevio.sarath.ask.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {
    /**
     * Receives the accepted date as its text and today's date string as its tag.
     */
    TextView dateView;


    public DatePickerFragment(TextView t) {
        dateView = t;
    }

    /**
     * Returns whole years from parentDate to cDate, both parsed with pattern; returns 0 if either
     * string fails to parse.
     */
    private int calculateAge(String cDate, String parentDate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date current, dob;
        int age = 0;
        try {
            dob = format.parse(parentDate);
            current = format.parse(cDate);
            long diff = dob.getTime() - current.getTime(); //result in millis
            Log.v("Data1", "" + dob.getTime());
            Log.v("Data2", "" + current.getTime());
            int days = (int) (diff / (24 * 60 * 60 * 1000));
            Calendar a = toCalendar(dob);
            Calendar b = toCalendar(current);

            // Takes the year difference, then subtracts one when the birthday has not yet come in
            // the later year. For example, 15-Jun-2010 to 10-Mar-2024 gives 14, then 13, since
            // June comes after March.
            age = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                    (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
                age--;
            }
            Log.e("", "TIme difference " + diff + " " + days);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    private Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

        // Relabels both buttons with app strings and passes the dialog itself as their click
        // listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okay), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dialog);


        // Create a new instance of DatePickerDialog and return it
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        if (view.isShown()) {

            Calendar nowCalendar = Calendar.getInstance();
            String formatCurrentDate = "dd-MMM-yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(formatCurrentDate);
            String nowDate = formatter.format(nowCalendar.getTime());

            // theDate keeps the current time of day. The format-and-parse round trip below drops
            // it, so after() compares whole days and choosing today is not treated as a future
            // date.
            Calendar theDate = Calendar.getInstance();
            theDate.set(year, month, day);
            String dobFormat = "dd-MMM-yyyy";
            SimpleDateFormat dobFormatter = new SimpleDateFormat(dobFormat);
            String dob = dobFormatter.format(theDate.getTime());
            Date selectedDate, cDate;


            try {
                selectedDate = dobFormatter.parse(dob);
                int age = calculateAge(nowDate, dob, formatCurrentDate);
                cDate = formatter.parse(nowDate);
                // Future dates are rejected before the age check runs.
                if (selectedDate.after(cDate)) {
                    Toast.makeText(getActivity(), getString(R.string.age_greater_error), Toast.LENGTH_LONG).show();
                } else if (age < 10) {
                    Toast.makeText(getActivity(), getString(R.string.age_lesser_error), Toast.LENGTH_LONG).show();
                } else {
                    // The tag records the day on which the date was accepted.
                    dateView.setTag(nowDate);
                    dateView.setText(dobFormatter.format(selectedDate));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
