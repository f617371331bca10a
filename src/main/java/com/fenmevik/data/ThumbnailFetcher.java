package com.fenmevik.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenmevik.tv.ResourceManager;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  This class is responsible for fetching thumbnails asynchronously,
 *  based on content url, required bitmap size and other required parameters
 */

public class ThumbnailFetcher {

    /**
     * Interface for thumbnail fetching callback. The
     * {@link ThumbnailFetcher.ThumbnailFetcherListener#onThumbnailFetched} method
     * is called when a bitmap is available.
     * If something went wrong hopefully notification is passed to the client, case it wants to know.
     */
    public interface ThumbnailFetcherListener {

        /**
         * Bitmap loaded
         * @param bitmap Requested bitmap
         */
        void onThumbnailFetched(Bitmap bitmap);

        /**
         * Loading error.
         * Errors are:
         * THUMBNAIL_FETCHER_FAILED               = 0x01
         * THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS   = 0x02
         * THUMBNAIL_FETCHER_IO_ERROR = 0x03
         * @param errorCode error code returned
         */
        void onThumbnailFetchingError(int errorCode);

        /**
         * The callback will be ignored if the method returns false
         * @return true if this Listener should receive callbacks
         */
        boolean isValid();
    }

    /**
     * Defines the content type of the object the requested thumbnail is for.
     */
    public enum SourceContentType {
        /**
         * Set when content is for image
         */
        IMAGE,

        /**
         * Set when content is for video
         */
        VIDEO,

        /**
         * Set when content is for audio
         */
        AUDIO,

        /**
         * Set when content is for an application
         */
        APPLICATION
    }
    /**
     * Defines how the thumbnail need to be scaled for processing
     */
    public enum Scale {
        /**
         * Set when thumbnail does not need to be cropped to fit the requested dimensions
         */
        FIT_CONTENT,

        /**
         * Set when thumbnail needs to be scaled and cropped as necessary to fit
         * the requested dimensions
         */
        CENTER_CROP
    }

    /**
     * the thumbnail fetcher flags
     */
    public static class ThumbnailFetchingFlags {
        /**
         * Bit flags combined with OR. DECODE_ONLY is honored only for content Uris; the two aspect
         * ratio bits apply to content and resource Uris.
         */
        public static final int DEFAULT = 0x00;
        public static final int ALLOW_ASPECT_RATIO_ROTATION = 0x01;
        public static final int FORCE_THUMBNAIL_INTO_ASPECT_RATIO = 0x02;
        public static final int DECODE_ONLY = 0x04;
    }

    private static final String TAG = ThumbnailFetcher.class.getSimpleName();
    /**
     * Requests are stored at the tail and taken from the tail, so the newest request is decoded
     * first. This one queue instance outlives each executor that start() creates.
     */
    private final BlockingLifoQueue<Runnable> mDecodingQueue = new BlockingLifoQueue<Runnable>();
    private ThreadPoolExecutor mThumbnailDecodingThreadPool;
    private static final boolean DEBUG = true;
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";
    /**
     * The generated thumbnail contains wrong image data(for example because decoding failed)
     */
    public static final int THUMBNAIL_FETCHER_FAILED = 0x01;

    /**
     * The request have wrong input parameters
     */
    public static final int THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS = 0x02;

    /**
     * A IOException occurred you can assume that network is not available
     */
    public static final int THUMBNAIL_FETCHER_IO_ERROR    = 0x03;


    /**
     * Returned by the thumbnail fetcher as a success value
     */
    public static final int THUMBNAIL_FETCHER_SUCCESS      = 0;

    /**
     * Max time in milliseconds the decoding pool may go without taking a task while threads are busy
     */
    private static final long MAX_DECODING_TIME = 20 * 1000; // 20 seconds


    /**
     * Actual number of simultaneously decoding threads
     */
    private static final int SIMULTANEOUS_DECODING_THREADS_MAX_NUMBER = getMaxThreadsNumber();

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs the
     * singleton. That thread must have a Looper, and all listener callbacks from decoding arrive
     * on it.
     */
    private final Handler mThumbnailsHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
          if((msg == null) || !(msg.obj instanceof ThumbnailFetcherContent))
          {
              return;
          }
          Log.i(TAG, "ThumbnailsHandler: message");
          try {
              ThumbnailFetcherContent thumbFetcherContent  = (ThumbnailFetcherContent)msg.obj;
              ThumbnailFetcherListener listener = thumbFetcherContent.getThumbnailFetcherListener();

              Bitmap decodedBitmap = thumbFetcherContent.getDecodedBitmap();
              int errorCode = thumbFetcherContent.getErrorCode();
              Log.d(TAG, "handle ThumbnailFetcherCallback, uri=" + thumbFetcherContent.getUri()
                      + " errorCode=" + thumbFetcherContent.getErrorCode()
                      + " bitmap=" + thumbFetcherContent.getDecodedBitmap());

              // getThumbnailFetcherListener() already returns null for a collected or invalid
              // listener; isValid() is checked again at delivery time.
              if(listener != null && listener.isValid()) {

                  // A non-null bitmap is delivered even when an error code is set. A null bitmap
                  // with THUMBNAIL_FETCHER_SUCCESS goes to onThumbnailFetched(null), so listeners
                  // must accept null there.
                  if((decodedBitmap == null) && (errorCode != THUMBNAIL_FETCHER_SUCCESS))
                      listener.onThumbnailFetchingError(errorCode);
                  else
                      listener.onThumbnailFetched(decodedBitmap);
              }
              else
                  Log.d(TAG, "unable to deliever thumbFetcherContent message because listener=" + listener);
          }
          catch (Exception e) {
              // Exceptions thrown by listener callbacks are caught here, so they don't escape
              // handleMessage().
              Log.e(TAG , "handleMessage(): " + e.getClass() + " thrown " + e.getMessage());
              Log.e(TAG, e.toString());
          }
      }
    };

    /**
     * Use thread pool to ensure that maximum {@link #SIMULTANEOUS_DECODING_THREADS_MAX_NUMBER}
     * number of threads decoding thumbnails at one time max, others will wait in waiting queue.
     */
    private ThumbnailFetcher()
    {
        Log.i(TAG,"Creating ThreadPoolExecutor with threads max num = " +  SIMULTANEOUS_DECODING_THREADS_MAX_NUMBER);

        // stop() inside start() does nothing here, because no pool exists yet.
        start();
    }

    /**
     * Singleton holder
     */
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, so the first call to
         * getThumbnailFetcher() decides which thread owns mThumbnailsHandler.
         */
        private static ThumbnailFetcher INSTANCE = new ThumbnailFetcher();
    }

    /**
     * Get instance thumbnail fetcher singleton.
     * @return ThumbnailFetcher Instance
     */
    public static synchronized ThumbnailFetcher getThumbnailFetcher()
    {
        if(SingletonHolder.INSTANCE == null)
        {
            SingletonHolder.INSTANCE = new ThumbnailFetcher();
        }

        return SingletonHolder.INSTANCE;
    }

    /**
     * Get Thumbnail. Result will be passed asynchronously.
     * Calculates thumbnail from url and passes it to {@link ThumbnailFetcherListener}
     * @param context a Context
     * @param uri a Uri pointing to the content
     * @param maxThumbnailWidth the width in pixels of the requested thumbnail. The thumbnail
     *                          is cropped according to the expected thumbnail's aspect ratio
     *                          or the requested one on object if an aspect ratio is also provided
     * @param maxThumbnailHeight the height in pixels of the requested thumbnail
     * @param scale scale option to use when generating the thumbnail (see {@link Scale})
     * @param listener a {@link ThumbnailFetcher.ThumbnailFetcherListener} to be notified of when the thumbnail is available
     */
    public void getThumbnail(Context context, Uri uri, int maxThumbnailWidth, int maxThumbnailHeight,
                             Scale scale,ThumbnailFetcherListener listener) {
        // Defaults to IMAGE content, aspect ratio 0.0f and no flags.
        getThumbnail(context, uri, maxThumbnailWidth, maxThumbnailHeight, scale, listener,
                     SourceContentType.IMAGE, 0.0f, ThumbnailFetchingFlags.DEFAULT);
    }

    /**
     * Get Thumbnail. Result will be passed asynchronously.
     * Calculates thumbnail from url and passes it to {@link ThumbnailFetcherListener}
     * @param context a Context
     * @param uri a Uri pointing to the content
     * @param maxThumbnailWidth the width in pixels of the requested thumbnail. The thumbnail
     *                          is cropped according to the expected thumbnail's aspect ratio
     * @param maxThumbnailHeight the height in pixels of the requested thumbnail
     * @param scale scale option to use when generating the thumbnail (see {@link Scale})
     * @param listener a {@link ThumbnailFetcher.ThumbnailFetcherListener} to be notified of when the thumbnail is available
     * @param sourceType Type of the source of uri. </br>
     *              Depending on content type you will see different images. For most cases it would be fine to use
     *              SourceContentType.IMAGE for all item types. But if you expect UI to show that you expect is not a proper image.
     *              So for audio use SourceContentType.AUDIO, for video SourceContentType.VIDEO, for applications
     *              SourceContentType.APPLICATION
     * @param aspectRatio the aspect ratio expected for the thumbnail to be generated
     * @param flags flags to optionally indicates how the thumbnails should be post-processed once it has been decoded
     */
    public void getThumbnail(Context context, Uri uri, int maxThumbnailWidth, int maxThumbnailHeight,
                             Scale scale,ThumbnailFetcherListener listener,
                             SourceContentType sourceType, float aspectRatio, int flags) {
        getThumbnail(context, uri, null, maxThumbnailWidth, maxThumbnailHeight, scale, listener,
                     sourceType, aspectRatio, flags);
    }

    /**
     * Stop request processing. The decoding thread pool is shut down and running decoding threads are interrupted.
     */
    public void stop()
    {
        if(mThumbnailDecodingThreadPool != null) {
            // shutdownNow() interrupts running decodes and drains every waiting request from the
            // shared queue. Drained requests never run, so their listeners get no callback.
            mThumbnailDecodingThreadPool.shutdownNow();
        }
    }

    /**
     * Start request processing.
     * Stops thumbnail fetcher thread pool and creates new one.
     */
    public void start()
    {
        // Shuts down the old pool first, so its threads stop taking from the queue the new pool
        // shares. Waiting requests are taken out first and queued again for the new pool.
        List<Runnable> pending = new ArrayList<Runnable>();
        mDecodingQueue.drainTo(pending);
        stop();
        // Core and maximum sizes are equal, so threads are never added beyond the core count and
        // the keep-alive time does not apply. Extra requests wait in mDecodingQueue.
        mThumbnailDecodingThreadPool = new ThreadPoolExecutor(SIMULTANEOUS_DECODING_THREADS_MAX_NUMBER,
                SIMULTANEOUS_DECODING_THREADS_MAX_NUMBER, Long.MAX_VALUE,
                TimeUnit.NANOSECONDS,
                mDecodingQueue
        );
        mDecodingQueue.addAll(pending);
        mThumbnailDecodingThreadPool.prestartAllCoreThreads();
    }

    /*
    * Restart the thread pool to keep it alive when no task has been taken
    * from the queue for too long while decoding threads are still busy.
    * */
    private void keepPoolAlive()
    {
        long currentTime = System.currentTimeMillis();
        // Time since a worker last called take() on the queue. For example, a last take at 0 ms
        // and a request at 25000 ms with 3 active threads gives 25000 > 20000, so the pool is
        // restarted.
        long freezeTime =  currentTime - mDecodingQueue.getLastActiveTime();
        int activeNum = mThumbnailDecodingThreadPool.getActiveCount();

        // restart ThreadPoolExecutor if it seems to be stuck
        if(freezeTime > MAX_DECODING_TIME && activeNum > 0) {
            Log.w(TAG,"Restart decoding thread pool to keep it alive");
            // Resets the baseline so requests arriving within the next 20 seconds don't restart
            // the new pool again.
            mDecodingQueue.setLastActiveTime(currentTime);
            // Restarting interrupts the busy workers; their run() still posts a message through
            // its finally block.
            start();
        }
    }

    /**
     * Calculate the maximum number of threads to be utilized by
     * the ThreadPoolExecutor that processes the requested thumbnails
     * @return the number of threads
     */
    private static int getMaxThreadsNumber() {
        // Twice the processor count; for example, 4 processors give 8 decoding threads.
        int threadsNumber = Runtime.getRuntime().availableProcessors() << 1;
        // Keeps the pool size positive, because ThreadPoolExecutor rejects a maximum of 0.
        if (threadsNumber <= 0) {
            threadsNumber = 1;
        }
        return threadsNumber;
    }

    /**
     * Get Thumbnail. Result will be passed asynchronously.
     * Calculates thumbnail from url and passes it to {@link ThumbnailFetcherListener}
     * @param context a Context
     * @param uri a Uri pointing to the content
     * @param headers a Map of headers to attach to the thumbnail fetcher HTTP request
     * @param maxThumbnailWidth the width in pixels of the requested thumbnail. The thumbnail
     *                          is cropped according to the expected thumbnail's aspect ratio
     *                          or the requested one on object if an aspect ratio is also provided
     * @param maxThumbnailHeight the height in pixels of the requested thumbnail
     * @param scale scale option to use when generating the thumbnail (see {@link Scale})
     * @param listener a {@link ThumbnailFetcher.ThumbnailFetcherListener} to be notified of when the thumbnail is available
     * @param sourceType Type of the source of uri. </br>
     *              Depending on content type you will see different images. For most cases it would be fine to use
     *              SourceContentType.IMAGE for all item types. But if you expect UI to show that you expect is not a proper image.
     *              So for audio use SourceContentType.AUDIO, for video SourceContentType.VIDEO, for applications
     *              SourceContentType.APPLICATION
     * @param aspectRatio the aspect ratio expected for the thumbnail to be generated
     * @param flags flags to optionally indicates how the thumbnails should be post-processed once it has been decoded
     */
    public void getThumbnail(Context context, Uri uri, Map<String,String> headers, int maxThumbnailWidth, int maxThumbnailHeight,
                             Scale scale,ThumbnailFetcherListener listener,
                             SourceContentType sourceType, float aspectRatio, int flags) {

        // Errors found here are reported synchronously on the caller's thread, not through
        // mThumbnailsHandler.
        try {
            if (uri == null) {
                 throw new IllegalArgumentException("Uri must not be null");
            }

            if (maxThumbnailWidth <= 0 || maxThumbnailHeight <= 0) {
                throw new IllegalArgumentException("Width and height must be > 0");
            }

            if (DEBUG) {
                Log.d(TAG, "Requested Bitmap Uri : " + uri);
            }

            // A thumbnail engine row already marked failed is reported right away, without queuing
            // a decode.
            if ("com.fenmevik.data.thumbnailengine".equals(uri.getAuthority())) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex("thumbnail_status"));
                        if (status == THUMBNAIL_FETCHER_FAILED) {
                            listener.onThumbnailFetchingError(THUMBNAIL_FETCHER_FAILED);
                            return;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Runs before queuing, so the request lands in a live pool when the current one looks
            // stuck.
            keepPoolAlive();
            // If the pool has been stopped and not restarted, execute() throws
            // RejectedExecutionException. The catch below turns that into THUMBNAIL_FETCHER_FAILED
            // on the caller's thread.
            mThumbnailDecodingThreadPool.execute(new ThumbnailFetcherContent(context, uri, headers,
                    mThumbnailsHandler, maxThumbnailWidth, maxThumbnailHeight, scale, listener,
                    sourceType, aspectRatio, flags));
        }
        catch (IllegalArgumentException e) {
            if ((listener != null) && listener.isValid()) {
                listener.onThumbnailFetchingError(THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS);
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.toString());
            if ((listener != null) && listener.isValid()) {
                listener.onThumbnailFetchingError(THUMBNAIL_FETCHER_FAILED);
            }
        }

        // Also runs after a request failed validation, so this log line doesn't mean the request
        // was queued.
        if (DEBUG) {
            Log.d(TAG, "put request to thread pool  : " + uri);
        }
    }

    public static String getThumbnailPath(Context context, Uri uri) {
        // Only thumbnail engine Uris are looked up; for any other Uri, or when the query returns
        // no row, the Uri's own string is returned. A null Uri gives null.
        if ((uri != null) && ("com.fenmevik.data.thumbnailengine".equals(uri.getAuthority()))) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String thumbPath = cursor.getString(cursor.getColumnIndex("thumbnail_path"));
                    return thumbPath;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return (uri != null) ? uri.toString() : null;
    }

    private static Uri getBitmapIdentificationUri(Uri uri, int width, int height){
        uri = Uri.withAppendedPath(uri, "//width=" + width);
        return Uri.withAppendedPath(uri, "//height=" + height);
    }

    /**
     * This is a Last In First Out(LIFO) Queue (last added object will be taken first)
     * @param <T> Type of object
     */
    public final class BlockingLifoQueue<T> implements BlockingQueue<T> {
        /**
         * Starts at construction, so keepPoolAlive() has a baseline before any worker calls
         * take().
         */
        private long mLastActiveTime = System.currentTimeMillis();

        private final BlockingDeque<T> mDequeue = new LinkedBlockingDeque<T>();
        public long getLastActiveTime() {
            return mLastActiveTime;
        }
        public void setLastActiveTime(long lastActiveTime) {
            this.mLastActiveTime = lastActiveTime;
        }

        @Override
        public boolean add(T e) {
            mDequeue.addLast(e);
            return true;
        }

        @Override
        public boolean contains(Object o) {
            return mDequeue.contains(o);
        }

        @Override
        public int drainTo(Collection<? super T> c) {
            return mDequeue.drainTo(c);
        }

        @Override
        public int drainTo(Collection<? super T> c, int maxElements) {
            return mDequeue.drainTo(c, maxElements);
        }

        private static final int MAX_QUEUE_SIZE = 128;
        private void limitSize () {
            // Drops from the head, which holds the oldest requests, the ones a LIFO take reaches
            // last. Trimming happens before insertion, so the size can reach MAX_QUEUE_SIZE + 1. A
            // dropped request never runs and gets no callback.
            while (mDequeue.size() > MAX_QUEUE_SIZE) {
                mDequeue.pollFirst();
            }
        }

        @Override
        public boolean offer(T e) {
            // ThreadPoolExecutor.execute() queues through offer(T), so this is the path where the
            // size cap applies. add(), put() and the timed offer do not trim.
            limitSize();
            return mDequeue.offerLast(e);
        }

        @Override
        public boolean offer(T e, long timeout, TimeUnit unit) throws InterruptedException {
            return mDequeue.offerLast(e, timeout, unit);
        }

        @Override
        public T poll(long timeout, TimeUnit unit) throws InterruptedException {
            return mDequeue.pollLast(timeout, unit);
        }

        @Override
        public void put(T e) throws InterruptedException {
            mDequeue.putLast(e);
        }

        @Override
        public int remainingCapacity() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean remove(Object o) {
            return mDequeue.remove(o);
        }

        @Override
        public T take() throws InterruptedException {
            // Set when a worker starts waiting, not when it receives a task. Only take() updates
            // it; the timed poll does not.
            mLastActiveTime = System.currentTimeMillis();
            return mDequeue.takeLast();
        }

        @Override
        public T element() {
            if (mDequeue.isEmpty()) {
                throw new NoSuchElementException("empty stack");
            }
            return mDequeue.peekLast();
        }

        @Override
        public T peek() {
            return mDequeue.peekLast();
        }

        @Override
        public T poll() {
            return mDequeue.pollLast();
        }

        @Override
        public T remove() {
            // Throws on an empty queue, while poll() returns null.
            if (mDequeue.isEmpty()) {
                throw new NoSuchElementException("empty stack");
            }
            return mDequeue.pollLast();
        }

        @Override
        public boolean addAll(Collection<? extends T> collection) {
            for (T e: collection) {
                mDequeue.add(e);
            }
            return true;
        }

        @Override
        public void clear() {
            mDequeue.clear();
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return mDequeue.containsAll(collection);
        }

        @Override
        public boolean isEmpty() {
            return mDequeue.isEmpty();
        }

        @Override
        public Iterator<T> iterator() {
            // Iterates newest first, matching the order in which take() and poll() return
            // elements.
            return mDequeue.descendingIterator();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return mDequeue.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return mDequeue.retainAll(collection);
        }

        @Override
        public int size() {
            return mDequeue.size();
        }

        @Override
        public Object[] toArray() {
            return mDequeue.toArray();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return mDequeue.toArray(array);
        }

    }

    /**
     * Content for thumbnail fetcher request.
     * It contains all request parameters, result and allows to pass result to registered callback
     */
    public static class ThumbnailFetcherContent implements Runnable {
        private final Context mContext;
        private final Handler mResultHdlr;
        private final ThumbnailBuilder mThumbnailBuilder;
        private final Integer mRequiredWidth;
        private final Integer mRequiredHeight;
        private float mRequiredAspectRatio;
        private int mFlags;
        private Uri mUri;
        private Map<String, String> mHttpHeaders;
        private Bitmap mDecodeBitmap = null;
        private WeakReference<ThumbnailFetcherListener> mThumbnailFetcherListenerRef;
        private int mErrorCode = THUMBNAIL_FETCHER_SUCCESS;
        private SourceContentType mContentType = SourceContentType.IMAGE;
        private final Scale mScaleType;

        private static final UriMatcher sUriMatcher;
        static {
            sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            // Matches media browser item Uris with exactly three segments after "item".
            sUriMatcher.addURI("com.fenmevik.data.mediabrowser", "item/*/*/*", 0);
        }

        public ThumbnailFetcherContent(Context context,Uri uri, Map<String,String> httpHeaders, Handler resultHdlr, int width, int height,
                                       Scale scaleType, ThumbnailFetcherListener listener,
                                       SourceContentType sourceType, float aspectRatio, int flags) {

            mContext = context;
            mUri = uri;
            mHttpHeaders = httpHeaders;
            mResultHdlr = resultHdlr;
            mRequiredHeight = height;
            mRequiredWidth = width;
            mScaleType = scaleType;
            // Each request creates its own ThumbnailBuilder with the request's Context.
            mThumbnailBuilder = new ThumbnailBuilder(context);
            mContentType = sourceType;
            mRequiredAspectRatio = aspectRatio;
            mFlags = flags;

            if(listener != null) {
                // Held weakly, so a queued request does not keep the listener reachable. If it is
                // collected before run(), decoding is skipped.
                mThumbnailFetcherListenerRef = new WeakReference<ThumbnailFetcherListener>(listener);
            }
        }

        @Override
        public void run() {
            // The message is built before any work, so the finally block can always send it. arg1
            // and arg2 carry the requested width and height; handleMessage() reads only obj.
            final Message message = Message.obtain();
            message.obj = this;
            message.setTarget(mResultHdlr);
            message.arg1 = mRequiredWidth;
            message.arg2 = mRequiredHeight;
            ResourceManager.Resource decodeResource = null;
            Cursor cursor = null;
            try {
                // When the listener is gone, nothing is decoded, but the message is still posted
                // and the handler drops it.
                if(mUri != null && isThumbnailFetcherListenerValid()) {
                    if (DEBUG) {
                        Log.d(TAG, "Fetch image with URI: " + mUri);
                    }

                    // Media browser item Uris are resolved to a thumbnail engine Uri or to the media's own url
                    if (sUriMatcher.match(mUri) != UriMatcher.NO_MATCH) {

                        List<String> params = mUri.getPathSegments();
                        cursor = mContext.getContentResolver().query(
                                MediaDataContract.Media.CONTENT_URI_SIMPLE, new String[]{"_id"},
                                "source_type = ? AND source_orig_id = ? AND orig_id = ?",
                                new String[] {params.get(1), params.get(2),params.get(3)}, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            // A media row found by these three keys redirects the request to the
                            // thumbnail engine Uri with that row's _id. The content branch below
                            // then handles it.
                            mUri = Uri.withAppendedPath(ThumbnailEngineContract.Media.CONTENT_URI,
                                    cursor.getString(0));
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = mContext.getContentResolver().query(
                                    mUri, new String[]{"type", "url", "preview_url", "thumbnail_url", "headers"},
                                    null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // The smaller side picks the source URL. For example, 400x300
                                // gives 300, which falls in 71..350 and selects preview_url; a
                                // size over 350 uses url, and 70 or less uses thumbnail_url.
                                int thumbSize = Math.min(mRequiredWidth, mRequiredHeight);
                                int type = cursor.getInt(cursor.getColumnIndex("type"));
                                String headers = cursor.getString(cursor.getColumnIndex("headers"));
                                String url = null;
                                if (thumbSize > 350) {
                                    url = cursor.getString(cursor.getColumnIndex("url"));
                                }
                                else if (thumbSize > 70) {
                                    url = cursor.getString(cursor.getColumnIndex("preview_url"));
                                }
                                else {
                                    url =  cursor.getString(cursor.getColumnIndex("thumbnail_url"));
                                }
                                cursor.close();

                                // media type: 1 = audio, 2 = image, 3 = video
                                if (type == 1) {
                                    mContentType = SourceContentType.AUDIO;
                                }
                                else if (type == 2) {
                                    mContentType = SourceContentType.IMAGE;
                                }
                                else if (type != 3) {
                                    // Any type other than 1, 2 or 3 ends the request with
                                    // THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS. The finally block
                                    // still posts the result.
                                    mErrorCode = THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS;
                                    return;
                                }
                                else {
                                    mContentType = SourceContentType.VIDEO;
                                }

                                if (url == null) {
                                    mErrorCode = THUMBNAIL_FETCHER_FAILED;
                                    return;
                                }
                                else {
                                    MediaAccessInfo mediaAccessInfo =
                                            new MediaAccessInfo(url, headers);
                                    // The URL and headers from the row replace the request's Uri
                                    // and the caller's headers.
                                    mUri = mediaAccessInfo.getUrl();
                                    mHttpHeaders = mediaAccessInfo.getHeaders();
                                }
                            }
                            else {
                                mErrorCode = THUMBNAIL_FETCHER_FAILED;
                                return;
                            }
                        }
                    }

                    // A Uri without a scheme matches no branch below, so the bitmap stays null.
                    final String scheme = mUri.getScheme();
                    // Process 'android.resource' Uris (used when using Uris to refer to App's res/drawable bitmaps)
                    if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                        try {
                            ContentResolver.OpenResourceIdResult resId = mContext.getContentResolver().getResourceId(mUri);
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId.id);
                            boolean scaleAndCrop = (mScaleType == Scale.CENTER_CROP);
                            mDecodeBitmap = ThumbnailBuilder.scaleCropThumbnail(bitmap, mRequiredWidth,
                                             mRequiredHeight, scaleAndCrop, mRequiredAspectRatio,
                                             (mFlags & ThumbnailFetchingFlags.ALLOW_ASPECT_RATIO_ROTATION) > 0,
                                             (mFlags & ThumbnailFetchingFlags.FORCE_THUMBNAIL_INTO_ASPECT_RATIO) > 0);
                        } catch (Exception e) {
                            Log.w(TAG, "Unable to open content: " + mUri, e);
                        }
                    }
                    // Content Uris are handled by the ThumbnailBuilder
                    else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                        // DECODE_ONLY reads only an already cached thumbnail. Scale, aspect ratio
                        // and the other flags are not used on this path.
                        if ((mFlags & ThumbnailFetchingFlags.DECODE_ONLY) > 0) {
                            mDecodeBitmap = mThumbnailBuilder.getCachedThumbnail(mUri, mRequiredWidth, mRequiredHeight);
                        }
                        else {
                            mDecodeBitmap = mThumbnailBuilder.getThumbnail(mUri, mRequiredWidth, mRequiredHeight,
                                    (mScaleType == Scale.CENTER_CROP), mRequiredAspectRatio,
                                    (mFlags & ThumbnailFetchingFlags.ALLOW_ASPECT_RATIO_ROTATION) > 0,
                                    (mFlags & ThumbnailFetchingFlags.FORCE_THUMBNAIL_INTO_ASPECT_RATIO) > 0);
                        }
                    }
                    else if (ContentResolver.SCHEME_FILE.equals(scheme) || HTTP_SCHEME.equals(scheme) ||
                            HTTPS_SCHEME.equals(scheme)) {
                        if (mContentType == SourceContentType.IMAGE) {
                            mDecodeBitmap = ThumbnailBuilder.extractPictureThumbnail(
                                    mUri.toString(), mHttpHeaders, Math.min(mRequiredWidth, mRequiredHeight));
                        }
                        else if (mContentType == SourceContentType.VIDEO) {
                            final Context context = mContext;
                            ResourceManager resourceManager = null;
                            if(context != null && context.getApplicationContext() != null) {
                                resourceManager =  ResourceManager.getInstance(mContext);
                            }
                            if (resourceManager != null) {
                                decodeResource = resourceManager.getResource(0, TAG, 10);
                            }
                            // wait for resource up to 15 seconds
                            if (decodeResource != null && decodeResource.acquire(15000)) {
                                mDecodeBitmap = ThumbnailBuilder.extractVideoThumbnail(mUri.toString(),
                                        mHttpHeaders, Math.min(mRequiredWidth, mRequiredHeight));
                                decodeResource.release();
                            }
                            // the resource is released in finally only when decoding throws
                            decodeResource = null;
                        }
                        else if (mContentType == SourceContentType.AUDIO) {
                            mDecodeBitmap = ThumbnailBuilder.extractAudioThumbnail(
                                    mUri.toString(), mHttpHeaders, Math.min(mRequiredWidth, mRequiredHeight));
                        }
                        else if (mContentType == SourceContentType.APPLICATION) {
                            mDecodeBitmap = ThumbnailBuilder.extractAudioThumbnail(
                                    mUri.toString(), mHttpHeaders, Math.min(mRequiredWidth, mRequiredHeight));
                        }
                    }
                }
                else {
                    Log.w(TAG, "skip loading thumbnail for " + mUri);
                }
                if (DEBUG) {
                    Log.i(TAG, "Fetch image with URI: " + mUri + " DONE");
                    // This is the only place where a null bitmap becomes THUMBNAIL_FETCHER_FAILED,
                    // so setting DEBUG to false would also send null results as success.
                    if (mDecodeBitmap == null) {
                        Log.w(TAG, "Fetched null bitmap for " + mUri);
                        mErrorCode = THUMBNAIL_FETCHER_FAILED;
                    }
                }
            }
            catch (IllegalArgumentException e) {
                String strError = "run(): " + e.getClass() + " thrown " + e.getMessage();
                Log.e(TAG, strError);
                mErrorCode = THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS;
            }
            catch (FileNotFoundException e) {
                String strError = "run(): " + e.getClass() + " thrown " + e.getMessage();
                Log.e(TAG, strError);
                // Only a FileNotFoundException caused by a SocketException is reported as
                // THUMBNAIL_FETCHER_IO_ERROR; any other cause is THUMBNAIL_FETCHER_FAILED.
                if ((e.getCause() != null) && (e.getCause() instanceof SocketException)) {
                    mErrorCode = THUMBNAIL_FETCHER_IO_ERROR;
                } else {
                    mErrorCode = THUMBNAIL_FETCHER_FAILED;
                }
            } catch(Throwable e) {
                Log.e(TAG , "run(): " + e.getClass() + " thrown " + e.getMessage());

                mErrorCode = THUMBNAIL_FETCHER_FAILED;
            } finally {
                // Sent on every path, including the early returns above, so each request that runs
                // posts exactly one message to the handler. The cursor and the decoding resource
                // are closed only after the message is queued.
                message.sendToTarget();
                if(decodeResource != null) {
                    decodeResource.release();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        public Bitmap getDecodedBitmap() {
            return mDecodeBitmap;
        }

        public Uri getUri() {
            return mUri;
        }

        /**
         * Get thumbnail listener if it has been set during creation or return null
         * @return {@See ThumbnailFetcherListener}
         */
        public ThumbnailFetcherListener getThumbnailFetcherListener()
        {
            // Returns null when no listener was given, when it has been collected, or when
            // isValid() is false.
            ThumbnailFetcherListener thumbnailFetcherListener =
                    (mThumbnailFetcherListenerRef != null) ? mThumbnailFetcherListenerRef.get() : null;
            if(thumbnailFetcherListener != null && thumbnailFetcherListener.isValid())
                return thumbnailFetcherListener;
            else
                return null;
        }

        /**
         * Check if the mThumbnailFetcherListenerRef is weak referenced
         * @return true if the mThumbnailFetcherListenerRef is not null, valid or false otherwise
         */
        private boolean isThumbnailFetcherListenerValid()
        {
            boolean valid = false;
            if(mThumbnailFetcherListenerRef != null)
            {
                ThumbnailFetcherListener listener = mThumbnailFetcherListenerRef.get();
                if(listener != null && listener.isValid())
                {
                    valid = true;
                }
            }

            if(!valid) {
                Log.d(TAG,"ThumbnailFetcherListener is not valid: "
                        + ((mThumbnailFetcherListenerRef != null) ? mThumbnailFetcherListenerRef.get() : null));
            }

            return valid;
        }

        /**
         * Get error code for callback
         * @return {@link ThumbnailFetcher#THUMBNAIL_FETCHER_FAILED} ,
         * {@link ThumbnailFetcher#THUMBNAIL_FETCHER_WRONG_INPUT_PARAMETERS},
         * {@link ThumbnailFetcher#THUMBNAIL_FETCHER_IO_ERROR} or
         * {@link ThumbnailFetcher#THUMBNAIL_FETCHER_SUCCESS}  if no error
         */
        public int getErrorCode()
        {
            return mErrorCode;
        }
    }

    /**
     * This a fake method it does not do anything
     * @return always 0
     */
    @Deprecated
    private int calculateCacheSize()
    {
        return 0;
    }


}
