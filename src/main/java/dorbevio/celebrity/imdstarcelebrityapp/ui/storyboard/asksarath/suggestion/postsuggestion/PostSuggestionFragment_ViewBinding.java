/*
 * ButterKnife binding that finds the fragment's title field, description field and post button by
 * id on construction and sets them to null on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

public class PostSuggestionFragment_ViewBinding implements Unbinder {
  private PostSuggestionFragment target;

  public PostSuggestionFragment_ViewBinding(PostSuggestionFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the given class; the message names the
    // field.
    target.edtTitle =
        Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
    target.edtDescription =
        Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'",
            IMDMultiLineEditText.class);
    target.btnPost =
        Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", Button.class);
  }

  @Override
  public void unbind() {
    PostSuggestionFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtDescription = null;
    target.btnPost = null;
  }
}
