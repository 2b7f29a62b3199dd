package com.welvelix.common.ui.activity;

import android.os.Bundle;

import com.welvelix.common.activity.ThinkActivity;

import lib.common.core.ui.mvp.annotation.PresenterBinding;
import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * An activity with a presenter. The presenter class comes from the activity's
 * {@link PresenterBinding}; it is created in onCreate with this activity as its view, and detached
 * and destroyed in onDestroy. Without the annotation there is no presenter.
 */
public class ThemedBaseActivity<P extends Presenter> extends ThinkActivity {
    public P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterBinding binding = getClass().getAnnotation(PresenterBinding.class);
        if (binding != null) {
            try {
                presenter = (P) binding.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create presenter " + binding.value().getName(), e);
            }
            presenter.takeView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.dropView();
            presenter.destroy();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
