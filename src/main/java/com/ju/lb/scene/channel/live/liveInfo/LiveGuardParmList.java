package com.ju.lb.scene.channel.live.liveInfo;

/**
 * One entry of guard_param_list: the domain a signature param is for, and the param.
 */
public class LiveGuardParmList {
    private String domain;
    private String param;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "LiveGuardParmList{domain=" + domain + ", param=" + param + '}';
    }
}
