/*
 * Ad timestamp that is either relative, valid at zero or above, or absolute, valid until
 * SystemTime's clock passes it. It also carries an optional random wait and an offset used when
 * comparing. A new instance starts invalid with every field at -1 and can be copied from another.
 * near, match and same compare two timestamps with rising strictness.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

public class TS {
    private static final String TAG = "TS2";

    public static final int TYPE_INVALID = -1;
    public static final int TYPE_REL = 1; // 相对类型
    public static final int TYPE_ABS = 2; // 绝对类型

    public int type; // 类型
    public long time;      // 时间(毫秒)
    public long randTime; // 随机等待时间(ms), 若为-1表示未指定

    public long offsetTime; // 校验偏移时间, 作为绝对时间比较时的补偿偏移

    public TS() {
        reset();
    }

    /**
     * An unknown type is kept but logged by checkValid. The random wait and offset start unset at
     * -1.
     */
    public TS(int timeType, long timeMS) {
        this.type = timeType;
        this.time = timeMS;
        this.randTime = -1L;
        this.offsetTime = -1L;

        checkValid();
    }

    public TS(TS t) {
        set(t);
    }

    public void reset() {
        this.type = TYPE_INVALID;
        this.time = -1L;
        this.randTime = -1L;
        this.offsetTime = -1L;
    }

    public boolean set(TS t) {
        if (t != this) {
            if (t == null) {
                reset();
                return true;
            }
            this.type = t.type;
            this.time = t.time;
            this.randTime = t.randTime;
            this.offsetTime = t.offsetTime;
            checkValid();
            return true;
        }
        return false;
    }

    /**
     * True only for the same type when this time exceeds the other's by more than offset and less
     * than offset plus 8000 ms. offset is 0 for relative timestamps and offsetTime for absolute
     * ones. For example, relative times 12000 and 5000 give a diff of 7000, which is near. With
     * offsetTime left at -1, an absolute pair is near for diffs 0 to 7998.
     */
    public boolean near(TS t) {
        if (t == null) {
            return false;
        }
        if (type != t.type) {
            return false;
        }

        // 绝对类型使用偏移值进行比较
        long offset = 0l;
        if (type == TYPE_ABS) {
            offset = offsetTime;  // 此处是一个偏移值.
        }
        long diff = this.time - t.time;
        return diff < 8_000L + offset && diff > offset;
    }

    /**
     * Symmetric check that ignores offsets: same type and times less than 1000 ms apart either
     * way. For example, 5000 and 5999 match, but 5000 and 6000 do not.
     */
    public boolean match(TS t) {
        if (t == null) {
            return false;
        }
        if (type != t.type) {
            return false;
        }
        long diff = this.time - t.time;  // 此处是一个偏移值.
        return diff < 1_000 && diff > -1_000;
    }


    /**
     * Exact equality of all four fields, type included.
     */
    public boolean same(TS t) {
        if (t == null) {
            return false;
        }
        return (type == t.type
                && time == t.time
                && randTime == t.randTime
                && offsetTime == t.offsetTime);
    }

    /**
     * An absolute timestamp turns invalid once its moment has passed on SystemTime's clock. Any
     * type other than relative or absolute is never valid.
     */
    public boolean isValid() {
        if (type == TYPE_REL) {
            return time >= 0;
        }
        if (type == TYPE_ABS) {
            long abs_time = SystemTime.currentTimeMillisFromHiSDK();
            return time >= abs_time;
        }
        return false;
    }

    private void checkValid() {
        if (type != TYPE_REL && type != TYPE_ABS) {
            LogUtil.e(TAG, "invalid ts type or time : ", type, " ", time);
        }
    }

    @Override
    public String toString() {
        return "TS{" +
                "type=" + type +
                ", time=" + time +
                ", randTime=" + randTime +
                ", offsetTime=" + offsetTime +
                '}';
    }
}
