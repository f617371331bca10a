/*
 * Binds a tab's price list, picking the row holder by orientation, by view type (1 means banner)
 * and by the isNew flag. The first bind of mFirstFocusPos after each setListData gets first-focus
 * handling and can request focus once. The class also rewrites each item's logInfo.common_params
 * JSON after coupon or retain changes, and recalculates an item's price strings when a new final
 * price arrives, optionally copying them to item 0. Holders report priceIds whose price animation
 * has played through IPriceAnimListener, and that list is passed back to holders on every bind.
 * setTabPosition must run before holders are created, because the tab values are captured in their
 * constructors.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.api.IPriceAnimListener;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.holder.PackageBannerHolder;
import com.ju.component.rights.ui.holder.PackageNewPriceHolder;
import com.ju.component.rights.ui.holder.PackagePriceHolder;
import com.ju.component.rights.ui.holder.PriceBaseHolder;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 权益列表的Adapter
 */

public class PackagePriceAdapter extends RecyclerView.Adapter<PriceBaseHolder> implements IPriceAnimListener {
    private static final String TAG = "PackagePriceAdapter";

    private Context mContext;
    private List<PackagePriceInfo> mInfos;
    private IPriceKeyListener mListener;
    private int mTabPosition;
    private int mTabCount;
    /**
     * Index that receives first-focus binding; forced to 0 when list focus is not needed.
     */
    private int mFirstFocusPos;
    /**
     * One-shot flag, cleared right after the focus request in onBindViewHolder.
     */
    private boolean mNeedListFocus;
    /**
     * Set by setListData and cleared when the first-focus row is bound.
     */
    private boolean isFirst;
    private boolean isNew;
    /**
     * This flag and isMarketCouponHasDisplay reach only position 0 and the first-focus row; every
     * other row is bound with true and false.
     */
    private boolean mMarketCouponDone;
    private boolean isMarketCouponHasDisplay;
    //已播放过价格动画的priceId单独存一下
    private List<Integer> mPriceAnimStatusList = new ArrayList<>();
    private boolean isVertical;
    public PackagePriceAdapter(Context context, IPriceKeyListener listener, boolean isVertical) {
        mContext = context;
        mListener = listener;
        this.isVertical = isVertical;
        mPriceAnimStatusList.clear();
    }

    /**
     * Does not notify. It re-arms isFirst, so the next bind of mFirstFocusPos again gets
     * first-focus handling.
     */
    public void setListData(List<PackagePriceInfo> infos) {
        mInfos = infos;
        isFirst = true;
    }

    /**
     * Parses the existing common_params, or starts from an empty object. changeType becomes "3" if
     * a change type was already recorded, otherwise "1". For example, an item earlier marked "2"
     * by a retain update turns into "3". Returns the rewritten JSON, or an empty string when the
     * item or its logInfo is null or the JSON cannot be parsed.
     */
    public String updateRealCouponItemCommonParams(int position, V2PackageResponse.PackageCouponInfo couponInfo){
        PackagePriceInfo info = mInfos.get(position);
        if(info != null && info.logInfo != null){
            try{
                JSONObject object = null;
                if(TextUtils.isEmpty(info.logInfo.common_params)){
                    object = new JSONObject();
                }else{
                    object = new JSONObject(info.logInfo.common_params);
                }
                if(object.has("changeType")){
                    object.put("changeType","3");
                }else{
                    object.put("changeType","1");
                }
                //修改
                object.put("finalPrice",String.valueOf(info.priceAfterCoupon));
                if(couponInfo!=null){
                    object.put("giftId",couponInfo.giftId);
                    object.put("giftType",couponInfo.giftType);
                }
                //回写
                info.logInfo.common_params = object.toString();
                return info.logInfo.common_params;
            }catch (Exception e){
                LogUtil.d(TAG,e,"exception is ");
            }
        }
        return "";
    }

    /**
     * changeType becomes "2" on the first change, or "3" if one is already recorded. Only in the
     * "3" case is retainNum times 100 subtracted from strategies.price, and a result of zero or
     * less is logged as 1. Example: retainNum 5 and price 2990 give 2490, while price 400 gives
     * -100, which is logged as "1". With null strategies, only changeType is written.
     */
    public String updateRetainItemCommonParams(int retainNum,int position, UnifiedPackageStayInfo.RetainStrategies strategies){
        PackagePriceInfo info = mInfos.get(position);
        if(info != null && info.logInfo != null){
            try{
                JSONObject object = null;
                if(TextUtils.isEmpty(info.logInfo.common_params)){
                    object = new JSONObject();
                }else{
                    object = new JSONObject(info.logInfo.common_params);
                }
                int reduceRetain = 0;
                if(object.has("changeType")){
                    //以前是有的，应该是3状态
                    reduceRetain = retainNum * 100;
                    object.put("changeType","3");
                }else{
                    object.put("changeType","2");
                }
                //修改
                if(strategies!=null){
                    int finalRetainPrice = strategies.price - reduceRetain;
                    object.put("finalPrice",String.valueOf(finalRetainPrice<=0?1:finalRetainPrice));
                    object.put("priceid",strategies.goodsId);
                    object.put("retainStrategySetUserstatus",strategies.strategySetUserstatus);
                    object.put("retainStrategySetId",strategies.strategySetId);
                    object.put("retainStrategyId",strategies.strategyId);
                    object.put("retainStrategyUserstatus",strategies.strategyUserstatus);
                }
                //回写
                info.logInfo.common_params = object.toString();
                return info.logInfo.common_params;
            }catch (Exception e){
                LogUtil.d(TAG,e,"exception is ");
            }
        }
        return "";
    }

    /**
     * priceDiff and dailyDiff are computed from the old title price and the old daily price
     * against the newly formatted price. packageDiscount is overwritten only afterwards, so this
     * order must stay.
     */
    public void updateItemData(int position, int finalPrice, boolean needPurchaseVisible, boolean needSyncData){
        PackagePriceInfo info = mInfos.get(position);
        if(info == null){
            return;
        }
        //指定新的总价，转换成string
        String finalMarketStr = UnifiedForMatUtil.formatMoney(null,finalPrice,null);
        String priceDiff = PackageTools.mathCouponAfterPrice(info.packageDiscount,finalMarketStr,true);
        String dailyDiff = PackageTools.mathCouponAfterPrice(info.dailyPrice,finalMarketStr,true);
        if(!needPurchaseVisible){
            // With the purchase price hidden, packagePurchase takes the old title price.
            info.packagePurchase = info.packageDiscount;
        }
        // A coupon is in effect when qrPrice is set and differs from the title price, or when a
        // post-coupon price is set.
        boolean hasCouponFlag = (!TextUtils.isEmpty(info.qrPrice) && !info.qrPrice.equals(info.packageDiscount)) || !TextUtils.isEmpty(info.couponAfterPrice);
        // Keeps the market price from before this update.
        info.oldMarketPrice = info.marketPrice;
        // Without a coupon, marketPrice is rebuilt from the diffs. When the purchase price is
        // visible, a non-empty dailyDiff is preferred over priceDiff. finalPrice is stored only in
        // this branch.
        if(!hasCouponFlag){
            if(!needPurchaseVisible){
                info.marketPrice = priceDiff;
                //日常的价格也同步更新
                info.dailyPrice = info.packagePurchase;
            }else{
                if(!TextUtils.isEmpty(dailyDiff)){
                    info.marketPrice = dailyDiff;
                }else{
                    info.marketPrice = priceDiff;
                }
                info.dailyPrice = info.packageDiscount;
            }
            //最终价格绑定
            info.finalPrice = finalPrice;
        }else{
            //当前有coupon的情况下，marketPrice需要叠加差价
            info.marketPrice = PackageTools.mathAddCouponAfterPrice(info.marketPrice,priceDiff);
        }
        //标题价格绑定
        info.packageDiscount = finalMarketStr;
        //二维码价格也需要降低一下
        info.qrPrice = PackageTools.mathCouponAfterPrice(info.qrPrice,priceDiff,false);
        if(!TextUtils.isEmpty(info.couponAfterPrice)){
            //coupon价格也需要进行变更一下
            info.couponAfterPrice = PackageTools.mathCouponAfterPrice(info.couponAfterPrice,priceDiff,false);
        }
        // Only an update of item 1 with needSyncData copies its price fields onto item 0. If item
        // 0 is null, the method returns without copying.
        if(position == 1 && needSyncData){
            //同步到第一个item
            PackagePriceInfo firstInfo = mInfos.get(0);
            if(firstInfo == null){
                return;
            }
            firstInfo.packagePurchase = info.packagePurchase;
            firstInfo.oldMarketPrice = info.oldMarketPrice;
            firstInfo.marketPrice = info.marketPrice;
            firstInfo.dailyPrice = info.dailyPrice;
            firstInfo.packageDiscount = info.packageDiscount;
            firstInfo.couponAfterPrice = info.couponAfterPrice;
            firstInfo.qrPrice = info.qrPrice;
            firstInfo.finalPrice = info.finalPrice;
        }
    }

    /**
     * Holders capture the tab position and count when they are constructed, so this must run
     * before the list creates them.
     */
    public void setTabPosition(int tabPosition, int tabCount, int listFirstFocusPos, boolean needListFocus, boolean isNew) {
        this.isNew = isNew;
        mTabPosition = tabPosition;
        mTabCount = tabCount;
        if(!needListFocus){
            mFirstFocusPos = 0;
        }else{
            mFirstFocusPos = listFirstFocusPos;
        }
        mNeedListFocus = needListFocus;
    }

    public void setMarketCouponDone(boolean done){
        mMarketCouponDone = done;
    }

    public void setMarketCouponStatus(boolean status){
        isMarketCouponHasDisplay = status;
    }

    @Override
    public PriceBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Vertical orientation always uses the portrait PackagePriceHolder, whatever the view type
        // or isNew.
        if(isVertical){
            View view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_price_item_port,null);
            return new PackagePriceHolder(view, mListener, mTabPosition, mTabCount, isVertical,this);
        }
        // The view type comes from getItemViewType, which is the item's pageType.
        if(viewType == 1){
            //banner
            View view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_price_banner_item,null);
            return new PackageBannerHolder(view, mListener, mTabPosition, mTabCount,isNew);
        }
        if(isNew){
            View view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_price_new_item,null);
            return new PackageNewPriceHolder(view, mListener, mTabPosition, mTabCount,this);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_package_price_item,null);
        return new PackagePriceHolder(view, mListener, mTabPosition, mTabCount, isVertical,this);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceBaseHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder position is ", position, "  isFirst is ", isFirst);
        if(mInfos != null && mInfos.get(position) != null){
            if(holder instanceof PriceBaseHolder){
                // The holder receives the list of already-animated priceIds before updateView
                // runs.
                holder.updateHolderStatus(mInfos.get(position).priceId,mPriceAnimStatusList);
            }
            PackagePriceInfo info = mInfos.get(position);
            // Example: needListFocus is true and listFirstFocusPos is 2. The first bind of
            // position 2 passes true and requests focus. Later rebinds of position 2 fall through
            // to the else branch.
            if(isFirst && position == mFirstFocusPos){
                isFirst = false;
                holder.updateView(info, getItemCount(), true, mMarketCouponDone, isMarketCouponHasDisplay);
                if(mNeedListFocus){
                    // 通过tab流转过来的直接给列表内部获焦点
                    holder.itemView.requestFocus();
                    mNeedListFocus = false;
                }
            }else{
                // Position 0 receives the real coupon state, while every other row receives fixed
                // values.
                if(position == 0){
                    holder.updateView(info, getItemCount(), false, mMarketCouponDone, isMarketCouponHasDisplay);
                }else{
                    //挂起coupon返, 一定需要是true, 否则其他修改信息和多余的点位都不会出现
                    holder.updateView(info, getItemCount(), false, true,false);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null entry gives type 0, which means an ordinary price row.
        if(mInfos != null){
            PackagePriceInfo info = mInfos.get(position);
            if(info != null){
                return info.pageType;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if(mInfos != null){
            return mInfos.size();
        }
        return 0;
    }

    @Override
    public void updatePriceAnimStatus(int priceId) {
        if(mPriceAnimStatusList != null && !mPriceAnimStatusList.contains(priceId)){
            mPriceAnimStatusList.add(priceId);
        }
    }

    /**
     * The same listener instance is handed to every holder created in onCreateViewHolder.
     */
    public interface IPriceKeyListener {
        void priceOnKey(boolean isUp);//子Item到第一个或者最后一个时回调该方法
        void tabToOther(int dir, boolean isException);
        void resetLastView(int position);
        void setQrFloatViewStatus();
        void priceItemChange(View view, PackagePriceInfo packagePriceInfo, int position);
        void priceItemClick(View view, int position, PackagePriceInfo packagePriceInfo);
        void firstPriceDown();
        boolean listFocus();
        boolean hasBtn();
        void priceListScrollToEnd();
        boolean isCouponShow(int position);
        boolean isCouponReceive();
        boolean hasBanner();
    }
}
