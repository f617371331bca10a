/*
 * Shows a row of package tabs built from an inflated layout that holds a two-tab set and a
 * three-tab set; the ui type chosen in init(listener, ...) decides which set getItemView returns.
 * The order is init(listener, ...), then setTitleData: the first fills each item's logo, title and
 * exposure tag, and seeds the "last" codes. After that, focus changes on the items drive tabFocus,
 * which sends focus and first-time tab-switch reports and updates mCurrentPosition and the last
 * resource, vip and product codes. D-pad keys shake the item at the row edges, and touch taps are
 * turned into a position from x boundaries and then into a focus request. mCurrentPosition, the
 * last codes and mReportList are the state shared by the focus, key, touch and report paths.
 */
package com.ju.component.rights.ui.tabview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.api.IPackageDrawOrderListener;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the focus, key and touch listener of all five tab items, so every tab event
 * passes through this one object and its shared current position.
 */
public class TabRelativeLayout extends RelativeLayout implements IPackageTabView, View.OnFocusChangeListener, View.OnKeyListener,
        View.OnTouchListener {
    private static final String TAG = "right-TabRelativeLayout";

    /**
     * Row indexes used by getItemView and the touch hit tests; POS_2 only matters in the three-tab
     * mode.
     */
    public static final int POS_0 = 0;
    public static final int POS_1 = 1;
    public static final int POS_2 = 2;

    /**
     * Used by onInterceptTouchEvent: once the state is DRAGGING, touches are taken from the
     * children until an up or cancel sets it back to IDLE.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * The two-item set serves ui type 5 and the three-item set serves ui type 6; all five get
     * listeners, whichever type is active.
     */
    private TabItemRelativeLayout mTabItem2Left;
    private TabItemRelativeLayout mTabItem2Right;
    private TabItemRelativeLayout mTabItem3Left;
    private TabItemRelativeLayout mTabItem3Center;
    private TabItemRelativeLayout mTabItem3Right;

    /**
     * Index of the tab last passed to tabFocus, starting at 0; it picks the selected view, the
     * focus direction (left or right) and the touch boundary row.
     */
    private int mCurrentPosition;
    /**
     * Set only by init(listener, ...): 6 means three tabs, 5 two, 4 one with no item updates; any
     * other value makes getItemView return null.
     */
    private int mTabUiType;

    private List<V2PackageResponse.PackageTabDetailInfo> mInfos;

    private IPackagePageActionListener mListener;
    private Context mContext;

    /**
     * Cleared by the first updateItem call for position 0, so only that call brings the first tab
     * to the front with the unselected look.
     */
    private boolean isFirst = true;

    /**
     * Codes of the tab focused last. initFirstPackageInfo seeds them from the first list entry and
     * tabFocus overwrites them after reporting, so in a switch report they describe the tab being
     * left.
     */
    private String mLastResourceId;
    private String mLastVipCode;
    private String mLastProductCode;

    /**
     * JSON text passed to init; getCommonParams uses it as the base object.
     */
    private String mLogInfos;

    /**
     * Positions whose tab-switch event has been reported; init adds 0 so the starting tab never
     * produces a switch report.
     */
    private final ArrayList<Integer> mReportList = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private IPackageDrawOrderListener mDrawOrderListener;

    /**
     * Only set when touch is supported; otherwise it stays 0, so in onInterceptTouchEvent any
     * horizontal move counts as a drag.
     */
    private int mTouchSlop;
    private int mScrollState;
    /**
     * X of the last ACTION_DOWN seen by onInterceptTouchEvent; ACTION_MOVE compares against it.
     */
    private int mInitialTouchX;

    /**
     * Time string taken when init(listener, ...) runs and attached to every item's exposure tag,
     * so all tabs of one showing share it.
     */
    private String mShowTs;

    public TabRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public TabRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself; clipping is
     * turned off so children can draw beyond the padding and their bounds.
     */
    private void init(Context context) {
        mContext = context;

        setClipToPadding(false);
        setClipChildren(false);

        View view = LayoutInflater.from(context).inflate(R.layout.rights_package_tab_layout, this, true);
        mTabItem2Left = view.findViewById(R.id.tab_item_2_left);
        mTabItem2Right = view.findViewById(R.id.tab_item_2_right);
        mTabItem3Left = view.findViewById(R.id.tab_item_3_left);
        mTabItem3Center = view.findViewById(R.id.tab_item_3_center);
        mTabItem3Right = view.findViewById(R.id.tab_item_3_right);

        mTabItem2Left.setOnFocusChangeListener(this);
        mTabItem2Right.setOnFocusChangeListener(this);
        mTabItem3Left.setOnFocusChangeListener(this);
        mTabItem3Center.setOnFocusChangeListener(this);
        mTabItem3Right.setOnFocusChangeListener(this);

        mTabItem2Left.setOnKeyListener(this);
        mTabItem2Right.setOnKeyListener(this);
        mTabItem3Left.setOnKeyListener(this);
        mTabItem3Center.setOnKeyListener(this);
        mTabItem3Right.setOnKeyListener(this);

        if (PaymentUtil.supportTouch()) {
            mTabItem2Left.setOnTouchListener(this);
            mTabItem2Right.setOnTouchListener(this);
            mTabItem3Left.setOnTouchListener(this);
            mTabItem3Center.setOnTouchListener(this);
            mTabItem3Right.setOnTouchListener(this);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            LogUtil.d(TAG, "init, setOnTouchListener, mTouchSlop:", mTouchSlop);
        }
    }

    /**
     * Passes the same type to all five items, the hidden set included.
     */
    private void setItemUiType(int uiType) {
        mTabItem2Left.setTabUiType(uiType);
        mTabItem2Right.setTabUiType(uiType);
        mTabItem3Left.setTabUiType(uiType);
        mTabItem3Center.setTabUiType(uiType);
        mTabItem3Right.setTabUiType(uiType);
    }

    @Override
    public void setTitleData(List<V2PackageResponse.PackageTabDetailInfo> list) {
        mInfos = list;
        initFirstPackageInfo();
        updateUi(mInfos);
    }

    @Override
    public int getItemCount() {
        switch (mTabUiType) {
            case 6:
                return 3;
            case 5:
                return 2;
            case 4:
                return 1;
            default:
                LogUtil.w(TAG, "getItemCount, invalid mTabUiType:", mTabUiType);
                return 0;
        }
    }

    @Override
    public View getTabListSelectedView() {
        LogUtil.d(TAG, "getTabListSelectedView");
        return getItemView(mCurrentPosition);
    }

    @Override
    public void setDrawOrderListener(IPackageDrawOrderListener listener) {
        LogUtil.d(TAG, "setDrawOrderListener");
        mDrawOrderListener = listener;
    }

    /**
     * Seeds only while mLastResourceId is empty, so a later setTitleData call keeps the codes of
     * the tab that was focused last.
     */
    private void initFirstPackageInfo() {
        if (mInfos != null && mInfos.size() > 0) {
            if (TextUtils.isEmpty(mLastResourceId)) {
                V2PackageResponse.PackageTabDetailInfo info = mInfos.get(0);
                if (info != null) {
                    mLastResourceId = info.resourceId;
                    mLastVipCode = info.vipCode;
                    mLastProductCode = info.productCode;
                }
            }
        }
    }

    /**
     * Returns early for type 4. Otherwise it runs on the main thread and goes over every list
     * entry, skipping null ones and mapping each index to a view through getItemView.
     */
    private void updateUi(List<V2PackageResponse.PackageTabDetailInfo> detailInfos) {
        if (mTabUiType == 4) {
            LogUtil.d(TAG, "updateUi, do nothing cause uiType:", mTabUiType);
            return;
        }
        PaymentUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < detailInfos.size(); i++) {
                    V2PackageResponse.PackageTabDetailInfo info = detailInfos.get(i);
                    if (info == null) {
                        LogUtil.w(TAG, "updateUi, info is null.");
                        continue;
                    }
                    TabItemRelativeLayout item = getItemView(i);
                    if (item != null) {
                        updateItem(item, info, i);
                    }
                }
            }
        });
    }

    /**
     * The first call for position 0 brings that item to the front, unselected. After that, the
     * current tab is unselected and other tabs get resetHolderStatus(true) if they sit left of it
     * and false if right; for example, with current 1, pos 0 gets true and pos 2 gets false.
     */
    private void updateItem(TabItemRelativeLayout item, V2PackageResponse.PackageTabDetailInfo info, int pos) {
        LogUtil.d(TAG, "updateItem position:", pos, ", mCurrentPosition :", mCurrentPosition);
        if (isFirst && pos == 0) {
            LogUtil.d(TAG, "isFirst and pos is 0");
            isFirst = false;
            bringChildToFront(pos);
            item.setUnSelectedStatus();
        } else {
            if (mCurrentPosition == pos) {
                item.setUnSelectedStatus();
            } else if (pos < mCurrentPosition) {
                item.resetHolderStatus(true);
            } else {
                item.resetHolderStatus(false);
            }
        }

        initLogoAndTitle(pos, item);
        if (info != null) {
            // The exposure tag carries the product code and the shared mShowTs, so exposure
            // reports can be tied to this showing.
            RightsExposureHelper.setViewLogTag(item, info.logInfo, info.productCode, mShowTs);
        }
    }

    /**
     * Reads the entry from mInfos at pos rather than taking it from the caller; from updateUi this
     * is the same list, so the index lines up.
     */
    private void initLogoAndTitle(int pos, TabItemRelativeLayout item) {
        if (mInfos != null && item != null) {
            V2PackageResponse.PackageTabDetailInfo info = mInfos.get(pos);
            if (info != null) {
                loadLogoImg(item, info.resourceId);
                item.mTitle.setText(info.resourceTitle);
            }
        }
    }

    /**
     * While the image loads, the logo is INVISIBLE so its space is kept; on success it becomes
     * visible and fades from alpha 0 to 1 over 300 ms. It becomes GONE when the load fails or when
     * no URL is found for the resource id.
     */
    private void loadLogoImg(final TabItemRelativeLayout itemView, String resourceId) {
        if (itemView != null) {
            String logoUrl = PaymentTools.getVipLogoUrl(resourceId);

            LogUtil.d(TAG, "logoUrl = ", logoUrl);

            if (!TextUtils.isEmpty(logoUrl)) {
                itemView.mLogo.setVisibility(View.INVISIBLE);
                GlideUtils.loadImageWithTarget(mContext, logoUrl, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable>
                            glideAnimation) {
                        if (resource != null) {
                            itemView.mLogo.setVisibility(View.VISIBLE);
                            itemView.mLogo.setBackground(resource);
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView.mLogo,
                                    "alpha", new float[]{0.0F, 1.0F});
                            objectAnimator.setDuration(300);
                            objectAnimator.start();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable resource) {
                        itemView.mLogo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                itemView.mLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In type 6, 0 maps to left, 1 to center and any other value, negative ones included, to
     * right; in type 5, 0 maps to left and anything else to right. Every other type, 4 included,
     * gets null, which callers log and skip.
     */
    private TabItemRelativeLayout getItemView(int position) {
        switch (mTabUiType) {
            case 6:
                if (position == POS_0) {
                    return mTabItem3Left;
                } else if (position == POS_1) {
                    return mTabItem3Center;
                } else {
                    return mTabItem3Right;
                }
            case 5:
                return (position == POS_0) ? mTabItem2Left : mTabItem2Right;
            default:
                LogUtil.w(TAG, "getItem, invalid mTabUiType:", mTabUiType);
                return null;
        }
    }

    @Override
    public void init(IPackagePageActionListener listener, int tabUiType, String logInfos, boolean isSwipe) {
        mListener = listener;
        mTabUiType = tabUiType;
        mLogInfos = logInfos;

        setItemUiType(tabUiType);
        mReportList.add(0);

        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void scrollTabToCenter(int pos) {
        // Only logs; the row is not scrolled here.
        LogUtil.d(TAG, "scrollTabToCenter, do nothing, pos:", pos);
    }

    @Override
    public void changeTabPos(int pos) {
        TabItemRelativeLayout itemView = getItemView(pos);
        LogUtil.d(TAG, "changeTabPos, pos:", pos, ", itemView:", itemView);
        if (itemView != null) {
            itemView.requestFocus();
        } else {
            LogUtil.e(TAG, "changeTabPos, itemView is null.");
        }
    }

    @Override
    public void nearHolderFocus(int position, boolean isLeft) {

    }

    @Override
    public void resetLastView(boolean isLeft) {
        // Resets the current tab toward the given direction through resetViewStatus, with -1
        // meaning the current position.
        LogUtil.d(TAG, "getTabView, isFocusLeftMove:", isLeft);
        resetViewStatus(isLeft, -1);
    }

    /**
     * A negative pos means the current position. The holder status gets the inverse of isLeft, so
     * isLeft true calls resetHolderStatus(false).
     */
    public void resetViewStatus(boolean isLeft, int pos) {
        int realPos = (pos >= 0) ? pos : getCurrentPosition();
        LogUtil.d(TAG, "resetViewStatus, isFocusLeftMove:", isLeft, ", pos:", pos, ", index:", realPos);

        TabItemRelativeLayout itemView = getItemView(realPos);
        if (itemView != null) {
            itemView.resetHolderStatus(!isLeft);
        } else {
            LogUtil.e(TAG, "resetViewStatus, itemView is null.");
        }
    }

    @Override
    public void resetTouchViewStatus(int pos) {

    }

    @Override
    public void setScrollMargin() {
        LogUtil.d(TAG, "setScrollMargin");
        int position = getCurrentPosition();
        TabItemRelativeLayout itemView = getItemView(position);
        if (itemView != null) {
            itemView.setTopMagin(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50));
        } else {
            LogUtil.e(TAG, "setScrollMargin, itemView is null.");
        }
    }

    @Override
    public boolean focusToTab() {
        LogUtil.d(TAG, "focusToTab");
        int position = getCurrentPosition();
        TabItemRelativeLayout itemView = getItemView(position);
        if (itemView != null) {
            itemView.requestFocus();
            return true;
        } else {
            LogUtil.d(TAG, "focusToTab itemView is null");
            return false;
        }
    }

    @Override
    public void tabFocus(View v, int position, boolean hasFocus) {
        LogUtil.d(TAG, "tabFocus, pos:", position, ", hasFocus:", hasFocus, ", v:", v);
        if (position >= mInfos.size()) {
            LogUtil.e(TAG, "tabFocus, invalid position:", position, ", size:", mInfos.size());
            return;
        }
        V2PackageResponse.PackageTabDetailInfo info = mInfos.get(position);
        String resourceId = info.resourceId;
        String productCode = info.productCode;
        String vipCode = info.vipCode;
        report202005(v, info.logInfo, productCode, hasFocus);
        if (mCurrentPosition != position) {
            // Report each tab only once
            if (!mReportList.contains(position)) {
                mReportList.add(position);

                LogInfo logInfo = new LogInfo();
                logInfo.setCurpagetype("1010");
                logInfo.setCurpageid(mLastResourceId);
                logInfo.setObjecttype("1010");
                logInfo.setObjectid(resourceId);

                // Built before the last codes change, so vipCode in the common params is the one
                // of the tab being left.
                String commonParams = getCommonParams();

                // The product comes from the tab being left, matching curpageid above.
                Product product = LogReportManager.transformProductCode(mLastProductCode);

                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype("1010")
                        .curpageid(mLastResourceId)
                        .objecttype("1010")
                        .objectid(resourceId)
                        .common_params(commonParams)
                        .productcode(LogReportUtils.product2ProductCode(product))
                        .algid("-1")
                        .columnid("-1")
                        .component("-1")
                        .extra("-1")
                        .extracode("-1")
                        .original("-1")
                        .parentid("-1")
                        .parenttype("-1")
                        .posindex(LogStringUtils.strToInt("-1"))
                        .rowindex(LogStringUtils.strToInt("-1"))
                        .userpkg("-1")
                        .elementtype("BUTTON")
                        .elementView(v, "cashier_tab_ele", null)
                        .build());
                LogReportManager.getInstance().report_202000(product, logInfo, "", commonParams);
            }

        }
        // Updated only after the reports, so the next switch report sees this tab as the page it
        // comes from.
        mLastVipCode = vipCode;
        mLastResourceId = resourceId;
        mLastProductCode = productCode;

        mCurrentPosition = position;
    }

    @Override
    public View getTabView(int position) {
        LogUtil.d(TAG, "getTabView, pos:", position);
        return this.getItemView(position);
    }

    @Override
    public void setUnSelectedView(int position) {
        LogUtil.d(TAG, "setUnSelectedView, pos:", position);
        TabItemRelativeLayout itemView = getItemView(getCurrentPosition());
        if (itemView != null) {
            itemView.setUnSelectedStatus();
        } else {
            LogUtil.e(TAG, "setUnSelectedView, itemView is null.");
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.d(TAG, "onFocusChange, hasFocus:", hasFocus, ", v:", v);
        tabFocusListenerAction(v, hasFocus);
    }

    /**
     * The position comes from the item itself, and isLeft is worked out before tabFocus moves
     * mCurrentPosition, so it tells which side focus came from. In touch mode, moving from 0 to 2
     * in type 6 gives isLeft false, so the listener resets the last view and
     * resetViewStatus(false, 1) resets the center tab. The focused tab is then recorded, brought
     * to the front, reset and given the dimen_42 margin, and the listener is told about the new
     * position. Losing focus changes the item only in touch mode.
     */
    private void tabFocusListenerAction(View v, boolean hasFocus) {
        if (!(v instanceof TabItemRelativeLayout)) {
            LogUtil.d(TAG, "tabFocusListenerAction, v is not TabItemRelativeLayout.");
            return;
        }
        TabItemRelativeLayout itemView = (TabItemRelativeLayout) v;
        // 判断聚焦状态由左向右，还是由右向左
        int position = itemView.getPosition();

        if (hasFocus) {
            boolean isLeft = position < mCurrentPosition;
            if (PaymentUtil.supportTouch()) {
                if (mListener != null) {
                    if (position != mCurrentPosition) {
                        mListener.resetLastView(isLeft);

                        if (mTabUiType == 6) {
                            resetViewStatus(isLeft, isLeft ? position + 1 : position - 1);
                        }
                    } else {
                        LogUtil.d(TAG, "has focus is same tab");
                        // Focus came back to the tab that is already current, so nothing is reset;
                        // the listener is only told that the top tab row has focus.
                        mListener.isTopTabFocus();
                    }
                }
            }

            tabFocus(v, position, true);
            itemView.bringToFront();
            itemView.resetHolderStatus(!isLeft, 1);
            if (mListener != null) {
                mListener.tabChange(mCurrentPosition, false);
            }

            if (itemView.getContext() != null) {
                itemView.setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_42));
            }
        } else {
            if (PaymentUtil.supportTouch()) {
                LogUtil.d(TAG, "tabFocusListenerAction, hasFocus():", hasFocus());
                itemView.setUnSelectedStatus();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!(v instanceof TabItemRelativeLayout)) {
                LogUtil.d(TAG, "onKey, v is not TabItemRelativeLayout.");
                return false;
            }
            TabItemRelativeLayout itemView = (TabItemRelativeLayout) v;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (mListener != null && mListener.headerCanFocus()) {
                    itemView.setUnSelectedStatus();
                } else {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                itemView.setUnSelectedStatus();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (itemView.getPosition() == 0) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                } else {
                    // Before focus leaves sideways, the item gets the dimen_50 margin; moving left
                    // resets its holder with false and moving right with true.
                    itemView.setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50));
                   itemView.resetHolderStatus(false);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (itemView.getPosition() == getItemCount() - 1) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                } else {
                    itemView.setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50));
                    itemView.resetHolderStatus(true);
                }
            }
        }
        return false;
    }

    private void report202005(View v, LogInfo logInfo, String productCode, boolean hasFocus) {
        // Sends nothing when the entry has no logInfo, when there is no view, or when focus is
        // being lost; an empty extra is sent as "-1".
        if ((logInfo != null) && (v != null) && hasFocus) {
            String extra = (!TextUtils.isEmpty(logInfo.getExtra()) ? logInfo.getExtra() : "-1");
            Product product = LogReportManager.transformProductCode(productCode);

            LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder()
                    .curpagetype(logInfo.getCurpagetype())
                    .curpageid(logInfo.getCurpageid())
                    .objecttype(logInfo.getObjecttype())
                    .objectid(logInfo.getObjectid())
                    .elementtype(logInfo.elementType)
                    .common_params(logInfo.common_params)
                    .elementView(v, logInfo.elementid, null)
                    .productcode(LogReportUtils.product2ProductCode(product))
                    .extra(extra)
                    .component("-1")
                    .build());
            LogReportManager.getInstance().report_202005(product, logInfo, null);
        }
    }

    /**
     * Starts from the mLogInfos JSON, or an empty object when that is empty, and adds the payment
     * uuid, the last vip code and the cashier form. If mLogInfos does not parse, it returns an
     * empty string. With org.json, putting a null value removes the key instead of storing null.
     */
    private String getCommonParams() {
        JSONObject obj = null;

        try {
            if (!TextUtils.isEmpty(mLogInfos)) {
                obj = new JSONObject(mLogInfos);
            } else {
                obj = new JSONObject();
            }
            obj.put("qrcodeid", RightsUtils.getPaymentUUID());
            obj.put("vipCode", mLastVipCode);
            obj.put("cashierForm", PackageTools.getPackageCashierForm(true));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return obj.toString();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    /**
     * bringToFront moves the item to the end of this layout's child list, so it is drawn last and
     * on top of the tabs it overlaps.
     */
    private void bringChildToFront(int position) {
        LogUtil.d(TAG, "bringChildToFront, pos:", position);
        TabItemRelativeLayout itemView = getItemView(position);
        if (itemView != null) {
            itemView.bringToFront();
        } else {
            LogUtil.e(TAG, "bringChildToFront, itemView is null.");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d(TAG, "onTouch, event:", event);
        boolean consumed;
        consumed = changeTabByTouch(v, event);
        return consumed;
    }

    /**
     * Acts only on ACTION_UP, using the coordinates the event carries for the touched item. X
     * beyond dimen_1242 is ignored and not consumed. A valid position always requests focus and
     * consumes the event; only a change of tab brings the target to the front first.
     */
    private boolean changeTabByTouch(View v, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x > getResources().getDimensionPixelOffset(R.dimen.dimen_1242)) {
                return false;
            }
            int pos = getPos(x, y);
            LogUtil.d(TAG, "changeTabByTouch, pos:", pos, ", mCurrentPosition:", mCurrentPosition, ", x = ", x,
                    "y = ", y, ", mTabUiType:", mTabUiType, ", view:", v);
            if (pos >= 0) {
                if (mCurrentPosition != pos) {
                    bringChildToFront(pos);
                    changeTabPos(pos);
                    return true;
                } else {
                    changeTabPos(pos);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Type 5 splits at dimen_620, so x below it is 0 and anything else is 1. Type 6 uses
     * boundaries that depend on the current tab. Other types return -1, which changeTabByTouch
     * ignores; y is not used.
     */
    private int getPos(int x, int y) {
        int pos = -1;
        switch (mTabUiType) {
            case 6:
                pos = calculatePosForTypeThree(x);
                break;
            case 5:
                int i = (x < getResources().getDimensionPixelOffset(R.dimen.dimen_620)) ? POS_0 : POS_1;
                pos = i;
                break;
            default:
                LogUtil.w(TAG, "getPos, invalid uiType:", mTabUiType);
                break;
        }
        return pos;
    }

    // Boundaries between the three tabs depend on which tab is currently selected
    private int calculatePosForTypeThree(int x) {
        int index = -1;
        if ((mCurrentPosition >= POS_0) && (mCurrentPosition <= POS_2)) {
            int firstBoundary, secondBoundary;
            try {
                // Rows are indexed by the current position, and each row holds the first and
                // second boundary. Example: with current 1, x below dimen_396 gives 0, x below
                // dimen_850 gives 1, and anything else gives 2.
                int widthResId[][] = {
                        {R.dimen.dimen_450, R.dimen.dimen_845},
                        {R.dimen.dimen_396, R.dimen.dimen_850},
                        {R.dimen.dimen_396, R.dimen.dimen_796}};
                firstBoundary = getResources().getDimensionPixelOffset(widthResId[mCurrentPosition][POS_0]);
                secondBoundary = getResources().getDimensionPixelOffset(widthResId[mCurrentPosition][POS_1]);
            } catch (Exception e) {
                LogUtil.d(TAG, "calculatePosForTypeThree, error:", e);
                return -1;
            }
            if (x < firstBoundary) {
                index = 0;
            } else if (x < secondBoundary) {
                index = 1;
            } else {
                index = 2;
            }
        }
        return index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Once a horizontal drag is detected, intercept so children don't receive a click
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    final int x = (int) event.getX();
                    if (Math.abs(x - mInitialTouchX) > mTouchSlop) {
                        mScrollState = SCROLL_STATE_DRAGGING;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_DOWN: {
                mInitialTouchX = (int) event.getX();
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            mScrollState = SCROLL_STATE_IDLE;
            break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mScrollState = SCROLL_STATE_IDLE;
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
