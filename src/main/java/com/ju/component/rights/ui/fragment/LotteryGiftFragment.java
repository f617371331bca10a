/*
 * Shows the lottery-chance gift after payment and sends the user to the draw. initViews binds the
 * title, description, poster and a focused confirm button. showPaidEntityResultView fills these
 * from mGiftInfo, and showPaidResultView hides the detail area. Both the confirm button and
 * getGiftResource mark the gift as taken, then open the gift's lottery URL when it has one or
 * otherwise route to the member draw page, and then close the screen. The QR, loading and
 * poll-result callbacks do nothing here.
 */
package com.ju.component.rights.ui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.presenter.PaidGiftPresenter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;

/**
 * 抽奖机会(卡片)引导发放界面
 */
public class LotteryGiftFragment extends PaidResultBaseFragment<PaidResultContract.IBasePaidGiftPresenter> implements PaidResultContract.IPaidGiftView {
    private static final String TAG = "LotteryGiftFragment";
    /**
     * 进入抽卡片的请求码
     */
    public static final int LUCKDRWA_CARD_CLICK = 0x0011;

    private TextView mGiftTitle;
    private TextView mGiftDesc;
    private Button mConfirmButton;
    private ImageView mGiftIcon;
    private View mGiftDetailLayout;

    @Override
    public PaidResultContract.IBasePaidGiftPresenter initPresenter() {
        PaidGiftPresenter presenter = new PaidGiftPresenter(getActivity(), this);
        return presenter;
    }


    @Override
    public int getLayoutResource() {
        // isVertical selects the portrait or landscape variant of the ticket-gift layout, which
        // this screen reuses.
        return isVertical ? R.layout.rights_fragment_vip_ticket_gift_port : R.layout.rights_fragment_vip_ticket_gift;
    }

    @Override
    public String getIndicatorTxt() {
        return getString(R.string.rights_pay_gift_no_get_indicator3);
    }

    @Override
    protected String getGoldenIndicatorTxt() {
        return getString(R.string.rights_pay_gift_no_get_indicator4);
    }

    @Override
    public void initViews(View view) {
        mGiftTitle = view.findViewById(R.id.gift_title);
        mGiftDesc = view.findViewById(R.id.gift_desc);
        mGiftIcon = view.findViewById(R.id.gift_icon);
        mGiftDetailLayout = view.findViewById(R.id.gift_detail_layout);
        mConfirmButton = view.findViewById(R.id.gift_get_button);
        // Focus starts on the confirm button, so it is the focused control when the screen opens.
        mConfirmButton.requestFocus();
        JuHoverHelper.bindHoverEventOnView(getContext(),mConfirmButton);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before leaving the screen, whichever path opens the draw.
                isGiftGetted = true;
                // A non-empty lottery URL wins; an empty or missing URL, or no gift info at all,
                // falls back to the MemberUI draw route with LUCKDRWA_CARD_CLICK.
                if (mGiftInfo != null && !TextUtils.isEmpty(mGiftInfo.getLotteryUrl())) {
                    StartAppUtil.startApp(getContext(), mGiftInfo.getLotteryUrl());
                } else {
                    JuUriRequest juUriRequest = new JuUriRequest(getContext(), "MemberUI", "/member/luckDraw");
                    juUriRequest.activityRequestCode(LUCKDRWA_CARD_CLICK);
                    juUriRequest.start();
                }
                // finishUi runs after either launch, so the screen closes once the draw has been
                // started.
                finishUi();
            }
        });
    }

    /**
     * Toggles the detail area and the confirm button together; the title view is not touched.
     */
    private void setDetailViewVisible(int visibility) {
        mGiftDetailLayout.setVisibility(visibility);
        mConfirmButton.setVisibility(visibility);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Uses the base default key handling with no confirm label and no click listener.
        return proGiftDefaultKeyEvent(event, null, null);
    }


    @Override
    public void getGiftResource() {
        // Repeats the confirm button's steps, so claiming through this callback behaves the same
        // as a click.
        isGiftGetted = true;
        if (mGiftInfo != null && !TextUtils.isEmpty(mGiftInfo.getLotteryUrl())) {
            StartAppUtil.startApp(getContext(), mGiftInfo.getLotteryUrl());
        } else {
            JuUriRequest juUriRequest = new JuUriRequest(getContext(), "MemberUI", "/member/luckDraw");
            juUriRequest.activityRequestCode(LUCKDRWA_CARD_CLICK);
            juUriRequest.start();
        }
        finishUi();
    }


    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base class tears down the view.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showPaidResultView() {
        super.showPaidResultView();
        setDetailViewVisible(View.GONE);
    }

    @Override
    public void showPaidEntityResultView() {
        // Without gift info, the detail views stay as they were.
        if (mGiftInfo == null) {
            LogUtil.e(TAG, "mGiftInfo is null");
            return;
        }
        showNormalView();
        setDetailViewVisible(View.VISIBLE);
        mGiftTitle.setText(mGiftInfo.buyedTitle);
        // Without entityInfo, only the title is set, and the description and poster keep their
        // previous content.
        if (mGiftInfo.entityInfo != null) {
            mGiftName = mGiftInfo.entityInfo.giftTitle;
            mGiftDesc.setText(mGiftInfo.entityInfo.giftTitle);
            GlideUtils.loadImageView(getActivity(), mGiftInfo.entityInfo.buyedGiftPoster, DefaultDrawable.getDrawable(getActivity()), mGiftIcon, new ITransformation[0]);
        }
    }

    @Override
    public void showEntityQR(Bitmap bitmap) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void updateGiftResult(GiftPollReply giftPollReply) {
    }

    @Override
    public void handleViewClick(View view) {

    }
}
