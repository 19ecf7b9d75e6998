/*
 * Wires dependency injection for the app's activities, fragments, presenters, view holders, an
 * upload receiver and a messaging service, drawing every value from a NetComponent supplied
 * through the nested Builder. Four small Provider classes each forward get() to one NetComponent
 * accessor (shared preferences, Retrofit, Gson, OkHttpClient) and reject a null result.
 * initialize() creates those providers first, then hands them to one MembersInjector per
 * injectable type, and each inject overload passes its argument to the matching injector or to a
 * no-op one. Callers must go through builder(), set dependencies, then call build() before any
 * inject call.
 */
package dorbevio.celebrity.imdstarcelebrityapp.component;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen.LoginScreenPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen.LoginScreenPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialFragmentSignUp;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialSignUpPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialSignUpPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivityInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashPresenterInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivityPreferencesInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.ProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.ProfilePresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements.AchievementPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements.AchievementPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies.MoviesPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies.MoviesPresenterFactory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician.PoliticianPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician.PoliticianPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile.StarProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile.StarProfilePresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragmentInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.PastIssuePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.PastIssuePresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business.PastGrievanceViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business.PastGrievanceViewHolder_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.PostIssuePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesPresenter_Factory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business.SolvedIssuesViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business.SolvedIssuesViewHolder_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.StatusChangeDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.StatusChangeDialogFragment_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionFactory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business.PastSuggestionViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business.PastSuggestionViewHolder_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion.PostSuggestionPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsFactory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog.SuggestionReplyDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog.SuggestionReplyDialogFragment_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents.PartyEventsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents.PartyEventsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents.EventsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents.EventsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseMessagingServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseMessagingServicesMembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.ImageGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.ImageGalleryPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.PostGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.PostGalleryPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.VideoGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.VideoGalleryPresenter_Factory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragmentInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragment_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomePresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtDetailsMembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.PostMyThoughtsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsPresenter_Factory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsPresenter_Factory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsPresenterFactory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.PostNewsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileJoinPartyPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileJoinPartyPresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyFragment_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyPresenter_Factory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfilePresenter_MembersInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver_MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Callers only ever receive this class as an Injector, since build() is declared to return that
 * interface; with a private constructor, Builder.build() is the only way to create one. All
 * injector fields are assigned once in initialize and reused by every later inject call on the
 * same component.
 */
public final class AppComponent implements Injector {
  /**
   * Adapter over NetComponent.sharedPreferences(). Every activity, fragment, view-holder, receiver
   * and service injector held here takes it, and so do most presenter injectors; the ones that do
   * not are the events, party events, video gallery, single video gallery, star profile,
   * politician, achievement and movies presenter injectors.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Takes nothing but the preferences provider, which is why it can be created before the
   * Retrofit, Gson and OkHttp providers exist.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Adapter over NetComponent.retrofit(). Every presenter injector here receives it except the
   * ProfileJoinPartyPresenter one, which takes preferences alone; the two dialog-fragment
   * injectors and the upload receiver injector receive it as well.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Adapter over NetComponent.gson(). It travels with retrofitProvider to nearly every injector
   * that takes Retrofit; the home fragment injector and the upload receiver injector are the
   * exceptions that get Retrofit without Gson.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Adapter over NetComponent.okHttpClient(). Only the injectors for the events, party events,
   * video gallery, single video gallery, star profile, politician, achievement, movies and user
   * profile presenters take it; of those, only the user profile presenter's also takes
   * preferences.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private MembersInjector<EventsPresenter> eventsPresenterMembersInjector;

  /**
   * Typed for HomeFragmentInjector but filled by HomePresenter_MembersInjector.create with
   * Retrofit and preferences; inject(HomeFragmentInjector) is the only place it is used. It is a
   * separate object from homeFragmentMembersInjector, which serves HomeFragment.
   */
  private MembersInjector<HomeFragmentInjector> homeFragmentInjectorMembersInjector;

  /**
   * Filled by NewsPresenterFactory.create; only the MembersInjector it returns matters here,
   * because inject(NewsPresenter) calls nothing but injectMembers on it.
   */
  private MembersInjector<NewsPresenter> newsPresenterMembersInjector;

  private MembersInjector<ImageGalleryPresenter> imageGalleryPresenterMembersInjector;

  private MembersInjector<SingleGalleryPresenter> singleGalleryPresenterMembersInjector;

  private MembersInjector<VideoGalleryPresenter> videoGalleryPresenterMembersInjector;

  private MembersInjector<StarProfilePresenter> starProfilePresenterMembersInjector;

  private MembersInjector<PoliticianPresenter> politicianPresenterMembersInjector;

  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private MembersInjector<SocialSignUpPresenter> socialSignUpPresenterMembersInjector;

  private MembersInjector<LoginScreenPresenter> loginScreenPresenterMembersInjector;

  private MembersInjector<AchievementPresenter> achievementPresenterMembersInjector;

  private MembersInjector<MoviesPresenter> moviesPresenterMembersInjector;

  private MembersInjector<MediaMentionsPresenter> mediaMentionsPresenterMembersInjector;

  private MembersInjector<PartyEventsPresenter> partyEventsPresenterMembersInjector;

  private MembersInjector<SolvedIssuesPresenter> solvedIssuesPresenterMembersInjector;

  private MembersInjector<PastIssuePresenter> pastIssuePresenterMembersInjector;

  private MembersInjector<SuggestionInjector> suggestionInjectorMembersInjector;

  private MembersInjector<MyThoughtsPresenter> myThoughtsPresenterMembersInjector;

  /**
   * Like the suggestion reply dialog's injector, this one gives the dialog fragment Retrofit, Gson
   * and preferences, while the other fragment injectors here take preferences alone.
   */
  private MembersInjector<StatusChangeDialogFragment>
      statusChangeDialogFragmentMembersInjector;

  /**
   * The upload receiver's injector takes Retrofit and preferences but no Gson or OkHttpClient.
   */
  private MembersInjector<CallMultipleFileUploadReceiver>
      callMultipleFileUploadReceiverMembersInjector;

  private MembersInjector<SingleVideoGalleryPresenter>
      singleVideoGalleryPresenterMembersInjector;

  private MembersInjector<NewsDetailsPresenter> newsDetailsPresenterMembersInjector;

  private MembersInjector<MediaDetailsPresenter> mediaDetailsPresenterMembersInjector;

  private MembersInjector<MyThoughtsDetailsPresenter>
      myThoughtsDetailsPresenterMembersInjector;

  private MembersInjector<JoinPartyFragment> joinPartyFragmentMembersInjector;

  private MembersInjector<JoinPartyPresenter> joinPartyPresenterMembersInjector;

  /**
   * The only injector in this component built from all four providers.
   */
  private MembersInjector<UserProfilePresenter> userProfilePresenterMembersInjector;

  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;

  private MembersInjector<ProfileJoinPartyPresenter> profileJoinPartyPresenterMembersInjector;

  private MembersInjector<FirebaseMessagingServices>
      firebaseMessagingServicesMembersInjector;

  private MembersInjector<AskSarathFragment> askSarathFragmentMembersInjector;

  private MembersInjector<EventsDetailsPresenter> eventsDetailsPresenterMembersInjector;

  private MembersInjector<GrievancesDetailsPresenter>
      grievancesDetailsPresenterMembersInjector;

  private MembersInjector<PastSuggestionViewHolder> pastSuggestionViewHolderMembersInjector;

  private MembersInjector<PastGrievanceViewHolder> pastGrievanceViewHolderMembersInjector;

  private MembersInjector<SuggestionDetailsInjector> suggestionDetailsInjectorMembersInjector;

  private MembersInjector<SuggestionReplyDialogFragment>
      suggestionReplyDialogFragmentMembersInjector;

  private MembersInjector<PostGalleryPresenter> postGalleryPresenterMembersInjector;

  private MembersInjector<SolvedIssuesViewHolder> solvedIssuesViewHolderMembersInjector;

  /**
   * Only Builder.build() calls this, after it has checked that a NetComponent is set. The assert
   * only runs when the JVM has assertions enabled; without them a null builder would instead fail
   * with a NullPointerException when initialize reads builder.dependencies.
   */
  private AppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The returned Builder holds no NetComponent yet, so calling build() on it straight away throws
   * instead of producing a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider and injector is created exactly once per component here and then shared by all
   * inject calls, so repeated injections of the same type reuse one injector object.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers must be assigned before any injector that takes them, because each create call
    // receives the current value of the provider field; moving an injector above its provider
    // would hand it null, since Java passes the field's value at the moment of the call.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.dependencies);

    // Depends only on the preferences provider, so this may stay ahead of the Retrofit, Gson and
    // OkHttp providers below.
    this.homeActivityMembersInjector =
        HomeActivityPreferencesInjector.create(sharedPreferencesProvider);

    this.splashActivityMembersInjector =
        SplashActivityInjector.create(sharedPreferencesProvider);

    // The other three providers all wrap the same NetComponent reference and are built before
    // EventsPresenter's injector, the first one that needs them.
    this.retrofitProvider = new RetrofitProvider(builder.dependencies);

    this.gsonProvider = new GsonProvider(builder.dependencies);

    this.okHttpClientProvider = new HttpClientProvider(builder.dependencies);

    // Arguments go in the order each create method declares, and that order differs from call to
    // call (the image gallery call below puts preferences first), so when adding or changing an
    // injector copy the order from its create signature, not from a neighbouring line.
    this.eventsPresenterMembersInjector =
        EventsPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.homeFragmentInjectorMembersInjector =
        HomePresenter_MembersInjector.create(retrofitProvider, sharedPreferencesProvider);

    this.newsPresenterMembersInjector =
        NewsPresenterFactory.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    // Preferences first here, unlike most neighbouring calls that start with Retrofit.
    this.imageGalleryPresenterMembersInjector =
        ImageGalleryPresenter_MembersInjector.create(
            sharedPreferencesProvider, retrofitProvider, gsonProvider);

    this.singleGalleryPresenterMembersInjector =
        SingleGalleryPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.videoGalleryPresenterMembersInjector =
        VideoGalleryPresenter_Factory.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.starProfilePresenterMembersInjector =
        StarProfilePresenter_MembersInjector.create(
            retrofitProvider, okHttpClientProvider, gsonProvider);

    this.politicianPresenterMembersInjector =
        PoliticianPresenter_MembersInjector.create(
            retrofitProvider, okHttpClientProvider, gsonProvider);

    this.splashPresenterMembersInjector =
        SplashPresenterInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    // HomeFragment's own injector takes only preferences; the HomeFragmentInjector type is served
    // by a different injector created earlier with Retrofit as well.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(sharedPreferencesProvider);

    this.profilePresenterMembersInjector =
        ProfilePresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.socialSignUpPresenterMembersInjector =
        SocialSignUpPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.loginScreenPresenterMembersInjector =
        LoginScreenPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.achievementPresenterMembersInjector =
        AchievementPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.moviesPresenterMembersInjector =
        MoviesPresenterFactory.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.mediaMentionsPresenterMembersInjector =
        MediaMentionsPresenter_Factory.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.partyEventsPresenterMembersInjector =
        PartyEventsPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.solvedIssuesPresenterMembersInjector =
        SolvedIssuesPresenter_Factory.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.pastIssuePresenterMembersInjector =
        PastIssuePresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.suggestionInjectorMembersInjector =
        SuggestionFactory.create(retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.myThoughtsPresenterMembersInjector =
        MyThoughtsPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.statusChangeDialogFragmentMembersInjector =
        StatusChangeDialogFragment_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.callMultipleFileUploadReceiverMembersInjector =
        CallMultipleFileUploadReceiver_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider);

    this.singleVideoGalleryPresenterMembersInjector =
        SingleVideoGalleryPresenter_MembersInjector.create(
            retrofitProvider, gsonProvider, okHttpClientProvider);

    this.newsDetailsPresenterMembersInjector =
        NewsDetailsPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.mediaDetailsPresenterMembersInjector =
        MediaDetailsPresenter_Factory.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.myThoughtsDetailsPresenterMembersInjector =
        MyThoughtDetailsMembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    // The fragment's injector takes preferences only, while its presenter's injector just below
    // adds Retrofit and Gson.
    this.joinPartyFragmentMembersInjector =
        JoinPartyFragment_MembersInjector.create(sharedPreferencesProvider);

    this.joinPartyPresenterMembersInjector =
        JoinPartyPresenter_Factory.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    // The single four-argument call, in the order Retrofit, Gson, OkHttpClient, preferences.
    this.userProfilePresenterMembersInjector =
        UserProfilePresenter_MembersInjector.create(
            retrofitProvider, gsonProvider,
            okHttpClientProvider, sharedPreferencesProvider);

    this.userProfileFragmentMembersInjector =
        UserProfileFragment_MembersInjector.create(sharedPreferencesProvider);

    // Unlike every other presenter injector in this method, this one is given no Retrofit, only
    // preferences.
    this.profileJoinPartyPresenterMembersInjector =
        ProfileJoinPartyPresenter_MembersInjector.create(sharedPreferencesProvider);

    this.firebaseMessagingServicesMembersInjector =
        FirebaseMessagingServicesMembersInjector.create(sharedPreferencesProvider);

    this.askSarathFragmentMembersInjector =
        AskSarathFragmentInjector.create(sharedPreferencesProvider);

    this.eventsDetailsPresenterMembersInjector =
        EventsDetailsPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.grievancesDetailsPresenterMembersInjector =
        GrievancesDetailsPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.pastSuggestionViewHolderMembersInjector =
        PastSuggestionViewHolder_MembersInjector.create(sharedPreferencesProvider);

    this.pastGrievanceViewHolderMembersInjector =
        PastGrievanceViewHolder_MembersInjector.create(sharedPreferencesProvider);

    this.suggestionDetailsInjectorMembersInjector =
        SuggestionDetailsFactory.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    this.suggestionReplyDialogFragmentMembersInjector =
        SuggestionReplyDialogFragment_MembersInjector.create(
            retrofitProvider, gsonProvider, sharedPreferencesProvider);

    this.postGalleryPresenterMembersInjector =
        PostGalleryPresenter_MembersInjector.create(
            retrofitProvider, sharedPreferencesProvider, gsonProvider);

    // Last assignment; once initialize returns every injector field is non-null, which the inject
    // overloads rely on because none of them checks its field before use.
    this.solvedIssuesViewHolderMembersInjector =
        SolvedIssuesViewHolder_MembersInjector.create(sharedPreferencesProvider);
  }

  /**
   * Hands the argument to the injector built in initialize; the component adds no checks of its
   * own, so a null argument reaches that injector unchanged, and any injected values come from the
   * providers the injector was created with.
   */
  @Override
  public void inject(LoginScreenPresenter loginScreenPresenter) {
    loginScreenPresenterMembersInjector.injectMembers(loginScreenPresenter);
  }

  /**
   * SocialFragmentSignUp receives nothing from this component: MembersInjectors.noOp() leaves the
   * instance untouched. The overload exists because Injector declares it, so removing it would
   * break that interface.
   */
  @Override
  public void inject(SocialFragmentSignUp fragment) {
    MembersInjectors.<SocialFragmentSignUp>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(SocialSignUpPresenter socialSignUpPresenter) {
    socialSignUpPresenterMembersInjector.injectMembers(socialSignUpPresenter);
  }

  /**
   * Gives the splash activity its preference-backed members through the injector that needs only
   * sharedPreferencesProvider.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(SplashPresenter splashPresenter) {
    splashPresenterMembersInjector.injectMembers(splashPresenter);
  }

  /**
   * Same pattern as the splash activity: the home activity's injector draws only on shared
   * preferences.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(AchievementPresenter achievementPresenter) {
    achievementPresenterMembersInjector.injectMembers(achievementPresenter);
  }

  @Override
  public void inject(MoviesPresenter moviesPresenter) {
    moviesPresenterMembersInjector.injectMembers(moviesPresenter);
  }

  @Override
  public void inject(PoliticianPresenter politicianPresenter) {
    politicianPresenterMembersInjector.injectMembers(politicianPresenter);
  }

  @Override
  public void inject(StarProfilePresenter starProfilePresenter) {
    starProfilePresenterMembersInjector.injectMembers(starProfilePresenter);
  }

  @Override
  public void inject(AskSarathFragment askSarathFragment) {
    askSarathFragmentMembersInjector.injectMembers(askSarathFragment);
  }

  @Override
  public void inject(PastIssuePresenter pastIssuePresenter) {
    pastIssuePresenterMembersInjector.injectMembers(pastIssuePresenter);
  }

  @Override
  public void inject(PastGrievanceViewHolder pastGrievanceViewHolder) {
    pastGrievanceViewHolderMembersInjector.injectMembers(pastGrievanceViewHolder);
  }

  @Override
  public void inject(GrievancesDetailsPresenter grievancesDetailsPresenter) {
    grievancesDetailsPresenterMembersInjector.injectMembers(grievancesDetailsPresenter);
  }

  @Override
  public void inject(PostIssuePresenter postIssuePresenter) {
    // Also a no-op. Giving this type dependencies would need a new injector field, created in
    // initialize with the right providers, and used here in place of noOp().
    MembersInjectors.<PostIssuePresenter>noOp().injectMembers(postIssuePresenter);
  }

  @Override
  public void inject(SolvedIssuesFragment solvedIssuesFragment) {
    // No-op: the fragment gets nothing here, while its presenter is injected through
    // solvedIssuesPresenterMembersInjector in the next overload.
    MembersInjectors.<SolvedIssuesFragment>noOp().injectMembers(solvedIssuesFragment);
  }

  @Override
  public void inject(SolvedIssuesPresenter solvedIssuesPresenter) {
    solvedIssuesPresenterMembersInjector.injectMembers(solvedIssuesPresenter);
  }

  @Override
  public void inject(SolvedIssuesViewHolder solvedIssuesViewHolder) {
    solvedIssuesViewHolderMembersInjector.injectMembers(solvedIssuesViewHolder);
  }

  @Override
  public void inject(StatusChangeDialogFragment statusChangeDialogFragment) {
    statusChangeDialogFragmentMembersInjector.injectMembers(statusChangeDialogFragment);
  }

  @Override
  public void inject(SuggestionInjector suggestionInjector) {
    suggestionInjectorMembersInjector.injectMembers(suggestionInjector);
  }

  @Override
  public void inject(PastSuggestionViewHolder pastSuggestionViewHolder) {
    pastSuggestionViewHolderMembersInjector.injectMembers(pastSuggestionViewHolder);
  }

  @Override
  public void inject(PostSuggestionPresenter postSuggestionPresenter) {
    // No-op, like the issue-posting presenter above; nothing is set on the instance.
    MembersInjectors.<PostSuggestionPresenter>noOp().injectMembers(postSuggestionPresenter);
  }

  @Override
  public void inject(SuggestionDetailsInjector suggestionDetailsInjector) {
    suggestionDetailsInjectorMembersInjector.injectMembers(suggestionDetailsInjector);
  }

  @Override
  public void inject(SuggestionReplyDialogFragment suggestionReplyDialogFragment) {
    suggestionReplyDialogFragmentMembersInjector.injectMembers(suggestionReplyDialogFragment);
  }

  @Override
  public void inject(ProfilePresenter profilePresenter) {
    profilePresenterMembersInjector.injectMembers(profilePresenter);
  }

  @Override
  public void inject(EventsDetailsPresenter eventsDetailsPresenter) {
    eventsDetailsPresenterMembersInjector.injectMembers(eventsDetailsPresenter);
  }

  @Override
  public void inject(PartyEventsPresenter partyEventsPresenter) {
    partyEventsPresenterMembersInjector.injectMembers(partyEventsPresenter);
  }

  @Override
  public void inject(EventsPresenter eventsPresenter) {
    eventsPresenterMembersInjector.injectMembers(eventsPresenter);
  }

  @Override
  public void inject(ImageGalleryPresenter imageGalleryPresenter) {
    imageGalleryPresenterMembersInjector.injectMembers(imageGalleryPresenter);
  }

  @Override
  public void inject(PostGalleryPresenter postGalleryPresenter) {
    postGalleryPresenterMembersInjector.injectMembers(postGalleryPresenter);
  }

  @Override
  public void inject(SingleGalleryActivity singleGalleryActivity) {
    // No-op for the activity; its presenter has a real injector two overloads below.
    MembersInjectors.<SingleGalleryActivity>noOp().injectMembers(singleGalleryActivity);
  }

  @Override
  public void inject(SingleGalleryPresenter singleGalleryPresenter) {
    singleGalleryPresenterMembersInjector.injectMembers(singleGalleryPresenter);
  }

  @Override
  public void inject(VideoGalleryPresenter videoGalleryPresenter) {
    videoGalleryPresenterMembersInjector.injectMembers(videoGalleryPresenter);
  }

  @Override
  public void inject(SingleVideoGalleryActivity singleVideoGalleryActivity) {
    // No-op for the activity; the matching presenter is injected with Retrofit, Gson and
    // OkHttpClient in the next overload.
    MembersInjectors.<SingleVideoGalleryActivity>noOp().injectMembers(singleVideoGalleryActivity);
  }

  @Override
  public void inject(SingleVideoGalleryPresenter singleVideoGalleryPresenter) {
    singleVideoGalleryPresenterMembersInjector.injectMembers(singleVideoGalleryPresenter);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  /**
   * Uses the injector built from HomePresenter_MembersInjector in initialize, not the one used for
   * HomeFragment above.
   */
  @Override
  public void inject(HomeFragmentInjector homeFragmentInjector) {
    homeFragmentInjectorMembersInjector.injectMembers(homeFragmentInjector);
  }

  @Override
  public void inject(MyThoughtsPresenter myThoughtsPresenter) {
    myThoughtsPresenterMembersInjector.injectMembers(myThoughtsPresenter);
  }

  @Override
  public void inject(MyThoughtsDetailsActivity myThoughtsDetailsActivity) {
    // No-op for the activity; MyThoughtsDetailsPresenter is handled by its own injector in the
    // next overload.
    MembersInjectors.<MyThoughtsDetailsActivity>noOp().injectMembers(myThoughtsDetailsActivity);
  }

  @Override
  public void inject(MyThoughtsDetailsPresenter myThoughtsDetailsPresenter) {
    myThoughtsDetailsPresenterMembersInjector.injectMembers(myThoughtsDetailsPresenter);
  }

  @Override
  public void inject(PostMyThoughtsPresenter postMyThoughtsPresenter) {
    // No-op; nothing is injected into this presenter by this component.
    MembersInjectors.<PostMyThoughtsPresenter>noOp().injectMembers(postMyThoughtsPresenter);
  }

  @Override
  public void inject(MediaDetailsActivity mediaDetailsActivity) {
    // No-op for the activity; MediaDetailsPresenter has its own injector in a later overload.
    MembersInjectors.<MediaDetailsActivity>noOp().injectMembers(mediaDetailsActivity);
  }

  @Override
  public void inject(MediaDetailsPresenter mediaDetailsPresenter) {
    mediaDetailsPresenterMembersInjector.injectMembers(mediaDetailsPresenter);
  }

  @Override
  public void inject(MediaMentionsPresenter mediaMentionsPresenter) {
    mediaMentionsPresenterMembersInjector.injectMembers(mediaMentionsPresenter);
  }

  @Override
  public void inject(NewsPresenter newsPresenter) {
    newsPresenterMembersInjector.injectMembers(newsPresenter);
  }

  @Override
  public void inject(PostNewsPresenter postNewsPresenter) {
    // No-op, as for the other posting presenters in this class.
    MembersInjectors.<PostNewsPresenter>noOp().injectMembers(postNewsPresenter);
  }

  @Override
  public void inject(NewsDetailsActivity newsDetailsActivity) {
    // No-op for the activity; NewsDetailsPresenter is injected in the next overload.
    MembersInjectors.<NewsDetailsActivity>noOp().injectMembers(newsDetailsActivity);
  }

  @Override
  public void inject(NewsDetailsPresenter newsDetailsPresenter) {
    newsDetailsPresenterMembersInjector.injectMembers(newsDetailsPresenter);
  }

  /**
   * The parameter is called profilePresenter, but its type is ProfileJoinPartyPresenter, so this
   * uses the join-party injector that takes only preferences, not profilePresenterMembersInjector.
   */
  @Override
  public void inject(ProfileJoinPartyPresenter profilePresenter) {
    profileJoinPartyPresenterMembersInjector.injectMembers(profilePresenter);
  }

  @Override
  public void inject(JoinPartyFragment joinPartyFragment) {
    joinPartyFragmentMembersInjector.injectMembers(joinPartyFragment);
  }

  @Override
  public void inject(JoinPartyPresenter joinPartyPresenter) {
    joinPartyPresenterMembersInjector.injectMembers(joinPartyPresenter);
  }

  @Override
  public void inject(UserProfileFragment userProfileFragment) {
    userProfileFragmentMembersInjector.injectMembers(userProfileFragment);
  }

  @Override
  public void inject(UserProfilePresenter userProfilePresenter) {
    userProfilePresenterMembersInjector.injectMembers(userProfilePresenter);
  }

  /**
   * Supplies the upload receiver with Retrofit and preferences through its two-provider injector.
   */
  @Override
  public void inject(CallMultipleFileUploadReceiver callMultipleFileUploadReceiver) {
    callMultipleFileUploadReceiverMembersInjector.injectMembers(callMultipleFileUploadReceiver);
  }

  /**
   * The messaging service gets preference-backed members only.
   */
  @Override
  public void inject(FirebaseMessagingServices firebaseMessagingServices) {
    firebaseMessagingServicesMembersInjector.injectMembers(firebaseMessagingServices);
  }

  /**
   * Collects the single required dependency. dependencies() returns the builder so calls can be
   * chained, and calling it twice keeps the last NetComponent passed.
   */
  public static final class Builder {
    /**
     * Stays null until dependencies() is called; build() refuses to continue while it is null.
     */
    private NetComponent dependencies;

    /**
     * Private so that AppComponent.builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    public Builder dependencies(NetComponent dependencies) {
      // Preconditions.checkNotNull throws a NullPointerException for null and otherwise returns
      // its argument, so a null NetComponent fails here at the call site instead of surfacing
      // later inside a provider.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Example: builder().build() with no dependencies throws IllegalStateException whose message
     * is NetComponent's canonical name followed by " must be set";
     * builder().dependencies(net).build() runs initialize and returns a component ready for inject
     * calls.
     */
    public Injector build() {
      if (dependencies == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }
  }

  /**
   * Each get() calls NetComponent.sharedPreferences() again; this class caches nothing, so whether
   * injected objects share one SharedPreferences instance is decided by NetComponent.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final NetComponent dependencies;

    SharedPreferencesProvider(NetComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SharedPreferences get() {
      return provideSharedPreferences();
    }

    public SharedPreferences provideSharedPreferences() {
      // A null from NetComponent becomes a NullPointerException carrying this message when get()
      // runs; the constructor only stores the reference, so NetComponent is not queried before
      // then.
      return Preconditions.checkNotNull(
          dependencies.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern as the preferences provider, for Gson: no caching here, one
   * NetComponent call per get().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final NetComponent dependencies;

    GsonProvider(NetComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Gson get() {
      return provideGson();
    }

    public Gson provideGson() {
      // Turns a null Gson from NetComponent into a NullPointerException with this message at get()
      // time.
      return Preconditions.checkNotNull(
          dependencies.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to NetComponent.retrofit() on each get(); this is the provider handed to almost every
   * presenter injector.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final NetComponent dependencies;

    RetrofitProvider(NetComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Retrofit get() {
      return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
      // A null Retrofit from NetComponent surfaces here as a NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          dependencies.retrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to NetComponent.okHttpClient() on each get(), for the smaller set of injectors that
   * take OkHttpClient.
   */
  private static class HttpClientProvider implements Provider<OkHttpClient> {
    private final NetComponent dependencies;

    HttpClientProvider(NetComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public OkHttpClient get() {
      return provideHttpClient();
    }

    public OkHttpClient provideHttpClient() {
      // A null OkHttpClient from NetComponent fails here with this message, just like the other
      // three providers.
      return Preconditions.checkNotNull(
          dependencies.okHttpClient(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
