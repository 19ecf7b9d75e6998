package dorbevio.celebrity.imdstarcelebrityapp.component;

import android.content.SharedPreferences;

import c.w;

import com.google.a.f;

import retrofit2.Retrofit;

/**
 * The objects DaggerAppComponent exposes to anything that depends on it.
 */
public interface AppComponent2 {

    Retrofit retrofit();
    w okHttpClient();
    SharedPreferences sharedPreferences();
    f gson();
}
