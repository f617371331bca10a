/*
 * Supplies a RecyclerView with one row per PackagePriceInfo and picks the row type from each
 * item's pageType: 1 inflates the coupon layout with PackageFloatCouponHolder, and any other value
 * inflates the price layout with PackageFloatPriceHolder. updateData must run before rows appear,
 * since getItemCount returns 0 while the list is null. Each holder gets the listener, package
 * response and resource id when it is created. Binding hands each holder its item and the total
 * item count, and the holders call back to the host through IPriceKeyListener.
 */
package com.ju.component.rights.ui.floatPackage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.floatPackage.holder.PackageFloatCouponHolder;
import com.ju.component.rights.ui.floatPackage.holder.PackageFloatPriceHolder;
import com.ju.component.rights.ui.holder.PriceFloatBaseHolder;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * 包月套餐半屏价格适配器
 */
public class PackageFloatPriceAdapter extends RecyclerView.Adapter<PriceFloatBaseHolder> {
    private static final String TAG = "FloatPackagePriceAdapter";
    private Context mContext;
    private IPriceKeyListener mListener;
    private List<PackagePriceInfo> mList;
    private V2PackageResponse mPackageData;
    private String mVipCode;
    private String mResourceId;
    /**
     * Passed by value only to coupon holders at creation, so a new value from updateData cannot
     * reach holders created before the update through this argument.
     */
    private boolean hasShowAutoPage;
    private String mPayEntryParam;

    /**
     * Callbacks that holders use to reach the host screen: focus and height handling, the bottom
     * button, pay polling, QR parameters, log parameters and item click or change events.
     */
    public interface IPriceKeyListener {
        boolean showFloat(PackagePriceInfo packageItemData);

        boolean listFocus();

        void resettViewHeight(int height);

        void dealBottomBtnView(boolean show);

        boolean hasBtn();

        void startPayPoll();

        void stopPayPoll();

        List<QRParamsInfo> getQrParamList();

        /**
         * 获取价格列表区域的曝光/点击common参数
         */
        String getBuyBtnCommonParam(int i);

        /**
         * 获取底部tips区域的曝光/点击common参数
         */
        String getBottomBtnCommonParam();

        /**
         * 监听价格列表滚动到最后一个的事件
         */
        void priceListScrollToEnd();

        /**
         * 上报浮层在套餐列表区域的展示
         */
        void reportFloatShowLog(int pos);

        void priceItemClick(int pos, PackagePriceInfo item, View itemView);

        void priceItemChange(View itemView, PackagePriceInfo item, int pos);

        void resetFirstView(int pos);

    }

    /**
     * No list is set here, so the adapter reports zero items until updateData is called.
     */
    public PackageFloatPriceAdapter(Context context, IPriceKeyListener iListener, String resourceId) {
        mContext = context;
        mListener = iListener;
        mResourceId = resourceId;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, but holders already created keep the
     * packageData they got in their constructor. Only newly created holders see the new response.
     */
    public void updateData(List<PackagePriceInfo> list,
                           V2PackageResponse packageData, boolean hasShowAutoPage) {
        this.hasShowAutoPage = hasShowAutoPage;
        this.mList = list;
        this.mPackageData = packageData;
        LogUtil.d(TAG, "infos = ", list);
        notifyDataSetChanged();
    }

    @Override
    public PriceFloatBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the exact value 1 selects the coupon row. Any other value, including the 0 that
        // getItemViewType returns for a missing item, gets the price row.
        if (viewType == 1) {
            // Inflating with a null root means the root layout_* attributes in the item layout are
            // not resolved against a parent at this point.
            View view = LayoutInflater.from(mContext).inflate(R.layout.rights_half_screen_coupon_item, null);
            return new PackageFloatCouponHolder(view, mListener, mPackageData, mResourceId, hasShowAutoPage);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_half_screen_price_item, null);
        return new PackageFloatPriceHolder(view, mListener, mPackageData, mResourceId);
    }

    @Override
    public void onBindViewHolder(PriceFloatBaseHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder position is ", position);
        // With no list or a null entry the holder is not updated, so a recycled holder keeps
        // showing whatever it was last bound to.
        if (mList == null || mList.get(position) == null) {
            return;
        }
        holder.updateView(mList.get(position), getItemCount());
    }


    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check and null check keep the lookup safe. For example, with items of
        // pageType [1, 0, 1], positions 0 and 2 become coupon rows and position 1 becomes a price
        // row.
        if (position < getItemCount() && mList.get(position) != null) {
            return mList.get(position).pageType;
        }
        return 0;
    }
}
