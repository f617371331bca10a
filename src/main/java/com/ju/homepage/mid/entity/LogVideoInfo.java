/*
 * Plain mutable holder of nineteen string fields about a video view, filled either by the
 * positional constructor or by the setters and read back through matching getters. No field is
 * validated, converted or defaulted here, so any field never set reads as null, and numeric or
 * yes/no values such as duration and isall stay as whatever text the caller stored.
 */
package com.ju.homepage.mid.entity;

public class LogVideoInfo {
    private String curpagetype;  //当前页面类型
    private String curpageid;   //当前页面id
    private String original; //页面来源
    private String algid;       //算法id
    private String mediaid;     //媒体id
    private String videoid; //视频id
    private String vendorid; //合作伙伴id 内容厂商（内容提供商）id
    private String mediatype;   // 媒体类型
    private String mediapaytype;    // 媒体付费类型
    private String videoquality;    // 视频清晰度
    private String wxpushsrc;   //微信来源
    private String actiontype;  //入口渠道
    private String paymentid;   //消息推送id
    private String endtype; //退出方式
    private String duration;    //收看时长
    private String isall;   //是否全屏
    private String parenttype;  //上一级页面类型
    private String parentid;    //上一级页面id
    private String srcpackagename;  //源app包名

    /**
     * Leaves every field null; callers fill only the fields they have through the setters.
     */
    public LogVideoInfo(){

    }

    /**
     * Takes all nineteen values as positional Strings in the same order as the field declarations.
     * Because every parameter has the same type, swapping two arguments still compiles and
     * silently stores each value in the other's field, so call sites must keep exactly this order.
     */
    public LogVideoInfo(String curpagetype, String curpageid, String original, String algid, String mediaid, String videoid, String vendorid, String mediatype, String mediapaytype, String videoquality, String wxpushsrc, String actiontype, String paymentid, String endtype, String duration, String isall, String parenttype, String parentid, String srcpackagename) {
        this.curpagetype = curpagetype;
        this.curpageid = curpageid;
        this.original = original;
        this.algid = algid;
        this.mediaid = mediaid;
        this.videoid = videoid;
        this.vendorid = vendorid;
        this.mediatype = mediatype;
        this.mediapaytype = mediapaytype;
        this.videoquality = videoquality;
        this.wxpushsrc = wxpushsrc;
        this.actiontype = actiontype;
        this.paymentid = paymentid;
        this.endtype = endtype;
        this.duration = duration;
        this.isall = isall;
        this.parenttype = parenttype;
        this.parentid = parentid;
        this.srcpackagename = srcpackagename;
    }

    /**
     * Every getter returns the stored reference as is, including null for a field that was never
     * set.
     */
    public String getCurpagetype() {
        return curpagetype;
    }

    /**
     * Setters overwrite without any check; passing null clears a field.
     */
    public void setCurpagetype(String curpagetype) {
        this.curpagetype = curpagetype;
    }

    public String getCurpageid() {
        return curpageid;
    }

    public void setCurpageid(String curpageid) {
        this.curpageid = curpageid;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getAlgid() {
        return algid;
    }

    public void setAlgid(String algid) {
        this.algid = algid;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public String getMediatype() {
        return mediatype;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getMediapaytype() {
        return mediapaytype;
    }

    public void setMediapaytype(String mediapaytype) {
        this.mediapaytype = mediapaytype;
    }

    public String getVideoquality() {
        return videoquality;
    }

    public void setVideoquality(String videoquality) {
        this.videoquality = videoquality;
    }

    public String getWxpushsrc() {
        return wxpushsrc;
    }

    public void setWxpushsrc(String wxpushsrc) {
        this.wxpushsrc = wxpushsrc;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getPaymentid() {
        return paymentid;
    }

    public void setPaymentid(String paymentid) {
        this.paymentid = paymentid;
    }

    public String getEndtype() {
        return endtype;
    }

    public void setEndtype(String endtype) {
        this.endtype = endtype;
    }

    /**
     * Kept as text; nothing here parses it, so its unit and format are whatever the caller put in.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Held as a String rather than a boolean, so the values used for yes and no are up to the
     * caller.
     */
    public String getIsall() {
        return isall;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }

    /**
     * Together with parentid, describes the previous page the same way curpagetype and curpageid
     * describe the current one.
     */
    public String getParenttype() {
        return parenttype;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getSrcpackagename() {
        return srcpackagename;
    }

    public void setSrcpackagename(String srcpackagename) {
        this.srcpackagename = srcpackagename;
    }
}
