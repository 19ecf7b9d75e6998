/*
 * Static helpers that turn app date strings in day/month/year form into dd-MMM-yyyy display text,
 * with or without time, and swap in a translated month name. Each method parses with a fixed
 * US-locale pattern and formats with another. When the language is neither en nor en_US, it cuts
 * the month number out of the raw input and passes it to the shared MonthTranslator. Errors are
 * printed and return null; the two date-only parsers return an empty string for empty input.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    /**
     * MonthTranslator has no fields, so one shared instance serves all the static methods.
     */
    private static final MonthTranslator monthTranslator = new MonthTranslator();

    public static String formatDateTime(String datetime, String language) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.US);
            // Input is 24-hour time with seconds; for example, 05/03/2021 14:30:00 formats as
            // 05-Mar-2021 2:30 PM.
            Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse(datetime);
            String dateStr = sdf.format(date1);
            if (!language.equalsIgnoreCase("en")) {
                if (!language.equalsIgnoreCase("en_US")) {
                    // The month comes from the raw input as the second slash field before the
                    // first space, 03 in the example. Because dd always gives two digits, the
                    // English month occupies indices 3 to 5, and replace(3, 6) swaps exactly that
                    // text. Translator keys are two-digit, so a one-digit month gets null and the
                    // replace throws, which returns null.
                    String month = datetime.split(" ")[0].split("/")[1];
                    String translatedMonth = monthTranslator.translateMonth(month, language);
                    StringBuilder translatedDateStr = new StringBuilder(dateStr);
                    translatedDateStr.replace(3, 6, translatedMonth);
                    dateStr = translatedDateStr.toString();
                }
            }
            return dateStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String formatDateTimeAmPm(String datetime, String language) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.US);
            // Same steps as formatDateTime, but the input already uses 12-hour time with AM/PM, as
            // in 05/03/2021 2:30 PM.
            Date date1 = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.US).parse(datetime);
            String dateStr = sdf.format(date1);
            if (!language.equalsIgnoreCase("en")) {
                if (!language.equalsIgnoreCase("en_US")) {
                    String month = datetime.split(" ")[0].split("/")[1];
                    String translatedMonth = monthTranslator.translateMonth(month, language);
                    StringBuilder translatedDateStr = new StringBuilder(dateStr);
                    translatedDateStr.replace(3, 6, translatedMonth);
                    dateStr = translatedDateStr.toString();
                }
            }
            return dateStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String formatDateFromDateTime(String datetime, String language) {
        try {
            // Empty input returns an empty string before any parsing; null input throws inside the
            // try and returns null.
            if (datetime.equalsIgnoreCase("")) {
                return "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            // Only the date survives: 05/03/2021 10:30:00 becomes 05-Mar-2021.
            Date date1 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.US).parse(datetime);
            String dateStr = sdf.format(date1);
            if (!language.equalsIgnoreCase("en")) {
                if (!language.equalsIgnoreCase("en_US")) {
                    String month = datetime.split(" ")[0].split("/")[1];
                    String translatedMonth = monthTranslator.translateMonth(month, language);
                    StringBuilder translatedDateStr = new StringBuilder(dateStr);
                    translatedDateStr.replace(3, 6, translatedMonth);
                    dateStr = translatedDateStr.toString();
                }
            }
            return dateStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String formatDate(String date, String language) {
        try {

            if (date.equalsIgnoreCase("")) {
                return "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            // Takes a bare date such as 05/03/2021. Splitting on a space leaves the whole string,
            // so the slash split still finds the month.
            Date date1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date);
            String dateStr = sdf.format(date1);
            if (!language.equalsIgnoreCase("en")) {
                if (!language.equalsIgnoreCase("en_US")) {
                    String month = date.split(" ")[0].split("/")[1];
                    String translatedMonth = monthTranslator.translateMonth(month, language);
                    StringBuilder translatedDateStr = new StringBuilder(dateStr);
                    translatedDateStr.replace(3, 6, translatedMonth);
                    dateStr = translatedDateStr.toString();
                }
            }
            return dateStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String formatNumericDate(String date, String language) {
        try {
            // Splices strings without parsing. For example, 5/3/2021 pads the month to 03 and
            // gives 5-MAR-2021 for en, with the day left unpadded. Fewer than three slash fields
            // throws ArrayIndexOutOfBoundsException and returns null.
            String month = date.split("/")[1];
            if (month != null && month.length() == 1) {
                month = "0" + month;
            }
            String dateStr = date.split("/")[0] + "-" + monthTranslator.translateMonth(month, language) + "-" + date.split("/")[2];
            return dateStr;
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
