/*
 * Inflates an error overlay with a background image, a title and a body text, then shows or hides
 * the texts and styles them by screen status. setErrorInfo and setScreenStatus share the stored
 * mScreenStatus and isAccountRestrictError. Each of them runs the visibility check and then
 * setStyle, which sets text sizes, the container's bottom margin and one text color.
 * setAccountRestrictError only stores its flag, so it takes effect at the next setErrorInfo or
 * setScreenStatus call. Until setScreenStatus runs, mScreenStatus is null, and setStyle treats
 * null like any large-screen status.
 */
package com.ju.md.common.error;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.StatusManager.ScreenStatus;

/**
 * 播放异常弹窗
 */

public class PlayerErrorView extends RelativeLayout implements IPlayerErrorView {

    public static final String TAG = "PlayerErrorView";

    private TextView mText;
    private TextView mTitle;
    /**
     * Its layout params are changed in place by setStyle to move it up from the bottom.
     */
    private View mContainer;
    private ScreenStatus mScreenStatus;
    private boolean isAccountRestrictError = false;//是否是账号限制错误

    public PlayerErrorView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Inflating with this as root attaches the layout as children, so view is this view and
        // the lookups search those children.
        LayoutInflater inflater = LayoutInflater.from(MdCommonResourceManager.getContext(getContext()));
        View view = inflater.inflate(R.layout.md_common_mdcm_ui_view_detail_error, this);
        ImageView imageView = view.findViewById(R.id.iv_ai_player_error_bg);
        mText = view.findViewById(R.id.tv_ai_player_error_tip_text);
        mTitle = view.findViewById(R.id.tv_ai_player_error_tip_title);
        mContainer = view.findViewById(R.id.tv_ai_player_error_container);
        // On low-memory devices a plain black color drawable replaces the default background
        // drawable.
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            imageView.setImageDrawable(new ColorDrawable(Color.BLACK));
            LogUtil.i(TAG, "PlayerErrorView low memory");
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.md_common_mdcm_ui_bg_default_video));
        }
    }

    /**
     * 设置错误信息
     *
     * @param tip
     * @param appendix
     */
    @Override
    public void setErrorInfo(String tip, String appendix) {
        // The empty tip is still written so that accountRestrictChangeTextVisibility, which reads
        // getText, sees the title as empty.
        if (TextUtils.isEmpty(tip)) {
            mTitle.setText(tip);
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(tip);
        }
        // Same rule as the title: the text is always written, and shown only when non-empty.
        if (!TextUtils.isEmpty(appendix)) {
            mText.setVisibility(VISIBLE);
            mText.setText(appendix);
        } else {
            mText.setText(appendix);
            mText.setVisibility(GONE);
        }

        // Runs after the empty checks above: unless the account restriction applies in full
        // screen, each text is shown only when it is not empty.
        accountRestrictChangeTextVisibility(mScreenStatus);
        // Uses the stored status, which is null before the first setScreenStatus and then gets the
        // large-screen style.
        setStyle(mScreenStatus);
    }

    @Override
    public void setAccountRestrictError(boolean isAccountRestrictError) {
        this.isAccountRestrictError = isAccountRestrictError;
    }

    /**
     * 设置不同尺码的字体和颜色
     *
     * @param screenStatus
     */
    @Override
    public void setScreenStatus(ScreenStatus screenStatus) {
        LogUtil.i(TAG, "changePurchaseTipsSize ", screenStatus);
        // Kept for later setErrorInfo calls, which restyle with it.
        this.mScreenStatus = screenStatus;
        // In the small screen the visibility is left as it was. Example: full screen with the
        // restriction hides both texts; switching to DETAIL_SMALL_SCREEN keeps them hidden until
        // the next setErrorInfo.
        if (screenStatus != ScreenStatus.DETAIL_SMALL_SCREEN) {
            accountRestrictChangeTextVisibility(screenStatus);
        }
        setStyle(screenStatus);
    }

    /**
     * 刷权账号限制逻辑
     *
     * @param screenStatus
     */
    private void accountRestrictChangeTextVisibility(ScreenStatus screenStatus) {
        // Both conditions are needed: a restricted account outside full screen still shows its
        // non-empty texts.
        if (screenStatus == ScreenStatus.FULL_SCREEN && isAccountRestrictError) {//账号限制弹窗
            mTitle.setVisibility(GONE);
            mText.setVisibility(GONE);
        } else {
            // Visibility is rebuilt from the current text, so a text emptied earlier stays hidden.
            mTitle.setVisibility(TextUtils.isEmpty(mTitle.getText()) ? GONE : VISIBLE);
            mText.setVisibility(TextUtils.isEmpty(mText.getText()) ? GONE : VISIBLE);
        }
    }

    /**
     * 全屏和小屏样式控制
     *
     * @param screenStatus
     */
    private void setStyle(ScreenStatus screenStatus) {
        // The cast needs the container's parent to supply margin-capable params.
        MarginLayoutParams layoutParams = (MarginLayoutParams) mContainer.getLayoutParams();
        // Bottom margin of the container in pixels.
        int red;
        //大屏
        if (screenStatus != ScreenStatus.DETAIL_SMALL_SCREEN) {
            red = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            // getDimensionPixelOffset already gives pixels, so the size is set in PX units to
            // avoid a second scaling.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_50));
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
        } else {
            // Small screen: no bottom margin, and the title shrinks to the body text's size.
            red = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_0);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
        }
        layoutParams.bottomMargin = red;
        // ARGB colour string: white at slightly reduced opacity, the same on both branches.
        int color = Color.parseColor("#E6FFFFFF");
        mTitle.setTextColor(color);
        mText.setTextColor(color);
    }
}
