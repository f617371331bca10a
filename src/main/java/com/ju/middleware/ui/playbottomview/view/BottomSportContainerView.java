/*
 * Shows a sports schedule row built from a column of tiles, or a centred no-content message, and
 * turns a tile click into either a picture-in-picture launch or a payment flow. updateView parses
 * the column and asks the BottomSportListener for the row view, passing this view as the click
 * listener so clicks come back to onClick. onClick checks the race card's live state and, for paid
 * cards, asks the BottomGetDataListener whether the resource is bought. setListeners must run
 * before updateView. Without a sport listener no row can be built and the no-data message is
 * shown.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.Serializable;
import java.util.List;

class BottomSportContainerView extends RelativeLayout  implements BottomSportListener.OnRecomItemClickListener{

    private static final String TAG = "BottomSportContainerView";
    /**
     * Supplies purchase state, payment button info and package origin. Every use is null-checked,
     * so payment falls back to defaults without it.
     */
    private BottomGetDataListener mDataListener;
    private IPlayerMenuListener mListener;
    private BottomSportListener mSportListener;

    public BottomSportContainerView(Context context) {
        this(context, null);
    }

    public BottomSportContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomSportContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*初始化view*/
    private void initView(Context context, TemplateData uiTemplateData, int bottomTemplatedId){
        // Old children are removed before either the new view or the no-data view is added.
        View pipView = createSportRecomView(context, uiTemplateData, bottomTemplatedId);
        if(pipView != null){
            removeAllViews();
            // The row is full width with a fixed height from resources. Its bottom padding and
            // bottom margin also come from resources.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_350));
            pipView.setPadding(0, 0, 0,
                    MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_100));
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_30);
            addView(pipView, layoutParams);
        } else {
            addNoDataView();
        }
    }

    /*添加无数据view*/
    private void addNoDataView(){
        LogUtil.i(TAG, "addNoDataView--");
        // Clears old children so the message never stacks on a previous row or message.
        removeAllViews();
        View noDataView=new RelativeLayout(getContext());
        TextView noDataTv=new TextView(getContext());
        noDataTv.setText(
                MdCommonResourceManager.getResources(getContext()).getString(R.string.nocontent));
        noDataTv.setTextColor(
                MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_f1f1f1));
        // Given in pixels because getDimensionPixelOffset already returns pixels. A scaled unit
        // would convert the value again.
        noDataTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_46));

        RelativeLayout.LayoutParams lp0=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp0.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        ((RelativeLayout) noDataView).addView(noDataTv,lp0);
        addView(noDataView,lp);
    }

    /*获取画中画view*/
    private View createSportRecomView(Context context, TemplateData uiTemplateData, int bottomTemplatedId){
        if(uiTemplateData != null && uiTemplateData.getTitle() != null) {
            TemplateTitle templateTitle = uiTemplateData.getTitle();
            if(templateTitle != null) {
                // The template's title text is overwritten in place with a fixed string resource
                // before the listener builds the view.
                templateTitle.setTitle(MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_vod_pip_recom_tip));
            }
        }
        // Null when no sport listener is set, which makes initView show the no-data message.
        // Passing this registers this view as the click listener.
        View pipView = mSportListener != null ?
                mSportListener.getSportScheduleView(context, uiTemplateData,
                        bottomTemplatedId, true, this) :  null;
        return pipView;
    }

    /*更新view*/
    public void updateView(Context context, DataColumns dataColumnsStr){
        try {
            ColumnShowBean columnShowBean = new ColumnShowBean(dataColumnsStr);
            // A column with null or zero tiles shows the message without parsing. For example, a
            // column holding zero tiles never reaches Parser.
            if (columnShowBean.getTiles() == null || columnShowBean.getTiles().length == 0) {
                addNoDataView();
                return;
            }
            TemplateData uiTemplateData = new Parser(getContext()).parse(columnShowBean);
            int bottomTemplatedId = columnShowBean.getTemplateId();
            initView(context, uiTemplateData, bottomTemplatedId);

        } catch (Exception e) {
            e.printStackTrace();
            addNoDataView();
        }

    }

    /*设置监听*/
    public void setListeners(IPlayerMenuListener listener, BottomGetDataListener dataListener, BottomSportListener sportListener){
        this.mListener = listener;
        this.mDataListener = dataListener;
        this.mSportListener = sportListener;
    }

    /*view点击事件*/
    @Override
    public void onClick(Serializable serializableTile) {

        // A click carrying anything other than a TileShowBean skips the jump but still dismisses
        // the menu below.
        if (serializableTile instanceof TileShowBean) {
            // Defaults to bought, so a free card, or a paid card without a usable VIP entry, goes
            // straight to picture-in-picture.
            boolean isResourceBought = true;
            TileShowBean tileShowBean = (TileShowBean) serializableTile;

            String vipId = "";
            String resourceType = "";
            DataRaceCard dataRaceCard =tileShowBean.getDataRaceCard();
            if (dataRaceCard != null) {
                // Live state 1, and states 3 and 4, show a toast and return early, leaving the
                // menu open. Any other value carries on.
                if (tileShowBean.getDataRaceCard().liveState == LiveState.STATE_1) {
                    //未开播
                    JuToast.showToast(getContext(),
                            MdCommonResourceManager.getResources(getContext()).getString(R.string.live_not_start_not_come_pip),
                            2000);
                    return;
                } else if (tileShowBean.getDataRaceCard().liveState == LiveState.STATE_3 || tileShowBean.getDataRaceCard().liveState == LiveState.STATE_4) {
                    //直播已结束
                    JuToast.showToast(getContext(),
                            MdCommonResourceManager.getResources(getContext()).getString(R.string.live_ended_not_come_pip),
                            2000);
                    return;
                }
                // Purchase is checked only when isFee is 1 and buyType is 2, and only the first
                // VIP entry is read. For example, isFee 1, buyType 2 and a first entry with vipId
                // 0 leave isResourceBought true.
                if (tileShowBean.getDataRaceCard().isFee == 1 && tileShowBean.getDataRaceCard().buyType == 2) {
                    //收费视频 判断购买情况
                    List<DataRaceCard.VipInfo> vipInfos = tileShowBean.getDataRaceCard().vipInfo;
                    if (vipInfos != null  && vipInfos.size() > 0) {
                        DataRaceCard.VipInfo vipInfo = vipInfos.get(0);
                        if (vipInfo != null && vipInfo.vipId > 0 && mDataListener != null) {
                            vipId = String.valueOf(vipInfo.vipId);
                            resourceType = String.valueOf(vipInfo.resourceType);
                            LogUtil.d(TAG, "onClick resourceType--", resourceType, "--vipId--", vipId);
                            // The first argument is an empty string; only the VIP id is supplied.
                            isResourceBought = mDataListener.isResourceBought("", vipId);
                        }
                    }
                }
            }
            dealJumpAction(isResourceBought, vipId, resourceType, tileShowBean);
        }
        // Reached after both the launch and the payment paths, but not after the early returns for
        // unstarted or ended events.
        if (mListener != null) {
            mListener.dismissMenu();
        }
    }

    /*跳转处理*/
    private void dealJumpAction(boolean isResourceBought, String vipId, String resourceType, TileShowBean tileShowBean) {
        // When bought, the tile goes to the menu listener as a picture-in-picture fragment and its
        // id is recorded with the sport listener. Otherwise a VIP toast is shown and payment
        // starts with the ids from onClick, which may be empty strings.
        if (isResourceBought) {
            if (mListener != null) {
                mListener.addPipFragment(tileShowBean);
            }
            if (mSportListener != null) {
                mSportListener.setSportParentProgramId(tileShowBean.getId());
            }
        } else {
            JuToast.showToast(getContext(),
                    R.string.pip_entry_vip,
                    2000);
            startPay(vipId, resourceType);
        }
    }

    /*开始支付*/
    public void startPay(String tempVipId, String resourceType) {
        // initUserProfile never returns null, so toString here is always called on a real object.
        VipPayDataInfo vipPayDataInfo = initUserProfile(tempVipId, resourceType);
        LogUtil.d(TAG, "startPay mPlayUserProfile vipPayDataInfo--", vipPayDataInfo.toString());
        callVipPay(vipPayDataInfo);
    }

    /*调用支付*/
    private void callVipPay(VipPayDataInfo vipPayDataInfo) {
        if (vipPayDataInfo == null) {
            return;
        }

        // When the entrance parameters yield valid JSON, the jump goes to ThirdJump with that
        // string. Otherwise the package selection activity is opened with the VIP extras.
        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(vipPayDataInfo.mEntranceGotoParams);
        if (JsonUtil1.isGoodJson(superAppParam)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            ThirdJump.getInstance().jumpTo(getContext(), superAppParam);
        } else {
            JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity");
            Bundle bundle = new Bundle();
            // The vipId extra is added only for a positive id, while package_vip_id and resource
            // are always set.
            if (vipPayDataInfo.mVipId > 0) {
                bundle.putString("vipId", String.valueOf(vipPayDataInfo.mVipId));
            }
            bundle.putString("package_vip_id", String.valueOf(vipPayDataInfo.mVipCode));
            bundle.putString("resource", vipPayDataInfo.resourceType);
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            PackageFromInfo info =null;
            // PackageFromInfo is attached only when a data listener exists and returns one.
            if(mDataListener != null){
                info = mDataListener.createPackage(getContext());
            }
            if(info !=null ){
                jumpBuilder.putExtra("PackageFromInfo", info);
            }
            jumpBuilder.putExtras(bundle);
            jumpBuilder.toJump();
        }
    }

    /*获取会员支付信息*/
    private VipPayDataInfo initUserProfile(String tempVipId, String resourceType) {
        VipPayDataInfo tempVipPayDataInfo = null;
        // The listener is asked only for a non-empty id that is neither "0" nor "null". onClick
        // passes an empty id when no usable VIP entry was found.
        if (!TextUtils.isEmpty(tempVipId) && !"0".equals(tempVipId) && !"null".equals(tempVipId) && mDataListener != null) {
            tempVipPayDataInfo = mDataListener.getFeeVipButtonInfo(tempVipId, resourceType, "1");
        }
        // Fallback when the listener was not asked or returned null. The id is parsed only when
        // TextUtil.isNumber accepts it, else 0; an empty id yields mVipId 0, so callVipPay omits
        // the vipId extra.
        if (tempVipPayDataInfo == null) {
            tempVipPayDataInfo = new VipPayDataInfo();
            tempVipPayDataInfo.mVipId = TextUtil.isNumber(tempVipId) ? Long.valueOf(tempVipId) : 0;
            tempVipPayDataInfo.resourceType = resourceType;
        }
        return tempVipPayDataInfo;
    }

    /**
     * Compared with DataRaceCard.liveState in onClick. STATE_2 is not tested there, so such cards
     * pass the live-state check.
     */
    public static class LiveState {
        /**
         * "未开播",
         */
        public static final int STATE_1 = 1;

        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;

    }
}
