package com.ju.component.publicbusiness.detail.player.strategy;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewAddStrategy;

/**
 * Keeps the existing view beside any newcomer.
 */
public class KeepBothStrategy extends ViewAddStrategy {

    @Override
    public IViewManagerPolicy.AddViewStrategy onViewAdd(IPlayerComponentView addView) {
        return IViewManagerPolicy.AddViewStrategy.KEEP_BOTH;
    }
}
