/*
 * Shows the member points page: a toolbar whose single tab holds a custom top view (avatar, point
 * total, task button, point-detail area), and below it a vertical grid of recommendation rows.
 * initWidget builds the toolbar, which creates mCustomTopView through buildMenus. When the user is
 * logged in, initData then clears the rows and starts three independent requests: avatar, total
 * points and activity resources. The fragment itself is the callback for the resources request, so
 * results arrive in onSuccess, which parses them into template rows appended to mRowsAdapter. The
 * account listener is registered in initData and removed in onDestroyView; points are reloaded on
 * a CARD_CLICK result or a "refresh_data" event.
 */
package com.ju.component.member.point.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.fragment.BaseCardFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.point.view.PointCustomTopView;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.bean.RecommendResultBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.router.JuUriRequest;
import com.ju.view.recycler.JuVerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 积分
 */

public class PointFragment extends BaseCardFragment implements View.OnFocusChangeListener, ICallback<RecommendResultBean> {
    private final static String TAG = "PointFragment";
    private static final String ACTIVITY_TYPE = "point";
    /**
     * Request code that, together with RESULT_OK, makes onActivityResult reload the whole page.
     */
    private static final int PRODUCT_DETAIL_REQUEST_CODE = 5;
    private static final String POINT_MALL_SCENE_CODE = "JUUIShopMall";
    /**
     * Used as the request code when opening the my-points page from the point-detail area.
     */
    public static final int DEPAD_DOWN = 0;
    /**
     * A result with this request code only reloads the point total, whatever the result code.
     */
    public static final int CARD_CLICK = 1;
    /**
     * Appends this instance's hashCode after the "&_&" separator, so fragments with different hash
     * codes use different logic names with BusinessLogicManager.
     */
    private String mLogicName = "com.ju.component.member.member.MemberLogic&_&" + String.valueOf(hashCode());
    private JuToolBar mJuToolBar;
    private TotalPointsBean mVipPointBean = new TotalPointsBean();
    private PointCustomTopView mCustomTopView;
    /**
     * Main-looper handler, given to the account listener and to the resources request as their
     * callback handler, and used to post the avatar load onto the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first non-empty recommendation result; handleDataSuccess relies on it
     * already being set.
     */
    private Parser mParser;

    public static PointFragment newInstance() {
        return new PointFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_point_mall;
    }

    /**
     * Reloads the avatar when account details change; registered only from the logged-in branch of
     * initData.
     */
    private IAccountInfoChangeListener mAccountInfoListener = new IAccountInfoChangeListener() {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int type) {

        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            LogUtil.i(TAG, "-----accountDetailNotifyChange ", accountCustomerInfo);
            // Ignores the passed argument and re-reads the current customer info from the account
            // API.
            AccountCustomerInfo CustomerInfo = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class);
            String imageUrl = CustomerInfo.getHeaderUrl();
            // Loads the header URL into the top view's image with a center crop followed by a
            // circle transform, passing the default account drawable.
            GlideUtils.loadImageView(mContext, imageUrl, R.drawable.resource_account_default_img, mCustomTopView.mImgHeader, new ICenterCrop(mContext), new CircleTransView(mContext));
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };


    @Override
    protected void initData() {
        // Start time for showduration; since the data requests are asynchronous, only the
        // synchronous setup below is measured.
        long curTime = SystemClock.elapsedRealtime();
        // The shake policy is applied only when the grid is a JuVerticalGridView.
        if (vertical_view instanceof JuVerticalGridView) {
            ((JuVerticalGridView) (vertical_view)).setShakePolicy(14);
        }
        if (PlatformContext.getInstance().isHiLogin()) {
            // Any existing rows are cleared, so handleDataSuccess appends new rows to an empty
            // adapter.
            if (mRowsAdapter != null && mRowsAdapter.size() > 0) {
                mRowsAdapter.clear();
            }
            // These three calls do not wait for each other; each updates its own part of the page
            // when its result arrives.
            getCustomInfo();
            getIntegral();
            getActivityResources();
            // The register API may be null, in which case avatar changes are not tracked.
            if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
                PlatformContext.getInstance().getAccountRegisterApi().register(mAccountInfoListener);
            }
        } else {
            // Not logged in: no data is requested, only the login UI is shown.
            UIHelp.showLogin(this, false);
        }

        // The type and subtype codes here are the two halves of CUR_PAGE_TYPE ("97006_97006011").
        HashMap<String, String> extraDataMap = new HashMap<>();
        extraDataMap.put("subtypecode", "97006011");
        extraDataMap.put("typecode", "97006");

        // Elapsed milliseconds since curTime; for example, a start of 1000 and a current value of
        // 1012 give 12.
        long showduration = SystemClock.elapsedRealtime() - curTime;
        // Page-show record; every field without a value here is set to "-1".
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(showduration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .curpageid("-1")
                .pageActivity(getActivity(), extraDataMap)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        // The same page show is also reported through LogReportManager with the same page type and
        // duration.
        LogReportManager.getInstance().report_200002(Product.LAUNCHER, CUR_PAGE_TYPE, "-1", showduration, "1");
    }

    private void getCustomInfo() {
        // onSuccess ignores the Boolean and reads the customer info cached by the account API; a
        // failure leaves the avatar as it is.
        PlatformContext.getInstance().getAccountInfoApi().asyncGetAccountCustomerInfo(3, new com.ju.api.base.ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Posting to mHandler keeps the ImageView update on the main thread whichever
                // thread runs this callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AccountCustomerInfo CustomerInfo = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class);
                        String imageUrl = CustomerInfo.getHeaderUrl();
                        GlideUtils.loadImageView(mContext, imageUrl, R.drawable.resource_account_default_img, mCustomTopView.mImgHeader,
                                new ICenterCrop(mContext), new CircleTransView(mContext));
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Requests the resources for the point-mall scene code; because this fragment is the callback,
     * the result lands in onSuccess or onFailure below.
     */
    private void getActivityResources() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("resourceType", "9");
            params.put("sceneCode", POINT_MALL_SCENE_CODE);
            params.put("from_histroy", "true");

            BusinessLogicManager.getInstance(mContext).get(mLogicName, new BusinessRequest(12, params, null, mHandler, this));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initWidget(View root) {
        // Without a context the method returns before super.initWidget, so the toolbar, top view
        // and all listeners below stay unset.
        if (mContext == null) {
            return;
        }
        super.initWidget(root);
        mJuToolBar = (JuToolBar) root.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle(getString(R.string.member_uibase_main_tab_name_point));
        // This must run before the listener setup below, since buildMenus is what creates
        // mCustomTopView.
        updateToolBarMenu();
        // The task button opens the daily page with a TileShowBean carrying the type and subtype
        // codes, then closes this activity.
        mCustomTopView.mBtnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TileShowBean tileShowBean = new TileShowBean();
                tileShowBean.setTypeCode("97006");
                tileShowBean.setSubTypeCode("97006017");
                // 每日打卡页面
                JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/dailyActive");
                request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
                request.start();
                // Closes the host activity, so this page is not left behind the daily page.
                mContext.finish();

                // Each click is logged twice, with the button's current text as the object id.
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype("9900")
                        .objectid(mCustomTopView.mBtnTextView.getText().toString())
                        .productcode("9")
                        .build());

                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, "9900",
                        mCustomTopView.mBtnTextView.getText().toString(), "-1");

            }
        });

        // Opens my-points with position 1 and DEPAD_DOWN as the request code.
        mCustomTopView.mHeaderPointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                JuUriRequest request = new JuUriRequest(mContext, "MemberUI", "/member/myPoints");
                request.putExtras(bundle).activityRequestCode(DEPAD_DOWN).start();

                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype("9900")
                        .objectid(getResources().getString(R.string.member_uibase_log_point_detail))
                        .productcode("9")
                        .build());

                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, "9900",
                        getResources().getString(R.string.member_uibase_log_point_detail), "-1");
            }
        });
        // Both views share onFocusChange, which scales them only when their id matches.
        mCustomTopView.mBtnTextView.setOnFocusChangeListener(this);
        mCustomTopView.mHeaderPointLayout.setOnFocusChangeListener(this);

        JuHoverHelper.bindHoverEventOnView(getContext(), mCustomTopView.mBtnTextView);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCustomTopView.mHeaderPointLayout);

        UIHelp.setViewListenerForAnim(mCustomTopView.mBtnTextView, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP);
        UIHelp.setViewListenerForAnim(mCustomTopView.mHeaderPointLayout, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP);

        // Equal top and bottom padding, with the same value used as the spacing between rows.
        vertical_view.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30),
                0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        vertical_view.setVerticalMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30));

        vertical_view.setFocusScrollStrategy(0);
        vertical_view.setFocusViewAlignCenterRecyclerView(true);

        ((GridLayoutManager) vertical_view.getLayoutManager()).setFocusOutAllowed(true, false);
    }

    /**
     * A null or empty points string leaves the previously shown total unchanged; a failure is only
     * logged.
     */
    private void getIntegral() {
        CommonUIHelp.getTotalPoints(mContext, new com.ju.api.base.ICallback<String>() {
            @Override
            public void onSuccess(String points) {
                if (!TextUtils.isEmpty(points)) {
                    mCustomTopView.mTxtPoint.setText(points);
                }
            }

            @Override
            public void onFailure(int errno, String msg) {
                LogUtil.i(TAG, "get points error");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CARD_CLICK) {
            getIntegral();
            return;
        }
        // RESULT_OK on either code reruns all of initData: rows are cleared and requested again,
        // the account listener is registered again and another page-show record is sent.
        if ((requestCode == PRODUCT_DETAIL_REQUEST_CODE || requestCode == 100)
                && (resultCode == Activity.RESULT_OK)) {
            initData();
            return;
        }
        // Cancelling request 100 closes the host activity; other request and result combinations
        // are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            if (mContext != null) {
                mContext.finish();
            }
            return;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        int id = view.getId();
        // Only the point-detail layout and the task button scale with focus; any other view is
        // left unchanged.
        if (id == R.id.layout_point || id == R.id.btn_task) {
            ViewUtils.scaleView(view, b);
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    @Override
    public void onSuccess(RecommendResultBean recommendResultBean, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess--" + recommendResultBean);
        // A null result or one without columns is ignored, so rows already in the adapter stay.
        if (recommendResultBean != null && recommendResultBean.getColumns() != null && recommendResultBean.getColumns().size() > 0) {
            if (mParser == null) {
                mParser = new Parser(mContext);
            }
            handleDataSuccess(recommendResultBean);
        }

    }

    /**
     * Parses the columns, keeps those that pass the availability filter, expands each into one or
     * more templates, parses every template into item data, and appends the usable rows to the
     * adapter.
     */
    private void handleDataSuccess(RecommendResultBean recommendResultBean) {
        List<TemplateWrapper> abstractTemplates = new ArrayList<>();
        List<ColumnShowBean> columnShowBeans = ColumnShowBean.parse(recommendResultBean.getColumns());
        List<ColumnShowBean> newTemplatePage = new ArrayList<>();
        for (ColumnShowBean item : columnShowBeans) {
            if (TemplateFilterUtils.checkTemplateAvailable(item, false)) {
                newTemplatePage.addAll(TransferTemplateParser.transferTemplate(item));
            }
        }
        if (newTemplatePage.size() > 0) {
            for (int i = 0; i < newTemplatePage.size(); i++) {
                LogUtil.i(TAG, "onSuccess--" + newTemplatePage.get(i));
                TemplateWrapper wrapper = new TemplateWrapper(newTemplatePage.get(i));
                try {
                    // On a parse failure mTemplateData stays null, so the check below drops that
                    // row.
                    wrapper.mTemplateData = mParser.parse(newTemplatePage.get(i));
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
                // A row is kept only if its template is visible (getVisible() == 1) and it has at
                // least one item; for example, visible 0 or an empty itemBeanList drops it.
                if (wrapper.mTemplate != null && wrapper.mTemplate.getVisible() == 1 && wrapper.mTemplateData != null
                        && wrapper.mTemplateData.itemBeanList != null
                        && wrapper.mTemplateData.itemBeanList.size() > 0) {
                    abstractTemplates.add(wrapper);
                }
            }
        }
        if (abstractTemplates.size() > 0) {
            // The flag marks the first kept row of this batch; it is the page's top row only when
            // the adapter was empty before the append.
            TemplateWrapper firstRowWrapper = abstractTemplates.get(0);
            firstRowWrapper.isFirstRow = true;
        }
        if (mRowsAdapter != null) {
            // Appends at the current end, so rows from earlier results stay ahead of these.
            mRowsAdapter.addAll(mRowsAdapter.size(), abstractTemplates);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure--" + errorCode + "--" + errorMsg);
    }

    @Subscribe
    public void sendEvent(String event) {
        LogUtil.i(TAG, "sendEvent==", event);
        if ("refresh_data".equals(event)) {
            getIntegral();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception while unregistering is printed rather than thrown out of onDestroyView.
        try {
            if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
                PlatformContext.getInstance().getAccountRegisterApi().unRegister(mAccountInfoListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page type used by every log record on this page.
     */
    public static final String CUR_PAGE_TYPE = "97006_97006011";

    private ArrayList<JuAbsActionBar.JuTab> buildMenus() {
        // The top view is created only once and reused on later calls, so listeners set on its
        // children remain attached.
        if (mCustomTopView == null) {
            mCustomTopView = new PointCustomTopView(getContext());
            mCustomTopView.setFocusable(false);
        }
        // One tab with an empty title whose whole content is the custom top view.
        JuCommonTab menu = new JuCommonTab(0, null, "", false);
        menu.setCustomView(mCustomTopView);
        ArrayList<JuAbsActionBar.JuTab> pMenus = new ArrayList<JuAbsActionBar.JuTab>();
        pMenus.add(menu);
        LogUtil.d(TAG, "buildMenus, list:", pMenus);
        return pMenus;
    }

    private void updateToolBarMenu() {
        ArrayList<JuAbsActionBar.JuTab> pMenus = buildMenus();
        // Sets the same left padding that initWidget sets before calling this method.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setMenu(pMenus);
        mJuToolBar.setShakePolicy(5);
    }

    /**
     * Any D-pad key-down moves focus to the point-detail layout and returns true as handled when
     * that layout exists; key-ups and other keys return false.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (mCustomTopView != null) {
                if (mCustomTopView.mHeaderPointLayout != null) {
                    mCustomTopView.mHeaderPointLayout.requestFocus();
                    return true;
                }
            }
        }

        return false;
    }
}
