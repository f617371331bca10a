/*
 * Keeps a playlist in urlList, mirrored into the HMediaPlayer, and handles data-source switches by
 * selecting, appending or overwriting entries. setDataSource(String) splits a comma-separated
 * string into a new list, resets the replace cursor and applies the bandwidth options.
 * switchDataSourceInternal sends comma lists to playUrlAndUpdateList, which appends URLs not yet
 * present and jumps to the first URL given. Single URLs go to playUrl. mCurrentReplaceIndex tracks
 * the last selected or overwritten slot, so overwrites rotate through the list.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tv.danmaku.his.media.player.HMediaPlayer;

public class ExoHiMediaPlayer extends OemHiMediaPlayer {
    private static final String TAG = "ExoHiMediaPlayer";
    /**
     * Kept in the same order as the list last given to the player, so an index in this list is
     * also a player playlist index.
     */
    private List<String> urlList = new ArrayList<>();
    private static final String DEFAULT_SPLIT = ",";
    private static final int ERROR_INDEX = -1;
    private static final boolean APPEND = false;
    private int mCurrentReplaceIndex = 0;

    ExoHiMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public boolean switchDataSourceInternal(Context context, String url) {
        LogUtil.i(TAG, "switchDataSourceInternal ", url);

        HMediaPlayer player = mPlayer;
        return url.contains(DEFAULT_SPLIT) ? playUrlAndUpdateList(player, url) : playUrl(player, url);
    }

    @Override
    public void setDataSource(String uris) {
        LogUtil.i(TAG, "setDataSource urls");
        // The list is replaced wholesale and duplicates in the input are kept; parts are not
        // trimmed, so " b" with a leading space stays distinct from "b".
        urlList.clear();
        List<String> newurlList = parseUrl2List(uris);
        urlList.addAll(newurlList);
        mPlayer.setDataSource(urlList, true);
        mCurrentReplaceIndex = 0;
        setDefaultOption();
    }

    private boolean playUrlAndUpdateList(HMediaPlayer player, String url) {
        LogUtil.i(TAG, "playUrlAndUpdateList url:", url,APPEND);
        List<String> newurlList = new ArrayList<>();
        int index;
        try {
            newurlList = parseUrl2List(url);
            for (String filePath : newurlList) {
                // Only unseen URLs are appended and the existing order is kept: with [a,b] and
                // input "b,c" the list becomes [a,b,c] and index 1 plays.
                if(!urlList.contains(filePath)) {
                    urlList.add(filePath);
                }
            }
            player.setDataSource(urlList, true);
            index = findUrlIndex(newurlList.get(0));
            player.switchToPlaylistIndex(index);
            mCurrentReplaceIndex = index;
            LogUtil.i(TAG, "playUrlAndUpdateList index:", index);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "playUrlAndUpdateList error:", e);
        }
        return false;
    }

    private boolean playUrl(HMediaPlayer player, String url) {
        int index;
        try {
            index = findUrlIndex(url);
            // A URL not found in the list overwrites the slot after the current one. With 0 or 1
            // entries, the player replaces its current item instead and a single entry in urlList
            // is overwritten to match.
            if (index == ERROR_INDEX) {
                int length = urlList.size();
                if (length > 1) {
                    LogUtil.i(TAG, "replacePlaylistIndex:", mCurrentReplaceIndex,",index:",length);
                    // The cursor advances cyclically: with 3 entries, 2 becomes 0 and 0 becomes 1,
                    // and that slot is overwritten.
                    mCurrentReplaceIndex = ++mCurrentReplaceIndex % length;
                    urlList.set(mCurrentReplaceIndex, url);
                    player.replacePlaylistIndex(mCurrentReplaceIndex, url);
                    player.switchToPlaylistIndex(mCurrentReplaceIndex);
                } else {
                    LogUtil.i(TAG, "replaceCurrentAndPlay");
                    // With an empty list, only the player's current item is replaced and urlList
                    // stays empty.
                    if (length == 1) {
                        urlList.set(0, url);
                        mCurrentReplaceIndex = 0;
                    }
                    player.replaceCurrentAndPlay(url);
                }
            } else {
                LogUtil.i(TAG, "playUrl switchIndex：",index);
                player.switchToPlaylistIndex(index);
                mCurrentReplaceIndex = index;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private List<String> parseUrl2List(String url) {
        // split drops trailing empty strings, so "a,b," yields [a,b], but an empty part in the
        // middle is kept.
        String[] strings = url.split(DEFAULT_SPLIT);
        return Arrays.asList(strings);
    }

    private int findUrlIndex(String url) {
        int length = urlList.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (urlList.get(i).equals(url)) {
                    return i;
                }
            }
        }
        return ERROR_INDEX;
    }

    /**
     * The list overloads only log; they change neither urlList nor the player.
     */
    @Override
    public void setDataSource(List<String> uris) {
        LogUtil.i(TAG, "setDataSource uris");
    }

    @Override
    public void setDataSource(List<String> uris, Map<String, String> headers) {
        LogUtil.i(TAG, "setDataSource uris and headers");
    }

    private void setDefaultOption() {
        int selectBandWidth = mDefaultConfig.preferBandwidth;
        // A preferBandwidth of 0 falls back to 8000000; any other value is passed as is.
        mPlayer.setOption(1, "select_bandwidth", selectBandWidth == 0 ? 8000000L : selectBandWidth);
        mPlayer.setOption(1, "keep_bandwidth", "true");
        LogUtil.i(TAG, "setDefaultOption selectBandWidth:", selectBandWidth);
    }

    @Override
    public void next() {
        LogUtil.i(TAG, "next");
    }

    @Override
    public void previous() {
        LogUtil.i(TAG, "previous");
    }

    @Override
    public int switchToPlaylistIndex(int index) {
        LogUtil.i(TAG, "index");
        return 0;
    }

    /**
     * Overridden to log only, so startPosition is not stored for this player.
     */
    @Override
    public void setStartPosition(int startPosition) {
        LogUtil.i(TAG, "startPosition:",startPosition);
    }
}
