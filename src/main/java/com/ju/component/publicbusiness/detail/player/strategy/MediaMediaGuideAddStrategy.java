package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the media guide is shown. The next video tip is refused; views that take over the player
 * replace the guide; unlisted types keep both.
 */
public class MediaMediaGuideAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.NEXT_VIDEO_TIP:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
            case DetailViewType.ERROR:
            case DetailViewType.BOTTOM_DIALOG:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.AD_TIP:
            case DetailViewType.MID_AD:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            default:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
    }
}
