/*
 * Runs one HTTP download of an HLSFile on an executor thread, streaming the body into the file's
 * shared ByteBuffer and recording progress through setCompleteSize. run() calls download(), which
 * loops: connect() opens a connection with a Range header taken from the current completeSize,
 * then the read loop copies chunks until end of stream. A read error drops the connection, and the
 * next pass resumes from where the file stopped. stop() may be called from another thread; it
 * raises the volatile stop flag and closes the stream and connection, so a blocked read fails and
 * both loops exit.
 */
package com.zalmevik.hlsproxy;

import android.os.SystemClock;

import com.zalmevik.hlsproxy.utils.IoUtils;
import com.zalmevik.hlsproxy.utils.Log;
import com.ju.lib.utils.log.LogUtil;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class DownloadTask implements Runnable {

    private HLSFile file;
    private Header[] headers;
    private IOnExitListener listener;
    /**
     * Written by the download thread and read by stop() on other threads, hence volatile; conn and
     * input hold the current attempt's connection so stop() can close it from outside.
     */
    private volatile boolean stop = false;
    private volatile HttpURLConnection conn = null;
    private volatile InputStream input = null;

    // exit callback interface
    public interface IOnExitListener {
        /**
         * Called at the end of run(), with completed true only when the stream reached its end.
         */
        public void onExit(HLSFile file, boolean completed);
    }

    public DownloadTask(HLSFile file, Header[] headers, IOnExitListener l) {
        this.file = file;
        this.headers = headers;
        this.listener = l;
    }

    public void stop() {
        try {
            Log.i("[" + file.getSource().getRequestUri() + "]stop download");

            // Reads the volatile field once so the null check and the lock use the same object; it
            // is read again inside because the download thread may have replaced or cleared it in
            // the meantime.
            HttpURLConnection conn = this.conn;
            if (conn != null) {
                // Closing input unblocks a read in download(), which then throws, drops the
                // connection in its finally block and sees the stop flag.
                synchronized (conn) {
                    // stop flag
                    stop = true;

                    // set status closing
                    file.setStatus(2);

                    // close resource
                    IoUtils.closeQuietly(input);
                    HttpURLConnection current = this.conn;
                    if (current != null) {
                        current.disconnect();
                    }
                }
            } else {
                // stop flag
                stop = true;

                // set status closing
                file.setStatus(2);

                // close resource
                IoUtils.closeQuietly(input);
            }
        } catch (Throwable e) {
            LogUtil.e("HLSProxy", "stop error ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only affects the next connect(); an open connection keeps the headers it was sent with.
     */
    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public HLSFile getFile() {
        return file;
    }

    /**
     * Matches the same object or any file whose source has an equal request URI, so a fresh
     * HLSFile for the same URI counts as the same download.
     */
    public boolean isFor(HLSFile file) {
        return this.file == file
                || this.file.getSource().getRequestUri().equals(file.getSource().getRequestUri());
    }

    /**
     * The URL actually fetched comes from the source's encrypt URL; the request URI only labels
     * log lines.
     */
    private String encryptUrl(HLSFile hlsFile) {
        String url = hlsFile.getSource().getEncryptUrl();
        return url;
    }

    public void run() {
        // uptimeMillis is not affected by wall-clock changes, so the measured duration stays
        // consistent.
        long timeStart = SystemClock.uptimeMillis();
        if (file == null) {
            listener.onExit(file, false);
            return;
        }
        // Only bytes added during this run count toward the speed, so a resumed file is measured
        // from its previous size.
        long oldSize = file.getCompleteSize();
        boolean result = download();

        // estimate download speed
        double llTotalSize;
        long llTotalTime;
        llTotalSize = file.getCompleteSize() - oldSize;
        llTotalTime = SystemClock.uptimeMillis() - timeStart;
        // Bytes times 1000 over milliseconds gives bytes per second, and times 8 over 1024 gives
        // kilobits; for example 512000 bytes in 2000 ms yields 512000*1000*8/1024/2000 = 2000
        // kbps.
        double speed = llTotalSize * 1000 * 8 / 1024 / llTotalTime;
        if (file != null) {
            Log.si("[" + file.getSource().getRequestUri()
                    + "]download speed = " + new DecimalFormat("######0.0#").format(speed)
                    + " kbps, " + file.getCompleteSize() + "/" + file.getFileLength());
        }

        // The listener runs before status 3 is set, so while it runs a completed file still
        // reports its earlier status.
        listener.onExit(file, result);

        if (result) {
            file.setStatus(3);
        }
    }

    /**
     * Downloads the file, reconnecting after read errors.
     *
     * @return true if the stream was read to its end, false if stopped or no connection could be made
     */
    private boolean download() {
        int completeSize;
        byte[] buf;
        ByteBuffer data;
        // Each pass of this loop is one connection. A pass ends on end of stream (return true), on
        // stop, or after a read error; after an error a new connection is made from the updated
        // completeSize.
        while (!stop) {
            // check connection
            if (conn == null) {
                // connect() retries until it succeeds or stop is set, so null here means the task
                // was stopped or a FileNotFoundException ended it.
                conn = connect(file, headers);
                if (conn == null) {
                    Log.d("[" + file.getSource().getRequestUri() + "]exit download");
                    return false;
                }

                // The buffer is sized from the length the response reported and created only once
                // per file, under the file's lock; notifyAll wakes any thread waiting on the file
                // for its data to appear.
                synchronized (file) {
                    if (file.getData() == null) {
                        file.setData(new ByteBuffer(file.getFileLength()));
                        file.notifyAll();
                    }
                }
            }

            // get params
            completeSize = file.getCompleteSize();
            // The local counter starts from the file's stored size, which is the offset connect()
            // just requested with Range.
            data = file.getData();

            // A 3008-byte chunk buffer, allocated anew for each connection.
            buf = new byte[64 * 47];
            boolean completed = false;
            try {
                while (true) {
                    if (stop) {
                        if(stop) {
                            Log.i("[" + file.getSource().getRequestUri()
                                    + "]stopped download " + file.getCompleteSize() + "/"
                                    + file.getFileLength());
                        }
                        break;
                    }
                    // Blocks until data arrives; the 2000 ms read timeout set in connect() turns a
                    // stalled stream into a SocketTimeoutException, which ends this pass and
                    // forces a reconnect.
                    int cnt = input.read(buf);
                    if (cnt == -1) {
                        // A short stream is still treated as complete; the mismatch is only
                        // logged.
                        if (completeSize != file.getFileLength()) {
                            Log.w("[" + file.getSource().getRequestUri()
                                    + "]download completed, but completeSize(" + completeSize
                                    + ") <> filelength(" + file.getFileLength() + ")");
                        }
                        completed = true;
                        break;
                    }
                    data.write(buf, 0, cnt);
                    completeSize += cnt;

                    // Published after every chunk so progress is visible and a reconnect after an
                    // error resumes from here.
                    file.setCompleteSize(completeSize);
                }
            } catch (Exception e) {
                Log.e("[" + file.getSource().getRequestUri() + "]download exception:" + e, e);
            } finally {
                // Runs on every exit from the read loop, so conn is null at the next check and the
                // outer loop reconnects unless stop is set.
                IoUtils.closeQuietly(input);
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            }

            if (completed) {
                return true;
            }
        }

        return false;
    }

    /**
     * Retries until a connection yields an input stream or stop is set. Timeouts retry at once,
     * other errors after 200 ms, and FileNotFoundException sets stop and status 4 so the task
     * ends. The conn field is assigned as soon as the connection opens, so stop() can disconnect
     * an attempt still waiting for its response.
     */
    private HttpURLConnection connect(HLSFile file, Header[] headers) {
        HttpURLConnection conn = null;
        URL url;
        String encUrl = encryptUrl(file);

        Log.si("[" + file.getSource().getRequestUri() + "]start download " + encUrl);
        while (!stop && conn == null) {
            try {
                url = new URL(encUrl);
                this.conn = conn = (HttpURLConnection) url.openConnection();
                // Both connecting and each read give up after 2000 ms.
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);

                if (headers != null) {
                    for (Header header : headers) {
                        // Host is left out, so the connection uses the host of the URL being
                        // fetched rather than a copied value.
                        if (!"Host".equalsIgnoreCase(header.getName())) {
                            conn.setRequestProperty(header.getName(), header.getValue());
                        }
                    }
                }

                conn.setRequestProperty("Accept", "*/*");
                // identity asks for an uncompressed body, so byte counts and Range offsets refer
                // to the same bytes stored in the buffer.
                conn.setRequestProperty("Accept-Encoding", "identity");

                // keep going from break
                long completeSize = file.getCompleteSize();
                if (completeSize > 0) {
                    Log.d("[" + file.getSource().getRequestUri()
                            + "]replace Range:bytes=" + completeSize + "-");
                    // Example: with 4096 bytes already stored the header is bytes=4096-, asking
                    // for the rest of the resource.
                    conn.setRequestProperty("Range", "bytes=" + completeSize + "-");
                }

                // get status code
                int code = conn.getResponseCode();

                // get redirected url
                if (file.getType() == 0) {
                    // HttpURLConnection follows redirects, so after getResponseCode the connection
                    // URL is the final one; for type 0 files a differing final URL is saved on the
                    // source.
                    if (!url.equals(conn.getURL())) {
                        file.getSource().setRedirectUrl(conn.getURL().toString());
                    }
                }

                // set file length
                Map<String, List<String>> map = conn.getHeaderFields();
                for (String key : map.keySet()) {
                    Log.sd("[" + file.getSource().getRequestUri() + "]response " + key + ":"
                            + conn.getHeaderField(key));
                }
                // A 200 reports the whole length directly; a 206 gives it after the last slash of
                // Content-Range, e.g. bytes 4096-9999/10000 yields 10000. An unparsable total is
                // logged and the length is left as it was.
                if (code == HttpStatus.SC_OK) {
                    int contentLength = conn.getContentLength();
                    Log.i("[" + file.getSource().getRequestUri() + "]ContentLength "
                            + contentLength);
                    file.setFileLength(contentLength);
                } else if (code == HttpStatus.SC_PARTIAL_CONTENT) {
                    String range = conn.getHeaderField("Content-Range");
                    if (range != null) {
                        int end = range.lastIndexOf('/');
                        if (end >= 0) {
                            String strlen = range.substring(end + 1);
                            try {
                                int contentLength = Integer.parseInt(strlen);
                                Log.i("[" + file.getSource().getRequestUri()
                                        + "]ContentLength " + contentLength);
                                file.setFileLength(contentLength);
                            } catch (NumberFormatException e) {
                                Log.e("parse filelength error:" + e.getMessage());
                            }
                        }
                    }
                } else {
                    // Other codes leave the length untouched; getInputStream below throws for
                    // error codes, and the handlers treat that as a failed attempt.
                    Log.i("[" + file.getSource().getRequestUri() + "]response code " + code);
                }

                // get input stream
                input = conn.getInputStream();

                // full body returned despite Range: skip bytes already downloaded
                if (code == HttpStatus.SC_OK && completeSize > 0) {
                    // skip may return 0 before the end, so a single byte is read instead. -1 there
                    // means the body is shorter than the stored data, and the EOFException is
                    // handled as a retry after 200 ms.
                    long skipped = 0;
                    while (!stop && skipped < completeSize) {
                        long n = input.skip(completeSize - skipped);
                        if (n <= 0) {
                            if (input.read() == -1) {
                                throw new EOFException("unexpected end of stream");
                            }
                            n = 1;
                        }
                        skipped += n;
                    }
                }
            } catch (SocketTimeoutException e) {
                Log.w("[" + file.getSource().getRequestUri() + "]connect exception:" + e);
                IoUtils.closeQuietly(input);
                if (conn != null) {
                    conn.disconnect();
                    this.conn = conn = null;
                }
            }  catch (FileNotFoundException e) {
                Log.w("[" + file.getSource().getRequestUri() + "]connect exception:" + e);
                IoUtils.closeQuietly(input);
                if (conn != null) {
                    conn.disconnect();
                    this.conn = conn = null;
                }
                // Raising stop ends both this loop and download(), so a missing resource is not
                // retried.
                stop = true;
                file.setStatus(4);
            }  catch (Exception e) {
                Log.w("[" + file.getSource().getRequestUri() + "]connect exception:" + e, e);
                IoUtils.closeQuietly(input);
                if (conn != null) {
                    conn.disconnect();
                    this.conn = conn = null;
                }
                // wait a little before the next try
                SystemClock.sleep(200);
            }
        }

        // Null only when stop ended the loop.
        return conn;
    }
}
