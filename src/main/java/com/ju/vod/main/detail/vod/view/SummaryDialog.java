/*
 * Builds a dialog that shows a text summary in one of two forms, chosen by screenType.
 * FULL_SUMMARY gives a full-screen page sized from the 1920 and 1080 dimensions, with a background
 * from the platform drawable service when one is available. Any other value gives a narrower panel
 * on the right edge, centered vertically. Both forms make the description scrollable and indent it
 * with two tabs. The size and gravity are written back to the window only if the dialog has one.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodUtils;

public class SummaryDialog extends AbstractVoiceDialog {
    /**
     * Only FULL_SUMMARY is compared, so SHORT_SUMMARY and any other value pick the side panel.
     */
    public static final int FULL_SUMMARY = 1;
    public static final int SHORT_SUMMARY = 2;
    public SummaryDialog(@NonNull Context context) {
        super(context);
    }

    public SummaryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SummaryDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static SummaryDialog newInstance(Context context, String summary, int screenType) {
        VodUtils.setTheme(context);
        RelativeLayout relativeLayout;
        SummaryDialog dialog;
        Window window;
        WindowManager.LayoutParams layoutParams;
        if (screenType == FULL_SUMMARY) {
            dialog = new SummaryDialog(context, R.style.vod_imp_style_place_dialog);
            relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.vod_imp_dialog_shop_summary_activity_layout, null);
            IDrawableService platService = VodApiImp.getPlatService(IDrawableService.class);
            // Without the service the layout keeps the background from its XML.
            if (platService != null) {
                relativeLayout.setBackground(VodUtils.getSubPageBg(platService));
            }
            TextView desc = relativeLayout.findViewById(R.id.desc_text);
            // Lets the TextView scroll text that is longer than its height.
            desc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // String concatenation turns a null summary into the tabs followed by "null".
            desc.setText("\t\t" + summary);
            dialog.setContentView(relativeLayout);
            window = dialog.getWindow();
            // getAttributes returns the window's current parameters; the changes below take effect
            // only once they are passed back through setAttributes.
            layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
        } else {
            dialog = new SummaryDialog(context, R.style.vod_imp_style_summary_dialog);
            relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.vod_imp_view_old_summary_activity_layout, null);
            TextView desc = relativeLayout.findViewById(R.id.desc_text);
            desc.setMovementMethod(ScrollingMovementMethod.getInstance());
            desc.setText("\t\t"+summary);
            dialog.setContentView(relativeLayout);
            window = dialog.getWindow();
            layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_688);
            // RIGHT combined with CENTER_VERTICAL places the panel on the screen's right edge,
            // centered vertically.
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            layoutParams.height = (context.getResources().getDimensionPixelOffset(R.dimen.dimen_1076));
        }

        if (window != null) {
            // Pushes the adjusted width, height and gravity to the window; without this call the
            // changes above would not take effect.
            window.setAttributes(layoutParams);
        }

        return dialog;
    }

}
