/*
 * Shows a title and a description for the scene SCENE_JUTV_EXCEEDING_THE_LIMIT and sizes both
 * texts for full or half screen. show records the scene, applies the sizes for the given mode
 * through switchScreenMode, then makes the view visible and fills in the texts for that scene.
 * onFullScreenChanged reapplies the sizes later using the stored scene. No other scene is handled,
 * and there are no buttons or callbacks.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ChannelPromptView extends RelativeLayout{
    private final String TAG = "ChannelPromptView";

    public static final int SCENE_JUTV_EXCEEDING_THE_LIMIT = 0;  //正在播放的设备超过上限
    private ViewGroup mVGLayout; //父布局
    private TextView mTvTitle; //提示标题
    private TextView mTvDes; //提示信息
    /**
     * Defaults to 0, which equals SCENE_JUTV_EXCEEDING_THE_LIMIT, so resizing works even before
     * show is called.
     */
    private int mScene;
    private boolean isFullScreenMode = false; //是否是全屏模式


    public ChannelPromptView(Context context) {
        super(context);
    }

    public ChannelPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelPromptView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the children used by show and switchScreenMode, so neither may run before
        // inflation finishes.
        mVGLayout = (ViewGroup) findViewById(R.id.lib_lb_channel_prompt_layout);
        mTvTitle = (TextView) findViewById(R.id.lib_lb_channel_prompt_title);
        mTvDes = (TextView) findViewById(R.id.lib_lb_channel_prompt_des);
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        switchScreenMode(isFullScreen);
    }

    /**
     * Only SCENE_JUTV_EXCEEDING_THE_LIMIT has sizes; for other scenes the texts are left
     * untouched. Full screen sets both texts to dimen_36 with a dimen_30 gap above the
     * description; half screen uses dimen_30 and dimen_20.
     */
    private void switchScreenMode(boolean isFullScreenMode){
        this.isFullScreenMode = isFullScreenMode;
        //调整不同场景屏幕下不同效果：全屏和半屏的字体大小，间距。
        if (mScene == SCENE_JUTV_EXCEEDING_THE_LIMIT) {
            if (isFullScreenMode) {
                //全屏
                final int textSize = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36);
                final int topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);

                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                // The cast requires mTvDes to sit inside a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvDes.getLayoutParams();
                params.topMargin = topMargin;
                mTvDes.setLayoutParams(params);
            }
            else {
                final int textSize = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
                final int topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_20);

                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvDes.getLayoutParams();
                params.topMargin = topMargin;
                mTvDes.setLayoutParams(params);
            }
        }
    }

    public void show(int scene,boolean isFullScreenMode) {
        LogUtil.d(TAG,"show-scene:",scene,", isFull:",isFullScreenMode);
        mScene = scene;

        //调整不同场景屏幕下不同效果：全屏和半屏的字体大小，间距。
        switchScreenMode(isFullScreenMode);

        // Sizes are set before the view becomes visible, so it never shows with the previous
        // mode's sizes. For a scene other than the one below, the view becomes visible but its
        // layout and texts stay as they were.
        setVisibility(VISIBLE);

        //正在播放的设备超过上限
        if (scene == SCENE_JUTV_EXCEEDING_THE_LIMIT) {
            // Makes the layout and both texts visible for this scene, since nothing else in this
            // class shows them.
            mVGLayout.setVisibility(VISIBLE);

            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_jutv_exceeding_the_limit));

            mTvDes.setVisibility(VISIBLE);
            mTvDes.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_jutv_exceeding_the_limit_2));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return (getVisibility() == VISIBLE);
    }
}
