/*
 * Shows the gift-voucher page for one activity code. The code comes either from a jump tile or
 * from the extra set by show(), and initData hands it to the presenter. The presenter then calls
 * back updateBackgound, updateData or hideLoadingDialog. Products in the reply fill a horizontal
 * grid of cards through CardListAdapter. Clicking a card shows a toast, opens login, or asks the
 * presenter to receive that gift. A result with request code 100 and RESULT_OK reloads the list
 * for the same code.
 */
package com.ju.component.member.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.ProductInfo;
import com.ju.component.member.ticket.contract.ICustomerGiftContract;
import com.ju.component.member.ticket.presenter.CustomerGiftPresenter;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 礼品券
 */
public class CustomerGiftActivity extends MyBaseActivity<ICustomerGiftContract.ICustomerGiftPresenter> implements ICustomerGiftContract.ICustomerGiftView {
    private static final String TAG = "CustomerGiftActivity";
    /**
     * Intent extra key under which show() stores the code; initBundle reads it back only when no
     * jump tile can be parsed from the bundle.
     */
    private static final String ACTIVITY_CODE = "ACTIVITY_CODE";
    /**
     * Page type sent as curpagetype in the page-show report and passed to report_200002.
     */
    public static final String CURPAGETYPE = "98802";

    private ImageView mImageBg;
    /**
     * Sent to the presenter on the first load, on reload and on each receive request, and used as
     * the page id in reports; it stays null if initBundle gets a null bundle.
     */
    private String activityCode;
    private HorizontalGridView mHorizontalGridView;
    private CardListAdapter mCardListAdapter;//适配器

    /**
     * Starts the page with only the activity code as an extra.
     */
    public static void show(Context mContext, String activityCode) {
        Intent intent = new Intent(mContext, CustomerGiftActivity.class);
        intent.putExtra(ACTIVITY_CODE, activityCode);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A parsed jump tile takes priority over the plain extra; its id is turned into text
            // by string concatenation.
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(bundle);
            if (tileShowBean != null) {
                activityCode = tileShowBean.getId() + "";
            } else {
                activityCode = bundle.getString(ACTIVITY_CODE);
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mImageBg = findViewById(R.id.img_bg);
        mHorizontalGridView = findViewById(R.id.list_gift);
        mHorizontalGridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_24));
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before the load is requested, so mCardListAdapter is already set when the
        // presenter calls updateData.
        mCardListAdapter = new CardListAdapter();
        mHorizontalGridView.setAdapter(mCardListAdapter);

        // Loading stays visible until updateData or hideLoadingDialog dismisses it.
        showLoading();
        getPresenter().initDataInfo(activityCode);
    }


    @Override
    protected int getContentView() {
        return R.layout.member_activity_customer_gift;
    }

    @Override
    protected ICustomerGiftContract.ICustomerGiftPresenter createPresenter(Context context) {
        return new CustomerGiftPresenter(context, this);
    }

    @Override
    public void updateBackgound(String bg) {
        LogUtil.i(TAG, "updateBackgound--", bg);
        // A null or empty URL hides the background view instead of loading nothing into it.
        if (TextUtils.isEmpty(bg)) {
            mImageBg.setVisibility(View.GONE);
        } else {
            mImageBg.setVisibility(View.VISIBLE);
            // Loads with placeholder 0, the dimen_12 corner radius on all corners and a center
            // crop.
            GlideUtils.loadImageView(this, bg, 0, mImageBg, GlideUtils.CornerType.ALL, getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(this)});
        }
    }

    @Override
    public void updateData(GiftGoodsListReply list) {
        dismissLoading();
        // Reporting runs first and inside try, so a reporting exception is printed but never stops
        // the list update below.
        try {
            // Elapsed time since the inherited mCreateTime; for example, 10000 there and 10850 now
            // gives a showduration of 850.
            long duration = SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .curpagetype(CURPAGETYPE)
                    .curpageid(activityCode)
                    .showduration(duration)
                    .eventresult("1")
                    .productcode("8")
                    .timeticks("-1")
                    .build());
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, CURPAGETYPE, activityCode, duration, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null reply, missing list or empty list leaves the current cards unchanged.
        if (list != null && list.productList != null && list.productList.size() > 0) {
            mCardListAdapter.updateData(list.productList);
        }

    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 100 triggers a reload; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getPresenter().initDataInfo(activityCode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to AOPInterceptor.dKey before normal dispatch, and its return
        // value is not used.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    ////////////////////////////////Adapter////////////////////////////////////////////////////////////////
    private class CardListAdapter extends RecyclerView.Adapter<CardViewHolder> {
        /**
         * Null until the first non-empty update; getItemCount returns 0 while it is null.
         */
        List<ProductInfo> list;

        /**
         * 更新数据
         */
        public void updateData(List<ProductInfo> listData) {
            // Empty input returns early, so the previous cards are kept rather than cleared.
            if (listData == null || listData.size() == 0)
                return;

            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            // Copies the items into the adapter's own list instead of keeping the caller's list.
            this.list.clear();
            this.list.addAll(listData);
            LogUtil.d(TAG, "updateData==", list.size());
            notifyDataSetChanged();
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtil.i(TAG, "onCreateViewHolder==");

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_activity_gift_card, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            // list is non-null here because getItemCount reports 0 until updateData has created
            // it.
            ProductInfo productInfo = list.get(position);
            LogUtil.d(TAG, "videoDetail==", productInfo);

            //背景图片
            GlideUtils.loadImageView(CustomerGiftActivity.this, productInfo.productPic, R.drawable.member_bg_activity_gift, holder.mBgImg, GlideUtils.CornerType.ALL, getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(CustomerGiftActivity.this)});

            holder.mContentBtn.setText(productInfo.receiveTipDesc);
            // receiveStatus: 0 可领取, 1 已领取, 2 不满足领取条件
            switch (productInfo.receiveStatus) {
                case 0:
                    holder.mContentBtn.setBackgroundResource(R.drawable.member_shape_r8_common_focus);
                    holder.mContentBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    break;
                case 1:
                case 2:
                    holder.mContentBtn.setBackgroundResource(R.drawable.member_shape_r8_1affffff);
                    holder.mContentBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    break;
            }

            // The listener captures this bind's productInfo, so a recycled holder gets a fresh
            // handler for its new item on every bind.
            holder.mLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "onClick--", v);
                    //是否登录
                    if (PlatformContext.getInstance().isHiLogin()) {
                        switch (productInfo.receiveStatus) {
                            case 2:
                                JuToast.showToast(CustomerGiftActivity.this, R.string.member_uibase_gift_not_receive_conditions, 2000);
                                break;
                            case 1:
                                JuToast.showToast(CustomerGiftActivity.this, R.string.member_uibase_gift_receive_duplicate, 2000);
                                break;
                            case 0:
                                // Loading is shown before the receive request; closing it is left
                                // to the presenter's callbacks.
                                showLoading();
                                getPresenter().receiveGift(activityCode, productInfo);
                                break;
                            default:
                        }
                    } else {
                        UIHelp.showLogin(CustomerGiftActivity.this,false);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            LogUtil.i(TAG, "list size == ", count);
            return count;
        }
    }

    /**
     * Holds the three views each card uses, and registers hover handling on the card's root view
     * once when it is created.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLayoutContent;
        private RoundedImageView mBgImg;
        private TextView mContentBtn;

        public CardViewHolder(View itemView) {
            super(itemView);
            mContentBtn = itemView.findViewById(R.id.txt_status);
            mBgImg = itemView.findViewById(R.id.img_bg);
            mLayoutContent = itemView.findViewById(R.id.layout_content);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView);
        }
    }
}
