/*
 * Shows the rights activities of one VIP level as focusable cards, styled by how the user's level
 * compares with that level. refreshData sets btnHide and mIsUnReceive from the two levels and
 * replaces the list. buildRightsUi uses those flags, showType and drawedFlag to choose the
 * background poster and which button to show. A click goes to jumpToActivityPage, which either
 * opens startUrl or starts the rights gift page with the activity's data. Focus changes update
 * mFocusPos and a click copies it into mFinalPos. reGet checks the drawedFlag of the item at
 * mFocusPos, and getFocusPos returns mFinalPos.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.accountmanager.fragment.entity.VipActivityInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.List;

public class RightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "juui7-RightsAdapter";
    private List<VipActivityInfo> mDatas = new ArrayList<>();
    /**
     * Holds only the most recently inflated item view. Each onCreateViewHolder call overwrites it.
     */
    private View mItemView;

    private Context mContext;
    /**
     * True when the user's level is above the shown level. Cards then use the gray poster and show
     * no buttons.
     */
    private boolean mIsUnReceive = false;
    private int mFocusPos;
    private int mFinalPos;
    /**
     * True when the user's level is below the shown level. Buttons are hidden and clicks are
     * ignored.
     */
    private boolean btnHide;

    public RightsAdapter(Context context) {
        mContext = context;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_rights, parent, false);

        // getItemViewType gives the last item view type 1, so only its holder has the right
        // margin removed.
        if (viewType == 1) {
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mItemView.getLayoutParams();
            layoutParam.rightMargin = 0;
            mItemView.setLayoutParams(layoutParam);
        }

        return new RightsHolder(mItemView);

    }

    public void refreshData(int userLevel, int vipLevel, List<VipActivityInfo> data, boolean notifyItemChanged, int pos) {
        // 如果用户等级小于vip界面等级，隐藏按钮
        if (userLevel < vipLevel) {
            btnHide = true;
        } else {
            btnHide = false;
        }

        // 用户等级大于展示界面等级，说明上一等级的活动未领取
        if (userLevel > vipLevel){
            mIsUnReceive = true;
        }else {
            mIsUnReceive = false;
        }

        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // object do not reach the adapter.
        mDatas.clear();
        mDatas.addAll(data);
        // With notifyItemChanged only item pos is rebound, even though the whole list and both
        // flags were replaced.
        if (notifyItemChanged) {
            notifyItemChanged(pos);
        } else {
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Without a context there is nothing to bind, and the holder keeps whatever it showed
        // before.
        if (mContext == null){
            return;
        }

        final RightsHolder rightsHolder = (RightsHolder) holder;
        final VipActivityInfo activityInfo = mDatas.get(position);

        if (activityInfo == null) {
            return;
        }

        buildRightsUi(activityInfo, rightsHolder);
        rightsHolder.mName.setText(activityInfo.activityName);

        rightsHolder.mRightsContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Uses the holder's current layout position rather than the bound position, so
                    // the value stays right after items shift.
                    mFocusPos = rightsHolder.getLayoutPosition();
                    com.ju.lib.utils.log.LogUtil.i(TAG, "mFocusPos = ", mFocusPos);
                }

                // A focused card grows to 1.04 times its size, and losing focus returns it to 1.
                MemberUtils.scaleView(v, hasFocus,  1.04f, 1.f);
            }
        });

        rightsHolder.mRightsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards on a page above the user's level do nothing when clicked.
                if (activityInfo == null || btnHide) {
                    return;
                }

                // mFinalPos is copied before focus is requested below, so it holds the position
                // that had focus before this click.
                mFinalPos = mFocusPos;
                LogUtil.i(TAG  , "view.hasFocusable():",  v.hasFocusable() , ", view.hasFocus():", v.hasFocus());
                if (v.hasFocusable() && !v.hasFocus()) {
                    v.requestFocus();
                    v.requestFocusFromTouch();
                }
                jumpToActivityPage(activityInfo);
            }
        });

        rightsHolder.mRightsContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a right key press on the last card is consumed, after the shake. Other keys
                // fall through to normal focus handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        int pos = rightsHolder.getLayoutPosition();
                        if (pos == getItemCount() - 1) {
                            MemberUtils.beginShakeHorAnimaiton(v);
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    private void buildRightsUi(final VipActivityInfo activityInfo , final RightsHolder rightsHolder) {

        if (mContext == null || activityInfo == null || rightsHolder == null){
            return;
        }

        // In the unreceived state the gray poster is used; otherwise the normal poster is used. An
        // empty URL sets the matching local drawable directly, and a non-empty URL is loaded with
        // that same drawable passed to the loader, with corners clipped only in this case.
        if (mIsUnReceive) {
            if (TextUtils.isEmpty(activityInfo.verticalPosterPicGray)){
                rightsHolder.mRightsContent.setBackgroundResource(R.drawable.member_icon_rights_un_received_bg);
            }else {

                GlideUtils.loadImageWithTarget(mContext, activityInfo.verticalPosterPicGray, 0, R.drawable.member_icon_rights_un_received_bg, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,  GlideAnimation< ? super Drawable> animation) {
                        // The loaded drawable replaces the card background when it arrives, which
                        // may be after the holder has been rebound.
                        rightsHolder.mRightsContent.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                CornerManager.clipCorner(rightsHolder.mRightsContent, 1,  mContext.getResources().getDimensionPixelSize(R.dimen.dimen_12));

            }


            rightsHolder.mName.setTextColor(mContext.getResources().getColor(R.color.color_ff472d14));
            rightsHolder.btnReceive.setVisibility(View.GONE);
            rightsHolder.btnReceived.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(activityInfo.verticalPosterPic)){
                rightsHolder.mRightsContent.setBackgroundResource(R.drawable.member_icon_rights_received_bg);
            }else {

                GlideUtils.loadImageWithTarget(mContext, activityInfo.verticalPosterPic, 0, R.drawable.member_icon_rights_received_bg, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                        rightsHolder.mRightsContent.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                CornerManager.clipCorner(rightsHolder.mRightsContent, 1,  mContext.getResources().getDimensionPixelSize(R.dimen.dimen_12));

            }

            rightsHolder.mName.setTextColor(mContext.getResources().getColor(R.color.color_E3C8A8));
            if (btnHide) {
                rightsHolder.btnReceive.setVisibility(View.GONE);
                rightsHolder.btnReceived.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", activityInfo.showType)) {
                // 立即领取
                if (activityInfo.drawedFlag == 1) {
                // 已领取
                    rightsHolder.btnReceived.setVisibility(View.VISIBLE);
                    rightsHolder.btnReceive.setVisibility(View.GONE);
                } else { // 未领取
                    // Restores the layout's original text, because a recycled holder may still
                    // carry the look-now text from a showType "4" binding.
                    rightsHolder.btnReceive.setText(rightsHolder.mReceiveText);
                    rightsHolder.btnReceive.setVisibility(View.VISIBLE);
                    rightsHolder.btnReceived.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("4", activityInfo.showType)) {


                rightsHolder.btnReceived.setVisibility(View.GONE);
                rightsHolder.btnReceive.setVisibility(View.VISIBLE);
                rightsHolder.btnReceive.setText(R.string.member_look_now);
            } else {
                rightsHolder.btnReceive.setVisibility(View.GONE);
                rightsHolder.btnReceived.setVisibility(View.GONE);
            }
        }

    }

    private void jumpToActivityPage(VipActivityInfo activityInfo) {
        // Only showType "2" on a page that is not below the user's level reaches the gift page.
        // Any other case can only open startUrl, when showType is "4" and the URL is non-empty,
        // and otherwise does nothing.
        if (mIsUnReceive || !(TextUtils.equals("2", activityInfo.showType) )) {
            LogUtil.i(TAG, "  is un-receive " );
            if (TextUtils.equals("4", activityInfo.showType) && !TextUtils.isEmpty(activityInfo.startUrl)) {
                ThirdJump.getInstance().jumpTo(mContext, ParseSuperAppParamUtil.getSuperAppParam(activityInfo.startUrl));
            }
            return;
        }


        // 未领取时上报点击
        if (activityInfo.drawedFlag == 0){
            SecondPageClickLogInfo localSecondPageClickLogInfo2 = new SecondPageClickLogInfo.Builder().curpagetype("97006_97006014").objecttype("9900").objectid("立即领取").productcode("8").build();
            LogReporter.getInstance().report(localSecondPageClickLogInfo2);

            LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP , "97006_97006014" ,  "-1", "9900" , "立即领取" , "");
        }

        JuUriRequest juUriRequest = new JuUriRequest(mContext, "MemberUI", "/member/rightsGift");
        TileShowBean tileshowBean = new TileShowBean();

        DataUserInfo dataUserInfo = new DataUserInfo();
        dataUserInfo.setActivityCode(activityInfo.activityCode);
        dataUserInfo.setActivityInsCode(activityInfo.activityInsCode);
        dataUserInfo.setActivityName(activityInfo.activityName);
        dataUserInfo.setStartVipLevel(activityInfo.startVipLevel);
        dataUserInfo.setStartVipLevelName(activityInfo.startVipLevelName);
        dataUserInfo.setDrawedFlag(activityInfo.drawedFlag);
        // A non-numeric activityType is ignored, and the page is started without an activity type
        // set.
        try {
            dataUserInfo.setActivityType(Integer.parseInt(activityInfo.activityType));
        } catch (Exception e) {
        }
        tileshowBean.setMyExtInfo(dataUserInfo);
        // The activity data travels as the extra info of a TileShowBean under this key.
        juUriRequest.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileshowBean);

        juUriRequest.activityRequestCode(14);
        juUriRequest.start();

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets view type 1 so its holder is inflated without a right margin.
        // With 4 items, position 3 is type 1 and positions 0 to 2 are type 0.
        return position == mDatas.size() - 1 ? 1 : 0;
    }


    public class RightsHolder extends RecyclerView.ViewHolder {
        TextView mName;
        FocusRelativeLayout mRightsContent;
        Button btnReceived, btnReceive;
        /**
         * The receive button's text as inflated from the layout, kept so buildRightsUi can restore
         * it after the look-now text was set.
         */
        CharSequence mReceiveText;

        public RightsHolder(View itemView) {
            super(itemView);
            mRightsContent = (FocusRelativeLayout) itemView.findViewById(R.id.rl_rights);
            if (mContext !=null ){
                mRightsContent.setCustomFocusRectOffset(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_34));
            }
            mName = (TextView) itemView.findViewById(R.id.tv_activity_name);
            btnReceived = (Button) itemView.findViewById(R.id.btn_received);
            btnReceive = (Button) itemView.findViewById(R.id.btn_receive);
            mReceiveText = btnReceive.getText();

        }
    }

    private int getDimen(int dimenRes) {
        return mContext == null ? 0 : mContext.getResources().getDimensionPixelOffset(dimenRes);
    }

    public boolean reGet() {
        // Returns false when mFocusPos is past the end, for example when a smaller list replaced
        // the old one.
        if (mDatas == null || mFocusPos >= mDatas.size()) {
            return false;
        }

        // Reads the item at mFocusPos, which is the current focus and can differ from the clicked
        // position in mFinalPos.
        VipActivityInfo activityInfo = mDatas.get(mFocusPos);
        if (activityInfo == null) {
            return false;
        }

        LogUtil.i(TAG, "drawedFlag = " , activityInfo.drawedFlag);
        // Only drawedFlag 0 counts as not yet drawn. Any other value returns false.
        if (activityInfo.drawedFlag == 0){
            return true;
        }
        return false;
    }

    public int getFocusPos() {
        // Returns the position recorded at the last accepted click, not the item that has focus
        // now.
        return mFinalPos;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, matching setHasStableIds(true) in the constructor, so an item's id
        // changes when the list is replaced with items in a different order.
        return position;
    }
}
