/*
 * Decides how player overlay views on the detail page coexist and which numeric layer each one
 * gets. A static table maps the type of the view already in place to a ViewAddStrategy.
 * getAddViewStrategy looks up that existing view's type and asks its strategy about the incoming
 * view, and types with no entry fall back to REMOVE_EXISTING. getViewLayer returns a fixed number
 * per type, with 290 for types it does not list. Two nested strategies, for the title and the
 * bottom dialog, are defined here; the others come from the strategy package.
 */
package com.ju.component.publicbusiness.detail.player;

import android.util.SparseArray;

import com.ju.component.publicbusiness.detail.player.strategy.AccountRestrictTipsAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailADTipAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailBufferAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailErrorAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailMidADTipAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailNextVideoTipAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailPlayerSeekBarAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailPosterAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailPreviewAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailResolutionAnimAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.DetailResolutionLogoAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.KeepBothStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.MediaMediaGuideAddStrategy;
import com.ju.component.publicbusiness.detail.player.strategy.TabVerticalAdStrategy;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

public class DetailViewPolicy implements IViewManagerPolicy {
    /**
     * Keyed by the DetailViewType of the existing (self) view, not the incoming one; it is static
     * and is filled once by the initializer below, so every policy instance shares the same table.
     */
    private static final SparseArray<ViewAddStrategy> mStrategies = new SparseArray<>();

    static {
        mStrategies.put(DetailViewType.ERROR, new DetailErrorAddStrategy());
        mStrategies.put(DetailViewType.POSTER, new DetailPosterAddStrategy());
        mStrategies.put(DetailViewType.SEEKBAR, new DetailPlayerSeekBarAddStrategy());
        mStrategies.put(DetailViewType.BUFFER, new DetailBufferAddStrategy());
        mStrategies.put(DetailViewType.AD_TIP, new DetailADTipAddStrategy());
        mStrategies.put(DetailViewType.MID_AD, new DetailMidADTipAddStrategy());
        mStrategies.put(DetailViewType.PREVIEW, new DetailPreviewAddStrategy());
        mStrategies.put(DetailViewType.NEXT_VIDEO_TIP, new DetailNextVideoTipAddStrategy());
        mStrategies.put(DetailViewType.MEDIA_GUIDE, new MediaMediaGuideAddStrategy());
        mStrategies.put(DetailViewType.ACCOUNT_RESTRICT_TIPS, new AccountRestrictTipsAddStrategy());
        // The two animation types each get their own instance of the same strategy class, so they
        // are handled identically.
        mStrategies.put(DetailViewType.FRAME_BEAUTY_ANIMATION, new DetailResolutionAnimAddStrategy());
        mStrategies.put(DetailViewType.ZEST_ANIMATION, new DetailResolutionAnimAddStrategy());
        // These two strategies are the nested classes at the end of this file.
        mStrategies.put(DetailViewType.TITLE, new DetailTitleViewAddStrategy());
        mStrategies.put(DetailViewType.BOTTOM_DIALOG, new DetailBottomDialogAddStrategy());
        mStrategies.put(DetailViewType.RESOLUTION_LOGO, new DetailResolutionLogoAddStrategy());
        mStrategies.put(DetailViewType.PLAYER_BLANK_MAP, new KeepBothStrategy());
        mStrategies.put(DetailViewType.PLAYER_VERTICAL_AD, new TabVerticalAdStrategy());
    }

    @Override
    public IViewManagerPolicy.AddViewStrategy getAddViewStrategy(IPlayerComponentView addView,
                                                                 IPlayerComponentView selfView,
                                                                 boolean parentView) {
        // The lookup uses selfView, while the chosen strategy judges addView, so the answer
        // depends on which view is already present.
        int viewType = selfView.getViewType();
        ViewAddStrategy strategy =  mStrategies.get(viewType);
        // PAUSE_ICON, LOADING and HEADER have no entry; with one of those in place, any incoming
        // view gets REMOVE_EXISTING.
        if(strategy != null){
            return strategy.onViewAdd(addView);
        }
        return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
    }

    @Override
    public int getViewLayer(IPlayerComponentView view) {
        // A null view gets layer 0, below every listed or default value.
        if (view == null) {
            return 0;
        }
        // These numbers are separate from the type ids: ERROR (id 3) gets 900 while BUFFER (id 1)
        // gets 400, and the two animations sit just past buffer at 401 and 402.
        switch (view.getViewType()) {
            case DetailViewType.PREVIEW:
                return 450;
            case DetailViewType.ERROR:
                return 900;
            case DetailViewType.BUFFER:
                return 400;
            case DetailViewType.NEXT_VIDEO_TIP:
                return 300;
            case DetailViewType.AD_TIP:
                return 600;
            case DetailViewType.MID_AD:
                return 610;
            case DetailViewType.MEDIA_GUIDE:
                return 700;
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
                return 800;
            case DetailViewType.POSTER:
                return 500;
            case DetailViewType.FRAME_BEAUTY_ANIMATION:
                return 401;
            case DetailViewType.ZEST_ANIMATION:
                return 402;
            case DetailViewType.RESOLUTION_LOGO:
                return 750;
            case DetailViewType.PLAYER_BLANK_MAP:
                return 240;
            case DetailViewType.PLAYER_VERTICAL_AD:
                return 260;
            // Reached by SEEKBAR, TITLE, BOTTOM_DIALOG, PAUSE_ICON, LOADING and HEADER, which all
            // share 290.
            default:
                return 290;
        }
    }

    /**
     * Applies when a bottom dialog is already shown and a view of the given type arrives.
     */
    public static class DetailBottomDialogAddStrategy extends ViewAddStrategy {
        @Override
        public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
            int viewType = addView.getViewType();
            // Seekbar, animation, buffer, poster and error views replace the dialog; vertical ad,
            // blank map, title and pause icon are kept next to it.
            switch (viewType) {
                case DetailViewType.SEEKBAR:
                case DetailViewType.ZEST_ANIMATION:
                case DetailViewType.FRAME_BEAUTY_ANIMATION:
                case DetailViewType.BUFFER:
                case DetailViewType.POSTER:
                case DetailViewType.ERROR:
                    return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
                case DetailViewType.PLAYER_VERTICAL_AD:
                case DetailViewType.PLAYER_BLANK_MAP:
                case DetailViewType.TITLE:
                case DetailViewType.PAUSE_ICON:
                    return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            }
            // Every other type is refused; for example, an AD_TIP or MEDIA_GUIDE view is not added
            // while the dialog is shown.
            return AddViewStrategy.REFUSE;
        }
    }

    /**
     * Applies when a title view is already shown: only an incoming AD_TIP replaces it.
     */
    public static class DetailTitleViewAddStrategy extends ViewAddStrategy{
        @Override
        public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
            if(addView != null){
                int viewType = addView.getViewType();
                if (viewType == DetailViewType.AD_TIP) {
                    return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
                }
            }
            // Any other type, and a null addView, are kept alongside the title.
            return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
    }
}
