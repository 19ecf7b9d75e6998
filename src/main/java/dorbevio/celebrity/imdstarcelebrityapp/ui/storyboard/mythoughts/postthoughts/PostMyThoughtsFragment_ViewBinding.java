package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

/**
 * Assigns every view field of the fragment from the given source layout, once, in the constructor.
 */
public class PostMyThoughtsFragment_ViewBinding implements Unbinder {
    private PostMyThoughtsFragment target;

    public PostMyThoughtsFragment_ViewBinding(PostMyThoughtsFragment target, View source) {
        this.target = target;

        target.recyclerView = a_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAttachFile = a_2.a(source, R.id.btnAttachFile, "field 'btnAttachFile'", AppCompatButton.class);
        target.edtTitle = a_2.a(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
        target.edtDescription = a_2.a(source, R.id.edtDescription, "field 'edtDescription'", IMDMultiLineEditText.class);
        target.btnPost = a_2.a(source, R.id.btnPost, "field 'btnPost'", AppCompatButton.class);
        target.btnCancel = a_2.a(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        target.txtUploadImageCount = a_2.a(source, R.id.txtUploadImageCount, "field 'txtUploadImageCount'", IMDTextView.class);
        target.frmAudioRecording = a_2.a(source, R.id.frmAudioRecording, "field 'frmAudioRecording'", FrameLayout.class);
        target.frmAudioStartRecord = a_2.a(source, R.id.frmAudioStartRecord, "field 'frmAudioStartRecord'", FrameLayout.class);

        target.imgRec = a_2.a(source, R.id.imgRec, "field 'imgRec'", ImageView.class);

        target.frmFile = a_2.a(source, R.id.frmFile, "field 'frmFile'", FrameLayout.class);
        target.imgFile = a_2.a(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
        // The field is txtFileSize but the id is txtfileSize. Renaming either side without the
        // other breaks this binding.
        target.txtFileSize = a_2.a(source, R.id.txtfileSize, "field 'txtFileSize'", IMDTextView.class);

        target.txtStop = a_2.a(source, R.id.txtStop, "field 'txtStop'", IMDTextView.class);
        target.txtRecordingTime = a_2.a(source, R.id.txtRecordingTime, "field 'txtRecordingTime'", IMDTextView.class);
        // The field txtStartAudio is bound to the id txtStartRecord. The two names do not match,
        // so rename them together.
        target.txtStartAudio = a_2.a(source, R.id.txtStartRecord, "field 'txtStartAudio'", IMDTextView.class);

        target.imgCancel = a_2.a(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    }


}
