/*
 * Full-screen dialog that shows a background image, loaded with GlideUtils from the URL returned
 * by GlobalConstant.getZrealMarkBgPic(), and attaches an optional click listener to its pay
 * button. When that URL is empty, the dialog dismisses itself as soon as it is created.
 */
package com.ju.vod.main.detail.focus.ui.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.imp.R;

public class PayMiddlePageDialog extends AbstractVoiceDialog {

    public static final String TAG = "PayMiddlePageDialog";
    private View.OnClickListener mOnClickListener;
    private ImageView mIvBg;

    public PayMiddlePageDialog(Context context, View.OnClickListener onClickListener) {
        this(context, R.style.vod_imp_default_fullscreen_dialog);
        mOnClickListener = onClickListener;
    }

    /**
     * Leaves mOnClickListener null, so the pay button gets no listener.
     */
    public PayMiddlePageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData loads into mIvBg, which initView looks up.
        initView();
        initData();
    }

    public void initData() {
        LogUtil.i(TAG, "mark=", GlobalConstant.getZrealMarkBgPic());
        if (!TextUtils.isEmpty(GlobalConstant.getZrealMarkBgPic())) {
            GlideUtils.loadImageView(getContext(), GlobalConstant.getZrealMarkBgPic(), 0, mIvBg, new ITransformation[0]);
        } else {
            dismiss();
        }
    }

    private void initView() {
        setContentView(R.layout.vod_imp_dialog_layout_zreal_tip);
        mIvBg = findViewById(R.id.iv_bg);
        if (mOnClickListener != null) {
            View btnPay = findViewById(R.id.btn_pay);
            btnPay.setOnClickListener(mOnClickListener);
        }
    }
}
