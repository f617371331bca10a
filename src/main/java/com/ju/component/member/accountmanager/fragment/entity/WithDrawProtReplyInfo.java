/*
 * Reply holding an error code, description and result code; resultCode starts at Integer.MIN_VALUE
 * so an unset result differs from 0.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import java.io.Serializable;

/**
 * 协议回调
 */
public class WithDrawProtReplyInfo implements Serializable {
    public String errorCode;
    public String errorDesc;
    public int resultCode = Integer.MIN_VALUE;
}
