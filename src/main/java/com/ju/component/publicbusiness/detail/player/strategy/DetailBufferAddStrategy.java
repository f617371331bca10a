package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the buffer view is shown. A pause icon or the loading view is refused; views that end
 * buffering (error, restriction, poster, ads) replace it; every other type sits beside it.
 */
public class DetailBufferAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.PAUSE_ICON:
            case DetailViewType.LOADING:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
            case DetailViewType.ERROR:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
            case DetailViewType.POSTER:
            case DetailViewType.AD_TIP:
            case DetailViewType.MID_AD:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            default:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
        }
    }
}
