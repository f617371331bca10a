/*
 * Base class for one exposure record: an immutable data payload that may be null, a key defined by
 * subclasses, and package-visible timestamps that are -1 until set elsewhere in the package;
 * getTestTimes and toString format these values for logging.
 */
package com.ju.view.exposure;

/**
 * 存储日志信息的，
 */
public abstract class IExposureInfo<D> {

    /**
     * 这个 D data = null 也会返回
     */
    public D getData() {
        return data;
    }

    private final D data;

    long tsVisible = -1;

    long tsInvisible = -1;

    long startMs = -1;
    long endMs = -1;

    public IExposureInfo(D data) {
        this.data = data;
    }

    public abstract String getKey();

    long debugStartMs = -1;

    public String getTestTimes() {
        return "tsVisible=" + tsVisible + ", tsInvisible=" + tsInvisible;
    }

    @Override
    public String toString() {
        return "IExposureInfo{" +
                "data=" + (data == null ? "null" : data.toString()) +
                ", tsVisible=" + tsVisible +
                ", tsInvisible=" + tsInvisible +
                ", startMs=" + startMs +
                ", endMs=" + endMs +
                ", debugStartMs=" + debugStartMs +
                '}';
    }
}
