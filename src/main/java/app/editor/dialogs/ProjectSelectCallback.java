/*
 * Forwards a template tapped in the result animation list to the host fragment's showPreview,
 * passing the clicked AnimateTemplate unchanged.
 */
package app.editor.dialogs;

import app.model.AnimateTemplate;
import app.ui.adapter.ResultAnimateAdapter;

public final class ProjectSelectCallback implements ResultAnimateAdapter.OnItemClickListener {
    public final SelectorTemplateFragment host;

    public ProjectSelectCallback(SelectorTemplateFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AnimateTemplate animateInfo) {
        host.showPreview(animateInfo);
    }
}
