/*
 * Shows one login option in the login-select list, choosing the poster drawable and title by view
 * type. Three item states are kept in step. Focus gives default backgrounds, plain text and the
 * arrow. onItemLeave gives "selected" drawables with a gradient title. resetUi returns the item to
 * plain backgrounds with no arrow. With pointer control, a hover overlay appears only while the
 * item is hovered and not focused.
 */
package com.ju.component.account.ui.loginselect.view.holder;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;

import java.util.List;

public class LoginSelectViewHolder extends BaseItemViewHolder<LoginSelectItemInfo> {
    private static final String TAG = "account-LoginSelectViewHolder";

    public ImageView mBgIv;
    public ImageView mPosterIv;
    public ImageView mArrowIv;
    private TextView mTitleTv;
    private TextView mSubtTitleTv;
    private TextView mHoverFloatBg;

    private Drawable mHistorySelectedDrawable;
    private Drawable mVerifySelectedDrawable;

    private StateListDrawable mHistoryFocusDrawable;
    private StateListDrawable mVerifyFocusDrawable;
    /**
     * View types 1, 2/5 and 3/6 pick the history, scan and verify looks; any other value leaves
     * poster and title untouched.
     */
    private int mViewType;

    public LoginSelectViewHolder(Context context, View view, int viewType) {
        super(context, view);

        LogUtil.i(TAG, "LoginSelectViewHolder(), viewType: ", viewType);
        mViewType = viewType;

        mBgIv = mRootView.findViewById(R.id.item_bg);
        mPosterIv = mRootView.findViewById(R.id.poster);
        mTitleTv = mRootView.findViewById(R.id.title);
        mSubtTitleTv = mRootView.findViewById(R.id.sub_title);
        mArrowIv = mRootView.findViewById(R.id.arrow);
        mHoverFloatBg = mRootView.findViewById(R.id.item_hover_bg);

        // Focus and selected icons come from the account theme; each focus icon is combined with a
        // bundled default drawable by getViewStateDrawable into a StateListDrawable.
        Drawable historyFocusDrawable = AccountUiHelp.getAccountIcon(context,
                R.styleable.AccountBaseTheme_accountHistoryFocus);
        mHistorySelectedDrawable = AccountUiHelp.getAccountIcon(context,
                R.styleable.AccountBaseTheme_accountHistorySelect);
        mHistoryFocusDrawable = AccountUiHelp.getViewStateDrawable(historyFocusDrawable,
                context.getResources().getDrawable(R.drawable.account_login_select_history_def));

        Drawable verifyFocusDrawable = AccountUiHelp.getAccountIcon(context,
                R.styleable.AccountBaseTheme_accountVerifyFocus);
        mVerifySelectedDrawable = AccountUiHelp.getAccountIcon(context,
                R.styleable.AccountBaseTheme_accountVerifySelect);
        mVerifyFocusDrawable = AccountUiHelp.getViewStateDrawable(verifyFocusDrawable,
                context.getResources().getDrawable(R.drawable.account_login_select_verify_def));

        initHoverListener();
    }

    private void initHoverListener() {
        // Hover handling is set up only when pointer control is supported; otherwise the overlay
        // stays as the layout defines it.
        if (!AccountUtil.supportPointControl()) {
            return;
        }
        itemView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG, "hover enter");
                    // The overlay shows only while the item lacks focus, so it never stacks on the
                    // focused look.
                    if (!itemView.hasFocus()) {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    } else {
                        mHoverFloatBg.setVisibility(View.GONE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    LogUtil.d(TAG, "hover exit");
                    mHoverFloatBg.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (!itemView.hasFocus()) {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    } else {
                        mHoverFloatBg.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the hover event unconsumed, so default hover handling
                // still runs.
                return false;
            }
        });
    }

    private boolean mHoverBoundaryInit = false;
    private int mHoverBoundary;

    private int getHolderBoundary() {
        if (mHoverBoundaryInit) {
            return mHoverBoundary;
        }
        int[] location = new int[2];
        mBgIv.getLocationOnScreen(location);
        mHoverBoundary = location[0] + mBgIv.getWidth();
        mHoverBoundaryInit = true;
        if (AccountUtil.is4KDPI(mContext)) {
            mHoverBoundary = mHoverBoundary / 2;
        }
        return mHoverBoundary;
    }

    @Override
    public void bindData(RecyclerView recyclerView, BaseItemViewHolder<LoginSelectItemInfo> viewHolder,
                         LoginSelectItemInfo data, int position, List<LoginSelectItemInfo> datas) {
        // The superclass installs the focus listener before the UI is filled.
        super.bindData(recyclerView, viewHolder, data, position, datas);
        LogUtil.i(TAG, "bindData(), data: ", data, ", position:", position);
        // 更新界面
        updateUi();
        // set SR name
        setVoiceTag();
    }

    private void setVoiceTag() {
        // The voice tag falls back to an empty string when the title is empty.
        String tag = "";
        if (!TextUtils.isEmpty(mTitleTv.getText())) {
            tag = mTitleTv.getText().toString();
        }
        LogUtil.i(TAG, "setVoiceTag, text:", tag);
        VoiceUtils.setVoiceTag(mRootView, tag);
    }

    private void updateUi() {
        // Types 2 and 5 share the scan look, and 3 and 6 share the verify look; the cases must
        // match onItemLeave.
        switch (mViewType) {
            case 1:
                mPosterIv.setBackground(mHistoryFocusDrawable);
                mTitleTv.setText(mContext.getText(R.string.account_login_history_title));
                break;
            case 2:
            case 5:
                mPosterIv.setBackground(mContext.getResources().getDrawable(R.drawable.account_selector_login_select_wechat));
                mTitleTv.setText(mContext.getText(R.string.account_login_scan_title));
                break;
            case 3:
            case 6:
                mPosterIv.setBackground(mVerifyFocusDrawable);
                mTitleTv.setText(mContext.getText(R.string.account_login_verify_title));
                break;
            default:
                LogUtil.i(TAG, "updateUi(), invalid viewType:", mViewType);
                break;
        }
    }

    @Override
    protected void onItemViewFocusChange(View view, boolean hasFocus, int position) {
        super.onItemViewFocusChange(view, hasFocus, position);
        // Gaining focus hides the hover overlay and undoes any onItemLeave styling by restoring
        // the defaults.
        if (hasFocus) {
            mHoverFloatBg.setVisibility(View.GONE);
            resetBackground();
        }
        mBgIv.setSelected(hasFocus);
        mPosterIv.setSelected(hasFocus);
        // The arrow is shown only for a valid adapter position; losing focus does not hide it, and
        // only resetUi does.
        if (hasFocus && position >= 0) {
            mArrowIv.setVisibility(View.VISIBLE);
        }
    }

    private void resetBackground() {
        updateUi();
        clearTextGradient();
    }

    /**
     * Swaps in the "selected" poster and a gradient title; regaining focus or calling resetUi
     * undoes this through resetBackground.
     */
    public void onItemLeave() {
        LogUtil.d(TAG, "onItemLeave");
        switch (mViewType) {
            case 1:
                mPosterIv.setBackground(mHistorySelectedDrawable);
                break;
            case 2:
            case 5:
                mPosterIv.setBackground(mContext.getResources().getDrawable(R.drawable.account_login_select_wechat_focus));
                break;
            case 6:
            case 3:
                mPosterIv.setBackground(mVerifySelectedDrawable);
                break;
            default:
                LogUtil.i(TAG, "onItemLeave(), invalid viewType:", mViewType);
        }
        setTextGradient();
    }

    private void setTextGradient() {
        // LinearGradient with null positions spaces these colors evenly and throws if fewer than
        // two are given.
        int[] colors = CommonStyleUtils.getTabTextColor(mContext);
        TextPaint tp = mTitleTv.getPaint();

        float height = mTitleTv.getTextSize();
        // Width is estimated as character count times text size. Example: 4 characters at 32 px
        // give a 128 px gradient, and CLAMP extends the end colors past that.
        float width = mTitleTv.getText().length() * height;
        Shader mShader = new LinearGradient(
                0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
        tp.setShader(mShader);

        mTitleTv.invalidate();
    }

    private void clearTextGradient() {
        TextPaint tp = mTitleTv.getPaint();
        // A null shader returns the title to its plain text color.
        tp.setShader(null);

        mTitleTv.invalidate();
    }

    /**
     * Hides the arrow and restores default poster and plain title, the resting state for an item
     * that is neither focused nor left.
     */
    public void resetUi() {
        LogUtil.d(TAG, "resetUi, hashCode:", hashCode());
        mArrowIv.setVisibility(View.GONE);
        resetBackground();
    }
}
