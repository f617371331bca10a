package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the account restriction tip is shown. Only an error replaces it and only light views stay
 * beside it; every other newcomer is refused while playback is restricted.
 */
public class AccountRestrictTipsAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.ERROR:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            case DetailViewType.TITLE:
            case DetailViewType.HEADER:
            case DetailViewType.RESOLUTION_LOGO:
            case DetailViewType.PLAYER_BLANK_MAP:
            case DetailViewType.PLAYER_VERTICAL_AD:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            default:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }
    }
}
