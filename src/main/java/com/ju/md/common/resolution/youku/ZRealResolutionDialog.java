/*
 * Full-screen dialog that inflates a fixed layout, attaches an optional click listener to its pay
 * button and loads an optional poster image into the background view. The poster URL is read only
 * in initView, which onCreate runs when the dialog is first created, so setDescPosterUrl must be
 * called before that point to have any effect.
 */
package com.ju.md.common.resolution.youku;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

/**
 * 优酷 ZReal 分辨率弹窗
 */

public class ZRealResolutionDialog extends AbstractVoiceDialog {
    public static final String TAG = "ZRealResolutionDialog";

    private View.OnClickListener mOnClickListener;
    private ImageView mIvBg;
    private String mPosterUrl;

    /**
     * The listener is stored after the delegating constructor returns, which is early enough
     * because onCreate reads it later.
     */
    public ZRealResolutionDialog(Context context, View.OnClickListener listener) {
        this(context, R.style.md_common_mdcm_ui_dialog_default_fullscreen);
        this.mOnClickListener = listener;
    }

    /**
     * Used alone, this constructor leaves the listener null, so the pay button gets no click
     * handler.
     */
    public ZRealResolutionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDescPosterUrl(String url) {
        this.mPosterUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {

        // Inflating through the resource manager's context lets the layout resolve against that
        // context's resources.
        View view = LayoutInflater.from(MdCommonResourceManager.getContext(getContext())).inflate(R.layout.md_common_mdcm_dialog_zreal_resolution, null);
        setContentView(view);

        mIvBg = (ImageView) findViewById(R.id.iv_bg);
        if (mOnClickListener != null) {
            View viewById = findViewById(R.id.btn_pay);
            viewById.setOnClickListener(mOnClickListener);
        }
        // A null or empty URL skips loading and leaves the background as the layout defines it.
        if (!TextUtils.isEmpty(mPosterUrl)) {
            GlideUtils.loadImageView(getContext(), mPosterUrl, 0, mIvBg, new ITransformation[0]);
        }
    }
}
