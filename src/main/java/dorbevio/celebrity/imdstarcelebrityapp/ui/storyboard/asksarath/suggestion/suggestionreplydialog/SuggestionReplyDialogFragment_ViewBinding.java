/*
 * Connects SuggestionReplyDialogFragment's @BindView fields to views. The constructor finds each
 * of the six views by id inside the given root, checks its type and assigns it to the matching
 * field, and unbind sets all six back to null. The target is kept only until unbind, so calling
 * unbind a second time throws IllegalStateException.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

public class SuggestionReplyDialogFragment_ViewBinding implements Unbinder {
    private SuggestionReplyDialogFragment target;

    public SuggestionReplyDialogFragment_ViewBinding(SuggestionReplyDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view has that id or the view has another class,
        // and the quoted field name is used in that error message.
        target.radioGrpStatusChange = Utils.findRequiredViewAsType(source, R.id.radioGrpStatusChange, "field 'radioGrpStatusChange'", RadioGroup.class);
        target.radioButtonAcknowledged = Utils.findRequiredViewAsType(source, R.id.radioButtonAcknowledged, "field 'radioButtonAcknowledged'", RadioButton.class);
        target.radioButtonSuspended = Utils.findRequiredViewAsType(source, R.id.radioButtonSuspended, "field 'radioButtonSuspended'", RadioButton.class);
        target.btnStatusUpdate = Utils.findRequiredViewAsType(source, R.id.btnStatusUpdate, "field 'btnStatusUpdate'", IMDButton.class);
        target.cardEdit = Utils.findRequiredViewAsType(source, R.id.cardEdit, "field 'cardEdit'", CardView.class);
        target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", IMDMultiLineEditText.class);
    }

    @Override
    public void unbind() {
        SuggestionReplyDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding can be
        // undone only once.
        this.target = null;

        target.radioGrpStatusChange = null;
        target.radioButtonAcknowledged = null;
        target.radioButtonSuspended = null;
        target.btnStatusUpdate = null;
        target.cardEdit = null;
        target.edtComments = null;
    }
}
