/*
 * Binds the post-thoughts fragment's view fields to views found by ID in its root layout, and
 * clears them again on unbind. The constructor looks up every field with findRequiredViewAsType,
 * which throws if an ID is absent or the view has a different type, so the layout must contain all
 * seventeen views. Call unbind at most once: it drops the target reference first, so a second call
 * hits the already-cleared check and throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class PostMyThoughtsFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the binding as already released.
     */
    private PostMyThoughtsFragment target;

    public PostMyThoughtsFragment_ViewBinding(PostMyThoughtsFragment target, View source) {
        this.target = target;

        // The string argument names the field in the exception message when the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAttachFile = Utils.findRequiredViewAsType(source, R.id.btnAttachFile, "field 'btnAttachFile'", AppCompatButton.class);
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", IMDMultiLineEditText.class);
        target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", AppCompatButton.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        target.txtUploadImageCount = Utils.findRequiredViewAsType(source, R.id.txtUploadImageCount, "field 'txtUploadImageCount'", IMDTextView.class);
        target.frmAudioRecording = Utils.findRequiredViewAsType(source, R.id.frmAudioRecording, "field 'frmAudioRecording'", FrameLayout.class);
        target.frmAudioStartRecord = Utils.findRequiredViewAsType(source, R.id.frmAudioStartRecord, "field 'frmAudioStartRecord'", FrameLayout.class);

        target.imgRec = Utils.findRequiredViewAsType(source, R.id.imgRec, "field 'imgRec'", ImageView.class);

        target.frmFile = Utils.findRequiredViewAsType(source, R.id.frmFile, "field 'frmFile'", FrameLayout.class);
        target.imgFile = Utils.findRequiredViewAsType(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
        // The field and the ID differ in case: txtFileSize is read from R.id.txtfileSize, so
        // renaming that ID in the layout means changing this line.
        target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtfileSize, "field 'txtFileSize'", IMDTextView.class);

        target.txtStop = Utils.findRequiredViewAsType(source, R.id.txtStop, "field 'txtStop'", IMDTextView.class);
        target.txtRecordingTime = Utils.findRequiredViewAsType(source, R.id.txtRecordingTime, "field 'txtRecordingTime'", IMDTextView.class);
        // txtStartAudio is bound to the view with ID txtStartRecord, not to an ID that matches its
        // field name.
        target.txtStartAudio = Utils.findRequiredViewAsType(source, R.id.txtStartRecord, "field 'txtStartAudio'", IMDTextView.class);

        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling the field lets the clear-out below still reach the
        // fragment.
        PostMyThoughtsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to its views; the fragment must
        // not use these fields after unbind.
        target.recyclerView = null;
        target.btnAttachFile = null;
        target.edtTitle = null;
        target.edtDescription = null;
        target.btnPost = null;
        target.btnCancel = null;
        target.txtUploadImageCount = null;
        target.frmAudioRecording = null;
        target.frmAudioStartRecord = null;
        target.imgRec = null;
        target.frmFile = null;
        target.imgFile = null;
        target.txtFileSize = null;
        target.txtStop = null;
        target.txtRecordingTime = null;
        target.txtStartAudio = null;
        target.imgCancel = null;
    }
}
