/*
 * Maps layout ids and root-view tags to binding classes for the androidx data binding library,
 * which asks this mapper when a layout is inflated with bindings. Any other layout gets null here,
 * so other mappers, such as those from collectDependencies, can handle it.
 */
package photo.enhancer.ai.avatar.removal.cutout.retouch;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.rate.RateDialogBinding2;

/**
 * The app's binding mapper, as the data binding processor (not run by this build) would make it:
 * dialog_fragment_app_rate.xml, tagged "layout/dialog_fragment_app_rate_0", binds to
 * RateDialogBinding2.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag check makes sure the view really is the root of this layout before it is bound.
        // A missing or different tag throws instead of binding the wrong views.
        if (layoutId == R.layout.dialog_fragment_app_rate) {
            Object tag = view.getTag();
            if ("layout/dialog_fragment_app_rate_0".equals(tag)) {
                return new RateDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_fragment_app_rate is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * Layouts with several root views are never bound here, so this always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This reverses the tag check in getDataBinder. It maps the tag to its layout id, and any
        // unknown tag gives 0.
        return "layout/dialog_fragment_app_rate_0".equals(tag) ? R.layout.dialog_fragment_app_rate : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Gives names for the BR ids 0, 1 and 2; any other id gives null.
        return localId == BR.satisfied ? "satisfied" : localId == BR.rating ? "rating" : localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the library's base adapters mapper, so its bindings are found as well.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
