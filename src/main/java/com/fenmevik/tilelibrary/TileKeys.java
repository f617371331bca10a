package com.fenmevik.tilelibrary;

/**
 * Constants for content in the tile database.
 *
 * This list provides the keys to store tile content information in
 * the tile database.
 *
 */
public final class TileKeys {

    /**
     * Holds constants only; never instantiated. Most values are lower case with underscores, but
     * VIDEO_QUALITY's value "video quality" has a space, so keys should be looked up through these
     * constants, not retyped literals.
     */
    private TileKeys() {}

    /**
     * Description of the package.
     */
    public static final String PACKAGE_NAME = "package_name";

    /**
     * Description of the category of the tile.
     */
    public static final String CATEGORY = "category";

    /**
     * Description of the class name of the tile.
     */
    public static final String CLASS_NAME = "class_name";

    /**
     * Description of the action of the tile.
     */
    public static final String ACTION = "action";

    /**
     * Description of the tile external id.
     */
    public static final String EXTERNAL_ID = "external_id";

    /**
     * Description of the tile title.
     */
    public static final String TITLE = "title";

    /**
     * Description of the tile favorite flag.
     */
    public static final String FAVORITE = "favorite";

    /**
     * Description of the tile status.
     */
    public static final String NOW_PLAYING = "now_playing";

    /**
     * Description of the tile description.
     */
    public static final String DESCRIPTION = "description";

    /**
     * Description of the tile description info.
     */
    public static final String EXTRA_PROPERTIES = "extra_properties";

    /**
     * Description of the tile position.
     */
    public static final String TILE_POSITION = "tile_position";

    /**
     * Description of the tile content url.
     */
    public static final String CONTENT_URL = "content_url";

    /**
     * The string values, not the field names, are what is stored in the tile database. Changing a
     * value orphans data already written under the old key.
     */
    public static final String BADGE_URL = "badge_url";

    /**
     * Description of the tile subTitle.
     */
    public static final String SUBTITLE = "subtitle";

    /**
     * Description of the tile rating.
     */
    public static final String RATING= "rating";

    public static final String WATCHED_TIME = "watched_time";

    public static final String VIDEO_LENGTH = "video_length";

    /**
     * Description of the tile language information.
     */
    public static final String LANGUAGE = "language";

    /**
     * Description of the tile progress information.
     */
    public static final String PROGRESS = "progress";

    /**
     * Description of the tile release year.
     */
    public static final String RELEASE_YEAR = "release_year";

    /**
     * Description of the tile requires network information.
     */
    public static final String REQUIRES_NETWORK = "requires_network";

    /**
     * Description of the tile status info.
     */
    public static final String STATUS_URL = "status_url";

    /**
     * Description of the tile hint.
     */
    public static final String HINT = "hint";

    /**
     * Description of the tile TV Standard information.
     */
    public static final String TV_STANDARD = "tv_standard";

    /**
     * Description of the tile video quality info.
     */
    public static final String VIDEO_QUALITY = "video quality";

    /**
     * Description of the tile target audience information.
     */
    public static final String TARGET_AUDIENCE = "target_audience";

    /**
     * Description of the tile episode.
     */
    public static final String CURRENT_EPISODE = "current_episode";

    /**
     * Description of the tile total episode count.
     */
    public static final String EPISODE_COUNT = "episode_count";

    /**
     * Keys from here on follow the same scheme: each value names one entry of a tile in the tile
     * database.
     */
    public static final String CHANNEL_NUMBER = "channel_number";
    public static final String TEXT = "text";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String NEXT_ACTION = "next_action";
    public static final String DIRECTOR = "director";
    public static final String ACTOR = "actor";
    public static final String USERNAME = "username";
    public static final String LESSON_COUNT = "lesson_count";

    /**
     * As with every key here, the field may be renamed freely, but the value may not.
     */
    public static final String VIEWS_COUNT = "views_count";
    public static final String LIKES_COUNT = "likes_count";
}
