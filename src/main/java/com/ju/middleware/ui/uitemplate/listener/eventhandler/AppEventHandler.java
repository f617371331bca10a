/*
 * Handles a click on an app tile: the pair typeCode 4004 with subTypeCode 10 opens the app page on
 * its manage tab, and any other tile launches the app described by its params.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * 处理app事件
 */
public class AppEventHandler extends EventHandler {
    private static final String TAG = "AppEventHandler";

    @Override
    public boolean handleEvent(Context context, Object bean) {
        if (!(bean instanceof ItemBean)) {
            return false;
        }

        TileShowBean showBean = ((ItemBean) bean).getTag();

        // Both codes must match to reach the app page; a tile with typeCode 4004 but subTypeCode
        // 11 still goes to startApp.
        if (!"10".equals(showBean.getSubTypeCode())
                ||!"4004".equals(showBean.getTypeCode())
                ) {

            startApp(context, showBean);

        } else {
            startAppPageActivity(context);
        }

        // Returns true for every ItemBean, even when startApp does nothing because params are
        // empty.
        return true;
    }

    private void startAppPageActivity(Context context) {
        try {
            String action = TileShowBean.getAction("4004", "10", null);
            // 打开应用中心
            Intent intent = new Intent(action);
            intent.putExtra("isManageTab", true);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.i(TAG, "onLeftButtonClicked() e = ", e.getMessage());
            e.printStackTrace();
        }
    }

    private void startApp(Context context, TileShowBean tag) {
        if(tag.getParams().isEmpty()) {
            return;
        }

        StartAppUtil.startApp(context, tag.getParams());

    }

}
