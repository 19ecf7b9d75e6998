/*
 * Saves a bitmap as a JPEG in the home activity's thumbnail directory on a background task and
 * tells the view when the save is done. attach must run before saveThumbnail, because the
 * directory path comes from the stored activity. attach also injects this presenter through the
 * application component. saveThumbnail creates the directory if needed, then starts the task. The
 * task names the file by the folder's current entry count and calls onSaveFinished on the main
 * thread.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PostNewsPresenter extends BasePresenter {

    private PostNewsView view;
    private File thumbnailDir;
    private HomeActivity activity;

    PostNewsPresenter(PostNewsView view) {
        super(view);
        this.view = view;
    }

    /**
     * The directory path is saved to preferences only when mkdirs succeeds; if it fails, the task
     * still runs.
     */
    void saveThumbnail(Bitmap savethumbnail) {
        thumbnailDir = new File(activity.getThumbDirectory());
        if (!thumbnailDir.exists()) {
            if (thumbnailDir.mkdirs()) {
                PrefsHelper.setStringValue(activity, "file_video_thumb_dir_name", thumbnailDir.getAbsolutePath());
            }
        }
        new ThumbnailSaveTask().execute(savethumbnail);
    }

    protected class ThumbnailSaveTask extends AsyncTask<Bitmap, Void, Void> {
        private Bitmap bitmap;
        private String fileName;

        @Override
        protected Void doInBackground(Bitmap... params) {
            bitmap = params[0];

            // The file is named by how many entries the folder holds. An empty folder gives
            // VideoThumb0, and three existing entries give VideoThumb3.
            if (thumbnailDir.list().length > 0) {
                fileName = "POLITICAL_" + "VideoThumb" + thumbnailDir.list().length + ".jpg";
            } else {
                fileName = "POLITICAL_" + "VideoThumb0" + ".jpg";
            }

            File file = new File(thumbnailDir, fileName);

            // Writes the bitmap at JPEG quality 90; an IOException is printed and the task still
            // reports completion.
            try {
                file.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
                ostream.flush();
                ostream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the view callback can touch the UI.
            onPostSave(result);
        }

        protected void onPostSave(Void voids) {
            super.onPostExecute(voids);
            view.onSaveFinished();
        }
    }

    void attach(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
}
