/*
 * Inflates the login-resolution tip layout into itself and serves it through IBDTipsView. Every
 * constructor ends in initView. initView finds the root, content and button views, makes the
 * button clickable and focusable, pins this view to the top-right at a fixed size, and attaches an
 * exposure reporter to the root container. Callers then set the click listener on the button and
 * the exposure record as the content container's tag, and use the root container for exposure
 * tracing.
 */
package com.ju.vod.component.playtip.bd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.exposeLayput.BtnExposureReporter;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposeBtnLinearLayout;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposureFrameLayoutContainer;
import com.ju.vod.utils.ResourceUtils;

public class LoginResolutionTipView extends LinearLayout implements IBDTipsView {

    private VodExposureFrameLayoutContainer mRootContainer;
    private VodExposeBtnLinearLayout mContentContainer;
    private TextView mLoginBtn;

    public LoginResolutionTipView(Context context) {
        this(context, null);
    }

    public LoginResolutionTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginResolutionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the returned view is this layout and the lookups below search
        // its inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_login_resolution_tip, this, true);
        mRootContainer = view.findViewById(R.id.root_container);
        mContentContainer = view.findViewById(R.id.tv_bd_tips_container);
        mLoginBtn = view.findViewById(R.id.tv_bd_tips_btn);
        mLoginBtn.setClickable(true);
        mLoginBtn.setFocusable(true);
        // FrameLayout params whose size and top and right margins come from dimension resources,
        // placing the tip in the top-right corner of a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.dimen_737), ResourceUtils.getDimen(R.dimen.dimen_148));
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = ResourceUtils.getDimen(R.dimen.dimen_42);
        params.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_51);
        setLayoutParams(params);

        //曝光
        final BtnExposureReporter exposureReporter = new BtnExposureReporter(208005);
        // The reporter and the root container reference each other, so exposure from the root
        // container is reported through this reporter.
        exposureReporter.setContainerView(mRootContainer);
        mRootContainer.setReporter(exposureReporter);
    }

    @Override
    public void attachView(View rootView) {
    }

    @Override
    public View getView() {
        // BDTipComponent uses this as the element view for click logs.
        return this;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        if (mLoginBtn != null) {
            mLoginBtn.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setExposureTag(CardExposureLog exposureLog) {
        if (mContentContainer != null) {
            // Stored as the content container's tag, not the root's.
            mContentContainer.setTag(exposureLog);
        }
    }

    @Override
    public View getContainerView() {
        // Returns the root container; BDTipComponent starts and stops exposure tracing on it.
        return mRootContainer;
    }

    @Override
    public int getViewType() {
        return 18;
    }
}
