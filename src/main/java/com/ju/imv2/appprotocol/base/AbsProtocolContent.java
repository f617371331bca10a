package com.ju.imv2.appprotocol.base;

import com.ju.imv2.entity.MessageContent;

import java.io.Serializable;

/**
 * Base of the protocol contents carried in a MessageContent. Each subclass returns its own type
 * code from getType.
 */
public abstract class AbsProtocolContent implements Serializable, MessageContent.IContent {

    @Override
    public String toString() {
        return "AbsProtocolContent{type=" + getType() + "}";
    }
}
