/*
 * Finds the internal asksarath folder, creating it when absent, and looks up a file in a folder by
 * name, ignoring case.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class FileUtils {

    public static String getAppDirectory(Context context) {
        File mediaFileDirectory = new File(context.getFilesDir(), "asksarath");
        if (!mediaFileDirectory.exists()) {
            mediaFileDirectory.mkdirs();
            Log.e("directory", "created");
        }

        return mediaFileDirectory.getAbsolutePath();
    }

    public static String findFileByName(String fileName, String folderName) {
        try {
            File fileDirectory = new File(folderName);
            // listFiles returns null for a missing folder; the loop then throws, and the catch
            // falls through to an empty string, the same result as not found. Subfolders are
            // skipped.
            File[] files = fileDirectory.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    if (fileName.equalsIgnoreCase(file.getName())) {
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
