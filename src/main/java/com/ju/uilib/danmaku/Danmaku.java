/*
 * Represents one on-screen comment item, either plain text or the address of an image or GIF, and
 * recycles instances through a small static pool. The obtain factories infer the type from the
 * content with getType, take an object from the pool or create a new one, and reset every field
 * through reset2. Drawing code fills in position, size, timing, a load task and a loaded resource,
 * and moves the item through the package-private state setters. release resets the item to idle
 * and pushes it back into the pool, so its former holder must not use it again.
 */
package com.ju.uilib.danmaku;

import android.text.TextUtils;
import android.util.Pools;

import java.net.URL;

public class Danmaku implements Comparable<Danmaku> {
    private static final String TAG = "Danmaku";

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_GIF = 3;

    /*default*/ static final int STATE_IDLE = 0;
    /*default*/ static final int STATE_PREPARING = STATE_IDLE + 1;
    /*default*/ static final int STATE_USING = STATE_PREPARING + 1;
    /*default*/ static final int STATE_FINISHING = STATE_USING + 1;

    /**
     * Ordering key for compareTo; it is -1 when the item is obtained without an offset.
     */
    int offset;

    int type;
    String text;
    String url;

    /**
     * Geometry and animation timing are set to -1 by reset2 and filled in by drawing code, so -1
     * means not yet assigned.
     */
    int x;
    int y;
    int width;
    int height;
    long animDuration;
    long animStart;

    /**
     * Per-item load handle and loaded content. Tools.release clears task through Glide when it is
     * an ICustomTarget, and detaches resource when it is a Drawable.
     */
    Object task;
    Object resource;

    /**
     * Holds one of the STATE_ values. The setters below do not check the previous state, so
     * callers are responsible for the order idle, preparing, using, finishing.
     */
    int state;

    /**
     * Shared by every instance; at most 10 released objects are kept for reuse.
     */
    private static final Cache<Danmaku> sCache = new Cache<>(10);

    private Danmaku(int type, int offset, String text) {
        reset2(type, offset, text);
    }

    private Danmaku reset() {
        return reset2(TYPE_TEXT, -1, "");
    }

    /**
     * For TYPE_IMAGE and TYPE_GIF, the text argument is stored as url and text is blanked. Any
     * other type value, for example 7, is coerced to TYPE_TEXT with the argument kept as text.
     * Null becomes an empty string, and all layout, timing, task and resource fields are cleared
     * so a pooled object carries nothing over.
     */
    private Danmaku reset2(int type, int offset, String text) {
        if (type == TYPE_IMAGE || type == TYPE_GIF) {
            this.type = type;
            this.offset = offset;
            this.text = "";
            this.url = text == null ? "" : text;
        } else {
            this.type = TYPE_TEXT;
            this.offset = offset;
            this.text = text == null ? "" : text;
            this.url = "";
        }
        this.state = STATE_IDLE;
        this.x = -1;
        this.y = -1;
        this.width = -1;
        this.height = -1;
        this.animDuration = -1;
        this.animStart = -1;
        this.task = null;
        this.resource = null;
        return this;
    }

    void preparing() {
        state = STATE_PREPARING;
    }

    boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    void using() {
        state = STATE_USING;
    }

    boolean isUsing() {
        return state == STATE_USING;
    }

    void finishing() {
        state = STATE_FINISHING;
    }

    boolean isFinishing() {
        return state == STATE_FINISHING;
    }

    /**
     * Resets before pooling, so the pool only ever holds idle items. If the pool is full or
     * already holds this object, the instance is simply not kept.
     */
    void release() {
        reset();
        sCache.release(this);
    }

    boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public String toString() {
        return "Danmaku{" +
                "type=" + type +
                ", offset=" + offset +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", state=" + state +
                ", x=" + x +
                ", y=" + y +
                ", w=" + width +
                ", h=" + height +
                ", animDuration=" + animDuration +
                ", animStart=" + animStart +
                ", task=" + task +
                ", resource=" + resource +
                '}';
    }

    @Override
    public int compareTo(Danmaku that) {
        // Sorts ascending by offset, so a -1 offset comes before any non-negative one.
        return this.offset - that.offset;
    }

    public static final Danmaku obtain(final String text) {
        return obtain(-1, text);
    }

    public static final Danmaku obtain(final int offset, final String text) {
        return obtain(getType(text), offset, text);
    }

    /**
     * Reuses a pooled object when one is available. Both paths end in reset2, so the result is
     * always idle with fresh fields.
     */
    public static final Danmaku obtain(final int type, final int offset, final String text) {
        Danmaku dm = sCache.acquire();
        if (dm == null) {
            dm = new Danmaku(type, offset, text);
        } else {
            dm.reset2(type, offset, text);
        }
        return dm;
    }

    private final static int getType(final String content) {
        if (TextUtils.isEmpty(content)) {
            return TYPE_TEXT;
        }
        if (content.length() <= 7) {
            return TYPE_TEXT;
        }
        if (!content.substring(0, 7).toLowerCase().startsWith("http")) {
            return TYPE_TEXT;
        }
        try {
            URL url = new URL(content);
            String protocol = url.getProtocol();
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                return TYPE_TEXT;
            }
            String path = url.getPath();
            int index = path.lastIndexOf(".");
            if (index > 0) {
                path = path.substring(index).toLowerCase();
            }
            if (".gif".equalsIgnoreCase(path)) {
                return TYPE_GIF;
            }
            if (".jpg".equalsIgnoreCase(path) || ".jpeg".equalsIgnoreCase(path) || ".png".equalsIgnoreCase(path)) {
                return TYPE_IMAGE;
            }
        } catch (final Exception ignore) {
        }
        return TYPE_TEXT;
    }

    /**
     * LIFO pool backed by a fixed array: slots below size hold pooled objects and higher slots are
     * null. The methods are synchronized, so items can be obtained and released from different
     * threads.
     */
    private static final class Cache<T> implements Pools.Pool<T> {

        private final Object[] pool;
        private int size;

        public Cache(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public synchronized T acquire() {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) pool[lastPooledIndex];
                pool[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public synchronized boolean release(T instance) {
            // The identity scan rejects a double release, which would otherwise let two callers
            // acquire the same object.
            if (isInPool(instance)) {
                return false;
            }
            if (size < pool.length) {
                pool[size] = instance;
                size++;
                return true;
            } else {
                return false;
            }
        }

        private boolean isInPool(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }
}
