// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, lovetuzitong's image picker),
// which no registry here serves. Builds the request the app makes: how many images (multiple
// choice), whether a camera entry is offered, and starts MultiImageSelectorActivity for result; the chosen paths come back as a String ArrayList under EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;

    private boolean showCamera = true;
    private int maxCount = 9;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Multiple choice, the picker's only mode here. */
    public MultiImageSelector multi() {
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
    }

    /**
     * Unlike the real builder, no select mode or preselected list is sent; the activity here only
     * offers multiple choice.
     */
    private Intent createIntent(Context context) {
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
    }
}
