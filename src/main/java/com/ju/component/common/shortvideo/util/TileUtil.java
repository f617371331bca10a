/*
 * Pushes playback history and favorite changes for short-video programs to a tile manager on the
 * two supported device types, doing the tile calls away from the caller's thread. Each public
 * method first checks the device type and its input, then fills intent extras and starts the
 * nested VidaaTileIntentService. For playback, the extras carry a ContentValues row made by
 * getContentValues, which includes a JSON launch action from getPlayAction. The service reads the
 * extras back under the same keys and calls add, update or remove on the tile manager. The manager
 * sits in a static field set only by the constructor, so getInstance must have run on a supported
 * device before the service can do any work; otherwise the service logs and drops each intent.
 */
package com.ju.component.common.shortvideo.util;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenmevik.tilelibrary.VidaaTileManager;
import com.ju.component.common.JuApplication;
import com.ju.component.common.shortvideo.manager.TileManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TileUtil {

    private static final String TAG = "TileUtil";

    /**
     * Tab token passed as the first argument of every tile add, update and remove call made by the
     * service.
     */
    private static final String TAB_TOKEN = "com.fenmevik.tv.vod";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TileUtil mTileUtil;

    /**
     * Static so the service, which the system creates and which holds no TileUtil reference, can
     * reach it; it stays null until the constructor runs on a supported device type.
     */
    private static VidaaTileManager sVidaaTileManager;

    public static TileUtil getInstance() {
        if (mTileUtil == null) {
            LogUtil.i(TAG, "mTileUtil is null");
            mTileUtil = new TileUtil();
        }
        return mTileUtil;
    }

    public TileUtil() {
        // Only the supported device types fetch the manager; on any other type the static field
        // keeps its previous value, and the service returns early while it is null.
        if (DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            LogUtil.i(TAG, "sVidaaTileManager is null");
            sVidaaTileManager = TileManager.getInstance().getViddaTileManager();
        }
    }

    /**
     * Reports the position at the end of a movie: the row has now_playing false and watched_time
     * from the info's position, and the service turns it into an update of the tile keyed by
     * program id.
     */
    public void reportMovieEnd(BasePlayInfo playInfo) {
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || playInfo == null) {
            LogUtil.i(TAG, "playInfo is null");
            return;
        }

        ContentValues contentVallues = getContentValues(
                playInfo, playInfo.getPosition(), false);
        Intent intentService = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intentService.putExtra("tileAction", TileAction.REPORT_MOVIE_END);
        intentService.putExtra("contentValue", contentVallues);
        intentService.putExtra("programId", playInfo.getProgramId());
        JuApplication.sContext.startService(intentService);
    }

    /**
     * Adds a tile for the program now playing. now_playing is true and the position argument is 0,
     * so watched_time and progress come only from the info's own position when that is above 0.
     */
    public void addMovieRecord(BasePlayInfo playInfo) {
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || playInfo == null) {
            LogUtil.i(TAG, "playInfo is null");
            return;
        }

        ContentValues contentValues = getContentValues(
                playInfo, 0, true);
        Intent intentService = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intentService.putExtra("tileAction", TileAction.ADD_MOVIE_RECORD);
        intentService.putExtra("contentValue", contentValues);
        intentService.putExtra("programId", playInfo.getProgramId());
        JuApplication.sContext.startService(intentService);
    }

    /**
     * The service removes by program id alone, but for this action it still returns early if the
     * content value extra is absent, so the row must be sent.
     */
    public void removeMovieRecord(BasePlayInfo playInfo) {
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || playInfo == null) {
            LogUtil.i(TAG, "playInfo is null");
            return;
        }

        ContentValues contentValues = getContentValues(
                playInfo, 0, true);
        Intent intentService = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intentService.putExtra("tileAction", TileAction.REMOVE_MOVIE_RECORD);
        intentService.putExtra("contentValue", contentValues);
        intentService.putExtra("programId", playInfo.getProgramId());
        JuApplication.sContext.startService(intentService);
    }

    /**
     * Passes a null provider to the three-argument form, which repeats the same check, so an empty
     * id is logged and ignored either way.
     */
    public void setFavorite(boolean isFavorite, String programId) {
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || TextUtils.isEmpty(programId)) {
            LogUtil.i(TAG, "playInfo is null");
            return;
        }

        setFavorite(isFavorite, programId, null);
    }

    /**
     * Sends only the flag, id and provider; the service builds the three-field row (favorite,
     * external_id, provider) itself instead of using getContentValues.
     */
    public void setFavorite(boolean isFavorite, String externalId, String provider) {
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || TextUtils.isEmpty(externalId)) {
            LogUtil.i(TAG, "playInfo is null");
            return;
        }
        Intent intentService = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intentService.putExtra("tileAction", TileAction.SET_FAVORITE);
        intentService.putExtra("isFavorite", isFavorite);
        intentService.putExtra("mediaId", externalId);
        intentService.putExtra("provider", provider);
        JuApplication.sContext.startService(intentService);
    }

    /**
     * Action codes carried in the tileAction extra; the service switches on them, and the
     * missing-extra default of -1 or any other value matches no case.
     */
    private static final class TileAction {
        private static final int REPORT_MOVIE_END = 0;
        private static final int ADD_MOVIE_RECORD = 1;
        private static final int REMOVE_MOVIE_RECORD = 2;
        private static final int SET_FAVORITE = 3;
    }

    /**
     * Extra keys read by the service; the senders above use the same literal strings, so a key
     * renamed here must be renamed there too.
     */
    private static final String KEY_CONTENT_VALUE = "contentValue";
    private static final String KEY_TILE_ACTION = "tileAction";
    private static final String KEY_IS_FAVORITE = "isFavorite";
    private static final String KEY_PROGRAM_ID = "programId";
    private static final String KEY_MEDIA_ID = "mediaId";
    private static final String KEY_PROVIDER = "provider";

    /**
     * Runs each tile call on the IntentService worker thread, one intent at a time, so slow or
     * repeated tile calls do not block the code that called TileUtil.
     */
    public static class VidaaTileIntentService extends IntentService {
        private static final String TAG = "VidaaTileIntentService";

        public VidaaTileIntentService() {
            super("VidaaTileIntentService");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent == null) {
                LogUtil.i(TAG, "onHandleIntent(), intent is null!!!");
                return;
            }

            if (sVidaaTileManager == null) {
                LogUtil.e(TAG, "onHandleIntent(), sVidaaTileManager is null!!!");
                return;
            }

            ContentValues contentValues = null;
            // The row is kept only if the Parcelable really is a ContentValues; otherwise it stays
            // null and the three playback actions return early.
            Parcelable pal = intent.getParcelableExtra(KEY_CONTENT_VALUE);
            if (pal instanceof ContentValues) {
                contentValues = (ContentValues) pal;
            }

            // A missing extra gives -1, which matches no case, so such an intent only logs.
            int action = intent.getIntExtra(KEY_TILE_ACTION, -1);
            String programId = intent.getStringExtra(KEY_PROGRAM_ID);
            LogUtil.d(TAG, "onHandleIntent(), action: ", action, ", programId: ", programId);
            switch (action) {
                case TileAction.REPORT_MOVIE_END:
                    if (contentValues == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }

                    // The -1 and the two flags go straight to updateTile; this call passes false
                    // then true, while the favorite update passes false, false.
                    boolean updateResult = sVidaaTileManager.updateTile(TAB_TOKEN,
                            programId, -1, contentValues, false, true);
                    LogUtil.i(TAG, "update result=", updateResult);
                    break;
                case TileAction.ADD_MOVIE_RECORD:
                    if (contentValues == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }
                    // 添加失败时最多尝试5次
                    boolean addResult = false;
                    int lock = 0;
                    // Stops on the first true result. For example, false, false, true makes three
                    // calls, while five false results end with no tile added and only the log
                    // showing it.
                    while (!addResult && lock < 5) {
                        addResult = sVidaaTileManager.addTile(TAB_TOKEN,
                                programId, -1, contentValues, true);
                        LogUtil.i(TAG, "add result =", addResult);
                        lock = lock + 1;
                    }
                    break;
                case TileAction.REMOVE_MOVIE_RECORD:
                    if (contentValues == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }

                    // Removal is keyed by tab token and program id only; the row's fields are not
                    // read here.
                    sVidaaTileManager.removeTile(TAB_TOKEN, programId, true);
                    break;
                case TileAction.SET_FAVORITE:
                    boolean isFavorite = intent.getBooleanExtra(KEY_IS_FAVORITE, false);
                    String mediaId = intent.getStringExtra(KEY_MEDIA_ID);
                    String provider = intent.getStringExtra(KEY_PROVIDER);
                    // Builds its own minimal row rather than reading the content value extra, so
                    // this case runs even when that extra is absent; provider may be null when the
                    // two-argument setFavorite was used.
                    ContentValues values = new ContentValues();
                    values.put("favorite", isFavorite);
                    values.put("external_id", mediaId);
                    values.put("provider", provider);
                    boolean updateSuccess = sVidaaTileManager.updateTile(TAB_TOKEN, mediaId, -1, values, false , false);
                    LogUtil.i(TAG, "setFavorite:", updateSuccess);

                    break;
            }
        }
    }

    /**
     * Builds the tile row from the play info. Programs with a video total above 1 get class A1,
     * the episode subtitle, a play action for the current episode and a next action. Single videos
     * get class A4, the release year as subtitle and a plain detail action.
     */
    private ContentValues getContentValues(BasePlayInfo playInfo, int position,
                                           boolean nowPlaying) {
        ContentValues contentValues = new ContentValues();

        // Returns an empty row rather than null, so callers always have a value to put in the
        // intent.
        if ((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")) || playInfo == null) {
            LogUtil.i(TAG, "playInfo is null");
            return contentValues;
        }

        if (playInfo.getVideoTotal() > 1) {
            contentValues.put(CLASS_NAME, "CLASS_NAME_A1");
            contentValues.put(SUB_TITILE, playInfo.getSubTitle());
            contentValues.put(ACTION, getPlayAction(playInfo.getProgramId(),
                    playInfo.getEpisodeIndex()));
            int total = playInfo.getVideoTotal();
            LogUtil.i(TAG, "getEpisodeIndex:", ",video total=", total, ",index=", playInfo.getEpisodeIndex());
            // The episode index is zero-based: with total 10 and index 9 this is the last episode
            // and next_action is empty, while index 3 gives a next action for index 4.
            if (total == playInfo.getEpisodeIndex() + 1) {
                contentValues.put(NEXT_ACTION, "");
            } else {
                contentValues.put(NEXT_ACTION, getPlayAction(playInfo.getProgramId(), playInfo.getEpisodeIndex() + 1));
            }

        } else {
            contentValues.put(CLASS_NAME, "CLASS_NAME_A4");
            String pubDate = playInfo.getPubDate();
            String year = "";
            // Takes the first four characters as the year, so "2019-05-01" gives "2019"; a null or
            // shorter date leaves an empty subtitle.
            if (!TextUtils.isEmpty(pubDate) && pubDate.length() >= 4) {
                year = pubDate.substring(0, 4);
            }
            contentValues.put(SUB_TITILE, year);
            contentValues.put(ACTION, getPlayAction(playInfo.getProgramId(), -1));
        }
        contentValues.put(TITLE, playInfo.getTitle());
        contentValues.put(FAVORITE, playInfo.getFavorite());
        double rating = 0;
        // Halves the parsed rating, so "8.6" becomes 4.3; text that fails to parse is printed and
        // the rating stays 0.
        try {
            if (!TextUtils.isEmpty(playInfo.getRating())) {
                //评分由10分制转为5分制
                rating = Double.parseDouble(playInfo.getRating()) / 2.0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        contentValues.put(RATING, rating);
        contentValues.put(CONTENT_URL, playInfo.getImgUrl());
        contentValues.put(VIDEO_LENGHT, playInfo.getDetailDuration());
        // The info's own position wins when it is above 0; otherwise the position argument is used
        // if it is nonzero, and when both are 0 no watched_time is put.
        if (playInfo.getPosition() > 0) {
            contentValues.put(WATCHED_TIME, playInfo.getPosition());
        } else if (position != 0) {
            contentValues.put(WATCHED_TIME, position);
        }
        contentValues.put(NOW_PLAYING, nowPlaying);
        contentValues.put(EXTERNAL_ID, playInfo.getProgramId());
        contentValues.put(POSITION, -1);
        contentValues.put(CATEGORY, handleStr(playInfo.getClassType()));
        contentValues.put(DIRECTOR, handleStr(playInfo.getDirectors()));
        contentValues.put(ACTOR, handleStr(playInfo.getActors()));
        // Uses the same position choice as watched_time, and a zero duration never enters the
        // division. The double cast keeps the fraction, so 1200 over 3600 gives about 0.333.
        if (playInfo.getDetailDuration() != 0) {
            contentValues.put("progress", (double) (playInfo.getPosition() > 0 ? playInfo.getPosition() : position) / playInfo.getDetailDuration());
        }

        contentValues.put(CONTENT_URL, playInfo.getImgUrl());
        LogUtil.i(TAG, "content is:", contentValues);
        return contentValues;
    }

    /**
     * Strips every space and turns each '|' into '#', so "Drama | Comedy" becomes "Drama#Comedy";
     * null or empty input returns null, which ContentValues stores as a null value.
     */
    private String handleStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder newStr = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (' ' != c) {
                if ('|' == c) {
                    c = '#';
                }
                newStr.append(c);
            }
        }
        LogUtil.i(TAG, "new : ", str, "old: ", newStr.toString());
        return newStr.toString();
    }

    /**
     * Column names of the tile row filled by getContentValues; the progress column is written with
     * a literal key instead.
     */
    private static final String CLASS_NAME = "class_name";
    private static final String SUB_TITILE = "subtitle";
    private static final String ACTION = "action";
    private static final String NEXT_ACTION = "next_action";
    private static final String TITLE = "title";
    private static final String FAVORITE = "favorite";
    private static final String RATING = "rating";
    private static final String CONTENT_URL = "content_url";
    private static final String VIDEO_LENGHT = "video_length";
    private static final String WATCHED_TIME = "watched_time";
    private static final String NOW_PLAYING = "now_playing";
    private static final String EXTERNAL_ID = "external_id";
    private static final String POSITION = "position";
    private static final String CATEGORY = "category";
    private static final String DIRECTOR = "director";
    private static final String ACTOR = "actor";

    /**
     * Builds the JSON launch action stored in action and next_action: a startupType of 4 plus a
     * startupUrl array of key/type/value entries. The entries name the package, detail activity,
     * data uri, trigger flag and resource type, plus a nested superAppParam string. Returns an
     * empty string if any put throws.
     */
    private String getPlayAction(String programId, int episodeIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startupType", 4);
            JSONArray jArray = new JSONArray();

            JSONObject jStartupType = new JSONObject();
            jStartupType.put("key", "startupType");
            jStartupType.put("type", "int");
            jStartupType.put("value", 1);
            jArray.put(jStartupType);

            JSONObject jpkName = new JSONObject();
            jpkName.put("key", "packageName");
            jpkName.put("type", "String");
            jpkName.put("value", "com.fenmevik.tv.vod");
            jArray.put(jpkName);

            JSONObject jAct = new JSONObject();
            jAct.put("key", "className");
            jAct.put("type", "String");
            jAct.put("value", "com.ju.focus.ui.detail.ContentDetailActivity");
            jArray.put(jAct);

            String dataUrl = "content://com.fenmevik.data.vod/content_detail?source=FENMEVIK_CLOUD&programSeriesId=" + programId;

            JSONObject jUri = new JSONObject();
            jUri.put("key", "uri");
            jUri.put("type", "String");
            // An episodeIndex of -1, used for single videos, keeps the bare detail uri, and -2
            // empties it. Any other index is appended 1-based, so index 3 adds
            // episodeIndexFromInterperter=4.
            if (episodeIndex == -1) {
                jUri.put("value", dataUrl);
            } else if (episodeIndex == -2) {
                jUri.put("value", "");
            } else {
                jUri.put("value", Uri.parse(dataUrl).buildUpon()
                        .appendQueryParameter("episodeIndexFromInterperter",
                                Integer.toString(episodeIndex + 1)).build().toString());
            }
            jArray.put(jUri);

            JSONObject jPlay = new JSONObject();
            jPlay.put("key", "com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER");
            jPlay.put("type", "int");
            jPlay.put("value", 1);
            jArray.put(jPlay);

            JSONObject jResourceType = new JSONObject();
            jResourceType.put("key", "resourceType");
            jResourceType.put("type", "String");
            jResourceType.put("value", "vidaa6");
            jArray.put(jResourceType);
            jsonObject.put("startupUrl", jArray);

            JSONObject jsonObject5 = new JSONObject();
            jsonObject5.put("key", "superAppParam");
            jsonObject5.put("type", "String");
            JSONObject jsonObject6 = new JSONObject();
            jsonObject6.put("productCode", 1);
            jsonObject6.put("id", programId);
            jsonObject6.put("typeCode", 1001);
            jsonObject6.put("subTypeCode", "");
            jsonObject6.put("packageVipId", "");
            jsonObject6.put("albumType", "");
            // Also 1-based, so the -1 used for single videos yields "0".
            jsonObject6.put("episodePosition", String.valueOf(episodeIndex + 1));
            jsonObject5.put("value", jsonObject6.toString());
            jArray.put(jsonObject5);
            LogUtil.i(TAG, "superAppParam : ", jsonObject5.toString(), "jsonObject : ", jsonObject.toString());
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
