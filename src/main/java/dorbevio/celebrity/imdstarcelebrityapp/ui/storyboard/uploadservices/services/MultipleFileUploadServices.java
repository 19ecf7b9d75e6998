package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import dorbevio.celebrity.imdstarcelebrityapp.model.ContentType;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.UploadNotificationReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Uploads the files listed in the start intent one at a time, in list order. It broadcasts
 * progress while uploading, and after the last file it broadcasts a completion intent with the
 * generated remote names and the post fields.
 */
public class MultipleFileUploadServices extends IntentService {

    /**
     * Starts as the first generated name; each later name is appended after a comma, in upload
     * order.
     */
    private String uploadedFileNames = "";// comma-separated names of the uploaded files

    ArrayList<ContentType> contentTypes;

    private String postType,postTitle,postDescription,aadhar,complaintType,postFileType,statusChangeComments,grievanceStatus,grievancePostId
    ,galleryPostId,districtPosition;

    FTPClient ftpClient = new FTPClient();
    private long uploadedSize, totalFileSize;
    /**
     * Holds a byte count, not a time; the listener compares it with totalWritten.
     */
    private long lastProgressTime = 0;
    private File currentFile;
    /**
     * Zero-based index into filePaths; broadcasts report it plus one, so index 1 is sent as 2.
     */
    private int currentFileIndex = 0; // Track which file we're currently uploading

    // Paths of the files to be uploaded
    private ArrayList<String> filePaths;

    //default constructor
    public MultipleFileUploadServices() {
        super(MultipleFileUploadServices.class.getName());
    }

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
    }


    // Helper method to get file extension
    public static String getFileExtension(File file) {
        // Returns the extension with its dot, e.g. "clip.mp4" gives ".mp4" and "a.tar.gz" gives
        // ".gz"; a name with no dot gives "".
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        return (dotIndex == -1) ? "" : fileName.substring(dotIndex);
    }

    /**
     * Uploads currentFile under fileName, and on success calls itself for the next path, so
     * recursion depth equals the number of files. The same ftpClient serves every call, and each
     * call runs its own finally. A false store result or an IOException ends the chain with a
     * failure broadcast instead of the completion one.
     */
    public void uploadFile(final String fileName) {
        // Reset so the throttle counts from the start of this file.
        lastProgressTime = 0;
        try {
            // Connect to the FTP server
            ftpClient.connect(System.getProperty("imd.ftp.host", "ftp.upload-server.example"), Integer.getInteger("imd.ftp.port", 21));

            // Login to the FTP server
            ftpClient.login("FTP_USERNAME", "FTP_PASSWORD");

            ftpClient.setFileType(2);

            ftpClient.changeWorkingDirectory("/wp-content/uploads/");
            ftpClient.changeWorkingDirectory("ask");
            ftpClient.changeWorkingDirectory("wp-content");
            ftpClient.changeWorkingDirectory("uploads");

            // Get the current date and time
            Calendar calendar = Calendar.getInstance();

            // Get year and month
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Month is zero-based, so add 1

            // Zero-pads the month to two digits, e.g. 3 becomes "03".
            String strMonth = String.valueOf(month);
            if (month < 10) {
                strMonth = "0" + strMonth;
            }
            // The year step runs before the month step. When a step's first call returns false, k
            // makeDirectory is called with the same name and the step is retried once.
            if (!ftpClient.changeWorkingDirectory("" + year)) {
                ftpClient.makeDirectory("" + year);
                ftpClient.changeWorkingDirectory("" + year);
            }
            if (!ftpClient.changeWorkingDirectory("" + strMonth)) {
                ftpClient.makeDirectory("" + strMonth);
                ftpClient.changeWorkingDirectory("" + strMonth);
            }

            // Create an InputStream of the file to be uploaded
            FileInputStream inputStream = new FileInputStream(currentFile);

            ftpClient.setBufferSize(1048576);
            ftpClient.setDataTimeout(20000);

            // Set the progress listener here
            ftpClient.setCopyStreamListener(new CopyStreamAdapter() {
                @Override
                public void bytesTransferred(long totalWritten, int bytesWrite, long totalSize) {
                    // Sums bytes across the whole batch so it can be reported against
                    // totalFileSize.
                    uploadedSize = uploadedSize + bytesWrite;
                    // Sends at most one broadcast per 1000 bytes written; the first fires once
                    // totalWritten passes 1000. The last bytes of the batch always send one, so the
                    // receiver clears the notification.
                    if (totalWritten - lastProgressTime > 1000 || uploadedSize == totalFileSize) {
                        lastProgressTime = totalWritten;
                        // Notify about upload progress
                        Intent progressIntent = new Intent();
                        progressIntent.setAction("celebrity.notification.LiveAskCelebrity");
                        progressIntent.setClass(getApplicationContext(), UploadNotificationReceiver.class);
                        progressIntent.addCategory(Intent.CATEGORY_DEFAULT);

                        String filesize = "" + totalFileSize;
                        String current = "" + fileName;
                        String uploadedSizeStr = "" + uploadedSize;

                        progressIntent.putExtra("EXTRA_FILE_SIZE", filesize);
                        progressIntent.putExtra("EXTRA_FILENAME", current);
                        progressIntent.putExtra("EXTRA_UPLOADED_SIZE", uploadedSizeStr);
                        progressIntent.putExtra("EXTRA_KEY_DESCRIPTION", postDescription);
                        progressIntent.putExtra("EXTRA_KEY_TITLE", postTitle);
                        progressIntent.putExtra("EXTRA_AADHAR", aadhar);
                        progressIntent.putExtra("EXTRA_TOTAL_FILES", filePaths.size());
                        progressIntent.putExtra("EXTRA_CURRENT_FILE", currentFileIndex + 1);
                        sendBroadcast(progressIntent);
                    }
                }
            });

            ftpClient.enterLocalPassiveMode();
            // Store the file to the server
            boolean done = ftpClient.storeFile(fileName, inputStream);
            inputStream.close();

            if (done) {
                // Move to next file
                currentFileIndex++;

                if (currentFileIndex < filePaths.size()) {
                    // Upload next file
                    currentFile = new File(filePaths.get(currentFileIndex));
                    // Names are "androidIMDCelebrity_" plus the current time in milliseconds plus
                    // the local extension, e.g. "androidIMDCelebrity_<millis>.jpg".
                    final String nextFileName = "androidIMDCelebrity_" + System.currentTimeMillis() + getFileExtension(currentFile);
                    // Names the entry of this file, for post_issue only and when the list has one;
                    // entry 0 is set in onHandleIntent.
                    if(postType.equalsIgnoreCase("post_issue")&&contentTypes!=null&&contentTypes.size()>currentFileIndex){
                        contentTypes.get(currentFileIndex).setFileName(nextFileName);
                    }
                    // Append the new filename to the list 
                    uploadedFileNames += "," + nextFileName;
                    // Close this session before the next file opens its own
                    ftpClient.logout();
                    ftpClient.disconnect();
                    // Recursively upload next file
                    uploadFile(nextFileName);
                } else {
                    // All files uploaded
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("celebrity.upload.complete.LiveAskCelebrity");
                    broadcastIntent.setClass(this, CallMultipleFileUploadReceiver.class);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    String filesize = "" + totalFileSize;
                    String current = "" + fileName;
                    String uploadedSizeStr = "" + uploadedSize;

                    broadcastIntent.putExtra("EXTRA_FILE_SIZE", filesize);
                    broadcastIntent.putExtra("EXTRA_FILENAME", current);
                    broadcastIntent.putExtra("EXTRA_UPLOADED_SIZE", uploadedSizeStr);
                    broadcastIntent.putExtra("EXTRA_KEY_DESCRIPTION", postDescription);
                    broadcastIntent.putExtra("EXTRA_TOTAL_FILES", filePaths.size());
                    broadcastIntent.putExtra("EXTRA_CURRENT_FILE", currentFileIndex + 1);
                    // Remote names in upload order, e.g. "a.jpg,b.png".
                    broadcastIntent.putExtra("EXTRA_KEY_FILE_PATH_NAME", uploadedFileNames);
                    broadcastIntent.putExtra("EXTRA_AADHAR", aadhar);
                    broadcastIntent.putExtra("EXTRA_KEY_TITLE", postTitle);
                    broadcastIntent.putExtra("post_type", postType);
                    broadcastIntent.putExtra("complaint_type", complaintType);
                    broadcastIntent.putExtra("district_position", districtPosition);
                    broadcastIntent.putExtra("post_file_type", postFileType);
                    broadcastIntent.putExtra("status_change_comments", statusChangeComments);
                    broadcastIntent.putExtra("grievance_status", grievanceStatus);
                    broadcastIntent.putExtra("grievance_post_id", grievancePostId);
                    broadcastIntent.putExtra("EXTRA_KEY_GALLEY_POST_ID", galleryPostId);
                    broadcastIntent.putParcelableArrayListExtra("Type", contentTypes);
                    sendBroadcast(broadcastIntent);
                }
            } else {
                sendBroadcast(new Intent("celebrity.upload.failed.LiveAskCelebrity").setClass(this, UploadNotificationReceiver.class));
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            sendBroadcast(new Intent("celebrity.upload.failed.LiveAskCelebrity").setClass(this, UploadNotificationReceiver.class));
        } finally {
            // Close the connection to the FTP server
            try {
                // Sits in finally, so it runs after both success and IOException; the two close
                // calls are skipped when isConnected() returns false.
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A field is overwritten only when its key is present, so values from an earlier intent
        // persist when a key is absent.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("request_post_title")) {
                postTitle = intent.getExtras().getString("request_post_title");
            }
            if (intent.getExtras().containsKey("request_post_description")) {
                postDescription = intent.getExtras().getString("request_post_description");
            }
            if (intent.getExtras().containsKey("post_type")) {
                postType = intent.getExtras().getString("post_type");
            }
            if (intent.getExtras().containsKey("post_file_type")) {
                postFileType = intent.getExtras().getString("post_file_type");
            }
            if (intent.getExtras().containsKey("status_change_comments")) {
                statusChangeComments = intent.getExtras().getString("status_change_comments");
            }
            if (intent.getExtras().containsKey("grievance_status")) {
                grievanceStatus = intent.getExtras().getString("grievance_status");
            }
            if (intent.getExtras().containsKey("grievance_post_id")) {
                grievancePostId = intent.getExtras().getString("grievance_post_id");
            }
            // postType must be set by this intent or an earlier one; both branches read it without
            // a null check.
            if (postType.equalsIgnoreCase("post_issue")) {
                contentTypes = intent.getExtras().getParcelableArrayList("Type");
                if (intent.getExtras().containsKey("request_post_aadhar")) {
                    aadhar = intent.getExtras().getString("request_post_aadhar");
                }
                if (intent.getExtras().containsKey("complaint_type")) {
                    complaintType = intent.getExtras().getString("complaint_type");
                }
            if (intent.getExtras().containsKey("district_position")) {
                districtPosition = intent.getExtras().getString("district_position");
            }
            }
            if (postType.equalsIgnoreCase("post_gallery")) {
                if (intent.getExtras().containsKey("post_id")) {
                    galleryPostId = intent.getExtras().getString("post_id");
                }
            }
            // Nothing is uploaded without this key, and the list must hold at least one path
            // because entry 0 is read first.
            if (intent.getExtras().containsKey("request_post_image_file_paths")) {
                filePaths = intent.getStringArrayListExtra("request_post_image_file_paths");
                currentFileIndex = 0;
                currentFile = new File(filePaths.get(0));
                totalFileSize = 0;
                uploadedSize = 0;
                for (int i = 0; i < filePaths.size(); i++) {
                    // All sizes are summed before any upload so progress covers the whole batch;
                    // File.length() gives 0 for a missing file.
                    totalFileSize = totalFileSize + new File(filePaths.get(i)).length();
                }
                final String fileName = "androidIMDCelebrity_" + System.currentTimeMillis() + getFileExtension(currentFile);
                uploadedFileNames = fileName;
                if(postType.equalsIgnoreCase("post_issue")&&contentTypes!=null&&contentTypes.size()>=1){
                    contentTypes.get(0).setFileName(uploadedFileNames);
                }
                uploadFile(fileName); // Start with the first file
            }
        }
    }
}
