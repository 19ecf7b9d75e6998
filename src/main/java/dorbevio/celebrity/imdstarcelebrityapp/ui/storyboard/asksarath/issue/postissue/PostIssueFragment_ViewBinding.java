/*
 * Looks up each view of the post-issue screen inside a source view and stores it on the matching
 * field of PostIssueFragment, then clears those fields again on unbind. The constructor does all
 * binding at once, so the source view must already contain every id listed. The binding keeps the
 * fragment only until unbind, and unbind may run once.
 */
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
    /**
     * Holds the fragment between binding and unbind; null here means unbind has already run.
     */
    private PostIssueFragment target;

    public PostIssueFragment_ViewBinding(PostIssueFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is absent or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAttachFile = Utils.findRequiredViewAsType(source, R.id.btnAttachFile, "field 'btnAttachFile'", IMDButton.class);
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", IMDMultiLineEditText.class);
        target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", IMDButton.class);
        target.spinDistrict = Utils.findRequiredViewAsType(source, R.id.spinDistrict, "field 'spinDistrict'", Spinner.class);
        target.frmAudioRecording = Utils.findRequiredViewAsType(source, R.id.frmAudioRecording, "field 'frmAudioRecording'", FrameLayout.class);
        target.frmAudioStartRecord = Utils.findRequiredViewAsType(source, R.id.frmAudioStartRecord, "field 'frmAudioStartRecord'", FrameLayout.class);
        target.imgRec = Utils.findRequiredViewAsType(source, R.id.imgRec, "field 'imgRec'", ImageView.class);
        target.txtStop = Utils.findRequiredViewAsType(source, R.id.txtStop, "field 'txtStop'", IMDTextView.class);
        target.txtRecordingTime = Utils.findRequiredViewAsType(source, R.id.txtRecordingTime, "field 'txtRecordingTime'", IMDTextView.class);
        // The field txtStartAudio is filled from the layout id txtStartRecord, so the field name
        // and the id differ here.
        target.txtStartAudio = Utils.findRequiredViewAsType(source, R.id.txtStartRecord, "field 'txtStartAudio'", IMDTextView.class);
        target.recyclerViewComplientType = Utils.findRequiredViewAsType(source, R.id.recyclerViewComplientType, "field 'recyclerViewComplientType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostIssueFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields, so any later unbind hits the guard
        // above.
        this.target = null;

        // Nulling every view field drops the fragment's references to views of the torn-down
        // layout.
        target.recyclerView = null;
        target.btnAttachFile = null;
        target.edtTitle = null;
        target.edtDescription = null;
        target.btnPost = null;
        target.spinDistrict = null;
        target.frmAudioRecording = null;
        target.frmAudioStartRecord = null;
        target.imgRec = null;
        target.txtStop = null;
        target.txtRecordingTime = null;
        target.txtStartAudio = null;
        target.recyclerViewComplientType = null;
    }
}
