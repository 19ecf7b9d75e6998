/*
 * Application entry point that applies the saved language to the app context, starts Fresco and
 * builds the app-wide Injector. attachBaseContext runs before onCreate, so the locale-wrapped
 * context is in place before any component is built. onCreate builds the NetComponent from three
 * modules, feeds it to the AppComponent builder, and keeps the result, which getAppComponent
 * returns; before onCreate has run it returns null.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;

import dorbevio.celebrity.imdstarcelebrityapp.component.AppComponent;
import dorbevio.celebrity.imdstarcelebrityapp.component.NetComponent;
import dorbevio.celebrity.imdstarcelebrityapp.component.DaggerAppComponent;
import dorbevio.celebrity.imdstarcelebrityapp.component.Injector;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.AppModule;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.PreferencesModule;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;

public class ImdCelebrityApp extends Application {

    private Injector appComponent;

    public Injector getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base is wrapped before it reaches super, so the Application's own context carries
        // the saved locale; MultiDex.install then receives the unwrapped base.
        super.attachBaseContext(LocaleHelper.wrapWithLocale(base, LocaleHelper.getSavedLanguage(base)));
        MultiDex.install(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On each configuration change the persisted language is applied again, with "en" passed
        // as the default language.
        LocaleHelper.applyLocale(this, LocaleHelper.getPersistedLanguage(this, "en"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco is initialized before anything else in onCreate, since Fresco must be initialized
        // before its image views or pipeline are used.
        Fresco.initialize(this);
        // The local NetComponent is built first because the Injector builder takes it through
        // dependencies(); it shadows the Injector field.
        NetComponent appComponent = DaggerAppComponent.builder()
                .setNetworkModule(new NetworkModule(System.getProperty("imd.base.url", "https://www.fanportal.example/ask/wpApp/v4/")))
                .setAppModule(new AppModule(this))
                .setStorageModule(new PreferencesModule(this))
                .build();
        // The imd.base.url system property, when set, replaces the built-in base URL given to
        // NetworkModule. If any of the three modules were missing, build() would throw here, and
        // the field would stay null.
        this.appComponent = AppComponent.builder().dependencies(appComponent).build();
    }
}
