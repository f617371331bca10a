package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the next video tip is shown. Keep-both is tested before remove; unlisted types are refused.
 */
public class DetailNextVideoTipAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.BUFFER:
            case DetailViewType.PAUSE_ICON:
            case DetailViewType.HEADER:
            case DetailViewType.FRAME_BEAUTY_ANIMATION:
            case DetailViewType.ZEST_ANIMATION:
            case DetailViewType.PREVIEW:
            case DetailViewType.RESOLUTION_LOGO:
            case DetailViewType.PLAYER_BLANK_MAP:
            case DetailViewType.PLAYER_VERTICAL_AD:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            case DetailViewType.ERROR:
            case DetailViewType.BOTTOM_DIALOG:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.TITLE:
            case DetailViewType.MEDIA_GUIDE:
            case DetailViewType.AD_TIP:
            case DetailViewType.MID_AD:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            default:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }
    }
}
