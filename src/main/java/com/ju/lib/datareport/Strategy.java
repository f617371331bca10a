package com.ju.lib.datareport;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 一个appKey的上报策略：三种上报类型（业务、调试、异常）各自的开关、地址、上报间隔与批量条数，
 * 允许上报的事件码（tags）以及扩展参数（ext）
 */
public class Strategy {
    private int resultCode;
    private int netType;
    private long policySeq;
    private boolean encrypt;
    private boolean compress;
    private TypeStrategy businessStrategy;
    private TypeStrategy debugStrategy;
    private TypeStrategy exceptionStrategy;
    private Set<String> tags = Collections.emptySet();
    private Map<String, String> ext = Collections.emptyMap();

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public long getPolicySeq() {
        return policySeq;
    }

    public void setPolicySeq(long policySeq) {
        this.policySeq = policySeq;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public TypeStrategy getBusinessStrategy() {
        return businessStrategy;
    }

    public void setBusinessStrategy(TypeStrategy businessStrategy) {
        this.businessStrategy = businessStrategy;
    }

    public TypeStrategy getDebugStrategy() {
        return debugStrategy;
    }

    public void setDebugStrategy(TypeStrategy debugStrategy) {
        this.debugStrategy = debugStrategy;
    }

    public TypeStrategy getExceptionStrategy() {
        return exceptionStrategy;
    }

    public void setExceptionStrategy(TypeStrategy exceptionStrategy) {
        this.exceptionStrategy = exceptionStrategy;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags == null ? Collections.<String>emptySet() : tags;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext == null ? Collections.<String, String>emptyMap() : ext;
    }

    @Override
    public String toString() {
        return "Strategy{resultCode=" + resultCode + ", netType=" + netType + ", policySeq=" + policySeq
                + ", encrypt=" + encrypt + ", compress=" + compress + ", business=" + businessStrategy
                + ", debug=" + debugStrategy + ", exception=" + exceptionStrategy + ", tags=" + tags
                + ", ext=" + ext + "}";
    }

    /**
     * 一种上报类型的策略
     */
    public static class TypeStrategy {
        private final boolean status;
        private final String url;
        /**
         * 上报间隔，单位秒
         */
        private final long duration;
        /**
         * 攒够多少条上报一次
         */
        private final int fileSize;

        public TypeStrategy(boolean status, String url, long duration, int fileSize) {
            this.status = status;
            this.url = url;
            this.duration = duration;
            this.fileSize = fileSize;
        }

        public boolean isStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public long getDuration() {
            return duration;
        }

        public int getFileSize() {
            return fileSize;
        }

        @Override
        public String toString() {
            return "{status=" + status + ", url=" + url + ", duration=" + duration + ", fileSize=" + fileSize + "}";
        }
    }

    /**
     * 关闭的类型策略：不上报，没有地址
     */
    public static class CloseTypeStrategy extends TypeStrategy {
        public static final CloseTypeStrategy INSTANCE = new CloseTypeStrategy();

        private CloseTypeStrategy() {
            super(false, null, 0, 0);
        }
    }
}
