package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class PostIssueFragment_ViewBinding implements Unbinder {
    private PostIssueFragment target;

    /**
     * Fills each view field of the fragment from the view with the matching id under source. The
     * fields must not be private, since they are assigned here from outside the class.
     */
    public PostIssueFragment_ViewBinding(PostIssueFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAttachFile = Utils.a(source, R.id.btnAttachFile, "field 'btnAttachFile'", IMDButton.class);
        target.edtTitle = Utils.a(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
        target.edtDescription = Utils.a(source, R.id.edtDescription, "field 'edtDescription'", IMDMultiLineEditText.class);
        target.btnPost = Utils.a(source, R.id.btnPost, "field 'btnPost'", IMDButton.class);
        target.spinDistrict = Utils.a(source, R.id.spinDistrict, "field 'spinDistrict'", Spinner.class);
        target.frmAudioRecording = Utils.a(source, R.id.frmAudioRecording, "field 'frmAudioRecording'", FrameLayout.class);
        target.frmAudioStartRecord = Utils.a(source, R.id.frmAudioStartRecord, "field 'frmAudioStartRecord'", FrameLayout.class);
        target.imgRec = Utils.a(source, R.id.imgRec, "field 'imgRec'", ImageView.class);
        target.txtStop = Utils.a(source, R.id.txtStop, "field 'txtStop'", IMDTextView.class);
        target.txtRecordingTime = Utils.a(source, R.id.txtRecordingTime, "field 'txtRecordingTime'", IMDTextView.class);
        // This is the one field whose name differs from its id. It is bound from txtStartRecord.
        target.txtStartAudio = Utils.a(source, R.id.txtStartRecord, "field 'txtStartAudio'", IMDTextView.class);
        target.recyclerViewComplientType = Utils.a(source, R.id.recyclerViewComplientType, "field 'recyclerViewComplientType'", RecyclerView.class);
    }
}
