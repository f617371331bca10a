/*
 * Builds a DataHistoryInfo watch-history record from an online DataTile. convert returns an empty
 * record for a null tile; otherwise it applies the common, MV, music, show and record copiers in
 * order, and each section copier skips a null section. MV and music both set the fee flag and vip
 * id, so music wins when a tile has both. The MV author stays as actor unless music yields at
 * least one non-empty singer name. The watched time is parsed from the record section's string. A
 * single lazily created, double-checked instance is shared.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import android.text.TextUtils;

import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataRecordInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;
import java.util.List;

/**
 * @description DataTile -->DataHistoryInfo
 */
public class KgHistoryTileConvert implements ITileConvert<DataHistoryInfo> {
    private static final String TAG = "ud-HistoryTileConvert";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile KgHistoryTileConvert sInstance;

    public static KgHistoryTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (KgHistoryTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new KgHistoryTileConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public DataHistoryInfo convert(DataTile tile) {
        DataHistoryInfo historyInfo = new DataHistoryInfo();
        if (tile == null) {
            return historyInfo;
        }
        convertCommonInfo(historyInfo, tile);
        convertMvInfo(historyInfo, tile);
        convertMusicInfo(historyInfo, tile);
        convertShowInfo(historyInfo, tile);
        convertRecordInfo(historyInfo, tile);
        return historyInfo;
    }

    /**
     * The watched time arrives as a string; Long.parseLong throws NumberFormatException for null
     * or non-numeric text, and the catch leaves the record's date unchanged in that case.
     */
    private void convertRecordInfo(DataHistoryInfo historyInfo, DataTile tile) {
        DataRecordInfo recordInfo = tile.recordInfo;
        if (recordInfo != null) {
            try {
                historyInfo.setDate_watched(Long.parseLong(recordInfo.date_watched));
            } catch (NumberFormatException ignore) {
            }
        }
    }

    private void convertCommonInfo(DataHistoryInfo historyInfo, DataTile tile) {
        historyInfo.setProgram_id(tile.thirdSrcId);
        historyInfo.setProductCode(tile.productCode);
        historyInfo.setContentType(tile.contentType);
        // The product is derived from the product code just stored, so setProductCode must run
        // before this line.
        historyInfo.setProduct(ProductConvertUtils.onLine2Terminal(historyInfo.getProductCode()));
    }

    /**
     * The fee flag and vip id set here are overwritten by convertMusicInfo when the tile also has
     * music info.
     */
    private static void convertMvInfo(DataHistoryInfo historyInfo, DataTile tile) {
        DataMusicInfo.MvInfo mvInfo = tile.mvInfo;
        if (mvInfo != null) {
            historyInfo.setIs_fee(String.valueOf(mvInfo.isFee));
            historyInfo.setActor(mvInfo.authorName);
            historyInfo.setVipid(mvInfo.vipId);
        }
    }

    private static void convertMusicInfo(DataHistoryInfo historyInfo, DataTile tile) {
        DataMusicInfo musicInfo = tile.musicInfo;
        if (musicInfo != null) {
            historyInfo.setEpisode_name(musicInfo.albumName);
            List<DataMusicInfo.SingerInfo> singerInfos = musicInfo.singerInfo;
            StringBuilder sb = new StringBuilder();
            // The fee flag is stored as its string form by concatenating with an empty string.
            historyInfo.setIs_fee("" + musicInfo.isFee);
            if (singerInfos != null && singerInfos.size() > 0) {
                for (DataMusicInfo.SingerInfo info : singerInfos) {
                    // Empty or null names are skipped, so singers "A", "" and "B" give "A B " and
                    // then actor "A B".
                    if (TextUtils.isEmpty(info.name)) {
                        continue;
                    }
                    sb.append(info.name).append(" ");
                }
                String singerNames = sb.toString();
                // If every name was empty the builder stays empty, nothing is set, and the actor
                // from the MV step, if any, is kept.
                if (!TextUtils.isEmpty(singerNames)) {
                    if (singerNames.endsWith(" ")) {
                        historyInfo.setActor(singerNames.substring(0, singerNames.length() - 1));
                    }
                }
            }
            historyInfo.setVipid(musicInfo.vipId);
            // The album id becomes the episode id as a string, so a numeric album id of 12 is
            // stored as "12".
            historyInfo.setEpisode_id("" + musicInfo.albumId);
        }
    }

    private static void convertShowInfo(DataHistoryInfo historyInfo, DataTile tile) {
        if (tile.showInfo != null) {
            // A missing poster is only logged as a warning; the empty value is still copied into
            // the record.
            if (TextUtils.isEmpty(tile.showInfo.getFrontPic())) {
                LogUtil.w(TAG, "changeToHistoryInfo, frontPic is null  : ", tile);
            }
            historyInfo.setPoster_url(tile.showInfo.getFrontPic());
            historyInfo.setTitle(tile.showInfo.getTitle());
            historyInfo.setLanguage_pattern_id(tile.showInfo.getLanguagePatternId());
            // The mark corner is logged with the program id, serialized to DataMarkCorner JSON,
            // and logged again after it is stored.
            if (tile.showInfo.markCorner != null) {
                List<DataMarkCorner> dataMarkCornerList = Arrays.asList(tile.showInfo.markCorner);
                LogUtil.d(TAG, "changeToHistoryInfo, tile.showInfo.markCorner:",
                        dataMarkCornerList, ", programId:", historyInfo.getProgram_id());
                historyInfo.setDataMarkCorner(JsonUtil.serialize(dataMarkCornerList, DataMarkCorner.class));
                LogUtil.i(TAG, "changeToHistoryInfo, info.getDataMarkCorner():", historyInfo.getDataMarkCorner(),
                        ", programId:", historyInfo.getProgram_id());
            }
        }
    }

}
