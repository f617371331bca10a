/*
 * Binds VipDrawedInfo items into GiftCardItemView cards of a leanback-style row, with one
 * isClickAble flag per presenter that decides focusability, grey masks and whether clicks do
 * anything. onCreateViewHolder builds the view, and onBindViewHolder first hides all five card
 * layouts and the masks, then shows the one that matches drawedType (10 points, 20 experience, 30
 * simple gift, 40 coupon, 50 trial, 60 game entity) and fills its text and rounded background
 * image. initListener then attaches a focus border, D-pad handling and a click handler. itemClick
 * routes a click by type to the points mall, the coupon list, a game package page or a generic
 * start URL. Pressing D-pad Down on any card reports 1 to the callback listener.
 */
package com.ju.component.member.ticket.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.account.assets.VipCouponListActivity;
import com.ju.component.member.entity.VipDrawedInfo;
import com.ju.component.member.interf.CommonCallBackListener;
import com.ju.component.member.point.activity.PointMallActivity;
import com.ju.component.member.ticket.view.GiftCardItemView;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;

/**
 * Description:可领取的礼品卡Presenter
 */
public class RightsGiftCardPresenter extends Presenter{
    private static final String TAG = "RightsGiftCardPresenter";
    private Context mContext;
    /**
     * This flag is fixed at construction, so every card bound by one presenter instance is either
     * fully interactive or fully greyed out.
     */
    private boolean isClickAble;//是否可点击（true表示可点击，false表示不可点击，以灰色蒙版显示）
    /**
     * Receives the value 1 whenever D-pad Down is pressed on any card, and that key is consumed.
     */
    private CommonCallBackListener<Integer> commonCallBackListener;

    public RightsGiftCardPresenter(Context context, boolean isClickAble, CommonCallBackListener<Integer> commonCallBackListener) {
        this.mContext = context;
        this.isClickAble = isClickAble;
        this.commonCallBackListener = commonCallBackListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is built with the stored context rather than the parent's context.
        GiftCardItemView giftCardItemView = new GiftCardItemView(mContext);
        // Non-clickable cards cannot take focus, so they do not get the focus border.
        giftCardItemView.setFocusable(isClickAble);
        giftCardItemView.setFocusableInTouchMode(isClickAble);
        JuHoverHelper.bindHoverEventOnView(giftCardItemView.getContext(), giftCardItemView);
        return new Presenter.ViewHolder(giftCardItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // A null item passes the cast and is caught by the check below; an item of another type
        // would throw ClassCastException here.
        VipDrawedInfo info = (VipDrawedInfo) o;
        if (null == info || null == mContext) {
            MyLog.d(TAG, "info == null");
            return;
        }
        Log.v(TAG, "isClickAble--" + isClickAble);
        final RelativeLayout linear_img_container_in = viewHolder.view.findViewById(R.id.linear_img_container_in);
        final RelativeLayout layoutCoupons = viewHolder.view.findViewById(R.id.gift_card_layout_coupons);//优惠券布局
        final RelativeLayout layoutGame = viewHolder.view.findViewById(R.id.gift_card_layout_game);//游戏实体礼品卡
        final RelativeLayout layoutPoint = viewHolder.view.findViewById(R.id.gift_card_layout_point);//积分礼品卡布局
        final RelativeLayout layoutSimple = viewHolder.view.findViewById(R.id.gift_card_layout_simple);//心意礼品卡布局
        final RelativeLayout layoutExperience = viewHolder.view.findViewById(R.id.gift_card_layout_experience);//体验券布局

        final ImageView imgGame = viewHolder.view.findViewById(R.id.img_game);//游戏实体
        final ImageView gameGrayImg = viewHolder.view.findViewById(R.id.game_gray_img);//游戏实体灰色蒙版
        final ImageView couponGrayImg = viewHolder.view.findViewById(R.id.coupon_gray_img);//优惠券灰色蒙版
        final ImageView singleGrayImg = viewHolder.view.findViewById(R.id.single_gray_img);//心意灰色蒙版
        final ImageView pointGrayImg = viewHolder.view.findViewById(R.id.point_gray_img);//积分灰色蒙版
        // Views are recycled, so every mask is hidden first, and setGrayCover then shows only the
        // mask of the visible card when it is not clickable.
        gameGrayImg.setVisibility(View.GONE);
        couponGrayImg.setVisibility(View.GONE);
        singleGrayImg.setVisibility(View.GONE);
        pointGrayImg.setVisibility(View.GONE);

        //积分礼品卡控件
        final TextView textPoints = viewHolder.view.findViewById(R.id.text_points);
        //游戏实体礼品卡
        TextView gameName = viewHolder.view.findViewById(R.id.game_name);//游戏名称
        //积分礼品卡
        TextView textPointUnit = viewHolder.view.findViewById(R.id.text_point_unit);//积分或经验
        // On the first bind the unit text from the layout is saved in the tag. Type 20 overwrites
        // the visible text with the experience string, so a recycled view bound first as type 20
        // and then as type 10 gets its original unit back from the tag.
        if (textPointUnit.getTag() == null) {
            textPointUnit.setTag(textPointUnit.getText());
        }
        //心意礼品卡
        TextView textSimpleTitle = viewHolder.view.findViewById(R.id.text_simple_title);//心意礼品卡标题
        TextView textAssess = viewHolder.view.findViewById(R.id.text_assess);//主要文案
        TextView singleDate = viewHolder.view.findViewById(R.id.single_date);//日期
        //优惠券
        TextView textCoupons = viewHolder.view.findViewById(R.id.text_coupons);//额度
        TextView exclusive = viewHolder.view.findViewById(R.id.exclusive);//限制范围
        TextView textUsedLimitDesc = viewHolder.view.findViewById(R.id.text_usedLimitDesc);//金额限制
        TextView textCouponTime = viewHolder.view.findViewById(R.id.text_coupon_time);//优惠券使用时间
        //背景图片
        final ImageView couponBgImg = viewHolder.view.findViewById(R.id.coupon_bg_img);//优惠券背景图片
        final ImageView singleBgImg = viewHolder.view.findViewById(R.id.single_bg_img);//心意卡片背景
        final ImageView pointBgImg = viewHolder.view.findViewById(R.id.point_bg_img);//积分卡片背景
        //体验券
        TextView textExperienceName = viewHolder.view.findViewById(R.id.text_experience_name);//体验券卡片名称
        TextView textTrialDays = viewHolder.view.findViewById(R.id.text_trial_days);//体验券天数
        TextView textExperienceSource = viewHolder.view.findViewById(R.id.text_experience_source);//体验券来源
        TextView textExperienceTime = viewHolder.view.findViewById(R.id.text_experience_time);//体验券时间
        ImageView experienceGrayImg = viewHolder.view.findViewById(R.id.experience_gray_img);//体验券灰色遮罩
        final ImageView experienceBgImg = viewHolder.view.findViewById(R.id.experience_bg_img);//体验卡背景

        //先初始化
        layoutGame.setVisibility(View.GONE);
        layoutPoint.setVisibility(View.GONE);
        layoutSimple.setVisibility(View.GONE);
        layoutCoupons.setVisibility(View.GONE);
        layoutExperience.setVisibility(View.GONE);
        // This one two-argument format, start date then end date, is shared by the simple-gift,
        // coupon and trial cards.
        String startEndTimeFormat = mContext.getString(R.string.member_uibase_start_end_time);
        switch (info.drawedType) {
            case 10://积分
                if (textPointUnit.getTag() instanceof CharSequence) {
                    textPointUnit.setText((CharSequence) textPointUnit.getTag());
                }
                layoutPoint.setVisibility(View.VISIBLE);
                setGrayCover(isClickAble, pointGrayImg);
                // Points and experience cards share the same layout and mask and differ only in
                // the unit label.
                textPoints.setText(info.amount);
                GlideUtils.loadImageView(mContext, info.backgroundUrl, R.drawable.member_bg_get_integral,
                        pointBgImg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ITransformation[]{new ICenterCrop(mContext)});
                break;
            case 20://经验
                textPointUnit.setText(mContext.getString(R.string.member_uibase_experience));
                layoutPoint.setVisibility(View.VISIBLE);
                textPoints.setText(info.amount);
                setGrayCover(isClickAble, pointGrayImg);
                GlideUtils.loadImageView(mContext, info.backgroundUrl, R.drawable.member_bg_get_integral,
                        pointBgImg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ITransformation[]{new ICenterCrop(mContext)});
                break;
            case 30://心意礼品
                layoutSimple.setVisibility(View.VISIBLE);
                setGrayCover(isClickAble, singleGrayImg);
                textSimpleTitle.setText(info.name);
                textAssess.setText(info.sourceDesc);
                singleDate.setText(String.format(startEndTimeFormat, info.startDate, info.endDate));
                GlideUtils.loadImageView(mContext, info.backgroundUrl, R.drawable.member_pic_single_points_lizhi,
                        singleBgImg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ITransformation[]{new ICenterCrop(mContext)});
                break;
            case 40://优惠券
                // The coupon's product range is placed into a separate format string.
                String exclusiveFormat = mContext.getString(R.string.member_uibase_Ju_exclusive);
                layoutCoupons.setVisibility(View.VISIBLE);
                setGrayCover(isClickAble, couponGrayImg);
                GlideUtils.loadImageView(mContext, info.backgroundUrl, R.drawable.member_pic_coupions_bg,
                        couponBgImg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ITransformation[]{new ICenterCrop(mContext)});
                textCoupons.setText(info.amount);
                exclusive.setText(String.format(exclusiveFormat, info.productRangeDesc));
                textUsedLimitDesc.setText(info.usedLimitDesc);
                textCouponTime.setText(String.format(startEndTimeFormat, info.startDate, info.endDate));
                break;
            case 50://体验券
                layoutExperience.setVisibility(View.VISIBLE);
                setGrayCover(isClickAble, experienceGrayImg);
                textExperienceName.setText(info.name);
                textExperienceSource.setText(info.sourceDesc);
                // The day count is put into its own resource format string.
                textTrialDays.setText(String.format(mContext.getString(R.string.member_uibase_experience_trail_days), info.trialDays));
                textExperienceTime.setText(String.format(startEndTimeFormat, info.startDate, info.endDate));
                GlideUtils.loadImageView(mContext, info.backgroundUrl, R.drawable.member_pic_experience_bg,
                        experienceBgImg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ITransformation[]{new ICenterCrop(mContext)});
                break;
            case 60://游戏实体礼品卡
                layoutGame.setVisibility(View.VISIBLE);
                setGrayCover(isClickAble, gameGrayImg);
                // The game card uses a generic default drawable as its placeholder instead of a
                // card-specific resource.
                GlideUtils.loadImageView(mContext, info.backgroundUrl, DefaultDrawable.getDrawable(mContext), imgGame, GlideUtils.CornerType.ALL, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{new ICenterCrop(mContext)});
                gameName.setText(info.name);
                break;
            default:
                break;
        }
        // Listeners are set again on every bind, and each setter replaces the one left by the
        // previous item in this recycled view.
        initListener(viewHolder, info, linear_img_container_in);
    }

    /**
     * 事件监听
     */
    private void initListener(ViewHolder viewHolder,final VipDrawedInfo info, final RelativeLayout linear_img_container_in) {
        // Focus is removed again here, and no focus listener is set, so a greyed card never
        // changes its border.
        if (!isClickAble) {
            viewHolder.view.setFocusable(false);
        } else {
            viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    MyLog.d(TAG, "focus=" + hasFocus);
                    if (hasFocus) {
                        // On focus the border swaps between the white shape and the transparent
                        // shape, both 12-radius with width 4.
                        linear_img_container_in.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width4);
                    } else {
                        linear_img_container_in.setBackgroundResource(R.drawable.member_shape_r12_00ffffff_width4);
                    }
                }
            });
        }
        // The key listener is attached even to non-clickable cards.
        viewHolder.view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; key-up events and all other keys return false and
                // fall through to the default focus handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        MyLog.d(TAG, "KeyEvent.KEYCODE_DPAD_DOWN");
                        //下键值，调到下一条目
                        commonCallBackListener.callBack(1);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (info.index == 0 || info.index == 2)) {
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (info.index == 1 || info.index == 2)) {
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    }
                }
                return false;
            }
        });
        //点击事件
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(info);
            }
        });
    }

    /**
     * 点击事件
     */
    private void itemClick(VipDrawedInfo info) {
        // Guards against a missing context before any activity is started.
        if (null == mContext) {
            return;
        }
        // A non-clickable card ignores clicks entirely, even if a click event reaches it.
        if (isClickAble) {
            switch (info.drawedType) {
                // Types 20, 30 and 40 have no case here and go to the default branch, which
                // launches the item's startUrl.
                case 10://会员积分的礼品卡
                    PointMallActivity.show(mContext, new Intent());
                    break;
                case 50:
                    // Only startupType 1 opens the coupon list; any other value launches the trial
                    // card's startUrl.
                    if (info.startupType == 1) {
                        // VIP自定义实体券
                        VipCouponListActivity.show(mContext, new Bundle());
                    } else {
                        UIHelp.commonSartAppUtil(mContext, info.startUrl);
                    }
                    break;
                case 60://游戏实体可领取礼品卡
                    // Opens the game package page through the router, passing the item's batchId
                    // as giftId and a fixed entrance source.
                    JuUriRequest request = new JuUriRequest(mContext, "EntertainmentUI", "/gamePackageActivity");
                    request.putExtra("giftId", info.batchId);
                    request.putExtra("entranceSource", "entranceSource_member");
                    request.start();
                    break;
                default://其它带跳转
                    UIHelp.commonSartAppUtil(mContext, info.startUrl);
                    break;
            }
        }
    }


    /**
     * 设置灰色遮罩
     */
    private void setGrayCover(boolean isClickAble, ImageView mGrayImg) {
        // The mask is visible only when the card is not clickable.
        if (!isClickAble) {
            mGrayImg.setVisibility(View.VISIBLE);
        } else {
            mGrayImg.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is released on unbind; the listeners stay on the view until the next bind replaces
     * them.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
