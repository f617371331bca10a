/*
 * Wraps the socket streams of an HttpCore server connection in filter streams that write raw HTTP
 * traffic to the log, tagged with local and remote ports. The connection installs the input buffer
 * through the receiver factory, so each chunk read for a request is logged as it arrives. The
 * output buffer gathers the first 180 bytes written for a response and logs them once, on the
 * first write after that limit, while every byte still reaches the socket.
 */
package com.zalmevik.hlsproxy.utils;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.impl.io.SocketInputBuffer;
import org.apache.http.impl.io.SocketOutputBuffer;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.params.HttpParams;

/**
 * Apache HttpCore Logging
 * 
 */
public class LoggingHttpServerConnection extends DefaultHttpServerConnection {

    /**
     * Returns the logging buffer in place of the default one, so request bytes read from this
     * socket pass through the logging filter.
     */
    @Override
    protected SessionInputBuffer createHttpDataReceiver(Socket socket,
            int buffersize, HttpParams params) throws IOException {
        return new LoggingSocketInputBuffer(socket, buffersize, params);
    }

    @SuppressWarnings("unused")
    public class LoggingSocketInputBuffer extends SocketInputBuffer {

        /**
         * The anonymous stream reads these ports on each read, not when it is built, so it sees
         * the values the constructor sets.
         */
        private int mLocalPort = 0;
        private int mRemotePort = 0;

        public LoggingSocketInputBuffer(Socket socket, int buffersize,
                HttpParams params) throws IOException {
            super(socket, buffersize, params);
            mLocalPort = socket.getLocalPort();
            mRemotePort = socket.getPort();
        }

        @Override
        protected void init(InputStream instream, int buffersize,
                HttpParams params) {
            // Rejected here because wrapping null in a FilterInputStream would only fail later, on
            // the first read.
            if (instream == null) {
                throw new IllegalArgumentException(
                        "Input stream may not be null");
            }
            super.init(new FilterInputStream(instream) {

                @Override
                public int read(byte[] buffer, int byteOffset, int byteCount)
                        throws IOException {
                    // Only positive counts are logged, so end of stream (-1) and empty reads print
                    // nothing; bytes are decoded with the platform default charset.
                    int result = super.read(buffer, byteOffset, byteCount);
                    if (result > 0) {
                        Log.sd("socket(" + mLocalPort + "," + mRemotePort + ") request --------------\n\n" + new String(buffer, byteOffset, result));
                    }
                    return result;
                }
            }, buffersize, params);
        }

    }

    @SuppressWarnings("unused")
    public class LoggingSocketOutputBuffer extends SocketOutputBuffer {
        private static final int LOG_BYTE_COUNT = 180;
        
        private int mLocalPort = 0;
        private int mRemotePort = 0;
        /**
         * Counts bytes already copied into the builder, which never exceeds LOG_BYTE_COUNT; the
         * builder is set to null once it has been logged.
         */
        private int mLoggedByteCount = 0;
        
        private StringBuilder mSBuilder = new StringBuilder(LOG_BYTE_COUNT);

        public LoggingSocketOutputBuffer(Socket socket, int buffersize,
                HttpParams params) throws IOException {
            super(socket, buffersize, params);
            mLocalPort = socket.getLocalPort();
            mRemotePort = socket.getPort();
            mSBuilder.append("socket(").append(mLocalPort).append(",")
                    .append(mRemotePort)
                    .append(") response --------------\n\n");
        }

        @Override
        protected void init(final OutputStream outstream, int buffersize,
                HttpParams params) {
            if (outstream == null) {
                throw new IllegalArgumentException(
                        "Output stream may not be null");
            }
            super.init(new FilterOutputStream(outstream) {

                @Override
                public void write(byte[] buffer, int byteOffset, int byteCount)
                        throws IOException {
                    // With 100 bytes logged and a 150-byte write, byteNeedLog is 80 and the count
                    // reaches 180; the next write takes the else branch and prints the builder.
                    if (mLoggedByteCount < LOG_BYTE_COUNT) {
                        int byteNeedLog = LOG_BYTE_COUNT - mLoggedByteCount;
                        if (byteNeedLog >= byteCount)
                            byteNeedLog = byteCount;
                        mLoggedByteCount += byteNeedLog;
                        if (mSBuilder != null)
                            mSBuilder.append(new String(buffer, byteOffset,
                                    byteNeedLog));
                    } else {
                        if (mSBuilder != null) {
                            Log.i(mSBuilder.append("\n\n").toString());
                            mSBuilder = null;
                        }
                    }

                    // Writes straight to the wrapped stream, so the whole chunk goes out in one
                    // call instead of FilterOutputStream's byte-by-byte default.
                    outstream.write(buffer, byteOffset, byteCount);
                }
            }, buffersize, params);
        }

    }
}
