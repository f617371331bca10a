/*
 * Wraps a PositionPanel and a plain SeekBar and shows one or the other: full screen shows the
 * panel's container and hides the bar, otherwise the bar shows and the container hides. The
 * children are bound in onFinishInflate, so the view must come from its layout. Most methods pass
 * straight to the panel behind a null check. setPlayerPosition feeds both the panel and the bar,
 * and every key event goes to the panel alone.
 */
package com.ju.lb.view.comm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ju.lb.R;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.videoview.PositionPanel;

public class PositionPanelExpand extends RelativeLayout {
    private final String TAG = "PositionPanelExpand";
    private PositionPanel mPositionPanel;
    private RelativeLayout mPositionPanelContainer;
    private SeekBar mSeekBar;

    public PositionPanelExpand(Context context) {
        super(context);
    }

    public PositionPanelExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionPanelExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PositionPanelExpand(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPositionPanelContainer = (RelativeLayout) findViewById(R.id.lib_lb_positionpanel_container);
        mPositionPanel = (PositionPanel) findViewById(R.id.lib_lb_positionpanel);
        mSeekBar = (SeekBar) findViewById(R.id.lib_lb_video_player_progressbar);
        // The bar only displays progress; without this line, key focus could land on it.
        mSeekBar.setFocusable(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The panel's result is returned as-is, so this layout's own children never receive keys
        // through it; it assumes mPositionPanel is bound.
        return mPositionPanel.dispatchKeyEvent(event);
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        if (isFullScreen) {
            mSeekBar.setVisibility(GONE);
            mPositionPanelContainer.setVisibility(VISIBLE);
        } else {
            mSeekBar.setVisibility(VISIBLE);
            mPositionPanelContainer.setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        // False until inflation binds the panel.
        return mPositionPanel != null && mPositionPanel.isShowing();
    }

    public void showTopRightNeed(boolean nd) {
        if (mPositionPanel != null) {
            mPositionPanel.showTopRightNeed(nd);
        }
    }

    public void showLayoutTopOnly() {
        if (mPositionPanel != null) {
            mPositionPanel.showLayoutTopOnly();
        }
    }

    public void showCenterIconOnly(boolean center, Drawable drawable) {
        if (mPositionPanel != null) {
            mPositionPanel.showCenterIconOnly(center, drawable);
        }
    }

    public void updatePlayStateIcon(boolean playing) {
        if (mPositionPanel != null) {
            mPositionPanel.updatePlayStateIcon(playing);
        }
    }

    public void show(boolean animation) {
        if (mPositionPanel != null) {
            mPositionPanel.show(animation);
        }
    }

    public void hide(boolean animation) {
        if (mPositionPanel != null) {
            mPositionPanel.hide(animation);
        }
    }

    public void setTitle(String title) {
        if (mPositionPanel != null) {
            mPositionPanel.setTitle(title);
        }
    }

    public void setPlayer(IPlayerController player) {
        if (mPositionPanel != null) {
            mPositionPanel.setPlayer(player);
        }
    }

    public void setPlayerState(int playerState) {
        if (mPositionPanel != null) {
            mPositionPanel.setPlayerState(playerState);
        }
    }

    /**
     * Note the order: duration first, then position, the reverse of AdCountDown.setPosition.
     */
    public void setPlayerPosition(int duration, int position) {
        if (mPositionPanel != null) {
            mPositionPanel.setPlayerPosition(duration, position);
        }

        if (mSeekBar != null) {
            // The max is updated before progress is set because the bar clamps progress to its
            // max. With an old max of 100, duration 5000 and position 3000, setting progress first
            // would store 100. Both setters are skipped when nothing changed.
            if (mSeekBar.getMax() != duration) {
                mSeekBar.setMax(duration);
            }
            if (mSeekBar.getProgress() != position) {
                mSeekBar.setProgress(position);
                // Secondary progress tracks the playhead, so no buffered span ahead of it is
                // drawn.
                mSeekBar.setSecondaryProgress(position);
            }
        }
    }

}
