package com.ju.sdk.message.sdk.group;

import com.ju.sdk.message.mqtt.bean.MemberInfo;

import java.util.List;

/**
 * 群组监听器
 */

public abstract class HiImGroupListener {

    /**
     * 群成员进入
     * @param groupCode 群号
     * @param memberInfoList 群成员信息
     */
    public void onMemberEnter(String groupCode, List<MemberInfo> memberInfoList){}

    /**
     * 群成员离开
     * @param groupCode 群号
     * @param memberInfo 群成员信息
     */
    public void onMemberLeave(String groupCode, MemberInfo memberInfo){}

    /**
     * 群创建
     * @param groupCode 群号
     */
    public void onGroupCreated(String groupCode){}

    /**
     * 群解散
     * @param groupCode 群号
     * @param creator 成员信息
     */
    public void onGroupDismissed(String groupCode,MemberInfo creator){}

}
