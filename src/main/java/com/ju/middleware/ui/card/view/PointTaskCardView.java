/*
 * Draws a task card with a title, a subtitle and up to three unclaimed point entries, each with a
 * remaining-time label, by filling OptSubTitleInfo slots into a PointTaskCardViewInfo that
 * PointTaskDrawManager renders. init sets the card size and builds the eight text slots once.
 * updateView then picks the subtitle from login state and the point list, fills point slots by
 * list index, and hands off to the base class. When points exist, a one-day countdown timer
 * re-computes the remaining-time labels from a copied list each minute and invalidates the view.
 * An expired entry posts "refresh_data" on the default EventBus so fresh data can be loaded, and
 * releaseRes stops the timer.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.PointTaskCardViewInfo;
import com.ju.middleware.ui.card.draw.PointTaskDrawManager;
import com.ju.middleware.ui.uitemplate.bean.PointDrawDataInfo;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.homepage.entity.DataPointToDrawInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * EPG我的任务模板 集点抽大奖卡片
 */
public class PointTaskCardView extends OptBaseCardView{
    private static final String TAG = "PointTaskCardView";
    /** 数据绘制管理类 */
    private PointTaskDrawManager mDrawManager;
    /** 任务卡视图信息类 */
    private PointTaskCardViewInfo mCardViewInfo;
    /** 标题 */
    private OptSubTitleInfo title;
    /** 子标题 */
    private OptSubTitleInfo subTitle;
    /** 未领取点数1 */
    private OptSubTitleInfo pointTitle1;
    /** 未领取点数2 */
    private OptSubTitleInfo pointTitle2;
    /** 未领取点数3 */
    private OptSubTitleInfo pointTitle3;
    /** 未领取点数剩余有效时间1 */
    private OptSubTitleInfo pointSubTitle1;
    /** 未领取点数剩余有效时间2 */
    private OptSubTitleInfo pointSubTitle2;
    /** 未领取点数剩余有效时间3 */
    private OptSubTitleInfo pointSubTitle3;

    /**
     * Copy of the last point list, read by the timer on each tick. It is cleared on each update
     * and refilled only when a logged-in customer has points.
     */
    private final List<DataPointToDrawInfo> mDataPointToDrawInfos = new ArrayList<>();
    private Resources mResources;

    //定时器
    private CountDownTimer mTimer;

    public PointTaskCardView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context){
        LogUtil.d(TAG, "init");
        // Resources are cached because initInfo, every update and every timer tick read dimensions
        // and strings from them.
        mResources = MdUiResourceManager.getResources(mContext);
        mCardViewInfo = new PointTaskCardViewInfo();
        // Card size and corner radius are fixed values from dimension resources, set once here
        // rather than per update.
        mCardViewInfo.setWidth((int)mResources.getDimension(R.dimen.dimen_508));
        mCardViewInfo.setHeight((int)mResources.getDimension(R.dimen.dimen_246));
        mCardViewInfo.setPosterRadio((int)mResources.getDimension(R.dimen.dimen_12));
        mDrawManager = new PointTaskDrawManager(this,context,mPaint);

        // Must run after mResources is assigned, since every slot reads its sizes and colours from
        // it.
        initInfo();
    }

    private void initInfo(){
        title = new OptSubTitleInfo(mResources,R.dimen.dimen_36,R.color.color_FFFFFFFF,
                R.dimen.dimen_246,R.dimen.dimen_44,R.dimen.dimen_93,R.dimen.dimen_15,0);
        title.setPosition(0);

        subTitle = new OptSubTitleInfo(mResources,R.dimen.dimen_24,R.color.color_FFFFFFFF,
                R.dimen.dimen_246,R.dimen.dimen_44,R.dimen.dimen_13,R.dimen.dimen_15,0);
        subTitle.setPosition(0);

        // Only point titles carry the bubble drawable; the middle slot differs from the two outer
        // ones only in its dimension values.
        pointTitle1 = new OptSubTitleInfo(mResources,R.dimen.dimen_17,R.color.color_0CBB91,
                R.dimen.dimen_110,R.dimen.dimen_110,R.dimen.dimen_2,R.dimen.dimen_0,
                R.drawable.ic_bubble_small);
        pointTitle1.setPosition(1);

        pointSubTitle1 = new OptSubTitleInfo(mResources,R.dimen.dimen_18,R.color.color_F1F1F1,
                R.dimen.dimen_20,R.dimen.dimen_110,R.dimen.dimen_8,R.dimen.dimen_0,0);
        pointSubTitle1.setPosition(1);

        pointTitle2 = new OptSubTitleInfo(mResources,R.dimen.dimen_20,R.color.color_0CBB91,
                R.dimen.dimen_121,R.dimen.dimen_121,R.dimen.dimen_n_3,R.dimen.dimen_0,
                R.drawable.ic_bubble_small);
        pointTitle2.setPosition(1);

        pointSubTitle2 = new OptSubTitleInfo(mResources,R.dimen.dimen_18,R.color.color_F1F1F1,
                R.dimen.dimen_20,R.dimen.dimen_121,R.dimen.dimen_8,R.dimen.dimen_0,0);
        pointSubTitle2.setPosition(1);

        pointTitle3 = new OptSubTitleInfo(mResources,R.dimen.dimen_17,R.color.color_0CBB91,
                R.dimen.dimen_110,R.dimen.dimen_110,R.dimen.dimen_2,R.dimen.dimen_0,
                R.drawable.ic_bubble_small);
        pointTitle3.setPosition(1);

        pointSubTitle3 = new OptSubTitleInfo(mResources,R.dimen.dimen_18,R.color.color_F1F1F1,
                R.dimen.dimen_20,R.dimen.dimen_110,R.dimen.dimen_8,R.dimen.dimen_0,0);
        pointSubTitle3.setPosition(1);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // Any other info type, null included, returns before super.updateView, so the card keeps
        // what it last drew.
        PointDrawDataInfo pointDrawDataInfo = null;
        if(showInfo instanceof PointDrawDataInfo){
            pointDrawDataInfo = (PointDrawDataInfo) showInfo;
        }
        if(pointDrawDataInfo == null){
            return;
        }

        title.setTitle(pointDrawDataInfo.getTitle());
        mCardViewInfo.setTitle(title);
        // Clearing first stops stale slots from surviving. For example, three points last time and
        // one now leaves slots two and three null, so they are not drawn.
        clearPointTitles();
        mDataPointToDrawInfos.clear();
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // Only a logged-in customer gets point entries; a null customer or one not logged in falls
        // through to the login prompt subtitle.
        if(customerInfo != null && customerInfo.isHisenseLogin()){
            if(pointDrawDataInfo.getPointToDraw() != null && pointDrawDataInfo.getPointToDraw().size()>0){
                //有未领取点数
                title.setMarginBottom(mResources, R.dimen.dimen_42);
                mDataPointToDrawInfos.clear();
                // The copy is what the timer reads on each tick, so it must hold the same entries
                // the slots were filled from.
                mDataPointToDrawInfos.addAll(pointDrawDataInfo.getPointToDraw());

                // The total sums every entry, including expired ones and any beyond the third,
                // which get no slot of their own.
                long allPoint = 0;
                boolean isNeedRefresh = false;
                //累加未领取点数，并计算每项的剩余有效时间
                for(int i = 0; i < pointDrawDataInfo.getPointToDraw().size(); i++){
                    DataPointToDrawInfo dataPointToDrawInfo = pointDrawDataInfo.getPointToDraw().get(i);
                    allPoint = allPoint + dataPointToDrawInfo.getAmount();
                    long expiredAt = dataPointToDrawInfo.getExpiredAt();//点数过期时间
                    // Both times are in seconds, so diff below is a second count.
                    long currentTime = SystemTime.currentTimeSeconds();//当前时间
                    String point;
                    if(currentTime < expiredAt){
                        //当前时间 < 过期时间,点数未过期
                        long diff = expiredAt - currentTime;//差值秒数
                        // Worked example: diff 90061 is at least 86400, so the source type is
                        // shown. diff 5400 gives hour 1, minute 30, i.e. "1:30". Minutes are not
                        // zero-padded, so 3900 seconds gives "1:5".
                        if(diff >= 24*60*60){
                            //差值大于24小时时 显示来源
                            point = dataPointToDrawInfo.getSourceType();
                        }else{
                            //差值小于24小时时 显示剩余时分
                            long hour = diff/3600;
                            long minute = (diff%3600)/60;
                            point = String.format(mResources.getString(R.string.point_draw_surplus),hour+":"+minute);
                        }
                    }else{
                        //点数过期
                        isNeedRefresh = true;
                        // A null label makes setPointTitle skip the subtitle, so the slot's
                        // subtitle, cleared at the start of this update, stays empty.
                        point = null;
                    }
                    // Index 3 and above matches no case in setPointTitle, so only the first three
                    // entries are drawn.
                    setPointTitle(i,dataPointToDrawInfo,point);
                }
                //开始定时更新未领取点数
                startTimer();
                //如果界面上显示的点数过期了那么通知总线 重新刷新所有数据
                if(isNeedRefresh){
                    // Posted once per update that finds any expired entry; the listener is
                    // expected to reload and call updateView again.
                    EventBus.getDefault().post("refresh_data");
                }
                // The count is built with an empty-string concatenation, so allPoint is inserted
                // as text, e.g. "12".
                subTitle.setTitle(String.format(mResources.getString(R.string.my_point_unclaimed),""+allPoint));
                mCardViewInfo.setSubTitle(subTitle);
            }else{
                //没有点数任务
                subTitle.setTitle(mResources.getString(R.string.my_point_to_task));
                mCardViewInfo.setSubTitle(subTitle);
            }
        }else{
            //没有登录 登录后获取点数
            subTitle.setTitle(mResources.getString(R.string.my_login_get_point));
            mCardViewInfo.setSubTitle(subTitle);
        }
        // The poster URL is set in every branch, logged in or not.
        mCardViewInfo.setPosterUrl(pointDrawDataInfo.getBackUrl());

        // Called last so the base class draws from a fully filled info object.
        super.updateView(showInfo);
    }

    /** 清空三个点数位置的标题和子标题 */
    private void clearPointTitles(){
        mCardViewInfo.setPointTitle1(null);
        mCardViewInfo.setPointSubTitle1(null);
        mCardViewInfo.setPointTitle2(null);
        mCardViewInfo.setPointSubTitle2(null);
        mCardViewInfo.setPointTitle3(null);
        mCardViewInfo.setPointSubTitle3(null);
    }

    //pos 代表位置 第一个二个还是第三个
    private void setPointTitle(int pos,DataPointToDrawInfo dataPointToDrawInfo,String point){
        // The amount line is set whether or not the entry has expired; only the subtitle depends
        // on the label.
        String pointCount = String.format(mResources.getString(R.string.my_point_count),""+ dataPointToDrawInfo.getAmount());
        switch (pos){
            case 0:
                pointTitle1.setTitle(pointCount);
                mCardViewInfo.setPointTitle1(pointTitle1);
                // A null or empty label leaves this slot's subtitle null in the card info, which
                // also keeps timer ticks from updating it until the next updateView.
                if(!TextUtils.isEmpty(point)){
                    pointSubTitle1.setTitle(point);
                    mCardViewInfo.setPointSubTitle1(pointSubTitle1);
                }
                break;
            case 1:
                pointTitle2.setTitle(pointCount);
                mCardViewInfo.setPointTitle2(pointTitle2);
                if(!TextUtils.isEmpty(point)){
                    pointSubTitle2.setTitle(point);
                    mCardViewInfo.setPointSubTitle2(pointSubTitle2);
                }
                break;
            case 2:
                pointTitle3.setTitle(pointCount);
                mCardViewInfo.setPointTitle3(pointTitle3);
                if(!TextUtils.isEmpty(point)){
                    pointSubTitle3.setTitle(point);
                    mCardViewInfo.setPointSubTitle3(pointSubTitle3);
                }
                break;
        }
    }
    /** 开启一天的倒计时，每分钟刷新一次 */
    private void startTimer(){
        // The timer is built once and reused, so later updates call start on the same instance.
        if(mTimer == null){
            // 24*60*60*1000 = 86,400,000 ms with a 60,000 ms interval gives about 1440 ticks.
            // After a day onFinish does nothing, so labels stop changing until updateView runs
            // again.
            long mMillisInFuture = 24*60*60*1000;
            mTimer = new CountDownTimer(mMillisInFuture,60*1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Labels are rewritten in place on the shared OptSubTitleInfo objects, then
                    // the whole card is redrawn.
                    setPointSurplusTime();
                    invalidate(); //刷新整个任务卡
                }

                @Override
                public void onFinish() {

                }
            };
        }
        mTimer.start();
    }

    /**
     * 设置剩余时间显示
     */
    private void setPointSurplusTime() {
        boolean isNeedRefresh = false;
        // Entries past the third still count toward the expiry check even though they have no
        // slot.
        for (int i = 0; i < mDataPointToDrawInfos.size(); i++) {
            DataPointToDrawInfo item = mDataPointToDrawInfos.get(i);
            long expiredAt = item.getExpiredAt();//点数过期时间
            long currentTime = SystemTime.currentTimeSeconds();//当前时间
            // An entry that expires between updates keeps its last label here; only the refresh
            // flag is set.
            if (currentTime < expiredAt) {
                //当前时间 < 过期时间,点数未过期
                long diff = expiredAt - currentTime;//差值秒数
                String point;
                if (diff >= 24 * 60 * 60) {
                    //差值大于24小时时 显示来源
                    point = item.getSourceType();
                } else {
                    //差值小于24小时时 显示剩余时分
                    long hour = diff / 3600;
                    long minute = (diff % 3600) / 60;
                    point = String.format(mResources.getString(R.string.point_draw_surplus), hour + ":" + minute);
                }
                // Null checks skip slots whose subtitle was left empty at update time, so a tick
                // never brings a hidden subtitle back.
                switch (i) {
                    case 0:
                        if (mCardViewInfo.getPointSubTitle1() != null) {
                            mCardViewInfo.getPointSubTitle1().setTitle(point);
                        }
                        break;
                    case 1:
                        if (mCardViewInfo.getPointSubTitle2() != null) {
                            mCardViewInfo.getPointSubTitle2().setTitle(point);
                        }
                        break;
                    case 2:
                        if (mCardViewInfo.getPointSubTitle3() != null) {
                            mCardViewInfo.getPointSubTitle3().setTitle(point);
                        }
                        break;
                }
            } else {
                //点数过期，重新获取任务
                isNeedRefresh = true;
            }
        }
        //如果界面上显示的点数过期了那么通知总线 重新刷新所有数据
        if (isNeedRefresh) {
            // Re-posted on every tick while an expired entry stays in the list, i.e. once a minute
            // until new data replaces it.
            EventBus.getDefault().post("refresh_data");
        }
    }

    //销毁定时器
    private void finishTimer(){
        if(mTimer != null){
            // onFinish is empty, so cancel is what stops further ticks; the instance stays in
            // mTimer and a later startTimer restarts it.
            mTimer.onFinish();
            mTimer.cancel();
        }
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        // The view argument is ignored; both overloads share one path.
        updateView(showInfo);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        // The timer is stopped before the base release so no tick invalidates a released card.
        finishTimer();
        super.releaseRes();
    }

}
