/*
 * Turns a numeric status code string into a display label in Tamil or English.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

public class StatusLabels {


    public static String getStatusLabel(String statusType , String currentLanguage)
    {
        // unknown status codes yield null, and so does a null status
        String statusString = null;
        if (statusType == null) return null;

        // "ta" in any case selects the Tamil labels; every other language code gets English.
        if(currentLanguage.equalsIgnoreCase("ta"))
        {

            // A non-numeric statusType throws NumberFormatException here; a null
            // currentLanguage has already thrown NullPointerException above.
            switch (Integer.parseInt(statusType))
            {
                // Each code pairs with the English label of the same code below, so both switches
                // must be edited together.
                case 0:
                    statusString="பதியப்பட்டுள்ளது";

                    break;
                case 1:
                    statusString="நடவடிக்கை எடுக்கப்பட்டுள்ளது";

                    break;
                case 2:
                    statusString="தீர்வு காணப்பட்டுள்ளது";
                    break;

                case 3:
                    statusString="தவிர்க்கப்பட்டுள்ளது";
                    break;
            }

        }

        else
        {

            switch (Integer.parseInt(statusType))
            {
                // Example: statusType "2" with language "en" gives "Resolved".
                case 0:
                    statusString="Registered";

                    break;
                case 1:
                    statusString="Initiated";

                    break;
                case 2:
                    statusString="Resolved";
                    break;

                case 3:
                    statusString="Suspended";
                    break;
            }
        }




        return statusString;
    }

}
