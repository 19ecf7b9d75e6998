/*
 * Declares the injection entry points of the object ImdCelebrityApp builds in onCreate and returns
 * from getAppComponent. The interface is only a set of void inject overloads, one per target type,
 * drawn from the onboarding and storyboard UI packages plus an upload receiver and a messaging
 * service. Java picks the overload from the argument's static type at compile time, so the
 * declared parameter type decides which overload runs, whatever the object's runtime class.
 */
package dorbevio.celebrity.imdstarcelebrityapp.component;

import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen.LoginScreenPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialFragmentSignUp;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialSignUpPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.ProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements.AchievementPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies.MoviesPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician.PoliticianPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile.StarProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.PastIssuePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business.PastGrievanceViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.PostIssuePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business.SolvedIssuesViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.StatusChangeDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business.PastSuggestionViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion.PostSuggestionPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog.SuggestionReplyDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents.PartyEventsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents.EventsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseMessagingServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.ImageGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.PostGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.VideoGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragmentInjector;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.PostMyThoughtsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.PostNewsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileJoinPartyPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyPresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfilePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;

/**
 * Any implementation must supply all 55 overloads. Adding a target means adding a method with a
 * parameter type that no other overload already uses, because two overloads with the same
 * parameter type do not compile.
 */
public interface Injector {

    /**
     * Overload choice is static. A subclass instance held in a LoginScreenPresenter variable
     * resolves to this method, not to an overload for its own class.
     */
    void inject(LoginScreenPresenter loginScreenPresenter);
    /**
     * A literal inject(null) does not compile because every overload matches it equally. A null
     * held in a typed variable compiles and selects that type's overload.
     */
    void inject(SocialFragmentSignUp socialFragmentSignUp);
    void inject(SocialSignUpPresenter socialSignUpPresenter);
    /**
     * SplashActivity and SplashPresenter have separate overloads. Each object needs its own inject
     * call, and injecting one does nothing to the other through this interface.
     */
    void inject(SplashActivity splashActivity);
    void inject(SplashPresenter splashPresenter);
    /**
     * HomeActivity sits in the ui.storyboard package alongside ProfilePresenter, whose overload is
     * declared further down.
     */
    void inject(HomeActivity homeActivity);
    /**
     * Four presenters from the aboutme.celebritybio subpackages follow, each with its own
     * overload.
     */
    void inject(AchievementPresenter achievementPresenter);
    void inject(MoviesPresenter moviesPresenter);
    void inject(PoliticianPresenter politicianPresenter);
    void inject(StarProfilePresenter starProfilePresenter);
    /**
     * Overloads from here through SuggestionReplyDialogFragment cover the asksarath issue and
     * suggestion packages.
     */
    void inject(AskSarathFragment askSarathFragment);
    void inject(PastIssuePresenter pastIssuePresenter);
    /**
     * View-holder types such as this one, SolvedIssuesViewHolder and PastSuggestionViewHolder are
     * targets in their own right and are not reached through the fragments or presenters that may
     * use them.
     */
    void inject(PastGrievanceViewHolder pastGrievanceViewHolder);
    void inject(GrievancesDetailsPresenter grievancesDetailsPresenter);
    void inject(PostIssuePresenter postIssuePresenter);
    void inject(SolvedIssuesFragment solvedIssuesFragment);
    void inject(SolvedIssuesPresenter solvedIssuesPresenter);
    void inject(SolvedIssuesViewHolder solvedIssuesViewHolder);
    void inject(StatusChangeDialogFragment statusChangeDialogFragment);
    /**
     * SuggestionInjector, SuggestionDetailsInjector and HomeFragmentInjector are only parameter
     * types here. This interface does not relate them to itself.
     */
    void inject(SuggestionInjector suggestionInjector);
    void inject(PastSuggestionViewHolder pastSuggestionViewHolder);
    void inject(PostSuggestionPresenter postSuggestionPresenter);
    void inject(SuggestionDetailsInjector suggestionDetailsInjector);
    void inject(SuggestionReplyDialogFragment suggestionReplyDialogFragment);
    void inject(ProfilePresenter profilePresenter);
    /**
     * These three overloads cover the events packages: details, party events and the sarathevents
     * presenter.
     */
    void inject(EventsDetailsPresenter eventsDetailsPresenter);
    void inject(PartyEventsPresenter partyEventsPresenter);
    void inject(EventsPresenter eventsPresenter);
    /**
     * Image gallery targets, including the post and single-image screens, come first, followed by
     * the video gallery ones.
     */
    void inject(ImageGalleryPresenter imageGalleryPresenter);
    void inject(PostGalleryPresenter postGalleryPresenter);
    void inject(SingleGalleryActivity singleGalleryActivity);
    void inject(SingleGalleryPresenter singleGalleryPresenter);
    void inject(VideoGalleryPresenter videoGalleryPresenter);
    void inject(SingleVideoGalleryActivity singleVideoGalleryActivity);
    void inject(SingleVideoGalleryPresenter singleVideoGalleryPresenter);
    /**
     * HomeFragment and HomeFragmentInjector are distinct parameter types, so each call resolves to
     * its own overload.
     */
    void inject(HomeFragment homeFragment);
    void inject(HomeFragmentInjector homeFragmentInjector);
    /**
     * The mythoughts list, details and posting types follow.
     */
    void inject(MyThoughtsPresenter myThoughtsPresenter);
    void inject(MyThoughtsDetailsActivity myThoughtsDetailsActivity);
    void inject(MyThoughtsDetailsPresenter myThoughtsDetailsPresenter);
    void inject(PostMyThoughtsPresenter postMyThoughtsPresenter);
    /**
     * Targets from news.mediadetails, mediamentions, newreleases and newsdetails follow.
     */
    void inject(MediaDetailsActivity mediaDetailsActivity);
    void inject(MediaDetailsPresenter mediaDetailsPresenter);
    void inject(MediaMentionsPresenter mediaMentionsPresenter);
    void inject(NewsPresenter newsPresenter);
    void inject(PostNewsPresenter postNewsPresenter);
    void inject(NewsDetailsActivity newsDetailsActivity);
    void inject(NewsDetailsPresenter newsDetailsPresenter);
    /**
     * The profile_joinparty presenter, its membership pair and its myprofile pair are listed here.
     */
    void inject(ProfileJoinPartyPresenter profileJoinPartyPresenter);
    void inject(JoinPartyFragment joinPartyFragment);
    void inject(JoinPartyPresenter joinPartyPresenter);
    void inject(UserProfileFragment userProfileFragment);
    void inject(UserProfilePresenter userProfilePresenter);
    /**
     * This is a target from the uploadservices.receivers package. Removing an overload breaks
     * every call site that passes that type, unless an overload for one of its supertypes exists.
     */
    void inject(CallMultipleFileUploadReceiver callMultipleFileUploadReceiver);
    /**
     * This is the only target from the fcm package.
     */
    void inject(FirebaseMessagingServices firebaseMessagingServices);
}
