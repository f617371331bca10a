/*
 * Declares what a player component view offers beyond IPlayerComponentView: text and layout
 * updates, media, VIP and logo pictures, and a size mode taken from UnifiedLoadingView.
 */
package com.ju.vod.component.buffer;

import android.graphics.drawable.Drawable;

import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.view.IPlayerComponentView;

public interface IVideoDetailBufferView extends IPlayerComponentView {
    public void update(String data);

    public void updateLoadingLayout();

    public void shoMediaPic(String categoryName);

    public void setVipData(VipStaticDataResp.Data data);

    public void showVipPic();

    public void hideVipPic();

    /**
     * Media, VIP and logo pictures each get their own Drawable setter, so each can be supplied
     * independently.
     */
    public void setMediaDrawable(Drawable drawable);

    public void setVipDrawable(Drawable drawable);

    public void setLogoDrawable(Drawable drawable);

    public void setMode(UnifiedLoadingView.SizeMode sizeMode);

}
