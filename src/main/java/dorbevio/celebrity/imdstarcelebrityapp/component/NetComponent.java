/*
 * Declares four argument-free accessors, one each for the OkHttp client, Retrofit,
 * SharedPreferences and Gson; an implementation supplies the objects and callers only read them.
 */
package dorbevio.celebrity.imdstarcelebrityapp.component;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * The objects DaggerAppComponent exposes to anything that depends on it.
 */
public interface NetComponent {

    Retrofit retrofit();
    OkHttpClient okHttpClient();
    SharedPreferences sharedPreferences();
    Gson gson();
}
