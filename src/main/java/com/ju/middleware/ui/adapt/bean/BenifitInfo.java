/*
 * Holds a VIP name and an expiry-days string, set once by the constructor and exposed as public
 * fields of a Serializable bean.
 */
package com.ju.middleware.ui.adapt.bean;

import java.io.Serializable;

public class BenifitInfo implements Serializable{
    private static final long serialVersionUID = -340409035108460643L;
    public String expireDays;
    public String vipName;

    public BenifitInfo(String vipName,String expireDays){
        this.vipName = vipName;
        this.expireDays = expireDays;
    }
}
