/*
 * Renders a text list row with a title, a description line and a VIP marker, and restyles
 * background, text colors, title width and marquee whenever focus or activation changes. Channel
 * data shows the channel name and, as description, the program currently playing, kept current by
 * a self-rescheduling runnable posted on the view; other data shows its two titles. The refresh
 * starts on attach, on becoming visible and on binding a channel, and is cancelled on detach, on
 * hiding and on binding anything else. mData holds the last bound item and is read by every
 * refresh path.
 */
package com.ju.lb.scene.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.CommonHelper;
import com.ju.lb.view.LBListItemView;
import com.ju.lb.view.comm.ControllableMarqueeTV;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

import java.util.List;

public class CommonTitleItemView<D extends LBData,I extends Item<D>> extends LBListItemView<D,I> {

    private final String TAG="CommonTitleItemView2";

    private ControllableMarqueeTV mTvTitle;
    private ControllableMarqueeTV mTvDes;
    private View mViewVip; // vip图标
    private LBData mData;

    private String mStrNoCurPlayProgram;

    /**
     * Pixel widths reserved beside the title, read once in init; refreshTitleMaxWidth2 subtracts
     * one of them from the row width depending on activation and whether the data is free.
     */
    private int mDimen49;
    private int mDimen84;
    private int mDimen108;
    private int mDimen150;

    public CommonTitleItemView(Context context) {
        super(context);
        init();
    }

    public CommonTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the placeholder description and the four reserved widths through VideoViewResManager's
     * Resources, once per view, so the width calculation needs no resource lookups later.
     */
    private void init(){
        if (mStrNoCurPlayProgram == null) {
            mStrNoCurPlayProgram = VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_listmenu_program_nocontent);
        }

        mDimen49=VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_49);
        mDimen84=VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_84);
        mDimen108=VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_108);
        mDimen150=VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_150);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility==VISIBLE){
            refreshCurPlayProgram();
        }else{
            stopRefreshCurPlayProgram();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshCurPlayProgram();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRefreshCurPlayProgram();//组件释放之后，后续的回调就不需要了。
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTitle = (ControllableMarqueeTV) findViewById(R.id.lib_lb_list_title_item_title);
        mTvDes = (ControllableMarqueeTV) findViewById(R.id.lib_lb_list_title_item_des);
        mViewVip =findViewById(R.id.lib_lb_list_title_item_vip);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        refreshBgColor();
        refreshTitleMaxWidth();
        refreshTextColor();

        if (mTvTitle != null) {
            if(Configurations.isHIS551()){
                mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
            }else{
                mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            if (gainFocus)
                mTvTitle.startMarqueeIfNeed();
            else
                mTvTitle.stopMarquee();
        }

        if (mTvDes != null) {
            if(Configurations.isHIS551()){
                mTvDes.setEllipsize(TextUtils.TruncateAt.END);
            }else{
                mTvDes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            if (gainFocus)
                mTvDes.startMarqueeIfNeed();
            else
                mTvDes.stopMarquee();
        }

    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        refreshBgColor();
        refreshTitleMaxWidth();
        refreshTextColor();

        if (mTvTitle != null) {
            if(Configurations.isHIS551()){
                mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
            }else{
                mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            if (hasFocus()){
                mTvTitle.startMarqueeIfNeed();
            }
            else{
                mTvTitle.stopMarquee();
            }
        }

        if (mTvDes != null) {
            if(Configurations.isHIS551()){
                mTvDes.setEllipsize(TextUtils.TruncateAt.END);
            }else{
                mTvDes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            if (hasFocus()){
                mTvDes.startMarqueeIfNeed();
            }
            else{
                mTvDes.stopMarquee();
            }
        }

        // Runs after refreshBgColor has set the mark's drawable, so image data ends with the mark
        // hidden.
        if (mData != null && mData.isImage()) {
            mMark.setVisibility(GONE);
        }
    }

    @Override
    protected void onBindData(D data) {
        // Stored first because refreshCurPlayProgram and refreshTitleMaxWidth read mData instead
        // of the argument.
        mData=data;
        if(data==null){
            mTvTitle.setText("");
            mTvDes.setText("");
            mViewVip.setVisibility(GONE);
            stopRefreshCurPlayProgram();
        }else if(data instanceof Channel){
            // For a channel the description comes from refreshCurPlayProgram, which writes the
            // current program name or the placeholder string into mTvDes; the VIP marker shows
            // only for non-free channels.
            refreshCurPlayProgram();
            String channelTitle = ((Channel) data).channelName;
            channelTitle = channelTitle != null ? channelTitle : "";
            mTvTitle.setText(channelTitle);
            mViewVip.setVisibility(data.isFree() ? GONE : View.VISIBLE);

            changeBindHoverEvent(true);
        }else{
            stopRefreshCurPlayProgram();
            String title1=data.getTitle1();
            mTvTitle.setText(title1==null?"":title1);
            String title2=data.getTitle2();
            mTvDes.setText(title2==null?"":title2);
            mViewVip.setVisibility(GONE);

            changeBindHoverEvent(false);
        }

        // The reserved width depends on whether the new data is free, so it is recomputed on every
        // bind.
        refreshTitleMaxWidth();
    }

    /**
     * Channels bind hover handling to the video view through CommonHelper; other data uses the
     * base class bindHoverEvent.
     */
    private void changeBindHoverEvent(boolean onlyVideoView) {
        if (onlyVideoView) {
            CommonHelper.bindHoverEventToVideoView(getContext(), this);
        } else {
            bindHoverEvent();
        }
    }

    private void refreshBgColor(){
        boolean hasFocus = hasFocus();
        // Focus wins over activation: a focused row gets the focus color selector whatever its
        // activated or selected state; an unfocused row gets the lighter fill only when it is both
        // activated and selected.
        if (hasFocus) {
            setBackground(ViewUtils.createFocusColorSelector());
        } else {
            if (isActivated() && isSelected()) {
                setBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_1AF1F1F1));
            } else {
                setBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_33161515));
            }
        }

        Resources resources = VideoViewResManager.getResources(getContext());
        // The play mark is swapped to its focus variant while focused; rows whose mark is absent
        // or not an ImageView are skipped.
        if (mMark != null && mMark instanceof ImageView && resources != null) {
            Drawable drawable = hasFocus?VideoViewResManager.getLBResource().getIconPlayAnimeFocus():VideoViewResManager.getLBResource().getIconPlayAnime();
            ImageView imgMark = (ImageView) mMark;
            imgMark.setImageDrawable(drawable);
        }

    }

    /**
     * Focused and idle rows use the same title and description colors; only an unfocused row that
     * is both activated and selected switches both lines to the f1f1f1 color.
     */
    private void refreshTextColor(){
        boolean hasFocus = hasFocus();
        if (mTvTitle != null) {
            if (hasFocus) {
                mTvTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff));
            } else if (isActivated() && isSelected()) {
                mTvTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_f1f1f1));
            } else {
                mTvTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff));
            }
        }

        if (mTvDes != null) {
            if (hasFocus) {
                mTvDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
            } else if (isActivated() && isSelected()) {
                mTvDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_f1f1f1));
            } else {
                mTvDes.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff));
            }
        }

    }

    private void refreshTitleMaxWidth() {

        int width = getWidth();
        // Before the first layout getWidth() is 0, so the calculation is posted to run on a later
        // message-loop pass; refreshTitleMaxWidth2 logs and does nothing if the width is still 0
        // then.
        if (width > 0) {
            refreshTitleMaxWidth2(width);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    int width = getWidth();
                    refreshTitleMaxWidth2(width);
                }
            });
        }

    }

    private void refreshTitleMaxWidth2(int itemWidth) {
        if (itemWidth <= 0) {
            LogUtil.e(TAG, "refreshTitleMaxWidth2-itemWidth:" + itemWidth);
            return;
        }
        // Activated rows reserve more space than idle ones, and non-free rows more than free ones.
        // For example, a 400 px wide activated row bound to paid data gets a title max width of
        // 400 minus mDimen150 pixels; null data is treated as free.
        if (isActivated()) {
            if (mData == null || mData.isFree()) {
                mTvTitle.setMaxWidth(itemWidth - mDimen84);
            } else {
                mTvTitle.setMaxWidth(itemWidth - mDimen150);
            }
        } else {
            if (mData == null || mData.isFree()) {
                mTvTitle.setMaxWidth(itemWidth - mDimen49);
            } else {
                mTvTitle.setMaxWidth(itemWidth - mDimen108);
            }
        }
    }

    /**
     * Back-off for re-checking the schedule once the current program's end time has passed: the
     * delay starts at 3 s and doubles per miss, 3, 6, 12, 24, 48, 96 s, then jumps to 360 s and
     * stays there until a program with a future end time resets it to 3 s.
     */
    private final int DurationRetryMin = 3 * 1000;
    private final int DurationRetryMid = 32 * 3 * 1000; // 96s
    private final int DurationRetryMax = 120 * 3 * 1000; // 360s
    private int mDurationRetry = DurationRetryMin;
    /**
     * Runs when the scheduled check fires: asks LBProgramManager for the bound channel's program
     * list and, if any returned program belongs to that channel, rereads the current program and
     * reschedules through refreshCurPlayProgram; a null or unmatched result ends the cycle until
     * the next attach, visibility change or bind.
     */
    private Runnable mRunnableRefresh = new Runnable() {
        @Override
        public void run() {
            if(mData != null && mData instanceof Channel){
                int channelId=((Channel)mData).channelId;
                LBProgramManager.getsInstance().getCurPlayProgramByProgramList(channelId, new LBProgramManager.Listener() {
                    @Override
                    public void onResult(List<Program> programList) {
                        if(programList!=null){
                            for(Program program:programList){
                                if(program.channelid==channelId){
                                    refreshCurPlayProgram();
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }
    };

    private void stopRefreshCurPlayProgram() {
        LogUtil.d(TAG, "stopRefreshCurPlayProgram-this:" + this);
        // Removes any schedule check this view has posted but not yet run.
        removeCallbacks(mRunnableRefresh);
    }

    private void refreshCurPlayProgram() {
        // Cancelling first means at most one check is queued per view, however many times
        // visibility, attach and bind trigger a refresh.
        stopRefreshCurPlayProgram();

        if (mData != null && mData instanceof Channel) {
            Channel channel = (Channel) mData;

            String tmpText = mStrNoCurPlayProgram;
            Program curPlayProgram = LBProgramManager.getsInstance().getCurPlayProgram(channel.channelId);
            LogUtil.d(TAG, "refreshCurPlayProgram-curPlayProgram:" + curPlayProgram + ",this:" + this);
            // Falls back to the placeholder string when there is no current program or its name is
            // empty.
            if (curPlayProgram != null && !TextUtils.isEmpty(curPlayProgram.programname)) {
                tmpText = curPlayProgram.programname;
            }
            mTvDes.setText(tmpText==null?"":tmpText);

            // Channels that do not show schedules get the description once and no timed refresh.
            if (!channel.isShowSchedules()) {
                return;
            }
            long delayTime = 0;
            // If the program ends in the future, the check is timed for its end, so an end 90000
            // ms after now gives a 90 s delay, and the back-off resets; otherwise the current
            // back-off delay is used and then grown. With no current program the delay stays 0.
            if (curPlayProgram != null) {
                long curTime = LBTools.getMyCurrentTimeMillis();
                long tmpCheckTime = curPlayProgram.endtime;
                if (tmpCheckTime > curTime) {
                    delayTime = tmpCheckTime - curTime;
                    mDurationRetry=DurationRetryMin;
                } else {
                    delayTime = mDurationRetry;
                    if (mDurationRetry >= DurationRetryMid) {
                        mDurationRetry = DurationRetryMax;
                    } else {
                        mDurationRetry = mDurationRetry * 2;
                    }
                }
            }
            LogUtil.d(TAG, "refreshCurPlayProgram-delayTime:" + delayTime + ",this:" + this);
            postDelayed(mRunnableRefresh, delayTime);
        }

    }

}
