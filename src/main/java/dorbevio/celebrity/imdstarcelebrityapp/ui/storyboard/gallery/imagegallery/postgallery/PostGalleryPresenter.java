/*
 * Loads album entries for the post-gallery screen and routes its clicks to view actions.
 * attachActivity must run first, because it injects the Retrofit and Gson fields that loadAlbums
 * uses. The album fetch runs asynchronously through Retrofit and reports back through the view,
 * which the fragment implements.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.CelebrityIdModel;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PostGalleryPresenter extends BasePresenter {
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences preferences;
    @Inject
    Gson gson;
    private PostGalleryView postGalleryView;
    private HomeActivity activity;

    PostGalleryPresenter(PostGalleryView view) {
        super(view);
        this.postGalleryView = view;
    }

    public void loadAlbums() {
        // The view hears onComplete before the request is even queued, and the fragment's version
        // does nothing.
        postGalleryView.onComplete();
        retrofit.create(ApiService.class).fetchGalleryTitles().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On an unsuccessful response or an empty body no albums reach the view, so the
                // fragment's album list stays null and its submitPost does nothing.
                if (!response.isSuccessful() || response.body() == null) {
                    postGalleryView.hideLoading();
                    return;
                }
                // The raw body is read to a string, narrowed to its data array by SitterResponses,
                // then parsed by Gson into model objects.
                String keyResult = readStream(response.body().byteStream());
                String sitterData = SitterResponses.getSitterDataArray(keyResult);
                List<CelebrityIdModel> celebrityIdModelList = Arrays.asList(gson.fromJson(sitterData, CelebrityIdModel[].class));
                postGalleryView.showAlbums(celebrityIdModelList);
                postGalleryView.hideLoading();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                postGalleryView.hideLoading();

            }
        });
    }


    /**
     * Ids not listed here are ignored.
     */
    void dispatchClick(View view) {
        switch (view.getId()) {
            case R.id.btnAttachFile:
                postGalleryView.requestAttach();
                break;
            case R.id.btnPost:
                postGalleryView.submitPost();
                break;
            case R.id.btnCancel:
                postGalleryView.showCancelDialog();
                break;
            case R.id.imgSelect:
                // The remove icon carries its row position as a tag under its own id, and a
                // missing tag makes this unboxing throw.
                int position = (Integer) view.getTag(R.id.imgSelect);
                postGalleryView.removeAttachment(position);
                break;
            case R.id.frmAddIcon:
                // The add icon empties the list before picking, so its picks replace the current
                // attachments rather than adding to them.
                postGalleryView.clearAttachments();
                postGalleryView.requestAttach();
                break;
            case R.id.imgCancel:
                postGalleryView.showDiscardDialog();
                break;
        }
    }

    /**
     * Injection goes through the application's component, so the activity's application must be an
     * ImdCelebrityApp.
     */
    void attachActivity(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
}
