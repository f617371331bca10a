/*
 * Handles a coupon tile click: attached ad content takes priority and is handed to AdHelper;
 * otherwise a CouponInfo show info either sends the user to login or posts a CouponEvent with the
 * coupon id on the default EventBus.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.eventbus.CouponEvent;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */
public class CouponEventHandler extends EventHandler {

    private static final String TAG = "CouponEventHandlerTAG";

    @Override
    public boolean handleEvent(Context context, Object object) {
        if (!(object instanceof ItemBean)) {
            return false;
        }

        ItemBean item = (ItemBean) object;
        if (item.getTag() != null) {
            TileShowBean tileShowBean = item.getTag();
            final AdContentInfo ad = tileShowBean.getAdContentInfo();
            // The ad path is the only one returning true; the coupon path always returns false.
            if (ad != null) {
                AdHelper adHelper = AdHelper.getInstance(context);
                adHelper.performAdClick(ad);
                return true;
            }
        }

        IShowInfo showInfo = item.getShowInfo();
        if (showInfo instanceof CouponInfo) {
            CouponInfo couponInfo = (CouponInfo) showInfo;
            // When not logged in, no event is posted; the user must click again after logging in.
            if(!MdToolsAdapt.isLogin()) {
                MdToolsAdapt.loginOn(context);
            }else {
                // The tile id, or -1 without a tag, is used only for logging.
                long homeTileId=item.getTag()!=null?item.getTag().getId():-1;
                long couponId=couponInfo.getId();

                EventBus.getDefault().post(new CouponEvent(couponId));


                LogUtil.i(TAG, "****** method exe:handleEvent", homeTileId, couponId);

            }

        }
        return false;
    }

}
