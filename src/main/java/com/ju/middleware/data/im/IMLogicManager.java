package com.ju.middleware.data.im;

import android.content.Context;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.client.base.IImCallback;
import com.ju.imv2.entity.GroupBaseInfo;
import com.ju.middleware.data.im.entity.IIMLogicCallback;

import java.util.List;

/**
 * Abstract entry point for IM features. getInstance always hands back IMLogicManagerImp's
 * instance, so callers should depend on this type only.
 */
public abstract class IMLogicManager {

    /**
     * Module values for the ControlContent send methods. V2MessageUtils maps 1, 2 and 3 to
     * business tag and channel, and any other value leaves both unset.
     */
    public static final int MODULE_VOD = 1;
    public static final int MODULE_HISING = 2;
    public static final int MODULE_HISING_NO_SYNC_CLOUD = 3;

    /**
     * apiType values accepted by the token, login status and group methods.
     */
    public static final int APITYPE_NJBP = 1;
    public static final int APITYPE_GM = 2;

    /**
     * get instance of IMManager
     * 
     * @return
     */
    public static IMLogicManager getInstance() {
        return IMLogicManagerImp.getInstance();
    }

    /**
     * initSDK
     * 
     * @param context
     * @param userId
     */
    public abstract boolean initSDK(Context context, String userId);

    /**
     * login to im sdk logic
     * 
     * @param userId
     * @param loginParam
     * @param callback
     */
    public abstract void login(String userId, Object loginParam, IIMLogicCallback callback);

    /**
     * logout from im sdk
     * 
     * @param callback
     */
    public abstract void logout(IIMLogicCallback callback);

    /**
     * login status changed
     * 
     * @param apiType
     * @param userId
     * @param status
     */
    public abstract void onLoginStatusChanged(int apiType, String userId, String status);

    /**
     * token changed
     * 
     * @param apiType
     * @param userId the id of user
     * @param token the token of user
     * @return successful or not;
     */
    public abstract boolean onTokenChanged(int apiType, String userId, String token);

    /**
     * add connect listener
     * 
     * @param listener
     */
    public abstract void addConnectListener(IMLogicConnectListener listener);

    /**
     * remove connect listener
     * 
     * @param listener
     */
    public abstract void removeConnectListener(IMLogicConnectListener listener);

    /**
     * add message listener to receive message
     * 
     * @param listener
     */
    public abstract void addMessageListener(IMLogicMsgListener listener);

    /**
     * resove message listener
     * 
     * @param listener
     */
    public abstract void removeMessageListener(IMLogicMsgListener listener);

    /**
     * send message to group
     * 
     * @param content
     * @param module
     * @param handler null if no callback
     */
    public abstract void sendGroupMessage(ControlContent content, int module,
            IImCallback<ControlContent> handler);

    /**
     * send message to group
     * 
     * @param textContent text message content
     * @param handler null if no callback
     */
    public abstract void sendGroupMessage(String textContent,
            IImCallback<ControlContent> handler);

    /**
     * send message to friend
     * 
     * @param content
     * @param module
     * @param handler null if no callback
     */
    public abstract void sendC2CMessage(ControlContent content, int module,
            IImCallback<ControlContent> handler);

    /**
     * send message to friend
     * 
     * @param textContent text message content
     * @param handler null if no callback
     */
    public abstract void sendC2CMessage(String textContent, IImCallback<ControlContent> handler);

    /**
     * create group
     * 
     * @param apiType
     *            {@link #APITYPE_NJBP} and {@link #APITYPE_GM}
     * @param groupData
     * @param handler
     */
    public abstract void createGroup(int apiType, Object groupData,
            IImCallback<Object> handler);

    /**
     * join group
     * 
     * @param apiType
     * @param key
     * @param groupData
     * @param handler
     */
    public abstract void joinGroup(int apiType, String key, Object groupData,
            IImCallback<Object> handler);

    /**
     * dismiss a group
     * 
     * @param apiType
     * @param key
     * @param groupData
     * @param handler
     */
    public abstract void dismissGroup(int apiType, String key, Object groupData,
            IImCallback<Object> handler);

    /**
     * query a public group
     * 
     * @param apiType
     * @param key
     * @param callback
     */
    public abstract void queryGroup(int apiType, String key,
            IImCallback<Object> callback);

    /**
     * quit from the group
     * 
     * @param apiType
     * @param key
     * @param callback
     */
    public abstract void quitGroup(int apiType, String key, Object config,
            IImCallback<Object> callback);

    /**
     * Group info is delivered asynchronously as a list of GroupBaseInfo through callback.
     */
    public abstract void getGroupInfo(int apiType,
            IImCallback<List<GroupBaseInfo>> callback);

    /**
     * The search result reaches callback as an Integer, not as a return value.
     */
    public abstract void searchGroupWithIDByPublicMember(int apiType, String keyword,
            IImCallback<Integer> callback);
}
