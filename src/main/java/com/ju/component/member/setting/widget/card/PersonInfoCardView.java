/*
 * Setting card that opens a dialog with a QR code for downloading personal information, and
 * reports both its exposure and its clicks. init inflates the layout, stamps one show timestamp,
 * and makes the card, not its inner title, the focus and hover target. updateUi only schedules the
 * exposure tag on the main thread; onCardClick shows the dialog and then sends the click reports.
 * getLogInfo is the single source of page, object and element fields for the exposure tag and the
 * click reports, so changing it changes both. The dialog holds a PersonInfoDowloadView and adds a
 * refresh button only when that view reports its QR code has expired.
 */
package com.ju.component.member.setting.widget.card;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.exposure.view.ExposureRelativeLayout;
import com.ju.component.member.exposure.view.ExposureTextView;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.exposure.IExposureExternalContainer;

public class PersonInfoCardView extends BaseLifecycleRelativeLayout implements ISettingCard {
    private static final String TAG = "juui7-PersonInfoCardView";
    public static final String CUR_PAGE_ID = "隐私设置";
    public static final String CUR_PAGE_TYPE = "97006_97006048";
    public static final String OBJECT_ID = "个人信息下载";
    /**
     * Main-looper handler used only to defer exposure tagging onto the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Show timestamp captured once when the views are built and reused for every exposure tag, so
     * rebinding through updateUi does not change it.
     */
    private String mShowTs;

    private ExposureRelativeLayout mContainer;
    private ExposureTextView mDownloadTv;

    public PersonInfoCardView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initViews();
        setLifecycleEnable(true);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.member_setting_personal_info_card, this);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        mContainer = findViewById(R.id.info_download_container);
        mDownloadTv = findViewById(R.id.info_download_title);
        setFocusable(true);
        // The title text view gives up focus and hover so the card itself keeps both.
        mDownloadTv.setFocusable(false);
        mDownloadTv.setFocusableInTouchMode(false);
        mDownloadTv.setOnHoverListener(null);
        JuHoverHelper.bindHoverEventOnView(mContext, this);
    }

    private void setExposureTag() {
        // Posted rather than run inline, so the tag and trace are applied on a later main-thread
        // turn even if updateUi runs off the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo(), "8", mShowTs), mDownloadTv);
                // The exposure trace runs only when the container implements
                // IExposureExternalContainer and the context is an Activity; otherwise only the
                // text view's tag is set.
                if (mContainer instanceof IExposureExternalContainer) {
                    mContainer.setProductCode("8");
                    if (mContext instanceof Activity) {
                        ExposureUtils.exposureTrace((Activity) mContext, mContainer, true);
                    }
                }
            }
        });
    }

    private LogInfo getLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(CUR_PAGE_TYPE);
        logInfo.setCurpageid(CUR_PAGE_ID);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(OBJECT_ID);
        logInfo.elementType = "BUTTON";
        logInfo.elementid = "personal_info_download_ele";
        logInfo.setParentid("-1");
        logInfo.setParenttype("-1");
        logInfo.setRowindex("-1");
        logInfo.setPosindex("-1");
        logInfo.setAlgid("-1");
        logInfo.setExtra("-1");
        logInfo.setExtraCode("-1");
        logInfo.userpkg = "-1";
        return logInfo;
    }

    @Override
    public boolean onCardClick(View view, Object card, RowPresenter.ViewHolder rowVh, Row row) {
        LogUtil.i(TAG, "onCardClick, view:", view, ",card:", card, ",rowVh:", rowVh, ", row:", row);
        showDownloadDialog();
        reportButtonClick();
        return true;
    }

    private void showDownloadDialog() {
        // Both listeners below capture commonDialog and view, so the refresh and back buttons act
        // on this dialog instance and its QR view.
        JuCommonDialog commonDialog = new JuCommonDialog.Builder().build(mContext);
        commonDialog.setTitle(mContext.getResources().getString(R.string.member_uibase_text_download_dialog));
        PersonInfoDowloadView view = new PersonInfoDowloadView(mContext);
        // The download view calls this when its QR code expires; it adds a positive refresh button
        // and moves focus to it.
        view.setRefreshListener(new PersonInfoDowloadView.RefreshListener() {
            @Override
            public void onRefresh() {
                JuCommonDialog.ButtonInfo refresh = new JuCommonDialog.ButtonInfo();
                refresh.setText("刷新二维码");
                refresh.setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "onClick");
                        // Requests a new QR code, then removes the refresh button and returns
                        // focus to the back button, so the refresh button exists only while a code
                        // is expired.
                        view.updateBasicInfoQr();
                        commonDialog.setButton(null, DialogInterface.BUTTON_POSITIVE);
                        View dbutton = commonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if (dbutton != null) {
                            dbutton.requestFocus();
                        }

                    }
                });
                commonDialog.setButton(refresh, DialogInterface.BUTTON_POSITIVE);
                View button = commonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    JuHoverHelper.bindHoverEventOnView(mContext, button);
                    button.requestFocus();
                }
            }
        });
        commonDialog.setCustomView(view);
        JuCommonDialog.ButtonInfo ok = new JuCommonDialog.ButtonInfo();
        ok.setText("返回");
        ok.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commonDialog.safeDismiss();
            }
        });
        // The back button is added and focused before the dialog is shown, so it is the first
        // focus target; it closes the dialog through safeDismiss.
        commonDialog.setButton(ok, DialogInterface.BUTTON_NEGATIVE);
        View button = commonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            JuHoverHelper.bindHoverEventOnView(mContext, button);
            button.requestFocus();
        }
        commonDialog.safeShow();
    }

    private void reportButtonClick() {
        // Without a context neither report is sent.
        if (mContext == null)
            return;
        LogInfo logInfo = getLogInfo();
        // Each click sends two reports, both built from getLogInfo, so they carry the same page
        // type, page id and object id.
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode("8")
                .elementtype("BUTTON")
                .elementView(mContainer, logInfo.elementid, null)
                .parentid("-1")
                .parenttype("-1")
                .rowindex(-1)
                .posindex(-1)
                .extra("-1")
                .extracode("-1")
                .userpkg("-1")
                .build());
        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                logInfo.getCurpagetype(), logInfo.getCurpageid(), "9900", logInfo.getObjectid(),
                logInfo.getExtra());
    }

    public void updateUi(Card card) {
        LogUtil.d(TAG, "updateUi, card:", card);
        setExposureTag();
    }
}
