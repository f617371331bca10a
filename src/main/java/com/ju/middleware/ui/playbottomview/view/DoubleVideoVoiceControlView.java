/*
 * Shows two volume bars, one for the main video and one for a second stream, and keeps them in
 * step with a BottomGetDataListener cache and an IPlayerMenuListener. Both bars start from the
 * cached values. They change by touch drag or by D-pad left and right in steps of
 * PROGRESS_INTERVAL. After every key step, and at the end of every drag, the new value is written
 * back to the cache and reported as a 0 to 1 fraction with a type constant. setVendorId decides
 * whether the main bar is shown and where focus goes from the small bar. Focus and drag swap the
 * thumb between a cached service icon and an empty dot.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;

/***
 *    Description: 健身视频双开声音控制条
 */

public class DoubleVideoVoiceControlView extends RelativeLayout implements View.OnKeyListener,View.OnFocusChangeListener
,SeekBar.OnSeekBarChangeListener{
    private static final String TAG = "DoubleVideoVoiceControlView";
    /**
     * 进度条间隔
     */
    private static final int PROGRESS_INTERVAL = 5;
    /**
     * Top of both bars' range, and also the divisor that turns progress into the volume fraction
     * sent to IPlayerMenuListener; for example, 35 becomes 0.35.
     */
    private static final int PROGRESS_MAX = 100;
    /**
     * 健身类型：正常播放
     */
    public static final int TYPE_VOICE_FITNESS = 1;
    /**
     * Type sent with volume changes from the main bar; the small bar sends TYPE_VOICE_FITNESS or
     * TYPE_VOICE_SPORT, depending on isPip.
     */
    public static final int TYPE_VOICE_VIDEO = 2;
    /**
     * 健身类型：开启了画中画
     */
    public static final int TYPE_VOICE_SPORT   = 3;
    /**
     * 四倍图：28dp
     */
    private static final float DENSITY_FOUR = 4.0f;
    /**
     * Source of the thumb icon; if it is null, getSeekBarThumbBg returns null.
     */
    private IDrawableService mDrawableService;
    /**
     * Thumb built once by getSeekBarThumbBg; the same instance is set on both bars when they are
     * focused or dragged.
     */
    private Drawable            mScaledDrawable;
    /**
     * Receives the volume fractions; while it is null, changes only update the bars, the labels
     * and the cache.
     */
    private IPlayerMenuListener mEvent;
    private Context mContext;
    /**
     * 记录开始拖动时设置的值
     * 在没有到onStopTrackingTouch回调之前不允许按键改变进度
     */
    private boolean             mTouchSeeking;
    /**
     * 大声音条
     */
    private SeekBar             mMainSpeedBar;
    /**
     * 小声音条
     */
    private SeekBar             mSmallSpeedBar;
    /**
     * 大声音条值
     */
    private TextView mMainRightText;
    /**
     * 小声音条值
     */
    private TextView  mSmallRightText;
    /**
     * Cache of the two volume values: read once in initView, then written after every key step and
     * every drag end; while it is null, onKey handles no key.
     */
    private BottomGetDataListener mDataListener;
    /**
     * Last info given to setVendorId; its isPip picks the type the small bar reports.
     */
    private PlaySetDataInfo       mPaySetDataInfo;
    private TextView  mSecondText;
    /**
     * Row holding the main bar, shown or hidden by setVendorId according to vendor id.
     */
    private RelativeLayout mRlMainVideo;
    /**
     * Receives the down key, but only while the small bar has focus.
     */
    private BottomKeyListener mKeyListener;

    /**
     * The listener is stored before initView because initView reads the starting values from it.
     */
    public DoubleVideoVoiceControlView(Context context, BottomGetDataListener listener) {
        super(context);
        this.mDataListener = listener;
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view, seeds both bars and their number labels, and wires the
     * key, focus and seek listeners; without a data listener the main bar starts at 0 and the
     * small bar at PROGRESS_MAX.
     */
    private void initView(){
        //获取声音进度条圆点图标服务
        mDrawableService = MiddlewareApiImp.getService(IDrawableService.class);
        View view = MdCommonResourceManager.inflate(getContext(),R.layout.mdex_ui_fitness_video_voice_control_view, this);
        mMainSpeedBar =  view.findViewById(R.id.auto_speed_bar_video);
        mSmallSpeedBar = (SeekBar) view.findViewById(R.id.auto_speed_bar_fitness);
        mMainRightText = view.findViewById(R.id.main_video_right_text);
        mSmallRightText = view.findViewById(R.id.small_video_right_text);
        mSecondText  = view.findViewById(R.id.small_video_text);
        mMainSpeedBar.setProgress(mDataListener!=null?mDataListener.getVoiceProgress() : 0);
        mMainRightText.setText(String.valueOf( mDataListener!=null?mDataListener.getVoiceProgress() : 0));
        mSmallSpeedBar.setProgress(mDataListener != null?mDataListener.getSecondVoiceProgress() : PROGRESS_MAX);
        mSmallRightText.setText(String.valueOf( mDataListener!=null?mDataListener.getSecondVoiceProgress() : PROGRESS_MAX));
        // One instance handles keys and focus for both bars; onKey tells them apart by which one
        // has focus, onFocusChange by view id.
        mMainSpeedBar.setOnKeyListener(this);
        mMainSpeedBar.setOnFocusChangeListener(this);
        mMainSpeedBar.setOnSeekBarChangeListener(this);
        mSmallSpeedBar.setOnKeyListener(this);
        mSmallSpeedBar.setOnFocusChangeListener(this);
        mSmallSpeedBar.setOnSeekBarChangeListener(this);
        mRlMainVideo = (RelativeLayout) findViewById(R.id.rl_main_video);
        // A SeekBar keeps only one change listener, so these two calls replace the one set above
        // with per-bar anonymous listeners that hold the drag logic.
        setMainBarSetListener();
        setSmallBarSetListener();
    }


    public void setKeyListener(BottomKeyListener listener){
        mKeyListener = listener;
    }

    /**
     * Drag handling for the main bar: the focused thumb shows while dragging and the label follows
     * the finger, but the value is cached and reported as TYPE_VOICE_VIDEO only on release.
     */
    private void setMainBarSetListener() {
        if (mMainSpeedBar != null) {
            mMainSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (seekBar == null) {
                        return;
                    }
                    // On release the empty dot thumb is put back and selection is cleared.
                    mMainSpeedBar.setSelected(false);
                    mMainSpeedBar.setThumb(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_md_comic_seek_dot_shape_null));

                   int progress = seekBar.getProgress();

                   if (mDataListener != null) {
                       mDataListener.setVoiceProgress(progress);
                   }

                   if (mEvent != null) {
                       // progress runs from 0 to 100, so a release at 40 is reported as 0.4.
                       mEvent.fitnessVideoVoiceChange(TYPE_VOICE_VIDEO,progress/100f);
                   }

                   if (mMainRightText != null) {
                       mMainRightText.setText(String.valueOf(progress));
                   }
                    // Clearing the flag lets the arrow keys change the bars again.
                    mTouchSeeking = false;

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mMainSpeedBar.setSelected(true);
                    mMainSpeedBar.setThumb(getSeekBarThumbBg());
                    // While this flag is set, seekRightVoiceBar and seekLeftVoiceBar leave the
                    // progress as it is.
                    mTouchSeeking = true;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress calls from the key handlers arrive with fromUser false; those
                    // handlers update the label themselves.
                    if(seekBar == null || !fromUser){
                        return;
                    }

                    if(mMainRightText != null){
                        mMainRightText.setText(String.valueOf(seekBar.getProgress()));
                    }
                }
            });
        }
    }




    /**
     * Same drag flow as the main bar, but the released value is cached as the second volume. It is
     * reported as TYPE_VOICE_SPORT when the current info is picture in picture, and as
     * TYPE_VOICE_FITNESS otherwise, including when no info was set.
     */
    private void setSmallBarSetListener() {
        if (mSmallSpeedBar != null) {
            mSmallSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (seekBar == null) {
                        return;
                    }
                    mSmallSpeedBar.setSelected(false);
                    mSmallSpeedBar.setThumb(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_md_comic_seek_dot_shape_null));

                    int progress = seekBar.getProgress();
                    LogUtil.i(TAG,"onStopTrackingTouch progress=",progress);
                    if (mDataListener != null) {
                        mDataListener.setSecondVoiceProgress(progress);
                    }

                    if (mEvent != null) {
                        if(mPaySetDataInfo != null && mPaySetDataInfo.isPip){
                            mEvent.fitnessVideoVoiceChange(TYPE_VOICE_SPORT,progress/100f);
                        }else{
                            mEvent.fitnessVideoVoiceChange(TYPE_VOICE_FITNESS,progress/100f);
                        }
                    }

                    if (mSmallRightText != null) {
                        mSmallRightText.setText(String.valueOf(progress));
                    }
                    mTouchSeeking = false;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    LogUtil.i(TAG,"onStartTrackingTouch ");
                    mSmallSpeedBar.setSelected(true);
                    mSmallSpeedBar.setThumb(getSeekBarThumbBg());
                    mTouchSeeking = true;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(seekBar == null || !fromUser){
                        return;
                    }

                    if(mSmallRightText != null){
                        mSmallRightText.setText(String.valueOf(seekBar.getProgress()));
                    }
                }
            });
        }
    }

    public void setControlEvent(IPlayerMenuListener listener) {
        this.mEvent = listener;
    }

    /**
     * Replacing the listener does not read the starting values again; the bars keep what initView
     * set.
     */
    public void setDataListener(BottomGetDataListener listener) {
        this.mDataListener = listener;
    }

    /**
     * The info is stored even when it is null or has no vendor id; in that case visibility, focus
     * and label are left as they were.
     */
    public void setVendorId(PlaySetDataInfo info) {
        this.mPaySetDataInfo = info;

        if(info == null || TextUtils.isEmpty(info.vendorId)){
            return;
        }
        LogUtil.i(TAG, "setVideoData  videoInfo.getVendorId()::", info.vendorId);
        // Only these vendor ids show the main bar; for any other id the row is gone and the small
        // bar is the only volume control.
        if (info.vendorId.equals("1007") || info.vendorId.equals("1002") ||
                info.vendorId.equals("1015") || info.vendorId.equals("1016")) {
            //显示主视频音量条
            mRlMainVideo.setVisibility(View.VISIBLE);
            // With the main bar visible, pressing up from the small bar moves focus to the main
            // bar.
            mSmallSpeedBar.setNextFocusUpId(R.id.auto_speed_bar_video);

        } else {
            mRlMainVideo.setVisibility(View.GONE);
            //隐藏主视频音量条时 修改小音量条向上引导的ID
            mSmallSpeedBar.setNextFocusUpId(R.id.auto_speed_bar_fitness);
        }

        // Only the label changes here; the report type is taken from isPip each time the volume
        // changes.
        if(info.isPip){
            mSecondText.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.sport_voice));
        }
    }


    /**
     * Returning false lets touches reach the seek bars instead of being taken by this layout.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.requestFocus();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 增大音量
     *
     * @param speedBar 声音seekbar
     * @param type     声音类型
     */
    private void seekRightVoiceBar(SeekBar speedBar, int type) {
        // Steps up by PROGRESS_INTERVAL only if the result stays within PROGRESS_MAX and no drag
        // is in progress; for example, 97 + 5 = 102 is rejected, so the bar stays at 97.
        int progress = speedBar.getProgress();
        progress = progress + PROGRESS_INTERVAL;
        if (progress <= PROGRESS_MAX && !mTouchSeeking) {
            speedBar.setProgress(progress);
        }
        // The value is read back from the bar even when no step was taken, so the listener still
        // gets the current level, such as 0.97.
        float value = speedBar.getProgress() /(float) PROGRESS_MAX;
        LogUtil.i(TAG, "seek to right value is ", value,", type: " + type);

        if (mEvent != null) {
            mEvent.fitnessVideoVoiceChange(type,value);
        }
    }



    /**
     * 减小音量
     *
     * @param speedBar 声音滑图
     * @param type     声音类型
     */
    private void seekLeftVoiceBar(SeekBar speedBar, int type) {
        int progress = speedBar.getProgress();
        progress = progress - PROGRESS_INTERVAL;

        // A step below 0 is skipped; for example, from 3 the bar stays at 3 and 0.03 is reported.
        if (progress >= 0 && !mTouchSeeking) {
            speedBar.setProgress(progress);
        }

        float value = speedBar.getProgress() /(float) PROGRESS_MAX;
        LogUtil.i(TAG, "seek to left value is ", value, ", type: "+type);

        if (mEvent != null) {
            mEvent.fitnessVideoVoiceChange(type,value);
        }
    }

    /**
     * Handles key-down only; key-up and any other key return false, so default handling goes on.
     * Without a data listener nothing is handled, because the handlers write to it without a null
     * check.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        final boolean keyDown = (event.getAction() == KeyEvent.ACTION_DOWN);
        int kc = event.getKeyCode();

        if (keyDown) {
            if (mDataListener == null) {
                return false;
            }
            if (kc == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Returning true uses up the arrow, so the SeekBar's own key handling does not
                // move the thumb a second time.
                return handleRightKey();
            } else if (kc == KeyEvent.KEYCODE_DPAD_LEFT) {
                return handleLeftKey();
            } else if(kc == KeyEvent.KEYCODE_DPAD_DOWN){
                return handleDownKey();
            }
        }

        return false;
    }

    /**
     * Raises whichever bar has focus, then writes its new value to the cache and the label; it
     * returns true even when neither bar has focus, so the key is still used up.
     */
    private boolean handleRightKey(){
        if(mMainSpeedBar.hasFocus()){
            seekRightVoiceBar(mMainSpeedBar, TYPE_VOICE_VIDEO);
            //更新缓存值
            mDataListener.setVoiceProgress(mMainSpeedBar.getProgress());
            mMainRightText.setText(String.valueOf(mMainSpeedBar.getProgress()));
        }else if(mSmallSpeedBar.hasFocus()){
            if(mPaySetDataInfo != null && mPaySetDataInfo.isPip){
                seekRightVoiceBar(mSmallSpeedBar, TYPE_VOICE_SPORT);
            }else{
                seekRightVoiceBar(mSmallSpeedBar, TYPE_VOICE_FITNESS);
            }

            //更新缓存值
            mDataListener.setSecondVoiceProgress(mSmallSpeedBar.getProgress());
            mSmallRightText.setText(String.valueOf(mSmallSpeedBar.getProgress()));
        }

        return true;
    }

    private boolean handleLeftKey(){
        if(mMainSpeedBar.hasFocus()){
            seekLeftVoiceBar(mMainSpeedBar, TYPE_VOICE_VIDEO);
            //更新缓存值
            mDataListener.setVoiceProgress(mMainSpeedBar.getProgress());
            mMainRightText.setText(String.valueOf(mMainSpeedBar.getProgress()));
        }else if(mSmallSpeedBar.hasFocus()){
            if(mPaySetDataInfo != null && mPaySetDataInfo.isPip){
                seekLeftVoiceBar(mSmallSpeedBar, TYPE_VOICE_SPORT);
            }else{
                seekLeftVoiceBar(mSmallSpeedBar, TYPE_VOICE_FITNESS);
            }

            //更新缓存值
            mDataListener.setSecondVoiceProgress(mSmallSpeedBar.getProgress());
            mSmallRightText.setText(String.valueOf(mSmallSpeedBar.getProgress()));
        }

        return true;
    }

    /**
     * The down key is passed on only from the small bar, and the key listener's answer decides
     * whether the key is used up.
     */
    private boolean handleDownKey(){
        if(mSmallSpeedBar.hasFocus() && mKeyListener != null){
            return mKeyListener.onDownKeyEvent();
        }

        return false;
    }

    /**
     * A focused bar shows the service thumb and an unfocused one the empty dot, so only the active
     * bar shows a thumb.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == R.id.auto_speed_bar_video){
            if (hasFocus) {
                mMainSpeedBar.setThumb(getSeekBarThumbBg());
            } else {
                mMainSpeedBar.setThumb(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_md_comic_seek_dot_shape_null));
            }

        }else if(v.getId() == R.id.auto_speed_bar_fitness){
            if (hasFocus) {
                mSmallSpeedBar.setThumb(getSeekBarThumbBg());
            } else {
                mSmallSpeedBar.setThumb(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_md_comic_seek_dot_shape_null));
            }
        }
    }

    /**
     * Builds the thumb once and caches it; if the service is missing, the result is null and
     * nothing is cached, so the build is tried again on the next call.
     */
    private Drawable getSeekBarThumbBg() {
        if (mScaledDrawable == null) {
            if (mDrawableService != null) {
                Drawable drawable = mDrawableService
                        .getIcon(IDrawableService.IconEnum.BOTTOM_VOICE_SEEKBAR_DOT);
                if(getContext() != null){
                    DisplayMetrics displayMetrics = MdCommonResourceManager.getResources(getContext()).getDisplayMetrics();
                    // The icon is resized only at a density of exactly 4.0, where 28dp is 112
                    // pixels. A StateListDrawable's current state is first drawn into a dimen_60
                    // square and then scaled to that size; other densities and drawable types use
                    // the icon as it is.
                    if(displayMetrics != null && displayMetrics.density == DENSITY_FOUR){
                        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,28,displayMetrics);
                        if(drawable instanceof StateListDrawable){
                            Bitmap bitmap  = stateListDrawableToBitmap((StateListDrawable)drawable,MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_60),MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_60));
                            if(bitmap != null) {
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, w, true);
                                mScaledDrawable = new BitmapDrawable(getResources(), scaledBitmap);
                            }else{
                                mScaledDrawable = drawable;
                            }
                        }else{
                            mScaledDrawable = drawable;
                        }
                    }else{
                        mScaledDrawable = drawable;
                    }
                }else{
                    mScaledDrawable = drawable;
                }
            }
        }

        return mScaledDrawable;
    }

    /**
     * Draws only the drawable for the state list's current state, so the bitmap holds no other
     * states; returns null when there is no current drawable.
     */
    public static Bitmap stateListDrawableToBitmap(StateListDrawable stateListDrawable,int width,int height) {
        Drawable currentDrawable = stateListDrawable.getCurrent();
        if (currentDrawable == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the bounds of the current drawable itself, stretching it over the
        // whole bitmap.
        currentDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        currentDrawable.draw(canvas);

        return bitmap;
    }
}
