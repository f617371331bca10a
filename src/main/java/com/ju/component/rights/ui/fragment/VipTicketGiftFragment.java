/*
 * Shows a single paid result gift, either a type 7 entity gift or a type 8 VOD or education VIP
 * gift, with one button that first claims it and then changes role. Before a claim, the button
 * sends the first resource of the matching list to the presenter. updateGiftResult then either
 * swaps the detail layout for the ticket code layout (type 7) or opens the after-claim dialog
 * (type 8). mIsShowTicketSuccessView and the stored mGiftPollReply decide what later button
 * presses and the back key do.
 */
package com.ju.component.rights.ui.fragment;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.presenter.PaidGiftPresenter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * java类作用描述 VipTicketGiftFragment 券奖励类Fragment
 *
 */
public class VipTicketGiftFragment extends PaidResultBaseFragment<PaidResultContract.IBasePaidGiftPresenter> implements PaidResultContract.IPaidGiftView {

    private static final String TAG = "VipTicketGiftFragment";
    private TextView mGiftTitle;
    private TextView mGiftDesc;
    private ImageView mGiftIcon;
    private Button mConfirmButton;
    private View mGiftDetailLayout;
    private View mGiftTicketGetSuccessLayout;
    private TextView mGiftTicketCode;
    private TextView mGiftTicketUseDesc;
    private TextView mGiftTicketEndTime;
    /**
     * True only while the ticket code layout is showing; it switches the button from claiming to
     * confirming.
     */
    private boolean mIsShowTicketSuccessView = false;
    /**
     * Last successful poll result, kept for the back key and later button presses. Failed results
     * are not stored.
     */
    private GiftPollReply mGiftPollReply;

    @Override
    public PaidResultContract.IBasePaidGiftPresenter initPresenter() {
        return new PaidGiftPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return isVertical ?
                R.layout.rights_fragment_vip_ticket_gift_port : R.layout.rights_fragment_vip_ticket_gift;
    }

    @Override
    public void initViews(View view) {
        mGiftTitle = view.findViewById(R.id.gift_title);
        mGiftDesc = view.findViewById(R.id.gift_desc);
        mGiftIcon = view.findViewById(R.id.gift_icon);
        mConfirmButton = view.findViewById(R.id.gift_get_button);
        mGiftDetailLayout = view.findViewById(R.id.gift_detail_layout);
        mGiftTicketGetSuccessLayout = view.findViewById(R.id.gift_ticket_get_success_layout);
        mGiftTicketCode = view.findViewById(R.id.gift_ticket_code);
        mGiftTicketEndTime = view.findViewById(R.id.gift_ticket_end_time);
        mGiftTicketUseDesc = view.findViewById(R.id.gift_ticket_use_desc);
        // The button takes focus at once, so the first key press acts on it.
        mConfirmButton.requestFocus();
        JuHoverHelper.bindHoverEventOnView(getContext(), mConfirmButton);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGiftAction();
            }
        });
    }

    @Override
    public void showPaidResultView() {
        super.showPaidResultView();
        // Resets the button to claiming mode while hiding the gift detail and the button.
        mIsShowTicketSuccessView = false;
        setDetailViewVisible(View.GONE);
    }

    private void setDetailViewVisible(int visible) {
        mGiftDetailLayout.setVisibility(visible);
        mConfirmButton.setVisibility(visible);
        // The ticket layout is hidden whatever value is passed; only setTicketGetSuccessLayout
        // shows it.
        mGiftTicketGetSuccessLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed to show the gold VIP stay dialog only after a claimed type 7 gift,
            // and only when isHasGoldVip and showGoldBtn both hold. Every other key goes to the
            // default handler.
            if (isGiftGetted && mGiftPollReply != null && mGiftPollReply.details != null
                    && mGiftPollReply.details.giftType == 7 && isHasGoldVip() && showGoldBtn()) {
                showGoldVipStayDialog();
                return true;
            }
        }
        return proGiftDefaultKeyEvent(event, null, null);
    }

    private void getGiftAction(){
        if (getPresenter() != null) {
            if (!mIsShowTicketSuccessView) {//券信息界面已显示时不再领取，改为弹窗或退出界面
                // Sends whatever getVodVipResource finds, which is null when neither list yields
                // an item.
                getPresenter().getGiftResource(getVodVipResource());
            } else {
                // Once the ticket is shown, a claimed result with details and gold VIP info opens
                // the dialog with the inherited mGoldVipInfo. A claimed one without them closes
                // the screen, and anything else opens the dialog with null and true.
                if (mGiftPollReply != null && mGiftPollReply.isGiftGetted()) {
                    if(mGiftPollReply.details != null && isHasGoldVip()){
                        showAfterGiftGetDialog(mGoldVipInfo, false);
                    }else {
                        finishUi();
                    }
                } else {
                    showAfterGiftGetDialog(null, true);
                }
            }
        }
    }

    @Override
    public void getGiftResource() {
        getGiftAction();
    }

    @Override
    public void showPaidEntityResultView() {
        // With no gift info nothing is shown or reset, and the views keep their earlier state.
        if (mGiftInfo == null) {
            LogUtil.e(TAG, "mGiftInfo is null");
            return;
        }
        mIsShowTicketSuccessView = false;
        showNormalView();
        setDetailViewVisible(View.VISIBLE);
        mGiftTitle.setText(mGiftInfo.buyedTitle);
        // Type 7 reads entityInfo. Type 8 prefers VOD VIP, then education VIP, then just the
        // bought title with no icon load. Any other type only sets the title, leaving description
        // and icon untouched.
        if (mGiftInfo.giftType == 7) {
            if (mGiftInfo.entityInfo != null) {
                mGiftName = mGiftInfo.entityInfo.giftTitle;
                mGiftDesc.setText(mGiftName);
                GlideUtils.loadImageView(getActivity(),
                        mGiftInfo.entityInfo.buyedGiftPoster,
                        DefaultDrawable.getDrawable(getActivity()),
                        mGiftIcon);
            }
        } else if (mGiftInfo.giftType == 8) {
            if (mGiftInfo.vodVipInfo != null && mGiftInfo.isVodVipGift()) {
                mGiftName = mGiftInfo.vodVipInfo.giftTitle;
                mGiftDesc.setText(mGiftName);
                GlideUtils.loadImageView(getActivity(),
                        mGiftInfo.vodVipInfo.buyedGiftPoster,
                        DefaultDrawable.getDrawable(getActivity()),
                        mGiftIcon);
            } else if (mGiftInfo.isEduVipGift()) {
                mGiftName = mGiftInfo.eduVipInfo.giftTitle;
                mGiftDesc.setText(mGiftName);
                GlideUtils.loadImageView(getActivity(),
                        mGiftInfo.eduVipInfo.buyedGiftPoster, DefaultDrawable.getDrawable(getActivity()),
                        mGiftIcon);
            } else {
                mGiftName = mGiftInfo.buyedTitle;
                mGiftDesc.setText(mGiftName);
            }
        }
    }

    @Override
    public void updateGiftResult(GiftPollReply result) {
        showNormalView();
        if (result != null && result.isGiftGetted()) {
            //券奖励领取成功后展示券信息，信息取自领取结果
            mGiftPollReply = result;
            isGiftGetted = true;
            // Type 7 swaps to the ticket layout only when exchange info exists. Type 8 opens the
            // dialog with the poll's gold VIP info, and other types only record the claim.
            if (result.details.giftType == 7) {
                GiftPollReply.ExchangeInfo exchangeInfo =  result.details.exchangeInfo;
                if (exchangeInfo != null && mGiftTicketGetSuccessLayout != null) {
                    showNormalView();
                    setTicketGetSuccessLayout(exchangeInfo);
                }
            } else if(result.details.giftType == 8){
                showAfterGiftGetDialog(result.details.goldVipInfo, false);
            }
        } else {
            // A null or unclaimed result opens the dialog with null info and true, and leaves
            // mGiftPollReply as it was.
            showAfterGiftGetDialog(null, true);
            LogUtil.e(TAG, " updateGiftResult is illegal");
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    //设置券领取的信息
    private void setTicketGetSuccessLayout(GiftPollReply.ExchangeInfo exchangeInfo) {
        // Set first so the next button press takes the confirming branch of getGiftAction instead
        // of claiming again.
        mIsShowTicketSuccessView = true;
        mGiftDetailLayout.setVisibility(View.GONE);
        mGiftTicketGetSuccessLayout.setVisibility(View.VISIBLE);
        // The button text changes to the confirm string; the code, end time and usage text all
        // come from the claim result.
        mConfirmButton.setText(getString(R.string.rights_mca_btn_sure));
        mGiftTicketCode.setText(exchangeInfo.giftCode);
        mGiftTicketEndTime.setText(exchangeInfo.endTime);
        mGiftTicketUseDesc.setText(exchangeInfo.giftDesc);
    }

    private ActivityGiftInfoReply.Resource getVodVipResource() {
        if (mGiftInfo != null && mGiftInfo.giftType == 8 && mGiftInfo.vodVipInfo != null
                && mGiftInfo.vodVipInfo.resourceList != null && !mGiftInfo.vodVipInfo.resourceList.isEmpty()) {
            // Only the first resource of a non-empty list is claimed; for example, a type 8 gift
            // with three VOD VIP resources sends the first.
            return mGiftInfo.vodVipInfo.resourceList.get(0);
        } else if (mGiftInfo != null && mGiftInfo.isEduVipGift() && mGiftInfo.eduVipInfo.resourceList != null
                && !mGiftInfo.eduVipInfo.resourceList.isEmpty()) {
            // Reached when the type 8 VOD VIP branch does not apply and isEduVipGift holds with a
            // non-empty list.
            return mGiftInfo.eduVipInfo.resourceList.get(0);
        }
        return null;
    }


    @Override
    public void onDestroyView() {
        if (getPresenter() != null) {
            // The presenter is torn down before the base class destroys the view.
            getPresenter().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void handleViewClick(View view) {

    }

    @Override
    public void showEntityQR(Bitmap bitmap) {

    }

}
