/*
 * Routes a click on a card tile to one of several actions: an ad click, a reward claim, a toast, a
 * version check, a broadcast, an app start from JSON parameters, or a jump to a detail page.
 * handleEvent is the single entry point. It unwraps the ItemBean's TileShowBean tag, tries the ad
 * and reward actions first, then branches on whether the tag carries startup parameters. Tiles
 * without parameters are checked in a fixed order: contact toast, H5 type-code rewrite, play
 * history (showType 4), version, then contact broadcast. The handler instance holds the reward
 * request bean and an in-flight flag that are shared across clicks.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.api.service.version.IAppUpgradeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.content.bean.CardRewardBean;
import com.ju.sysmember.content.entity.CardRewardParam;
import com.ju.sysmember.content.entity.CardRewardReply;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataTaskInfo;

import org.greenrobot.eventbus.EventBus;

public class MyCardClickEventHandler extends EventHandler {

    private static final String TAG = "MyCardClickEventHandler";
    /**
     * Created once in the constructor and reused for every reward claim; getReward calls onCreate
     * on it before each request.
     */
    private CardRewardBean mCardRewardBean;
    /**
     * Set when a reward request is sent and cleared in both the success and failure callbacks, so
     * repeated clicks while a claim is pending send no second request.
     */
    private boolean mIsGettingReward = false;


    public MyCardClickEventHandler() {
        mCardRewardBean = new CardRewardBean();
    }


    /**
     * Returns false for anything that is not an ItemBean. Returns true when the tag is missing
     * (after a toast) or when an earlier action handled the click. The contact-toast branch and
     * the parameter-driven app start also return false after acting.
     */
    @Override
    public boolean handleEvent(Context context, Object object) {
        if (!(object instanceof ItemBean)) {
            return false;
        }
        ItemBean dp = (ItemBean) object;
        TileShowBean tileShowBean = dp.getTag();
        // A null tag cannot be routed anywhere, so a "cannot jump" toast is shown and the click
        // counts as consumed.
        if (tileShowBean == null) {
            JuToast.showToast(context, "暂时无法跳转", 1);
            return true;
        }

        // Ads and reward claims take priority over everything else, including tiles that carry
        // startup parameters.
        if (dealFirstAction(tileShowBean, dp, context)) {
            return true;
        }

        // 如果ItemTag有参数信息，直接启动APP跳转页面
        if (TextUtils.isEmpty(tileShowBean.getParams())) {
            //客服电话需求：ATLUS产品，点击客服，弹窗提示客服电话
            if (dealContactAction(context, dp)) {
                // Only showType 15 on a device whose ODM matches one fixed value reaches here, and
                // the phone-number toast is the whole action.
                return false;
            }
            // The type code is rewritten before the history check, so an H5-capable history tile
            // enters the history path with the changed code.
            if (isH5(tileShowBean)) {
                //修正typeCode信息用于打点上报字段
                tileShowBean.setTypeCode("8027");
            }
            //播放历史
            if (dp.getShowType() == 4) {
                //历史记录信息补全
                if (historyInfoValide(tileShowBean)) {
                    // Edu history returns through dealEduHistory. Non-edu history has its params
                    // and type code adjusted and then goes to VideoEduClickEventHandler below.
                    // Items with no history info skip the adjustment but are still delegated, so
                    // every showType 4 tile returns from this block.
                    if (isEdu(tileShowBean)) {
                        LogUtil.d(TAG, "handleEvent getTypeCode:", dp.getTag().getTypeCode(), ",product", tileShowBean.getHistoryInfo().getProduct());
                        return dealEduHistory(tileShowBean, dp, context);
                    } else {
                        DataHistoryInfo historyInfo = tileShowBean.getHistoryInfo();
                        if ("CoolMiao".equals(historyInfo.getProvider())) {
                            // For one provider value the tile's params are replaced by a startup
                            // JSON whose uri carries the history program id in place of %s, and
                            // the log object type is set to match. getTypeCode below repeats the
                            // same rewrite for that provider.
                            tileShowBean.setParams("{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.cibn.tv\",\"type\":\"String\"},{\"key\":\"action\",\"value\":\"android.intent.action.VIEW\",\"type\":\"String\"},{\"key\":\"uri\",\"value\":\"ykott://tv/detail?url=tv/v3/show/detail?id=%s&isBackYingHome=false&fullback=true&from=com.jamdeo.tv.vod\",\"type\":\"String\"}]}"
                                    .replace("%s", String.valueOf(historyInfo.getProgram_id())));
                            if (null != tileShowBean.getLogInfo()) {
                                tileShowBean.getLogInfo().setObjecttype("1017");
                            }
                        }
                        // An empty result means no correction is needed, so the existing type code
                        // is kept.
                        String typeCode = getTypeCode(tileShowBean, historyInfo);
                        if (!TextUtils.isEmpty(typeCode)) {
                            tileShowBean.setTypeCode(typeCode);
                        }
                    }
                }
                //统一到VideoEduClickEventHandler再由其内部进行分发
                return new VideoEduClickEventHandler().handleEvent(context, dp);
            }
            //版本更新
            if (dealVersion(tileShowBean, dp, context)) {
                return true;
            }
            //客服信息
            if (dealContact(dp, context)) {
                return true;
            }

        } else {
            // 通用启动APP方式
            MdToolsAdapt.commonSartAppUtil(context, tileShowBean.getParams());
            // A non-empty params string bypasses every type-code branch and starts the app
            // straight from that JSON.
            return false;
        }
        return false;
    }


    /**
     * 广告跳转
     *
     * @param tileShowBean 数据 bean
     * @param dp           MD 对象
     * @param context      上下文
     * @return 是否是此类型并且已经处理
     */
    private boolean adContentBack(TileShowBean tileShowBean, ItemBean dp, Context context) {

        // dp.getTag() is the same object passed in as tileShowBean from handleEvent. Any
        // AdContentInfo on it sends the click to AdHelper and ends the routing.
        if (tileShowBean != null) {
            //广告：将当前的AdContentInfo交由广告接口处理
            AdContentInfo adContentInfo = dp.getTag().getAdContentInfo();
            if (null != adContentInfo) {
                Log.d("Utils", "CEXX-ad-clicked-clickPath : " + adContentInfo.getClickPath());
                Log.d("Utils", "CEXX-ad-clicked-clickType : " + adContentInfo.getClicktype());
                AdHelper.getInstance(context).performAdClick(adContentInfo);
                return true;
            }
        }
        return false;
    }


    /**
     * 用户动作
     *
     * @param tileShowBean 数据 bean
     * @param dp           MD 对象
     * @param context      上下文
     * @return 是否是此类型并且已经处理
     */
    private boolean dealUserAction(TileShowBean tileShowBean, ItemBean dp, Context context) {
        //运营用户动作：领取奖励
        if (dp.getShowType() == 48 && tileShowBean.getTaskInfo() != null) {
            //领取 ，判断是否已经领取过了
            if (tileShowBean.getTaskInfo().getExternalSource() == 1) {
                // Only showType 48 tiles with task info from external source 1 get here. Status 1
                // starts a claim and status 2 shows an already-claimed toast. Any other status
                // returns false, so routing continues.
                if (tileShowBean.getTaskInfo().getReceiveStatus() == 1) {
                    getReward(context, tileShowBean.getTaskInfo());
                    return true;
                } else if (tileShowBean.getTaskInfo().getReceiveStatus() == 2) {
                    JuToast.showToast(context, "您已经领取过奖励了哦~", 2000);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 客服电话
     *
     * @param context 上下文
     * @param dp      MD 对象
     * @return 是否是此类型并且已经处理
     */
    private boolean dealContactAction(Context context, ItemBean dp) {
        // Both conditions are needed; on other ODM values a showType 15 tile continues to the
        // later branches.
        if (dp.getShowType() == 15 && "ATLUS".equals(DeviceAbility.INFO.getODM())) {
            JuToast.showToast(context, "客服电话，请拨打：4000000000", 1);
            return true;
        }
        return false;
    }

    /**
     * 是h5
     *
     * @param tileShowBean 数据 bean
     * @return 是否支持 H5 且有 H5 地址
     */
    private boolean isH5(TileShowBean tileShowBean) {
        // All three checks must pass: the device reports H5 ability 1, and the H5 url is neither
        // empty nor the literal text "null".
        return MiddlewareApiImp.getServiceInternalUse(IDeviceH5AbilityService.class).getH5Ability() == 1 && !TextUtils.isEmpty(tileShowBean.getH5Url()) && !"null".equals(tileShowBean.getH5Url());
    }

    /**
     * 教育历史记录处理
     *
     * @param tileShowBean 数据 bean
     * @param dp           MD 对象
     * @param context      上下文
     * @return 是否是此类型并且已经处理
     */
    private boolean dealEduHistory(TileShowBean tileShowBean, ItemBean dp, Context context) {
        //todo 不要改动
        if (isKids(dp)) {
            // Kids type codes go back through VideoEduClickEventHandler; every other edu history
            // item jumps to a page built from the tag.
            return new VideoEduClickEventHandler().handleEvent(context, dp);
        } else {
            JumpBuilder builder = getEduJumpBuilder(tileShowBean, context);
            return startActivity(context, builder);
        }
    }


    /**
     * 首要动作处理
     *
     * @param tileShowBean 数据 bean
     * @param dp           MD 对象
     * @param context      上下文
     * @return 是否是此类型并且已经处理
     */

    private Boolean dealFirstAction(TileShowBean tileShowBean, ItemBean dp, Context context) {
        // Order matters: an ad click is tried before a reward claim, and the first one that
        // handles the click stops the chain.
        if (adContentBack(tileShowBean, dp, context)) {
            return true;
        }
        if (dealUserAction(tileShowBean, dp, context)) {
            return true;
        }
        //todo 余下的方法也可以通过首要动作添加进来
        return false;
    }

    /**
     * 获取 JumpBuilder
     *
     * @param tileShowBean 数据 bean
     * @param context      上下文
     * @return 对象
     */
    private JumpBuilder getEduJumpBuilder(TileShowBean tileShowBean, Context context) {
        // With no action on the tag, the jump targets a fixed edu detail-play activity; otherwise
        // the tag's action string is the target. In both cases the whole tile bean is attached as
        // the serializable extra.
        JumpBuilder builder;
        //添加action跳转，tag action不为空，通过统一接口进行跳转
        if (TextUtils.isEmpty(tileShowBean.getAction())) {
            builder = new JumpBuilder(context, "com.ju.edu.ui.DetailPlayActivity");
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        } else {
            LogUtil.d(TAG, "dp.itemTag.getAction::::", tileShowBean.getAction());
            builder = new JumpBuilder(context, tileShowBean.getAction());
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        }
        return builder;
    }

    /**
     * 是少儿
     *
     * @param dp MD bean
     * @return 是否是少儿类型
     */
    private boolean isKids(ItemBean dp) {
        // Compares the tag's type code against two fixed codes; TextUtils.equals treats a null
        // code as no match.
        return TextUtils.equals(dp.getTag().getTypeCode(), "19006") || TextUtils.equals(dp.getTag().getTypeCode(), "21002");
    }

    /**
     * 是教育
     *
     * @param tileShowBean 数据 bean
     * @return 是否是教育类型
     */
    private boolean isEdu(TileShowBean tileShowBean) {
        // Callers must ensure history info is non-null, as historyInfoValide does first in
        // handleEvent. Products 1 and 6 count as edu.
        return tileShowBean.getHistoryInfo().getProduct() == 1 || tileShowBean.getHistoryInfo().getProduct() == 6;
    }

    /**
     * 历史记录合法
     *
     * @param tileShowBean 数据 bean
     * @return 历史记录是否存在
     */
    private boolean historyInfoValide(TileShowBean tileShowBean) {
        // Only checks presence; a history record with empty fields still passes.
        return tileShowBean != null && tileShowBean.getHistoryInfo() != null;
    }

    /**
     * 获取类型 code
     *
     * @param tileShowBean 数据 bean
     * @param historyInfo  历史记录信息
     * @return 类型 code，无需修正时为空
     */
    private String getTypeCode(TileShowBean tileShowBean, DataHistoryInfo historyInfo) {
        // The empty string is the "no correction" result that handleEvent ignores.
        String typeCode = "";
        if ("CoolMiao".equals(historyInfo.getProvider())) {
            tileShowBean.setParams("{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.cibn.tv\",\"type\":\"String\"},{\"key\":\"action\",\"value\":\"android.intent.action.VIEW\",\"type\":\"String\"},{\"key\":\"uri\",\"value\":\"ykott://tv/detail?url=tv/v3/show/detail?id=%s&isBackYingHome=false&fullback=true&from=com.jamdeo.tv.vod\",\"type\":\"String\"}]}".replace("%s", String.valueOf(historyInfo.getProgram_id())));
            // For this provider the code is forced to "1017", whatever the tile's current type
            // code.
            typeCode = "1017";
            if (null != tileShowBean.getLogInfo()) {
                tileShowBean.getLogInfo().setObjecttype("1017");
            }
        } else if (TextUtils.isEmpty(tileShowBean.getTypeCode())) {
            // A tile with no type code at all defaults to "1001".
            typeCode = "1001";
        }

        // This check reads the tile's original type code, not the value computed above, so it can
        // override either earlier branch. Example: with product 9 and tag code "19006", another
        // provider gives "" and then "19009", and the matching provider gives "1017" and then
        // "19009". With product 9 and an empty tag code the result is "1001", which stays "1001".
        if (historyInfo.getProduct() == 9 && null != tileShowBean && TextUtils.equals("19006", tileShowBean.getTypeCode())) {
            typeCode = "19009";
        }
        return typeCode;
    }

    /**
     * 处理客服
     *
     * @param dp       MD 对象
     * @param context  上下文
     * @return 是否是此类型并且已经处理
     */
    private boolean dealContact(ItemBean dp, Context context) {
        if ("97006".equals(dp.getTag().getTypeCode()) && "97006030".equals(dp.getTag().getSubTypeCode())) {
            // getAction shows an error toast and returns null when the tag has no action.
            // Otherwise the tag's action string becomes the broadcast action.
            String action = getAction(context, dp);
            LogUtil.i(TAG, "action = ", action);
            context.sendBroadcast(new Intent(action));
            return true;
        }
        return false;
    }

    /**
     * 处理版本
     *
     * @param tileShowBean 数据 bean
     * @param dp           MD 对象
     * @param context      上下文
     * @return 是否是此类型并且已经处理
     */
    private boolean dealVersion(TileShowBean tileShowBean, ItemBean dp, Context context) {
        // Either of two sub type codes claims the click whatever the showType. showType 20 runs
        // the real upgrade check, and any other showType shows a not-yet-available toast.
        if ("97006999".equals(tileShowBean.getSubTypeCode()) || "97006021".equals(tileShowBean.getSubTypeCode())) {
            if (dp.getShowType() == 20) {
                checkAppVersion(context);
            } else {
                //暂时屏蔽
                JuToast.showToast(context, "此功能暂未开放，敬请期待~", 0);
            }
            return true;
        } else if ("53008".equals(tileShowBean.getTypeCode()) && "53008005".equals(tileShowBean.getSubTypeCode())) {
            JuToast.showToast(context, "已为最新版本", 0);
            return true;
        }
        return false;
    }

    /**
     * 检查 App 版本
     *
     * @param context 上下文
     */
    private void checkAppVersion(Context context) {
        // startUpgradeUI returns whether an upgrade is needed; only a false result produces the
        // up-to-date toast here.
        boolean needUpgrade = MiddlewareApiImp.getServiceInternalUse(IAppUpgradeService.class).startUpgradeUI(context);
        LogUtil.i(TAG, "checkAppVersion: needUpgrade ", needUpgrade);
        if (!needUpgrade) {
            JuToast.showToast(context, "已为最新版本", 2000);
        }
    }

    /**
     * 获取 Action
     *
     * @param context 上下文
     * @param dp      MD 对象
     * @return action
     */
    private String getAction(Context context, ItemBean dp) {
        String action = dp.getTag().getAction();
        if (TextUtils.isEmpty(action)) {
            JuToast.showToast(context, "要查看的内容出了一点问题，请稍后再试", 1);
            return null;
        }
        return action;
    }

    /**
     * 启动 Activity
     *
     * @param context     上下文
     * @param jumpBuilder 跳转 Build
     * @return 是否启动成功
     */
    private boolean startActivity(Context context, JumpBuilder jumpBuilder) {
        // toJump reports whether the jump started. A failure shows a toast, and the false result
        // becomes the click result returned by handleEvent.
        boolean isStartSuccess = jumpBuilder.toJump();
        if (!isStartSuccess) {
            JuToast.showToast(context, "action =  ActivityNotFound", 1);
        }
        return isStartSuccess;
    }

    /**
     * 领取 reward
     *
     * @param context  上下文
     * @param taskInfo 任务信息
     */
    private void getReward(Context context, DataTaskInfo taskInfo) {
        // Returns at once while a previous claim is still awaiting its callback.
        LogUtil.d(TAG, "getReward  mIsGettingReward is ", mIsGettingReward);
        if (mIsGettingReward) {
            return;
        }
        mIsGettingReward = true;
        try {
            // A JuSysException from onCreate is only printed, and the request below is still sent.
            mCardRewardBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        String id = String.valueOf(taskInfo.getVipTaskId());
        // Task id, frequency type and type are all converted to strings and passed in that
        // constructor order.
        CardRewardParam param = new CardRewardParam(id, String.valueOf(taskInfo.getFrequencyType()), String.valueOf(taskInfo.getType()));
        mCardRewardBean.request2(param, new AbsRequestBean.ICallback<CardRewardReply>() {
            @Override
            public void onSuccess(CardRewardReply replyData) {
                mIsGettingReward = false;
                // A null reply or an error whose code is not "0" counts as failure; a reply with
                // no error object counts as success.
                if (replyData == null || (replyData.error != null && !"0".equals(replyData.error.code))) {
                    JuToast.showToast(MiddlewareEnv.getInstance().getAppContext(), "领取失败，请稍后再试吧~", 2000);
                } else {
                    // Posts the plain string "refresh_data" on the default EventBus for any
                    // subscriber listening for it, then shows the success toast.
                    EventBus.getDefault().post("refresh_data");
                    JuToast.showToast(MiddlewareEnv.getInstance().getAppContext(), "领取成功，已为您放入“我的奖品”界面", 2000);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // A transport failure clears the flag as well, so a later click can retry the
                // claim.
                mIsGettingReward = false;
                JuToast.showToast(MiddlewareEnv.getInstance().getAppContext(), "领取失败，请稍后再试吧~", 2000);
            }
        });
    }


}
