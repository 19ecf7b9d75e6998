package dorbevio.celebrity.imdstarcelebrityapp.helper.network;

import android.os.Environment;

import java.io.File;

/**
 * Resolves files in the Pictures directory of external storage.
 */
public final class PicturesDirectory extends FileDirectory {
    @Override
    public File getFile(String filename) {
        // Uses the shared public Pictures folder, e.g. "a.jpg" resolves to that folder plus
        // /a.jpg.
        String dir = Environment.DIRECTORY_PICTURES;
        return new File(Environment.getExternalStoragePublicDirectory(dir), filename);
    }
}
