/*
 * Serializable holder for one string, the kids VIP prompt text, which its JSON mapper fills and
 * reads.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

/**
 * @描述 VIP 提示信息类
 */
public class VipPrompt implements Serializable {
    private String kidsVipPrompt;

    public String getKidsVipPrompt() {
        return kidsVipPrompt;
    }

    public void setKidsVipPrompt(String kidsVipPrompt) {
        this.kidsVipPrompt = kidsVipPrompt;
    }
}
