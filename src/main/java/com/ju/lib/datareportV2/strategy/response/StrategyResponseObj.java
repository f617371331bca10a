/*
 * Wraps a StrategyResponse together with an app key and an int recording where the response came
 * from, all set through the nested Builder. Its appKey is stored separately, and nothing here ties
 * it to the wrapped response's own appKey. isOK requires a non-empty appKey and leaves the
 * response check to ReportUtils.isOK.
 */
package com.ju.lib.datareportV2.strategy.response;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.strategy.request.IAppKey;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

public class StrategyResponseObj implements IDataCheck, IAppKey {
    private final int source;
    private final String appKey;
    private final StrategyResponse strategyResponse;

    private StrategyResponseObj(Builder builder) {
        source = builder.source;
        appKey = builder.appKey;
        strategyResponse = builder.strategyResponse;
    }

    public int getSource() {
        return source;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public StrategyResponse getStrategyResponse() {
        return strategyResponse;
    }

    public long getPolicySeq() {
        // Gives 0L when no response is attached, so callers can compare sequence numbers without a
        // null check.
        return strategyResponse != null ? strategyResponse.getPolicySeq() : 0L;
    }

    @Override
    public boolean isOK() {
        return !NullUtils.isEmpty(appKey) && ReportUtils.isOK(strategyResponse);
    }

    @Override
    public String toString() {
        return "StrategyResponseObj{" +
                "appKey = " + appKey +
                ",source = " + source +
                ",strategyResponse = " + strategyResponse +
                "}"
                ;
    }

    public static final class Builder {
        /**
         * Defaults to 0, equal to StrategyConstants.SRC_UNKNOWN, when source is never set.
         */
        private int source;
        private String appKey;
        private StrategyResponse strategyResponse;

        public Builder() {
        }

        public Builder source(int val) {
            source = val;
            return this;
        }

        public Builder appKey(String val) {
            appKey = val;
            return this;
        }

        public Builder strategyResponse(StrategyResponse val) {
            strategyResponse = val;
            return this;
        }

        /**
         * Nothing is validated here: an object with a null appKey or response builds fine and is
         * rejected only by isOK.
         */
        public StrategyResponseObj build() {
            return new StrategyResponseObj(this);
        }
    }
}
