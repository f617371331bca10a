/*
 * Binds one program row of a channel's schedule list, made up of a title, a time range and a small
 * badge. setData reads the program and the row's flags (playing, current, selected, parent
 * focused) from ItemDataProgram and lets handleIcon choose the badge. It then styles the title by
 * focus state, and either hides the time and moves the badge left or formats the time range and
 * moves the badge right. handleIcon relies on mData being set first, because canJump and the JuTv
 * checks read it. Labels for jumpable programs come from LBProductConfigManager, with built-in
 * strings as the fallback.
 */
package com.ju.lb.scene.channel.listmenu;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProductConfigManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ListMenuItemProgram extends RelativeLayout{
    private final String TAG = "ListMenuItemProgram";
    private TextView mTVThumbNail;
    private TextView mTVTitle;
    private TextView mTVTime;
    private ItemDataProgram mData;
    /**
     * Used when a time falls on the same day of year as the clock; mSimpleDateFormat2 adds month
     * and day for other days.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Pixel value of dimen_21, cached once for the badge's left margin in the hidden-time layout.
     */
    private int mDimen21;

    public ListMenuItemProgram(Context context) {super(context);init();}

    public ListMenuItemProgram(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ListMenuItemProgram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public ListMenuItemProgram(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init() {
        // The row itself takes focus and blocks its children, so focus and selection states apply
        // to the whole row.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClickable(true);
        setLongClickable(true);
        // Fixes the row to dimen_420 by dimen_130 pixels, centred in its parent.
        RelativeLayout.LayoutParams lp = new LayoutParams(VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_420), VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_130));
        lp.addRule(CENTER_IN_PARENT);
        setLayoutParams(lp);
        mDimen21 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_21);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Selection mirrors focus, except when Configurations.isHIS551() is true; then the row is
        // never marked selected here.
        setSelected(!Configurations.isHIS551() && gainFocus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up after inflation, and setData and handleIcon assume they are
        // non-null.
        mTVThumbNail = (TextView) this.findViewById(R.id.lb_lib_listmenu_program_thumbnial);
        mTVTitle = (TextView) this.findViewById(R.id.lb_lib_listmenu_program_title);
        mTVTime = (TextView) this.findViewById(R.id.lb_lib_listmenu_program_time);
    }

    public void setData(ItemDataProgram data) {
        LogUtil.d(TAG, "setData");
        Program program = data.getData();
        // A row without a program is left untouched, including mData, so it keeps whatever it
        // showed before.
        if (program == null) {
            return;
        }

        // Must be assigned before handleIcon, which reads mData through canJump and isJuTv.
        mData = data;
        boolean isPlaying = data.isPlaying();
        boolean isCurPlay = data.isCurPlay();
        boolean isChecked = data.isSelected();
        boolean isParentHasFocus = data.isParentHasFocus();

        LogUtil.d(TAG, "setData-isPlaying:" + isPlaying + ",isCurPlay:" + isCurPlay + ",isChecked:" + isChecked + ",isParentHasFocus:" + isParentHasFocus);
        handleIcon(data);

        // VOD programs take their name from vodVideoProgram and show an empty title when it is
        // null.
        if (program.isVodVideo) {
            mTVTitle.setText(program.vodVideoProgram == null?"":program.vodVideoProgram.name);
        } else {
            mTVTitle.setText(program.programname);
        }

        // The title uses dimen_42 only when the parent list has focus and this row is checked;
        // every other case uses dimen_36.
        if (!isParentHasFocus) {
            mTVTitle.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_36));
            mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff));
            if (isCurPlay && isPlaying) {
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF));
            }
        } else {
            if (isChecked) {
                mTVTitle.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_42));
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF));
            } else {
                mTVTitle.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_36));
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff));
                if (isCurPlay && isPlaying) {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF));
                }
            }
        }

        // 点播调整
        if (program.isVodVideo || !LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().isShowScheduleTime()) {
            // Reached for VOD programs, or when the global config hides schedule times. The time
            // is blanked and the badge moves to the left edge with a dimen_21 margin, and the
            // method returns before any time styling.
            mTVTime.setText("");
            // Rules are both added and removed on each bind because rows are reused. Without the
            // removal, the opposite alignment from a previous bind would remain.
            LayoutParams thumbnailLP = (LayoutParams) mTVThumbNail.getLayoutParams();
            if (thumbnailLP != null) {
                thumbnailLP.addRule(ALIGN_PARENT_LEFT);
                thumbnailLP.removeRule(ALIGN_PARENT_RIGHT);
                thumbnailLP.leftMargin = mDimen21;
                mTVThumbNail.setLayoutParams(thumbnailLP);
            }
            return;
        }
        // Normal layout pins the badge to the right with no left margin, undoing the hidden-time
        // layout a reused row may carry.
        LayoutParams thumbnailLP = (LayoutParams) mTVThumbNail.getLayoutParams();
        if (thumbnailLP != null) {
            thumbnailLP.addRule(ALIGN_PARENT_RIGHT);
            thumbnailLP.removeRule(ALIGN_PARENT_LEFT);
            thumbnailLP.leftMargin = 0;
            mTVThumbNail.setLayoutParams(thumbnailLP);
        }

        Calendar nowTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        // The current time comes from LBTools, the same clock source canJump uses.
        nowTime.setTimeInMillis(LBTools.getMyCurrentTimeMillis());
        startTime.setTimeInMillis(program.starttime);
        endTime.setTimeInMillis(program.endtime);

        // Each end is compared with now by day of year only. Example: a program from 23:00 to
        // 01:00, viewed before midnight, shows its start as 23:00 and its end with the month and
        // day prefixed, since the end falls on the next day.
        String starttime = startTime.get(Calendar.DAY_OF_YEAR) == nowTime.get(Calendar.DAY_OF_YEAR) ? mSimpleDateFormat.format(new Date(program.starttime)) : mSimpleDateFormat2.format(new Date(program.starttime));
        String endtime = endTime.get(Calendar.DAY_OF_YEAR) == nowTime.get(Calendar.DAY_OF_YEAR) ? mSimpleDateFormat.format(new Date(program.endtime)) : mSimpleDateFormat2.format(new Date(program.endtime));

        mTVTime.setText(starttime + " - " + endtime);
        // Time styling follows the title's rule: dimen_30 only when the parent has focus and this
        // row is checked, otherwise dimen_24.
        if (!isParentHasFocus) {
            mTVTime.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_24));
            mTVTime.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
        } else {
            if (isChecked) {
                mTVTime.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_30));
                mTVTime.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_CCFFFFFF));
            } else {
                mTVTime.setTextSize(COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_24));
                mTVTime.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
            }
        }
    }

    /**
     * Chooses badge visibility, text and background from the row flags. Without parent focus, or
     * on an unchecked row of a focused list, only the current program shows a badge, labelled as
     * playing. On the checked row of a focused list, the label of the current program depends on
     * canJump and isJuTv. Other programs there show a badge only when canJump is true: a play-back
     * label for JuTv, otherwise the product-specific tip.
     */
    private void handleIcon(ItemDataProgram data) {
        boolean isPlaying = data.isPlaying();
        boolean isCurPlay = data.isCurPlay();
        boolean isChecked = data.isSelected();
        boolean isParentHasFocus = data.isParentHasFocus();
        LogUtil.d(TAG, "setData-isPlaying:" + isPlaying + ",isCurPlay:" + isCurPlay + ",isChecked:" + isChecked + ",isParentHasFocus:" + isParentHasFocus);
        if (!isParentHasFocus) {
            if (isCurPlay) {
                mTVThumbNail.setVisibility(View.VISIBLE);
                mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_isplaying));
                if (isPlaying) {
                    mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                } else {
                    mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                }
            } else {
                mTVThumbNail.setVisibility(View.GONE);
            }
            // The unfocused list is fully handled here; the checked/unchecked split below applies
            // only when the parent has focus.
            return;
        }

        if (isChecked) {
            if (isCurPlay) {
                mTVThumbNail.setVisibility(View.VISIBLE);
                mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                // For the current program, a JuTv item always reads as living. Other items show
                // play-from-start when a jump is possible, and playing otherwise.
                if (canJump()) {
                    if (mData.isJuTv()) {
                        mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_living));
                    } else {
                        mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_play_from_start));
                    }
                } else {
                    if (mData.isJuTv()) {
                        mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_living));
                    } else {
                        mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_isplaying));
                    }
                }
            } else {
                // Programs other than the current one get a badge only if canJump allows a jump.
                if (canJump()) {
                    mTVThumbNail.setVisibility(View.VISIBLE);
                    mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                    if (mData.isJuTv()) {
                        mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_play_back));
                    } else {
                        // Non-JuTv items use the tip configured for their product id.
                        mTVThumbNail.setText(getJumpTipByProductId(data.getProductId()));
                    }
                } else {
                    mTVThumbNail.setVisibility(View.GONE);
                }
            }
        } else {
            if (isCurPlay) {
                mTVThumbNail.setVisibility(View.VISIBLE);
                mTVThumbNail.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_isplaying));
                if (isPlaying) {
                    mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                } else {
                    mTVThumbNail.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_list_item_program_icon_bg_frame));
                }
            } else {
                mTVThumbNail.setVisibility(View.GONE);
            }
        }
    }

    //isJuTv() -> 支持回看且节目已开始则可以跳转，否则有跳转地址则可以跳转
    private boolean canJump() {
        // Without an item or a program there is nothing to jump to. Example: start 10:00, now
        // 10:30 and play-back supported gives true; a start of 11:00 gives false until the clock
        // passes it.
        if (mData == null || mData.getData() == null) {
            return false;
        }
        boolean canJump = false;
        if (mData.isJuTv()) {
            long curTime = LBTools.getMyCurrentTimeMillis();
            long startTime = mData.getData().starttime;
            // The comparison is strict, so a program starting exactly now is not yet jumpable.
            canJump = mData.isSupportPlayBack() && startTime < curTime;
        } else {
            canJump = !TextUtils.isEmpty(mData.getData().getJumpUrl());
        }
        return canJump;
    }

    private String getJumpTipByProductId(int productId) {
        // A configured tip wins; the built-in strings are used only when none is configured for
        // the product id.
        String tip = LBProductConfigManager.getsInstance().getProgramJumpTipByProductId(productId);
        if (TextUtils.isEmpty(tip)) {
            // Product ids 1 and 2 fall back to the prompt_entire string, and any other id falls
            // back to prompt_detail.
            if (productId == 1 || productId == 2) {
                tip = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_prompt_entire);
            } else {
                tip = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_list_item_program_prompt_detail);
            }
        }
        return tip;
    }
}
