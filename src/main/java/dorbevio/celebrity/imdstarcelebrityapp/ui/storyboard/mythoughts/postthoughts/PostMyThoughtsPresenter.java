/*
 * Saves a video thumbnail bitmap as a JPEG into the activity's thumbnail folder off the main
 * thread and tells the view when done. Call attach before saveThumbnail, because the folder path
 * comes from the stored HomeActivity; attach also injects this presenter through the app
 * component. saveThumbnail creates the folder if needed, records its path in preferences when it
 * was just created, then starts a SaveThumbnailTask that writes the file and calls
 * onThumbnailSaved on the main thread.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PostMyThoughtsPresenter extends BasePresenter {

    private PostMyThoughtsView view;
    private HomeActivity activity;
    /**
     * Set by saveThumbnail and read by the background task, so a task uses the folder from the
     * most recent call.
     */
    private File thumbnailDir;

    PostMyThoughtsPresenter(PostMyThoughtsView view) {
        super(view);
        this.view = view;
    }

    void saveThumbnail(Bitmap bitmap) {
        this.thumbnailDir = new File(activity.getThumbDirectory());
        if (!thumbnailDir.exists()) {
            // The path is stored only when mkdirs succeeds; if the folder already existed,
            // preferences are left unchanged.
            if (thumbnailDir.mkdirs())
                PrefsHelper.setStringValue(activity, "file_video_thumb_dir_name", thumbnailDir.getAbsolutePath());
        }
        new SaveThumbnailTask().execute(bitmap);
    }

    void attach(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    private class SaveThumbnailTask extends AsyncTask<Bitmap, Void, Void> {

        private Bitmap bitmap;
        private String fileName;

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {

            bitmap = bitmaps[0];

            // The file is numbered by how many files the folder already holds
            fileName = (thumbnailDir.list().length > 0) ? "POLITICAL_VideoThumb" + thumbnailDir.list().length + ".jpg" : "POLITICAL_VideoThumb0.jpg";
            // With 3 files already in the folder the name is POLITICAL_VideoThumb3.jpg; an empty
            // folder gives POLITICAL_VideoThumb0.jpg, the same name the count would produce.
            File newFile = new File(thumbnailDir, fileName);

            try {
                newFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(newFile);
                // Quality 90 on the 0 to 100 JPEG scale.
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the view can update its widgets here.
            view.onThumbnailSaved();
        }
    }
}
