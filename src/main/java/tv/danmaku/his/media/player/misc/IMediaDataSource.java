package tv.danmaku.his.media.player.misc;

import java.io.IOException;

/**
 * Reads use an absolute position, so they need not be sequential and no read cursor is kept here.
 */
public interface IMediaDataSource {
    /**
     * Read data from the data source from position.
     *
     * @param position The position in the data source to read from.
     * @param buffer   The buffer to read data into.
     * @param offset   The offset into the buffer to store the data.
     * @param size     The number of bytes to read.
     * @throws IOException If the data source has encountered a problem.
     */
    int readAt(long position, byte[] buffer, int offset, int size)
        throws IOException;

    /**
     * Return the size of the data source.
     *
     * @throws IOException If the data source has encountered a problem.
     */
    long getSize() throws IOException;

    /**
     * Close the data source.
     *
     * @throws IOException If the data source has encountered a problem.
     */
    void close() throws IOException;
}
