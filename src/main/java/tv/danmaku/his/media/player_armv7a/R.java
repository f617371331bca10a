package tv.danmaku.his.media.player_armv7a;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int ijkplayer_dummy = 2131821238;
    }
}
