/*
 * Binds seventeen views of the post-news fragment to its fields by id. They include a
 * RecyclerView, the title and description inputs, three buttons, several frames, image views and
 * text views. Each lookup fails with a message naming the field if the id is missing from the
 * layout or the view has another type, so the layout must contain every id listed here. unbind
 * sets every field and the stored target to null, and throws if it is called a second time.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews;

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

public class PostNewsFragment_ViewBinding implements Unbinder {
  private PostNewsFragment target;

  public PostNewsFragment_ViewBinding(PostNewsFragment target, View source) {
    this.target = target;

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
    // The field txtFileSize is looked up by the id txtfileSize, whose casing differs from the
    // field name.
    target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtfileSize, "field 'txtFileSize'", IMDTextView.class);
    target.txtStop = Utils.findRequiredViewAsType(source, R.id.txtStop, "field 'txtStop'", IMDTextView.class);
    target.txtRecordingTime = Utils.findRequiredViewAsType(source, R.id.txtRecordingTime, "field 'txtRecordingTime'", IMDTextView.class);
    // The field txtStartAudio is bound to the id txtStartRecord, so the field and id names differ.
    target.txtStartAudio = Utils.findRequiredViewAsType(source, R.id.txtStartRecord, "field 'txtStartAudio'", IMDTextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind finds null and throws.
    this.target = null;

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
