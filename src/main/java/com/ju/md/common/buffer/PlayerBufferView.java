/*
 * Wraps a single VideoVIPLoadingView and forwards every IPlayerBufferView call, plus the VIP and
 * media image setters, to it. The constructor resolves the context through
 * MdCommonResourceManager, builds the view, puts it in full-screen mode and gives it match-parent
 * FrameLayout params. The view is exposed as the public field mBuffer, and this class never
 * attaches it to a parent.
 */
package com.ju.md.common.buffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;

public class PlayerBufferView implements IPlayerBufferView{

    public final VideoVIPLoadingView mBuffer;

    public PlayerBufferView(Context ctx) {
        // The resolved context, not the caller's, is the one the child view inflates its layout
        // with and reads its dimensions from.
        ctx = MdCommonResourceManager.getContext(ctx);
        mBuffer = new VideoVIPLoadingView(ctx);
        // Runs the full-screen layout right away. The image flag is still false at this point, but
        // that flag only affects the medium mode.
        mBuffer.setProgressBarMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
        mBuffer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 更新缓冲状态百分比
     * @param dec 缓冲文字描述，百分比
     */
    @Override
    public void updateBuffer(String dec) {
        if (mBuffer != null) {
            mBuffer.setProgress(dec);
        }
    }

    /**
     * 设置缓冲布局模式
     * @param sizeMode UnifiedLoadingView.SizeMode
     */
    @Override
    public void setMode(UnifiedLoadingView.SizeMode sizeMode) {
        if (mBuffer != null) {
            mBuffer.setProgressBarMode(sizeMode);
        }
    }

    public void setVipData(VipStaticDataResp.Data vipData) {
        if (mBuffer != null) {
            mBuffer.setVipData(vipData);
        }
    }
    public void setMediaDrawable(Drawable mediaDrawable) {
        if (mBuffer != null) {
            mBuffer.setMediaDrawable(mediaDrawable);
        }
    }
    public void setLogoDrawable(Drawable logoDrawable) {
        if (mBuffer != null) {
            mBuffer.setLogoDrawable(logoDrawable);
        }
    }
    public void setVipDrawable(Drawable vipDrawable) {
        if (mBuffer != null) {
            mBuffer.setVipDrawable(vipDrawable);
        }
    }

    /**
     * Loads the poster only once. Later calls do nothing until hideVipPic clears the loaded flag.
     */
    public void shoMediaPic(String url) {
        if (mBuffer != null) {
            mBuffer.loadMediaPic(url);
        }
    }

    public void showVipPic() {
        if (mBuffer != null) {
            mBuffer.showVipPic();
        }
    }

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

    @Override
    public void needShowVipOrMediaPic(boolean isshow) {
        if (mBuffer != null) {
            mBuffer.needShowVipOrMediaPic(isshow);
        }
    }
}
