package com.fenmevik.data;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Handle storage of thumbnails in the filesystem.
 * <P>
 * Thumbnails are grouped by domain. A {@link ThumbnailExtractor} can be
 * registered for each domain; it is notified when one of its thumbnails is
 * deleted from the store.
 * <p>
 * Usage:
 * <pre class="prettyprint">
 * ThumbnailStore tns = ThumbnailStore.getDefaultStore(mContext);
 * tns.registerExtractor(extractor);
 * File f = tns.getFile(extractor.getDomain(), id);
 * </pre>
 */
public class ThumbnailStore {
    private final static String TAG = "ThumbnailStore";
    private final static boolean DEBUG = false;
    /**
     * Default folder name used to store image thumbnails.
     */
    public static final String DEFAULT_DIR = "thumbnails";
    /**
     * One store per directory, keyed by the File that Context.getDir returns. Only the
     * synchronized getDefaultStore touches this map, so concurrent first calls still share one
     * instance.
     */
    private final static Map<File, ThumbnailStore> sDefaultThumbnailStore =
            new HashMap<File,ThumbnailStore>();
    /**
     * Keyed by the extractor's own domain, so a second extractor for the same domain replaces the
     * first. Access here is not synchronized.
     */
    private final Map<String, ThumbnailExtractor> mExtractors =
            new HashMap<String,ThumbnailExtractor>();
    private final String mBaseDir;

    private ThumbnailStore(String folder) {
        mBaseDir = folder;
    }

    /**
     * Returns the shared ThumbnailStore for the context's thumbnails
     * directory, creating it on first use. There is one instance per
     * directory.
     *
     * @param context Used to determine which ThumbnailStore should be returned
     * @return The default ThumbnailStore stored within the context directory
     */
    public static synchronized ThumbnailStore getDefaultStore(Context context) {
        // getDir creates the directory when it is absent, so the base path exists after this call.
        final File dir = context.getDir(DEFAULT_DIR, Context.MODE_PRIVATE);
        final Map<File, ThumbnailStore> stores = sDefaultThumbnailStore;
        if (!stores.containsKey(dir)) {
            final ThumbnailStore storage = new ThumbnailStore(dir.getAbsolutePath());
            stores.put(dir, storage);
            return storage;
        }
        return stores.get(dir);
    }

    /**
     * Get the ID from a thumbnail file name.
     * @param path ThumbnailFile path.
     * @return resources id or 0 if the name has no extension
     */
    public static long getIdFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }

        final File file = new File(path);
        final String fileName = file.getName();
        // The id is the part of the file name before the last dot, so "/base/photos/2/3/123.thm"
        // gives 123. A name with no dot, or with the dot at index 0 such as ".thm", gives 0. A
        // non-numeric part such as "abc.thm" makes Long.valueOf throw NumberFormatException.
        final int dot = fileName.lastIndexOf('.');

        if (dot > 0) {
            return Long.valueOf(fileName.substring(0, dot));
        } else {
            return 0L;
        }
    }

    /**
     * Get the Domain from the ThumbnailFile path.
     * @param path Thumbnail path.
     * @return domain or null if the path is too short
     */
    public static String getDomainFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // File.separator is quoted because split takes a regex. "/d/photos/2/3/123.thm" splits
        // into "", "d", "photos", "2", "3", "123.thm". The domain sits four from the end, above
        // the two digit directories and the file name.
        final String[] paths = path.split(Pattern.quote(File.separator));
        String domain = null;
        // More than four parts are needed, so at least one part must sit above the domain; the
        // relative "photos/2/3/123.thm" yields null.
        if (paths.length > 4) {
            domain =  paths[paths.length - 4];
        }
        return domain;
    }

    /**
     * Register Thumbnail getter for its domain.
     * <p>
     * @param extractor Thumbnail getter
     */
    public void registerExtractor(ThumbnailExtractor extractor) {
        mExtractors.put(extractor.getDomain(), extractor);
    }

    /**
     * Get registered ThumbnailExtractor.
     * <p>
     * @param domain
     * @return ThumbnailExtractor for domain
     */
    public ThumbnailExtractor getExtractor(String domain) {
        return mExtractors.get(domain);
    }

    /**
     * Get iterator over all thumbnails for a domain.
     *
     * @param domain The domain to iterate.
     * @return Iterator&lt;Long&gt;.
     */
    public ThumbnailStoreIterator getIterator(String domain) {
        return new ThumbnailStoreIterator(domain);
    }

    /**
     * Walks one domain's tree lazily and returns ids in directory order, not numeric order. next()
     * returns null instead of throwing when nothing is left, and remove() deletes the file of the
     * id last returned.
     */
    public class ThumbnailStoreIterator implements Iterator<Long> {
        final String mDomain;
        int mFilesFound = 0;
        LinkedList<Long> mIds;
        LinkedList<String> mDirs;
        Long mLastId;
        ThumbnailStoreIterator(String domain) {
            mDomain = domain;
            mIds = new LinkedList<Long>();
            mDirs = new LinkedList<String>();
            // Root of the walk; if this directory is missing, list() fails and the iterator is
            // simply empty.
            mDirs.add(mBaseDir + "/" + domain);
        }
        @Override
        public boolean hasNext() {
            readMore();
            return !mIds.isEmpty();
        }
        @Override
        public Long next() {
            readMore();
            Long next = mIds.isEmpty() ? null : mIds.removeFirst();
            mLastId = next;
            return next;
        }
        @Override
        public void remove() {
            // Deleting through ThumbnailFile notifies the domain's extractor. mLastId is kept, so
            // a second call finds no file, delete returns false and no second notification is
            // sent.
            if (mLastId != null) new ThumbnailFile(mDomain, mLastId).delete();
        }
        private void readMore() {
            // Buffered ids are served first; the disk is read again only once they are used up.
            if (!mIds.isEmpty()) return;
            boolean more = false;
            // Walk directories breadth-first until at least one id is found
            while (!mDirs.isEmpty() && !more) {
                String dirname = mDirs.removeFirst();
                String[] files = new File(dirname).list();
                // list() returns null when the path is not a readable directory; such a directory
                // is logged and skipped.
                if (files == null) {
                    Log.e(TAG, "Unable to read " + dirname);
                    continue;
                }
                for (String file : files) {
                    File f = new File(dirname, file);
                    if (f.isDirectory()) {
                        mDirs.add(f.getPath());
                    } else {
                        long id;
                        try {
                            id = getIdFromFile(file);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // Files whose name yields id 0 or is not numeric are skipped.
                        if (id > 0) {
                            more = true;
                            mIds.add(id);
                       }
                    }
                }
            }
        }
    }

    /**
     * Returns the ThumbnailFile for the domain and id.
     *
     * @param domain The domain.
     * @param id The id of the thumbnail
     * @return The ThumbnailFile or null if error.
     */
    public File getFile(String domain, long id) {
        final String path = makeThumbnailDirectoryPath(domain, id);
        final File dir = new File(path);
        // Creates the two digit directories on demand; the thumbnail file itself is not created
        // here. Null means the directories could not be made.
        if ( dir.exists() || dir.mkdirs()) {
            return new ThumbnailFile(domain, id);
        } else {
            return null;
        }
    }

    /**
     * Get the number of bytes in the ThumbnailStore "system" volume.
     * @return The number of bytes; or 0 if there is an error.
     */
    public long getTotalSpace() {
        try {
            final StatFs stat = new StatFs(mBaseDir);
            // The cast to long comes before the multiply so large volumes do not overflow int:
            // 4,000,000 blocks of 4096 bytes is 16,384,000,000, far above Integer.MAX_VALUE.
            return ((long) stat.getBlockCount()) * stat.getBlockSize();
           } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException in getTotalSpace", e);
            return 0L;
           }
    }

    /**
     * Get the number of free bytes in the ThumbnailStore "system" volume.
     * @return The number of free bytes; or 0 if there is an error.
     */
    public long getFreeSpace() {
        try {
            final StatFs stat = new StatFs(mBaseDir);
            // Same long cast as getTotalSpace; counts only blocks available to applications.
            return ((long) stat.getAvailableBlocks()) * stat.getBlockSize();
           } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException in getTotalSpace", e);
            return 0L;
           }
    }

    /*
     * File organization is as follows: thumbnails are stored under
     * <base>/<domain>/<second last digit of id>/<last digit of id>/<id>.thm,
     * with "0" used as the first level for single-digit ids.
     */

    private class ThumbnailFile extends File {
        /**
         * A File whose delete() also tells the domain's extractor, but only when the file was
         * actually removed.
         */
        private final String mDomain;
        private final long mId;
        public ThumbnailFile(String domain, long id) {
            super(makeThumbnailPath(domain, id));
            mDomain = domain;
            mId = id;
        }
        @Override
        public boolean delete() {
            boolean b = super.delete();
            if (b) {
                ThumbnailExtractor extractor = mExtractors.get(mDomain);
                if (extractor != null) extractor.onDeleteThumbnail(mId);
            }
            return b;
        }
    }

    /**
     * Path of the directory holding a thumbnail.
     *
     * @param domain
     *            A directory to append to the base path.
     * @param id
     *            The ID of the thumbnail.
     * @return The path identifying the thumbnail directory.
     */
    private String makeThumbnailDirectoryPath(String domain, long id) {
        // Spreads ids over up to 100 directories per domain by their last two digits: id 123 goes
        // to "<base>/<domain>/2/3", and id 7 goes to "<base>/<domain>/0/7".
        String sid = Long.toString(id);
        int len = sid.length();
        String p1, p2;
        p2 = sid.substring(len - 1);
        p1 = len > 1 ? sid.substring(len - 2, len - 1) : "0";
        return mBaseDir + "/" + domain + "/" + p1 + "/" + p2;
    }

    /**
     * Path of the thumbnail file.
     *
     * @param domain
     *            A directory to append to the base path.
     * @param id
     *            The ID of the thumbnail.
     * @return The path identifying the thumbnail.
     */
    private String makeThumbnailPath(String domain, long id) {
        String sid = Long.toString(id);
        // For id 123 in domain "photos" this gives "<base>/photos/2/3/123.thm". getIdFromFile and
        // getDomainFromFile parse this layout back, so the three must change together.
        return makeThumbnailDirectoryPath(domain, id) + "/" + sid + ".thm";
    }


    @Override
    public String toString() {
        return "ThumbnailStore at " + mBaseDir;
    }

    public void stop() {
    }

}
