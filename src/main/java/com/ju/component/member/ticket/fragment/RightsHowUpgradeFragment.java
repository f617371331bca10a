/*
 * Displays upgrade rule data. When the fragment starts, it requests the rules once, with no
 * parameters set. On the main thread it then fills two remark texts and loads two rule pictures,
 * each paired with a bundled drawable. A failed request only shows a network-error toast.
 */
package com.ju.component.member.ticket.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.base.fragment.MyBaseFragment;
import com.ju.component.member.entity.VipUpgradeRuleInfo;
import com.ju.component.member.netBean.VipUpgradeRuleBean;
import com.ju.component.member.netParam.UpgradeRuleParam;
import com.ju.component.member.obsolete.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uibase.base.IBasePresenter;

public class RightsHowUpgradeFragment extends MyBaseFragment {

    private static final String TAG = "RightsHowUpgradeFragment";
    private VipUpgradeRuleBean mVipUpgradeRuleBean = new VipUpgradeRuleBean();
    /**
     * A main-looper handler used only to move request callbacks onto the UI thread before any view
     * is touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView active_exp_text;
    private TextView consume_exp_text;
    private ImageView active_exp_img;
    private ImageView consume_exp_img;

    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_how_upgrade;
    }

    @Override
    protected void initWidget(View view) {
        active_exp_text = view.findViewById(R.id.active_exp_text);
        consume_exp_text = view.findViewById(R.id.consume_exp_text);
        active_exp_img = view.findViewById(R.id.active_exp_img);
        consume_exp_img = view.findViewById(R.id.consume_exp_img);
    }

    @Override
    protected void initData() {
        // The request is the only source of data, and its callback uses the views found in
        // initWidget.
        getVipUpgradeRule();
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // No presenter is created; the request is issued directly from this fragment.
        return null;
    }

    /**
     * 获取等级升级条件
     */
    private void getVipUpgradeRule() {
        try {
            // A failing onCreate is printed, and the request is still sent afterwards.
            mVipUpgradeRuleBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "getVipUpgradeRule ");
        // Sent without any field set by this code.
        UpgradeRuleParam param = new UpgradeRuleParam();
        mVipUpgradeRuleBean.request2(param, new AbsRequestBean.ICallback<VipUpgradeRuleInfo>() {
            @Override
            public void onSuccess(VipUpgradeRuleInfo data) {
                mHandler.post(new Runnable() {
                    public void run() {
                        // A null reply is only logged, and the layout's own texts and images stay
                        // as they are.
                        if (data != null) {
                            active_exp_text.setText(data.activeExpRuleRemark);
                            consume_exp_text.setText(data.consumExpRuleRemark);
                            // Each server picture URL is passed to GlideUtils together with its
                            // bundled drawable and the target view.
                            GlideUtils.loadImageView(mContext, data.activeExpRulePic, R.drawable.member_my_ic_active_rule, active_exp_img);
                            GlideUtils.loadImageView(mContext, data.consumExpRulePic, R.drawable.member_my_ic_exp_rule_table, consume_exp_img);
                        } else {
                            LogUtil.i(TAG, "getVipUpgradeRule end ", data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest req, HiResponse.Trace traceData, Exception e) {
                mHandler.post(new Runnable() {
                    public void run() {
                        // The toast is shown only while the fragment still has a context;
                        // otherwise the failure passes silently.
                        if (mContext != null) {
                            JuToast.showToast(mContext,R.string.member_uibase_internet_error, 2000);
                        }
                    }
                });
            }
        });
    }
}
