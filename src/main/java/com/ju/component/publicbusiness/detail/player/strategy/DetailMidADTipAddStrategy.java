package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the mid ad tip is shown. An error, an account restriction tip, a bottom dialog or the next
 * video tip replaces it; the seek bar, media guide, preview, title and loading view are refused; unlisted
 * types keep both.
 */
public class DetailMidADTipAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.ERROR:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.BOTTOM_DIALOG:
            case DetailViewType.NEXT_VIDEO_TIP:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            case DetailViewType.SEEKBAR:
            case DetailViewType.MEDIA_GUIDE:
            case DetailViewType.PREVIEW:
            case DetailViewType.TITLE:
            case DetailViewType.LOADING:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
            default:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
    }
}
