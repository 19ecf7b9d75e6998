/*
 * Activity base that creates its presenter and sets its layout in onCreate; subclasses supply both
 * through createPresenter and getLayoutId.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base.mvp;

import android.os.Bundle;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseAppcompatActivity;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public abstract class MvpActivity<P extends BasePresenter> extends BaseAppcompatActivity implements BaseView {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate and setContentView, so the presenter exists by the time
        // views are bound.
        presenter = createPresenter();

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();
}
