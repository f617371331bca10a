/*
 * Builds the QR-code payment screen from the fragment arguments and asks PayActivity to check its
 * poll result each time the view is created. With state 2 and a card result on the activity, it
 * shows the amount still to pay and the card value instead of the plain price, with a title chosen
 * by cardType. The QR image is built from the url argument with up to three tries. The bitmap is
 * kept in bm and recycled when the view is destroyed.
 */
package com.ju.component.rights.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.PayActivity;
import com.ju.component.rights.ui.tools.PayLog;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.lib.utils.Qrcode.QrUtils;

public class QrFragment extends BaseFragment {
    private String TAG = QrFragment.class.getSimpleName();
    private ImageView imageQc;
    private TextView textPrice, textGoods, textQr, textSale, priceTitle,
            pointPrice, afterPayTitle;
    private PayActivity mPayActivity;
    private Bitmap bm;
    private String goodsPrice, goodsName, url;
    private int state, platformId, cardType;
    private LinearLayout pointLayout;
    private View mProductEndTimeLay;
    private String mProductEndTime;
    private TextView mProductEndTimeTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        PayLog.d(TAG, "onCreateView!!!!");
        View mView = inflater.inflate(R.layout.rights_my_qr_pay_view,
                container, false);

        mPayActivity = (PayActivity) getActivity();
        mPayActivity.checkPollResult();
        Bundle mBundle = getArguments();
        // Without arguments every field keeps its default, so state is 0 and the plain-price
        // branch runs with a null price and name.
        if (mBundle != null) {
            url = mBundle.getString("url");
            state = mBundle.getInt("state");
            platformId = mBundle.getInt("platform");
            goodsPrice = mBundle.getString("goodsPrice");
            goodsName = mBundle.getString("goodsName");
            cardType = mBundle.getInt("cardType");
            // The end-time row is filled only when the key is present; it is looked up in the view
            // passed in, so it can run before the other views are found.
            if (mBundle.containsKey("productEndTime")) {
                mProductEndTime = mBundle.getString("productEndTime");
                initProductEndTimeUI(mView);
            }
        }

        imageQc = (ImageView) mView.findViewById(R.id.imageView_qc);
        textQr = (TextView) mView.findViewById(R.id.text_qr);
        textPrice = (TextView) mView.findViewById(R.id.text_price);
        textSale = (TextView) mView.findViewById(R.id.text_sale);
        textGoods = (TextView) mView.findViewById(R.id.text_goods);
        priceTitle = (TextView) mView.findViewById(R.id.price_title);
        afterPayTitle = (TextView) mView
                .findViewById(R.id.text_after_pay_title);
        pointLayout = (LinearLayout) mView
                .findViewById(R.id.point_price_layout);
        pointPrice = (TextView) mView.findViewById(R.id.text_point_price);
        // 点卡支付
        if (state == 2
                && mPayActivity.mCardPayInfo != null) {
            // This difference-payment branch needs state 2 and a non-null card result from
            // PointFragment's lookup; either missing falls back to the plain price.
            pointLayout.setVisibility(View.VISIBLE);
            priceTitle.setText(R.string.rights_my_pay_after_price_title);
            // 补差支付金额
            textPrice.setText(mPayActivity.mCardPayInfo.getPayAmount() + "");
            // point value，点卡余额
            pointPrice.setText(mPayActivity.mCardPayInfo.getCardValue() + "");
            // Only cardType 1 and 3 set a title; any other value leaves the title from the layout.
            if (cardType == 1) {
                afterPayTitle.setText(R.string.rights_my_pay_after_pay_title1);
            } else if (cardType == 3) {
                afterPayTitle.setText(R.string.rights_my_pay_after_coupon_title1);
            }
        } else {
            pointLayout.setVisibility(View.GONE);
            priceTitle.setText(R.string.rights_my_pay_price_title);
            textPrice.setText(goodsPrice);
        }
        // The sale line is always hidden on this screen.
        textSale.setVisibility(View.GONE);
        textGoods.setText(getString(R.string.rights_my_pay_text_productname,
                goodsName));
        textQr.setText(getString(R.string.rights_my_pay_text_qr));

        // If all three tries return null, the image keeps its layout default and bm stays null.
        int width = (int) getResources().getDimension(R.dimen.dimen_600);
        for (int i = 0; i < 3; i++) {// 最多尝试生成三次二维码
            bm = QrUtils.createQRCodeWithNormal(url, width, false);
            if (bm != null) {
                imageQc.setImageBitmap(bm);
                break;
            }
        }
        return mView;
    }

    /**
     * When PayUtil.stringToTime returns an empty or null string, the end-time row stays as the
     * layout defines it.
     */
    private void initProductEndTimeUI(View mView) {
        String formatTime = PayUtil.stringToTime(
                mProductEndTime);
        if (TextUtils.isEmpty(formatTime)){
            return;
        }
        mProductEndTimeLay = mView.findViewById(R.id.end_time_layout);
        mProductEndTimeTextView = (TextView) mView.findViewById(R.id.product_end_time);

        mProductEndTimeLay.setVisibility(View.VISIBLE);
        String endTimeStr = getString(R.string.rights_my_pay_text_product_end_time, formatTime);
        mProductEndTimeTextView.setText(endTimeStr);
    }

    @Override
    public void onDestroyView() {
        PayLog.d(TAG, "QrFragment onDestoryView!!!!!!!");
        // Recycling frees the QR bitmap with the view; setting bm to null makes a second pass skip
        // it.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            bm = null;
        }
        super.onDestroyView();
    }

}
