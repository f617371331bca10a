/*
 * Declares the content-provider authority, and the table names, content URIs and column names, for
 * the silo data tables. It also provides one decoder. That decoder reads a memory-file descriptor
 * laid out as a 12-byte header of three ints (width, height, bitmap config index) followed by raw
 * pixel bytes, and builds a Bitmap from it. The decoder returns null on any bad header, size or
 * read failure. It always closes the descriptor it is given.
 */
package com.fenmevik.data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.util.Slog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SiloDataContract {
    private static final String TAG = SiloDataContract.class.getSimpleName();
    private static final boolean DEBUG = false;

    public static final String AUTHORITY = "com.fenmevik.data.silodata";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static class Silos {
        public static final String TABLE_NAME = "silos";
        public static final Uri CONTENT_URI = 
                Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
        public static final String CONTENT_URI_MOVE_POSITION = "move_position";
        public static final String CONTENT_URI_RESET_TO_DEFAULT_SUFFIX = "reset_to_default";
        public static final String CONTENT_URI_QUERY_ALL_SUFFIX = "query_all";
        public static final String CONTENT_URI_ICON_SUFFIX = "icon";
        public static final String CONTENT_URI_THUMBNAIL_SUFFIX = "thumbnail";

        /** Database columns on the "Silos" table. */
        public static class Columns {
            public static final String _ID = "_id";
            public static final String NAME = "name";
            public static final String TYPE = "type";
            public static final String HIDDEN = "hidden";
            public static final String PREDEFINED = "predefined";
            public static final String COMPONENT = "component";
            public static final String INPUT_SOURCE_ID = "input_source_id";
            public static final String CUSTOM_LABEL = "custom_label";
            public static final String DELETABLE = "deletable";
            public static final String MOVABLE = "movable";
            public static final String TILE_POSITION = "tile_position";
            public static final String SUPPORT_TILE_TRANSITION = "support_tile_transition";
            public static final String USER_MODE = "user_mode";
            public static final String DISPLAY_LABEL = "display_label";
        }

        /**
         * Gets a bitmap representation the thumbnail/icon data from the provided
         * ParcelableFileDescriptor. If passed a null ParcelableFileDescriptor,
         * this method returns null.
         */
        public static Bitmap getBitmapFromParcelableFileDescriptor(ParcelFileDescriptor thumbnailPfd) {
            Bitmap result = null;
            // Declared outside the try block so the finally block can close it on every path,
            // including the early returns inside the try.
            FileInputStream fis = null;

            // This return comes before the try block, so the finally block never calls close on a
            // null descriptor.
            if (thumbnailPfd == null) {
                Slog.w(TAG, "Null descriptor, getBitmapFromParcelableFileDescriptor() returning null.");
                return result;
            }

            try {
                // get the backing FileDescriptor from the ParcelableFileDescriptor
                FileDescriptor fd = thumbnailPfd.getFileDescriptor();

                // read the ParcelableFileDescriptor's backing file, which was created 
                // by MemoryFile, and write it to a byte array.
                int mfsize = MemoryFile.getSize(fd);          // size of the MemoryFile
                fis = new FileInputStream(fd);
                byte[] buffer = new byte[4096];
                boolean isHeaderBufferFilled = false;
                int bytes_read;

                // reserve space for the first 3 ints (width, height, config) used to create
                // our Bitmap; the rest of the file is the pixel data.
                ByteBuffer headerBuffer = ByteBuffer.allocate(12);
                // Without this check, a file under 12 bytes would make the data size negative, and
                // ByteBuffer.allocate would throw IllegalArgumentException. Returning here still
                // runs the finally block, so the descriptor is closed.
                if (mfsize < headerBuffer.capacity()) {
                    Slog.e(TAG, "File size " + mfsize + " is smaller than the header (expected " +
                            headerBuffer.capacity() + "), getBitmapFromParcelableFileDescriptor() returning null.");
                    return result;
                }
                // Holds everything after the header. For example, a 40012-byte file for a 100x100
                // image gets a 40000-byte data buffer.
                ByteBuffer dataBuffer   = ByteBuffer.allocate(mfsize - headerBuffer.capacity());

                // number of header bytes read so far
                int header_count = 0;

                // Each chunk of up to 4096 bytes first tops up the header. Whatever is left goes
                // to the data buffer, capped at its remaining space so the put cannot throw
                // BufferOverflowException if the stream yields more than MemoryFile reported.
                while ((bytes_read = fis.read(buffer)) != -1) {
                    // number of bytes of this read that went into the header
                    int byte_count = 0;
                    if (!isHeaderBufferFilled) {
                        // This is how much of this chunk belongs to the header. For a first read
                        // of 4096 bytes, min(12 - 0, 4096) = 12, which leaves 4084 for the data. A
                        // short first read of 5 bytes sets header_count to 5, and the next read
                        // supplies the missing 7.
                        byte_count = Math.min(headerBuffer.capacity()-header_count, bytes_read);
                        headerBuffer.put(buffer, 0, byte_count);
                        header_count += byte_count;
                        if (header_count == headerBuffer.capacity()) {
                            isHeaderBufferFilled = true;
                        }
                    }

                    // pump the rest into the databuffer
                    dataBuffer.put(buffer, byte_count, Math.min(bytes_read - byte_count, dataBuffer.remaining()));
                }

                // create the Bitmap for the drawables bound into the MemoryFile
                if (isHeaderBufferFilled) {
                    int width, height;
                    Bitmap.Config bitmapConfig;

                    // The puts moved the position to the end, so reading must restart at 0.
                    // ByteBuffer's default big-endian order decides how the three ints are
                    // decoded.
                    headerBuffer.rewind();
                    width  = headerBuffer.getInt();
                    height = headerBuffer.getInt();
                    int configIndex = headerBuffer.getInt();
                    Bitmap.Config[] configs = Bitmap.Config.values();
                    // The third int is treated as an ordinal into Bitmap.Config.values().
                    // Out-of-range values return null instead of throwing
                    // ArrayIndexOutOfBoundsException.
                    if ((configIndex < 0) || (configIndex >= configs.length)) {
                        Slog.e(TAG, "Invalid bitmap config index: " + configIndex +
                                ", getBitmapFromParcelableFileDescriptor() returning null.");
                        return result;
                    }
                    bitmapConfig = configs[configIndex];
                    // Rewinds so that copyPixelsFromBuffer starts at the first pixel byte, not at
                    // the end left by the writes.
                    dataBuffer.rewind();
                    // ALPHA_8 is 1 byte per pixel, RGB_565 is 2 and RGBA_F16 is 8; every other
                    // config is taken as 4 bytes per pixel.
                    int bpp = 4;
                    if (bitmapConfig == Bitmap.Config.RGB_565) {
                        bpp = 2;
                    } else if (bitmapConfig == Bitmap.Config.ALPHA_8) {
                        bpp = 1;
                    } else if (bitmapConfig == Bitmap.Config.RGBA_F16) {
                        bpp = 8;
                    }
                    // Zero or negative dimensions are rejected here before Bitmap.createBitmap is
                    // called.
                    if ((width > 0) && (height > 0)) {
                        // Multiplying in long avoids int overflow. 100 * 100 * 4 = 40000 fits
                        // easily, but 40000 * 40000 * 4 = 6.4 billion would wrap as an int.
                        long bytesRequired = (long) width * height * bpp;
                        // Trailing bytes beyond the required amount are allowed and ignored. Only
                        // a shortfall is refused.
                        if (dataBuffer.capacity() >= bytesRequired) {
                            Bitmap bm = Bitmap.createBitmap(width, height, bitmapConfig);
                            // Limits the buffer to exactly the pixel bytes so copyPixelsFromBuffer
                            // consumes no more. The int cast cannot truncate, because
                            // bytesRequired is at most the int capacity here.
                            dataBuffer.limit((int) bytesRequired);
                            bm.copyPixelsFromBuffer(dataBuffer);
                            result = bm;
                        } else {
                            Slog.e(TAG, "Cannot build the Bitmap, not enough data is available (required: " + bytesRequired +
                                    ", available: " + dataBuffer.capacity() + "), getBitmapFromParcelableFileDescriptor() eturning null.");
                        }
                    } else {
                        Slog.e(TAG, "Width: " + width + ", Height: " + height + "\n" +
                                "getBitmapFromParcelableFileDescriptor() returning null.");
                    }
                } else {
                    // Reached when the stream ends before 12 bytes arrive, even though the
                    // reported size was large enough.
                    Slog.e(TAG, "Insufficient header bytes read, (expected " + headerBuffer.capacity() +
                            "), getBitmapFromParcelableFileDescriptor() returning null.");
                }
            } catch (IOException ioException) {
                // Only IOException is caught and turned into a null result. Runtime exceptions
                // from Bitmap creation propagate, though the finally block still runs.
                Slog.e(TAG, "Problem while retrieving the thumbnail bitmap from file descriptor", ioException);
            } finally {
                // clean up
                try {
                    // The descriptor is closed on every path, so callers hand over ownership and
                    // must not use it afterwards. Each close swallows its own IOException, so one
                    // failing does not skip the other.
                    thumbnailPfd.close();
                } catch (IOException ignoreTheClose) {}
                if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignoreTheClose) {}
                }
            }

            return result;
        }
    }

    /**
     * Exposes only a table name and a content URI, with no column constants.
     */
    public static class MostRecentInputs {
        public static final String TABLE_NAME = "most_recent_inputs";
        public static final Uri CONTENT_URI = 
                Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
    }

    public static class CustomLabels {
        public static final String TABLE_NAME = "custom_labels";
        public static final Uri CONTENT_URI = 
                Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
    }

    /**
     * The four constants name the programmable keys. The static fields and the Columns class
     * describe the table that stores them.
     */
    public enum ProgrammableSiloKeys {
        RED,
        YELLOW,
        GREEN,
        BLUE;

        public static final String TABLE_NAME = "programmable_silo_keys";
        public static final Uri CONTENT_URI = 
                Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        /** Database columns on the ProgrammableSiloKeys table. */
        public static class Columns {
            public static final String _ID = "_id";
            /**
             * Holds the key's name in the table, stored separately from the silo currently
             * assigned and from the default silo named below.
             */
            public static final String SILO_KEY = "silo_key";
            public static final String SILO_NAME = "silo_name";
            public static final String DEFAULT_SILO_NAME = "default_silo_name";
        }
    }
}
