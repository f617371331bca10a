/*
 * Drives a horizontal row of package tabs for a TV-style cashier page, where each tab shows a
 * title, an optional subtitle and a brand logo loaded by URL. mCurrentPosition splits the row: the
 * tab at that index gets the highlighted style, tabs before it get the left-side background and
 * tabs after it get the right-side one. Focus changes, key presses and touch taps on a holder all
 * end in tabFocus, or in listener calls that move the selection. tabFocus sends focus and click
 * reports and then records the newly focused package as the "last" one. The UI type passed in
 * picks the layout, the item size, the touch edge widths and the background set, with one shared
 * value for all holders.
 */
package com.ju.component.rights.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.PackageFocusRecyclerView;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.focus.JuHoverHelper;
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
 * 权益tab页适配器
 */
public class PackageTabAdapter extends RecyclerView.Adapter<PackageTabAdapter.PackageTabHolder> {
    private static final String TAG = "PackageTabAdapter";
    private Context mContext;
    private List<V2PackageResponse.PackageTabDetailInfo> mInfos;
    /**
     * Index of the tab treated as selected. Binding, attach and focus code compare each holder's
     * position with it to choose its style. Only tabFocus and setCurrentPos change it.
     */
    private int mCurrentPosition;
    private IPackagePageActionListener mListener;
    private PackageFocusRecyclerView mTabList;
    //已进行点击上报的位置
    private ArrayList<Integer> mReportList = new ArrayList<>();
    /**
     * Makes only the very first bind of position 0 take the highlighted style, whatever
     * mCurrentPosition is. Later binds of position 0 follow the normal comparison.
     */
    private boolean isFirst = true;
    /**
     * JSON object text merged into the common params of click reports. When it is empty, a fresh
     * object is used instead.
     */
    private String mLogInfos;
    private boolean isNew;
    /**
     * The package of the tab focused most recently. Its resource id becomes curpageid in click
     * reports, its vipCode goes into the common params, and its product code picks the report
     * product. All three are seeded from the first entry of the tab data.
     */
    private String mLastResourceId;
    private String mLastVipCode;
    private String mLastProductCode;
    public final static String PACKAGE_PAGE_TYPE = "1010";
    /**
     * 1 and 2 select their own layouts and dimensions. Any other value, including the default 3,
     * uses the "more" variant everywhere.
     */
    private int mTabUiType = 3;
    /**
     * Main-thread handler used only for the delayed focus-loss check in tabFocusListenerAction.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Edge widths in item-local x pixels that the touch listener compares against
     * MotionEvent.getX().
     */
    private int mTouchLeftX;
    private int mTouchRightX;
    /**
     * Set only for UI types other than 1 and 2, so for those types it stays 0. In that case the
     * left-edge branch for tabs right of the current one fires only when x <= 0.
     */
    private int mTouchMoreLeftX;
    private float mTestX;
    /**
     * Taken once at construction and passed to every bound item's exposure tag, so all items of
     * this adapter share one show time.
     */
    private String mShowTs;

    public PackageTabAdapter(Context context, IPackagePageActionListener listener, PackageFocusRecyclerView tabList, int mTabUiType) {
        this.mContext = context;
        this.mListener = listener;
        this.mTabList = tabList;
        this.mTabUiType = mTabUiType;
        // Position 0 is pre-seeded as already reported, so focusing the first tab never sends a
        // click report.
        mReportList.add(0);
        initTouchXY();
        // Fixed here, not per bind, so rebinding keeps the same show timestamp.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
    }

    private void initTouchXY() {
        // Picks the left and right tap zones for the current UI type. Only the default branch
        // fills mTouchMoreLeftX.
        if (mTabUiType == 1) {
            this.mTouchLeftX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_140);
            mTouchRightX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_821);
        } else if (mTabUiType == 2) {
            this.mTouchLeftX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_105);
            mTouchRightX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_572);
        } else {
            this.mTouchLeftX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_84);
            mTouchRightX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_463);
            mTouchMoreLeftX = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_128);
        }
    }

    public void setLogInfos(String logInfos, boolean isNew) {
        // Read later by getCommonParams. The values are not applied to any report already sent.
        mLogInfos = logInfos;
        this.isNew = isNew;
    }

    public void setTitleData(List<V2PackageResponse.PackageTabDetailInfo> infos) {
        this.mInfos = infos;
        // Seeds the last-package fields before notifying, so the first focus change already has a
        // curpageid for its click report.
        initFirstPackageInfo();
        notifyDataSetChanged();
    }

    /**
     * 初始化第一个包的包信息
     */
    private void initFirstPackageInfo() {
        // Seeds only when no resource id is recorded yet, so replacing the data after a focus
        // keeps the last focused package. A null first entry leaves the fields empty.
        if (mInfos != null && mInfos.size() > 0 && TextUtils.isEmpty(mLastResourceId)) {
            V2PackageResponse.PackageTabDetailInfo packageTabDetailInfo = mInfos.get(0);
            if (packageTabDetailInfo != null) {
                mLastResourceId = packageTabDetailInfo.resourceId;
                mLastVipCode = packageTabDetailInfo.vipCode;
                mLastProductCode = packageTabDetailInfo.productCode;
            }
        }
    }

    @Override
    public PackageTabAdapter.PackageTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with a null parent, so the root layout params are discarded.
        // PackageTabHolder.reLayoutItemSize sets the width and height explicitly instead.
        if (mTabUiType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_tab_3_less_item, null);
        } else if (mTabUiType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_tab_3_item, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_tab_3_more_item, null);
        }
        return new PackageTabHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageTabAdapter.PackageTabHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder position is ", position, " mCurrentPosition is ", mCurrentPosition);
        // The first-bind flag wins over mCurrentPosition. After that, a tab before the current one
        // gets the left style and a tab after it the right style. For example, with
        // mCurrentPosition 2, position 1 gets resetHolderStatus(true) and position 3 gets
        // resetHolderStatus(false).
        if (isFirst && position == 0) {
            LogUtil.d(TAG, "isFirst and pos is 0");
            isFirst = false;
            holder.setUnSelectedStatus();
        } else {
            if (mCurrentPosition == position) {
                holder.setUnSelectedStatus();
            } else {
                if (position < mCurrentPosition) {
                    holder.resetHolderStatus(true);
                } else {
                    holder.resetHolderStatus(false);
                }
            }
        }
        initLogoAndTitle(position, holder);
        if (mInfos != null) {
            // Assumes position is a valid index into mInfos. A null entry skips the exposure tag
            // but leaves the styling applied above.
            V2PackageResponse.PackageTabDetailInfo packageTabDetailInfo = mInfos.get(position);
            if (packageTabDetailInfo != null) {
                // Tags the item view with its log info, product code and the shared show timestamp
                // for exposure reporting.
                RightsExposureHelper.setViewLogTag(holder.itemView,
                        packageTabDetailInfo.logInfo,
                        packageTabDetailInfo.productCode,
                        mShowTs);
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(PackageTabHolder holder) {
        // In touch mode, recycled views coming back on screen are restyled against
        // mCurrentPosition, using the same left, right and current rules as binding.
        if (PaymentUtil.supportTouch()) {
            if (JuHoverHelper.sTouchMode && holder != null) {
                LogUtil.d(TAG, "onViewAttachedToWindow pos is ", holder.getLayoutPosition());
                int pos = holder.getLayoutPosition();
                if (pos < mCurrentPosition) {
                    holder.resetHolderStatus(true);
                } else if (pos > mCurrentPosition) {
                    holder.resetHolderStatus(false);
                } else {
                    holder.setUnSelectedStatus();
                }

            }
        }
    }

    private void initLogoAndTitle(int position, PackageTabHolder holder) {
        if (mInfos != null && holder != null) {
            // Null entries leave the holder's previous title, subtitle and logo in place.
            V2PackageResponse.PackageTabDetailInfo tabDetailInfo = mInfos.get(position);
            if (tabDetailInfo != null) {
                loadLogoImg(holder, tabDetailInfo.resourceId);
                holder.mTitle.setText(tabDetailInfo.resourceTitle);
                // The subtitle row is removed (GONE) when there is no text, so it takes no space.
                if (!TextUtils.isEmpty(tabDetailInfo.subTitle)) {
                    holder.mSubTitle.setVisibility(View.VISIBLE);
                    holder.mSubTitle.setText(tabDetailInfo.subTitle);
                } else {
                    holder.mSubTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 加载标题的小vip品牌图
     *
     * @param holder
     * @param resourceId 包id
     */
    private void loadLogoImg(PackageTabHolder holder, String resourceId) {
        if (holder != null) {
            // The logo URL is derived from the package resource id. An empty result hides the logo
            // entirely.
            String logoUrl = PaymentTools.getVipLogoUrl(resourceId);
            LogUtil.d(TAG, "logoUrl = ", logoUrl);
            // Stored on the holder so the async callbacks can tell whether the holder was rebound
            // to another tab before the load finished. Stale results are dropped by comparing
            // URLs.
            holder.mLogoUrl = logoUrl;
            if (!TextUtils.isEmpty(logoUrl)) {
                // INVISIBLE keeps the logo's space while it loads. On success the drawable fades
                // in from alpha 0 to 1 over 300 ms.
                holder.mLogo.setVisibility(View.INVISIBLE);
                GlideUtils.loadImageWithTarget(mContext, logoUrl, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (resource != null && TextUtils.equals(logoUrl, holder.mLogoUrl)) {
                            holder.mLogo.setVisibility(View.VISIBLE);
                            holder.mLogo.setBackground(resource);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mLogo, "alpha", 0, 1f);
                            animator.setDuration(300);
                            animator.start();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load hides the logo only if the holder still wants this URL.
                        if (TextUtils.equals(logoUrl, holder.mLogoUrl)) {
                            holder.mLogo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

            } else {
                holder.mLogo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * tab当前选择的position
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public int getItemCount() {
        if (mInfos != null) {
            // Returns 0 before any data is set or when the data is null.
            return mInfos.size();
        }
        return 0;
    }

    /**
     * 设置tab当前位置
     *
     * @param pos
     */
    public void setCurrentPos(int pos) {
        // Only changes the field. It does not rebind, restyle or report, so the caller must
        // refresh the holders.
        mCurrentPosition = pos;
    }

    /**
     * tab获取焦点
     *
     * @param pos
     */
    public void tabFocus(View view, int pos, boolean hasFocus) {
        // Does nothing on null or empty data. A pos outside the list would still throw at
        // mInfos.get.
        if (mInfos == null || mInfos.size() == 0) {
            LogUtil.w(TAG, "tabFocus, invalid mInfos:", mInfos);
            return;
        }
        LogUtil.d(TAG, "tabFocus pos is ", pos, " hasFocus is ", hasFocus);
        V2PackageResponse.PackageTabDetailInfo detailInfo = mInfos.get(pos);
        String resourceId = detailInfo.resourceId;
        String productCode = detailInfo.productCode;
        String vipCode = detailInfo.vipCode;
        // The focus report is sent on every call. It is skipped only when the entry's log info is
        // null.
        report202005(view, detailInfo.logInfo, productCode, hasFocus);
        // A click report goes out at most once per position and never for the tab that is already
        // current. Example: with current 0, focusing tab 2 reports curpageid = tab 0's resource id
        // and objectid = tab 2's resource id, then records 2. Focusing tab 2 again sends no second
        // click report.
        if ((mCurrentPosition != pos) && (!mReportList.contains(pos))) {
            mReportList.add(pos);
            LogInfo logInfo = new LogInfo();
            logInfo.setCurpagetype(PACKAGE_PAGE_TYPE);
            logInfo.setCurpageid(mLastResourceId);
            logInfo.setObjecttype(PACKAGE_PAGE_TYPE);
            logInfo.setObjectid(resourceId);
            // Built before the last-package fields are updated, so the vipCode in the params and
            // the product belong to the previously focused tab.
            String params = getCommonParams();
            Product product = LogReportManager.transformProductCode(mLastProductCode);
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(PACKAGE_PAGE_TYPE)
                    .curpageid(mLastResourceId)
                    .objecttype(PACKAGE_PAGE_TYPE)
                    .objectid(resourceId)
                    .common_params(params)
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
                    .elementView(view, "cashier_tab_ele", null)
                    .build());
            // Sends the same click as a 202000 report through the middleware manager, with an
            // empty third argument.
            LogReportManager.getInstance().report_202000(product,
                    logInfo, "", params);
        }
        // Runs even when no report was sent, so the last-package fields and mCurrentPosition
        // always follow the latest focused tab.
        mLastVipCode = vipCode;
        mLastResourceId = resourceId;
        mLastProductCode = productCode;
        mCurrentPosition = pos;
    }

    private void report202005(View view, LogInfo logInfo, String productCode, boolean hasFocus) {
        // Only focus gain with a view and log info is reported. Focus loss is ignored.
        if (logInfo != null && view != null && hasFocus) {
            String extra = "-1";
            // "-1" is the placeholder for a missing extra, matching the other placeholder fields.
            if (!TextUtils.isEmpty(logInfo.getExtra())) {
                extra = logInfo.getExtra();
            }
            Product productT = LogReportManager.transformProductCode(productCode);
            LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder()
                    .curpagetype(logInfo.getCurpagetype())
                    .curpageid(logInfo.getCurpageid())
                    .objecttype(logInfo.getObjecttype())
                    .objectid(logInfo.getObjectid())
                    .elementtype(logInfo.elementType)
                    .common_params(logInfo.common_params)
                    .elementView(view, logInfo.elementid, null)
                    .productcode(LogReportUtils.product2ProductCode(productT))
                    .extra(extra)
                    .component("-1")
                    .build());
            LogReportManager.getInstance().report_202005(productT,
                    logInfo, null);
        }
    }

    private String getCommonParams() {
        // Returns an empty string when JSON building fails, for example when mLogInfos is not a
        // valid JSON object.
        String params = "";
        try {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(mLogInfos)) {
                jsonObject = new JSONObject(mLogInfos);
            } else {
                jsonObject = new JSONObject();
            }
            // Overwrites any qrcodeid, vipCode or cashierForm keys already present in mLogInfos.
            jsonObject.put("qrcodeid", RightsUtils.getPaymentUUID());
            jsonObject.put("vipCode", mLastVipCode);
            jsonObject.put("cashierForm",PackageTools.getPackageCashierForm(isNew));
            params = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Inner class, so it reads the adapter's UI type, current position, listener and item count
     * directly.
     */
    public class PackageTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout mTabContainer;
        public LinearLayout mTitleLayout;
        public TextView mTitle;
        public ImageView mLogo;
        public TextView mSubTitle;
        /**
         * URL this holder currently expects its logo from. It guards the Glide callbacks against
         * recycling.
         */
        private String mLogoUrl;

        public PackageTabHolder(View itemView) {
            super(itemView);
            this.mTabContainer = itemView.findViewById(R.id.tab_container);
            this.mTitleLayout = itemView.findViewById(R.id.title_layout);
            this.mTitle = itemView.findViewById(R.id.tab_title);
            this.mLogo = itemView.findViewById(R.id.tab_logo);
            this.mSubTitle = itemView.findViewById(R.id.tab_subtitle);
            // Order matters: the item is sized for the UI type, given the left style as its
            // default, then wired for focus, keys and touch.
            reLayoutItemSize();
            resetHolderStatus(true);
            this.mTabContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogUtil.d(TAG, "hasFocus is ", hasFocus);
                    tabFocusListenerAction(v, hasFocus);
                }
            });
            initKeyListener();
            initTouchListener();
        }

        private boolean holderFocus() {
            // If the tab lacks focus, it requests focus, asks the listener to center it and
            // returns true so the touch is consumed. If it already has focus, it returns false so
            // the event passes on.
            if (itemView != null && !itemView.hasFocus()) {
                itemView.requestFocusFromTouch();
                if (mListener != null) {
                    mListener.tabScrollToCenter(getLayoutPosition());
                }
                return true;
            }
            return false;
        }

        private void initKeyListener() {
            if (itemView != null && itemView.getContext() != null) {
                mTabContainer.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only key-down events are handled. Returning false on every other path
                        // lets the list move focus normally.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            // Moving up is allowed only when the header can take focus. In that
                            // case the tab shows the highlighted style as focus leaves. Otherwise
                            // the tab shakes and the key is consumed.
                            if (mListener != null && mListener.headerCanFocus()) {
                                setUnSelectedStatus();
                            } else {
                                ViewUtils.beginShakeHorAnimaiton(v);
                                return true;
                            }
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            setUnSelectedStatus();
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // At the first tab, left shakes and is consumed. Otherwise the tab
                            // being left gets the unselected margin and the right-side style,
                            // because focus will sit to its left.
                            if (getLayoutPosition() == 0) {
                                ViewUtils.beginShakeHorAnimaiton(v);
                                return true;
                            } else {
                                setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_38), false);
                                resetHolderStatus(false);
                            }
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // At the last tab, right shakes and is consumed. Otherwise this tab
                            // drops to the unselected margin with the left-side style.
                            if (getLayoutPosition() == getItemCount() - 1) {
                                ViewUtils.beginShakeHorAnimaiton(v);
                                return true;
                            } else {
                                setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_38), false);
                                resetHolderStatus(true);
                            }
                        }
                        return false;
                    }
                });
            }
        }

        private void initTouchListener() {
            if (PaymentUtil.supportTouch()) {
                mTabContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        LogUtil.d(TAG, "onTouch x is ", event.getX(), " mTouchLeftX is ", mTouchLeftX, " mTouchRightX is ", mTouchRightX,
                                " pos is ", getLayoutPosition(), " event is ", event);
                        // Only ACTION_UP decides. DOWN and MOVE fall through unconsumed.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (mCurrentPosition == getLayoutPosition()) {
                                // Tapping the edges of the current tab steps the selection.
                                // Example: on current tab 2 of 4, x <= mTouchLeftX calls
                                // changeTab(1, 4) and x >= mTouchRightX calls changeTab(3, 4). A
                                // tap in the middle just focuses the tab.
                                if (event.getX() <= mTouchLeftX) {
                                    return changeTab(mCurrentPosition - 1, getItemCount());
                                } else if (event.getX() >= mTouchRightX) {
                                    return changeTab(mCurrentPosition + 1, getItemCount());
                                } else {
                                    return holderFocus();
                                }
                            } else if (getLayoutPosition() > mCurrentPosition) {
                                // For a tab right of the current one, its right edge selects the
                                // next tab and its narrow left edge selects the previous one.
                                if (event.getX()>=mTouchRightX) {
                                    return changeTab(getLayoutPosition() + 1, getItemCount());
                                } else if (event.getX() <= mTouchMoreLeftX) {
                                    return changeTab(getLayoutPosition() - 1, getItemCount());
                                } else {
                                    return holderFocus();
                                }
                            } else if (getLayoutPosition() < mCurrentPosition) {
                                // For a tab left of the current one, only its left edge is active
                                // and it selects the previous tab.
                                if (event.getX() <= mTouchLeftX) {
                                    return changeTab(getLayoutPosition() - 1, getItemCount());
                                } else {
                                    return holderFocus();
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        }

        private boolean changeTab(int pos, int size) {
            // An out-of-range target returns false, leaving the touch unconsumed. An in-range
            // target returns true even when there is no listener.
            if (!(pos < 0 || pos >= size)) {
                if (mListener != null) {
                    mListener.changeTabPos(pos);
                }
                return true;
            }
            return false;
        }

        private void tabFocusListenerAction(View view, boolean focus) {
            if (focus) {
                boolean isLeft = false;
                // Measured before tabFocus rewrites mCurrentPosition, so it reflects where this
                // tab sat relative to the old selection.
                if (getLayoutPosition() < mCurrentPosition) {
                    isLeft = true;
                }
                int pos = getLayoutPosition();
                if (PaymentUtil.supportTouch() && mListener != null) {
                    //tab focus，需要处理onTouch情况
                    if (pos != mCurrentPosition) {
                        mListener.resetTouchViewStatus(pos);
                    } else {
                        LogUtil.d(TAG, "has focus is same tab");
                        mListener.isTopTabFocus();
                        resetHolderStatus(!isLeft);
                    }
                    tabFocus(view, pos, true);
                } else {
                    // Without touch, the reports and position update run first, then the tab is
                    // styled from its old side.
                    tabFocus(view, pos, true);
                    resetHolderStatus(!isLeft);
                }
                if (mListener != null) {
                    // Reports the now-current position, which tabFocus just set to this tab.
                    mListener.tabChange(mCurrentPosition, false);
                }
                if (itemView != null && itemView.getContext() != null) {
                    // The focused tab always ends with the selected margin, whatever branch styled
                    // it.
                    setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_31), true);
                }
            } else {
                if (PaymentUtil.supportTouch()) {
                    // The 30 ms delay lets focus settle. The tab takes the highlighted style only
                    // if focus left the whole tab list, not when it moved to another tab.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mTabList.hasFocus()) {
                                setUnSelectedStatus();
                            }
                        }
                    }, 30);
                }
            }
        }

        private void setThreeLessTabBg(int pos) {
            // Layout type 1 has separate first and last backgrounds. Any position other than 0
            // uses the last one.
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3less_select_first_bg);
            } else {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3less_select_last_bg);
            }
        }

        private void resetThreeLessTabBg(int pos) {
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3less_first_drawable);
            } else {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3less_last_drawable);
            }
        }

        private void reLayoutItemSize() {
            // Each UI type has its own item width. The height is dimen_174 for all of them.
            if (mTabUiType == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemView.getContext().getResources().
                        getDimensionPixelOffset(R.dimen.dimen_951),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_174));
                itemView.setLayoutParams(layoutParams);
            } else if (mTabUiType == 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemView.getContext().getResources().
                        getDimensionPixelOffset(R.dimen.dimen_683),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_174));
                itemView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemView.getContext().getResources().
                        getDimensionPixelOffset(R.dimen.dimen_543),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_174));
                itemView.setLayoutParams(layoutParams);
            }

        }

        public void setUnSelectedStatus() {
            LogUtil.d(TAG, "setUnSelectedStatus");
            // Despite the name, this applies the "select" backgrounds, fixed title colors and the
            // selected top margin. It is the style used for the current tab.
            int pos = getLayoutPosition();
            this.mTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_ffffedd7));
            this.mSubTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.color_d9ffedd7));
            if (mTabUiType == 1) {
                setThreeLessTabBg(pos);
            } else if (mTabUiType == 2) {
                setThreeTabBg(pos);
            } else {
                setThreeMoreBg(pos);
            }
            if (itemView != null && itemView.getContext() != null) {
                setTopMagin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_31), true);
            }
        }

        private void setThreeTabBg(int pos) {
            // First and last tabs get edge-shaped backgrounds. Middle tabs use the center
            // background.
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_select_first_bg);
            } else if (pos == getItemCount() - 1) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_select_last_bg);
            } else {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_select_center_bg);
            }
        }

        private void setThreeMoreBg(int pos) {
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_select_first_bg);
            } else if (pos == getItemCount() - 1) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_select_last_bg);
            } else {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_select_center_bg);
            }
        }

        /**
         * @param isLeftType 焦点是否在左侧
         */
        public void resetHolderStatus(boolean isLeftType) {
            LogUtil.d(TAG, "resetHolderStatus isLeftType is ", isLeftType);
            int pos = getLayoutPosition();
            // Uses color state lists, so text color follows the view state instead of a fixed
            // value.
            this.mTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_ff472d14_ccffffff));
            this.mSubTitle.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.rights_selector_b3472d14_b3ffffff));
            if (mTabUiType == 1) {
                resetThreeLessTabBg(pos);
            } else if (mTabUiType == 2) {
                resetThreeTabBg(pos, isLeftType);
            } else {
                resetThreeMoreTabBg(pos, isLeftType);
            }
        }

        public void requestItemFocus() {
            LogUtil.d(TAG, "requestItemFocus pos is ", getLayoutPosition());
            if (itemView != null) {
                itemView.requestFocusFromTouch();
            }
        }

        private void resetThreeTabBg(int pos, boolean isLeftType) {
            // First and last tabs keep their edge backgrounds whatever the side. Only middle tabs
            // switch between the left and right variants.
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_first_drawable);
            } else if (pos == getItemCount() - 1) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_last_drawable);
            } else {
                if (isLeftType) {
                    mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_left_drawable);
                } else {
                    mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_3_right_drawable);
                }
            }
        }

        private void resetThreeMoreTabBg(int pos, boolean isLeftType) {
            if (pos == 0) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_first_drawable);
            } else if (pos == getItemCount() - 1) {
                mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_last_drawable);
            } else {
                if (isLeftType) {
                    mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_left_drawable);
                } else {
                    mTabContainer.setBackgroundResource(R.drawable.rights_package_tab_more_right_drawable);
                }
            }
        }

        public void setTopMagin(int magin, boolean isSelectedStatus) {
            if (mTitleLayout != null) {
                // Assumes the title layout's parent is a LinearLayout, because the cast fails
                // otherwise. In the callers, 31 is paired with the selected state and 38 with the
                // unselected one.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();
                layoutParams.topMargin = magin;
                mTitleLayout.setLayoutParams(layoutParams);
                // Only the "more" layout (type 3) drives the subtitle's selected state. The other
                // types change only the margin.
                if (mTabUiType == 3) {
                    mSubTitle.setSelected(isSelectedStatus);
                }
            }
        }
    }
}
