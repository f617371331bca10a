/*
 * Wraps one VideoVIPLoadingView behind the IVideoDetailBufferView interface. The constructor
 * creates the loading view, sized to fill its parent, and getView returns that same instance. The
 * setters and the show, hide and update methods pass their arguments straight to the matching
 * loading-view methods. attachView ignores its container, so placing the view is left to whoever
 * calls getView.
 */
package com.ju.vod.component.buffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;

public class VideoDetailBufferView implements IVideoDetailBufferView {
    /**
     * The single wrapped view, created once per instance. Callers that add it to a container and
     * the forwarding methods below act on this same object.
     */
    private final VideoVIPLoadingView mBuffer;

    public VideoDetailBufferView(Context context) {
        mBuffer = new VideoVIPLoadingView(context);
        // MATCH_PARENT in both directions lets the loading overlay cover the whole host frame it
        // is added to.
        mBuffer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return mBuffer;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Does nothing with container; the view is neither added nor moved here.
     */
    @Override
    public void attachView(View container) {
    }

    @Override
    public void update(String bufferSpeed) {
        if (mBuffer != null) {
            mBuffer.setProgress(bufferSpeed);
        }
    }


    @Override
    public void setMode(UnifiedLoadingView.SizeMode mode) {
        if (mBuffer != null) {
            mBuffer.setProgressBarMode(mode);
        }
    }

    @Override
    public void setVipData(VipStaticDataResp.Data data) {
        if (mBuffer != null) {
            mBuffer.setVipData(data);
        }
    }

    @Override
    public void setMediaDrawable(Drawable drawable) {
        if (mBuffer != null) {
            mBuffer.setMediaDrawable(drawable);
        }
    }

    @Override
    public void setLogoDrawable(Drawable drawable) {
        if (mBuffer != null) {
            mBuffer.setLogoDrawable(drawable);
        }
    }

    @Override
    public void setVipDrawable(Drawable drawable) {
        if (mBuffer != null) {
            mBuffer.setVipDrawable(drawable);
        }
    }

    @Override
    public void shoMediaPic(String mediaUrl) {
        if (mBuffer != null) {
            mBuffer.loadMediaPic(mediaUrl);
        }
    }

    @Override
    public void showVipPic() {
        if (mBuffer != null) {
            mBuffer.showVipPic();
        }
    }

    @Override
    public void hideVipPic() {
        if (mBuffer != null) {
            mBuffer.hideVipPic();
        }
    }

    @Override
    public void updateLoadingLayout() {
        if (mBuffer != null) {
            mBuffer.updateLoadingLayout();
        }
    }
}
