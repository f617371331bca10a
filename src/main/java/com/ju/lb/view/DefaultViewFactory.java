/*
 * Builds the feature's views by inflating layouts through VideoViewResManager and casting the root
 * to the expected LB view class. Business panels and list items are chosen by an lbStyle code. A
 * factory registered for that code in factoryMap is asked first, and the built-in switch is used
 * only when none is registered or it returns null. List items built here are then sized by
 * updateLayoutParams from the caller's width and height. The static creators for the main view,
 * list views and video view do not consult the registry.
 */
package com.ju.lb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ju.lb.R;
import com.ju.lb.interfaces.IViewFactory;
import com.ju.lb.scene.comm.CommonItemView;
import com.ju.lb.scene.image.ImageItemView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.videoview.VideoViewResManager;

import java.util.HashMap;
import java.util.Map;

public class DefaultViewFactory implements IViewFactory {
    private static final String TAG = "DefaultViewFactory";
    /**
     * Keyed by lbStyle. Only one factory per key is kept, and a later registration for a key that
     * is already taken is ignored.
     */
    private Map<Integer, IViewFactory> factoryMap = new HashMap<>();

    /**
     * Returns true even when nothing was stored because the factory is null or the key is taken,
     * so the result cannot tell the caller whether it registered. Example: registering A and then
     * B for style 2 keeps A.
     */
    public boolean registerViewFactory(int type, IViewFactory factory) {
        if (factory != null && !factoryMap.containsKey(type)) {
            factoryMap.put(type, factory);
        }
        return true;
    }

    /**
     * Removes whatever is registered for type without comparing it to the factory passed in, and
     * returns true in every case.
     */
    public boolean unregisterViewFactory(int type, IViewFactory factory) {
        if (factoryMap.containsKey(type)) {
            factoryMap.remove(type);
        }
        return true;
    }

    public static LBView createLBView(Context context) {
        LBView view = (LBView) VideoViewResManager.inflate(context, R.layout.lib_lb_view, null);
        return view;
    }

    /**
     * Style 2 gets its own list layout; every other style, including unknown ones, uses the common
     * layout.
     */
    public static LBCommonListView createLBCommonListView(Context context, int lbStyle) {
        if (lbStyle == 2) {
            return (LBCommonListView) VideoViewResManager.inflate(context, R.layout.lib_lb_view_list_view_common_type2, null);
        } else {
            return (LBCommonListView) VideoViewResManager.inflate(context, R.layout.lib_lb_view_list_view_common, null);
        }
    }

    public static LBChannelListView createLBChannelListView(Context context) {
        LBChannelListView lbChannelListView = (LBChannelListView) VideoViewResManager.inflate(context, R.layout.lib_lb_view_list_view_channel, null);
        return lbChannelListView;
    }

    public LBVideoView createLBVideoView(Context context) {
        // The trace section is closed in finally, so it ends even if inflation or the cast throws.
        TraceUtil.begin("DefaultViewFactory.createLBVideoView");
        try {
            LBVideoView view = (LBVideoView) VideoViewResManager.inflate(context, R.layout.lib_lb_video_view, null);
            return view;
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public LBBusinessView createLBBusinessView(Context context, int lbStyle) {
        // The override factory goes first; a null result from it falls through to the built-in
        // layouts instead of being returned.
        if (factoryMap.get(lbStyle) != null) {
            LBBusinessView businessView = factoryMap.get(lbStyle).createLBBusinessView(context, lbStyle);
            if (businessView != null) {
                return businessView;
            }
        }
        LBBusinessView lbBusinessView = null;
        // Only inf.getContext() is used below, so the inflater serves just as the source of the
        // context passed to inflate.
        LayoutInflater inf = LayoutInflater.from(context);
        // Each case maps a style code to a business layout. An unlisted code is logged and null is
        // returned, so callers must handle null. Example: style 8 gives the bgplay layout, while
        // style 5 gives null.
        switch (lbStyle) {
            case 0:
                 lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_empty, null);
                break;
            case 2:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_channel, null);
                break;
            case 4:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_news, null);
                break;
            case 22:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_round_card, null);
                break;
            case 8:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_bgplay, null);
                break;
            case 1:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_image, null);
                break;
            case 3:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_shortvideo, null);
                break;
            case 12:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_channel_cinemahall, null);
                break;
            case 14:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_cinema, null);
                break;
            case 21:
                lbBusinessView = (LBBusinessView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_business_view_signal, null);
                break;
            default:
                LogUtil.e(TAG, "invalid scene: " + lbStyle);
                break;
        }
        return lbBusinessView;
    }

    /**
     * Follows the same override-then-switch order as createLBBusinessView, but an unknown style
     * falls back to the empty item layout instead of null. itemType matters only for styles 1, 2
     * and 3: there 2 selects the shared title layout, and for 1 and 3 the value 3 selects a
     * liveedu variant. Example: style 3 with itemType 3 gives the shortvideo liveedu layout.
     */
    @Override
    public LBListItemView createLBListItemView(Context context, int lbStyle, int itemType, int width, int height) {
        TraceUtil.begin("DefaultViewFactory.createLBListItemView");
        try {
            LogUtil.d(TAG, "createLBListItemView: ", lbStyle, itemType);
            if (factoryMap.get(lbStyle) != null) {
                LBListItemView itemView = factoryMap.get(lbStyle).createLBListItemView(context, lbStyle, itemType, width, height);
                // A view from an override factory is returned as it is, without the sizing that
                // updateLayoutParams applies below.
                if (itemView != null) {
                    return itemView;
                }
            }
            LBListItemView lbListItemView = null;
            LayoutInflater inf = LayoutInflater.from(context);
            switch (lbStyle) {
                case 2:
                    if (itemType == 2) {  //标题
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_title_item_view, null);
                    } else {
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_channel, null);
                    }
                    break;
                case 4:
                    lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_news, null);
                    break;
                case 22:
                    lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_round_card, null);
                    break;
                case 1:
                    if (itemType == 2) {  //标题
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_title_item_view, null);
                    } else if (itemType == 3) {
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_image_liveedu, null);
                    } else {
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_image, null);
                    }
                    break;
                case 3:
                    if (itemType == 2) {  //标题
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_title_item_view, null);
                    } else if (itemType == 3) {
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_shortvideo_liveedu, null);
                    } else {
                        lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_shortvideo, null);
                    }
                    break;
                case 21:
                    lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lb_list_item_view_signal, null);
                    break;
                default:
                    LogUtil.e(TAG, "invalid scene: ", lbStyle);
                    lbListItemView = (LBListItemView) VideoViewResManager.inflate(inf.getContext(), R.layout.lib_lb_list_item_view_empty, null);
                    break;
            }
            // Applied only to views built by the switch; a null item is tolerated by
            // updateLayoutParams.
            updateLayoutParams(context, width, height, lbListItemView);
            return lbListItemView;
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Fits a list item to a cell of w by h pixels. Sizing applies only when both values are
     * positive and the item is a CommonItemView or ImageItemView. A CommonItemView's max width
     * becomes w minus the dimen_15 gap, and the poster or image container's height becomes h minus
     * the dimen_4 gap; for example, h of 300 with a 4px gap gives 296. Whatever the size, the
     * item's own params are replaced with AbsListView params of full width and wrapped height so
     * it can sit in a list.
     */
    private void updateLayoutParams(Context context, int w, int h, View listItemView){
        if (listItemView != null) {
            int verticalGap = VideoViewResManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_15);
            int marginBottomGap = VideoViewResManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_4);
            if (w > 0 && h > 0) {
                View imageContainer = null;
                if (listItemView instanceof CommonItemView) {
                    ((CommonItemView) listItemView).setMaxWidth(w - verticalGap);
                    imageContainer = listItemView.findViewById(R.id.lib_lb_list_item_view_vod_iv_poster);
                }else if(listItemView instanceof ImageItemView){
                    imageContainer = listItemView.findViewById(R.id.lib_lb_list_item_view_child_image);
                }
                if (imageContainer != null) {  //item根布局宽度fill parent， 所以只需要设置高度。
                    // Changes the container's existing params in place, so the layout must already
                    // have given it params.
                    ViewGroup.LayoutParams rl = imageContainer.getLayoutParams();
                    rl.height = h - marginBottomGap;
                    imageContainer.setLayoutParams(rl);
                }
            }
            listItemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
