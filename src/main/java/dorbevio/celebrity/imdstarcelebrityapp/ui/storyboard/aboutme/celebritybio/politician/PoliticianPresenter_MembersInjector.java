package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import c.w;

import com.google.a.f;

import retrofit2.Retrofit;

/**
 * Sets the three package-private fields of the presenter from their providers.
 */
public final class PoliticianPresenter_MembersInjector
    implements b.a_2<PoliticianPresenter> {
  private final javax.a.a_2<Retrofit> retrofitProvider;
  private final javax.a.a_2<w> clientProvider;
  private final javax.a.a_2<f> gsonProvider;

  public PoliticianPresenter_MembersInjector(
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<w> clientProvider,
      javax.a.a_2<f> gsonProvider) {
    // Assertions run only when enabled, so with them off a null provider is stored and fails
    // later, when injection calls it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static b.a_2<PoliticianPresenter> create(
      javax.a.a_2<Retrofit> retrofitProvider,
      javax.a.a_2<w> clientProvider,
      javax.a.a_2<f> gsonProvider) {
    return new PoliticianPresenter_MembersInjector(retrofitProvider, clientProvider, gsonProvider);
  }

  /**
   * Rejects null explicitly. Each call fetches all three values again from the providers.
   */
  @Override
  public void a(PoliticianPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.a();
    instance.client = clientProvider.a();
    instance.gson = gsonProvider.a();
  }
}
