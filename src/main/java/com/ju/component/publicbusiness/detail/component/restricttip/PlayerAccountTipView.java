/*
 * Wraps the shared restriction tip view for the player's view manager: the view returns itself,
 * ignores any attach target, and reports a fixed view type of 5.
 */
package com.ju.component.publicbusiness.detail.component.restricttip;

import android.content.Context;
import android.view.View;

import com.ju.md.common.restricttip.AccountRestrictTipView;

public class PlayerAccountTipView extends AccountRestrictTipView implements IPlayerAccountTipView {

    public PlayerAccountTipView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View targetView) {
        // 什么都不做
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
