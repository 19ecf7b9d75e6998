/*
 * Shows the first description the presenter loads as justified white HTML in a WebView, hides the
 * plain label and sets a fixed heading string. onViewCreated builds a presenter, injects it
 * through the host activity and starts loadBio. Results come back through the StarProfileView
 * callbacks. onComplete makes the progress bar visible, and showLoading, hideLoading and
 * onEmptyResponse each hide it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.DescriptionResponse;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

import java.util.List;

public class StarProfileFragment extends MvpFragment<StarProfilePresenter> implements StarProfileView {
    List<DescriptionResponse> bios;
    @BindView(R.id.lblDescription)
    TextView lblDescription;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;
    @BindView(R.id.lblName)
    IMDTextViewBold lblName;

    @Override
    protected StarProfilePresenter createPresenter() {
        // Because of this cast the host must be an AboutMeActivity, or ClassCastException is
        // thrown.
        return new StarProfilePresenter(this, (AboutMeActivity) getActivity());
    }


    @Override
    public void showBios(List<DescriptionResponse> bios) {
        if (bios != null) {
            this.bios = bios;
            lblDescription.setVisibility(View.GONE);
            webViewDescription.setVisibility(View.VISIBLE);
            lblName.setText(getResources().getString(R.string.aboutme_as_actor));
            // A transparent background lets the layout show behind the white text.
            webViewDescription.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            // Only index 0 is used, so "Actor\nWriter" renders as "Actor<br>Writer". An empty list
            // throws IndexOutOfBoundsException after the label has already been hidden.
            String description = bios.get(0).description.replace("\n", "<br>");
            webViewDescription.loadDataWithBaseURL(null, "<p align =\"justify\" style=\"color:white;line-height: 1.5\">"+ description + "</p>", "text/html", "UTF-8", null);
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // fragment_profile must provide all four bound ids, including lblName, or binding throws.
        return R.layout.fragment_profile;
    }

    @Override
    public void onEmptyResponse() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built per view creation. inject has to come before loadBio, which
        // uses the injected retrofit and gson.
        final StarProfilePresenter presenter = createPresenter();
        if (getActivity() != null) {
            presenter.inject((AboutMeActivity) getActivity());
            presenter.loadBio();
        }
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
