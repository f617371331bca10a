/*
 * Adapts an Android MediaFormat to IMediaFormat by forwarding integer and string lookups to the
 * wrapped object. A null MediaFormat is accepted. In that case, lookups return 0 or null instead
 * of throwing, and toString prints the class name followed by the format, or "null", in braces.
 */
package tv.danmaku.his.media.player.misc;

import android.media.MediaFormat;

public class AndroidMediaFormat implements IMediaFormat {
    private final MediaFormat mMediaFormat;

    public AndroidMediaFormat(MediaFormat mediaFormat) {
        mMediaFormat = mediaFormat;
    }

    @Override
    public int getInteger(String name) {
        if (mMediaFormat == null)
            return 0;
        return mMediaFormat.getInteger(name);
    }

    @Override
    public String getString(String name) {
        if (mMediaFormat == null)
            return null;
        return mMediaFormat.getString(name);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(128);
        out.append(getClass().getName());
        out.append('{');
        if (mMediaFormat != null) {
            out.append(mMediaFormat.toString());
        } else {
            out.append("null");
        }
        out.append('}');
        return out.toString();
    }
}
