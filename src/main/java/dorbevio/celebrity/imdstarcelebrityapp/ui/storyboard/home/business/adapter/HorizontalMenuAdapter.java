/*
 * Pages through image files in one folder, one full-width page per file name, each showing the
 * image and an "n/total" counter. The pager calls instantiateItem to build and attach a page. The
 * returned view itself is the page key, which isViewFromObject matches by identity and destroyItem
 * removes.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dorbevio.sarath.ask.R;

import java.io.File;

public class HorizontalMenuAdapter extends PagerAdapter {
  private LayoutInflater inflater;
  private Activity activity;
  private String [] imageNames;
  private File folder;


  /**
   * Array order sets page order; each name is joined to the folder path only when its page is
   * built.
   */
  public  HorizontalMenuAdapter(FragmentActivity activity,String folderPath,String [] imageNames) {
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.activity=activity;
    this.imageNames=imageNames;
    this.folder = new File(folderPath);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The key is the inflated page root, so the horizontal_menu layout's root must be a
    // FrameLayout or this cast fails.
    container.removeView((FrameLayout) object);
  }

  @Override
  public float getPageWidth(int position) {
    // 1f makes each page take the pager's full width.
    return(1f);
  }

  @Override public int getCount() {
    return(imageNames.length);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    GradientDrawable backgroundGradient = new GradientDrawable();
    backgroundGradient.setCornerRadius(25.0f);
    backgroundGradient.setColor(activity.getResources().getColor(R.color.transparent_color8));

    // Inflating against the container gives the view its layout params, while attachToRoot false
    // leaves adding it to the addView call below.
    View layout = inflater.inflate(R.layout.horizontal_menu, container, false);

    ImageView imageView = (ImageView) layout.findViewById(R.id.imageview);
    TextView txtPageCount=(TextView)layout.findViewById(R.id.txtPageCount);

    txtPageCount.setBackground(backgroundGradient);
    // The counter is one-based: position 2 of 7 names shows "3/7".
    txtPageCount.setText(String.valueOf(position+1).concat("/").concat(String.valueOf(imageNames.length)));

    // skipMemoryCache(false) keeps Glide's memory cache in use, and centerCrop fills the view,
    // trimming whatever overflows.
    Glide.with(activity).load(folder.getPath()+"/"+imageNames[position]).skipMemoryCache(false).centerCrop()
        .into(imageView);

    container.addView(layout);

    return(layout);
  }

  @Override
  public boolean isViewFromObject(View view, Object key) {
    return(view == key);
  }



}
