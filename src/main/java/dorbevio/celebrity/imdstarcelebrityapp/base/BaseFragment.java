/*
 * Fragment base that offers an OK-only alert, an OK dialog that closes the host activity, and
 * empty-field validation for text inputs. Its views are bound with ButterKnife once the fragment
 * view exists.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class BaseFragment extends Fragment {

    private void finishActivity(DialogInterface dlg,int i) {
        // Wired to the OK button of showOkDialog, so confirming ends the whole host activity, not
        // just the dialog.
        getActivity().finish();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public void showAlertDialog(String title, String description) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        if (Build.VERSION.SDK_INT > 20) {
            // Above API 20 the custom alert style is applied, matching the activity version of
            // this dialog.
            alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        }
        if (title != null && title.length() > 0) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(description);
        alertDialogBuilder.setPositiveButton(getString(R.string.okay), (dialog, which) -> dismissDialog(dialog, which));
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    public boolean validateField(EditText fieldEditText, TextInputLayout layout, String message) {

        String value = fieldEditText.getText().toString().trim();

        // Text that is only whitespace counts as empty. The error is set on the EditText rather
        // than the TextInputLayout, and focus moves to it; a valid value only turns off the
        // layout's error display.
        if (value.isEmpty()) {

            fieldEditText.setError(message);
            fieldEditText.requestFocus();
            return false;
        } else {

            layout.setErrorEnabled(false);
        }

        return true;
    }

    public void showOkDialog(String title, String message)
    {
        // Unlike showAlertDialog, no custom style is applied, and the title is set even when it is
        // empty.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> finishActivity(dialog, which));
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds fields to the created view; subclasses of MvpFragment have already been bound once
        // in onCreateView.
        ButterKnife.bind(this, view);
    }
}
