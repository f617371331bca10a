/*
 * Builds and binds focusable coupon cards for CouponInfo items in a leanback-style list.
 * onCreateViewHolder makes a CouponListCardItemView, binds hover events and sets the focus
 * animation. onBindViewHolder looks up the card's child views into presenter fields, loads the
 * background image, fills text and status marks through refreshView, then attaches focus, key and
 * click handlers through initListener. The child-view fields are shared by every card and
 * overwritten on each bind, so refreshView must run right after the lookups in the same bind.
 * Clicks go to jumpToOtherPage, which acts on couponStatus, and a D-pad down press on a last-line
 * card asks the callback whether to block the move.
 */
package com.ju.component.member.account.assets.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.member.account.assets.view.CouponListCardItemView;
import com.ju.component.member.entity.CouponInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.GsonUtil;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class CouponListCardPresenter extends Presenter {

    private static final String TAG= "CouponListCardPresenter";
    private Context mContext;
    /**
     * Child views of the card bound most recently; one set of fields serves every card, so they
     * are only valid during the current bind.
     */
    private RoundedImageView card_img_bg, shadow;
    private TextView exclusive, text_coupons, coupon_use_desc, valid_time;
    private ImageView state;
    private LinearLayout container;
    /**
     * Asked on D-pad down from a card whose isLastLine is set; its boolean return decides whether
     * that key press is consumed.
     */
    private TaskCallBackInterface<CouponInfo> callBackListener;

    public CouponListCardPresenter(Context mContext, TaskCallBackInterface<CouponInfo> callBackListener) {
        this.mContext = mContext;
        this.callBackListener = callBackListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every card gets the same setup: focusable for D-pad and touch mode, hover events bound,
        // and the coupon focus animation config when the view is an IMemberFocusContainer.
        CouponListCardItemView couponListCardItemView=new CouponListCardItemView(mContext);
        couponListCardItemView.setFocusable(true);
        couponListCardItemView.setFocusableInTouchMode(true);
        JuHoverHelper.bindHoverEventOnView(mContext,couponListCardItemView);
        if(couponListCardItemView instanceof IMemberFocusContainer){
            MemberFocusAnimUtils.setCouponItemConfig(couponListCardItemView.getContext(),couponListCardItemView.getAnimationHelper());
        }
        return new ViewHolder(couponListCardItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

        CouponInfo couponInfo = (CouponInfo) item;
        // The cast runs before this check, so a non-CouponInfo item throws ClassCastException; a
        // null item returns and leaves a recycled card showing its previous content and listeners.
        if (couponInfo == null) {
            return;
        }
        CouponListCardItemView couponListCardItemView= (CouponListCardItemView) viewHolder.view;



        // These lookups must come before refreshView, which writes only through these fields.
        exclusive = (TextView) viewHolder.view.findViewById(R.id.exclusive);
        text_coupons = (TextView) viewHolder.view.findViewById(R.id.text_coupons);
        coupon_use_desc = (TextView) viewHolder.view.findViewById(R.id.coupon_use_desc);
        valid_time = (TextView) viewHolder.view.findViewById(R.id.valid_time);
        container = (LinearLayout) viewHolder.view.findViewById(R.id.container);
        card_img_bg = (RoundedImageView) viewHolder.view.findViewById(R.id.card_img_bg);
        shadow = (RoundedImageView) viewHolder.view.findViewById(R.id.coupon_shadow);
        state = (ImageView) viewHolder.view.findViewById(R.id.coupon_state);

        //图片加载
        GlideUtils.loadImageView(mContext, couponInfo.landUrl, DefaultDrawable.getDrawable(mContext), card_img_bg);
        //更新UI
        refreshView(couponInfo);

        //初始化监听事件
        initListener(viewHolder, couponListCardItemView,couponInfo);

    }

    private void initListener(final ViewHolder viewHolder, View view, final CouponInfo couponInfo) {

        //焦点变化监听
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setBackground(view,hasFocus);

            }
        });

        // Horizontal edge rule: index 0 blocks only left, 1 blocks only right, 2 blocks both, and
        // any other index blocks neither; a blocked press shakes the card and is consumed.
        viewHolder.view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (couponInfo.index == 0 || couponInfo.index == 2))) {
                        //播放晃动动画
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (couponInfo.index == 1 || couponInfo.index == 2))) {
                        //播放晃动动画
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    }
                    // Down is handled only for last-line cards; for other cards it falls through
                    // to false so normal focus search moves down.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if(couponInfo.isLastLine){
                            // The callback returns true to keep focus here, for example when no
                            // row lies below; the card then shakes vertically and the key is
                            // consumed.
                            boolean isIntercept=callBackListener.callBack(couponInfo,2);
                            if(isIntercept){
                                //播放晃动动画
                                UIHelp.beginShakeVerAnimation(viewHolder.view);
                            }
                            return isIntercept;
                        }
                    }
                }
                // Up keys, key-up events and directions not blocked above return false, leaving
                // navigation to the default focus handling.
                return false;
            }

        });

        //点击立即使用事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToOtherPage(couponInfo);
            }
        });
    }
    /**
     * 根据不同状态跳转不同页面
     * @param couponInfo
     */
    private void jumpToOtherPage(CouponInfo couponInfo) {
        // Statuses 1 to 3 launch the coupon's target, 4 and 5 only show a toast, and any other
        // status does nothing.
        if (couponInfo != null) {
            switch (couponInfo.couponStatus) {
                case 1:
                case 2:
                case 3:
                    try {
                        String jumptoLink;
                        // A non-null startupInfo is serialized to JSON and takes priority over
                        // startUrl; the same string feeds both the report and the launch.
                        if (couponInfo.startupInfo != null) {
                            jumptoLink = GsonUtil.getInstance().toJson(couponInfo.startupInfo);
                        } else {
                            jumptoLink = couponInfo.startUrl;
                        }
                        // The click is reported before launching, so if reporting throws, the
                        // launch is skipped and the catch below shows the jump-error toast for
                        // 3500 ms.
                        SystemReportManager.getInstance(mContext).recordInfo_205003_210001(Product.ACCOUNT, CommonUIHelp.getJsonProductCode(jumptoLink));

                        UIHelp.commonSartAppUtil(mContext, jumptoLink);

                    } catch (Exception e) {
                        if (null != mContext) {
                            JuToast.showToast(mContext, R.string.member_uibase_jump_error, 3500);
                        }
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    if (null != mContext) {
                        JuToast.showToast(mContext, R.string.member_uibase_coupon_expire, 3500);
                    }
                    break;
                case 5:
                    if (null != mContext) {
                        JuToast.showToast(mContext, R.string.member_uibase_coupon_used, 3500);
                    }
                    break;
            }
        }
    }

    /**
     * Picks one of four backgrounds: focused or normal, each in a clipped-corner or low-version
     * variant chosen by DefaultDrawable.canClipCorner.
     */
    private void setBackground(View view, boolean hasFocus) {
        if(hasFocus){
            if(!DefaultDrawable.canClipCorner()){
                view.setBackgroundResource(R.drawable.member_account_item_focus_low_version);
            }else{
                view.setBackgroundResource(R.drawable.member_account_item_focus_new);
            }
        }else{
            if(!DefaultDrawable.canClipCorner()){
                view.setBackgroundResource(R.drawable.member_account_item_normal_back_low_version);
            }else{
                view.setBackgroundResource(R.drawable.member_account_item_normal_back_new);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Needs the field lookups from onBindViewHolder; with a null context or coupon it only logs
     * and leaves the card as it was.
     */
    private void refreshView(CouponInfo couponInfo) {
        if (null != mContext && couponInfo != null) {
            // A null or empty range description hides the exclusive label; otherwise the
            // description is formatted into the member_uibase_Ju_exclusive string.
            if (TextUtils.isEmpty(couponInfo.couponUseRangeDesc)) {
                exclusive.setVisibility(View.GONE);
            } else {
                exclusive.setVisibility(View.VISIBLE);
                exclusive.setText(String.format(mContext.getResources().getString(R.string.member_uibase_Ju_exclusive), couponInfo.couponUseRangeDesc));
            }
            // Concatenating with an empty string turns couponValue into its text form.
            text_coupons.setText("" + couponInfo.couponValue);
            coupon_use_desc.setText(couponInfo.couponUseDesc);
            // The range shows as start, the separator, then end; a null date appears as the text
            // "null".
            valid_time.setText(couponInfo.validStartDate + " 至 " + couponInfo.validEndDate);
            //优惠券状态 1 新到 2即将过期 3未使用 4已过期 5已使用
            int couponStatus = couponInfo.couponStatus;
            // Statuses 1 to 3 hide the shadow overlay, and only 1 and 2 show a badge. Statuses 4
            // and 5 show the overlay with corners rounded to dimen_12 and center crop, with the
            // badge hidden. The default case changes nothing, so a recycled card keeps the
            // previous coupon's overlay and badge.
            switch (couponStatus) {
                case 1:
                    state.setVisibility(View.VISIBLE);
                    shadow.setVisibility(View.GONE);
                    state.setImageResource(R.drawable.member_ic_new_come);
                    MyLog.d(TAG, "新到");
                    break;
                case 2:
                    state.setVisibility(View.VISIBLE);
                    shadow.setVisibility(View.GONE);
                    state.setImageResource(R.drawable.member_ic_will_expire);
                    MyLog.d(TAG, "即将过期");
                    break;
                case 3:
                    state.setVisibility(View.VISIBLE);
                    shadow.setVisibility(View.GONE);
                    // The badge is first made visible and then hidden, so an unused coupon ends
                    // with no badge.
                    state.setVisibility(View.GONE);
                    MyLog.d(TAG, "未使用");
                    break;
                case 4: {
                    shadow.setVisibility(View.VISIBLE);
                    state.setVisibility(View.GONE);
                    GlideUtils.loadImageView(mContext, R.drawable.member_pic_coupon_expire, R.drawable.member_pic_coupon_expire, shadow, GlideUtils.CornerType.ALL,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ICenterCrop(mContext));
                    MyLog.d(TAG, "已过期");

                    break;
                }
                case 5:
                    shadow.setVisibility(View.VISIBLE);
                    state.setVisibility(View.GONE);
                    GlideUtils.loadImageView(mContext, R.drawable.member_pic_in_use, R.drawable.member_pic_in_use, shadow,GlideUtils.CornerType.ALL,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),new ICenterCrop(mContext));
                    MyLog.d(TAG, "已使用");
                    break;

                default:
                    break;
            }
        } else {
            // Reached when the context or coupon is null; no view is touched.
            Log.d("error ", "HorizontalCouponItemView is null");
        }
    }


}
