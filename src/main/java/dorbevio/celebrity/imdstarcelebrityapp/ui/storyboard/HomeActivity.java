/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose items swap fragments into one
 * container, a language spinner, and a drawer header showing the stored user profile. Drawer
 * items, toolbar actions and the header image all lead to showFragment, which keeps at most one
 * back-stack entry per fragment class and clears the stack when going home. Two broadcast
 * receivers feed the screen: one routes detail-change intents to the visible fragment that matches
 * the sender, and the other shows a membership dialog while the activity is resumed. Choosing
 * another language saves it and restarts the activity. Profile data comes from injected
 * SharedPreferences, and the presenter loads it when no image name is stored yet.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MediaSelectionListener;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.GrievanceFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.EventsTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseMessagingServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.ImageVideoTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.NewsMediaFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileTabFragment;
import dorbevio.sarath.ask.R;

import java.util.Iterator;
import java.util.List;

public class HomeActivity extends MvpActivity implements NavigationView.OnNavigationItemSelectedListener,
		View.OnClickListener, AdapterView.OnItemSelectedListener, MediaSelectionListener, ProfileView, AudioFragmentListener {

	/**
	 * Set from outside together with youTubePlayer; onBackPressed uses both to leave full screen
	 * before any other back handling.
	 */
	public boolean playerFullscreen;
    Bundle intentExtras;
    SharedPreferences preferences;
    @BindView(R.id.footer_item_2)
    TextView footer_item_2;
    @BindView(R.id.nav_sliding_menu)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.spinner_gallery)
    Spinner spinnerGallery;
    @BindView(R.id.spinner_nav)
    Spinner spinner_nav;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    public com.google.android.youtube.player.YouTubePlayer youTubePlayer;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity, including while paused. The sender's class name in details_from, compared
     * ignoring case, picks the target. An intent without that extra, or from any other sender, is
     * ignored.
     */
    BroadcastReceiver newsDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey("details_from")) {
                    String string = extras.getString("details_from");
                    if (string.equalsIgnoreCase(NewsFragment.class.getName()) || string.equalsIgnoreCase(MediaMentionsFragment.class.getName())) {
                        forwardIntentToNewsMedia(intent);
                    } else if (string.equalsIgnoreCase(MyThoughtsFragment.class.getName())) {
                        forwardIntentToMyThoughts(intent);
                    } else if (string.equalsIgnoreCase(GrievanceFragment.class.getName()) || string.equalsIgnoreCase(SuggestionFragment.class.getName())) {
                        // Grievance and suggestion sources both go to the fragment shown for the
                        // complaints drawer item.
                        forwardIntentToAskFragment(intent);
                    }
                }
            }
        }
    };
    private ArrayAdapter<CharSequence> languageAdapter;
    /**
     * True only during the 2000 ms after a first back press on the home screen; a second press
     * inside that window exits.
     */
    private boolean backPressedOnce;
    private ProfilePresenter profilePresenter;

	/**
	 * Registered only between onResume and onPause through LocalBroadcastManager, so a
	 * confirmation broadcast sent while the activity is in the background shows no dialog.
	 */
	private BroadcastReceiver confirmationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context != null) {
				showMembershipDialog();
			}
		}
	};

	/**
	 * Static target for the dialog's OK button lambda; it only closes the dialog.
	 */
	private static void dismissDialog(DialogInterface di, int i) {
		di.dismiss();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Click action of the header image: it locks the drawer closed, marks drawer item 6 and shows
	 * the profile tabs with a back-stack entry, the same steps as the toolbar profile action.
	 */
	private void openProfile(View view) {
		lockDrawer();
		checkNavigationItem(6);
		showFragment(new ProfileTabFragment(), "ProfileTabFragment", null, true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View v = getCurrentFocus();
		if (v != null &&
				(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
				v instanceof EditText &&
				!v.getClass().getName().startsWith("android.webkit.")) {
			int scrcoords[] = new int[2];
			v.getLocationOnScreen(scrcoords);
			// Converts the raw screen point into the view's parent coordinates. With the view at
			// screen x 100 and left 20, a touch at raw x 50 gives x = 50 + 20 - 100 = -30, which
			// is left of 20, so it counts as outside.
			float x = event.getRawX() + v.getLeft() - scrcoords[0];
			float y = event.getRawY() + v.getTop() - scrcoords[1];
			if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
				((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Both createPresenter and onCreate call this, and each call builds a new ProfilePresenter
	 * with this activity as both context and view.
	 */
	protected ProfilePresenter newPresenter() {
		return new ProfilePresenter(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_politics_home;
	}

	/**
	 * pos is a position in the drawer menu, not a menu item id.
	 */
	public void checkNavigationItem(int pos) {
		navigationView.getMenu().getItem(pos).setChecked(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fab:

				break;
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context before the activity uses it, so resources resolve with the locale
		// LocaleHelper supplies from the start.
		super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(newBase));
	}

	public void hideFab() {
		fab.setVisibility(View.GONE);
	}

	public void lockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void setToolbarTitle(String valueOf) {
		toolbar.setTitle(valueOf);
	}

	/**
	 * Clears the checked state of every drawer item; onCreate ends with this so the drawer shows
	 * no selection on the home screen.
	 */
	public void uncheckAllMenuItems() {
		Menu menu = navigationView.getMenu();
		int size = menu.size();
		for (int i = 0; i < size; i++) {
			MenuItem item = menu.getItem(i);
			item.setChecked(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The injection on the next line fills preferences, which the profile check below reads,
		// so it has to stay ahead of that check.
		toolbar.setNavigationIcon(R.drawable.ic_menu);
		((ImdCelebrityApp) getApplication()).getAppComponent().inject(HomeActivity.this);

		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// The language spinner gets its adapter and current-language selection here, before its
		// listener is attached further down.
		setupLanguageSpinner();
		profilePresenter = newPresenter();


		PrefsHelper.getStringValue(this, "membership_pref_key");

		navigationView.setNavigationItemSelectedListener(this);
		toolbar.setNavigationOnClickListener(view -> openDrawer(view));
		fab.setOnClickListener(this);

		// An empty stored image name means no profile has been loaded yet, so the presenter
		// fetches it; otherwise the header is filled straight from preferences.
		String aDefault = preferences.getString("user_profile_image_name", "");
		if (aDefault != null && aDefault.equalsIgnoreCase(""))
			profilePresenter.loadUserProfile();
		else
			onProfileUpdated();


		// Opening this screen resets the notification badge and the stored notification count to
		// zero.
		FirebaseMessagingServices.sendBadgeCount(HomeActivity.this, 0);
		PrefsHelper.setIntValue(this, "fcm_noti_count", 0);

		intentExtras = getIntent().getExtras();
		// A notification launch passes its post id and type on to the home fragment. The id is
		// then removed from the activity's intent, so later reads of that intent no longer see it.
		if (intentExtras != null && intentExtras.containsKey("notification_post_id")) {
			String postId = intentExtras.getString("notification_post_id");
			String postType = intentExtras.getString("notification_post_type");
			Bundle bundle = new Bundle();
			bundle.putString("notification_post_id", postId);
			bundle.putString("notification_post_type", postType);
			getIntent().removeExtra("notification_post_id");
			showFragment(new HomeFragment(), "HomeFragment", bundle, false);
		} else {
			showFragment(new HomeFragment(), "HomeFragment", null, false);
		}
		// Both spinners report to onItemSelected, which acts only on the language spinner.
		spinner_nav.setOnItemSelectedListener(HomeActivity.this);
		spinnerGallery.setOnItemSelectedListener(HomeActivity.this);

		// Senders of detail changes must use this exact action. This registration is global,
		// unlike the local one for confirmationReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
		registerReceiver(newsDetailsReceiver, intentFilter);

		uncheckAllMenuItems();

	}

	@Override
	public void onComplete() {

	}

	@Override
	protected void onPause() {
		super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(confirmationReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(newsDetailsReceiver);
	}

	/**
	 * Position 0 selects the code en and position 1 the code ta; any other position changes
	 * nothing but the title. The choice is applied and saved in every case, but the activity
	 * restarts only when it differs from the language saved before. For example, picking 1 while
	 * en is saved restarts, while picking 0 while en is saved only resets the title.
	 */
	private void changeLanguage(int position) {
		String currentLanguage = LocaleHelper.getSavedLanguage(getApplicationContext());
		String language;
		switch (position) {
			case 0:
				LocaleHelper.applyLocale(getApplicationContext(), "en");
				LocaleHelper.persistLanguage(getApplicationContext(), "en");
				if (!currentLanguage.equals("en")) {
					language = "en";
					restartWithLanguage(language);
				}
				break;
			case 1:
				LocaleHelper.applyLocale(getApplicationContext(), "ta");
				LocaleHelper.persistLanguage(getApplicationContext(), "ta");
				if (!currentLanguage.equals("ta")) {
					language = "ta";
					restartWithLanguage(language);
				}
				break;
			default:
				break;
		}
		setToolbarTitle(getString(R.string.ask_app));
	}

	/**
	 * Calling finish and then startActivity gives a fresh HomeActivity whose attachBaseContext
	 * picks up the new locale, and the fade replaces the default transition. The new intent
	 * carries no extras.
	 */
	private void restartWithLanguage(String language) {
		LocaleHelper.applyLocale(this, language);
		finish();
		startActivity(new Intent(this, HomeActivity.class));
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void setupLanguageSpinner() {
		languageAdapter = ArrayAdapter.createFromResource(this, R.array.language, R.layout.spinner_language_item);
		spinner_nav.setAdapter(languageAdapter);
		selectCurrentLanguage();
	}

	/**
	 * The label chosen here must equal an entry of the language array exactly, because
	 * ArrayAdapter.getPosition matches by equals. Any saved code other than ta falls back to the
	 * English entry.
	 */
	private void selectCurrentLanguage() {
		String currentLang = LocaleHelper.getSavedLanguage(getApplicationContext());
		String language = "";
		switch (currentLang) {
			case "ta":
				language = "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd";
				break;
			case "en":
				language = "English";
				break;
			default:
				language = "English";
				break;
		}
		int languageIndex = languageAdapter.getPosition(language);
		spinner_nav.setSelection(languageIndex);
	}


	@Override
	public void onBackPressed() {
		if (youTubePlayer != null && playerFullscreen) {
			youTubePlayer.setFullscreen(false);
		} else if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().
					findFragmentByTag("HomeFragment");
			if (homeFragment != null && homeFragment.isVisible()) {
				if (backPressedOnce) {
					super.onBackPressed();
					return;
				}
				this.backPressedOnce = true;
				Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
				// The Handler posts to the thread it was created on, which is the main thread
				// here, so the reset runs there after 2000 ms and reopens the two-press window.
				new Handler().postDelayed(()->{
					resetBackPressed();
				}, 2000);
			} else
				super.onBackPressed();
		}
	}

	private void resetBackPressed() {
		backPressedOnce = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The language spinner is shown only while the home fragment is visible.
		getMenuInflater().inflate(R.menu.tool_bar_menu, menu);
		HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().
				findFragmentByTag("HomeFragment");
		if (homeFragment != null && homeFragment.isVisible()) {
			spinnerGallery.setVisibility(View.GONE);
			spinner_nav.setVisibility(View.VISIBLE);
		} else
			spinner_nav.setVisibility(View.GONE);

		spinnerGallery.setVisibility(View.GONE);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		String str = "";
		drawerLayout.closeDrawer(Gravity.START);
		MvpFragment fragment = null;
		switch (item.getItemId()) {

			case R.id.menuAbout:
				Intent i = new Intent(HomeActivity.this, AboutMeActivity.class);
				startActivity(i);
				return true;
			case R.id.menuUserProfile:
				fragment = new ProfileTabFragment();
				str = "ProfileTabFragment";
				break;
			case R.id.menuNews:
				fragment = new NewsMediaFragment();
				str = "NewsMediaFragment";
				break;
			case R.id.menuGallery:
				fragment = new ImageVideoTabFragment();
				str = "GalleryFragment";
				break;
			case R.id.menuMythoughts:
				fragment = new MyThoughtsFragment();
				str = "MyThoughtsFragment";
				break;
			case R.id.menuComplaints:
				fragment = new AskSarathFragment();
				str = "AskSarathFragment";
				break;

			case R.id.menuEvents:
				fragment = new EventsTabFragment();
				str = "EventsTabFragment";
				break;
			default:
				return true;
		}
		showFragment(fragment, str, null, true);
		return true;
	}

	/**
	 * Replaces whatever is in base_container. With addBackStack, an entry named after the
	 * fragment's class is added only if no entry of that name exists: opening news, then gallery,
	 * then news again leaves two entries, not three. The tags EditProfile and Profile are always
	 * stacked. The HomeFragment tag instead pops the whole stack, leaving home as the only screen.
	 */
	public void showFragment(Fragment f, String tag, Bundle bundle, boolean addBackStack) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Arguments are set only when a bundle is given, so any arguments the fragment already has
		// are kept.
		if (bundle != null)
			f.setArguments(bundle);
		ft.replace(R.id.base_container, f, tag);
		boolean showBackStack = addBackStack;
		if (addBackStack) {
			int backStackEntryCount = fragmentManager.getBackStackEntryCount();
			for (int i = 0; i < backStackEntryCount; ++i) {
				FragmentManager.BackStackEntry backStackEntryAt = fragmentManager.
						getBackStackEntryAt(i);
				String name = f.getClass().getName();
				if (name.equalsIgnoreCase(backStackEntryAt.getName())) {
					showBackStack = false;
					break;
				}
			}
		}
		if (showBackStack || tag.equals("EditProfile") || tag.equals("Profile")) {
			ft.addToBackStack(f.getClass().getName());
		} else if (tag.equals("HomeFragment")) {
			// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so nothing is left
			// beneath home.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		ft.commit();
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
		// Only the language spinner is handled; selections on the gallery spinner do nothing.
		switch (((Spinner) adapterView).getId()) {
			case R.id.spinner_nav:
				changeLanguage(pos);
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Clears every drawer check and shows the home fragment; showFragment also empties the
			// back stack for that tag.
			case R.id.menuhome:
				int size = navigationView.getMenu().size();
				for (int i = 0; i < size; i++) {
					navigationView.getMenu().getItem(i).setChecked(false);
				}
				showFragment(new HomeFragment(), "HomeFragment", null, false);
				break;
			case R.id.menuprofile:
				checkNavigationItem(6);
				showFragment(new ProfileTabFragment(), "ProfileTabFragment", null, true);
				break;
		}
		// Returns true for every item, including unhandled ones, so each one counts as consumed
		// here.
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			Iterator<Fragment> iterator = fragments.iterator();
			while (iterator.hasNext()) {
				Fragment next = iterator.next();
				if (next != null)
					next.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Each forwarder finds its fragment by the tag showFragment gave it and passes the intent on
	 * only while that fragment is visible; otherwise the intent is dropped.
	 */
	private void forwardIntentToNewsMedia(Intent intent) {
		NewsMediaFragment newsMediaFragment = (NewsMediaFragment) getSupportFragmentManager()
				.findFragmentByTag("NewsMediaFragment");
		if (newsMediaFragment != null && newsMediaFragment.isVisible()) {
			newsMediaFragment.forwardIntent(intent);
		}
	}

	private void forwardIntentToMyThoughts(Intent intent) {
		MyThoughtsFragment myThoughtsFragment = (MyThoughtsFragment) getSupportFragmentManager()
				.findFragmentByTag("MyThoughtsFragment");
		if (myThoughtsFragment != null && myThoughtsFragment.isVisible()) {
			myThoughtsFragment.updateFromIntent(intent);
		}
	}

	private void forwardIntentToAskFragment(Intent intent) {
		AskSarathFragment askFragment = (AskSarathFragment) getSupportFragmentManager().
				findFragmentByTag("AskSarathFragment");
		if (askFragment != null && askFragment.isVisible()) {
			askFragment.dispatchDetails(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(confirmationReceiver, new IntentFilter("confirmationJoiningParty"));

	}

	@Override
	public void onMediaSelected(UserProfile profiles) {
		ProfileTabFragment profileTabFragment = (ProfileTabFragment) getSupportFragmentManager().findFragmentByTag("ProfileTabFragment");
		if (profileTabFragment != null && profileTabFragment.isVisible()) {
			profileTabFragment.showJoinParty(profiles);
		}
	}


	/**
	 * The dialog cannot be cancelled by back or by an outside touch, so the OK button is the only
	 * way to close it.
	 */
	public void showMembershipDialog() {
		AlertDialog.Builder builder =
				new AlertDialog.Builder(HomeActivity.this);
		builder.setTitle(R.string.member_ship_info);
		builder.setMessage(R.string.success_join_member_msg)
				.setCancelable(false)
				.setPositiveButton(R.string.okay, (di, i) ->
						dismissDialog(di, i));
		builder.show();
	}

	@Override
	public void onProfileUpdated() {
		footer_item_2.setMovementMethod(LinkMovementMethod.getInstance());
		// Index 0 is the navigation view's first header; every header lookup below goes through
		// it.
		View inflateHeaderView = navigationView.getHeaderView(0);
		ImageView imageView = inflateHeaderView.findViewById(R.id.imgProfile);
		// Setting the click listener
		imageView.setOnClickListener(view -> openProfile(view));
		String imgProfile = preferences.getString("user_profile_image_name", "");
		if (imgProfile.equals("")) {
			ContextCompat.getDrawable(this, R.drawable.dummy_profile);
		} else {
			Glide.
					with(this).
					load(imgProfile).
					asBitmap().
					centerCrop().into(new BitmapImageViewTarget(imageView) {
				@Override
				protected void setResource(Bitmap resource) {
					super.setResource(resource);
					try {
						RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.
								create(getResources(), resource);
						drawable.setCircular(true);
						imageView.setImageDrawable(drawable);
					} catch (IllegalStateException illegalStateException) {
						illegalStateException.printStackTrace();
					}
				}
			});
		}

		String name = preferences.getString("user_name_pref_key", "");
		String email = preferences.getString("email_pref_key", "");
		TextView username = inflateHeaderView.findViewById(R.id.username);
		TextView emailTextView = inflateHeaderView.findViewById(R.id.email);
		// Placeholder strings appear only when both values are empty; if just one is set, the
		// other field shows an empty string.
		if (name.equals("") && email.equals("")) {
			username.setText(R.string.profile_name);
			emailTextView.setText(R.string.profile_email);
		} else {
			username.setText(name);
			emailTextView.setText(email);
		}
		// The email view is made visible only for a non-empty value that matches
		// Patterns.EMAIL_ADDRESS; otherwise its visibility stays as it was.
		if (!email.equalsIgnoreCase("")) {
			if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
				emailTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAudioFragmentAttached(DorbeVioAudioFragment fragment) {
		fragment.togglePlayback();
	}

	private void openDrawer(View view) {
		drawerLayout.openDrawer(Gravity.START);
	}

}
