package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.VersionInfo;

interface SplashView extends BaseView {

    /**
     * Called once per response that carries a version, with the parsed fields.
     */
    void onVersionLoaded(VersionInfo versionInfo);

    /**
     * Called when the version request fails or its reply cannot be read, with the message to show.
     */
    void onVersionFailed(int messageId);

}
