/*
 * Builds OptCardViewCornerInfo badge configs from DataMarkCorner data and binds CompositeCardView
 * instances with their ItemBean. Text badges get a rounded, shaded style with corner type 4.
 * Picture badges use the fixed right-top layout when the style is "topStyle"; otherwise they use a
 * padded layout whose padding depends on whether the style has a border. bindCardView either
 * updates the card at once or posts the update to the card's message queue.
 */
package com.ju.middleware.ui.uitemplate.cardview.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

import java.lang.ref.WeakReference;

public class CardViewUtils {

    public static final String TAG_LAST_FOCUSED = "last_focused";

    public static OptCardViewCornerInfo createRightTopCornerInfo(Resources res) {
        // All sizes and colors are fixed resources; the corner type is not set here, so
        // createPicCornerInfo sets it afterwards.
        return new OptCardViewCornerInfo(res, R.dimen.dimen_81, R.dimen.dimen_44,
                R.color.color_88000000, R.dimen.dimen_24, R.color.color_FFFFFFFF,
                R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
    }

    public static OptCardViewCornerInfo getNewCornerInfo(DataMarkCorner dataMarkCorner, String position, Resources res) {
        OptCardViewCornerInfo cornerInfo = null;
        // Returns a badge only when position equals the corner's cornerFormat and the content is
        // not empty. The format then selects text ("txt") or picture ("pic"); any other format
        // gives null. For example, position "pic" with format "pic" yields a picture badge, while
        // position "txt" with format "pic" yields null. position must not be null, because equals
        // is called on it.
        if (dataMarkCorner != null && res != null && position.equals(dataMarkCorner.cornerFormat) && !TextUtils
                .isEmpty(dataMarkCorner.content)) {
            if ("txt".equals(dataMarkCorner.cornerFormat)) {
                cornerInfo = createTextCornerInfo(dataMarkCorner, res);
            } else if ("pic".equals(dataMarkCorner.cornerFormat)) {
                cornerInfo = createPicCornerInfo(dataMarkCorner, res);
            }
        }
        return cornerInfo;
    }

    public static OptCardViewCornerInfo createTextCornerInfo(DataMarkCorner dataMarkCorner, Resources res) {
        // Empty or null content gives no badge.
        if (TextUtils.isEmpty(dataMarkCorner.content)) {
            return null;
        }
        OptCardViewCornerInfo cornerInfoText = new OptCardViewCornerInfo(res,
                R.dimen.dimen_0, R.dimen.corner_shader_height,
                R.color.color_BF151616, CornerInfo.getTextSizeID(dataMarkCorner),
                CornerInfo.getTextColorID(dataMarkCorner),
                R.dimen.dimen_12, R.dimen.dimen_12,
                R.dimen.dimen_0, R.dimen.dimen_0);
        cornerInfoText.setCornerType(4);
        cornerInfoText.setText(dataMarkCorner.content);
        cornerInfoText.setRoundStyle(true);

        return cornerInfoText;
    }

    public static OptCardViewCornerInfo createPicCorner(DataMarkCorner dataMarkCorner, Resources res){
        // Passes a null style, so the corner's own style decides the padding.
        return createPicCorner(dataMarkCorner,res,null);
    }

    private static OptCardViewCornerInfo createPicCorner(DataMarkCorner dataMarkCorner, Resources res,String style){
        if(dataMarkCorner == null || res == null){
            return null;
        }
        // A non-empty style argument replaces dataMarkCorner.style for the border check.
        int padding = CornerUtils.isCornerBorder(TextUtils.isEmpty(style) ? dataMarkCorner.style : style)
                ? R.dimen.dimen_0 : R.dimen.dimen_6;/* icon角标区分有无边框：有边框时边距为0，否则为6 */
        OptCardViewCornerInfo cornerInfo = new OptCardViewCornerInfo(res,
                R.dimen.dimen_0, R.dimen.dimen_35,
                R.color.color_88000000, R.dimen.dimen_24, R.color.color_FFFFFFFF,
                padding, padding,
                R.dimen.dimen_0, R.dimen.dimen_0);
        cornerInfo.setCornerType(1);
        return cornerInfo;
    }

    public static OptCardViewCornerInfo createPicCornerInfo(DataMarkCorner dataMarkCorner, Resources res) {
        return createPicCornerInfo(dataMarkCorner,res,null);
    }

    public static OptCardViewCornerInfo createPicCornerInfo(DataMarkCorner dataMarkCorner, Resources res,String position) {
        if (dataMarkCorner == null || res == null) {
            return null;
        }
        // A non-empty position replaces the corner's style. "topStyle" selects the right-top
        // layout; any other value is passed as the style, and an empty one falls back to
        // dataMarkCorner.style inside createPicCorner.
        String style = TextUtils.isEmpty(position)? dataMarkCorner.style : position;

        if("topStyle".equals(style)){
            OptCardViewCornerInfo cornerInfo = createRightTopCornerInfo(res);
            cornerInfo.setCornerType(1);
            return cornerInfo;
        }

        return createPicCorner(dataMarkCorner,res,style);
    }

    public static void bindCardView(CompositeCardView compostiteCardView, ItemBean itemBean) {
        CardViewUtils.bindCardView(compostiteCardView,itemBean,true);
    }

    public static void bindCardView(CompositeCardView compostiteCardView, ItemBean itemBean,boolean isFraming) {
        // Without framing, the card is updated synchronously on the calling thread.
        if(!isFraming){
            LogUtil.d("CardViewUtils","bindCardView framing is false");
            compostiteCardView.updateViewWithAd(itemBean, compostiteCardView);
            return;
        }
        // The posted runnable holds the card only weakly, so a card collected before the runnable
        // runs is skipped; itemBean is still captured strongly.
        WeakReference<CompositeCardView> weakReference = new WeakReference<CompositeCardView>(compostiteCardView);
        compostiteCardView.post(() -> {
            CompositeCardView cView = weakReference.get();
            if (cView != null) {
                cView.updateViewWithAd(itemBean, cView);
            }
        });
    }
}
