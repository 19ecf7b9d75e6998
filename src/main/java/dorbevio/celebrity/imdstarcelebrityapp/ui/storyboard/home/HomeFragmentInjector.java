/*
 * Presenter for the home screen: it builds the menu items from the membership preference and sends
 * the device's push token to the server. Its Retrofit and SharedPreferences come from the
 * dependency injection done in its constructor. It reports every outcome back to the HomeView it
 * was created with, and the network result arrives later through Retrofit's asynchronous callback.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.NameCount;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragmentInjector extends BasePresenter {

    private final HomeView view;
    private HomeActivity activity;

    Retrofit retrofit;

    SharedPreferences sharedPreferences;

    HomeFragmentInjector(HomeView view, HomeActivity homeActivity) {
        super(view);
        this.view = view;
        this.activity = homeActivity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    /**
     * Upper-cases the first letter at the start and after any whitespace, and leaves every other
     * character as it is: "maker x1 pro" becomes "Maker X1 Pro". A leading non-letter does not use
     * up the flag, so "2nd" becomes "2Nd". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) return str;
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * When the model already begins with the manufacturer, matched case-sensitively, only the
     * model is used, so the name is not doubled. Manufacturer "maker" with model "maker x1" gives
     * "Maker X1"; with model "X1" it gives "Maker X1" through the second branch, which capitalizes
     * only the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    void loadMenu() {
        List<NameCount> nameCounts = new ArrayList<NameCount>();
        // Any preference value other than the R.string._0 string selects the member item list; the
        // comparison is case-sensitive.
        if (!getMembershipPref().equals(activity.getString(R.string._0))) {

            String[] menuItems = activity.getResources().getStringArray(R.array.menuMemberItem);
            // Each item's count field holds a drawable id, not a count. The string array may have
            // at most six entries, or indexing menuIcons fails.
            int[] menuIcons = {R.drawable.ic_news_menu, R.drawable.ic_ask_sarath_menu, R.drawable.ic_events_menu,
                    R.drawable.ic_my_thoughts_menu, R.drawable.ic_about_sarath_menu, R.drawable.ic_gallery_menu};

            for (int i = 0; i < menuItems.length; i++) {
                NameCount menuItem = new NameCount();
                menuItem.name = menuItems[i];
                menuItem.count = menuIcons[i];
                nameCounts.add(menuItem);
            }
        } else {
            String[] menuItems = activity.getResources().getStringArray(R.array.menuNonMemberItem);
            int[] menuIcons = {R.drawable.ic_news_menu, R.drawable.ic_ask_sarath_menu, R.drawable.ic_events_menu,
                    R.drawable.ic_my_thoughts_menu, R.drawable.ic_about_sarath_menu, R.drawable.ic_gallery_menu};

            for (int i = 0; i < menuItems.length; i++) {
                NameCount menuItem = new NameCount();
                menuItem.name = menuItems[i];
                menuItem.count = menuIcons[i];
                nameCounts.add(menuItem);
            }
        }
        view.showMenu(nameCounts);
    }

    void updateFcmToken(String fcmToken) {
        HashMap<String, String> fcmMap = new HashMap<>();
        fcmMap.put("mod", "login");
        fcmMap.put("method", "updevidetails");
        // A user id that is not stored is sent as an empty string.
        fcmMap.put("user_id", sharedPreferences.getString("user_id", ""));
        fcmMap.put("format", "json");
        fcmMap.put("fcm_id", fcmToken);
        fcmMap.put("device_type", "android");
        fcmMap.put("device_id", activity.getString(R.string._1));
        fcmMap.put("device_name", getDeviceName());
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> responseBodyCall = apiService.postEventForm(fcmMap);
        // enqueue returns at once, and the view hears the outcome later in the callback.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP response, error statuses included, so
                // only a successful status counts as an update.
                if (response.isSuccessful()) {
                    view.onFcmTokenUpdated(fcmToken);
                } else {
                    view.onTokenUpdateFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion failures arrive here and are treated like an error
                // status.
                view.onTokenUpdateFailed();
            }
        });
    }

    String getMembershipPref() {
        return PrefsHelper.getStringValue(activity, "membership_pref_key");
    }

}
