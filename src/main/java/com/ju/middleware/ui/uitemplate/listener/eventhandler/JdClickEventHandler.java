/*
 * Handles a shop tile click by starting an activity from the JdShopShowInfo's action and data URI.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ju.feedback.toast.JuToast;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.JdShopShowInfo;

public class JdClickEventHandler extends EventHandler {

    /**
     * handle click event
     * @param context context
     * @param object bean object
     * @return boolean
     */
    @Override
    public boolean handleEvent(Context context, Object object) {
        if (!(object instanceof ItemBean)) {
            return false;
        }

        ItemBean item = (ItemBean) object;
        IShowInfo showData = item.getShowInfo();
        if (showData != null && showData instanceof JdShopShowInfo) {
            JdShopShowInfo shopShowInfo = (JdShopShowInfo) showData;

            String action = shopShowInfo.getAction();
            String data = shopShowInfo.getData();

            // Any exception while building or starting the intent, for example no matching
            // activity, is shown as a 2000 ms toast instead of propagating.
            try {
                Intent i = new Intent(action);
                i.setData(Uri.parse(data));
                context.startActivity(i);
            } catch (Exception e) {
                JuToast.showToast(context,"暂时无法跳转",2000);
            }
        }
        // Always returns false, including after a successful start.
        return false;
    }

}
