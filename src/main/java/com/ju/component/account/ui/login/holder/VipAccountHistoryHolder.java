/*
 * Binds one saved-account history card in a RecyclerView. The constructor looks up the card's
 * views, fixes its size and background, and wires the focus, click and key listeners once.
 * updateView then refills those same views for each HistoryInfo. Focus changes scale the content
 * layout, and they start or stop the benefit layout's scroll when needScroll is set. Binding sets
 * needScroll only when the account has more than one benefit. Clicks and the Back key go to the
 * adapter's listener along with the currently bound info.
 */
package com.ju.component.account.ui.login.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.VipAccountHistoryAdapter;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.DefaultDrawable;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.login.view.BenifitScrollLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;

public class VipAccountHistoryHolder extends RecyclerView.ViewHolder{

    private ImageView mUserImg;

    private ImageView mUserImgBg;

    private TextView mUserName;

    private TextView mUserPhone;

    private BenifitScrollLayout mVipLayout;

    /**
     * Last info passed to updateView, read by the click listener when the click happens, so it is
     * null until the first successful bind.
     */
    private HistoryInfo mInfo;

    /**
     * Reset on every bind and set true only by buildVipInfoView. Focus changes read it to decide
     * whether to touch the benefit scroll.
     */
    private boolean needScroll;

    private int mCount;

    private RelativeLayout mHistoryContent;

    /**
     * The listener may be null, and every callback that uses it checks for null first.
     */
    public VipAccountHistoryHolder(View itemView, VipAccountHistoryAdapter.IHistoryItemListener listener) {
        super(itemView);
        mHistoryContent = itemView.findViewById(R.id.history_content_layout);
        mUserImg = itemView.findViewById(R.id.history_user_img);
        mUserImgBg = itemView.findViewById(R.id.history_user_img_bg);
        mUserName = itemView.findViewById(R.id.history_user_name);
        mUserPhone = itemView.findViewById(R.id.history_user_phone);
        mVipLayout = itemView.findViewById(R.id.history_vip_layout);
        mVipLayout.setDisplayType(1,1, R.drawable.account_history_vip_layout_bg);
        // Chooses between two shape backgrounds depending on whether
        // DefaultDrawable.canClipCorner() returns true.
        mHistoryContent.setBackgroundResource(DefaultDrawable.canClipCorner() ?
                R.drawable.account_shape_r12_14ffffff : R.drawable.account_shape_r0_14ffffff);
        // Removes any hover listener from the inner layout. Hover is bound on the whole item view
        // at the end of the constructor instead.
        mHistoryContent.setOnHoverListener(null);
        // Forces a fixed item size from dimen resources, replacing whatever layout params the
        // inflated view had.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_329),
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_512)));
        // On focus gain or loss, this toggles the benefit scroll, sets the selected state that the
        // content background can react to, and passes 1.08 and 1.0 as scale factors to
        // AccountUiHelp.scaleView.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                updateFocusStatus(focus);
                mHistoryContent.setSelected(focus);
                AccountUiHelp.scaleView(mHistoryContent,focus,1.08f,1.0f);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.itemClick(mInfo);
                }
            }
        });
        // Only ACTION_DOWN events reach itemKey. Other actions return false and are not consumed
        // here.
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()){
                    case KeyEvent.ACTION_DOWN:
                        return itemKey(v,listener,event);
                    default:
                        return false;
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView);
    }

    /**
     * Back is always consumed by returning true, even with a null listener, so it does not
     * propagate further. Every other key returns false and keeps its default handling.
     */
    private boolean itemKey(View view, VipAccountHistoryAdapter.IHistoryItemListener listener , KeyEvent event){
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_BACK:
                if(listener != null){
                    listener.itemBack();
                }
                return true;
            default :   return false;
        }
    }

    /**
     * Does nothing when needScroll is false, so cards with zero or one benefit never get start or
     * stop calls.
     */
    private void updateFocusStatus(boolean focus){
        if(focus){
            if(needScroll){
                mVipLayout.startScroll();
            }
        }else {
            if(needScroll){
                mVipLayout.stopScroll();
            }
        }
    }


    /**
     * A null info returns early and leaves the previous content on screen, which matters for a
     * recycled holder.
     */
    public void updateView(HistoryInfo info , int count){
        if(info == null){
            return;
        }
        MyLog.d("updateView info is ",info);
        mCount = count;
        mInfo = info;
        // This reset must come before buildVipInfoView, the only place that can set the flag.
        // Without it, a recycled holder would keep scrolling for an account with a single benefit.
        needScroll = false;
        // Image params are rebuilt on every bind as a 160 by 160 dimen square with a 60 dimen top
        // margin, centered horizontally, replacing any rules from the layout.
        RelativeLayout.LayoutParams imgContentParams = new RelativeLayout.LayoutParams(
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_160),
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_160));
        imgContentParams.topMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_60);
        imgContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mUserImg.setLayoutParams(imgContentParams);
        mUserImgBg.setVisibility(View.VISIBLE);
        buildVipInfoView(info);
        MyLog.d("updateView position is ",getLayoutPosition());
        buildNamePhone(info);
        // With an empty profileUrl the image view shows the default image.
        if(!TextUtils.isEmpty(info.profileUrl)){
            GlideUtils.loadImageView(itemView.getContext(),info.profileUrl, R.drawable.resource_account_default_img,
                    mUserImg,new ITransformation[]{new ICropCircleTransformation(itemView.getContext())});
        }else {
            mUserImg.setImageResource(R.drawable.resource_account_default_img);
        }
    }

    /**
     * Three benefits set needScroll, show the mark icon after the name, and show the layout with
     * setData(list, 2). One benefit shows the icon and layout but does not scroll. A null or empty
     * list removes the icon and hides the layout with GONE.
     */
    private void buildVipInfoView(HistoryInfo info){
        if(info.benifitList != null && info.benifitList.size() > 0 ) {
            // more than one benefit scrolls while focused
            if(info.benifitList.size() > 1){
                MyLog.d("buildVipInfoView needScroll is ",needScroll);
                needScroll = true;
            }
            Drawable vipIcon = itemView.getContext().getResources().getDrawable(R.drawable.account_history_vip_mark);
            int width = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_28);
            // setCompoundDrawables draws the drawable with the bounds it already has, so bounds
            // are set here from the dimen_28 size.
            vipIcon.setBounds(1,1,width,width);
            mUserName.setCompoundDrawables(null,null,vipIcon,null);
            mUserName.setCompoundDrawablePadding(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_3));
            mVipLayout.setVisibility(View.VISIBLE);
            mVipLayout.setData(info.benifitList,2);
        }else {
            mUserName.setCompoundDrawables(null,null,null,null);
            mVipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The name is set even when it is null or empty. The phone view is hidden instead of left
     * blank when mobile is empty.
     */
    private void buildNamePhone(HistoryInfo info){
        mUserName.setText(info.nickName);
        if(!TextUtils.isEmpty(info.mobile)){
            mUserPhone.setText(info.mobile);
            mUserPhone.setVisibility(View.VISIBLE);
        }else {
            mUserPhone.setVisibility(View.GONE);
        }
    }

}
