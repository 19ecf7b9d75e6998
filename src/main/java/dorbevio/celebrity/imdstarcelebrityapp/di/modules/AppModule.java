/*
 * Holds the application object and hands out it and a ToggleState. The AppModule factories call
 * these methods.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import android.app.Application;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.ToggleState;

public class AppModule {

    private final ImdCelebrityApp app;

    public AppModule(ImdCelebrityApp app) {
        this.app = app;
    }

    protected Application provideApplication() {
        return app;
    }

    /**
     * Returns a new ToggleState on each call.
     */
    protected ToggleState provideBaseComponent() {
        return new ToggleState();
    }

}
