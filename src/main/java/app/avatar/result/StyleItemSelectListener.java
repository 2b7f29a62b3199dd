/*
 * Keeps the style screen's selectedStyles in step with taps in the style list, capped at
 * maxSelectCount, and refreshes the confirm button and the counter text after each tap.
 */
package app.avatar.result;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import ai.request.PhotoUtils;
import app.avatar.list.StyleAdapter;
import app.model.StyleItem;

public class StyleItemSelectListener implements StyleAdapter.ItemListener
{
    public final StyleSelectFragment owner;

    public StyleItemSelectListener(StyleSelectFragment owner)
    {
        this.owner = owner;
    }

    @Override public void onStyleToggled(StyleItem style, int positionInSection)
    {
        // style.selected already holds the new state. On deselect, the first entry with the same
        // styleId is removed and the loop stops at once, because continuing the for-each after a
        // remove can throw ConcurrentModificationException.
        if (!style.selected)
        {
            for (StyleItem s : owner.selectedStyles)
            {
                if (s.styleId.equals(style.styleId))
                {
                    owner.selectedStyles.remove(s);
                    break;
                }
            }
        } else
        {
            // Example with a limit of 3: with two chosen, a third is added and the counter reads 3
            // of 3; a fourth tap only shows the limit toast.
            if (owner.selectedStyles.size() < owner.maxSelectCount)
            {
                owner.selectedStyles.add(style);
                owner.allStyles.set(positionInSection, style);
            } else
            {
                PhotoUtils.showToast(owner.getContext(), owner.getResources().getString(R.string.style_select_limit_max, owner.maxSelectCount));
            }
        }
        // Skipped once the fragment is detached, because getResources throws without a context.
        if (owner.getContext() != null)
        {
            owner.confirmContainer.setEnabled(owner.selectedStyles.size() > 0);
            owner.tipText.setText(owner.getResources().getString(R.string.tv_next_selected_style, owner.selectedStyles.size(), owner.maxSelectCount));
        }
    }
}
