/*
 * Shows membership packages as a four-column grid of package tiles, grouped under full-width
 * category headers. onCustomCreate builds the list and then initData asks a VipPackagePresenter
 * for data, choosing the request from the launching tile or intent extras. The presenter answers
 * through updateData or updateFailure, which fill or replace the shared mList and report a
 * page-show event. A click on a tile plays an animation, dispatches the tile through
 * EventHandlerFactory and sets isJumped, so the next onResume reloads the data. For logged-in
 * users, purchase end times from RightsManager are written into each VipItemData before binding,
 * so tiles can show a valid-until date.
 */
package com.ju.component.common.vip.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.common.vip.base.contract.IVipPackageContract;
import com.ju.component.common.vip.base.contract.VipPackagePresenter;
import com.ju.component.common.vip.entity.BaseVipData;
import com.ju.component.common.vip.entity.VipItemData;
import com.ju.component.common.vip.entity.VipSpanData;
import com.ju.component.common.vip.view.ShakeRecyclerView;
import com.ju.component.common.vip.view.VipCollectionItemView;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.AdjustForeground;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.animation.AnimationUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会员套餐界面
 */
public class VipPackageActivity extends LauncherBaseActivity implements IVipPackageContract.IVipPackageView, IPageShow<PageShowLogInfo> {
    /**
     * Intent extra key whose value is kept in mResourcePackageName and written as the source
     * package name on every click's LogInfo.
     */
    public static final String DATA_REPORT_RESOURCE_PACKAGENAME = "resourcePackageName";
    private static final String TAG = VipPackageActivity.class.getSimpleName();
    private ImageView mBgView;
    private ShakeRecyclerView mRecyclerView;
    private VipAdapter mAdapter;
    private GridLayoutManager mLlayoutManager;
    /**
     * Single backing list for the adapter; getItemViewType, the span lookup, the item decoration
     * and onBindViewHolder all index into it, so it must only change together with an adapter
     * notification.
     */
    private List<BaseVipData> mList = new ArrayList<>();
    private VipPackagePresenter mPresenter;
    private TileShowBean mTile;
    /**
     * Kept across reloads: initData reads getIntent() only on the first load, and later reloads
     * reuse this value.
     */
    Intent mIntent;
    private LinearLayout mLoadingView;
    private ConstraintLayout mParentLayout;
    /**
     * Alias of the activity used as the Context for views and inflaters created inside the inner
     * adapter and holder classes.
     */
    private VipPackageActivity mActivity = this;
    /**
     * Pixel gap kept above or below a focused tile when the list scrolls near the education
     * header; also used in the scroll distance for the row above it.
     */
    private int mScrollOffset = 0;
    /**
     * Pixel height used both for the blank Space rows (view type 0) and as the screen height in
     * the focus scroll calculation.
     */
    private int mMaxHeight = 0;
    /**
     * Index of the VipSpanData header whose product code is 2; the focus listener only scrolls
     * around it when it is greater than 0.
     */
    private int mEduSpanPos; //教育分类标题在列表中的位置
    /**
     * Set after a tile click has dispatched its event; onResume then reloads the data and clears
     * it.
     */
    private boolean isJumped; // 进入详情页。
    /**
     * Shared by every ItemHolder, so the 200 ms confirm-key debounce applies across all tiles, not
     * per tile.
     */
    private long mLastClickTime;//按键时间间隔记录
    /**
     * Filled lazily by reportShowLog only when empty or "-1", then reused for later reports.
     */
    private String mCurPageType;//报文页面属性
    private String mCurPageId;
    private String mResourcePackageName;//资源包安装的数据上报

    @Override
    protected void onCustomCreate(@Nullable Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);

        setContentView(R.layout.common_imp_activity_vip_collection_layout);
        // Resets the shared static scrolling flag before the list is built.
        JuPointControlHoverListener.isScrolling = false;

        // initView must run first: initData may change mRecyclerView's layout params, and the
        // presenter's callbacks use mAdapter and mLoadingView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // Reloads only after a tile click has opened another page, so the list can reflect
        // purchases made there; a plain resume keeps the current data.
        if (isJumped) {
            LogUtil.i(TAG, "isJumped =" + isJumped);
            initData();
            // Cleared after initData, because initData uses the true value to keep the stored
            // intent instead of calling getIntent() again.
            isJumped = false;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mScrollOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_145);
        mMaxHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
        mRecyclerView = findViewById(R.id.rl_result);
        mLoadingView = findViewById(R.id.ll_loading_view);
        mParentLayout = (ConstraintLayout) mRecyclerView.getParent();
        mBgView = findViewById(R.id.vip_packages_rl_bg);
        mAdapter = new VipAdapter();
        mLlayoutManager = new GridLayoutManager(this, 4);
        // Grid has 4 columns: view type 1 (a package tile) takes one column, so four tiles share a
        // row, while headers, spacers and unknown types take the full span count.
        mLlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                if (type == 1) {
                    return 1;
                }
                return mLlayoutManager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(mLlayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Adds spacing around each row based on its view type; type 0 rows get no offset.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int dimen12 = 0;
            private int dimen16 = 0;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Resolves each dimension once and caches it in the decoration; 0 means not yet
                // loaded.
                if (dimen12 == 0) {
                    dimen12 = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
                }
                if (dimen16 == 0) {
                    dimen16 = getResources().getDimensionPixelOffset(R.dimen.dimen_16);
                }
                int adapterPos = mRecyclerView.getChildAdapterPosition(view);
                int itemType = mAdapter.getItemViewType(adapterPos);
                if (itemType == 1) {
                    outRect.set(dimen16, dimen16, dimen16, dimen16);
                } else if (itemType == 2) {
                    // Headers get the 12 dimension on the sides and five times it on top, so for a
                    // 12 px value the gap above a header is 60 px and there is none below.
                    outRect.set(dimen12, dimen12 * 5, dimen12, 0);
                }
            }
        });
    }

    /**
     * 根据跳转参数加载对应的会员数据。
     */
    private void initData() {
        // A new presenter is made on every load, including reloads from onResume.
        mPresenter = new VipPackagePresenter(this, this);
        if (!isJumped) {
            mIntent = getIntent();
        }
        if (mIntent != null) {
            mTile = getTileShowBean();
            if (mTile != null) {
                String subTypeCode = mTile.getSubTypeCode();
                // The three sub-type codes map to request codes "0", "1" and "2"; the first
                // argument false selects a non-topic request.
                if ("8003105".equals(subTypeCode)) {
                    mPresenter.fetchData(false, "0");
                } else if ("8003106".equals(subTypeCode)) {
                    mPresenter.fetchData(false, "1");
                } else if ("8003107".equals(subTypeCode)) {
                    mPresenter.fetchData(false, "2");
                    if (mRecyclerView != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        // For request "2" the list is pushed down by the 256 dimension with no
                        // bottom margin, leaving room above it.
                        layoutParams.setMargins(this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                this.getResources().getDimensionPixelOffset(R.dimen.dimen_256),
                                this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                0);
                        mRecyclerView.setLayoutParams(layoutParams);
                    }
                } else if ("8010".equals(mTile.getTypeCode()) //创建专题的G类型标识 8010
                        && mTile.getId() > 0) {
                    // Topic tiles with typeCode 8010 and a positive id are requested by that id
                    // with the first argument true; an id of 0 or less falls through to the
                    // product-code branch.
                    mPresenter.fetchData(true, mTile.getId() + "");
                } else {
                    // Any other tile requests its own product code; code "2" gets the same top
                    // offset as the third sub-type, plus a bottom margin of the 10 dimension.
                    mPresenter.fetchData(false, mTile.getProductCode());
                    if (!TextUtils.isEmpty(mTile.getProductCode()) && mTile.getProductCode().equals("2")) {
                        if (mRecyclerView != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
                            layoutParams.setMargins(this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                    this.getResources().getDimensionPixelOffset(R.dimen.dimen_256),
                                    this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                    this.getResources().getDimensionPixelOffset(R.dimen.dimen_10));
                            mRecyclerView.setLayoutParams(layoutParams);
                        }
                    }
                }
            } else {
                // Without a tile, the product code comes from the "srcproductcode" extra and is
                // handled like the tile's product code, including the layout change for "2".
                String productCode = mIntent.getStringExtra("srcproductcode");
                mPresenter.fetchData(false, productCode);
                if (!TextUtils.isEmpty(productCode) && productCode.equals("2")) {
                    if (mRecyclerView != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        layoutParams.setMargins(this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                this.getResources().getDimensionPixelOffset(R.dimen.dimen_256),
                                this.getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                                this.getResources().getDimensionPixelOffset(R.dimen.dimen_10));
                        mRecyclerView.setLayoutParams(layoutParams);
                    }
                }
            }
            mResourcePackageName = mIntent.getStringExtra(DATA_REPORT_RESOURCE_PACKAGENAME);
        } else {
            // No intent at all falls back to request "0".
            mPresenter.fetchData(false, "0");
        }
    }

    /**
     * 更新界面列表数据(数据展现)。
     *
     * @param datas
     * @param bgUrl 背景图片
     */
    @Override
    public void updateData(List<BaseVipData> datas, String bgUrl) {
        // The show event is sent before the data is checked, with success flag true.
        reportShowLog(true);
        loadGlideImg(mBgView, bgUrl, R.drawable.common_imp_vip_collection_bg, false);
        int count = 0;
        int size;
        size = mList.size();
        // Clears the old rows and notifies first, so a reload never leaves stale rows bound to the
        // new list.
        mList.clear();
        LogUtil.i(TAG, "updateData mList.size=" + size);
        mAdapter.notifyDataSetChanged();
        if (datas != null && datas.size() != 0) {
            // Counts headers and finds the education header; indexOf in datas equals the index in
            // mList because mList was cleared before addAll. With several headers of product code
            // 2, the last one wins.
            for (BaseVipData baseData : datas) {
                if (baseData instanceof VipSpanData) {
                    count++;
                    if (((VipSpanData) baseData).getProductCode() == 2) {
                        mEduSpanPos = datas.indexOf(baseData);
                    }
                }
            }
            mList.addAll(datas);
            //存在多个分类时，在列表末尾追加一个占位项
            if (count >= 2) {
                mList.add(new BaseVipData());
            }
            // End times are filled before the insert notification, so the first bind already sees
            // each item's valid value.
            if (isLogin()) {
                updateValid();
            }
            mAdapter.notifyItemRangeInserted(0, mList.size());
            mLoadingView.setVisibility(View.GONE);
        } else {
            // A null or empty list shows the failure state.
            updateFailure();
        }
    }

    /**
     * Treats the user as logged in only when AccountManager's reply is exactly "0"; a null reply
     * counts as logged out.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        String reply = AccountManager.getInstance().getReply();
        if (reply != null && "0".equals(reply)) {
            isLogin = true;
        }
        LogUtil.i(TAG, "customer is login ?======>", isLogin);
        return isLogin;
    }

    /**
     * 更新描述信息
     */
    public void updateValid() {
        // Writes each package tile's valid field from the user's rights. Helper values are
        // multiplied by 1000L to get the milliseconds that ItemHolder passes to Date, so 86400
        // becomes 86,400,000. Tiles that match no branch keep their earlier value.
        if (RightsManager.getInstance().getVipInfo() == null) return; //会员信息vip_info，如果为空，退出方法；

        List<ResourceRightsInfo.ResourceInfo> eduResourceInfoList = RightsManager.getInstance().getEduResourceInfo();
        for (BaseVipData baseVipData : mList) {
            if (baseVipData instanceof VipItemData) {
                VipItemData itemData = (VipItemData) baseVipData;
                TileShowBean tive = itemData.getDataTile();
                if (tive != null) {
                    // Product "2" tiles are updated only when the education resource list is
                    // non-empty: typeCode 2005 looks up by the tile id, typeCode 8010 by the
                    // tile's auth_vipids list.
                    if ("2".equals(tive.getProductCode())
                            && eduResourceInfoList != null
                            && eduResourceInfoList.size() > 0) {
                        if ("2005".equals(tive.getTypeCode())) {
                            itemData.valid = RightsAssistantUtil.getInstance().getBoughtEndTimeByVipId(String.valueOf(tive.getId())) * 1000L;
                        } else if ("8010".equals(tive.getTypeCode()) && tive.getVipInfo() != null) {
                            LogUtil.d(TAG, " auth_vipids=", (tive.getVipInfo().auth_vipids != null ? tive.getVipInfo().auth_vipids : "auth_vipids is null"));
                            itemData.valid = RightsAssistantUtil.getInstance().getBoughtLastEndTimeByAuthVipList(tive.getVipInfo().auth_vipids) * 1000L;
                        }
                    } else if (("1".equals(tive.getProductCode())
                            || "70".equals(tive.getProductCode()))
                            && tive.getVipInfo() != null) {
                        ResourceRightsInfo.ResourceInfo resourceInfo = RightsAssistantUtil.getInstance().getTradeOfVipPackage(String.valueOf(tive.getVipInfo().getVipId()));
                        if (resourceInfo != null) {
                            itemData.valid = resourceInfo.endTime * 1000L;
                        }
                    }
                }
                LogUtil.i(TAG, "valid =" + itemData.valid);
            }
        }
    }

    /**
     * Sends the page-show event to both LogReporter and LogReportManager; it does nothing when no
     * tile was passed in.
     */
    private void reportShowLog(boolean isSuccess) {
        if (mTile != null) {
            //适配跳转写入完整的页面类型
            if (TextUtils.isEmpty(mCurPageType) || mCurPageType.equals("-1")) {
                if ("2".equals(mTile.getProductCode())) {
                    mCurPageType = "8003_8003107";
                } else if ("1".equals(mTile.getProductCode())
                        || "70".equals(mTile.getProductCode())) {
                    mCurPageType = "8003_8003106";
                } else {
                    mCurPageType = "8003_8003105";
                }
            }
            //然后是页面ID
            if (TextUtils.isEmpty(mCurPageId) || mCurPageId.equals("-1")) {
                if ("2".equals(mTile.getProductCode())) {
                    mCurPageId = "8003107";
                } else if ("1".equals(mTile.getProductCode())
                        || "70".equals(mTile.getProductCode())) {
                    mCurPageId = "8003106";
                } else {
                    mCurPageId = "8003105";
                }
            }

            // A null product code is reported as "1".
            String productCode = mTile.getProductCode() != null ? mTile.getProductCode() : "1";
            //公共埋点
            Map<String, String> params = new HashMap<>();
            params.put("productcode", productCode);
            params.put("typecode", "8010");
            // Reported show duration is the time since mCreateTime on the elapsed-time clock, so
            // it keeps counting while the device sleeps.
            long currentTime = SystemClock.elapsedRealtime() - mCreateTime;
            // Stored in mPageShowLogInfo, so getPageShowLogInfo returns the most recent event
            // built here.
            mPageShowLogInfo = new PageShowLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .extra("-1")
                    .curpageid(ReporterV2Utils.format(mCurPageId))
                    .curpagetype(ReporterV2Utils.format(mCurPageType))
                    .eventresult(ReporterV2Utils.format(isSuccess ? "1" : "0"))
                    .parentid("-1")
                    .parenttype("-1")
                    .productcode(productCode)
                    .showduration(ReporterV2Utils.format(Long.valueOf(currentTime)))
                    .status("-1")
                    .userpkg("-1")
                    .timeticks("-1")
                    .vsessionid("-1")
                    .isreturnshow(0)
                    .pageActivity(this, params)
                    .build();
            LogReporter.getInstance().report(mPageShowLogInfo);

            Product product = LogReportManager.transformProductCode(productCode);
            LogReportManager.getInstance(getApplicationContext()).report_200002(
                    product,
                    mCurPageType,
                    mCurPageId,
                    currentTime,
                    isSuccess ? "1" : "0"
            );
        }
    }

    /**
     * 数据加载失败，显示无数据提示。
     */
    @Override
    public void updateFailure() {
        // The loading view's children are used by index: child 0 is hidden, child 1 shown and
        // child 2 must be a TextView for the hint; changing the layout's child order breaks this.
        if (mLoadingView != null) {
            reportShowLog(false);
            mLoadingView.getChildAt(0).setVisibility(View.GONE);
            mLoadingView.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) mLoadingView.getChildAt(2)).setText(R.string.common_imp_no_recommend_hint);
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    /**
     * Set only by reportShowLog; stays null until a show event has been built, such as when no
     * tile was passed in.
     */
    private PageShowLogInfo mPageShowLogInfo;

    /**
     * View focus时改变选中状态，并在教育分类附近滚动列表
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View itemView, boolean hasFocus) {
            // The selected state always follows focus; the scrolling below only runs when an
            // education header exists beyond index 0.
            itemView.setSelected(hasFocus);
            if (hasFocus && mEduSpanPos > 0) {
                int pos = mLlayoutManager.getPosition(itemView);
                LogUtil.i(TAG, "onFocusChange, rectY:", getRect(itemView).top, ", ", getRect(itemView).bottom);
                int preSpan = mEduSpanPos - 1;
                int nextSpan = mEduSpanPos + 1;
                // Worked case with 4 columns and the header at index 9: positions 5..8 form the
                // row above and 10..13 the row below. Above, dy = -(mMaxHeight - bottom -
                // mScrollOffset), so with 1080, a bottom of 900 and 145 the list scrolls back by
                // 35 px. Below, dy = top - mScrollOffset, so a top of 400 scrolls forward 255 px
                // and the tile ends 145 px from the top.
                if (preSpan >= pos && pos > preSpan - mLlayoutManager.getSpanCount()) {
                    mRecyclerView.smoothScrollBy(0, -(mMaxHeight - getRect(itemView).bottom - mScrollOffset));
                } else if (nextSpan <= pos && pos < nextSpan + mLlayoutManager.getSpanCount()) {
                    mRecyclerView.smoothScrollBy(0, getRect(itemView).top - mScrollOffset);
                }
            }
        }
    };

    /**
     * Returns the part of the view visible on screen, in window coordinates, which the focus
     * listener compares with mMaxHeight and mScrollOffset.
     */
    private Rect getRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    private class VipAdapter extends RecyclerView.Adapter {
        public VipAdapter() {
            // Uses the position as the item id, so ids match positions only while the list is
            // rebuilt as a whole.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = null;
            switch (viewType) {
                // Type 0 becomes a blank Space that is as tall as mMaxHeight and takes the full
                // row.
                case 0:
                    v = new Space(mActivity);
                    v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight));
                    return new SpaceHolder(v);
                case 1:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.common_imp_vip_collection_item_layout, mRecyclerView, false);
                    return new ItemHolder(v);
                case 2:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.common_imp_vip_collection_span_item_layout, mRecyclerView, false);
                    return new SpanHolder(v);
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LogUtil.i(TAG, "onBindViewHolder");
            if (holder instanceof SpanHolder) {
                ((SpanHolder) holder).update(mList.get(position));
            } else if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).update(mList.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end and null entries are treated as type 0, the spacer type.
            if (mList != null && mList.size() > position) {
                if (mList.get(position) != null) {
                    return mList.get(position).getType();
                }
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private class SpaceHolder extends RecyclerView.ViewHolder {
        public SpaceHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class SpanHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout parent;
        private TextView titleTv;
        private TextView hintTv;
        private TextView mNotificationTv;
        private ImageView mNotificationIv;
        private TextView mDurationTv;
        private ImageView mDurationIv;

        public SpanHolder(@NonNull View itemView) {
            super(itemView);
            // The span layout's root must be a ConstraintLayout, or this cast fails.
            parent = (ConstraintLayout) itemView;
            titleTv = parent.findViewById(R.id.tv_span_title);
            hintTv = parent.findViewById(R.id.tv_span_hint);
            mNotificationTv = parent.findViewById(R.id.tv_span_notification);
            mNotificationIv = parent.findViewById(R.id.iv_span_notification);
            mDurationTv = parent.findViewById(R.id.tv_span_duration);
            mDurationIv = parent.findViewById(R.id.iv_span_duration);
        }

        public void update(BaseVipData baseVipData) {
            // Only title and subtitle are bound; any other data type leaves the holder showing its
            // previous content.
            if (baseVipData instanceof VipSpanData) {
                VipSpanData data = (VipSpanData) baseVipData;
                titleTv.setText(data.getTitle());
                hintTv.setText(data.getSubTitle());
            }
        }

        public void updateNotification() {

        }

    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * The item layout's root must be a VipCollectionItemView, or the cast in the constructor
         * fails.
         */
        private VipCollectionItemView parent;
        private TextView mTitleTv;
        private View mStroke;
        private TextView mSpecialTv;
        private TextView mLeftCornerTv;
        private ImageView mRightCornerIv;
        private TextView mRightCornerTv;
        private ImageView mBgIv;
        /**
         * Captured at bind time and used for the click reports, while the event dispatch uses the
         * tile's own LogInfo after it has been modified.
         */
        private LogInfo mLogInfo;
        private TileShowBean mTile;
        /**
         * Widths from the inflated layout, restored when a recycled holder binds a tile other than
         * a topic tile after a topic tile widened these views.
         */
        private int mTitleWidth;
        private int mStrokeWidth;
        private int mSpecialWidth;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            parent = (VipCollectionItemView) itemView;
            parent.setForegroundShape(new AdjustForeground(parent));
            parent.setOnFocusChangeListener(focusChangeListener);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick(v);
                }
            });
            parent.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Confirm keys are always consumed. A click runs only when the helper allows
                    // it and more than 200 ms have passed since the last accepted confirm press on
                    // any tile. Touch or pointer clicks go through the OnClickListener without
                    // this debounce.
                    if (CommonUtil.isConfirmKey(keyCode)) {
                        if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                            //处理按键时滤抖
                            long currentClickTime = System.currentTimeMillis();
                            if (currentClickTime - mLastClickTime > 200) {
                                mLastClickTime = currentClickTime;
                                LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                                performClick(v);
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
            mTitleTv = parent.findViewById(R.id.tv_title);
            mStroke = parent.findViewById(R.id.v_stroke);
            mSpecialTv = parent.findViewById(R.id.tv_special);
            mLeftCornerTv = parent.findViewById(R.id.tv_left_label);
            mRightCornerIv = parent.findViewById(R.id.iv_right_label);
            mRightCornerTv = parent.findViewById(R.id.tv_right_label);
            mBgIv = parent.findViewById(R.id.iv_bg);
            mTitleWidth = mTitleTv.getLayoutParams().width;
            mStrokeWidth = mStroke.getLayoutParams().width;
            mSpecialWidth = mSpecialTv.getLayoutParams().width;
        }

        public void update(BaseVipData baseVipData) {
            if (baseVipData instanceof VipItemData) {
                VipItemData data = (VipItemData) baseVipData;
                mTile = data.getDataTile();
                if (mTile != null) {
                    mLogInfo = mTile.getLogInfo();
                    DataShowInfo showInfo = mTile.getShowInfo();
                    if (showInfo != null) {
                        mTitleTv.setText(showInfo.getTitle());
                        mSpecialTv.setText(showInfo.getDesc());
                        // All corner labels are hidden first because holders are recycled; each
                        // bind then turns on only what this tile needs.
                        mLeftCornerTv.setVisibility(View.GONE);
                        mRightCornerTv.setVisibility(View.GONE);
                        mRightCornerIv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(showInfo.getSlogan())) {
                            mLeftCornerTv.setVisibility(View.VISIBLE);
                            mLeftCornerTv.setText(showInfo.getSlogan());
                        }
                        long valid = data.valid;
                        LogUtil.i(TAG, "update valid=" + valid);
                        // A positive end time replaces the slogan with a date formatted as
                        // yyyy.MM.dd, and the mark images are skipped; typeCode 2005 tiles also
                        // show the already-bought label.
                        if (valid > 0) {
                            mRightCornerIv.setVisibility(View.GONE);
                            mLeftCornerTv.setVisibility(View.VISIBLE);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", new Locale("zh", "CN"));
                            mLeftCornerTv.setText(getResources().getString(R.string.common_imp_edu_vip_valid, sdf.format(new Date(valid))));
                            if ("2005".equals(mTile.getTypeCode())) {
                                mRightCornerTv.setVisibility(View.VISIBLE);
                                mRightCornerTv.setText(R.string.common_imp_vip_already_buy);
                            }
                        } else if (showInfo.getMark() != null && showInfo.getMark().length > 0) {
                            // Only marks at position 2 go to the right-corner image; if several
                            // qualify, each load targets the same view and the last load to finish
                            // stays.
                            for (DataMark dataMark : showInfo.getMark()) {
                                if (dataMark != null && dataMark.getPos() == 2) {
                                    mRightCornerIv.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImageView(VipPackageActivity.this, dataMark.getPicUrl(), 0, mRightCornerIv);
                                }
                            }
                        }
                        // Topic tiles (8010) widen the title, stroke and description to the 285
                        // dimension and use a different placeholder drawable; other tiles restore
                        // the widths saved in the constructor.
                        if ("8010".equals(mTile.getTypeCode())) {
                            int dimen285 = getResources().getDimensionPixelOffset(R.dimen.dimen_285);
                            ViewGroup.LayoutParams lp = mTitleTv.getLayoutParams();
                            lp.width = dimen285;
                            mTitleTv.setLayoutParams(lp);
                            lp = mStroke.getLayoutParams();
                            lp.width = dimen285;
                            mStroke.setLayoutParams(lp);
                            lp = mSpecialTv.getLayoutParams();
                            lp.width = dimen285;
                            mSpecialTv.setLayoutParams(lp);
                            loadImage(showInfo, R.drawable.common_imp_vip_collection_items_round);
                        } else {
                            setWidth(mTitleTv, mTitleWidth);
                            setWidth(mStroke, mStrokeWidth);
                            setWidth(mSpecialTv, mSpecialWidth);
                            loadImage(showInfo, R.drawable.common_imp_vip_collection_item_round);
                        }
                    }
                }

            }
        }

        private void setWidth(View view, int width) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            view.setLayoutParams(lp);
        }

        private void loadImage(DataShowInfo showInfo, int iconRes) {
            // Skips loading once the activity is destroyed; images get all four corners rounded by
            // the 12 dimension.
            if (ViewUtils.isActivityDestroyed(mActivity)) return;
            GlideUtils.loadImageView(
                    VipPackageActivity.this,
                    showInfo.getFrontPic(),
                    iconRes,
                    mBgIv,
                    GlideUtils.CornerType.ALL,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_12)
            );
        }

        /**
         * 点击事件处理。
         *
         * @param view
         */
        private void performClick(View view) {
            // All work waits for the click animation to end; with no bound tile, the click only
            // animates.
            AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mTile != null) {
                        LogInfo logInfo = mTile.getLogInfo();
                        // Uses the tile's LogInfo, or a new one if it has none, and stores it back
                        // on the tile so the handler receives the source package and event code
                        // 202000.
                        if (logInfo == null) {
                            logInfo = new LogInfo();
                        }
                        logInfo.setSrcPackageName(mResourcePackageName);//来源数据上报
                        logInfo.eventcode = "202000";
                        mTile.setLogInfo(logInfo);
                        ItemBean itemBean = new ItemBean(mTile);
                        EventHandlerFactory.getEventHandler(mTile.getShowType()).handleEvent(parent.getContext(), itemBean);
                        //公共埋点
                        SecondPageClickReporter.reportButtonV2_202000(mTile.getProductCode(), mLogInfo, LogStringUtils.longToStr(mTile.getId()));
                        LogReportManager.getInstance(parent.getContext()).report_202000(LogReportManager.transformProductCode(mTile.getProductCode()), mLogInfo, mTile.getId() + "");
                        // Marks the jump so onResume reloads the list when the user comes back.
                        isJumped = true;
                    }
                }
            });
        }
    }

    /**
     * Does nothing for a null view or a destroyed activity; the circle option adds a center crop
     * and a circular transform.
     */
    public void loadGlideImg(ImageView imageView, String url, int errorImg, boolean useCircle) {
        if (imageView == null) return;
        if (ViewUtils.isActivityDestroyed(this)) return;
        if (useCircle) {
            GlideUtils.loadImageView(this, url, errorImg, imageView, new ICenterCrop(this), new CircleTransView(this));
        } else {
            GlideUtils.loadImageView(this, url, errorImg, imageView);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to the tracing interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
