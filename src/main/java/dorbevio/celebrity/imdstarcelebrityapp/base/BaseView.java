/*
 * The three callbacks a presenter's view supplies; both base screen classes implement it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void onComplete();
}
