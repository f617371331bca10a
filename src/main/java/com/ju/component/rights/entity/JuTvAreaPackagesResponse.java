/*
 * Holds the area VIP list response: result and server fields plus an array of JuTvVipInfo entries,
 * each with an id, productCode and type. Both classes are Serializable with fixed
 * serialVersionUIDs.
 */
package com.ju.component.rights.entity;

import java.io.Serializable;

public class JuTvAreaPackagesResponse implements Serializable {
    private static final long serialVersionUID = 9126564134382609588L;

    public int resultCode;
    public int serverId;
    public String serverName;
    public JuTvVipInfo[] areaVipList;

    public static class JuTvVipInfo implements Serializable {
        private static final long serialVersionUID = 8954020611997916184L;

        public long id;
        public String productCode;
        public int type;
    }
}
