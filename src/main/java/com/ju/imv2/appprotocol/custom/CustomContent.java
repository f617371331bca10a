/*
 * Custom message content whose getType always returns the type code 4.
 */
package com.ju.imv2.appprotocol.custom;

import com.ju.imv2.appprotocol.base.AbsProtocolContent;

/**
 * 自定义消息结构
 *
 */
public class CustomContent extends AbsProtocolContent
{
    @Override
    public int getType() {
        return 4;
    }
}
