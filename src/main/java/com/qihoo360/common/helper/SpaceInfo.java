package com.qihoo360.common.helper;

/**
 * Space of a volume in blocks; the byte amounts are the counts times the block size.
 */
public class SpaceInfo {
    private final long blockSize;
    private final long blockCount;
    private final long availableCount;
    private final long freeCount;

    public SpaceInfo(long blockSize, long blockCount, long availableCount, long freeCount) {
        this.blockSize = blockSize;
        this.blockCount = blockCount;
        this.availableCount = availableCount;
        this.freeCount = freeCount;
    }

    /**
     * @return bytes available to this app
     */
    public long getAvailable() {
        return blockSize * availableCount;
    }

    /**
     * @return bytes of the whole volume
     */
    public long getTotal() {
        return blockSize * blockCount;
    }

    /**
     * @return free bytes, including those reserved for root
     */
    public long getFree() {
        return blockSize * freeCount;
    }

    @Override
    public String toString() {
        return "SpaceInfo{total=" + getTotal() + ", available=" + getAvailable() + ", free=" + getFree() + "}";
    }
}
