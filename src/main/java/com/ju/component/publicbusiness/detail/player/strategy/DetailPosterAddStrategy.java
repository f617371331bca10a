package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.player.DetailViewType;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Used while the poster covers the player before playback. An error or an account restriction tip
 * replaces it; light views sit on it; everything else, the buffer view included, is refused.
 */
public class DetailPosterAddStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        int viewType = addView.getViewType();
        switch (viewType) {
            case DetailViewType.ERROR:
            case DetailViewType.ACCOUNT_RESTRICT_TIPS:
                return IViewManagerPolicy.AddViewStrategy.REMOVE_EXISTING;
            case DetailViewType.TITLE:
            case DetailViewType.HEADER:
            case DetailViewType.MEDIA_GUIDE:
            case DetailViewType.RESOLUTION_LOGO:
            case DetailViewType.PLAYER_BLANK_MAP:
            case DetailViewType.PLAYER_VERTICAL_AD:
                return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
            default:
                return IViewManagerPolicy.AddViewStrategy.REFUSE;
        }
    }
}
