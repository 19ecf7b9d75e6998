/*
 * Maps a two-digit month number to a month name for a language code, building a fresh table on
 * every call.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import java.util.HashMap;

public class MonthTranslator {
    public MonthTranslator() {
    }

    public String translateMonth(String month, String language) {
        HashMap<String, String> monthNamesMap = new HashMap<>();
        // ta and ta_IN share the escaped table below, and en and en_US share the three-letter
        // upper-case one. Any other language leaves the map empty, and a null language makes the
        // switch throw.
        switch (language) {
            case "ta_IN":
            case "ta": {
                monthNamesMap.put("01", "\u0b9c\u0ba9\u0bb5\u0bb0\u0bbf");
                monthNamesMap.put("02", "\u0baa\u0bbf\u0baa\u0bcd\u0bb0\u0bb5\u0bb0\u0bbf");
                monthNamesMap.put("03", "\u0bae\u0bbe\u0bb0\u0bcd\u0b9a\u0bcd");
                monthNamesMap.put("04", "\u0b8f\u0baa\u0bcd\u0bb0\u0bb2\u0bcd");
                monthNamesMap.put("05", "\u0bae\u0bc7");
                monthNamesMap.put("06", "\u0b9c\u0bc2\u0ba9\u0bcd");
                monthNamesMap.put("07", "\u0b9c\u0bc2\u0bb2\u0bc8");
                monthNamesMap.put("08", "\u0b86\u0b95\u0bb8\u0bcd\u0b9f\u0bcd");
                monthNamesMap.put("09", "\u0b9a\u0bc6\u0baa\u0bcd\u0b9f\u0bae\u0bcd\u0baa\u0bb0\u0bcd");
                monthNamesMap.put("10", "\u0b85\u0b95\u0bcd\u0b9f\u0bc7\u0bbe\u0baa\u0bb0\u0bcd");
                monthNamesMap.put("11", "\u0ba8\u0bb5\u0bae\u0bcd\u0baa\u0bb0\u0bcd");
                monthNamesMap.put("12", "\u0b9f\u0bbf\u0b9a\u0bae\u0bcd\u0baa\u0bb0\u0bcd");
                break;
            }
            case "en_US":
            case "en": {
                // Within DateFormatter, only formatNumericDate reaches this table, since the other
                // methods skip translation for en and en_US.
                monthNamesMap.put("01", "JAN");
                monthNamesMap.put("02", "FEB");
                monthNamesMap.put("03", "MAR");
                monthNamesMap.put("04", "APR");
                monthNamesMap.put("05", "MAY");
                monthNamesMap.put("06", "JUN");
                monthNamesMap.put("07", "JUL");
                monthNamesMap.put("08", "AUG");
                monthNamesMap.put("09", "SEP");
                monthNamesMap.put("10", "OCT");
                monthNamesMap.put("11", "NOV");
                monthNamesMap.put("12", "DEC");
                break;
            }
        }
        // The lookup is exact, so keys need the leading zero: 03 gives MAR for en, while 3, 13 or
        // an unknown language give null.
        return monthNamesMap.get(month);
    }
}
