/*
 * Square, centered image view that shows the pause icon and forwards its own clicks to the
 * IPlayerPauseService registered last.
 */
package com.ju.vod.component.pauseview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.vod.imp.R;

public class PlayerPauseView extends AppCompatImageView implements IPlayerPauseView, View.OnClickListener {
    private static final String TAG = "PlayerPauseView";
    private Context mContext;
    private IPlayerPauseService mPlayerPauseService;

    public PlayerPauseView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout params assume a FrameLayout parent, and width and height come from the same
        // dimension, so the icon stays square.
        int size = getResources().getDimensionPixelOffset(R.dimen.dimen_180);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;

        setOnClickListener(this);
        setLayoutParams(layoutParams);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public void showPauseIcon() {
        setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_ic_player_play));
    }

    @Override
    public void setViewClickCallBack(IPlayerPauseService service) {
        mPlayerPauseService = service;
    }

    @Override
    public void onClick(View view) {
        // Clicks before a callback is set are ignored.
        if (mPlayerPauseService != null) {
            mPlayerPauseService.onViewClick();
        }
    }
}
