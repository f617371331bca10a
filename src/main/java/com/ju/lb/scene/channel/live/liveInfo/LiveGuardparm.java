package com.ju.lb.scene.channel.live.liveInfo;

import java.util.ArrayList;

/**
 * 签名参数列表的解析数据 (get_guard_param). The error fields are only set when resultCode is not 0.
 */
public class LiveGuardparm {
    private int resultCode;
    private int errorCode;
    private String errorDesc;
    private ArrayList<LiveGuardParmList> guardlist = new ArrayList<>();

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public ArrayList<LiveGuardParmList> getGuardlist() {
        return guardlist;
    }

    public void setGuardlist(ArrayList<LiveGuardParmList> guardlist) {
        this.guardlist = guardlist;
    }

    @Override
    public String toString() {
        return "LiveGuardparm{resultCode=" + resultCode + ", errorCode=" + errorCode
                + ", errorDesc=" + errorDesc + ", guardlist=" + guardlist + '}';
    }
}
