/*
 * Binds VipCouponInfo records onto VipPointCouponCardItem cards for a leanback-style list. Each
 * holder's card is built once with hover binding and coupon focus animation. Each bind then
 * refreshes the image, title, source, dates and status badge, and reattaches focus, key and click
 * listeners that capture the bound record. Left and right presses are blocked with a shake
 * according to info.index, a down press is forwarded to the callback, and a click records a report
 * and opens info.startUrl.
 */
package com.ju.component.member.account.assets.presenter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.account.assets.view.VipPointCouponCardItem;
import com.ju.component.member.entity.VipCouponInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

//点播券的样式
public class VipPointCouponPresenter extends Presenter {
    /**
     * Used to create cards and to load images, resources, reports and launches; the background
     * image load is skipped while it is null.
     */
    private Context mContext;
    /**
     * Asked on each DPAD_DOWN press through callBack(null, 0); a true result consumes the key and
     * shakes the card vertically.
     */
    private TaskCallBackInterface<VipCouponInfo> listener;

    public VipPointCouponPresenter(Context context, TaskCallBackInterface<VipCouponInfo> listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The card is built from the constructor's context rather than viewGroup, and is focusable
        // in touch mode so it can keep focus when touch mode is active.
        VipPointCouponCardItem cardViewItem = new VipPointCouponCardItem(mContext);
        cardViewItem.setFocusable(true);
        cardViewItem.setFocusableInTouchMode(true);
        JuHoverHelper.bindHoverEventOnView(mContext, cardViewItem);
        // Coupon focus animation settings are applied only when the card exposes an animation
        // helper through IMemberFocusContainer.
        if (cardViewItem instanceof IMemberFocusContainer) {
            IMemberFocusContainer focusContainer = (IMemberFocusContainer) cardViewItem;
            MemberFocusAnimUtils.setCouponItemConfig(cardViewItem.getContext(), focusContainer.getAnimationHelper());
        }
        return new ViewHolder(cardViewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        VipCouponInfo info = (VipCouponInfo) o;
        // A null item leaves the recycled card's previous content and listeners in place.
        if (info == null) {
            return;
        }
        // The cast requires coupon_single_point_container to be a MemberFocusAnimRelativeLayout.
        // Any hover listener on that inner container is cleared on each bind.
        MemberFocusAnimRelativeLayout relativeLayout = (MemberFocusAnimRelativeLayout) viewHolder.view.findViewById(R.id.coupon_single_point_container);
        relativeLayout.setOnHoverListener(null);
        RoundedImageView cardBackImg = viewHolder.view.findViewById(R.id.card_back_img);
        ImageView cardStatus = viewHolder.view.findViewById(R.id.card_status);
        RoundedImageView cardForStop = viewHolder.view.findViewById(R.id.card_for_top);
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
        // Both status views are reset because holders are recycled; otherwise a previous item's
        // badge would remain. Status 3 or any unlisted value shows neither.
        cardStatus.setVisibility(View.GONE);
        cardForStop.setVisibility(View.GONE);
        // The title is the name alone, and the dates are joined with 到.
        cardTitle.setText(info.name);
        couponSource.setText(info.sourceDesc);
        couponTime.setText(info.startDate + "到" + info.endDate);
        // Statuses 1 and 2 use the corner badge, while 4 and 5 use the card_for_top overlay, with
        // member_pic_overdue for status 4.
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
                cardForStop.setBackgroundResource(R.drawable.member_pic_overdue);
                break;
            case 5://已使用
                cardForStop.setVisibility(View.VISIBLE);
                cardForStop.setBackgroundResource(R.drawable.member_pic_in_use);
                break;
            default:
                break;
        }
        // Listeners are reattached on each bind so that the closures refer to this info rather
        // than to the holder's earlier item.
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
                // Only key-down events are considered; every other action returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (info != null){
                        // info.index decides the blocked edges: 0 blocks left, 1 blocks right and
                        // 2 blocks both, each with a horizontal shake and a consumed key.
                        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && ((info.index == 0) || (info.index == 2))) {
                            UIHelp.beginShakeHorAnimaiton(viewHolder.view);
                            return true;
                        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && ((info.index == 1) || (info.index == 2))) {
                            UIHelp.beginShakeHorAnimaiton(viewHolder.view);
                            return true;
                        }
                    }
                    // This branch sits outside the info null test, so a down press still reaches
                    // the listener, and its return value decides whether the key is consumed.
                    if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
                        boolean sss=listener.callBack(null, 0);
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
                // Every status is launched here, including expired and used ones, after the report
                // is recorded with the product code from startUrl.
                if (info != null) {
                    SystemReportManager.getInstance(mContext).recordInfo_205004_210001(Product.ACCOUNT,CommonUIHelp.getJsonProductCode(info.startUrl));
                    UIHelp.commonSartAppUtil(mContext,info.startUrl);
                }
            }
        });
    }
    /**
     * Driven by the focus listener. Chooses the focused or normal background, each with two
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
