/*
 * Full-screen screen with a toolbar and four tabs, each backed by a fragment page in a ViewPager.
 * onCreate sets up the toolbar, whose navigation icon finishes the activity, applies the
 * full-screen flag, then calls setupTabs. setupTabs adds the tabs, registers this activity as tab
 * listener and builds the pager adapter from the tab count. Tapping a tab moves the pager through
 * onTabSelected, and swiping moves the tab indicator through TabLayoutOnPageChangeListener, so
 * both stay in step. The base context is wrapped by LocaleHelper before any resources are read,
 * and the loading callbacks do nothing.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements.AchievementFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies.MoviesFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician.PoliticianFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile.StarProfileFragment;
import dorbevio.sarath.ask.R;

public class AboutMeActivity extends MvpActivity implements TabLayout.OnTabSelectedListener,AboutMeView {

  /**
   * Assigned by AboutMeActivity_ViewBinding; onCreate uses them right after super.onCreate, so
   * binding has to have happened by then.
   */
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbarLayout) AppBarLayout appbarLayout;

  @Override
  protected BasePresenter createPresenter() {
    return createAboutMePresenter();
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onComplete() {

  }

  /**
   * Kept separate from createPresenter so a subclass can supply a different AboutMePresenter.
   */
  protected AboutMePresenter createAboutMePresenter() {
    return new AboutMePresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about_me;
  }

  /**
   * Tabs must be added before the adapter is built, because the page count is read from
   * tabLayout.getTabCount(), here 4.
   */
  public void setupTabs() {
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.aboutme_as_actor)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.aboutme__as_politician)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.aboutme_as_awards)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.aboutme_as_movies)));

    // Tab taps go to onTabSelected, while the page listener below drives the tabs from swipes;
    // together they keep the tabs and pages matched.
    tabLayout.addOnTabSelectedListener(this);

    AboutMePagerAdapter pagerAdapter = new AboutMePagerAdapter(getSupportFragmentManager(),
        tabLayout.getTabCount());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null only after setSupportActionBar, so this order matters; the
    // title is hidden here and cleared on the toolbar below.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setTitle("");
    toolbar.setNavigationOnClickListener(view -> AboutMeActivity.this.onNavigationClick(view));
    // Hides the status bar for this window.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Runs last so the toolbar and window flags are set before the pager loads its first pages.
    setupTabs();
  }

  /**
   * A FragmentStatePagerAdapter may destroy off-screen page fragments and later call getItem
   * again, so each call has to return a new instance.
   */
  private class AboutMePagerAdapter extends FragmentStatePagerAdapter {
    private int tabCount = 0;
    AboutMePagerAdapter(FragmentManager manager, int tabCount) {
      super(manager);
      this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
      return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
      // A position outside 0 to 3 returns null, so a new tab needs a matching case here; with a
      // count of 4, positions run from 0 to 3.
      MvpFragment frag = null;
      switch (position) {
        case 0:
          frag = new StarProfileFragment();
          break;
        case 1:
          frag = new PoliticianFragment();
          break;
        case 2:
          frag = new AchievementFragment();
          break;
        case 3:
          frag = new MoviesFragment();
          break;
      }
      return frag;
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    // attachBaseContext runs before onCreate, so the getString calls in setupTabs already read
    // strings through the wrapped locale.
    super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(base));
  }

  private void onNavigationClick(View view) {
    finish();
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Tab order and page order match, so the tab position is the page index; for example, the
    // third tab selects page 2, the AchievementFragment.
    int pageIndex = tab.getPosition();
    viewPager.setCurrentItem(pageIndex);
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }
}
