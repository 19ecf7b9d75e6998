/*
 * Shows the first description the presenter loads as justified white HTML in a WebView, hiding the
 * plain label. onViewCreated builds a presenter, injects it through the host activity and starts
 * loadBio. The presenter then reports back through the PoliticianView callbacks. onComplete makes
 * the progress bar visible, while showLoading, hideLoading and onEmptyResponse each hide it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.ItemDescription;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.sarath.ask.R;

import java.util.List;

public class PoliticianFragment extends MvpFragment<PoliticianPresenter> implements PoliticianView {
    List<ItemDescription> bios;
    @BindView(R.id.lblDescription)
    TextView lblDescription;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;

    @Override
    protected PoliticianPresenter createPresenter() {
        // The host must be an AboutMeActivity; any other host throws ClassCastException here.
        return new PoliticianPresenter(this, (AboutMeActivity) getActivity());
    }


    @Override
    public void showBios(List<ItemDescription> bios) {
        if (bios != null) {
            this.bios = bios;
            lblDescription.setVisibility(View.GONE);
            webViewDescription.setVisibility(View.VISIBLE);
            webViewDescription.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            // Only the first item is shown, with newlines turned into <br> so the HTML keeps them:
            // "Born\nElected" becomes "Born<br>Elected". An empty list throws
            // IndexOutOfBoundsException here.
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
        // This layout must contain lblDescription, progress and webViewDescription, or binding
        // throws.
        return R.layout.fragment_political;
    }

    @Override
    public void onEmptyResponse() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inject must run before loadBio, because the presenter's retrofit and gson stay null
        // until it does.
        final PoliticianPresenter presenter = createPresenter();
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
