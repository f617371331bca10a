package com.ju.vod.main.detail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.lib.utils.log.LogUtil;

/**
 * Full-page loading screen with a title, a content image and a VIP image. Its background comes
 * from the platform drawable service when that service is available. setData looks up
 * configuration by the given key. If there is none, it shows all three bundled defaults. Otherwise
 * it fills each field from the configuration, falling back field by field to the bundled resource
 * when a value is empty. Remote images are loaded through GlideUtils.
 */
public class MiguLoadingView extends LinearLayout {

    /**
     * May be null, in which case no page background is applied.
     */
    private IDrawableService iDrawableService;

    private TextView mTitle;
    private ImageView mIvContent;
    private ImageView mIvVip;

    public MiguLoadingView(Context context) {
        this(context, null);
    }

    public MiguLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MiguLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        if (iDrawableService != null) {
            setBackground(iDrawableService.getBg(IDrawableService.BgEnum.PAGE));
        }
        // With attach set to true, the returned view is this layout, so the lookups search the
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mTitle = view.findViewById(R.id.sport_tv_title);
        mIvContent = view.findViewById(R.id.sport_iv_content);
        mIvVip = view.findViewById(R.id.sport_iv_vip);
    }

    private int getLayoutId() {
        return R.layout.vod_imp_view_layout_sport_loading;
    }

    public void setData(String bgReq) {
        // If any child view is missing, the call is only logged and nothing is shown.
        if (mTitle == null || mIvContent == null || mIvVip == null) {
            LogUtil.i("SportLodingView", "******* setData  null****");
            return;
        }
        // Looks up the loading configuration for bgReq. A null result means none exists.
        PageParamsBean.ParamsBean loadingBean = ContentDetailExtensionUtils.getSportLoadingBg(bgReq);
        // With no configuration, all three fields use the bundled defaults.
        if (loadingBean == null) {
            mTitle.setText(getResources().getString(R.string.vod_imp_tv_migu_title));
            mIvContent.setImageResource(R.drawable.vod_imp_ic_migu_content);
            mIvVip.setImageResource(R.drawable.vod_imp_ic_migu_vip);
            return;
        }
        final String imageRg = loadingBean.image;
        // Each image and the title fall back independently. For example, a non-empty image with an
        // empty priceBenefitImage loads the remote content image and the default VIP image.
        if (TextUtils.isEmpty(imageRg)) {
            mIvContent.setImageResource(R.drawable.vod_imp_ic_migu_content);
        } else {
            GlideUtils.loadImageView(getContext(), imageRg, 0, mIvContent);
        }

        final String imageVip = loadingBean.priceBenefitImage;
        if (TextUtils.isEmpty(imageVip)) {
            mIvVip.setImageResource(R.drawable.vod_imp_ic_migu_vip);
        } else {
            GlideUtils.loadImageView(getContext(), imageVip, 0, mIvVip);
        }

        final String title = loadingBean.loadingTitle;
        if (TextUtils.isEmpty(title)) {
            mTitle.setText(getResources().getString(R.string.vod_imp_tv_migu_title));
        } else {
            mTitle.setText(title);
        }
    }
}
