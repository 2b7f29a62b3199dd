package lib.common.core.ui.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Names the presenter class of a screen. The screen creates it with its no-argument constructor
 * in onCreate and attaches itself as the view. Subclasses of an annotated screen inherit it.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PresenterBinding {
    Class<? extends Presenter> value();
}
