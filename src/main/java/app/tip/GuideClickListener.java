/*
 * Handles a tap on the tip overlay: it first hides the overlay, then opens the guide screen for
 * the code held in the TipInfo.
 */
package app.tip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public class GuideClickListener implements View.OnClickListener {
    public final Context context;
    public final TipIndicator.TipCallback callback;
    public final TipIndicator.TipInfo info;

    /**
     * 系统浮窗提示框点击事件
     *
     * @param info 用于跳转指导页面
     */
    public GuideClickListener(Context ctx, TipIndicator.TipCallback callback, TipIndicator.TipInfo info) {
        context = ctx;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first removes the window view and receivers before the next activity starts.
        TipIndicator.dismiss(context);
        if (!TextUtils.isEmpty(null)) {
            Intent intent = new Intent(context, CommonGuideDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Message", (String) null);
            intent.putExtra("ShowTipIndicator", true);
            context.startActivity(intent);
        } else {
            // info must be non-null here, since its code is read directly.
            CommonGuideDialogActivity.start(context, info.code);
        }
    }
}
