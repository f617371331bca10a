/*
 * Shows a panel with the signed-in user's circular avatar, nickname and, for VIP users, a mark
 * plus a two-colour gradient on the nickname. Enter and exit animations run only when the layout's
 * container_bg view is a JuWindowRelativeLayout. With any other container, titles are ignored and
 * the panel finishes at once. When AccountUtil.supportTouch() is true, a touch-down outside a
 * fixed rectangle closes the panel through the same finish path. The main content text and scan
 * prompt are handed to the base class through the overridden getters.
 */
package com.ju.component.account.ui.login.fragment;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.feedback.floating.FloatingDialogAnimUtils;
import com.ju.feedback.floating.JuWindowRelativeLayout;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;

public class AccountErrorRightFragment extends AccountErrorBaseFragment {

    private String TAG = AccountErrorRightFragment.class.getSimpleName();

    private RelativeLayout mContainer;
    /**
     * Non-null only when mContainer is a JuWindowRelativeLayout. setTitle, showStartAnimation and
     * finishActivity each check it before using it.
     */
    private JuWindowRelativeLayout mRootContainer;

    private ImageView mUserHeadImg;
    private TextView mNickName;
    private ImageView mVipMark;


    @Override
    protected int getLayoutId() {
        return R.layout.account_error_right_view;
    }

    @Override
    protected void initWidget() {
        mContainer = mRoot.findViewById(R.id.container_bg);
        super.initWidget();

        // Any other container type leaves mRootContainer null, so titles and the enter animation
        // are skipped and finishing does not animate.
        if (mContainer instanceof  JuWindowRelativeLayout) {
            mRootContainer = (JuWindowRelativeLayout)mContainer;
        }
        mUserHeadImg = mRoot.findViewById(R.id.account_error_header_img);
        mNickName = mRoot.findViewById(R.id.account_error_nickname);
        mVipMark = mRoot.findViewById(R.id.entrance_image_head_mark);
        if (AccountUtil.supportTouch()){
            addOnTouchListener();
        }
    }

    /**
     * The listener sits on the whole root view. It returns true only for a down event outside the
     * main area, consuming that event while finishActivity(true) closes the panel. Every other
     * event returns false, so child views still receive it.
     */
    private void addOnTouchListener(){
        mRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                if (event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LogUtil.d(TAG, "onTouch x = ",x, "y = ",y);
                        if (!isMainArea(getContext(), x, y)) {
                            //点击
                            finishActivity(true);
                            return true;
                        }
                    }

                }
                return false;
            }
        });
    }

    /**
     * The main area is the open rectangle between dimen_48 and dimen_690 horizontally and between
     * dimen_48 and dimen_1032 vertically, in pixels. Points on the edge count as outside: if
     * dimen_48 resolved to 48 px, x = 48 would be outside and x = 49 inside. A null context
     * returns false, which the touch listener treats as outside, so the panel closes.
     */
    private boolean isMainArea(Context context, float x, float y){
        if (context == null){
            return false;
        }
        if ((x) <= context.getResources().getDimensionPixelOffset(R.dimen.dimen_48) ||
                (x) >= context.getResources().getDimensionPixelOffset(R.dimen.dimen_690) ||
                (y) <= context.getResources().getDimensionPixelOffset(R.dimen.dimen_48) ||
                (y) >= context.getResources().getDimensionPixelOffset(R.dimen.dimen_1032)) {
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        String picUrl = AccountInfoManager.getInstance().getHeaderUrl();
        // The avatar load is skipped when there is no URL or the fragment is detached. Otherwise
        // the default drawable is the placeholder and the result is cropped to a circle.
        if (!TextUtils.isEmpty(picUrl) && getContext() != null) {
            GlideUtils.loadImageView(getContext(), picUrl, R.drawable.resource_account_default_img, mUserHeadImg,
                    new ITransformation[]{new ICropCircleTransformation(getContext())});
        }
        String nickName =  AccountInfoManager.getInstance().getNickname();
        mNickName.setText(nickName);

        // isVip is inherited from the base fragment.
        if (isVip) {
            mVipMark.setVisibility(View.VISIBLE);
            setTextGradient();
        } else {
            mVipMark.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after the nickname is set, because the gradient width is computed from the text
     * currently in mNickName.
     */
    private void setTextGradient(){
        TextPaint paint = mNickName.getPaint();
        int[] colors = new int[]{AccountUiHelp.string2Color("#dfa56d",""), AccountUiHelp.string2Color("#ffdebc","")};
        float[] position = {0, 0.7f};
        // The width is estimated as text size times character count, not measured. Example: a 30
        // px text size and a 5-character nickname give 150 px. The first colour sits at 0, the
        // second is reached at 105 px (0.7 of 150), and CLAMP holds the second colour beyond that.
        float textWidth = mNickName.getTextSize() * mNickName.getText().length();
        android.graphics.Shader mShader = new LinearGradient(0,0,textWidth,0,colors,position, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        mNickName.invalidate();
    }

    @Override
    protected String getMainContentText() {
        // Returns an empty string when detached so getResources is never called on a null context.
        if (getContext() != null) {
            return getContext().getResources().getString(R.string.account_error_content);
        } else {
            return "";
        }
    }

    @Override
    protected String getScanText() {
        // A fixed literal rather than a string resource, so it does not follow the app's
        // localisation.
        return "我已完成设备管理";
    }

    @Override
    protected void setTitle(String title) {
        if (mRootContainer != null) {
            mRootContainer.setTitle(title);
        }
    }

    @Override
    protected void showStartAnimation() {
        LogUtil.i(TAG, "showStartAnimation!");
        if (mRootContainer != null) {
            Animation startAnim = FloatingDialogAnimUtils.createEnterAnimation(getContext());
            mRootContainer.startAnimation(startAnim);
        }
    }

    @Override
    protected void finishActivity(final boolean isFeedback) {
        if (mRootContainer != null) {
            FloatingDialogAnimUtils.dialogBindWithExitAnimation(getContext(), mRootContainer);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccountErrorRightFragment.super.finishActivity(isFeedback);
                }
            }, 400);

        } else {
            super.finishActivity(isFeedback);
        }
    }
}
