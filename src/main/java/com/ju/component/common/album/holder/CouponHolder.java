/*
 * Binds a coupon tile in an album list and, when the tile carries an ad position, swaps its
 * content for a delayed ad poster. The public updateView records exposure data and runs the
 * private updateView, which fills price digits, descriptions, validity dates and a status stamp
 * and sets a focus listener that swaps backgrounds and shows a hint for coupons that can still be
 * claimed. resetOriginalView runs at the start of each bind and undoes the ad state of the
 * previous bind: it cancels the pending request, removes the poster and restores saved child
 * alphas. The ad path hides the existing children, adds an AdPosterView, and after one second asks
 * AdHelper for content, writing the ad text or the saved title back into the bottom title.
 */
package com.ju.component.common.album.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataCouponInfo;

import java.util.HashMap;
import java.util.Map;

public class CouponHolder extends AlbumBaseItemHolder {

    private final String TAG = "CouponHolder";

    private AlbumBasePresenter basePresenter;

    private RelativeLayout layout_parent;

    private ImageView iv_mask;

    private ImageView coupon_iv_status;

    private ImageView coupon_dialog_item_price_icon_1;

    private ImageView coupon_dialog_item_price_icon_2;

    private ImageView coupon_dialog_item_price_icon_3;

    private ImageView coupon_dialog_item_price_icon_4;

    private TextView coupon_dialog_item_coupon_name;

    private TextView coupon_dialog_item_rule;

    private TextView tv_valid_start_date;

    private TextView tv_valid_end_date;

    private ImageView iv_hint;

    private ImageView iv_poster_coupon;
    private TextView tv_title_bottom;
    /**
     * Coupon data from the latest bind; the focus listener reads this field when focus changes, so
     * it always sees the most recently bound coupon.
     */
    private DataCouponInfo bean;
    private Context mContext;
    /**
     * Original alpha of each child hidden for an ad poster, restored and emptied by
     * resetOriginalView.
     */
    private Map<View, Float> mAlphaMap = new HashMap<>();
    private int marginTop;
    private int marginLeft;
    private int marginTotalTop;
    /**
     * Title of the last bound CouponInfo; the public updateView shows it when the card is bound
     * focused.
     */
    String title;
    /**
     * Shared by every holder and bound to the main looper, so ad requests run on the UI thread;
     * cancelling uses the holder's own mAdRequest, leaving other holders' posts in place.
     */
    private static Handler sHandlerForAd = new Handler(Looper.getMainLooper());
    /** The delayed ad request posted by the latest bind, if any. */
    private Runnable mAdRequest;

    public CouponHolder(View itemView, IAlbumContract.IAlbumPresenter presenter,
            Context context) {
        super(itemView);
        this.basePresenter = (AlbumBasePresenter) presenter;
        layout_parent = itemView.findViewById(R.id.layout_parent);
        iv_mask = itemView.findViewById(R.id.iv_mask);
        coupon_iv_status = itemView.findViewById(R.id.coupon_iv_status);

        coupon_dialog_item_price_icon_1 = itemView.findViewById(R.id.coupon_dialog_item_price_icon_1);
        coupon_dialog_item_price_icon_2 = itemView.findViewById(R.id.coupon_dialog_item_price_icon_2);
        coupon_dialog_item_price_icon_3 = itemView.findViewById(R.id.coupon_dialog_item_price_icon_3);
        coupon_dialog_item_price_icon_4 = itemView.findViewById(R.id.coupon_dialog_item_price_icon_4);
        coupon_dialog_item_coupon_name = itemView.findViewById(R.id.coupon_dialog_item_coupon_name);
        coupon_dialog_item_rule = itemView.findViewById(R.id.coupon_dialog_item_rule);

        tv_valid_start_date = itemView.findViewById(R.id.tv_valid_start_date);
        tv_valid_start_date = itemView.findViewById(R.id.tv_valid_start_date);
        tv_valid_end_date = itemView.findViewById(R.id.tv_valid_end_date);

        iv_hint = itemView.findViewById(R.id.iv_hint);
        iv_poster_coupon = itemView.findViewById(R.id.album_coupon_item_image);
        tv_title_bottom = itemView.findViewById(R.id.tv_title_bottom);
        // The themed title background is read once and the TypedArray recycled; when
        // DefaultDrawable.canClipCorner() is false the low-version drawable is used instead.
        TypedArray array = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
        Drawable compositeCardTitleBg = array.getDrawable(R.styleable.JuBaseTheme_compositeCardTitleBg);
        array.recycle();
        tv_title_bottom.setBackground(
                DefaultDrawable.canClipCorner()?compositeCardTitleBg:context.getResources().getDrawable(R.drawable.composite_card_view_title_bg_low_version)
        );

        // Dimensions are stored negated; marginLeft and marginTotalTop are later applied as
        // margins that shift the parent layout left and up.
        marginTop = -context.getResources().getDimensionPixelOffset(R.dimen.dimen_26);
        marginLeft = -context.getResources().getDimensionPixelOffset(R.dimen.dimen_15);
        marginTotalTop = -context.getResources().getDimensionPixelOffset(R.dimen.dimen_5);
    }

    private void updateView(IShowInfo tileShowBean) {
        // Undoing the previous bind first keeps a poster or a pending ad request from an earlier
        // item off this one.
        resetOriginalView();
        CouponInfo couponInfo = (CouponInfo) tileShowBean;
        // With no CouponInfo the method returns before bean and title are assigned, so both keep
        // the values of the previous bind.
        if (couponInfo == null)  return;
        bean = couponInfo.getDataCouponInfo();
        title = couponInfo.getTitle();
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A new listener replaces the old one on each bind; the hint appears only for
                    // a coupon with stock left and a received count below the limit, the same case
                    // in which no status stamp is shown.
                    if (bean!=null&&bean.getRemainingNum()!=0&&bean.getReceiveNum()<bean.getLimitNum()) {
                        iv_hint.setVisibility(View.VISIBLE);
                    }
                    layout_parent.setBackgroundResource(R.drawable.common_imp_focus_back_new);
                    iv_poster_coupon.setImageResource(R.drawable.common_imp_bg_my_card_coupon_focus);
                    iv_mask.setImageResource(R.drawable.common_imp_mask_my_card_coupon_expired_focus);
                    tv_title_bottom.setSelected(true);
                    tv_title_bottom.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    layout_parent.setBackgroundResource(R.drawable.common_imp_normal_back_new);
                    iv_poster_coupon.setImageResource(R.drawable.common_imp_bg_my_card_coupon);
                    iv_mask.setImageResource(R.drawable.common_imp_mask_my_card_coupon_expired);
                    tv_title_bottom.setSelected(false);
                    tv_title_bottom.setGravity(Gravity.CENTER);
                    iv_hint.setVisibility(View.GONE);
                }
            }
        });
        LogUtil.d(TAG,"updateView: title "+tileShowBean.getTitle());
        tv_title_bottom.setText(tileShowBean.getTitle());
        ViewUtils.setMargins(layout_parent,marginLeft,marginTotalTop,0,0);
        // Without DataCouponInfo, the price icons, descriptions, dates and stamp keep what an
        // earlier bind set.
        if (bean == null) return;
        // All four digit icons are hidden first so a shorter amount leaves no digit from an
        // earlier coupon on screen.
        coupon_dialog_item_price_icon_1.setVisibility(View.GONE);
        coupon_dialog_item_price_icon_2.setVisibility(View.GONE);
        coupon_dialog_item_price_icon_3.setVisibility(View.GONE);
        coupon_dialog_item_price_icon_4.setVisibility(View.GONE);
        String account = bean.getAccount();
        // Each of the first four characters of the amount picks a digit image for its own icon;
        // for example "25" shows icons 1 and 2, and characters past the fourth are ignored.
        for (int i = 1; i <= account.length(); i++) {
            if (i == 1) {
                coupon_dialog_item_price_icon_1.setImageResource(com.ju.component.common.membership.utils.ViewUtils.getCouponPriceImage(account.substring(0, 1)));
                coupon_dialog_item_price_icon_1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                coupon_dialog_item_price_icon_2.setImageResource(com.ju.component.common.membership.utils.ViewUtils.getCouponPriceImage(account.substring(1, 2)));
                coupon_dialog_item_price_icon_2.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                coupon_dialog_item_price_icon_3.setImageResource(com.ju.component.common.membership.utils.ViewUtils.getCouponPriceImage(account.substring(2, 3)));
                coupon_dialog_item_price_icon_3.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                coupon_dialog_item_price_icon_4.setImageResource(com.ju.component.common.membership.utils.ViewUtils.getCouponPriceImage(account.substring(3, 4)));
                coupon_dialog_item_price_icon_4.setVisibility(View.VISIBLE);
            }
        }
        // An empty description or the text "null" in any letter case, such as "NULL", is shown as
        // blank.
        if (TextUtils.isEmpty(bean.getUseRangeDesc()) || "null".equals(bean.getUseRangeDesc().toLowerCase())) {
            coupon_dialog_item_coupon_name.setText("");
        } else {
            coupon_dialog_item_coupon_name.setText(bean.getUseRangeDesc());
        }
        if (TextUtils.isEmpty(bean.getUseDesc()) || "null".equals(bean.getUseDesc().toLowerCase())) {
            coupon_dialog_item_rule.setText("");
        } else {
            coupon_dialog_item_rule.setText(bean.getUseDesc());
        }
        // Start and end times are formatted by ViewUtils.getDateFromUTC with the yyyy-MM-dd
        // pattern.
        tv_valid_start_date.setText(ViewUtils.getDateFromUTC(bean.getValidStartTime(), "yyyy-MM-dd"));
        tv_valid_end_date.setText(ViewUtils.getDateFromUTC(bean.getValidEndTime(), "yyyy-MM-dd"));

        // A coupon with no remaining stock gets the empty stamp first; otherwise one whose
        // received count reached the limit, such as 1 of 1, gets the received stamp; both cases
        // show the mask, and any other coupon hides mask and stamp.
        if (bean.getRemainingNum() == 0) {
            coupon_iv_status.setVisibility(View.VISIBLE);
            iv_mask.setVisibility(View.VISIBLE);
            coupon_iv_status.setImageResource(R.drawable.common_imp_stamp_my_coupon_empty);
        }else if(bean.getReceiveNum()>=bean.getLimitNum()){
            coupon_iv_status.setVisibility(View.VISIBLE);
            iv_mask.setVisibility(View.VISIBLE);
            coupon_iv_status.setImageResource(R.drawable.common_imp_stamp_get);
        } else {
            iv_mask.setVisibility(View.GONE);
            coupon_iv_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(final ItemBean itemBean, boolean isFocus) {
        if (itemBean == null) return;
        final TileShowBean tileShowBean = itemBean.getTag();
        // Exposure data is set on the tile before the views are filled, and the item is stored
        // under the view data tag afterwards so readers of that tag get this bind's item.
        CommonUtil.setExposureData(tileShowBean, itemBean);
        updateView(itemBean.getShowInfo());
        itemView.setTag(IdHelp.getViewDataTag(),itemBean);

        // The bottom title is shown only when the card is bound focused, using the title saved by
        // the private updateView.
        if (!isFocus) {
            tv_title_bottom.setVisibility(View.GONE);
        } else {
            tv_title_bottom.setText(title);
            tv_title_bottom.setVisibility(View.VISIBLE);
        }
        if (tileShowBean == null) {
            return;
        }
        String adPosId = tileShowBean.getAdPosId();
        // Ad content from an earlier bind is cleared before the ad position is checked, so a tile
        // without an ad position carries none.
        tileShowBean.setAdContentInfo(null);
        if(TextUtils.isEmpty(adPosId)) {
            return;
        }
        // The current title text is kept so a failed ad can put it back; the title is cleared
        // while the ad loads.
        final TextView textView = tv_title_bottom;
        final CharSequence text = textView.getText();
        tv_title_bottom.setText("");
        int childCount = layout_parent.getChildCount();
        // Each existing child is made transparent and its alpha saved; the poster is added after
        // this loop, so it is never in mAlphaMap.
        for (int i = 0; i < childCount; i++) {
            View childAt = layout_parent.getChildAt(i);
            if (childAt != null) {
                mAlphaMap.put(childAt, childAt.getAlpha());
                childAt.setAlpha(0);
            }
        }
        // The poster gets a fixed id so resetOriginalView can find and remove it, is sized from
        // the dimen_330 and dimen_186 resources, and shows the default drawable until content
        // arrives.
        final AdPosterView adPosterView = new AdPosterView(layout_parent.getContext());
        adPosterView.setId(R.id.common_imp_id_ad_poster_view);
        layout_parent.addView(adPosterView, layout_parent.getResources().getDimensionPixelOffset(R.dimen.dimen_330)
                , layout_parent.getResources().getDimensionPixelOffset(R.dimen.dimen_186));
        adPosterView.setScaleType(ImageView.ScaleType.FIT_XY);
        adPosterView.setImageDrawable(DefaultDrawable.getDrawable(layout_parent.getContext()));

        // The request is stored so that resetOriginalView on a later bind can cancel it before it
        // runs.
        mAdRequest = new Runnable() {
            @Override
            public void run() {
                retrieveADData(itemBean, tileShowBean, adPosId, adPosterView, new ICardViewCallback.IAdResultListener() {
                    @Override
                    public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                        LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                        // On success the ad text replaces the title, with null text shown as
                        // blank, and a success with no content leaves the title empty; on failure
                        // the saved title text is restored.
                        if (suc) {
                            if (textView != null&&adContentInfo!=null) {
                                String text = adContentInfo.getText();
                                if (text == null) {
                                    text = "";
                                }
                                textView.setText(text);
                            }
                        } else {
                            if (textView != null) {
                                textView.setText(text);
                            }
                        }
                    }
                });
            }
        };
        // The request runs one second after binding on the main thread; the aspect ratio it sends
        // is read from the poster's size at that moment.
        sHandlerForAd.postDelayed(mAdRequest, 1000);
    }

    private void retrieveADData(ItemBean itemBean, final TileShowBean tileShowBean, final String adPosId, final AdPosterView adPosterView, final ICardViewCallback.IAdResultListener adResultListener) {
        AdContentRequestParam adContentRequestParam = new AdContentRequestParam();
        adContentRequestParam.setAdCode("ad_recmd");
        adContentRequestParam.setObjectId(adPosId);
        adContentRequestParam.setTopicId(itemBean != null ? itemBean.getTopicId() : "");
        // The aspect ratio is the poster's current width and height as text; a poster laid out at
        // 330 by 186 pixels sends "330:186".
        adContentRequestParam.setAspectratio(adPosterView.getWidth() + ":" + adPosterView.getHeight());
        adContentRequestParam.setCodeType(4);
        LogUtil.i(TAG, "CEXX-retrieveADData-adPosId:" + adPosId + ",aspectratio:" + adContentRequestParam.getAspectratio());
        AdHelper.getInstance(layout_parent.getContext()).getAdContent(adContentRequestParam, new IAdHelper.OnLoadingListener() {

            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-onResourceReady-adPosId : " + adPosId);
                // If a later bind or a failed load has removed the poster, this result belongs to
                // an old bind and is dropped.
                if (adPosterView.getParent() != layout_parent) {
                    return;
                }
                adPosterView.setAdContentInfo(adContentInfo);
                // Null content gives an empty URL, and the listener is still told of success.
                String url = adContentInfo == null ? "" : adContentInfo.getAdUrl();
                if (layout_parent.getContext() != null) {
                    GlideUtils.loadImageView(layout_parent.getContext(), url, DefaultDrawable.getDrawable(mContext), adPosterView);
                }
                if (adResultListener != null) {
                    adResultListener.adRsult(true, adContentInfo);
                }
                // The tile keeps this content until the next bind clears it in the public
                // updateView.
                if (tileShowBean != null) {
                    tileShowBean.setAdContentInfo(adContentInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG, "CEXX-onLoadFailed-adPosId : " + adPosId);
                if (adPosterView.getParent() != layout_parent) {
                    return;
                }
                // The poster is removed and the children's alpha restored before the listener
                // writes back the saved title.
                resetOriginalView();
                //广告获取失败回调

                if (adResultListener != null) {
                    adResultListener.adRsult(false, null);
                }
            }
        });
    }

    /**
     * Cancels any pending ad request; beyond that does nothing when no poster is attached and no
     * alphas are saved, so it can run on every bind.
     */
    private void resetOriginalView() {
        if (mAdRequest != null) {
            sHandlerForAd.removeCallbacks(mAdRequest);
            mAdRequest = null;
        }
        // Only a view with the poster id that is an AdPosterView is removed; other children stay.
        View adView = layout_parent.findViewById(R.id.common_imp_id_ad_poster_view);
        if (adView != null && adView instanceof AdPosterView) {
            layout_parent.removeView(adView);
        }
        // Every saved alpha is written back and the map cleared, so the next ad bind records fresh
        // values.
        if (mAlphaMap.size()>0) {
            for (View view : mAlphaMap.keySet()) {
                view.setAlpha(mAlphaMap.get(view));
            }
            mAlphaMap.clear();
        }

    }

    @Override
    public View getCardView() {
        return null;
    }
}
