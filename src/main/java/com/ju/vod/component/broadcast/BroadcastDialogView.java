/*
 * Placeholder view of type 15 handed to the player's view manager for the short-review dialog. It
 * is sized to one dimen_1 square, takes no container and returns itself as the view.
 */
package com.ju.vod.component.broadcast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

/**
 * @description broadcast 对应的播放器view
 */
public class BroadcastDialogView extends View implements IBroadcastDialogView {

    public BroadcastDialogView(Context context) {
        super(context);
        // Kept tiny because the visible content is drawn by the separate dialog.
        int dimen = ResourceUtils.getDimen(R.dimen.dimen_1);
        setLayoutParams(new ViewGroup.LayoutParams(dimen, dimen));
    }

    @Override
    public void attachView(View container) {}

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 15;
    }
}
