/*
 * Shows one picture at a time in a two-child ViewSwitcher whose children are inflated from the
 * item layout. switchDown and switchUp load the new picture into the hidden child and then animate
 * it in. setCurrentData redraws the visible child in place, except on first use, when it loads and
 * reveals the hidden child. mDataCur records the last data applied so that setCurrentData can skip
 * a repeated picture.
 */
package com.ju.lb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.ju.lb.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

/**
 * 图片上下滚动切换的动画View。
 */
public class LBSwicheAnimView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private final String TAG = "LBSwicheAnimView";

    /**
     * This is set when the hidden child is loaded, before any switch runs. setCurrentData compares
     * against it to ignore repeats.
     */
    private Data mDataCur;

    public LBSwicheAnimView(Context context) {
        super(context);
        init(context);
    }

    public LBSwicheAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Registering the factory makes ViewSwitcher call makeView to build its two children, and
        // every other method here relies on those children.
        setFactory(this);
    }

    @Override
    public View makeView() {
        LogUtil.d(TAG, "makeView");
        return VideoViewResManager.inflate(getContext(), R.layout.lib_lb_switch_anim_view_item, null);
    }

    @Override
    public void reset() {
    }

    public void display(boolean display) {
        LogUtil.d(TAG, "display:", display);

        setVisibility(display ? View.VISIBLE : View.GONE);

        // Opacity goes back to full on every call, whatever alpha was set earlier.
        if (getAlpha() != 1f) {
            setAlpha(1f);
        }
    }

    public void switchDown(Data data) {
        LogUtil.d(TAG, "switchDown-data:", data);
        setNextData(data);
        // With two children, showNext and showPrevious both reveal the child that getNextView
        // returned. Only the chosen animation resources differ between switchDown and switchUp.
        setInAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_slide_in_down);
        setOutAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_slide_out_up);
        showNext();
    }

    public void switchUp(Data data) {
        LogUtil.d(TAG, "switchUp-data:", data);
        setNextData(data);
        setInAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_slide_in_up);
        setOutAnimation(VideoViewResManager.getContext(getContext()), R.anim.lib_lb_slide_out_down);
        showPrevious();
    }

    public void setCurrentData(Data data) {
        // A null argument, or a picUrl equal to the current one (null matches null), returns at
        // once without touching any view.
        if (data == null || data.equals(mDataCur)) {
            LogUtil.d(TAG, "setCurrentData-data equals.");
            return;
        }
        // On the first data ever, the picture is loaded into the hidden child and shown with
        // showNext instead of being drawn in place.
        if (mDataCur == null) {
            LogUtil.d(TAG, "setCurrentData-mDataCur null.");
            setNextData(data);
            showNext();
            return;
        }

        View view = getCurrentView();
        if (view == null) {
            LogUtil.d(TAG, "setCurrentData-current view is null.");
            return;
        }

        ImageView tv = (ImageView) view.findViewById(R.id.lib_lb_switch_anim_view_item_iv);
        if (tv == null) {
            LogUtil.d(TAG, "setCurrentData-imageView is null.");
            return;
        }

        LogUtil.d(TAG, "setCurrentData-data:", data);
        // Unlike setNextData, a non-empty URL first clears the visible picture to transparent
        // before the load request. An empty or null URL shows the default drawable.
        if (TextUtils.isEmpty(data.picUrl)) {
            tv.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_aivideo_switch_default_pic));
        } else {
            tv.setImageResource(android.R.color.transparent);
            GlideUtils.loadImageViewNoPlace(VideoViewResManager.getContext(null), data.picUrl, R.drawable.lib_lb_aivideo_switch_default_pic, tv);
        }

        mDataCur = data;
    }

    private void setNextData(Data data) {
        if (data == null) {
            LogUtil.d(TAG, "setNextData-data is null.");
            return;
        }
        
        View view = getNextView();
        if (view == null) {
            LogUtil.d(TAG, "setNextData-view is null.");
            return;
        }

        ImageView tv = (ImageView) view.findViewById(R.id.lib_lb_switch_anim_view_item_iv);
        if (tv == null) {
            LogUtil.d(TAG, "setNextData-imageView is null.");
            return;
        }

        LogUtil.d(TAG, "setNextData-data:", data);

        if (TextUtils.isEmpty(data.picUrl)) {
            tv.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_aivideo_switch_default_pic));
        } else {
            GlideUtils.loadImageViewForPoster(VideoViewResManager.getContext(null), data.picUrl, R.drawable.lib_lb_aivideo_switch_default_pic, tv);
        }
        
        mDataCur = data;
    }

    public static class Data {
        public String picUrl;

        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof Data)) {
                return false;
            }
            Data data = (Data) o;
            // Equality and hashCode depend only on picUrl and are null-safe, so two Data with a
            // null picUrl count as equal.
            if (!TextUtils.equals(data.picUrl, picUrl)) { // 图片一致
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return picUrl == null ? 0 : picUrl.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuffer().append("LBSwicheAnimView-").append("Data{").append("picUrl=").append(picUrl).append("}").toString();
        }
    }
}
