package dorbevio.celebrity.imdstarcelebrityapp.helper.network;

import java.io.File;

/**
 * Represents a location for files on external storage.
 */
public abstract class FileDirectory {
    /**
     * Maps a bare file name to a path in this directory. The file need not exist yet.
     */
    public abstract File getFile(String filename);
}
