package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import dorbevio.sarath.ask.R;

public class PoliticianFragment_ViewBinding implements Unbinder {
  private PoliticianFragment target;

  public PoliticianFragment_ViewBinding(PoliticianFragment target, View view) {
    
    this.target = target;

    target.lblDescription = butterknife.a.a_2.a(view, R.id.lblDescription, "field 'lblDescription'", TextView.class);
    target.progressBar = butterknife.a.a_2.a(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.webViewDescription = butterknife.a.a_2.a(view, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
  }

 
}
