/*
 * Shows one grievance in full: title, description, author, district, category, a coloured status
 * badge, an image pager, audio and document rows, and up to three staff comments (resolved,
 * initiated, refused). The data arrives in one of two ways. If the intent carries
 * "grivances_from", it comes ready-made as a parcelable; otherwise a notification post id is
 * handed to the presenter, which calls back showGrievances. Every bind path ends in bindGrievance,
 * which reads both its argument and the grievance field. The presenter must exist before
 * initFromIntent runs. A broadcast receiver registered in onCreate reloads the grievance after a
 * status change. A tapped document is downloaded by an AsyncTask into the app directory and then
 * opened through a FileProvider URI.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.FileUtils;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.StatusLabels;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievanceAttachment;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.audiodialogfragment.AudioDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.StatusChangeDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class GrievancesDetailsActivity extends MvpActivity implements View.OnClickListener, GrievancesDetailsView, IntentHandler {
    /**
     * Grievance on screen, set by showGrievances or initFromIntent before bindGrievance runs; the
     * bind helpers, the status dialog and the audio dialog all read it from here.
     */
    private GrievancesList grievance;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cardViewPager)
    CardView cardViewPager;

    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;
    @BindView(R.id.txtDesc)
    IMDTextView txtDesc;
    @BindView(R.id.txtDistrict)
    IMDTextView txtDistrict;
    @BindView(R.id.txtCategory)
    IMDTextView txtCategory;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.txtStatus)
    IMDTextView txtStatus;
    @BindView(R.id.lnrUpdateButton)
    LinearLayout lnrUpdateButton;
    @BindView(R.id.txtAuthorName)
    IMDTextViewBold txtAuthorName;

    @BindView(R.id.lnrRootComments)
    LinearLayout lnrRootComments;
    @BindView(R.id.lnrClosedComments)
    LinearLayout lnrClosedComments;
    @BindView(R.id.imgResolved)
    ImageView imgResolved;
    @BindView(R.id.txtClosedComment)
    IMDTextView txtClosedComment;
    @BindView(R.id.txtClosingCommentDate)
    IMDTextView txtClosingCommentDate;

    @BindView(R.id.lnrInitiatedComments)
    LinearLayout lnrInitiatedComments;
    @BindView(R.id.imgInitiated)
    ImageView imgInitiated;
    @BindView(R.id.txtInitiatedComment)
    IMDTextView txtInitiatedComment;
    @BindView(R.id.txtInitiatedCommentDate)
    IMDTextView txtInitiatedCommentDate;

    @BindView(R.id.lnrRefusedComments)
    LinearLayout lnrRefusedComments;
    @BindView(R.id.imgRefused)
    ImageView imgRefused;
    @BindView(R.id.txtRefusedComment)
    IMDTextView txtRefusedComment;
    @BindView(R.id.txtRefusedCommentDate)
    IMDTextView txtRefusedCommentDate;

    @BindView(R.id.lnrAudioFile)
    LinearLayout lnrAudioFile;
    @BindView(R.id.imgAudioFile)
    ImageView imgAudioFile;
    @BindView(R.id.lnrDocFile)
    LinearLayout lnrDocFile;
    @BindView(R.id.imgDocFile)
    ImageView imgDocFile;
    @BindView(R.id.btnStatusChange)
    IMDButton btnStatusChange;
    @BindView(R.id.viewHorizontalLineAboveSolved)
    FrameLayout viewHorizontalLineAboveSolved;
    @BindView(R.id.viewHorizontalLineAboveRefused)
    FrameLayout viewHorizontalLineAboveRefused;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * True only when initFromIntent took the notification path; both back and the toolbar arrow
     * then start HomeActivity instead of returning normally.
     */
    boolean openedFromNotification;
    private GrievancesDetailsPresenter detailsPresenter;
    /**
     * Rebuilt by each bindAttachments call; onPagerClicked turns it into the URL list for the
     * full-screen slider.
     */
    private List<GrievanceAttachment> attachments;
    /**
     * Post id of the shown grievance, refreshed on every bind; handleIntent uses it to reload.
     */
    private String grievance_post_id;
    /**
     * The launching intent's extras; bindGrievance writes the latest grievance into it, so the
     * broadcast sent by onBackPressed carries the current state.
     */
    private Bundle bundle;
    private String language = "";



    /**
     * Reloads on "GRIEVANCES_STATUS_CHANGE_SUCCESSFULLY" using the post id from the broadcast
     * extras rather than the stored field; the presenter's result comes back through
     * showGrievances and rebinds the whole screen.
     */
    BroadcastReceiver statusChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey("grievance_post_id")) {
                        String post_id = extras.getString("grievance_post_id");
                        detailsPresenter.loadGrievances(post_id);
                    }
                }
            }
        }
    };

    /**
     * Opens a file already saved on the device in whatever app handles its MIME type. It wraps the
     * file in a URI from this app's FileProvider authority and grants read permission. If the
     * extension maps to no MIME type, nothing is opened and no message is shown. A null path makes
     * the File constructor throw, which ends in the same alert as a missing viewer app.
     */
    private void openLocalDocument(String fileName) {
        try {
            File file = new File(fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The extension is lowercased before lookup, so that "REPORT.PDF" is looked up as
            // "pdf" rather than "PDF".
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

            if (mimeType != null) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(this, "dorbevio.sarath.ask.fileprovider", file), mimeType);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            showAlertDialog(null, getString(R.string.document_reader_not_available));
            e.printStackTrace();
        } catch (Exception e) {
            showAlertDialog(null, getString(R.string.document_reader_not_available));
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new presenter bound to this view. onCreate keeps one in detailsPresenter,
     * and createPresenter returns a separate instance.
     */
    protected GrievancesDetailsPresenter createDetailsPresenter() {

        return new GrievancesDetailsPresenter(this);
    }

    /**
     * Presenter callback after a load; the field is stored first because bindGrievance reads
     * this.grievance for the status checks and the attachment and comment helpers.
     */
    @Override
    public void showGrievances(GrievancesList grievance) {

        this.grievance = grievance;
        bindGrievance(grievance);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(newBase));
    }

    /**
     * Fills every view from the grievance; null input leaves the screen unchanged. The steps run
     * in order: update-button visibility, then texts, status badge and date, then attachments,
     * audio and document rows, then comments. The last three helpers read this.grievance, so
     * callers set that field to the same object first.
     */
    public void bindGrievance(GrievancesList grievance) {
        if (grievance != null) {
            bundle.putParcelable("grievance_details", grievance);
            this.grievance_post_id = grievance.grievanceId;
            String role = detailsPresenter.getUserRole();
            // The update button is hidden when the screen was opened from the solved-issues list.
            // Otherwise only a district_secretary or editor sees it, and only while the status is
            // "0" or "1". For example, an editor viewing status "2" gets no button.
            if (bundle != null && bundle.containsKey("grivances_from")
                    && bundle.getString("grivances_from").equalsIgnoreCase("solved_issues")) {
                lnrUpdateButton.setVisibility(View.GONE);
            } else if (role.equalsIgnoreCase("district_secretary") || role.equalsIgnoreCase("editor")) {
                if (this.grievance.status != null && (this.grievance.status.equalsIgnoreCase("0") ||
                        this.grievance.status.equalsIgnoreCase("1"))) {
                    btnStatusChange.setOnClickListener(this);
                    lnrUpdateButton.setVisibility(View.VISIBLE);
                } else {
                    lnrUpdateButton.setVisibility(View.GONE);
                }
            } else {

                lnrUpdateButton.setVisibility(View.GONE);
            }
            txtTitle.setText(grievance.title);
            txtDesc.setText(Html.fromHtml(grievance.description));
            // Subscribers see the author name only when the status is "2" or null; every other
            // role always sees it.
            if (role.equalsIgnoreCase("subscriber")) {
                if (this.grievance.status != null && !this.grievance.status.equalsIgnoreCase("2")) {
                    txtAuthorName.setVisibility(View.GONE);

                } else {

                    txtAuthorName.setVisibility(View.VISIBLE);
                    txtAuthorName.setText(grievance.name);
                }
            } else {

                txtAuthorName.setVisibility(View.VISIBLE);
                txtAuthorName.setText(grievance.name);
            }
            if (grievance.district != null) {
                // District codes sit one slot ahead in the string array, so "0" shows entry 1 and
                // "4" shows entry 5. A null district also shows entry 1. A non-numeric code makes
                // parseInt throw out of this method.
                int districtPos = Integer.parseInt(grievance.district) + 1;
                txtDistrict.setText(getResources().getStringArray(R.array.district_en)[districtPos]);
            } else {
                txtDistrict.setText(getResources().getStringArray(R.array.district_en)[1]);
            }

            if (grievance.compliantType != null) {
                // Category codes index the array directly; a null category shows entry 8.
                int complaintCategoryPos = Integer.parseInt(grievance.compliantType);
                txtCategory.setText(getResources().getStringArray(R.array.complaintCategory_en)[complaintCategoryPos]);
            } else {
                txtCategory.setText(getResources().getStringArray(R.array.complaintCategory_en)[8]);
            }

            updateStatusBackground();
            if (this.grievance.registeredDate != null) {
                // The post date uses the presenter's language, while the status label below uses
                // the language saved by LocaleHelper.
                txtPostDate.setText(DateFormatter.formatNumericDate(this.grievance.registeredDate, detailsPresenter.getLanguage()));
            }
            language = LocaleHelper.getSavedLanguage(this);
            txtStatus.setText(StatusLabels.getStatusLabel(grievance.status,language));
            // These three helpers work on the grievance field, not the parameter, which is why
            // showGrievances and initFromIntent store it before binding.
            bindAttachments();
            bindDocAndAudio();
            bindComments();
        }

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Re-fetches the current grievance through the presenter; it does nothing until a bind or
     * notification has set grievance_post_id.
     */
    @Override
    public void handleIntent(Intent intent) {

        if (grievance_post_id != null) {
            detailsPresenter.loadGrievances(grievance_post_id);
        }

    }

    /**
     * The argument is handled as a remote URL: DownloadFileTask caches it under its last path
     * segment and then opens the local copy.
     */
    @Override
    public void openDocument(String fileName) {
        new DownloadFileTask(fileName).execute();
    }

    @Override
    public void hideLoading() {

    }


    /**
     * Downloads a remote document at most once per file name and then opens it. Before
     * downloading, the background step checks storageDir for a file named after the URL's last
     * segment and skips the download when one is found. onPostExecute, on the UI thread, hides the
     * spinner and opens whatever file that lookup now finds.
     */
    class DownloadFileTask extends AsyncTask<Void, Void, Void> {


        /**
         * Not final: downloadFile replaces spaces with %20 in place, so onDownloadFinished later
         * splits the encoded form and looks up the same name that was saved.
         */
        String url;
        String storageDir;


        public DownloadFileTask(String url) {
            this.url = url;
            // Resolved when the task is constructed on the calling thread, before execute runs the
            // background work.
            storageDir = FileUtils.getAppDirectory(getApplicationContext());

        }


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the spinner is visible for the whole
            // download; onDownloadFinished hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Always yields null; success or failure is seen only through whether the file exists
            // when onDownloadFinished looks it up.
            return downloadFile();
        }

        @Override
        protected void onPostExecute(Void result) {

            onDownloadFinished(result);

        }

        /**
         * Streams the URL to "temp" plus the file name in storageDir, then moves it to the plain
         * file name. Any exception is only logged, and the method returns null either way.
         */
        protected Void downloadFile(Void... params) {

            try {
                // For example, ".../files/my doc.pdf" becomes ".../files/my%20doc.pdf", and
                // "my%20doc.pdf" is then the cached file name.
                if (url.contains(" ")) {
                    url = url.replace(" ", "%20");
                }

                /* cut the file name to grab only file name using pattern */
                String[] urlParts = url.split("/");
                if (TextUtils.isEmpty(FileUtils.findFileByName(urlParts[urlParts.length - 1], storageDir))) {
                    URL url = new URL(this.url);
                    URLConnection con = url.openConnection();

                    con.connect();

                    int lenghtOfFile = con.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    // For example, storageDir/tempmy%20doc.pdf; the file only gets its final name
                    // after the whole loop finishes.
                    String path = storageDir + "/temp" + urlParts[urlParts.length - 1];
                    File tempFile = new File(path);
                    final OutputStream output = new FileOutputStream(tempFile.getAbsolutePath());

                    // Reads 1 KB at a time and checks connectivity before writing each chunk.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {

                        total += count;
                        long progress = (total * 100) / lenghtOfFile;

                        // the download stops if the device goes offline, so no partial file is renamed
                        if (NetworkUtils.isOnline(getApplicationContext())) {
                            output.write(data, 0, count);
                        } else {
                            output.close();
                            input.close();
                            throw new IOException("connection lost during download");
                        }
                    }
                    output.flush();
                    output.close();
                    input.close();

                    // Any existing file at the final name is deleted first, so the rename moves
                    // the new download onto a free name.
                    File newFile = new File(storageDir + "/" + urlParts[urlParts.length - 1]);
                    newFile.delete();
                /* rename downloded - temp file to original file */
                    tempFile.renameTo(newFile);
                    Thread.sleep(100);
                    return null;
                }
            } catch (Exception e) {
                String error = e.getMessage();
                Log.e("Download Service", "internet_error" + error);
                // Adds a second log line when the message mentions "connection", as the offline
                // IOException thrown in the loop does.
                if (error != null && !error.isEmpty() && error.toLowerCase().contains("connection".toLowerCase())) {
                    Log.e("Download Service", "internet called");
                }

            }
            return null;
        }


        /**
         * Called from onPostExecute on the UI thread. The file name is taken from url after
         * encoding, so a URL with spaces finds "my%20doc.pdf", the same name downloadFile used.
         */
        protected void onDownloadFinished(Void result) {

            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            String[] urlParts = url.split("/");
            openLocalDocument(FileUtils.findFileByName(urlParts[urlParts.length - 1], storageDir));
        }
    }

    /**
     * The uRL argument is not used; the dialog receives grievance.audioMode under
     * "grievance_audio_url", so the grievance must already be bound.
     */
    @Override
    public void playAudio(String uRL) {
        Bundle bundle = new Bundle();
        bundle.putString("grievance_audio_url", grievance.audioMode);
        AudioDialogFragment audioDialogFragment = new AudioDialogFragment();
        audioDialogFragment.setArguments(bundle);
        audioDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        audioDialogFragment.show(getSupportFragmentManager(), "AudioDialogFragment");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grievances;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Reads the launch extras and either binds a passed grievance directly or asks the presenter
     * to load one. It calls bindGrievance and detailsPresenter, so onCreate must create and inject
     * the presenter before calling it. Click listeners are attached here even if no grievance is
     * shown yet.
     */
    public void initFromIntent() {
        setupPagerHeight();
        imgAudioFile.setOnClickListener(this);
        imgResolved.setOnClickListener(this);
        imgInitiated.setOnClickListener(this);

        cardViewPager.setOnClickListener(this);
        bundle = getIntent().getExtras();

        // With "grivances_from", the grievance comes as a parcelable and is bound without a
        // network call. Otherwise only a notification of type "compliant" or "Grievance" (any
        // case) triggers a load, and any other type leaves the screen empty.
        if (bundle != null && bundle.containsKey("grivances_from")) {
            if (bundle.containsKey("grievance_details")) {
                this.grievance = bundle.getParcelable("grievance_details");
                bindGrievance(grievance);
            }
        } else {

            if (bundle.containsKey("notification_post_id") && bundle.containsKey("notification_post_id")) {

                String notification_post_type = bundle.getString("notification_post_type");
                if (notification_post_type.equalsIgnoreCase("compliant") || notification_post_type.equalsIgnoreCase("Grievance")) {

                    openedFromNotification = true;
                    this.grievance_post_id = bundle.getString("notification_post_id");
                    String post_id = bundle.getString("notification_post_id");
                    detailsPresenter.loadGrievances(post_id);
                }
            }

        }
    }

    /**
     * Shows the first resolved image full screen in an ImageSlider inside sub_base_layout. A null
     * or empty image list throws inside the try, is printed, and shows nothing.
     */
    @Override
    public void onResolvedClicked() {
        try {
            String image = grievance.resolvedImages.get(0).imageUrl;
            ArrayList<String> attachments = new ArrayList<>();
            attachments.add(image);
            ImageSlider imageSlider = new ImageSlider();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.sub_base_layout, ImageSlider.newInstance(attachments)).commit();
            transaction.addToBackStack(imageSlider.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every attachment URL to the slider in pager order, image1 to image3.
     */
    @Override
    public void onPagerClicked() {
        try {
            ArrayList<String> attachments = new ArrayList<>();
            for (GrievanceAttachment grivance : this.attachments) {

                attachments.add(grivance.getUrl());
            }

            ImageSlider imageSlider = new ImageSlider();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.sub_base_layout, ImageSlider.newInstance(attachments)).commit();
            transaction.addToBackStack(imageSlider.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onResolvedClicked, but for the first initiated-comment image.
     */
    @Override
    public void onInitiatedClicked() {
        try {
            String image = grievance.initiatedImages.get(0).imageUrl;
            ArrayList<String> attachments = new ArrayList<>();
            attachments.add(image);
            ImageSlider imageSlider = new ImageSlider();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.sub_base_layout, ImageSlider.newInstance(attachments)).commit();
            transaction.addToBackStack(imageSlider.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives the pager the full screen width and one third of the height; on a 1080×1920 display
     * that is 1080×640 pixels.
     */
    public void setupPagerHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels / 3;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Colours the status badge by code: 0 open, 1 in progress, 2 resolved, 3 refused, any other
     * number open. For example, "2" gives a rounded badge in the resolved colour with a 10 px
     * corner radius. A null or non-numeric status throws before setBackground, so the badge keeps
     * its previous background.
     */
    public void updateStatusBackground() {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(10);
            int color = 0;
            switch (Integer.parseInt(grievance.status)) {
                case 0:
                    color = ContextCompat.getColor(this, R.color.issues_open);
                    break;
                case 1:
                    color = ContextCompat.getColor(this, R.color.issues_inprogress);
                    break;
                case 2:
                    color = ContextCompat.getColor(this, R.color.issues_resolved);
                    break;
                case 3:
                    color = ContextCompat.getColor(this, R.color.issues_refused);
                    break;
                default:
                    color = ContextCompat.getColor(this, R.color.issues_open);
                    break;
            }

            gd.setColor(color);
            txtStatus.setBackground(gd);
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }
    }

    /**
     * Adds nothing beyond the superclass handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * When opened from a notification, back starts HomeActivity and does not call super. Otherwise
     * it sends ACTION_NEWS_DETAILS_CHANGED, carrying the extras and the latest grievance_details
     * when extras exist, and then goes back normally.
     */
    @Override
    public void onBackPressed() {
        if (openedFromNotification) {
            Intent intent = new Intent(GrievancesDetailsActivity.this, HomeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
            if (bundle != null) {
                intent.putExtras(bundle);
                sendBroadcast(intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * Every view that registers this activity as its listener sends its clicks here: audio icon,
     * comment images, pager card, document row and status button. They are forwarded to the
     * presenter.
     */
    @Override
    public void onClick(View view) {
        detailsPresenter.onClick(view);
    }

    /**
     * Order matters here: the presenter is created and injected before initFromIntent, which may
     * bind immediately and read detailsPresenter. The status receiver is registered last. The
     * toolbar arrow mirrors onBackPressed for notifications but otherwise just finishes, without
     * sending the details-changed broadcast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setSubtitle("");
        detailsPresenter = createDetailsPresenter();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openedFromNotification) {

                    Intent intent = new Intent(GrievancesDetailsActivity.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        detailsPresenter.inject(this);
        initFromIntent();
        IntentFilter imComplexFilter = new IntentFilter();
        imComplexFilter.addAction("GRIEVANCES_STATUS_CHANGE_SUCCESSFULLY");
        registerReceiver(statusChangeReceiver, imComplexFilter);
    }

    /**
     * Unregisters the receiver that onCreate registered; the two calls stay paired across the
     * activity's life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusChangeReceiver);
    }

    /**
     * Passes the current grievance under "grievance_details" to the status-change dialog shown
     * over this screen.
     */
    @Override
    public void onStatusChangeClicked() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("grievance_details", grievance);
        StatusChangeDialogFragment statusChangeDialogFragment = new StatusChangeDialogFragment();
        statusChangeDialogFragment.setArguments(bundle);
        statusChangeDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        statusChangeDialogFragment.show(getSupportFragmentManager(), "StatusChangeDialogFragment");
    }


    /**
     * Collects the first image from each of image1List, image2List and image3List, in that order,
     * so the pager has zero to three pages. Null or empty lists are skipped. With no pages, the
     * whole pager card is hidden.
     */
    public void bindAttachments() {
        attachments = new ArrayList<>();
        if (grievance.image1List != null) {
            if (grievance.image1List.size() > 0) {
                attachments.add(new GrievanceAttachment(grievance.image1List.get(0).imageUrl,
                        grievance.image1List.get(0).imageWidth, grievance.image1List.get(0).imageHeight));
            }
        }
        if (grievance.image2List != null) {
            if (grievance.image2List.size() > 0) {
                attachments.add(new GrievanceAttachment(grievance.image2List.get(0).imageUrl,
                        grievance.image2List.get(0).imageWidth, grievance.image2List.get(0).imageHeight));
            }
        }
        if (grievance.image3List != null) {
            if (grievance.image3List.size() > 0) {
                attachments.add(new GrievanceAttachment(grievance.image3List.get(0).imageUrl,
                        grievance.image3List.get(0).imageWidth, grievance.image3List.get(0).imageHeight));
            }
        }
        if (attachments != null && attachments.size() > 0) {

            cardViewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new GrievanceImagePagerAdapter(this, attachments));
        } else {
            cardViewPager.setVisibility(View.GONE);
        }

    }

    /**
     * The audio row shows when audioMode is non-empty. The document row shows when document is
     * non-empty, and it keeps that value in its tag so the click handler can read it.
     */
    public void bindDocAndAudio() {

        if (grievance.audioMode != null && !grievance.audioMode.equalsIgnoreCase("")) {
            lnrAudioFile.setVisibility(View.VISIBLE);
        } else {
            lnrAudioFile.setVisibility(View.GONE);
        }

        if (grievance.document != null && !grievance.document.equalsIgnoreCase("")) {
            lnrDocFile.setTag(grievance.document);
            lnrDocFile.setVisibility(View.VISIBLE);
            lnrDocFile.setOnClickListener(this);
        } else {
            lnrDocFile.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole comments block when all three comments are null or empty. Otherwise each
     * section shows or hides on its own. A divider sits above "solved" only when the initiated and
     * resolved comments both exist, and above "refused" only when the suspend and initiated
     * comments both exist. For example, resolved plus suspend with no initiated comment shows both
     * sections with no dividers.
     */
    public void bindComments() {
        if ((grievance.resolvedComments == null || grievance.resolvedComments.equalsIgnoreCase(""))
                && (grievance.initiatedComment == null || grievance.initiatedComment.equalsIgnoreCase(""))
                && (grievance.suspendComment == null || grievance.suspendComment.equalsIgnoreCase(""))) {
            lnrRootComments.setVisibility(View.GONE);
            return;
        }

        lnrRootComments.setVisibility(View.VISIBLE);
        if ((grievance.initiatedComment != null && !grievance.initiatedComment.equalsIgnoreCase(""))
                && (grievance.resolvedComments != null && !grievance.resolvedComments.equalsIgnoreCase(""))) {
            viewHorizontalLineAboveSolved.setVisibility(View.VISIBLE);
        } else {
            viewHorizontalLineAboveSolved.setVisibility(View.GONE);
        }
        if ((grievance.suspendComment != null && !grievance.suspendComment.equalsIgnoreCase(""))
                && (grievance.initiatedComment != null && !grievance.initiatedComment.equalsIgnoreCase(""))) {
            viewHorizontalLineAboveRefused.setVisibility(View.VISIBLE);
        } else {
            viewHorizontalLineAboveRefused.setVisibility(View.GONE);
        }

        if (grievance.resolvedComments == null || grievance.resolvedComments.equalsIgnoreCase("")) {
            lnrClosedComments.setVisibility(View.GONE);
        } else {
            lnrClosedComments.setVisibility(View.VISIBLE);
            txtClosedComment.setText(grievance.resolvedComments);

            if (grievance.resolvedDate != null) {
                txtClosingCommentDate.setText(DateFormatter.formatNumericDate(grievance.resolvedDate, LocaleHelper.getSavedLanguage(getApplicationContext())));
            }

            if (grievance.resolvedImages != null && grievance.resolvedImages.size() > 0) {
                // Sizes all three comment images at once; calling it again for a later section
                // sets the same values.
                sizeCommentImages();
                imgResolved.setVisibility(View.VISIBLE);
                Glide.with(GrievancesDetailsActivity.this).load(grievance.resolvedImages.get(0).imageUrl).skipMemoryCache(false).centerCrop().into(imgResolved);
            } else {

                imgResolved.setVisibility(View.GONE);
            }
        }

        if (grievance.initiatedComment == null || grievance.initiatedComment.equalsIgnoreCase("")) {
            lnrInitiatedComments.setVisibility(View.GONE);
        } else {

            lnrInitiatedComments.setVisibility(View.VISIBLE);
            txtInitiatedComment.setText(grievance.initiatedComment);
            if (grievance.openDate != null) {
                txtInitiatedCommentDate.setText(DateFormatter.formatNumericDate(grievance.openDate, LocaleHelper.getSavedLanguage(getApplicationContext())));
            }
            if (grievance.initiatedImages != null && grievance.initiatedImages.size() > 0) {
                sizeCommentImages();
                imgInitiated.setVisibility(View.VISIBLE);
                Glide.with(GrievancesDetailsActivity.this).load(grievance.initiatedImages.get(0).imageUrl).skipMemoryCache(false).centerCrop().into(imgInitiated);
            } else {

                imgInitiated.setVisibility(View.GONE);
            }
        }

        if (grievance.suspendComment == null || grievance.suspendComment.equalsIgnoreCase("")) {
            lnrRefusedComments.setVisibility(View.GONE);
        } else {
            lnrRefusedComments.setVisibility(View.VISIBLE);
            txtRefusedComment.setText(grievance.suspendComment);
            if (grievance.suspendDate != null) {
                txtRefusedCommentDate.setText(DateFormatter.formatNumericDate(grievance.suspendDate, LocaleHelper.getSavedLanguage(getApplicationContext())));
            }
            if (grievance.suspendImages != null && grievance.suspendImages.size() > 0) {
                sizeCommentImages();
                imgRefused.setVisibility(View.VISIBLE);
                Glide.with(GrievancesDetailsActivity.this).load(grievance.suspendImages.get(0).imageUrl).skipMemoryCache(false).centerCrop().into(imgRefused);
            } else {

                imgRefused.setVisibility(View.GONE);
            }
        }

    }

    /**
     * One page per attachment, each a centre-cropped image with an "n/total" counter that appears
     * only when there is more than one page. Tapping any page image calls onPagerClicked, which
     * opens all attachments in the slider.
     */
    public class GrievanceImagePagerAdapter extends PagerAdapter implements View.OnClickListener {
        private Activity activity;
        private LayoutInflater inflater;
        private List<GrievanceAttachment> attachments;

        GrievanceImagePagerAdapter(FragmentActivity activity, List<GrievanceAttachment> attachments) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.activity = activity;
            this.attachments = attachments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the full pager width, so exactly one image is visible at a time.
            return 1.f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = inflater.inflate(R.layout.grievance_details_pager_adapter, container, false);
            ImageView image = (ImageView) v.findViewById(R.id.imageview);

            final TextView textViewPageCount = (TextView) v.findViewById(R.id.txtPageCount);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(25);
            int color = ContextCompat.getColor(activity, R.color.transparent_color9);
            gd.setColor(color);


            if (attachments != null && attachments.size() > 1) {
                // The position is zero-based, so the second of three pages reads "2/3".
                textViewPageCount.setText((position + 1) + "/" + attachments.size());
                textViewPageCount.setVisibility(View.VISIBLE);
            } else {
                textViewPageCount.setVisibility(View.GONE);
            }

            textViewPageCount.setBackground(gd);

            image.setOnClickListener(this);

            Glide.with(activity).load(attachments.get(position).getUrl()).skipMemoryCache(false).centerCrop().into(image);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match pages to keys.
            return view == object;
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageview:
                    onPagerClicked();
                    break;
            }
        }
    }

    /**
     * Gives the initiated, resolved and refused images full screen width and one third of the
     * height, sharing a single LayoutParams instance.
     */
    void sizeCommentImages() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels / 3;
        imgInitiated.setLayoutParams(layoutParams);
        imgResolved.setLayoutParams(layoutParams);
        imgRefused.setLayoutParams(layoutParams);
    }
}
