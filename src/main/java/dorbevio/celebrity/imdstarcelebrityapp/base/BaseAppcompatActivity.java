/*
 * Shared base activity that binds ButterKnife views whenever a layout is set, pulls a video id out
 * of a URL, shows a one-button alert, and resolves media folders under the app's internal files
 * directory. Being abstract, it leaves the BaseView callbacks to its subclasses.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseAppcompatActivity extends AppCompatActivity implements BaseView {

    // Media Folder Names
    private String homeGalleryDirectory = "homeGalleryDirectory";
    private String appDirectoryName = "IMDPOL";
    private String thumbDirectoryName = "videoThumbDirectory";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after super.setContentView fills annotated fields as soon as any layout is
        // set, including the one MvpActivity sets in onCreate.
        ButterKnife.bind(this);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public String extractVideoId(String url) {
        // The lookbehind keeps the prefix out of the match, and the id runs until #, & or ?. For
        // example, .../watch?v=abc123&t=5 yields abc123, and a URL with none of the prefixes
        // yields an empty string.
        Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public void showAlertDialog(String title, String description) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Above API 20 the builder is rebuilt with the custom alert style; older devices keep the
        // default theme.
        if (Build.VERSION.SDK_INT > 20) {
            alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        }
        // A null or empty title is skipped, so the dialog then shows only the message.
        if (title != null && title.length() > 0) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(description);
        alertDialogBuilder.setPositiveButton(getString(R.string.okay), (dialog, which) -> dismissDialog(dialog, which));
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    public String getAppDirectory() {
        File mediaFileDirectory = new File(getFilesDir(), getPackageName() + File.pathSeparator + appDirectoryName);
        if (!mediaFileDirectory.exists())
            mediaFileDirectory.mkdirs();
        return mediaFileDirectory.getAbsolutePath();
    }

    public String getThumbDirectory() {
        // Goes through getAppDirectory, so the app folder exists first; the thumb subfolder itself
        // is not created here, and the returned path ends with a separator.
        return getAppDirectory() + File.separator + thumbDirectoryName + File.separator;
    }
}
