/*
 * Downloads one attachment per intent. onHandleIntent reads the attachmentUrl extra, takes the
 * internal folder from FileUtils and calls downloadFile. A file whose name already exists there is
 * not fetched again; otherwise the body is written to a temp-prefixed file while Wi-Fi stays
 * connected, then renamed to the final name. Success or an existing copy is announced with a
 * broadcast carrying downloadFilePath; Wi-Fi loss, a short body or an exception ends without one.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {
    /**
     * Set in onHandleIntent before each downloadFile call. IntentService handles intents one at a
     * time on its worker thread, so downloads never overlap.
     */
    String directory;

    String attachmentUrl;

    public DownloadService() {
        super(DownloadService.class.getName());
        // If the process dies while an intent is being handled, the system restarts the service
        // and redelivers that intent.
        setIntentRedelivery(true);
    }

    private void downloadFile(String url) {
        try {
            // Spaces are percent-encoded first, so the name is the last slash segment after
            // encoding: .../my file.pdf is saved as my%20file.pdf.
            url = url.contains(" ") ? url.replace(" ", "%20") : url;

            String[] str = url.split("/");
            Intent broadcastIntent;
            if (TextUtils.isEmpty(FileUtils.findFileByName(str[str.length - 1], directory))) {
                URL urlDownload = new URL(url);
                URLConnection conection = urlDownload.openConnection();
                conection.connect();

                // This can be -1 when the server sends no length; progress then counts as 100.
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(urlDownload.openStream(), 8192);

                File filePath = new File(directory + "/temp" + str[str.length - 1]);
                // Output stream to write the file
                OutputStream output = new FileOutputStream(filePath.getAbsolutePath());
                byte[] buffer = new byte[1024];
                long total = 0;
                int count = 0;
                int progress = 0;

                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    // For example, with a length of 4096, four full 1024-byte chunks bring total
                    // to 4096 and progress to 100.
                    progress = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 100;
                    // Wi-Fi is checked before each chunk is written. Losing it closes both
                    // streams, deletes the partial temp file and returns without a broadcast.
                    boolean mWifiConnected = NetworkUtils.isWifiConnected(getApplicationContext());
                    if (mWifiConnected) {
                        output.write(buffer, 0, count);
                    } else {
                        output.close();
                        input.close();
                        filePath.delete();
                        return;
                    }
                }

                output.flush();
                output.close();
                input.close();

                // Any older file with the final name is deleted first so the temp file can be
                // renamed into its place.
                File newFile = new File(directory + "/" + str[str.length - 1]);
                newFile.delete();
                filePath.renameTo(newFile);


                Thread.sleep(100);
                // The broadcast is sent only when the received bytes reach the announced length; a
                // shorter body returns silently even though the file was already renamed.
                if (progress == 100) {

                    broadcastIntent = new Intent();
                    broadcastIntent.setAction("dorbevio.celebrity.imdstarcelebrityapp.ACTION_ATTACHMENT_DOWNLOAD_COMPLETE");
                    broadcastIntent.putExtra("downloadFilePath", newFile.getAbsolutePath());
                } else {
                    return;
                }
            } else {
                Log.e("Download Service", "NO Path");
                // The file already exists, so its path is broadcast without any network access.
                broadcastIntent = new Intent();
                broadcastIntent.setAction("dorbevio.celebrity.imdstarcelebrityapp.ACTION_ATTACHMENT_DOWNLOAD_COMPLETE");
                broadcastIntent.putExtra("downloadFilePath", FileUtils.findFileByName(str[str.length - 1], directory));
            }
            sendBroadcast(broadcastIntent);

        } catch (Exception ex) {

            String internetError = ex.getMessage();
            Log.e("Download Service", "internet_error" + internetError);
            if (internetError != null && !internetError.isEmpty()) {
                if (internetError.toLowerCase().contains("connection".toLowerCase())) {
                    Log.e("Download Service", "internet called");
                }
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (workIntent != null) {
            Bundle bundle = workIntent.getExtras();
            // Intents without the attachmentUrl extra are ignored.
            if (bundle != null && bundle.containsKey("attachmentUrl")) {
                attachmentUrl = bundle.getString("attachmentUrl");
                directory = FileUtils.getAppDirectory(getApplicationContext());
                downloadFile(attachmentUrl);
            }
        }
    }
}
