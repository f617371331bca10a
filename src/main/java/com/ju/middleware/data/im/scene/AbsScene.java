/*
 * Holds state that every scene shares: one application Context and up to two ClientInfo records
 * keyed by a boolean flag. setContext writes this state and the create factories read it. Each
 * factory builds an outgoing ControlContent and attaches a clone of the stored client made with
 * the current time, so setContext must run first; otherwise the message goes out with a null
 * client. Every subclass's parse calls the base parse first, which rejects invalid content before
 * the subclass converts the param. Static helpers convert loosely typed protocol fields and report
 * whether a message's client type is 1.
 */
package com.ju.middleware.data.im.scene;

import android.content.Context;
import android.text.TextUtils;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.entity.ClientInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @brief 抽象场景基类
 * @details 提供组包和解包的基本接口、上下文设置等功能，在使用包装类之前至少应先调用一次 setContext() 来提供必须的 Context
 */
public abstract class AbsScene implements IControlScene {
    private static final String TAG = "AbsScene";

    /**
     * Holds the application context saved by setContext; the create factories attach no client
     * while it is null.
     */
    private static Context sContext;
    /**
     * Keyed by the isSingle flag, so at most two clients are held: the true entry feeds both
     * create overloads and the false entry feeds createNotSingleScene. Calling setContext again
     * with the same flag replaces the earlier entry.
     */
    private static Map<Boolean,ClientInfo> sClientMap = new HashMap();


    //region common function

    /**
     * @brief 解析控制消息正文内容
     * @param content 控制消息正文内容
     * @throws BusinessLogicException 抛出业务逻辑异常
     */
    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        // Subclasses call this first, so their switch on action and their param casts only run on
        // content that passed the validity check.
        if(! ControlContent.isValid(content)) {
            LogUtil.i(TAG, "parse content is invalid");
            throw new BusinessLogicException(0, "content is invalid");
        }

        content.setClient(content.getClient());
    }

    /**
     * @brief 转换成整型
     *
     * @note 通常用于协议中有 id 字段的转换
     *
     * @param param 待转换的参数
     * @return 如果参数是一个数字则返回该数字，否则返回 0
     */
    public static int convertToInt(Object param) {
        // Only non-empty, all-digit strings are parsed. For example, "42" gives 42, while "-5" and
        // "4.2" give 0 because '-' and '.' are not digits. An Integer argument also gives 0
        // because it is not a String. A digit string beyond Integer.MAX_VALUE, such as
        // "3000000000", passes the digit check and makes parseInt throw NumberFormatException.
        if(param instanceof String && ! TextUtils.isEmpty(String.valueOf(param)) && TextUtils.isDigitsOnly(String.valueOf(param))) {
            return Integer.parseInt(String.valueOf(param));
        } else {
            return 0;
        }
    }

    /**
     * @brief 转换成字符串
     *
     * @note 通常用于协议中 String 类型是字段的转换
     *
     * @param param 待转换的参数
     * @return 如果参数是 String 类型则返回该参数，否则返回 null
     */
    public static String convertToString(Object param) {
        if(param instanceof String) {
            return (String) param;
        } else {
            LogUtil.e(TAG, "convertToInt() param is not String");
            return null;
        }
    }

    /**
     * @brief 设置场景组包和解包所需的 Context 与客户端信息，这里保存的是 getApplicationContext() 的结果，因为
     *          传进来的 context 可能会是 Activity，直接持有会导致其所在的 Activity 无法被释放而内存泄露
     * @param applicationContext 应用程序的上下文
     * @param client 关联的客户端
     * @param isSingle 客户端信息所属的场景类型
     */
    public static void setContext(Context applicationContext, ClientInfo client,boolean isSingle) throws BusinessLogicException {
        // Both null checks run before anything is written, so a rejected call leaves the
        // previously stored client and context unchanged.
        if(client == null){
            throw new BusinessLogicException(0, "clientInfo is null");
        }

        if(applicationContext == null) {
            throw new BusinessLogicException(0, "context is null");
        }

        sClientMap.put(isSingle,client);

        sContext = applicationContext.getApplicationContext();
    }

    /**
     * Returns null, not an exception, when no client was stored for that flag.
     */
    public static ClientInfo getsClientInfo(boolean isSingle) throws BusinessLogicException {
        if (sClientMap == null) {
            throw new BusinessLogicException(0, "sClientInfo is null");
        }
        return sClientMap.get(isSingle);
    }


    public static ControlContent create(String scene, String action, Serializable param) {
        ControlContent content = new ControlContent(scene,action,param);
        // The client is attached only when a true-keyed client and a context have both been set;
        // otherwise the message is still built, with a null client.
        content.setClient(sClientMap != null&&sClientMap.get(true) != null&&sContext != null ? sClientMap.get(true).clone(getTimeStamp()) : null);
        return content;
    }

    public static ControlContent createNotSingleScene(String scene, String action, Serializable param) {
        ControlContent content = new ControlContent(scene,action,param);
        // Same as create but reads the false-keyed client; CinemaHallScene sends through this
        // path.
        content.setClient(sClientMap != null&&sClientMap.get(false) != null&&sContext != null ? sClientMap.get(false).clone(getTimeStamp()) : null);
        return content;
    }

    public static ControlContent create(long customerId, String scene, String action, Serializable param) {
        ControlContent content = new ControlContent(scene,action,param);
        // The customerId is written onto the clone only after cloning succeeds, so a missing
        // client or context gives a null client and the id is dropped.
        ClientInfo clientInfo = sClientMap != null&&sClientMap.get(true) != null&& sContext != null ? sClientMap.get(true).clone(getTimeStamp()) : null;
        if (clientInfo != null) {
            clientInfo.setCustomerId(customerId);
        }
        content.setClient(clientInfo);
        return content;
    }

    private static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 消息是否来源自己
     * @param content .
     * @return 是否来源自己
     * @throws BusinessLogicException .
     */
    public static boolean isFromOwner(ControlContent content) throws BusinessLogicException {
        boolean result = false;
        if (content != null && content.getClient() instanceof ClientInfo) {
            // Client type 1 counts as the owner, the same value as
            // HiDeviceStatusScene.MemberType.OWNER. A null content, or a client that is not a
            // ClientInfo, throws instead of returning false.
            result = ((ClientInfo) content.getClient()).getClientType() == 1;
        } else {
            throw new BusinessLogicException(0, "content is invalid");
        }
        return result;
    }
    //endregion

}
