/*
 * Paints a normal channel row in the list menu from an ItemDataChannel: channel number, name,
 * current programme text, a live-state tag, a VIP badge, a playing animation and an optional
 * background image. onFinishInflate collects the child views. Each setData call with a non-null
 * channel then rewrites their content or visibility from the channel and four flags: playing,
 * selected, left-to-right and parent focus. The last background URL is kept in mUrlBg so the next
 * bind can tell whether the image changed. Focus handling and size come from ListMenuItemChannel.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.common.system.AnimationAbility;
import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LiveStateRecord;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

/**
 * When the parent lacks focus, highlight styling needs both isChecked and isLeftToRight; when the
 * parent has focus, isChecked alone decides.
 */
public class ListMenuItemChannelNormal extends ListMenuItemChannel {

    private final String TAG = ListMenuItemChannelNormal.class.getSimpleName();

    private LinearLayout mLLContainer;
    private ImageView mIVBg;
    private ImageView mIVIconOrdered; // vip
    private TextView mTVIconLiveState; // 直播标签
    private ImageView mIVIconPlaying;
    private TextView mTVNum;
    private TextView mTVTitle;
    private TextView mTVPlayingDes;

    /**
     * URL of the background last requested for this view; handleBg compares the next URL against
     * it to decide whether to blank the image first.
     */
    private String mUrlBg;

    public ListMenuItemChannelNormal(Context context) {
        super(context);

    }

    public ListMenuItemChannelNormal(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListMenuItemChannelNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ListMenuItemChannelNormal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setDataChannel uses all eight fields directly, so the inflated layout must contain every
        // id before the first bind.
        mLLContainer = (LinearLayout) findViewById(R.id.lb_lib_listmenu_channel_title_ll);
        mIVBg = (ImageView) findViewById(R.id.lb_lib_listmenu_channel_bg);
        mIVIconOrdered = (ImageView) findViewById(R.id.lb_lib_listmenu_channel_ordered_icon);
        mTVIconLiveState = (TextView) findViewById(R.id.lb_lib_listmenu_channel_live_state_icon);
        mIVIconPlaying = (ImageView) findViewById(R.id.lb_lib_listmenu_channel_playing_icon);
        mTVNum = (TextView) findViewById(R.id.lb_lib_listmenu_channel_num);
        mTVTitle = (TextView) findViewById(R.id.lb_lib_listmenu_channel_title);
        mTVPlayingDes = (TextView) findViewById(R.id.lb_lib_listmenu_channel_playing_program);
    }

    @Override
    public void setData(ItemDataChannel data) {
        LogUtil.d(TAG, "setData");
        setDataChannel(data);
    }

    /**
     * Example: parent unfocused, checked, left-to-right and not playing gives the color_33F1F1F1
     * background, a dimen_42 title, a dimen_36 number and dimen_30 programme text. The same row
     * with isLeftToRight false falls back to the focus selector, with sizes dimen_36, dimen_36 and
     * dimen_24.
     */
    private void setDataChannel(ItemDataChannel data) {
        Channel channel = data.getData();
        // A null channel returns before any view is touched, leaving the previous bind on screen.
        if (channel == null) {
            return;
        }

        boolean isPlaying = data.isPlaying();
        boolean isChecked = data.isSelected();
        boolean isLeftToRight = data.isLeftToRight();
        boolean isParentHasFocus = data.isParentHasFocus();
        LogUtil.d(TAG, "setData-isPlaying:" + isPlaying
                + ",isChecked:" + isChecked
                + ",isLeftToRight:" + isLeftToRight
                + ",isParentHasFocus:" + isParentHasFocus);

        // 底色
        if (isParentHasFocus) {
            // With parent focus, every row uses the selector; the flat colour is only for the
            // checked left-to-right row while focus is elsewhere.
            setBackground(ViewUtils.createFocusColorSelector());
        } else {
            if (isChecked && isLeftToRight) {
                setBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_33F1F1F1));
            } else {
                setBackground(ViewUtils.createFocusColorSelector());
            }
        }

        // 频道号
        mTVNum.setText(channel.getChannelNumStr());
        // 频道名
        mTVTitle.setText(channel.channelName);
        // The number is dimen_36 in every branch. Only the title grows to dimen_42, and only for
        // the highlighted row.
        if (isParentHasFocus) {
            if (isChecked) {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_42));
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                mTVNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
            } else {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                mTVNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                if (isPlaying) {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                    mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                } else {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                    mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                }
            }
        } else {
            if (isChecked && isLeftToRight) {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_42));
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                mTVNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
            } else {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                mTVNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                if (isPlaying) {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                    mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                } else {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                    mTVNum.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                }
            }
        }

        // 节目单文案
        String programName = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent);
        // Programme text falls back to the nocontent string. A schedule channel uses the current
        // programme's name, taken from vodVideoProgram for VOD entries and from programname
        // otherwise. Other channels use noSchedulesTips when it is non-empty.
        if (channel.isShowSchedules()) {
            // 是否获取到了节目单
            if (data.getCurPlayProgram() != null) {
                // An empty name from either source keeps the fallback rather than showing a blank
                // line.
                String temp = "";
                if (data.getCurPlayProgram().isVodVideo) {
                    if (data.getCurPlayProgram().vodVideoProgram != null) {
                        temp = data.getCurPlayProgram().vodVideoProgram.name;
                    }
                } else {
                    temp = data.getCurPlayProgram().programname;
                }
                if (!TextUtils.isEmpty(temp)) {
                    programName = temp;
                }
            }
        } else {
            if (!TextUtils.isEmpty(channel.noSchedulesTips)) {
                programName = channel.noSchedulesTips;
            }
        }

        // 节目单
        mTVPlayingDes.setText(programName);
        // Programme text sizes follow the same rule as the title: dimen_30 for the highlighted row
        // and dimen_24 otherwise.
        if (isParentHasFocus) {
            if (isChecked) {
                mTVPlayingDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30));
                mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_CCFFFFFF)); // 80
            } else {
                mTVPlayingDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24));
                if (isPlaying) {
                    mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_CCFFFFFF)); // 80
                } else {
                    mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff)); // 80
                }
            }
        } else {
            if (isChecked && isLeftToRight) {
                mTVPlayingDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30));
                mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff)); // 80
            } else {
                mTVPlayingDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24));
                if (isPlaying) {
                    mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_CCFFFFFF)); // 80
                } else {
                    mTVPlayingDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff)); // 80
                }
            }
        }

        // 直播频道正在播放时，按直播状态显示提示
        if (channel.type == 2 && isPlaying) {
            // The tag shows only for a playing channel of type 2, and its text is picked from the
            // state recorded for channelId.
            int stateFromCloud = LiveStateRecord.getLiveState(channel.channelId);
            // This default covers states not listed below, so a recorded 7 still shows the living
            // string. States 5 and 1 map to living, 0 to no_start, and 2, 3 or 4 to end.
            int liveStateResId = R.string.lib_lb_list_item_program_living;
            if (stateFromCloud == 5) {
                liveStateResId = R.string.lib_lb_list_item_program_living;
            } else if (stateFromCloud == 0) {
                liveStateResId = R.string.lib_lb_list_item_program_no_start;
            } else if (stateFromCloud == 1) {
                liveStateResId = R.string.lib_lb_list_item_program_living;
            } else if (stateFromCloud == 4 || stateFromCloud == 3 || stateFromCloud == 2) {
                liveStateResId = R.string.lib_lb_list_item_program_end;
            }
            // The text is set only in this branch; the GONE branch leaves the previous text in
            // place, hidden.
            mTVIconLiveState.setText(VideoViewResManager.getResources(getContext()).getString(liveStateResId));
            mTVIconLiveState.setVisibility(VISIBLE);
        } else {
            mTVIconLiveState.setVisibility(GONE);
        }

        // 播放提示
        handlePlayingIcon(isPlaying);

        // vip提示
        handleVipIcon(channel, isChecked, isLeftToRight, isParentHasFocus);

        // 频道背景
        handleBg(channel.getBgUrl());

    }

    /**
     * vip提示处理
     * @param channel
     */
    private void handleVipIcon(Channel channel, boolean isChecked, boolean isLeftToRight, boolean isParentHasFocus) {
        // A free value of 0 shows the VIP badge; any other value hides it.
        if (channel.free == 0) { // VIP
            mIVIconOrdered.setVisibility(VISIBLE);

            // The focus drawable needs isChecked plus either isLeftToRight or parent focus, the
            // same condition under which the row text is highlighted.
            if (isChecked && (isLeftToRight || isParentHasFocus)) { // 选中态
                mIVIconOrdered.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_carousel_vip_focus));
            } else { // 正常态
                mIVIconOrdered.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_carousel_vip_normal));
            }
        } else { // 免费
            mIVIconOrdered.setVisibility(GONE);
        }
    }

    /**
     * 播放提示处理
     * @param isPlaying
     */
    private void handlePlayingIcon(boolean isPlaying) {
        if (isPlaying) { // 播放状态
            mIVIconPlaying.setVisibility(VISIBLE);

            // A new selector is created on every playing bind, so startPlayingAnimate acts on this
            // drawable rather than one left by an earlier channel.
            mIVIconPlaying.setImageDrawable(ViewUtils.createPlayAnimSelector());
            startPlayingAnimate(mIVIconPlaying);
        } else {
            mIVIconPlaying.setVisibility(GONE);

            // Stopping halts the drawable left from the last playing bind while the icon is
            // hidden.
            stopPlayingAnimate(mIVIconPlaying);
        }
    }

    /**
     * 处理频道背景
     * @param bgUrl
     */
    private void handleBg(String bgUrl) {
        // 此次没有背景或背景地址变化时，先恢复为透明色
        if (TextUtils.isEmpty(bgUrl) || !bgUrl.equals(mUrlBg)) {
            // Blanking the image for an empty or changed URL keeps the previous image from staying
            // visible. An unchanged URL skips this reset, so the shown image stays while loadImage
            // runs again.
            mIVBg.setImageResource(android.R.color.transparent);
        }
        mUrlBg = bgUrl;
        // An empty URL hides the image and shows the text container. A URL shows the image and
        // makes the container INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (TextUtils.isEmpty(mUrlBg)) {
            ImageTools.clearImage(mIVBg);
            mIVBg.setVisibility(GONE);
            mLLContainer.setVisibility(VISIBLE);
        } else {
            mIVBg.setVisibility(VISIBLE);
            ImageTools.loadImage(mIVBg, mUrlBg);
            mLLContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * 启动播放动画
     * @param mIVIconPlaying
     */
    private void startPlayingAnimate(ImageView mIVIconPlaying) {
        // Unlike the category item there is no isDoubleScreenNova check here; only
        // AnimationAbility.supportPlayLoadingAnimator decides between start and stop.
        if (mIVIconPlaying == null) {
            return;
        }
        Drawable drawable = mIVIconPlaying.getDrawable();
        if (drawable == null || !(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // 不支持Loading动画时，停止播放动画
        if (!AnimationAbility.supportPlayLoadingAnimator()) {
            animationDrawable.stop();
        } else {
            animationDrawable.start();
        }
    }

    /**
     * 停止播放动画
     * @param mIVIconPlaying
     */
    private void stopPlayingAnimate(ImageView mIVIconPlaying) {
        if (mIVIconPlaying == null) {
            return;
        }
        Drawable drawable = mIVIconPlaying.getDrawable();
        if (drawable == null || !(drawable instanceof AnimationDrawable)) {
            return;
        }
        ((AnimationDrawable) drawable).stop();
    }
}
