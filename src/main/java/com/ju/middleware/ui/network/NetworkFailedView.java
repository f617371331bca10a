/*
 * Shows a network-failure panel with an image and two focusable buttons, inflated from a layout
 * resource, and routes button clicks to listeners the owner sets. The left button calls its
 * listener, if one is set, and then plays a short scale pulse on itself. The right button calls
 * its listener or, when none is set, opens the system network settings. The click handlers read
 * the listener fields on each click, so listeners can be set or replaced at any time after
 * construction.
 */
package com.ju.middleware.ui.network;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimatorBuilder;
import com.ju.middleware.helper.jump.out.JumpSystemPage;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.view.FocusButtonNew;

public class NetworkFailedView extends ConstraintLayout {

    private FocusButtonNew mLeftButton;
    private FocusButtonNew mRightButton;
    private View mImageView;

    /**
     * Null until set through the setters below.
     */
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListenter;

    public NetworkFailedView(Context context) {
        super(context);
        init(context);
    }

    public NetworkFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetworkFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getLayoutId(){
        return R.layout.mdex_ui_network_failed_view;
    }

    private void init(Context context) {
        // Inflates into this view itself, so the child lookups below work only after this call.
        MdUiResourceManager.inflate(context, getLayoutId(), this);
        mImageView = findViewById(R.id.image);
        mLeftButton = findViewById(R.id.button_left);
        mRightButton = findViewById(R.id.button_right);
        JuHoverHelper.bindHoverEventOnView(context, mLeftButton);
        JuHoverHelper.bindHoverEventOnView(context, mRightButton);

        if (mLeftButton != null){
            mLeftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLeftListener != null){
                        mLeftListener.onClick(v);
                    }
                    // Runs after the listener and also when no listener is set; if the listener
                    // throws, no pulse is played.
                    doAnimation(v);
                }
            });
        }

        if (mRightButton != null){
            mRightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A right listener replaces the default jump to network settings rather than
                    // adding to it.
                    if (mRightListenter != null){
                        mRightListenter.onClick(v);
                    } else{
                        gotoNetWorkSettingActivity();
                    }
                }
            });
        }
    }

    /**
     * Keeps the last pulse so a quick second click can finish it before a new one starts on the
     * same view.
     */
    private ObjectAnimator animator;

    private void doAnimation(View view) {
        if (animator != null) {
            animator.end();
        }

        // Pulses both axes through the scales listed against the key fractions 0, 0.5 and 1 over
        // 200 ms, eased at both ends.
        animator = new AnimatorBuilder(view).scaleX(new float[]{0.0F, 0.5F, 1.0F}, new Float[]{1.15F, 1.0F, 1.15F}).scaleY(new float[]{0.0F, 0.5F, 1.0F}, new Float[]{1.15F, 1.0F, 1.15F}).duration(200).interpolator(new AccelerateDecelerateInterpolator()).build();
        animator.start();
    }

    private void gotoNetWorkSettingActivity(){
        JumpSystemPage.getInstance().openNetSettings(getContext(), false);
    }

    public void setLeftButtonClickListener(OnClickListener l){
        mLeftListener = l;
    }

    public void setRightButtonClickListener(OnClickListener l){
        mRightListenter = l;
    }

    public void setTopMargin(int topMargin){
        if (mImageView == null) {
            return;
        }
        // The cast requires the image to be a direct child of this ConstraintLayout in the
        // inflated layout.
        LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        // Setting the params again is what requests a new layout; changing the margin field alone
        // would not move the image.
        mImageView.setLayoutParams(layoutParams);
    }

    /**
     * Changes only the left button's bottom margin, and does nothing when that button is missing
     * from the layout.
     */
    public void setBottomMargin(int bottomMargin){
        if (mLeftButton == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) mLeftButton.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        mLeftButton.setLayoutParams(layoutParams);
    }
}
