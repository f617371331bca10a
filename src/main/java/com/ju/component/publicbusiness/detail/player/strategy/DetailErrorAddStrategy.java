package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while an error tip is shown. A newer error or an account restriction tip replaces it; the title,
 * the blank map and the vertical ad stay beside it; every other view is refused, so nothing covers the error.
 */
public class DetailErrorAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.ERROR:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            case DetailViewType.TITLE:
            case DetailViewType.PLAYER_BLANK_MAP:
            case DetailViewType.PLAYER_VERTICAL_AD:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            default:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }
    }
}
