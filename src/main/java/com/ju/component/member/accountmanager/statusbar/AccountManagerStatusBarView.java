/*
 * Top bar for the account manager page: a toolbar with a fixed title, whose menu can hold the
 * custom header with the account-cancel and modify-password entries. The constructor wires focus
 * scaling, up-key shakes, click navigation with click reports, and exposure tags on both entries.
 * The page drives the bar through the adapter from getTitleViewAdapter: a Boolean passed to
 * setData either installs the header as the single menu tab or clears the menu, then schedules an
 * exposure trace after the next layout. Focus calls are first offered to an AutoFocusHelper,
 * falling back to the default RelativeLayout behavior.
 */
package com.ju.component.member.accountmanager.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.utils.AutoFocusHelper;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.ArrayList;

public class AccountManagerStatusBarView extends RelativeLayout implements TopBarViewAdapter.Provider {

    private static final String TAG = "juui7-AccountManagerStatusBarView";
    private static final String CUR_PAGE_TYPE = "97006_97006002";//曝光定义
    private JuToolBar mJuToolBar;
    private AccountManagerCustomTopView mCustomTopView;
    private AutoFocusHelper mFocusHelper;
    private Context mContext;
    /**
     * Timestamp taken once at construction and attached to both exposure tags, so every exposure
     * from this instance carries the same show time.
     */
    private String mShowTs;

    public AccountManagerStatusBarView(Context context) {
        this(context, null);
    }

    public AccountManagerStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountManagerStatusBarView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        LayoutInflater.from(context).inflate(R.layout.member_account_manager_custom_title_view, this);
        mJuToolBar = (JuToolBar) findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);

        int toolBarPaddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.dimen_84);
        // Left padding defaults to dimen_84 and is replaced by the toolBarPaddingLeft attribute
        // when the XML or default style sets it; the TypedArray is recycled right after this read.
        TypedArray toolbarAttr = context.obtainStyledAttributes(attrs, R.styleable.AccountManagerStatusBarView, defStyle, 0);
        toolBarPaddingLeft = (int) toolbarAttr.getDimension(R.styleable.AccountManagerStatusBarView_toolBarPaddingLeft, toolBarPaddingLeft);

        toolbarAttr.recycle();

        mJuToolBar.setCustomPaddingLeft(toolBarPaddingLeft);
        mJuToolBar.setTitle("账号管理");
        // The header reaches the toolbar only later, through buildMenus, when setData receives
        // true.
        mCustomTopView = new AccountManagerCustomTopView(getContext());
        mCustomTopView.setFocusable(false);

        // A focused entry scales to 1.05 and returns to 1.0 when it loses focus.
        mCustomTopView.mAccountCancelLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.05f, 1.0f);
            }
        });
        mCustomTopView.mAccountCancelLayout.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A DPAD_UP press is consumed and shakes the entry instead of moving focus; other
                // keys fall through to default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                    UnifiedViewTool.beginShakeVerAnimation(v);
                    return true;
                }
                return false;
            }
        });
        mCustomTopView.mModifyPswLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.05f, 1.0f);
            }
        });
        mCustomTopView.mModifyPswLayout.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same up-key handling as the cancel entry.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                    UnifiedViewTool.beginShakeVerAnimation(v);
                    return true;
                }
                return false;
            }
        });

        // Every focus override below dereferences this helper.
        mFocusHelper = new AutoFocusHelper(this);

        mCustomTopView.mAccountCancelLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each click reports first and then routes to its AccountUI path. This listener
                // uses the constructor's context and the password one uses mContext, which holds
                // the same object.
                report202000("注销账号", "account_cancel_ele");
                new JuUriRequest(context, "AccountUI", "/accountCancel").start();
            }
        });

        mCustomTopView.mModifyPswLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                report202000("修改密码", "account_modify_psw_ele");
                new JuUriRequest(mContext, "AccountUI", "/modifyPassWord").start();
            }
        });

        // When JuHoverHelper.sTouchMode is set, both entries are made focusable in touch mode so
        // they can still take focus and, with it, the scale effect.
        if (JuHoverHelper.sTouchMode) {
            mCustomTopView.mAccountCancelLayout.setFocusableInTouchMode(true);
            mCustomTopView.mModifyPswLayout.setFocusableInTouchMode(true);
        }
        // The exposure tags use the same object and element ids as the click reports, so one
        // entry's exposures and clicks match.
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo("注销账号", "account_cancel_ele"), "8", mShowTs), mCustomTopView.mAccountCancelLayout);
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo("修改密码", "account_modify_psw_ele"), "8", mShowTs), mCustomTopView.mModifyPswLayout);
    }

    private void exporeCancelBtn(final boolean exposure) {
        if (mCustomTopView.mRootContainer == null)
            return;
        // The trace waits for the next global layout, so it runs once the container has been laid
        // out with its new menu. The listener removes itself on its first call, so each setData
        // call leads to one trace.
        mCustomTopView.mRootContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mRootLayout onGlobalLayout");
                mCustomTopView.mRootContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mCustomTopView.mRootContainer instanceof IExposureExternalContainer) {
                    mCustomTopView.mRootContainer.setProductCode("8");
                    // Tracing needs an Activity; with any other context, no trace is made.
                    if (mContext instanceof Activity) {
                        ExposureUtils.exposureTrace((Activity) mContext, mCustomTopView.mRootContainer, exposure);
                    }
                }
            }
        });
    }

    /**
     * Only objectid and elementId vary between calls. Page type, object type and element type are
     * fixed, and every other field is "-1".
     */
    private LogInfo getLogInfo(String objectid, String elementId) {
        LogInfo info = new LogInfo();
        info.setCurpageid("-1");
        info.setCurpagetype(CUR_PAGE_TYPE);
        info.setObjecttype("9900");
        info.setObjectid(objectid);
        info.elementType = "BUTTON";
        info.elementid = elementId;
        info.setParentid("-1");
        info.setParenttype("-1");
        info.setRowindex("-1");
        info.setPosindex("-1");
        info.setAlgid("-1");
        info.setExtra("-1");
        info.setExtraCode("-1");
        info.userpkg = "-1";
        return info;
    }

    /**
     * Reports each click twice: once through LogReporter, with the entry view chosen by elementId,
     * and once through LogReportManager with the same page type, object type and object id. Any
     * elementId other than the modify-password one maps to the cancel entry view.
     */
    private void report202000(String objectid, String elementId) {
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(objectid)
                .curpageid("-1").productcode("8").elementtype("BUTTON")
                .elementView("account_modify_psw_ele".equals(elementId) ? mCustomTopView.mModifyPswLayout : mCustomTopView.mAccountCancelLayout, elementId, null).extracode("-1")
                .parenttype("-1").parentid("-1").rowindex(-1)
                .posindex(-1).algid("-1").extra("-1").userpkg("-1")
                .build());

        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", "9900", objectid, "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {

        @Override
        public void setData(Object data) {
            // Non-Boolean data is ignored, leaving the menu and exposure state unchanged.
            if (data instanceof Boolean) {
                boolean showBtn = (boolean) data;
                LogUtil.d(TAG, "setData,showBtn is", showBtn);
                updateToolBarMenu(buildMenus(showBtn));
                exporeCancelBtn(showBtn);
            }
        }
    };

    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Looks for the next focus inside this view first, so D-pad moves stay between the entries
        // while a candidate exists; only when none exists does the search go to the parent.
        View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        return v != null ? v : super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // If the helper places focus itself, the default descendant search is skipped.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // The default collection runs only when the helper does not supply the focusables.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // Both the helper and the default handling see every focus change, the helper first.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    private ArrayList<JuAbsActionBar.JuTab> buildMenus(boolean showBtn) {
        // false yields an empty list, which updateToolBarMenu turns into a cleared menu.
        if (!showBtn) {
            return new ArrayList<>();
        }

        // The tab's only content is the custom header, so every true call reuses the same header
        // instance.
        JuCommonTab tab = new JuCommonTab(0, null, "", false);
        tab.setCustomView(mCustomTopView);

        ArrayList<JuAbsActionBar.JuTab> list = new ArrayList<>();
        list.add(tab);
        LogUtil.d(TAG, "buildMenus, list:", list);
        return list;
    }

    private void updateToolBarMenu(ArrayList<JuAbsActionBar.JuTab> menu) {
        // The shake policy is set again on every update, before the menu changes.
        mJuToolBar.setShakePolicy(1);
        if (menu == null || menu.isEmpty()) {
            mJuToolBar.clearMenu();
        } else {
            // The menu is cleared before the new one is set, so a repeated true call starts from
            // an empty menu.
            mJuToolBar.clearMenu();
            mJuToolBar.setMenu(menu);
        }
    }

}
