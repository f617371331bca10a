/*
 * Full-screen dialog that shows a background image from GlobalConstant.getZestBgPic() and a styled
 * open button that takes the caller's click listener. Unlike PayMiddlePageDialog, an empty URL
 * leaves the dialog open with no image. Pressing back resumes playback through the PlayerManager
 * before the dialog closes.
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
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodFocusAnimRelativeLayout;

public class TencentZestIntroduceDialog extends AbstractVoiceDialog {

    public static final String TAG = "TencentZestIntroduceDialog";
    private View.OnClickListener mOnClickListener;
    private ImageView mIvBg;
    private PlayerManager mPlayerManager;

    public TencentZestIntroduceDialog(PlayerManager playerManager, Context context, View.OnClickListener onClickListener) {
        this(context, R.style.vod_imp_default_fullscreen_dialog);
        mOnClickListener = onClickListener;
        mPlayerManager = playerManager;
    }

    /**
     * Leaves the listener and PlayerManager null, so the button has no listener and back does not
     * resume playback.
     */
    public TencentZestIntroduceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData loads into mIvBg.
        initView();
        initData();
    }

    public void initData() {
        LogUtil.i(TAG, "getZestBgPic = ", GlobalConstant.getZestBgPic());
        if (!TextUtils.isEmpty(GlobalConstant.getZestBgPic())) {
            GlideUtils.loadImageView(getContext(), GlobalConstant.getZestBgPic(), 0, mIvBg, new ITransformation[0]);
        }
    }

    private VodFocusAnimRelativeLayout mBtn;


    private void initView() {
        setContentView(R.layout.vod_imp_dialog_layout_tencent_zest_introduce);
        mIvBg = findViewById(R.id.iv_bg);
        mBtn = findViewById(R.id.btn_open);
        // Dimension resources are read in pixels and truncated to int for the button's corner
        // radius and the vertical offset of its shadow.
        mBtn.mHelper.getCorner().setRadius((int) (getContext().getResources().getDimension(R.dimen.dimen_8)));
        mBtn.mHelper.getShadow().setDy((int) (getContext().getResources().getDimension(R.dimen.dimen_20)));

        if (mOnClickListener != null) {
            mBtn.setOnClickListener(mOnClickListener);
        }

    }

    @Override
    public void onBackPressed() {
        // Resumes playback before handing the back press to the superclass.
        if(mPlayerManager != null){
            mPlayerManager.play();
        }
        super.onBackPressed();
    }
}
