/* Stand-in for the media player engine's IjkTimedText, which is not served (native engine). */
package tv.danmaku.his.media.player;

import android.graphics.Rect;

/**
 * A subtitle the engine shows: its text and where.
 */
public final class IjkTimedText {
    private final Rect mTextBounds;
    private final String mTextChars;

    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    public Rect getBounds() {
        return mTextBounds;
    }

    public String getText() {
        return mTextChars;
    }
}
