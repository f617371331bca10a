package com.zalmevik.hlsproxy.cache;

import com.zalmevik.hlsproxy.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A size-bounded disk cache: each entry is a set of valueCount files named "key.index" in the
 * directory. An edit writes to "key.index.tmp" and commit renames it in place; when the total
 * size passes maxSize the least recently used files (by last-modified time, refreshed on read)
 * are deleted. Opening with another appVersion clears the directory.
 */
public final class DiskCache {
    private static final String VERSION_FILE = "cache.version";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File mDirectory;
    private final int mValueCount;
    private final long mMaxSize;
    private boolean mClosed = false;

    private DiskCache(File directory, int valueCount, long maxSize) {
        mDirectory = directory;
        mValueCount = valueCount;
        mMaxSize = maxSize;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        String version = String.valueOf(appVersion);
        if (!version.equals(readVersion(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes("UTF-8"));
            }
        }
        DiskCache cache = new DiskCache(directory, valueCount, maxSize);
        cache.trimToSize();
        return cache;
    }

    private static String readVersion(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[32];
            int length = in.read(buffer);
            return length <= 0 ? null : new String(buffer, 0, length, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public synchronized void close() {
        mClosed = true;
    }

    private File getFile(String key, int index) {
        return new File(mDirectory, key + "." + index);
    }

    /**
     * @return the entry, or null when some of its values are missing
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        long now = System.currentTimeMillis();
        for (int i = 0; i < mValueCount; i++) {
            if (!getFile(key, i).exists()) {
                return null;
            }
        }
        for (int i = 0; i < mValueCount; i++) {
            getFile(key, i).setLastModified(now);
        }
        return new Snapshot(key);
    }

    /**
     * @return an editor for the entry, or null when the cache is closed
     */
    public synchronized Editor edit(String key) {
        if (mClosed) {
            return null;
        }
        return new Editor(key);
    }

    private void checkNotClosed() throws IOException {
        if (mClosed) {
            throw new IOException("cache is closed");
        }
    }

    private synchronized void trimToSize() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        List<File> entries = new ArrayList<File>(Arrays.asList(files));
        long size = 0;
        for (int i = entries.size() - 1; i >= 0; i--) {
            File file = entries.get(i);
            if (file.getName().equals(VERSION_FILE) || file.getName().endsWith(TEMP_SUFFIX)) {
                entries.remove(i);
            } else {
                size += file.length();
            }
        }
        if (size <= mMaxSize) {
            return;
        }
        entries.sort(new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return Long.compare(lhs.lastModified(), rhs.lastModified());
            }
        });
        for (File file : entries) {
            if (size <= mMaxSize) {
                break;
            }
            size -= file.length();
            if (!file.delete()) {
                Log.w("cannot delete " + file);
            }
        }
    }

    public final class Snapshot {
        private final String mKey;

        private Snapshot(String key) {
            mKey = key;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(getFile(mKey, index));
        }
    }

    public final class Editor {
        private final String mKey;
        private final List<OutputStream> mStreams = new ArrayList<OutputStream>();

        private Editor(String key) {
            mKey = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            OutputStream stream = new FilterOutputStream(new FileOutputStream(new File(mDirectory, mKey + "." + index + TEMP_SUFFIX))) {
                @Override
                public void write(byte[] buffer, int offset, int length) throws IOException {
                    out.write(buffer, offset, length);
                }
            };
            mStreams.add(stream);
            return stream;
        }

        /**
         * Publishes the written values; a value never written keeps its previous content.
         */
        public void commit() throws IOException {
            for (OutputStream stream : mStreams) {
                stream.close();
            }
            synchronized (DiskCache.this) {
                for (int i = 0; i < mValueCount; i++) {
                    File temp = new File(mDirectory, mKey + "." + i + TEMP_SUFFIX);
                    if (temp.exists()) {
                        File target = getFile(mKey, i);
                        target.delete();
                        if (!temp.renameTo(target)) {
                            throw new IOException("cannot commit " + target);
                        }
                    }
                }
                trimToSize();
            }
        }
    }
}
