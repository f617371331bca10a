/*
 * Shows or hides the feedback image in the menu. The picture comes from the URL in the global
 * config and is loaded when the manager is built and again each time the image becomes visible.
 */
package com.ju.lb.view.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lib.utils.log.LogUtil;

public class LBMenuFeedBackManager {

    private final String TAG = "LBMenuFeedBackManager";

    private ImageView mIVFeedBack;

    public LBMenuFeedBackManager(LBMenuView parentView) {
        mIVFeedBack = (ImageView) parentView.findViewById(R.id.lib_lb_menu_feedback_imageview);
        loadFeedBackPic();
    }

    public void display(boolean isDisplay) {
        LogUtil.d(TAG, "display-display:" + isDisplay);
        if (isDisplay) {
            if (mIVFeedBack.getVisibility() != View.VISIBLE) {
                mIVFeedBack.setVisibility(View.VISIBLE);
                // Reloading on each show picks up a picture URL that changed while the image was
                // hidden.
                loadFeedBackPic();
            }
        }
        else {
            if (mIVFeedBack.getVisibility() == View.VISIBLE) {
                mIVFeedBack.setVisibility(View.GONE);
            }
        }
    }

    private void loadFeedBackPic() {
        String picUrl = LBGlobalConfigManager.getsInstance().getFeedbackPic();
        // With an empty or null URL no load is started, and the image keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageTools.loadImage(mIVFeedBack, picUrl);
        }
    }

}
