/*
 * Pushes watch-history and favourite data to the tile manager on Vidaa5/Vidaa6 devices; on any
 * other device type every public method returns without doing anything. The record methods turn a
 * BasePlayInfo into ContentValues through getContentValues, which embeds JSON launch actions from
 * getPlayAction. They then put these values, an action code and the program id into an Intent and
 * start VidaaTileIntentService, which calls the tile manager on its worker thread. The static
 * sVidaaTileManager is set only when a TileUtil is constructed, and the service drops every intent
 * while it is null, so construction must come first.
 */
package com.ju.vod.main.utils;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenmevik.tilelibrary.VidaaTileManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.TileManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TileUtil {

    private static final String TAG = "TileUtil";
    /**
     * Column keys for the ContentValues sent to the tile manager.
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

    private static final String NULL_STR = "null";
    private static final String PROVIDER = "provider";

    /**
     * Intent extra keys shared by the sending methods and VidaaTileIntentService; KEY_PROVIDER has
     * the same text as PROVIDER.
     */
    private static final String KEY_IS_FAVORITE = "isFavorite";
    private static final String KEY_MEDIA_ID = "mediaId";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_PROGRAM_ID = "programId";
    private static final String KEY_CONTENT_VALUE = "contentValue";
    private static final String KEY_TILE_ACTION = "tileAction";

    /**
     * Used both as the package name inside launch actions and as the token for every tile manager
     * call.
     */
    private static final String TAB_TOKEN = "com.fenmevik.tv.vod";
    private static TileUtil mTileUtil = null;
    /**
     * Written by the constructor and read by the service, so it is static rather than per
     * instance.
     */
    private static VidaaTileManager sVidaaTileManager;

    /**
     * Action codes sent as KEY_TILE_ACTION; an intent without this extra reads as -1 in the
     * service and falls into the default branch.
     */
    private static final class TileAction {
        private static final int REPORT_MOVIE_END = 0;
        private static final int ADD_MOVIE_RECORD = 1;
        private static final int REMOVE_MOVIE_RECORD = 2;
        private static final int SET_FAVORITE = 3;
    }
    /**
     * Creates the instance lazily on first call. The constructor is public, and every construction
     * reassigns sVidaaTileManager.
     */
    public static TileUtil getInstance(){
        if(mTileUtil == null){
            LogUtil.i(TAG,"mTileUtil is null");
            mTileUtil = new TileUtil();
        }
        return mTileUtil;
    }

    /**
     * On other device types sVidaaTileManager keeps its previous value, which starts as null.
     */
    public TileUtil(){
        if(DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6")){
            LogUtil.i(TAG,"sVidaaTileManager is null");
            sVidaaTileManager = TileManager.getInstance().getViddaTileManager();
        }
    }
    public void reportMovieEnd(final BasePlayInfo playInfo) {
        // && binds tighter than ||, so this returns when the device is neither Vidaa5 nor Vidaa6,
        // or when playInfo is null; the log text is the same for both cases.
        if(!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")
                || playInfo == null){
            LogUtil.i(TAG,"playInfo is null");
            return;
        }
        // The current position is passed as the watched time with nowPlaying false.
        // getContentValues prefers a positive position anyway, so the position also drives
        // progress.
        ContentValues content =  getContentValues(playInfo, playInfo.getPosition(), false);//watch done need to set watchtime
        Intent intent = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intent.putExtra(KEY_TILE_ACTION, TileAction.REPORT_MOVIE_END);
        intent.putExtra(KEY_CONTENT_VALUE, content);
        intent.putExtra(KEY_PROGRAM_ID, playInfo.getProgramId());
        JuApplication.sContext.startService(intent);
    }

    public void addMovieRecord(final BasePlayInfo playInfo) {
        if(!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")
                || playInfo == null){
            LogUtil.i(TAG,"playInfo is null");
            return;
        }
        // Watched time 0 with nowPlaying true; a positive stored position still overrides the 0.
        ContentValues content =  getContentValues(playInfo, 0, true);
        Intent intent = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intent.putExtra(KEY_TILE_ACTION, TileAction.ADD_MOVIE_RECORD);
        intent.putExtra(KEY_CONTENT_VALUE, content);
        intent.putExtra(KEY_PROGRAM_ID, playInfo.getProgramId());
        JuApplication.sContext.startService(intent);
    }

    public void removeMovieRecord(final BasePlayInfo playInfo) {
        if(!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")
                || playInfo == null){
            LogUtil.i(TAG,"playInfo is null");
            return;
        }
        // The service uses only the program id to remove the tile, but it still rejects the intent
        // if no ContentValues arrive, so these are built and sent anyway.
        ContentValues content =  getContentValues(playInfo, 0, true);
        Intent intent = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intent.putExtra(KEY_TILE_ACTION, TileAction.REMOVE_MOVIE_RECORD);
        intent.putExtra(KEY_CONTENT_VALUE, content);
        intent.putExtra(KEY_PROGRAM_ID, playInfo.getProgramId());
        JuApplication.sContext.startService(intent);
    }

    /**
     * Checks the same guard as the three-argument form, then delegates with a null provider, which
     * is stored as null in the favourite update.
     */
    public void setFavorite(boolean isFav, String seriesId) {
        if(!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")
                || TextUtils.isEmpty(seriesId)){
            LogUtil.i(TAG,"playInfo is null");
            return;
        }
        setFavorite(isFav, seriesId, null);
    }

    public void setFavorite(boolean isFav, String seriesId, String provider) {
        if(!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6")
                || TextUtils.isEmpty(seriesId)){
            LogUtil.i(TAG,"playInfo is null");
            return;
        }
        // No ContentValues are built here; the service assembles favourite, id and provider from
        // these extras.
        Intent intent = new Intent(JuApplication.sContext, VidaaTileIntentService.class);
        intent.putExtra(KEY_TILE_ACTION, TileAction.SET_FAVORITE);
        intent.putExtra(KEY_IS_FAVORITE, isFav);
        intent.putExtra(KEY_MEDIA_ID, seriesId);
        intent.putExtra(KEY_PROVIDER, provider);
        JuApplication.sContext.startService(intent);
    }

    /**
     * Returns an empty ContentValues on other devices or for a null playInfo, so callers never get
     * null.
     */
    private ContentValues getContentValues(final BasePlayInfo playInfo, int watchedTime, boolean initProgress) {
        ContentValues content = new ContentValues();
        if((!DeviceAbility.INFO.isDeviceType("Vidaa5") && !DeviceAbility.INFO.isDeviceType("Vidaa6"))
                || playInfo == null){
            LogUtil.i(TAG,"playInfo is null");
            return content;
        }
        int episodeSize = playInfo.getVideoTotal();
        // Multi-episode items use CLASS_NAME_A1 with actions for the current and the next episode.
        // Example: with 10 episodes, index 9 makes 10 == 9 + 1, so next_action is empty; index 3
        // gets a next action for index 4, shown as episode 5 in the URI.
        if (episodeSize > 1) {
            content.put(CLASS_NAME, "CLASS_NAME_A1");
            content.put(SUB_TITILE, playInfo.getSubTitle());
            content.put(ACTION, getPlayAction(playInfo.getProgramId(), playInfo.getEpisodeIndex()));
            int videoTotal = playInfo.getVideoTotal();
            LogUtil.i(TAG,"getEpisodeIndex:",
                    ",video total=",videoTotal,",index=",playInfo.getEpisodeIndex());
            if (videoTotal == playInfo.getEpisodeIndex() + 1) {
                content.put(NEXT_ACTION, "");
            } else {
                content.put(NEXT_ACTION, getPlayAction(playInfo.getProgramId(), playInfo.getEpisodeIndex() + 1));
            }
        } else {
            // Single items use CLASS_NAME_A4, take the first four characters of the publish date
            // as subtitle (empty if shorter), and use index -1, so the action URI carries no
            // episode parameter.
            content.put(CLASS_NAME, "CLASS_NAME_A4");
            String pubDate = playInfo.getPubDate();
            if (!TextUtils.isEmpty(pubDate) && pubDate.length() >= 4) {
                content.put(SUB_TITILE, pubDate.substring(0, 4));
            } else {
                content.put(SUB_TITILE, "");
            }
            content.put(ACTION, getPlayAction(playInfo.getProgramId(), -1));
        }
        content.put(TITLE, playInfo.getTitle());
        content.put(FAVORITE, playInfo.getFavorite());
        // The source rating is halved, so "8.4" becomes 4.2; an empty string, "null" or unparsable
        // text leaves 0.0.
        double rating = 0.0;
        try {
            String point = playInfo.getRating();
            if (!TextUtils.isEmpty(point) && !TextUtils.equals(NULL_STR, point)) {
                rating = Double.parseDouble(point) / 2;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        content.put(RATING, rating);
        content.put(CONTENT_URL, playInfo.getImgUrl());
        content.put(VIDEO_LENGHT, playInfo.getDetailDuration());
        // A positive stored position wins, otherwise a non-zero watchedTime is used; if both are 0
        // the key is left out.
        if(0 < playInfo.getPosition()){
            content.put(WATCHED_TIME, playInfo.getPosition());
        } else if (0 != watchedTime){
            content.put(WATCHED_TIME, watchedTime);
        }
        content.put(NOW_PLAYING, initProgress);
        content.put(EXTERNAL_ID, playInfo.getProgramId());
        content.put(POSITION, -1);
        content.put(CATEGORY, handleStr(playInfo.getClassType()));
        content.put(DIRECTOR, handleStr(playInfo.getDirectors()));
        content.put(ACTOR, handleStr(playInfo.getActors()));
        if (0 != playInfo.getDetailDuration()) {
            // Skipped when the duration is 0 so there is no division by zero; the double cast
            // forces floating division, e.g. position 300 with duration 1200 gives 0.25.
            content.put("progress", (double) (0 < playInfo.getPosition() ? playInfo.getPosition() : watchedTime) / playInfo.getDetailDuration());
        }
        content.put(CONTENT_URL, playInfo.getImgUrl());
        LogUtil.i(TAG,"content is:",content);
        return content;
    }

    /**
     * Returns null for empty or null input, so the column is stored as null. Otherwise it drops
     * every space and turns each '|' into '#', e.g. "A | B|C" becomes "A#B#C".
     */
    private String handleStr(final String originStr) {
        if(TextUtils.isEmpty(originStr)) return null;
        StringBuilder newBluilder = new StringBuilder();
        for(int i = 0; i < originStr.length(); i ++){
            char cur = originStr.charAt(i);
            if(' ' == cur){
                continue;
            }
            if('|' == cur){
                cur = '#';
            }
            newBluilder.append(cur);
        }
        LogUtil.i(TAG,"new : ", originStr, "old: ", newBluilder.toString());
        return newBluilder.toString();
    }

    /**
     * Builds the launch JSON: startupType plus a startupUrl array of key/type/value entries for
     * package, activity, detail URI, view trigger, resource type and a superAppParam. Index -1
     * uses the bare URI, -2 an empty URI value, and any other index appends
     * episodeIndexFromInterperter = index + 1. It returns "" if JSON building throws.
     */
    private String getPlayAction(String programId, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startupType", 0x00004);
            JSONArray jsonArray = new JSONArray();
            // extras
            JSONObject extras = new JSONObject();
            extras.put("key", "startupType");
            extras.put("type", "int");
            extras.put("value", 1);
            jsonArray.put(extras);

            JSONObject extras1 = new JSONObject();
            extras1.put("key", "packageName");
            extras1.put("type", "String");
            extras1.put("value", TAB_TOKEN);
            jsonArray.put(extras1);

            JSONObject extras2 = new JSONObject();
            extras2.put("key", "className");
            extras2.put("type", "String");
            extras2.put("value", "com.ju.focus.ui.detail.ContentDetailActivity");
            jsonArray.put(extras2);

            String scheme = "content://com.fenmevik.data.vod/content_detail"
                    + "?source=FENMEVIK_CLOUD"
                    + "&programSeriesId=";
            // The id is joined as is, so a null programId becomes the text "null". Example: id
            // "123", index 2 gives ...&programSeriesId=123&episodeIndexFromInterperter=3.
            scheme = scheme + programId;
            JSONObject uri = new JSONObject();
            uri.put("key", "uri");
            uri.put("type", "String");
            if (-1== index) {
                uri.put("value", scheme);
            } else if (-2== index) {
                uri.put("value", "");
            } else {
                uri.put("value", Uri.parse(scheme).buildUpon().appendQueryParameter("episodeIndexFromInterperter",Integer.toString(index + 1)).build().toString());
            }
            jsonArray.put(uri);
            JSONObject detailView = new JSONObject();
            detailView.put("key", "com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER");
            detailView.put("type", "int");
            detailView.put("value", 1);
            jsonArray.put(detailView);

            JSONObject device = new JSONObject();
            device.put("key", "resourceType");
            device.put("type", "String");
            device.put("value", "vidaa6");
            jsonArray.put(device);
            jsonObject.put("startupUrl", jsonArray);

            // This entry is added after startupUrl was set, and still appears in the output
            // because jsonObject holds the same array. episodePosition is index + 1, so index -1
            // sends "0".
            JSONObject detailParams = new JSONObject();
            detailParams.put("key", "superAppParam");
            detailParams.put("type", "String");
            JSONObject detailParamsJsonValue = new JSONObject();

            detailParamsJsonValue.put("productCode", 1);
            detailParamsJsonValue.put("id", programId);
            detailParamsJsonValue.put("typeCode", 1001);
            detailParamsJsonValue.put("subTypeCode", "");
            detailParamsJsonValue.put("packageVipId", "");

            detailParamsJsonValue.put("albumType", "");
            detailParamsJsonValue.put("episodePosition", String.valueOf(index + 1));
            detailParams.put("value", detailParamsJsonValue.toString());//必须调用toString
            jsonArray.put(detailParams);
            LogUtil.i(TAG,"superAppParam : ", detailParams.toString(), "jsonObject : " , jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * IntentService runs onHandleIntent on one worker thread, one intent at a time, so tile calls
     * never block the caller or overlap.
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

            // Null whenever no TileUtil was constructed on a Vidaa5/Vidaa6 device in this process;
            // such intents are dropped, not queued.
            if (sVidaaTileManager == null) {
                LogUtil.e(TAG, "onHandleIntent(), sVidaaTileManager is null!!!");
                return;
            }

            // Passed as the tile index for update and add.
            int index = -1;
            ContentValues playInfo = null;
            Parcelable parcelableExtra = intent.getParcelableExtra(KEY_CONTENT_VALUE);
            // A missing extra or a value of another type leaves playInfo null, which the record
            // actions then reject.
            if (parcelableExtra instanceof ContentValues) {
                playInfo = (ContentValues) parcelableExtra;
            }
            int action = intent.getIntExtra(KEY_TILE_ACTION, -1);
            String programId = intent.getStringExtra(KEY_PROGRAM_ID);
            LogUtil.d(TAG, "onHandleIntent(), action: ", action, ", programId: ", programId);
            switch (action) {
                case TileAction.REPORT_MOVIE_END:
                    if (playInfo == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }
                    // The flags are passed unchanged to the tile manager; only the boolean result
                    // is logged.
                    boolean isUpdate = sVidaaTileManager.updateTile(TAB_TOKEN, programId, index, playInfo, false, true);
                    LogUtil.i(TAG,"update result=",isUpdate);
                    break;

                case TileAction.ADD_MOVIE_RECORD:
                    if (playInfo == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }
                    int count = 0;
                    boolean result = false;
                    // retry adding the tile up to five times
                    while (!result && count < 5) {
                        result = sVidaaTileManager.addTile(TAB_TOKEN, programId, index, playInfo, true);
                        LogUtil.i(TAG,"add result =", result);
                        count ++;
                    }
                    break;

                case TileAction.REMOVE_MOVIE_RECORD:
                    if (playInfo == null) {
                        LogUtil.i(TAG, "onHandleIntent(), playInfo is null!!!");
                        return;
                    }
                    // Only the token and program id reach the manager; the ContentValues serve
                    // just to pass the null check above.
                    sVidaaTileManager.removeTile(TAB_TOKEN, programId, true);
                    break;

                case TileAction.SET_FAVORITE:
                    // Needs no ContentValues extra. The empty-id check was done by the sender, and
                    // the update uses tile index -1 with the media id as key.
                    boolean isFav = intent.getBooleanExtra(KEY_IS_FAVORITE, false);
                    String mediaId = intent.getStringExtra(KEY_MEDIA_ID);
                    String provider = intent.getStringExtra(KEY_PROVIDER);
                    ContentValues values = new ContentValues();
                    values.put(FAVORITE, isFav);
                    values.put(EXTERNAL_ID, mediaId);
                    values.put(PROVIDER, provider);
                    boolean isSuccess = sVidaaTileManager.updateTile(TAB_TOKEN, mediaId, -1, values, false, false);
                    LogUtil.i(TAG,"setFavorite:",isSuccess);
                    break;

                default:
                    break;
            }
        }
    }
}
