/*
 * Parses server JSON shaped as {"sitter":{"response":{"status":...,"data":...}}}. Each of the
 * three readers walks that nesting and returns content only when status equals "success", ignoring
 * case. The results are the response object itself, the data array as JSON text, or the data
 * object as JSON text. Missing levels, another status or malformed JSON yield null for the first
 * reader and "" for the others, with the exception printed. parseMediaType separately maps a type
 * name to MediaType.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import com.google.gson.JsonSyntaxException;

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SitterResponses {

    public static JSONObject getSitterResponse(String responseString)
    {

        JSONObject sitterResponse = null;

        try {

            JSONObject fullresponse = new JSONObject(responseString);

            if(fullresponse.has("sitter"))
            {

                JSONObject sitter = fullresponse.getJSONObject("sitter");

                if(sitter.has("response"))
                {

                    JSONObject response = sitter.getJSONObject("response");

                    // A response without status throws JSONException here, which is caught and
                    // gives the fallback result.
                    String status = response.getString("status");

                    if(status.equalsIgnoreCase("success"))
                    {
                        sitterResponse = response;
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e)
        {
            e.printStackTrace();
        }

        return sitterResponse;
    }

    public static String getSitterDataArray(String responseString)
    {

        // Stays "" also when status is success but data is absent, so callers cannot tell that
        // from a failure.
        String sitterDataArray = "";

        try {

            JSONObject fullresponse = new JSONObject(responseString);

            if(fullresponse.has("sitter")) {

                JSONObject sitter = fullresponse.getJSONObject("sitter");

                if (sitter.has("response")) {

                    JSONObject response = sitter.getJSONObject("response");

                    String status = response.getString("status");

                    if (status.equalsIgnoreCase("success")) {

                        if(response.has("data"))
                        {

                            // If data is an object, getJSONArray throws and the result stays "";
                            // getSitterDataObject handles objects. Example:
                            // {"sitter":{"response":{"status":"SUCCESS","data":[1,2]}}} returns
                            // "[1,2]".
                            JSONArray array = response.getJSONArray("data");

                            sitterDataArray = array.toString();

                        }



                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return sitterDataArray;
    }


    public static String getSitterDataObject(String responseString)
    {

        String sitterDataObject = "";

        try {

            JSONObject fullresponse = new JSONObject(responseString);

            if(fullresponse.has("sitter")) {

                JSONObject sitter = fullresponse.getJSONObject("sitter");

                if (sitter.has("response")) {

                    JSONObject response = sitter.getJSONObject("response");

                    String status = response.getString("status");


                    if (status.equalsIgnoreCase("success")) {

                        if(response.has("data"))
                        {

                            // Conversely, an array-valued data throws here and the result stays
                            // "".
                            JSONObject dataObject = response.getJSONObject("data");

                            sitterDataObject = dataObject.toString();

                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return sitterDataObject;
    }


    /**
     * Matching ignores case, so "video" gives VIDEO; any other text gives NONE, and a null type
     * throws NullPointerException.
     */
    public static MediaType parseMediaType(String type)
    {

        MediaType mediaType;

        if(type.equalsIgnoreCase("Image"))
        {
            mediaType = MediaType.IMAGE;
        }

        else if(type.equalsIgnoreCase("Video"))
        {
            mediaType = MediaType.VIDEO;
        }

        else if(type.equalsIgnoreCase("Audio"))
        {
            mediaType = MediaType.AUDIO;
        }

        else
        {
            mediaType = MediaType.NONE;
        }

        return mediaType;
    }

}
