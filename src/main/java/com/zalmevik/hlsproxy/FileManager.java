/*
 * Resolves a MediaSource to an HLSFile, reusing the file on the source or one from the memory
 * cache keyed by URL. Files that still need fetching are handed to the FileDownloader, while files
 * whose status is 1 or 3 are returned as they are. For the first segment of an ad source, a
 * completion listener copies the finished file into the disk cache. On the download and preload
 * paths, files not of type 0 are put into the memory cache once one is configured.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.cache.MemoryCache;
import com.zalmevik.hlsproxy.utils.Log;

import org.apache.http.Header;

public class FileManager {

    private FileDownloader mFileDownloader = null;

    // short memory cache
    private MemoryCache mMemoryCache = null;

    // disk cache
    private DiskCacheManager mDiskCache = null;

    /**
     * The disk cache is the shared DiskCacheManager instance; the memory cache stays null until
     * setMemoryCacheSize is called with a positive size.
     */
    public FileManager(FileDownloader fileDownloader) {
        this.mFileDownloader = fileDownloader;
        mDiskCache = DiskCacheManager.getInstance();
    }

    /**
     * Only the first positive size takes effect; zero or negative sizes are ignored, and later
     * calls just log a warning.
     */
    public void setMemoryCacheSize(int maxSize) {
        if (maxSize <= 0) {
            return;
        }

        if (mMemoryCache == null) {
            mMemoryCache = new MemoryCache(maxSize);
            Log.i("memory cache size is: " + maxSize);
        } else {
            Log.w("memoryCache cannot be changed in runtime.");
        }
    }

    /**
     * Example: a cached file with status 3 is returned as is, with no new download and no cache
     * update; a file with another status is attached to the source and requested again, resuming
     * from its completeSize.
     */
    public synchronized HLSFile getFile(MediaSource source, Header[] headers) {
        HLSFile hlsFile = source.getFile();
        if (hlsFile == null) {
            hlsFile = getFileFromCache(source);
        }

        if (hlsFile != null) {
            Log.i("[" + source.getRequestUri() + "]" + hlsFile.getCompleteSize() + "/" + hlsFile.getFileLength());
            if (hlsFile.getStatus() == 3 || hlsFile.getStatus() == 1) {
                return hlsFile;
            }

            // Attaching the cached file lets later lookups through the source find it directly.
            source.setFile(hlsFile);

            // put the first ad segment into the disk cache once downloaded
            if (hlsFile.getSource().isAd() && hlsFile.getType() == 1 && ((HLSSegment) source).isFirst()) {
                hlsFile.setOnDownloadCompleteListener(new HLSFile.OnDownloadCompleteListener() {
                    @Override
                    public void onDownloadCompleted(HLSFile hlsFile) {
                        mDiskCache.addIntoDiskCache(hlsFile);
                    }
                });
            }

            if (source.isAd() && source instanceof HLSSegment && ((HLSSegment) source).isFirst()) {
                hlsFile.setOnDownloadCompleteListener(new HLSFile.OnDownloadCompleteListener() {
                    @Override
                    public void onDownloadCompleted(HLSFile hlsFile) {
                        mDiskCache.addIntoDiskCache(hlsFile);
                    }
                });
            }
            mFileDownloader.download(hlsFile, headers);
        } else {
            // put the first ad segment into the disk cache once downloaded
            HLSFile.OnDownloadCompleteListener listener = null;
            if (source.isAd() && source instanceof HLSSegment && ((HLSSegment) source).isFirst()) {
                listener = new HLSFile.OnDownloadCompleteListener() {
                    @Override
                    public void onDownloadCompleted(HLSFile hlsFile) {
                        mDiskCache.addIntoDiskCache(hlsFile);
                    }
                };
            }

            // A source with no known file gets a new HLSFile from the downloader, which also
            // attaches it to the source.
            hlsFile = mFileDownloader.download(source, headers, listener);
        }

        addIntoCache(hlsFile);
        return hlsFile;
    }

    /**
     * Non-segment sources skip the caches and use only the file already on the source. For
     * segments the key is the segment URL; a disk cache hit is logged, but the returned file comes
     * only from the memory cache, or is null when none is configured.
     */
    private HLSFile getFileFromCache(MediaSource source) {
        if (!(source instanceof HLSSegment)) {
            return source.getFile();
        }

        String key = source.getUrl();

        // check disk cache for the first ad segment
        if (source.isAd() && ((HLSSegment) source).isFirst() && mDiskCache.getFile(key) != null) {
            Log.i("[" + source.getRequestUri() + "]disk cache hit!! ");
        }

        // look up memory cache
        Log.d("[" + source.getRequestUri() + "]look up memory cache");
        HLSFile hlsFile = mMemoryCache != null ? mMemoryCache.get(key) : null;
        if (hlsFile != null) {
            Log.i("[" + source.getRequestUri() + "]memory cache hit!!" + " hit count "
                    + mMemoryCache.hitCount() + " cache size " + mMemoryCache.size());
        }

        return hlsFile;
    }

    private void addIntoCache(HLSFile hlsFile) {
        // Type 0 files are not cached here. A file is put only when the cache holds nothing or a
        // different object for its URL, so repeated calls for the same file do not re-insert it.
        if (hlsFile != null && hlsFile.getType() != 0 && mMemoryCache != null) {
            String key = hlsFile.getUrl();
            HLSFile file0 = mMemoryCache.get(key);
            if (file0 == null || file0 != hlsFile) {
                mMemoryCache.put(key, hlsFile);
                Log.i("[" + hlsFile.getSource().getRequestUri() + "]put into cache, key " + key
                        + ", status:" + hlsFile.getStatus());
            }
        }
    }

    /**
     * Unlike getFile, this method is not synchronized. A known file is cached and preloaded again
     * only when its status is neither 1 nor 3; an unknown source gets a new file through
     * FileDownloader.preload.
     */
    public HLSFile preload(MediaSource source, final HLSFile.OnDownloadCompleteListener listener) {
        HLSFile hlsFile = getFileFromCache(source);
        if (hlsFile == null) {
            hlsFile = source.getFile();
        }

        if (hlsFile == null) {
            // put the first ad segment into the disk cache once downloaded
            HLSFile.OnDownloadCompleteListener cacheTSListener = null;
            if (source.isAd() && (source instanceof HLSSegment) && ((HLSSegment) source).isFirst()) {
                // The wrapper calls the caller's listener first and then stores the file in the
                // disk cache.
                cacheTSListener = new HLSFile.OnDownloadCompleteListener() {
                    @Override
                    public void onDownloadCompleted(HLSFile hlsFile) {
                        if (listener != null) {
                            listener.onDownloadCompleted(hlsFile);
                        }
                        mDiskCache.addIntoDiskCache(hlsFile);
                    }
                };
            } else {
                cacheTSListener = listener;
            }
            hlsFile = mFileDownloader.preload(source, cacheTSListener);
            addIntoCache(hlsFile);
        } else {
            addIntoCache(hlsFile);
            // The status check and listener swap happen under the file's lock, the same lock
            // FileDownloader holds while setting status 1.
            synchronized (hlsFile) {
                if (hlsFile.getStatus() != 1
                        && hlsFile.getStatus() != 3) {
                    // put the first ad segment into the disk cache once downloaded
                    HLSFile.OnDownloadCompleteListener cacheTSListener = listener;
                    if (source.isAd() && (source instanceof HLSSegment) && ((HLSSegment) source).isFirst()) {
                        cacheTSListener = new HLSFile.OnDownloadCompleteListener() {
                            @Override
                            public void onDownloadCompleted(HLSFile hlsFile) {
                                if (listener != null) {
                                    listener.onDownloadCompleted(hlsFile);
                                }
                                mDiskCache.addIntoDiskCache(hlsFile);
                            }
                        };
                    }

                    hlsFile.setOnDownloadCompleteListener(cacheTSListener);
                    mFileDownloader.preload(hlsFile);
                }
            }
        }

        return hlsFile;
    }
}
