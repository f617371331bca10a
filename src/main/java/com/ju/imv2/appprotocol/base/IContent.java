package com.ju.imv2.appprotocol.base;

/**
 * 消息内容基类
 */
public interface IContent {

}
