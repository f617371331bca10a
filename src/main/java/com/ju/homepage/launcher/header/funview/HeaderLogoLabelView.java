/*
 * Shows the header logo. updateSelf loads the logo URL from SystemParams through the platform
 * cloud image service, and falls back to a bundled drawable when there is no URL or the load
 * fails. mLoadedUrl holds the last URL that loaded successfully, so a repeated call with the same
 * URL does nothing. It is cleared on failure or on an empty URL, so a later call tries again. The
 * image view is changed on the main thread, either directly or by posting to the main handler.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.util.HandlerHelper;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.image.ICloudImageManageService;
import com.ju.sysonline.homepage.entity.SystemParams;

public class HeaderLogoLabelView extends FrameLayout {

    private AppCompatImageView mIconView;

    private Context mContext;
    private String mLoadedUrl;
    /**
     * initView runs here, so mIconView is bound before any updateSelf call.
     */
    public HeaderLogoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public void initView(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.homepage_imp_header_icon_component, this);
        mIconView =  findViewById(R.id.iv_header_logo_first);
    }


    /**
     * When the view is not visible or the page holds offline data, nothing changes and the current
     * image stays.
     */
    public void updateSelf(final SystemParams entity){
        if(getVisibility() != View.VISIBLE  || MainPageAllData.getInstance().isOfflineData()){
            return;
        }
        if(entity == null || TextUtils.isEmpty(entity.getLogo())){
            // Clearing the URL means a later non-empty logo is loaded again, even if it matches
            // the one shown before.
            mLoadedUrl = null;
            // The fallback is always posted, because the caller's thread is not checked on this
            // path.
            HandlerHelper.getMainHandler().post(() ->
                    mIconView.setImageResource(R.drawable.homepage_imp_header_logo_jhk));
            LogUtil.d("HeaderLogoLabelView", "loadImageTo no url");
            return;
        }

        // This URL is already displayed, so no new request is made.
        if(entity.getLogo().equals(mLoadedUrl)){
            return;
        }

        ICloudImageManageService manageService = HomePageApiImp.getPlatService(ICloudImageManageService.class);
        // With no image service, the call ends silently and the old image remains.
        if(manageService != null){
            manageService.loadCloudConfigureImage("header_image",entity.getLogo(),0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(final Drawable drawable, GlideAnimation<? super Drawable> animation) {
                    // The URL is recorded only on success, so the duplicate check above never
                    // blocks a retry after a failure.
                    mLoadedUrl = entity.getLogo();
                    if(Looper.getMainLooper() == Looper.myLooper()){
                        mIconView.setImageDrawable(drawable);
                    } else {
                        HandlerHelper.getMainHandler().post(() -> mIconView.setImageDrawable(drawable));
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    LogUtil.d("HeaderLogoLabelView", "loadImageTo onLoadFailed", e, entity.getLogo());
                    // Resetting here lets the next updateSelf with the same URL request it again.
                    mLoadedUrl = null;
                    LogUtil.d("HeaderLogoLabelView", "loadImageTo onLoadFailed", e, entity.getLogo());
                    if(Looper.getMainLooper() == Looper.myLooper()){
                        mIconView.setImageResource(R.drawable.homepage_imp_header_logo_jhk);
                    } else {
                        HandlerHelper.getMainHandler().post(() -> mIconView.setImageResource(R.drawable.homepage_imp_header_logo_jhk));
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }
}
