package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.VersionInfo;

interface SplashView extends BaseView {

    /**
     * Called once per response that carries a version, with the parsed fields.
     */
    void onVersionLoaded(VersionInfo versionInfo);

}
