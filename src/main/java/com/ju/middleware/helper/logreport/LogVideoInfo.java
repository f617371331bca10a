/*
 * Holds one video log record as public String fields, which callers may assign directly or reach
 * through accessors. An instance can be built with the 19-argument constructor or the empty one,
 * then filled by plain setters or by chaining methods such as isbuy and mediatitle that return the
 * same object. No method here validates, converts or copies a value, and a field that is never set
 * stays null. The class keeps no static state.
 */
package com.ju.middleware.helper.logreport;

public class LogVideoInfo {
    /**
     * Every field is a public String, including ones named like flags (isall, isDrm) or lengths
     * (duration, timelength), and no parsing happens in this class.
     */
    public String curpagetype;
    public String curpageid;
    public String original;
    public String algid;
    public String mediaid;
    /**
     * navid, channelid and columnid have getters but no setters, and neither constructor sets
     * them, so only direct field assignment fills them.
     */
    public String navid;
    public String videoid;
    public String channelid;
    public String columnid;
    public String vendorid;
    public String mediatype;
    /**
     * mediatypecode, like timelength, ptype and recinfo, can only be read through an accessor and
     * has to be written directly on the field.
     */
    public String mediatypecode;
    public String mediapaytype;
    public String videoquality;
    public String wxpushsrc;
    public String actiontype;
    public String paymentid;
    public String endtype;
    public String duration;
    public String isall;
    public String parenttype;
    public String parentid;
    public String srcpackagename;
    public String isDrm;
    public String recinfo;
    public String extra;
    public String isexercise;
    public String timelength;
    public String smallduration;
    public String status;
    /**
     * sourcetype has two accessor pairs, getSourcetype/setSourcetype and
     * getSourceType/setSourceType, and both pairs read and write this one field.
     */
    public String sourcetype;
    public String activeendtype;
    public String ptype;
    public String launch_type;
    public String fitnesstype;
    /**
     * previous_recinfo and common_params have no accessors at all, so only direct field access
     * reads or writes them.
     */
    public String previous_recinfo;
    public String mtype;
    public String sid;
    public String isvertical;
    /**
     * end_timelength is a separate field from timelength, and setting one leaves the other
     * untouched.
     */
    public String end_timelength;
    public String isafterexercise;
    public String playsequenceid;
    public String common_params;
    /**
     * isbuy, issingle, secondvender, ispositive, isvideofee and mediatitle are written only by the
     * chaining methods further down, not by set-prefixed setters, and they have no getters.
     */
    public String isbuy;
    public String issingle;
    public String secondvender;
    public String ispositive;
    public String isvideofee;
    public String mediatitle;
    public String playmode;

    public String getPlaysequenceid() {
        return playsequenceid;
    }

    public void setPlaysequenceid(String playsequenceid) {
        this.playsequenceid = playsequenceid;
    }

    public String getIsafterexercise() {
        return isafterexercise;
    }

    public void setIsafterexercise(String isafterexercise) {
        this.isafterexercise = isafterexercise;
    }

    public String getLaunch_type() {

        return launch_type;
    }

    public void setLaunch_type(String launch_type) {
        this.launch_type = launch_type;
    }

    public String getFitnesstype() {
        return fitnesstype;
    }

    public void setFitnesstype(String fitnesstype) {
        this.fitnesstype = fitnesstype;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getIsvertical() {
        return isvertical;
    }

    public void setIsvertical(String isvertical) {
        this.isvertical = isvertical;
    }

    /**
     * Returns the same field as getSourcetype, so a value stored through either setter shows up in
     * both getters.
     */
    public String getSourceType() {
        return sourcetype;
    }

    public void setSourceType(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getActiveendtype() {
        return activeendtype;
    }

    public void setActiveendtype(String activeendtype) {
        this.activeendtype = activeendtype;
    }

    public String getNavid() {
        return navid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getMediatypecode() {
        return mediatypecode;
    }

    public String getTimelength() {
        return timelength;
    }

    public String getPtype() {
        return ptype;
    }

    public String getRecinfo() {
        return recinfo;
    }

    public String getEnd_timelength() {
        return end_timelength;
    }

    public void setEnd_timelength(String end_timelength) {
        this.end_timelength = end_timelength;
    }

    /**
     * Leaves every field null until it is filled through setters, chaining methods or direct
     * assignment.
     */
    public LogVideoInfo() {
    }

    /**
     * Every parameter is a String taken by position, so swapping two arguments still compiles. For
     * example, passing a media id in the videoid slot silently stores it in videoid. Fields
     * outside this list, such as navid, sid, extra, playmode and the chaining ones, stay null.
     */
    public LogVideoInfo(String curpagetype, String curpageid, String original,
                        String algid, String mediaid, String videoid, String vendorid,
                        String mediatype, String mediapaytype, String videoquality,
                        String wxpushsrc, String actiontype, String paymentid,
                        String endtype, String duration, String isall,
                        String parenttype, String parentid, String srcpackagename) {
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
     * Each chaining method stores its value and returns this, so the calls can follow a
     * constructor in one expression. For example, new LogVideoInfo(...).isbuy(a).mediatitle(b)
     * sets both fields on the same object. Calling one of them twice keeps only the last value.
     */
    public LogVideoInfo issingle(String issingle) {
        this.issingle = issingle;
        return this;
    }

    public LogVideoInfo secondvender(String secondvender) {
        this.secondvender = secondvender;
        return this;
    }

    public LogVideoInfo ispositive(String ispositive) {
        this.ispositive = ispositive;
        return this;
    }

    public LogVideoInfo isvideofee(String isvideofee) {
        this.isvideofee = isvideofee;
        return this;
    }

    public LogVideoInfo mediatitle(String mediatitle) {
        this.mediatitle = mediatitle;
        return this;
    }

    public LogVideoInfo isbuy(String isbuy) {
        this.isbuy = isbuy;
        return this;
    }

    public String getPlaymode() {
        return playmode;
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    public String getCurpagetype() {
        return curpagetype;
    }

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsall() {
        return isall;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }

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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * isDrm keeps a capital D, so its accessors are getIsDrm and setIsDrm, unlike the
     * all-lowercase names around it.
     */
    public String getIsDrm() {
        return isDrm;
    }

    public void setIsDrm(String isDrm) {
        this.isDrm = isDrm;
    }

    public String getIsexercise() {
        return isexercise;
    }

    public void setIsexercise(String isexercise) {
        this.isexercise = isexercise;
    }

    public String getSmallduration() {
        return smallduration;
    }

    public void setSmallduration(String smallduration) {
        this.smallduration = smallduration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMtype() {
        return mtype;
    }

    /**
     * mtype is a field of its own, separate from mediatype and mediatypecode, and this setter
     * changes only mtype.
     */
    public void setMtype(String mtype) {
        this.mtype = mtype;
    }
}
