package com.ju.lib.appmanager.entity;

/**
 * Storage an installed package takes, in bytes.
 */
public class PackageStatus {
    private long cacheSize;
    private long codeSize;
    private long dataSize;

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    @Override
    public String toString() {
        return "PackageStatus{cacheSize=" + cacheSize + ", codeSize=" + codeSize + ", dataSize=" + dataSize + '}';
    }
}
