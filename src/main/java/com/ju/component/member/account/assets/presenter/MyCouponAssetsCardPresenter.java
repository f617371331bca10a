/*
 * Presents CouponDetailInfo items as focusable cards with a name, a validity line and a status
 * overlay. onBindViewHolder handles only CouponDetailInfo items with a non-null context. It stores
 * the card's child views in presenter fields shared by all cards, loads the background and name,
 * and resets the overlay and badge. It then builds the validity text from a prefix and a date
 * format, either of which the "vodLaunPromptInfo" scene parameters may override. initShadowUi and
 * initListener then apply dynamicStatus: 1 means unused and launches startUrl on click, 2 means
 * used and 3 means expired, each showing a toast.
 */
package com.ju.component.member.account.assets.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.account.assets.view.MyCouponAssetsCardView;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.CouponDetailInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.StringUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class MyCouponAssetsCardPresenter extends Presenter {
    private static final String TAG = "MyCouponAssetsCardPresenter";
    private Context mContext;
    private TextView mCouponName, mValidTime;
    private ImageView mCardImg, mShadow, mState;
    //通用UI时间格式
    private static final String COMMON_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public MyCouponAssetsCardPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        MyCouponAssetsCardView myCouponAssetsCardView=new MyCouponAssetsCardView(mContext);
        myCouponAssetsCardView.setFocusable(true);
        myCouponAssetsCardView.setFocusableInTouchMode(true);
        JuHoverHelper.bindHoverEventOnView(mContext,myCouponAssetsCardView);
        if(myCouponAssetsCardView instanceof IMemberFocusContainer){
            MemberFocusAnimUtils.setCouponItemConfig(myCouponAssetsCardView.getContext(),myCouponAssetsCardView.getAnimationHelper());
        }
        return new ViewHolder(myCouponAssetsCardView);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Other item types, or a null context, leave the card untouched.
        if (item instanceof CouponDetailInfo && mContext != null) {
            final CouponDetailInfo info = (CouponDetailInfo) item;
            mCouponName = (TextView) viewHolder.view.findViewById(R.id.coupon_name);
            mValidTime = (TextView) viewHolder.view.findViewById(R.id.validity_time);
            mCardImg = (ImageView) viewHolder.view.findViewById(R.id.card_img);
            mShadow = (ImageView) viewHolder.view.findViewById(R.id.coupon_shadow);
            mState = (ImageView) viewHolder.view.findViewById(R.id.coupon_state);

            //给图片容器设置背景图和标题
            GlideUtils.loadImageView(mContext,info.backgroundUrl, DefaultDrawable.getDrawable(mContext),mCardImg);

            mCouponName.setText(info.name);
            // Reset first so that a dynamicStatus outside 1 to 3 leaves a recycled card with no
            // overlay or badge.
            mShadow.setVisibility(View.GONE);
            mState.setVisibility(View.GONE);

            String prefixStr=mContext.getResources().getString(R.string.member_uibase_bought_valid_date);
            String formatStr=COMMON_FORMAT;
            KidsParamsResponse.PageParams pageParams=null;
            // Without the scene-parameter service, pageParams stays null and the string-resource
            // prefix and COMMON_FORMAT are used.
            if(PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class)!=null){
                pageParams= PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class).getParamByScene("vodLaunPromptInfo");
            }
            if(pageParams!=null){
                // Each override applies on its own, and an empty value keeps the default; for
                // example, only a non-empty singleCouponTF replaces the format.
                if(!TextUtils.isEmpty(pageParams.singleCouponDP)){
                    prefixStr=pageParams.singleCouponDP;
                }
                if(!TextUtils.isEmpty(pageParams.singleCouponTF)){
                    formatStr=pageParams.singleCouponTF;
                }
            }
            // If converting with the scene format throws, the conversion is retried with
            // COMMON_FORMAT; the retry is outside the try, so its own exception leaves this
            // method.
            try {
                String validTime=prefixStr+StringUtils.convertDateTimeToYMD(info.endDate,formatStr);
                mValidTime.setText(validTime);
            } catch (Exception e) {
                String time=prefixStr+StringUtils.convertDateTimeToYMD(info.endDate,COMMON_FORMAT);
                mValidTime.setText(time);
            }
            //根据动态状态确定 shadow
            initShadowUi(info);

            //初始化监听事件
            initListener(viewHolder,info);
        }

    }

    /**
     * (1.未使用 2.已使用 3.已过期)
     * @param info
     */
    private void initShadowUi(CouponDetailInfo info) {
        if(info==null){
            return;
        }
        // Status 1 hides both views; 2 and 3 show the used or expired image directly on the
        // overlay, with the badge hidden; other values keep the reset state from the bind.
        switch (info.dynamicStatus){
            case 1:
                mShadow.setVisibility(View.GONE);
                mState.setVisibility(View.GONE);
                break;
            case 2:
                mShadow.setVisibility(View.VISIBLE);
                mState.setVisibility(View.GONE);
                mShadow.setImageResource(R.drawable.member_pic_in_use);
                MyLog.d(TAG, "已使用");
                break;
            case 3:
                mShadow.setVisibility(View.VISIBLE);
                mState.setVisibility(View.GONE);
                mShadow.setImageResource(R.drawable.member_pic_coupon_expire);
                LogUtil.d(TAG, "已过期");
                break;
        }
    }

    private void initListener(final ViewHolder viewHolder, final CouponDetailInfo info){
        if(viewHolder==null || info==null){
            return;
        }
        //焦点变化监听
        viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setBackground(viewHolder.view, hasFocus);
            }
        });

        // Same horizontal edge rule as the coupon list card: index 0 blocks left, 1 blocks right,
        // 2 blocks both. D-pad down is not intercepted here.
        viewHolder.view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (info.index == 0 || info.index == 2))) {
                        //播放晃动动画
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (info.index == 1 || info.index == 2))) {
                        //播放晃动动画
                        UIHelp.beginShakeHorAnimaiton(v);
                        return true;
                    }
                }
                return false;
            }

        });

        //点击立即使用事件
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unused coupons launch startUrl, and a failed launch shows the jump-error
                // toast for 2000 ms; statuses other than 1 to 3 do nothing on click.
                if (info.dynamicStatus == 1) {
                    try {
                        UIHelp.commonSartAppUtil(mContext,  info.startUrl);
                    } catch (Exception e) {
                        JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_jump_error), 2000);
                        e.printStackTrace();
                    }
                } else if (info.dynamicStatus == 2) {//已使用
                    JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_point_coupon_used), 2000);
                } else if (info.dynamicStatus == 3) {//已过期
                    JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_point_coupon_expire), 2000);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Four-way background choice: focus state crossed with DefaultDrawable.canClipCorner.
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

}
