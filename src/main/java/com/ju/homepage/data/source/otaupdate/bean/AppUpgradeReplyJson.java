/*
 * Envelope holding a parsed upgrade reply and a signatureServer string.
 */
package com.ju.homepage.data.source.otaupdate.bean;

public class AppUpgradeReplyJson {
    public AppUpgradeReply response;
    public String signatureServer;
}
