/*
 * Screen for writing a new suggestion, with a title field, a multi-line description field and a
 * post button. Button clicks go to the presenter, which calls back submitSuggestion or
 * showCancelDialog. A submission checks the trimmed text, broadcasts it in an explicit intent to
 * CallMultipleFileUploadReceiver and pops this fragment. onViewCreated creates the presenter
 * before initViews attaches the click listener, and it hooks the back key on the root view so that
 * back asks for confirmation first.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

public class PostSuggestionFragment extends MvpFragment<PostSuggestionPresenter>
    implements View.OnClickListener, PostSuggestionView {

  @BindView(R.id.btnPost)
  Button btnPost;
  @BindView(R.id.edtDescription)
  IMDMultiLineEditText edtDescription;
  @BindView(R.id.edtTitle)
  IMDEditText edtTitle;
  /**
   * Written by validateInput and read by submitSuggestion right after that call.
   */
  private boolean valid = false;
  private String title, description;

  /**
   * Handler for the "No" button: it closes only the dialog, and the fragment stays open.
   */
  private static void finishActivity(DialogInterface dialog, int i) {
    dialog.cancel();
  }

  private boolean handleBackKey(View view, int keyCode, android.view.KeyEvent event) {
    // Only the down event of the back key opens the dialog and is consumed; every other key event
    // is passed on.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        showCancelDialog();
        return true;
      }
    }
    return false;
  }

  private void dismissDialog(DialogInterface dialog, int i) {
    // Handler for the "Yes" button: it pops this fragment off the back stack.
    getFragmentManager().popBackStack();
  }

  /**
   * Created in onViewCreated before any click can reach onClick.
   */
  private PostSuggestionPresenter presenter;

  private void applyButtonTint() {
    // A single empty state spec matches every state, so the button gets the same tint whether it
    // is pressed, disabled or idle.
    int[][] states = new int[][] {
        new int[] {} // default state
    };

    int[] colors = new int[] {
        0xFF24A4BF,
    };
    ColorStateList myList = new ColorStateList(states, colors);
    // The View method is available from Lollipop, so exactly that version uses it directly, and
    // older versions go through ViewCompat.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      btnPost.setBackgroundTintList(myList);
    } else {
      ViewCompat.setBackgroundTintList(btnPost, myList);
    }
  }

  protected PostSuggestionPresenter createPresenter() {
    return new PostSuggestionPresenter(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_post_suggestion;
  }

  public void initViews() {
    // Without an activity no click listener is attached, so the post button does nothing.
    if (getActivity() != null) {
      // Resize mode shrinks the layout when the keyboard opens, so the fields stay reachable.
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      btnPost.setOnClickListener(this);
      edtDescription.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }
  }

  public void validateInput() {
    title = edtTitle.getText().toString().trim();
    description = edtDescription.getText().toString().trim();
    // This unbraced if governs the whole chain, so with no activity valid keeps its previous
    // value.
    if (getActivity() != null)
      if (TextUtils.isEmpty(title)) {
        Toast.makeText(getActivity(), getString(R.string.title_withoutbody), Toast.LENGTH_LONG)
            .show();
        valid = false;
      } else if (TextUtils.isEmpty(description)) {
        Toast.makeText(getActivity(), getString(R.string.description_withoutbody),
            Toast.LENGTH_LONG).show();
        valid = false;
      } else {
        valid = true;
      }
  }

  /**
   * Left empty because this screen shows no loading state.
   */
  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void onComplete() {

  }

  @Override public void submitSuggestion() {
    validateInput();
    if (valid) {
      // An explicit intent to the receiver class that carries the trimmed title and description
      // plus fixed type markers and an empty string.
      Intent intent = new Intent();
      intent.setAction("celebrity.upload.complete.LiveAskCelebrity");
      intent.setClass(getActivity(), CallMultipleFileUploadReceiver.class);
      intent.addCategory("android.intent.category.DEFAULT");
      intent.putExtra("EXTRA_KEY_DESCRIPTION", description);
      intent.putExtra("EXTRA_KEY_TITLE", title);
      intent.putExtra("EXTRA_AADHAR", "");
      intent.putExtra("post_type", "post_suggestion");
      intent.putExtra("post_file_type", "None");
      // The broadcast is sent and the fragment popped only while an activity is attached.
      if (getActivity() != null) {
        getActivity().sendBroadcast(intent);
        getFragmentManager().popBackStack();
      }
    }
  }

  @Override public void showCancelDialog() {
    if (getActivity() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.cancelAlertDialog_title);
      builder.setMessage(R.string.cancelAlertDialog_msg);
      // The dialog cannot be cancelled, so the user must pick Yes or No.
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, i) -> PostSuggestionFragment.this.dismissDialog(dialog, i));
      builder.setNegativeButton(R.string.alertDialog_No, (dialog, i2) -> PostSuggestionFragment.finishActivity(dialog, i2));
      builder.show();
    }
  }

  @Override public void onClick(View v) {
    presenter.handleClick(v);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter = createPresenter();
    if (getActivity() != null) {
      // Assumes the host activity is a HomeActivity; any other host throws ClassCastException.
      presenter.inject((HomeActivity) getActivity());
      ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.new_suggestion));
    }
    // The tint is applied only up to Lollipop; newer versions keep the button's own styling.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      applyButtonTint();
    }
    initViews();
    // The root view must be focusable and focused to receive the key events that handleBackKey
    // needs.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener((v, keyCode, event) -> PostSuggestionFragment.this.handleBackKey(v, keyCode, event));

  }
}
