/*
 * Shared result handling for edit presenters. listener receives outcomes from the editing backend,
 * drops null results, turns error codes into localized messages and forwards both to the abstract
 * onSuccess and onError that each subclass implements. Error strings are read from
 * MainApplication.instance, so they never depend on a Context passed by the caller.
 */
package welmero.photoeditor.photoai.main.ui.presenter;

import android.content.Context;

import ai.app.lib.data.model.callback.AiResultCallback;
import app.filter.model.NamedBitmap;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import common.base.network.http.error.AiApiError;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.application.MainApplication;

public abstract class EditBasePresenter<V> extends BasePresenter {
    public final AiResultCallback listener = new AiResultCallback() {
        @Override
        public void onSuccess(NamedBitmap result) {
            if (result == null) return;
            EditBasePresenter.this.onSuccess(result);
        }

        @Override
        public void onError(AiApiError error) {
            Context context = MainApplication.instance;
            String msg;
            // -1 and -2 map to the network message and -3 to the cancel message. Every other code,
            // listed or not, maps to the data-error message, so -4 and 99 both give
            // msg_data_error_failed.
            switch (error.code) {
                case -1:
                case -2:
                    msg = context.getString(R.string.msg_network_error_failed);
                    break;
                case -3:
                    msg = context.getString(R.string.msg_cancel_request);
                    break;
                case -4:
                case -5:
                case -6:
                default:
                    msg = context.getString(R.string.msg_data_error_failed);
                    break;
            }
            // The raw code is forwarded along with the chosen text so subclasses can still tell
            // cases apart.
            EditBasePresenter.this.onError(error.code, msg);
        }
    };

    public abstract void onSuccess(NamedBitmap result);

    public abstract void onError(int code, String message);
}
