/*
 * Handles a footer tile click by running the footer callback carried by the tile's TileShowBean.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;

public class FooterClickEventHandler extends EventHandler {

    private static final String TAG = "FooterClickEventHandler";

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

        final TileShowBean tileShowBean = item.getTag();

        TileShowBean.IFooterCallback callback = tileShowBean.getFooterCallback();

        // Returns true only when a callback ran; a non-ItemBean or a bean without a callback
        // yields false.
        if (callback != null) {
            callback.exec();
            return true;
        }

        return false;
    }
}
