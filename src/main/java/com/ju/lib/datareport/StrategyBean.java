/*
 * A row of the "strategy" table that holds, for one app key, the uncompressed strategy XML bytes
 * and the policy sequence parsed from them. The app key is a primary key set by the caller, and
 * conflicts replace the row, so each app key keeps at most one row.
 */
package com.ju.lib.datareport;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.enums.AssignType;

/**
 * Strategy bean
 */
@Table("strategy")
class StrategyBean {
    /**
     * The policySeq of the stored strategy. StrategyHelper sends it back as the policySeq query
     * parameter.
     */
    @Column(Columns.POLICY)
    @NotNull
    private long policy;
    /**
     * The uncompressed strategy XML that StrategyHelper.parseContent reads from the cache.
     */
    @Column(Columns.CONTENT)
    @NotNull
    private byte[] content;
    @Column(Columns.APP_KEY)
    @Conflict(com.ju.lib.datalayer.database.enums.Strategy.REPLACE)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String app_key;

    public static class Columns {
        public static final String APP_KEY = "app_key";
        public static final String CONTENT = "content";
        public static final String POLICY = "policy";
    }

    public StrategyBean() {
    }

    public StrategyBean(String appKey, byte[] strategy, long policy) {
        this.app_key = appKey;
        this.content = strategy;
        this.policy = policy;
    }

    public String getAppKey() {
        return app_key;
    }

    public void setAppKey(String appKey) {
        this.app_key = appKey;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] strategy) {
        this.content = strategy;
    }

    public long getPolicy() {
        return policy;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setPolicy(int policy) {
        this.policy = policy;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("StrategyBean: ");
        s.append(app_key == null ? "" : app_key)
                .append(", ").append(policy);
        return s.toString();
    }
}
