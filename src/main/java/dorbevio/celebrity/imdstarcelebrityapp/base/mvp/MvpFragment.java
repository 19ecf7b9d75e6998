/*
 * Fragment base that inflates the layout named by getLayoutId and binds it with ButterKnife. It
 * adds helpers for swapping fragments in R.id.base_container, requesting runtime permissions,
 * showing a settings dialog, locking portrait when shown, and rating the connection. It implements
 * BaseView but leaves the callbacks to subclasses. Permission requests go through the host
 * activity with codes 201, 205 and 208, so their results arrive in that activity's permission
 * callback.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseFragment;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MvpFragment<P> extends BaseFragment implements BaseView {
    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * Fragments with a presenter override this and call it themselves; tab holders such as the
     * MvpFragment<Object> ones have none.
     */
    protected P createPresenter() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        // attachToRoot is false because the fragment container adds the returned view itself;
        // attaching here as well would add it twice.
        View view = layoutInflater.inflate(getLayoutId(), viewGroup, false);

        // Binding straight after inflation makes fields usable before onViewCreated, where
        // BaseFragment binds once more.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Only dismisses the dialog; it backs the CLOSE button of showDialogWithSettings.
     */
    private static void finishActivity(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean isNested) {
        // This is the manager holding this fragment, not getChildFragmentManager, so
        // R.id.base_container must belong to the layout that manager serves.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (bundle != null)
            fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.base_container, fragment, tag);
        // Back-stack entries are named by fragment class name. A nested call scans them, ignoring
        // case, and sets checkFlag when this class was already pushed. Nested new screens and the
        // EditProfile and Profile tags are pushed; HomeFragment clears the whole stack; any other
        // tag replaces the screen without a stack entry.
        boolean checkFlag = false;

        if (isNested) {
            for (int backStackEntryCount = 0; backStackEntryCount < fragmentManager.getBackStackEntryCount(); backStackEntryCount++) {
                if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(backStackEntryCount).getName())) {
                    checkFlag = true;
                    break;
                }
            }
        }

        // a nested fragment already on the back stack is not added again
        if ((isNested && !checkFlag) || tag.equals("EditProfile") || tag.equals("Profile"))
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        else if (tag.equals("HomeFragment"))
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // For HomeFragment the inclusive pop is queued before this commit, so the stack is emptied
        // and Home becomes the only screen. For example, opening the same nested class twice
        // leaves a single entry for it.
        fragmentTransaction.commit();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The orientation is locked to portrait only when the fragment becomes visible and is
        // attached; becoming hidden leaves the orientation unchanged.
        if (isVisibleToUser) {
            Activity mActivity = getActivity();
            if (mActivity != null) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    public void showDialogWithSettings(String msg, DialogInterface.OnClickListener listener) {
        // The dialog is not cancelable, so the user must pick one: CLOSE only dismisses it, and
        // SETTING runs the caller's listener.
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setNegativeButton("CLOSE", (dialog, which) -> finishActivity(dialog, which))
                .setPositiveButton("SETTING", listener)
                .setCancelable(false)
                .create().show();
    }

    protected void requestSmsPermission() {
        // Requests READ_SMS under code 201 only when it is not yet granted. Nothing is returned,
        // so callers learn the outcome from the activity's result callback.
        int readSmsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readSmsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 201);
        }
    }


    /**
     * @return true if permissions granted
     */
    public boolean requestMediaPermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the four checks is 0
        // only when all four are granted; for example, two denials give -2.
        int readSmsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        readSmsPermission += ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        readSmsPermission += ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        readSmsPermission += ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);

        if (readSmsPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // All four permissions are requested even when some are already granted. A false result
        // means the code 208 request is now pending.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO},
                208);
        return false;
    }

    protected boolean checkStoragePermissions() {
        int finecameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int finestoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int finewriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only the missing permissions are requested, under code 205. True means camera and both
        // storage permissions were already granted; false means a request was just made.
        if (finestoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (finewriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (finecameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 205);
            return false;
        }
        return true;
    }

    public int getConnectionQuality() {
        int quality = 0;
        // Maps the network type to a number: 3g gives 15, 4g gives 20, and any other string gives
        // 10.
        String connectionType = NetworkUtils.getNetworkType(getActivity());
        if (connectionType.equals("3g")) {
            quality = 15;
        } else if (connectionType.equals("4g")) {
            quality = 20;
        } else {
            quality = 10;
        }

        return quality;
    }
}
