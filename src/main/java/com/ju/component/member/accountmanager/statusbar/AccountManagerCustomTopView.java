/*
 * Inflates a header holding the account-cancel and modify-password entries and exposes them as
 * public fields, so the status bar view can attach listeners and exposure tags to them. Both
 * entries get hover handling. The modify-password entry is shown only on a Juui build whose
 * market_mode system setting reads 1, and is hidden for any other value or on other builds.
 */
package com.ju.component.member.accountmanager.statusbar;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.member.exposure.view.ExposureRelativeLayout;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.widget.MemberExposureRelativeLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class AccountManagerCustomTopView extends RelativeLayout {

    private static final String TAG = "AccountManagerCustomTopView";

    public ExposureRelativeLayout mRootContainer;

    public MemberExposureRelativeLayout mAccountCancelLayout;

    public MemberExposureRelativeLayout mModifyPswLayout;

    public AccountManagerCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public AccountManagerCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountManagerCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the parent attaches the layout's children directly, so the
        // findViewById lookups below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_am_customer_header_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // The header itself never takes focus; only the entries inside it do.
        setFocusable(false);

        mRootContainer = (ExposureRelativeLayout)findViewById(R.id.account_cancel_container);
        mAccountCancelLayout = (MemberExposureRelativeLayout)findViewById(R.id.account_cancel_layout);
        mModifyPswLayout = (MemberExposureRelativeLayout)findViewById(R.id.modify_psw_layout);
        JuHoverHelper.bindHoverEventOnView(context,mAccountCancelLayout);
        JuHoverHelper.bindHoverEventOnView(context,mModifyPswLayout);
        if (MemberUtils.isJuui()){
            // Settings.System.getInt without a default throws when the key is absent. The catch
            // only logs, so the entry keeps the visibility the layout gives it.
            try{
                int marketMode = Settings.System.getInt(getContext().getContentResolver(), "market_mode");
                LogUtil.d(TAG,"marketMode = " ,marketMode);
                if( marketMode == 1){
                    mModifyPswLayout.setVisibility(View.VISIBLE);
                }else{
                    mModifyPswLayout.setVisibility(View.GONE);
                }
            }catch(Exception e){
                LogUtil.i(TAG,e,"Settings.System exception");
            }
        }else{
            mModifyPswLayout.setVisibility(View.GONE);
        }
        if (MemberUtils.isWeiDuanJU()){
            // On this build, pointing left focus at the cancel entry itself keeps a left key press
            // from moving focus away from it.
            mAccountCancelLayout.setNextFocusLeftId(R.id.account_cancel_layout);
        }
    }

}
