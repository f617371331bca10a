/*
 * A focusable horizontal button with an icon and a short label that opens the search page. The
 * owner first calls setJuAppInfo to turn a product code into the app type and to store the
 * category and type codes. When enterNextStep runs, it sends a click report for that product code,
 * reads customer and subscriber ids from the current account, and routes to "/search" with a
 * JuAppInfo that carries those values plus log info. updateSelf sets the label and icon from
 * header data, and every key event goes to the verify service before normal dispatch.
 */
package com.ju.component.common.filterpage.actionbar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.filterpage.header.HeaderViewEntity;
import com.ju.component.common.imp.R;
import com.ju.component.common.template.reporter.HeadClickReporter;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchView extends LinearLayout {
    private static final String TAG = SearchView.class.getSimpleName();
    private static final String OBJECT_TYPE = "98819"; // 按钮逻辑id
    private static final String DEFAULT_LABEL = "搜索";
    private ImageView mImageView;
    private TextView mTextView;
    private int mProductCode;
    /**
     * Stays 10 when setJuAppInfo never runs or gets a product code that none of its branches
     * match; it is sent as the app type and as the log object id.
     */
    private int mAppType = 10; // 搜索类型
    /**
     * Changes only when setJuAppInfo gets a non-empty category id, so a later empty argument keeps
     * the previous value.
     */
    private String mCategoryId = "";
    private String mTypeCode = ""; // 节目类型

    private Context mContext;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        VoiceUtils.setVoiceTag(this, DEFAULT_LABEL);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Focus stays on the whole button, so the inflated image and text never take it and
        // focusChanged styles only this container.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setClickable(true);
        // 站内搜索按钮
        setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());

        // Left padding comes from dimen_22 and right padding from dimen_24, whatever the local
        // names say; vertical padding is zero.
        int horzontalPadding_5 = getResources().getDimensionPixelOffset(R.dimen.dimen_22);
        int horzontalPadding_34 = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        setPadding(horzontalPadding_5, 0, horzontalPadding_34, 0);
        // Inflating with this view as root attaches the layout's children directly here, which the
        // following findViewById calls rely on.
        LayoutInflater.from(context).inflate(R.layout.common_imp_actionbar_search, this);
        mImageView = findViewById(R.id.search_img);
        mTextView = findViewById(R.id.search_text);
    }

    /**
     * Swaps the background and scales to 1.1 when focused or back to 1.0 over 250 ms; nothing in
     * this class calls it, so the owner must pass the focus state in.
     */
    public void focusChanged(boolean hasFocus) {
        ViewUtils.setBackground(this, hasFocus ? CommonStyleHelper.getInstance().getButtonFocusedBackgrounds(8, getContext()) : CommonStyleHelper.getInstance().getButtonUnFocusedBackground(8));
        float scale = hasFocus ? 1.1f : 1.0f;
        ViewCompat.animate(this).scaleY(scale).scaleX(scale).setDuration(250).start();
    }

    public void enterNextStep() {
        // Runs before the try block, so the click report is sent even when the account lookup or
        // the jump throws; those exceptions are only printed.
        reportLog();

        try {
            AccountCustomerInfo entity = AccountManager.getInstance().getAcountEntity();
            // Each id is sent as "0" when there is no account entity or its field is empty.
            String subscriberId = "0";
            String customerId = "0";
            if (null != entity) {
                if (!TextUtils.isEmpty(entity.getCustomerId())) {
                    customerId = entity.getCustomerId();
                }
                if (!TextUtils.isEmpty(entity.getSubscriberId())) {
                    subscriberId = entity.getSubscriberId();
                }
            }
            LogUtil.i(TAG, "enterNextStep: mAppType = ", mAppType, " subscriberId = ", subscriberId, " customerId = ", customerId, " mCategoryId = ", mCategoryId);
            jumpToSearch(mAppType, subscriberId, customerId, mCategoryId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps JuAppInfo in a Bundle under "key_app_info" and attaches it to the route request as
     * "key_bundle", so the search page must read both keys; the fifth constructor argument is
     * always empty here.
     */
    private void jumpToSearch(Integer appType, String subscriberId, String customerId, String categoryId) {
        JuAppInfo juappInfo = new JuAppInfo(appType, subscriberId, customerId, categoryId, "");
        juappInfo.logInfo = getLogInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_app_info", juappInfo);
        JuUriRequest request = new JuUriRequest(mContext, "Search", "/search");
        request.putExtra("key_bundle", bundle);
        request.start();
    }

    /**
     * Example: after setJuAppInfo(3, "t", "c"), the object id is "4", the parent type "t", the
     * parent id "c" and the current page product code "3".
     */
    private LogInfo getLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjecttype(OBJECT_TYPE);      // 设置点击的逻辑id
        logInfo.setObjectid(String.valueOf(mAppType));
        logInfo.setParenttype(mTypeCode);
        logInfo.setParentid(mCategoryId);
        logInfo.setCurpageproductcode(String.valueOf(mProductCode));
        return logInfo;
    }

    /**
     * 设置Appinfo
     */
    public void setJuAppInfo(int productCode, String typeCode, String categoryId) {
        mProductCode = productCode;
        mTypeCode = typeCode;
        if (!TextUtils.isEmpty(categoryId)) {
            mCategoryId = categoryId;
        }
        LogUtil.d(TAG, "setJuAppInfo: productCode = ", productCode, " categoryId = ", categoryId);
        // Mapping traced by the branches: 3→4, 4→5, 5→3, 48→13, 31→11, 2→2, 36→12, 1→1. Any other
        // code leaves mAppType unchanged: 10 on a first call, or the value mapped on an earlier
        // call.
        if (productCode == Integer.parseInt("3")) {
            mAppType = 4;
        } else if (productCode == Integer.parseInt("4")) {
            mAppType = 5;
        } else if (productCode == Integer.parseInt("5")) {
            mAppType = 3;
        } else if (productCode == Integer.parseInt("48")) {
            mAppType = 13;
        } else if (productCode == Integer.parseInt("31")) {
            mAppType = 11;
        }else if (productCode == Integer.parseInt("2")) {
            mAppType = 2;
        }else if (productCode == Integer.parseInt("36")) {
            mAppType = 12;
        }else if (productCode == Integer.parseInt("1")) {
            mAppType = 1;
        }
        LogUtil.i(TAG, "setJuAppInfo: mAppType =", mAppType);
    }

    public void updateSelf(HeaderViewEntity data) {
        // Null data keeps the current label, icon and voice tags.
        if (null == data) {
            return;
        }

        if (!TextUtils.isEmpty(data.mLabel)) {
            String result = ViewUtils.subStringFasten(data.mLabel, 2); // 2个字以内
            mTextView.setText(result);
            // Registers both the default label and the shortened text as voice tags.
            List<String> list = new ArrayList<>();
            list.add(DEFAULT_LABEL);
            list.add(result);
            VoiceUtils.setVoiceTag(this, list);
        } else {
            // An empty label shows the default text and leaves the voice tags as they were.
            mTextView.setText(DEFAULT_LABEL);
        }

        // Type 1 loads the URL with Glide using 0 as the resource argument and no transformations;
        // type 2 uses the resource id; any other type keeps the current image.
        switch (data.mImgLoadType) {
            case 1:
                GlideUtils.loadImageView(mContext, data.mImageUrl, 0, mImageView, new ITransformation[0]);
                break;

            case 2:
                mImageView.setImageResource(data.mImageResId);
                break;

            default:
                break;
        }
    }

    // 上报数据
    private void reportLog() {
        // Product code 5 sends page id "4002" like code 4, and code 70 sends "1004" like code 1.
        // Codes 31, 36 and 48 get an app type in setJuAppInfo but have no case here, so they only
        // log an error.
        switch (String.valueOf(mProductCode)) {
            case "1":
                HeadClickReporter.reportV2_201002("1", "1004", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.VOD, "1004", "1", "","","");
                break;
            case "2":
                HeadClickReporter.reportV2_201002("2", "2002", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.EDU, "2002", "1", "","","");
                break;
            case "3":
                HeadClickReporter.reportV2_201002("3", "3002", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.SHOPPING, "3002", "1", "","","");
                break;
            case "4":
                HeadClickReporter.reportV2_201002("4", "4002", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.APP, "4002", "1", "","","");
                break;
            case "5":
                HeadClickReporter.reportV2_201002("5", "4002", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.GAME, "4002", "1", "","","");
                break;
            case "70":
                HeadClickReporter.reportV2_201002("70", "1004", "1", "", "", "");
                LogReportManager.getInstance(mContext).report_201002(Product.CINEMA, "1004", "1", "","","");
                break;
            default:
                LogUtil.e(TAG, "setJuAppInfo: mProductCode =", mProductCode);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 判断用户是否需要进入验证页面
        IVerifyService verifyService = CommonApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null) {
            verifyService.canEnterVerifyPage(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
