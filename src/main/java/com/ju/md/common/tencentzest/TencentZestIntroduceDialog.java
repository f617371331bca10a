/*
 * Full-screen dialog that builds all its content in the constructor. It inflates the layout,
 * rounds and shadows the open button, and attaches the optional click listener. It also consumes
 * D-pad presses on the button and plays a shake animation for them. setBg can be called any time
 * after construction to load a background image.
 */
package com.ju.md.common.tencentzest;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.PBHelperRelativeLayout;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

public class TencentZestIntroduceDialog extends AbstractVoiceDialog {
    public static final String TAG = "TencentZestIntroduceDialog";

    /**
     * Both come from the resource manager and are used for inflation, dimensions and image
     * loading.
     */
    private Context mContext;
    private Resources mResources;
    private View.OnClickListener mOnClickListener;
    private ImageView mIvBg;
    private PBHelperRelativeLayout mBtn;

    public TencentZestIntroduceDialog(Context context,
                                      View.OnClickListener listener) {
        super(context, R.style.md_common_mdcm_ui_dialog_default_fullscreen);
        mOnClickListener = listener;
        mContext = MdCommonResourceManager.getContext(context);
        mResources = MdCommonResourceManager.getResources(context);
        // Android requires window features to be requested before content is set, so this call
        // must precede initView, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {

        View view = MdCommonResourceManager.inflate(mContext, R.layout.md_common_mdcm_dialog_tencent_zest_introduce, null);
        mIvBg = view.findViewById(R.id.iv_bg);
        mBtn = view.findViewById(R.id.btn_open);

        // The corner radius uses dimen_8, and the shadow's vertical offset uses dimen_20.
        mBtn.mHelper.getCorner().setRadius(mResources.getDimensionPixelOffset(R.dimen.dimen_8));
        mBtn.mHelper.getShadow().setDy(mResources.getDimensionPixelOffset(R.dimen.dimen_20));

        if (mOnClickListener != null) {
            mBtn.setOnClickListener(mOnClickListener);
        }

        mBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
                // Returning false on key-up leaves release events to default handling, so only
                // key-down presses are acted on.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }

                // A key-down on any of the four D-pad directions shakes the button and is
                // consumed, so the press does not move focus. Any other key, such as OK, returns
                // false and keeps default handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                        || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                        || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

                    UnifiedViewTool.shakeAnimation(view, keyCode);
                    return true;
                }

                return false;
            }
        });

        // The content is set only after the button is fully configured.
        setContentView(view);
    }

    public void setBg(String bg) {
        LogUtil.i(TAG, "getZestBgPic = ", bg);
        // A null or empty URL is logged but not loaded.
        if (!TextUtils.isEmpty(bg)) {
            GlideUtils.loadImageView(mContext, bg, 0, mIvBg, new ITransformation[0]);
        }
    }

}
