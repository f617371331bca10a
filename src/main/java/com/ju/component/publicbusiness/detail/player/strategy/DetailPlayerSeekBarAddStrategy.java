package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the seek bar is shown. Views that take over the player replace it; views that only add a
 * little information stay beside it; unlisted types are refused.
 */
public class DetailPlayerSeekBarAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.BUFFER:
            case DetailViewType.PAUSE_ICON:
            case DetailViewType.TITLE:
            case DetailViewType.HEADER:
            case DetailViewType.PREVIEW:
            case DetailViewType.RESOLUTION_LOGO:
            case DetailViewType.PLAYER_BLANK_MAP:
            case DetailViewType.PLAYER_VERTICAL_AD:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            case DetailViewType.ERROR:
            case DetailViewType.BOTTOM_DIALOG:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.AD_TIP:
            case DetailViewType.MID_AD:
            case DetailViewType.MEDIA_GUIDE:
            case DetailViewType.NEXT_VIDEO_TIP:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            default:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }
    }
}
