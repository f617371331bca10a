/*
 * Binds VipCouponInfo records onto focusable coupon cards in a leanback-style list.
 * onCreateViewHolder builds a VipExpCouponCardItem and wires hover and focus animation.
 * onBindViewHolder then fills in the background image, the texts and a status badge or overlay,
 * and reattaches focus, key and click listeners that capture that record. Left and right presses
 * are blocked with a shake according to info.index, and a down press goes to the constructor's
 * callback. A click records a report, then shows a toast for statuses 4 and 5 or opens
 * info.startUrl.
 */
package com.ju.component.member.account.assets.presenter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.account.assets.view.VipExpCouponCardItem;
import com.ju.component.member.entity.VipCouponInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 体验券的样式
 */
public class VipExpCouponPresenter extends Presenter {
    private static final String TAG = "VipExpCouponPresenter";
    /**
     * Used to create cards and to load images, resources, reports, toasts and app launches; the
     * background image load is skipped while it is null.
     */
    private Context mContext;
    /**
     * Consulted on each DPAD_DOWN press through callBack(null, 0); a true result consumes the key
     * and triggers a vertical shake.
     */
    private TaskCallBackInterface<VipCouponInfo> mListener;

    public VipExpCouponPresenter(Context context, TaskCallBackInterface<VipCouponInfo> listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Each holder gets a new card built from the constructor's context, not from viewGroup;
        // being focusable in touch mode lets it hold focus when touch mode is active.
        VipExpCouponCardItem cardViewItem = new VipExpCouponCardItem(mContext);
        cardViewItem.setFocusable(true);
        cardViewItem.setFocusableInTouchMode(true);
        JuHoverHelper.bindHoverEventOnView(mContext, cardViewItem);
        // Coupon-specific focus animation settings are applied only when the card exposes an
        // animation helper through IMemberFocusContainer.
        if (cardViewItem instanceof IMemberFocusContainer) {
            IMemberFocusContainer focusContainer = (IMemberFocusContainer) cardViewItem;
            MemberFocusAnimUtils.setCouponItemConfig(cardViewItem.getContext(),
                    focusContainer.getAnimationHelper());
        }
        return new ViewHolder(cardViewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // A null item binds nothing, so a recycled card keeps its previous content and listeners.
        VipCouponInfo info = (VipCouponInfo) o;
        if (info == null) {
            return;
        }
        // Views are looked up by id on every bind, and each must exist in the card's layout or the
        // setters below throw NullPointerException.
        ImageView cardBackImg = viewHolder.view.findViewById(R.id.card_back_img);
        ImageView cardStatus = viewHolder.view.findViewById(R.id.card_status);
        ImageView cardForStop = viewHolder.view.findViewById(R.id.card_for_top);
        TextView cardCount = viewHolder.view.findViewById(R.id.card_count);
        TextView cardTitle = viewHolder.view.findViewById(R.id.card_title);
        TextView couponSource = viewHolder.view.findViewById(R.id.card_coupon_source);
        TextView couponTime = viewHolder.view.findViewById(R.id.card_coupon_time);
        if (mContext != null) {
            // Loads the image with all corners rounded by the dimen_12 pixel offset,
            // center-cropped, passing the default drawable alongside.
            GlideUtils.loadImageView(mContext,
                    info.backgroundUrl,
                    DefaultDrawable.getDrawable(mContext),
                    cardBackImg,
                    GlideUtils.CornerType.ALL,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    new ITransformation[]{new ICenterCrop(mContext)});
        }
        // Both badge views are hidden first because holders are recycled; without this, a card
        // rebound from an expired item would keep its overlay. Status 3 or any unlisted value then
        // shows neither.
        cardStatus.setVisibility(View.GONE);
        cardForStop.setVisibility(View.GONE);
        // The literal is appended with no separator, so a name of Gold shows as GoldVIP; the dates
        // render as start 至 end.
        cardTitle.setText(info.name + "VIP");
        couponSource.setText(info.sourceDesc);
        couponTime.setText(info.startDate + " 至 " + info.endDate);
        cardCount.setText(info.trialDays);

        LogUtil.i(TAG,"info.dynamicStatus is ",info.dynamicStatus);
        // Statuses 1 and 2 set a corner badge on card_status, while 4 and 5 set an overlay on
        // card_for_top, so at most one of the two views becomes visible.
        switch (info.dynamicStatus) {
            case 1://未使用
                cardStatus.setVisibility(View.VISIBLE);
                cardStatus.setBackgroundResource(R.drawable.member_ic_new_come);
                break;
            case 2://即将过期
                cardStatus.setVisibility(View.VISIBLE);
                cardStatus.setBackgroundResource(R.drawable.member_ic_will_expire);
                break;
            case 4://已过期
                cardForStop.setVisibility(View.VISIBLE);
                cardForStop.setBackgroundResource(R.drawable.member_pic_coupon_expire);
                break;
            case 5://已使用
                cardForStop.setVisibility(View.VISIBLE);
                cardForStop.setBackgroundResource(R.drawable.member_pic_in_use);
                break;
            default:
                break;
        }
        // Listeners are set again on each bind so that the closures capture this info, replacing
        // those from the holder's previous item.
        initListener(viewHolder, info);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    private void initListener(final ViewHolder viewHolder, final VipCouponInfo info) {
        viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setBackground(v,hasFocus);
            }
        });
        viewHolder.view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up and other actions return false and pass
                // on to default handling.
                if(event.getAction()== KeyEvent.ACTION_DOWN) {
                    // Edges are blocked by info.index: 0 blocks left, 1 blocks right and 2 blocks
                    // both. The shake signals the blocked move, and returning true keeps focus on
                    // this card. Any other index lets left and right through.
                    if((keyCode==KeyEvent.KEYCODE_DPAD_LEFT)&&((info.index==0)||(info.index==2))){
                        UIHelp.beginShakeHorAnimaiton(viewHolder.view);
                        return true;
                    } else if ((keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)&&((info.index==1)||(info.index==2))){
                        UIHelp.beginShakeHorAnimaiton(viewHolder.view);
                        return true;
                    }else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
                        // Whether down is consumed depends only on the listener's answer; false
                        // lets normal focus search move down.
                        boolean sss=mListener.callBack(null, 0);
                        if(sss){
                            UIHelp.beginShakeVerAnimation(viewHolder.view);
                        }
                        return sss;
                    }
                }
                return false;
            }
        });
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) {
                    return;
                }
                // The report fires on every click, including for expired and used coupons, with
                // the product code taken from startUrl.
                SystemReportManager.getInstance(mContext).recordInfo_205004_210001(Product.ACCOUNT,CommonUIHelp.getJsonProductCode(info.startUrl));
                // Expired (4) and used (5) coupons show a toast, passing 2000, instead of
                // launching; 4 selects the expire string and 5 the used string.
                if (info.dynamicStatus == 4 || info.dynamicStatus == 5) {
                    JuToast.showToast(mContext, info.dynamicStatus == 4?R.string.member_uibase_vip_coupon_expire:R.string.member_uibase_vip_coupon_used, 2000);
                } else {
                    UIHelp.commonSartAppUtil(mContext,info.startUrl);
                }
            }
        });
    }
    /**
     * Called from the focus listener. Picks the focused or normal background, each in two drawable
     * variants chosen by DefaultDrawable.canClipCorner().
     */
    private void setBackground(View v,boolean hasFocus){
        //设置背景
        if (hasFocus) {
            v.setBackgroundResource(DefaultDrawable.canClipCorner()?R.drawable.member_account_item_focus_new:R.drawable.member_account_item_focus_low_version);
        }else{
            v.setBackgroundResource(DefaultDrawable.canClipCorner()?R.drawable.member_account_item_normal_back_new:R.drawable.member_account_item_normal_back_low_version);
        }
    }
}
