/*
 * Builds the title bar for a points page. The constructor inflates a layout holding a JuToolBar,
 * prepares a custom top view with a clickable points-mall button, and requests the user's total
 * points right away, posting the reply to the main thread for display. A host reads the
 * TopBarViewAdapter from getTitleViewAdapter, and each setData call updates the title and puts the
 * custom top view back into the toolbar as its only menu tab. While attached to a window the view
 * is registered on the default EventBus, so a "refresh_data" string event repeats the points
 * request.
 */
package com.ju.component.member.page.app.sample.statusbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.member.entity.TotalPointsReply;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.netParam.TotalPointsParam;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTotalPointsStatusBarView extends RelativeLayout
        implements TopBarViewAdapter.Provider
        , View.OnClickListener {
    private static final String TAG = "page-juui7-MyCustomStatusBarView";
    /**
     * Page and object type codes sent with both click reports in onClick.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006051";
    private static final String OBJECT_TYPE = "97006_97006011";
    private JuToolBar mJuToolBar;
    private MyTotalPointExpCustomTopView mCustomTopView;
    private AutoFocusHelper mFocusHelper;
    /**
     * One bean is reused for every load; onCreate is run on it again before each request.
     */
    private TotalPointsBean mTotalPointsBean = new TotalPointsBean();
    /**
     * Bound to the main looper, so the request callback's posted work updates views on the UI
     * thread whatever thread the callback runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MyTotalPointsStatusBarView(Context context) {
        this(context, null);
    }

    public MyTotalPointsStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTotalPointsStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater factory = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this view, and the toolbar is
        // then looked up inside it.
        mJuToolBar = (JuToolBar) factory.inflate(R.layout.member_my_points_titleview, this).findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle(getContext().getResources().getString(R.string.member_my_points));
        // The custom top view is only created here; it reaches the toolbar when setData calls
        // buildMenus.
        mCustomTopView = new MyTotalPointExpCustomTopView(getContext());
        mCustomTopView.mPointsMall.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(context, mCustomTopView.mPointsMall);
        // In touch mode the button must be focusable in touch mode as well, or it could not take
        // focus there.
        if(JuHoverHelper.sTouchMode){
            mCustomTopView.mPointsMall.setFocusableInTouchMode(true);
        }
        mFocusHelper = new AutoFocusHelper(this);
        // The first request starts during construction, before the view is attached, while
        // event-driven refreshes arrive only while attached.
        loadDataAndRefreshUi();
    }

    /**
     * Every String posted on the default bus is delivered on the main thread; only "refresh_data"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(String event) {
        if ("refresh_data".equals(event)) {
            loadDataAndRefreshUi();
        }
    }

    private void loadDataAndRefreshUi() {
        try {
            // A JuSysException here is only printed; the request below is still sent.
            mTotalPointsBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        TotalPointsParam totalPointsParam = new TotalPointsParam();
        mTotalPointsBean.request2(totalPointsParam, new AbsRequestBean.ICallback<TotalPointsReply>() {
            @Override
            public void onSuccess(final TotalPointsReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply leaves the icon and points text as they were.
                        if (data != null) {
                            mCustomTopView.mImageIcon.setVisibility(VISIBLE);
                            mCustomTopView.mTotalPoints.setVisibility(VISIBLE);
                            // Shows a fixed label prefix followed by data.total, so a total of 120
                            // appears as the prefix then "120".
                            mCustomTopView.mTotalPoints.setText("积分：" + data.total);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {

            }
        });
    }

    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        // Field initializers run before the constructor body, so this adapter exists by the time
        // any caller can ask for it.
        return mTitleViewAdapter;
    }


    @Override
    public View focusSearch(View focused, int direction) {
        // Looks for the next focus target inside this view first and defers to the parent's search
        // only when nothing here qualifies.
        View found = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (found != null) {
            return found;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // The helper gets the first chance to place focus; true means it did, and the default
        // search is skipped.
        if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect))
            return true;
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // When the helper does not supply the focusables, the default collection runs instead.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode))
            super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is told which child now holds focus before normal focus propagation
        // continues.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    @Override
    public void onClick(View view) {
        // Without a context neither the route request nor the report builders can run.
        if (getContext() == null) {
            return;
        }
        if (view.getId() == R.id.btn_points_mall) {
            // Opens the points-mall route, then files two click reports with the same page and
            // object type codes.
            JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/pointMall");
            request.start();


            SecondPageClickLogInfo info = new SecondPageClickLogInfo.Builder().curpagetype(CUR_PAGE_TYPE).objecttype(OBJECT_TYPE).productcode("8").build();
            LogReporter.getInstance().report(info);
            LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", OBJECT_TYPE, "-1", "-1");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keeps exactly one registration per
        // attachment, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bridge that BrandedFragment uses to push title data into this view.
     */
    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {

        @Override
        public void setData(Object data) {
            // Non-String data keeps the current title, but the menu is rebuilt either way.
            if (data instanceof String) {
                mJuToolBar.setTitle((String) data);
            }
            updateToolBarMenu(buildMenus());
        }
    };

    private ArrayList<JuAbsActionBar.JuTab> buildMenus() {
        // A single tab whose custom view is the points top view.
        JuCommonTab juTab = new JuCommonTab(0, null, "", false);
        juTab.setCustomView(mCustomTopView);
        ArrayList<JuAbsActionBar.JuTab> menus = new ArrayList<>();
        menus.add(juTab);
        LogUtil.d(TAG, "buildMenus, list:", menus);
        return menus;
    }

    private void updateToolBarMenu(ArrayList<JuAbsActionBar.JuTab> menus) {
        // Re-applies the same left padding the constructor set.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setShakePolicy(9);
        // Both branches clear the menu first; since buildMenus always returns one tab, setData
        // always reaches the setMenu branch.
        if (menus != null && !menus.isEmpty()) {
            mJuToolBar.clearMenu();
            mJuToolBar.setMenu(menus);
        } else {
            mJuToolBar.clearMenu();
        }
    }
}
