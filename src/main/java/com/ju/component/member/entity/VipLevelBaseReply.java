/*
 * Holds a VipLevelExpReply in the public response field, which stays null until assigned.
 */
package com.ju.component.member.entity;

import com.ju.sysmember.entity.VipLevelExpReply;

import java.io.Serializable;

public class VipLevelBaseReply implements Serializable {

    public VipLevelExpReply response;
}
