/*
 * Shows the physical-gift screen after payment: the gift title, name, poster and background from
 * mGiftInfo, plus a QR image used to claim the gift. It builds a PaidGiftPresenter and talks to it
 * through PaidResultContract. showPaidEntityResultView fills the views and then asks the presenter
 * for the QR code, which is displayed through showEntityQR. updateGiftResult turns a poll reply
 * into the after-claim dialog. Key handling and the retry dialog both lead back to loadEntityQR,
 * and the presenter is destroyed when the view is torn down.
 */
package com.ju.component.rights.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.dialog.PayCommonDialog;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.presenter.PaidGiftPresenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 实体赠品发放界面
 */
public class EntityGiftFragment extends PaidResultBaseFragment<PaidResultContract.IBasePaidGiftPresenter> implements PaidResultContract.IPaidGiftView {
    private static final String TAG = "EntityGiftFragment";
    private TextView mGiftTitle;
    private TextView mGiftDesc;
    private ImageView mGiftQr;
    private ImageView mGiftIcon;
    private TextView mGiftScanTitle;
    private RelativeLayout mGiftContainer;

    private PayCommonDialog mPackageUiDialog;

    @Override
    public PaidResultContract.IBasePaidGiftPresenter initPresenter() {
        PaidGiftPresenter presenter = new PaidGiftPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    public int getLayoutResource() {
        // isVertical, inherited from the base class, chooses between the portrait and landscape
        // layouts.
        return isVertical ? R.layout.rights_fragment_entity_gift_port : R.layout.rights_fragment_entity_gift;
    }

    @Override
    public void initViews(View view) {
        mGiftContainer = view.findViewById(R.id.entity_gift_container);
        mGiftTitle = view.findViewById(R.id.gift_title);
        mGiftDesc = view.findViewById(R.id.gift_desc);
        mGiftQr = view.findViewById(R.id.gift_qr);
        mGiftIcon = view.findViewById(R.id.gift_icon);
        mGiftScanTitle = view.findViewById(R.id.scan_title);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // For gift type 6, any key first stops polling, and then the base default key handling
        // takes over with a confirm label whose click reloads the QR code. Because this branch
        // returns, the Back and gold VIP check below is never reached for this type.
        if (mGiftInfo != null && mGiftInfo.giftType == 6) {
            if (getPresenter() != null) {
                getPresenter().stopPoll();
            }
            return proGiftDefaultKeyEvent(event, getContext().getResources().getString(R.string.rights_gift_confirm_get), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPresenter() != null) {
                        getPresenter().loadEntityQR();
                    }
                }
            });
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only on key down: a Back press shows a stay dialog and consumes the key when the
            // user has gold VIP and the gold button is to be shown; every other key returns false
            // for default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isHasGoldVip() && showGoldBtn()) {
                showGoldVipStayDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows or hides the gift widgets together; the container itself keeps its visibility.
     */
    private void setViewVisible(int visibility) {
        mGiftTitle.setVisibility(visibility);
        mGiftDesc.setVisibility(visibility);
        mGiftQr.setVisibility(visibility);
        mGiftIcon.setVisibility(visibility);
        mGiftScanTitle.setVisibility(visibility);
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
    public void getGiftResource() {

    }

    @Override
    public void showRetryPollDialog() {
        // Confirming the retry dialog requests the QR code again.
        showGiftStayDialog(getContext().getResources().getString(R.string.rights_gift_confirm_get), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().loadEntityQR();
                }
            }
        });
    }

    @Override
    public void showPaidResultView() {
        // Logs the missing gift info, shows the base paid-result view and then hides all gift
        // widgets.
        LogUtil.e(TAG, "input  giftinfo is null");
        super.showPaidResultView();
        setViewVisible(View.GONE);
    }

    @Override
    public void showPaidEntityResultView() {
        // Without gift info, nothing is shown and no QR code is requested.
        if (mGiftInfo == null) {
            LogUtil.e(TAG, "mGiftInfo is null");
            return;
        }
        showNormalView();
        setViewVisible(View.VISIBLE);
        mGiftTitle.setText(mGiftInfo.buyedTitle);

        // Name, poster and background come only from entityInfo; when it is null, the title is
        // still set and the QR code is still requested.
        if (mGiftInfo.entityInfo != null) {
            mGiftName = mGiftInfo.entityInfo.giftTitle;
            mGiftDesc.setText(mGiftName);
            // The poster loads with the default drawable as its placeholder and with no
            // transformations.
            GlideUtils.loadImageView(getActivity(), mGiftInfo.entityInfo.buyedGiftPoster, DefaultDrawable.getDrawable(getActivity()), mGiftIcon, new ITransformation[0]);
            // The background is applied only on success; the failure and clear callbacks do
            // nothing, so the container keeps its current background.
            GlideUtils.loadImageWithTarget(getActivity(), mGiftInfo.buyedBgPic, 0, 0, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                    mGiftContainer.setBackgroundDrawable(drawable);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        // The QR request comes last, after the gift views have been made visible and filled.
        if (getPresenter() != null) {
            getPresenter().loadEntityQR();
        }
    }

    @Override
    public void updateGiftResult(GiftPollReply giftPollReply) {
        showNormalView();
        V2PackageResponse.GoldVipInfo goldVip = null;
        // goldVipInfo is read only when both the reply and its details exist; otherwise null is
        // passed on to the dialog.
        if (giftPollReply != null && giftPollReply.details != null) {
            goldVip = giftPollReply.details.goldVipInfo;
        }
        // A claimed gift sets isGiftGetted and shows the after-claim dialog with false; a null or
        // unclaimed reply is logged and passes true instead. Example: an unclaimed reply that
        // still has details forwards its goldVipInfo with the flag true.
        if (giftPollReply != null && giftPollReply.isGiftGetted()) {
            isGiftGetted = true;
            showAfterGiftGetDialog(goldVip, false);
        } else {
            LogUtil.e(TAG, " updateGiftResult is illegal");
            showAfterGiftGetDialog(goldVip, true);
        }
    }

    @Override
    public void showEntityQR(Bitmap bitmap) {
        // A bitmap is ignored if the QR view has not been bound.
        if (mGiftQr != null) {
            mGiftQr.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void handleViewClick(View view) {

    }
}
