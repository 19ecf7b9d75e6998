package dorbevio.celebrity.imdstarcelebrityapp.helper.network;

import android.os.Environment;

import java.io.File;

/**
 * Resolves files in the DCIM directory of external storage.
 */
public final class DcimDirectory extends FileDirectory {
    @Override
    public File getFile(String filename) {
        // Built by string joining, e.g. "a.jpg" becomes the external storage root followed by
        // /dcim/a.jpg.
        String path = "/dcim/" + filename;
        return new File(Environment.getExternalStorageDirectory() + path);
    }
}
