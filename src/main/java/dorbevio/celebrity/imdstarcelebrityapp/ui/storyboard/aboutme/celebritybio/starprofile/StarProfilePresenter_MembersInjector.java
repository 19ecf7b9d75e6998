package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import c.w;

import com.google.a.f;

import retrofit2.Retrofit;

/**
 * Fills the presenter's three package-private fields from the providers it holds.
 */
public final class StarProfilePresenter_MembersInjector
    implements b.a_2<StarProfilePresenter> {
  private final javax.a.a_2<Retrofit> retrofitProvider;
  private final javax.a.a_2<w> clientProvider;
  private final javax.a.a_2<f> gsonProvider;

  public StarProfilePresenter_MembersInjector(
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<w> clientProvider,
      javax.a.a_2<f> gsonProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails only when
    // injection calls it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static b.a_2<StarProfilePresenter> create(
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<w> clientProvider,
      javax.a.a_2<f> gsonProvider) {
    return new StarProfilePresenter_MembersInjector(retrofitProvider, clientProvider, gsonProvider);
  }

  /**
   * Throws on null. Each call reads fresh values from the three providers.
   */
  @Override
  public void a(StarProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.a();
    instance.client = clientProvider.a();
    instance.gson = gsonProvider.a();
  }
}
