/*
 * Contract for byte input opened by URL and read with seeking, where every operation returns a
 * number and may throw IOException.
 */
package tv.danmaku.his.media.player.misc;

import java.io.IOException;

public interface IAndroidIO {
    public int open(String url) throws IOException;

    public int close() throws IOException;

    public int read(byte[] data, int offset) throws IOException;

    public long seek(long offset, int whence) throws IOException;
}
