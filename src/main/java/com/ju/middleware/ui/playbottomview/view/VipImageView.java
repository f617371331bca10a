/*
 * Full-screen bottom-menu tile that shows a VIP image loaded from a URL; on click it asks the
 * vod-only listener to jump to payment, passing this view. The listener is fixed at construction,
 * setPicUrl loads the picture into a custom target, and setKeyListener supplies the handler for
 * the down key. Left, right and up keys are swallowed and shake the container, so focus does not
 * move away in those directions.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.view.round.CornerManager;

public class VipImageView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "VipImageView";
    private Context mContext;
    private ImageView mVipImg;
    private BottomFocusRelativeLayout mRootContainer;
    private IVodOnlyListener mVodOnlyListener;
    private BottomKeyListener mKeyListener;

    public VipImageView(Context context, IVodOnlyListener vodOnlyListener) {
        super(context);
        mContext = context;
        mVodOnlyListener = vodOnlyListener;
        MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_view_full_screen_bottom_vip, this);
        mRootContainer = (BottomFocusRelativeLayout) findViewById(R.id.root_container);
        mVipImg = (ImageView) findViewById(R.id.image_vip);
        // Clicks are taken on the inflated root container, not on this FrameLayout itself.
        mRootContainer.setOnClickListener(this);
        // The image is clipped on all corners with the dimen_10 radius, converted to pixels.
        int cornerValue = MdCommonResourceManager.getResources(getContext())
            .getDimensionPixelOffset(R.dimen.dimen_10);
        CornerManager.clipCorner(mVipImg, GlideUtils.CornerType.ALL, cornerValue);

        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setKeyListener(BottomKeyListener listener) {
        mKeyListener = listener;
    }

    public void setPicUrl(String picUrl){
        // A cleared load empties the image, while a ready but null resource leaves the current
        // image in place.
        GlideUtils.loadImageWithTarget(mContext, picUrl,0,new ICustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                LogUtil.d(TAG, "onLoadCleared: picUrl=" , picUrl);
                if(null != mVipImg){
                    mVipImg.setImageDrawable(null);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.d(TAG, "onResourceReady: picUrl=" , picUrl);
                if (null != mVipImg && null != resource) {
                    mVipImg.setImageDrawable(resource);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick vipView: jumpToPay");
        if (null != mVodOnlyListener) {
            mVodOnlyListener.jumpToPay(true, this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        final boolean down = action == KeyEvent.ACTION_DOWN;
        // Both press and release of left, right and up are consumed, so focus never moves that
        // way; the shake runs only on the press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (down) {
                UnifiedViewTool.shakeAnimation(mRootContainer, keyCode);
            }
            return true;
        } else if (down && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
