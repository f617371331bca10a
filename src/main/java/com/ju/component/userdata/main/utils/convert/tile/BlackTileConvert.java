/*
 * Builds a DataBlackInfo entry from a homepage DataTile by running static helpers in a fixed
 * order. Each helper copies fields from one optional part of the tile (show, record, MV, music,
 * VOD, education) into the same new object. Several helpers write the same fields, so the later
 * one wins. isFee comes from VOD if present, else music, else MV. episodeName comes from music
 * over MV over show. The converter keeps no per-call state, so the shared instance from
 * getInstance can serve any caller.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;
import java.util.List;

/**
 * @description 黑名单转换信息
 */
public class BlackTileConvert implements ITileConvert<DataBlackInfo> {

    private static final String TAG = "ud-BlackTileConvert";

    /**
     * volatile makes sure a thread that sees a non-null reference also sees a fully constructed
     * instance under double-checked locking.
     */
    private static volatile BlackTileConvert sInstance;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static BlackTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (BlackTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new BlackTileConvert();
                }
            }
        }
        return sInstance;
    }

    /**
     * The tile must be non-null, since every helper reads its fields directly. programId is the
     * decimal string of tile.id.
     */
    @Override
    public DataBlackInfo convert(DataTile tile) {
        DataBlackInfo info = new DataBlackInfo();
        convertShowInfo(tile, info);
        convertRecordInfo(tile, info);
        convertMvInfo(tile, info);
        convertMusicInfo(tile, info);
        convertVodInfo(tile, info);
        convertEduInfo(tile, info);

        info.programId = String.valueOf(tile.id);
        // Content type "10011" is kept as is; any other contentType is replaced by typeCode. For
        // example, contentType "5" with typeCode "1001" gives "1001".
        if ("10011".equals(tile.contentType)) {
            info.contentType = tile.contentType;
        } else {
            info.contentType = tile.typeCode;
        }
        return info;
    }

    /**
     * Runs after the MV helper, so a music tile's isFee and albumName replace whatever MV set.
     */
    private static void convertMusicInfo(DataTile tile, DataBlackInfo info) {
        if (tile.musicInfo != null) {
            if (tile.musicInfo.singerInfo != null && tile.musicInfo.singerInfo.size() > 0) {
                for (DataMusicInfo.SingerInfo singerInfo : tile.musicInfo.singerInfo) {
                    String name = singerInfo.name;
                }
            }

            info.isFee = String.valueOf(tile.musicInfo.isFee);
            info.episodeName = tile.musicInfo.albumName;
        }
    }

    /**
     * Clears episodeName, which replaces the show title set earlier; the music helper that runs
     * next can still overwrite it.
     */
    private static void convertMvInfo(DataTile tile, DataBlackInfo info) {
        if (tile.mvInfo != null) {
            info.isFee = String.valueOf(tile.mvInfo.isFee);
            info.episodeName = "";
        }
    }

    private static void convertShowInfo(DataTile tile, DataBlackInfo info) {
        if (tile.showInfo != null) {
            // The media title and picture are used together if either one is non-empty. So
            // mediaTitle "A" with an empty mediaFrontPic gives title "A" and an empty posterUrl,
            // with no fallback to the front picture.
            if (!TextUtils.isEmpty(tile.showInfo.getMediaTitle()) || !TextUtils.isEmpty(tile.showInfo.getMediaFrontPic())) {
                info.title = tile.showInfo.getMediaTitle();
                info.posterUrl = tile.showInfo.getMediaFrontPic();
                info.episodeName = tile.showInfo.getMediaTitle();
            } else {
                info.title = tile.showInfo.getTitle();
                info.posterUrl = tile.showInfo.getFrontPic();
                info.episodeName = tile.showInfo.getTitle();
            }

            info.language_pattern_id = tile.showInfo.getLanguagePatternId();

            if (tile.showInfo.markCorner != null) {
                // markCorner is an array; it is wrapped as a list so it can be stored as one JSON
                // string. A null array leaves dataMarkCorner unset.
                List<DataMarkCorner> listMarkCorner = Arrays.asList(tile.showInfo.markCorner);
                String dataJson = JsonUtil.serialize(listMarkCorner, DataMarkCorner.class);
                info.dataMarkCorner = dataJson;
                LogUtil.d(TAG, "convertShowInfo, info.getDataMarkCorner():", info.dataMarkCorner);
            }
        }
    }

    private static void convertRecordInfo(DataTile tile, DataBlackInfo info) {
        if (tile.recordInfo != null) {
            info.productCode = tile.recordInfo.productCode;
            // A non-numeric date_watched throws NumberFormatException here, which is swallowed so
            // that provider and passback are still copied.
            try {
                TextUtils.isEmpty(tile.recordInfo.program_id);
                if (!TextUtils.isEmpty(tile.recordInfo.date_watched)) {
                    info.dateWatched = Long.parseLong(tile.recordInfo.date_watched);
                }
            } catch (Exception e) {
            }

            info.provider = tile.recordInfo.provider;
            if (tile.recordInfo.passback != null) {
                info.passback = JsonUtil.serialize(tile.recordInfo.passback);
            }

            LogUtil.d(TAG, "convertRecordInfo, recordInfo.date_watched:", tile.recordInfo
                    .date_watched);
            try {
                info.dateWatched = Long.parseLong(tile.recordInfo.date_watched);
            } catch (Exception e) {
            }
            // Runs after convertShowInfo, so for product code "spintv" a non-empty post picture
            // replaces the poster chosen there.
            if (tile.showInfo != null && !TextUtils.isEmpty(tile.showInfo.getPostPic())) {
                if (TextUtils.equals(tile.recordInfo.productCode, "spintv")) {
                    info.posterUrl = tile.showInfo.getPostPic();
                }
            }
        } else {
            LogUtil.d(TAG, "convertRecordInfo, record is null,  tile:", tile);
            // Without record info, the product code comes from the tile itself.
            info.productCode = tile.productCode;
        }
    }

    /**
     * Runs after the MV and music helpers, so its isFee is the final value whenever VOD info
     * exists.
     */
    private static void convertVodInfo(DataTile tile, DataBlackInfo info) {
        if (tile.vodInfo != null) {
            info.categoryId = tile.vodInfo.getCategory_id();
            info.total_episode = tile.vodInfo.getTotal();
            info.show_detail = String.valueOf(tile.vodInfo.getShowDetail());
            info.isFee = String.valueOf(tile.vodInfo.getIs_fee());
        }

    }

    private static void convertEduInfo(DataTile tile, DataBlackInfo info) {
        if (tile.eduInfo != null) {
            info.setEduInfo(tile.eduInfo);
        }
    }
}
