/*
 * Holds a VIP id, a picture URL and a type code that defaults to TypeVipPurchase.
 */
package com.ju.lb.model;

public class JuTvVipChannel {
    public int type = 0;
    public String vipId;
    public String picUrl;

    public interface Type{
        int TypeVipPurchase = 0;
        int TypePayCardActivatePic = 1;
    }
}
