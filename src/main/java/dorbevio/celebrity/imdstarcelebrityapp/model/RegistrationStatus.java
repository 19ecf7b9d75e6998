/*
 * Maps a numeric status code, passed as a string, to a display label. Language "ta" gets fixed
 * escaped strings and any other language gets English labels. Codes outside 0 to 3 fall through to
 * null.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

public class RegistrationStatus {
    public static String statusText (String code, String lan){
        // The language match ignores case, so "TA" takes the same branch, and a null lan throws
        // NullPointerException.
        if(lan.equalsIgnoreCase("ta")) {
            // parseInt throws NumberFormatException for a null or non-numeric code before any
            // label is chosen. Codes 1 and 2 share one label in both branches.
            switch (Integer.parseInt(code)) {
                case 0:
                    return "\u0baa\u0ba4\u0bbf\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1";
                case 1:
                    return "\u0b92\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1";
                case 2:
                    return "\u0b92\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1";
                case 3:
                    return "\u0ba4\u0bb5\u0bbf\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1";
            }
        }else{
            switch (Integer.parseInt(code)) {
                case 0:
                    return "Registered";
                case 1:
                    return "Acknowledged";
                case 2:
                    return "Acknowledged";
                case 3:
                    return "Rejected";
            }
        }
        // Reached for any code other than 0 to 3, such as "7" or "-1", so callers must handle
        // null.
        return null;
    }
}
