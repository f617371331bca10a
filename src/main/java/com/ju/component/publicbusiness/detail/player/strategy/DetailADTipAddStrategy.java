package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the ad tip is shown. Views that would cover the ad are refused; an error, an account
 * restriction tip or a mid ad replaces it; unlisted types keep both.
 */
public class DetailADTipAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.BOTTOM_DIALOG:
            case DetailViewType.MEDIA_GUIDE:
            case DetailViewType.NEXT_VIDEO_TIP:
            case DetailViewType.PREVIEW:
            case DetailViewType.SEEKBAR:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
            case DetailViewType.ERROR:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.MID_AD:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            default:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
    }
}
