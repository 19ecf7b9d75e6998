/*
 * Builds a form for one user post from a broadcast intent, sends it to the server with Retrofit,
 * then reports the result. The post_type extra picks the branch. A grievance status change and a
 * gallery update each fill their own set of fields. Every other type gets title and description,
 * plus fields for post_news, post_issue, post_suggestion or post_mythoughts, then the appadmin
 * module, the user id and a language tag. All branches then add format=json and enqueue the same
 * postUserForm call. retrofit and sharedPreferences are injected at the start of each onReceive,
 * before either is read.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.ContentType;
import dorbevio.sarath.ask.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CallMultipleFileUploadReceiver extends BroadcastReceiver {

    /**
     * Filled only for post_issue, from the parcelable list stored under the Type extra.
     */
    ArrayList<ContentType> contentTypes;
    /**
     * Comma-separated extensions built up by the gallery branch; it starts empty so that the first
     * extension is written without a leading comma.
     */
    String fileTypes = "";

    Context context;
    SharedPreferences sharedPreferences;
    Retrofit retrofit;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        String title = intent.getStringExtra("EXTRA_KEY_TITLE");
        String description = intent.getStringExtra("EXTRA_KEY_DESCRIPTION");
        // A comma-separated list of file names whose role depends on the branch: comment image,
        // gallery files, or media and thumbnail.
        String fileslist = intent.getStringExtra("EXTRA_KEY_FILE_PATH_NAME");
        String aadhar = intent.getStringExtra("EXTRA_AADHAR");
        String postType = intent.getStringExtra("post_type");
        String complaintType = intent.getStringExtra("complaint_type");
        String districtPosition = intent.getStringExtra("district_position");
        String statusChangeComments = intent.getStringExtra("status_change_comments");
        String grievanceStatus = intent.getStringExtra("grievance_status");
        String grievancePostId = intent.getStringExtra("grievance_post_id");
        String post_id = intent.getStringExtra("EXTRA_KEY_GALLEY_POST_ID");

        ((ImdCelebrityApp) context.getApplicationContext()).getAppComponent().inject(this);

        // Keys here become the request's form fields, so a later put with the same key replaces
        // the earlier value.
        HashMap<String, String> postFormData = new HashMap<>();

        // post_type must be present, since this equalsIgnoreCase call on it comes first; matching
        // ignores case.
        if (postType.equalsIgnoreCase("post_status_change")) {
            postFormData.put("mod", "posts");
            postFormData.put("method", "updateClosenotes");
            postFormData.put("disadmin_id", sharedPreferences.getString("user_id", ""));
            postFormData.put("status", grievanceStatus);
            postFormData.put("format", "json");
            postFormData.put("user_role", sharedPreferences.getString("user_role_pref_key", ""));
            postFormData.put("commments", statusChangeComments);
            postFormData.put("post_id", grievancePostId);
            // Today's date in month/day/year order with two-digit month and day, using the
            // device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            postFormData.put("date", dateFormat.format(new Date()));
            postFormData.put("comment_image", fileslist);
        } else if (postType.equalsIgnoreCase("post_gallery")) {
            postFormData.put("mod", "gallery");
            postFormData.put("method", "updateGallery");
            postFormData.put("post_id", post_id);
            postFormData.put("filename", fileslist);
            // Collect the extension of each file as a comma-separated list
            String filelists[] = fileslist.split(",");
            for (int i = 0; i < filelists.length; i++) {
                // Takes the text between the first and second dot, so each name needs at least one
                // dot: photo.jpg yields jpg and clip.v2.mp4 yields v2. With a.jpg,b.png the loop
                // leaves fileTypes as jpg,png.
                String fileExt = filelists[i].split("\\.")[1];
                if (fileTypes.equalsIgnoreCase("")) {
                    fileTypes = fileExt;
                } else {
                    fileTypes = fileTypes.concat(",").concat(fileExt);
                }

            }
            postFormData.put("type", fileTypes);
            postFormData.put("uid", sharedPreferences.getString("user_id", ""));
        } else {
            postFormData.put("title", title);
            postFormData.put("desc", description);
            if (postType.equalsIgnoreCase("post_news")) {
                String postFileType = intent.getStringExtra("post_file_type");
                // post_file_type must be set for news posts. None sends Type=None, and a value
                // other than None, Image, Audio or Video sends no Type at all.
                if (!postFileType.equalsIgnoreCase("None")) {
                    if (postFileType.equalsIgnoreCase("Image")) {
                        postFormData.put("Type", "Image");
                        postFormData.put("images", fileslist);
                    } else if (postFileType.equalsIgnoreCase("Audio")) {
                        postFormData.put("Type", "Audio");
                        postFormData.put("Source", "Direct");
                        // Audio files go under the video key, the same key the Video case uses.
                        postFormData.put("video", fileslist);
                    } else if (postFileType.equalsIgnoreCase("Video")) {
                        postFormData.put("Type", "Video");
                        postFormData.put("Source", "Direct");
                        // For video the list must hold at least two names: the first is sent as
                        // the video and the second as its thumbnail, so v.mp4,t.jpg gives
                        // video=v.mp4 and image_thumb=t.jpg.
                        postFormData.put("video", fileslist.split(",")[0]);
                        postFormData.put("image_thumb", fileslist.split(",")[1]);
                    }
                } else {
                    postFormData.put("Type", "None");
                }
                postFormData.put("method", "newsupload");
            } else if (postType.equalsIgnoreCase("post_issue")) {
                // getExtras must be non-null here; a missing Type list sends Type=None instead of
                // per-file fields.
                contentTypes = intent.getExtras().getParcelableArrayList("Type");
                if (contentTypes != null) {
                    for (int i = 0; i < contentTypes.size(); i++) {
                        if (contentTypes.get(i).getType().equalsIgnoreCase("image")) {
                            postFormData.put("image", "Yes");
                            // Image keys use the item's list position plus one, not a count of
                            // images: for [audio, image, image] the keys are image2 and image3,
                            // with image=Yes. audio and doc hold one name each, so a later audio
                            // file or document replaces an earlier one.
                            postFormData.put("image" + (i + 1), contentTypes.get(i).getFileName());
                        } else if (contentTypes.get(i).getType().equalsIgnoreCase("audio")) {
                            postFormData.put("Audio", "Yes");
                            postFormData.put("audio", contentTypes.get(i).getFileName());
                        } else if (contentTypes.get(i).getType().equalsIgnoreCase("file")) {
                            postFormData.put("Document", "Yes");
                            postFormData.put("doc", contentTypes.get(i).getFileName());
                        }
                    }
                } else {
                    postFormData.put("Type", "None");
                }
                postFormData.put("name", sharedPreferences.getString("user_name_pref_key", ""));
                postFormData.put("aadhar", aadhar);
                postFormData.put("method", "issuesupload");
                postFormData.put("compliant_type", complaintType);
                postFormData.put("district", districtPosition);
                postFormData.put("status", "0");
                // Issues and suggestions share the issuesupload method and differ in cat_id, 9
                // here and 10 below; suggestions send no compliant_type or district.
                postFormData.put("cat_id", "9");
            } else if (postType.equalsIgnoreCase("post_suggestion")) {
                postFormData.put("Type", "None");
                postFormData.put("name", sharedPreferences.getString("user_name_pref_key", ""));
                postFormData.put("aadhar", aadhar);
                postFormData.put("method", "issuesupload");
                postFormData.put("status", "0");
                postFormData.put("cat_id", "10");
            } else if (postType.equalsIgnoreCase("post_mythoughts")) {
                String postFileType = intent.getStringExtra("post_file_type");
                if (!postFileType.equalsIgnoreCase("None")) {
                    if (postFileType.equalsIgnoreCase("Image")) {
                        postFormData.put("Type", "Image");
                        postFormData.put("images", fileslist);
                    } else if (postFileType.equalsIgnoreCase("Audio")) {
                        postFormData.put("Type", "Audio");
                        postFormData.put("Source", "Direct");
                        postFormData.put("video", fileslist);
                    } else if (postFileType.equalsIgnoreCase("Video")) {
                        postFormData.put("Type", "Video");
                        postFormData.put("Source", "Direct");
                        postFormData.put("video", fileslist.split(",")[0]);
                        postFormData.put("image_thumb", fileslist.split(",")[1]);
                    }
                } else {
                    postFormData.put("Type", "None");
                }
                postFormData.put("method", "mythoughtsupload");
            }

            // Added for every post type outside the two branches above, including types that
            // matched no case, which then send only title, desc and these fields.
            postFormData.put("mod", "appadmin");
            postFormData.put("uid", sharedPreferences.getString("user_id", ""));
            String languageCode = LocaleHelper.getSavedLanguage(context);
            // The saved language maps to a full tag: en to en_US, ta to ta_IN, and anything else
            // falls back to en_US.
            if (languageCode.equalsIgnoreCase("en")) {
                languageCode = "en_US";
            } else if (languageCode.equalsIgnoreCase("ta")) {
                languageCode = "ta_IN";
            } else {
                languageCode = "en_US";
            }
            postFormData.put("lang", languageCode);

        }
        // Set for every branch; the status-change branch already put the same value, so this put
        // changes nothing there.
        postFormData.put("format", "json");
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> postServiceCall = apiService.postUserForm(postFormData);

        postServiceCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(context, context.getString(R.string.posted_failure), Toast.LENGTH_LONG).show();
                    return;
                }
                // A successful status change shows no toast; instead it broadcasts
                // GRIEVANCES_STATUS_CHANGE_SUCCESSFULLY carrying the grievance post id.
                if (postType.equalsIgnoreCase("post_status_change")) {
                    Intent liveUpdateIntent = new Intent("GRIEVANCES_STATUS_CHANGE_SUCCESSFULLY");
                    if (context != null) {
                        liveUpdateIntent.putExtra("grievance_post_id", grievancePostId);
                        context.sendBroadcast(liveUpdateIntent);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.posted_successfully), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A request that never got a response shows the same failure toast as an error
                // status.
                Toast.makeText(context, context.getString(R.string.posted_failure), Toast.LENGTH_LONG).show();
            }
        });

    }
}
