/*
 * Builds a DataMediaInfo favorite record from an online DataTile, one section at a time. convert
 * returns an empty record for a null tile. Otherwise it runs the common, show, MV, music and
 * third-party-extra copiers in that fixed order, and each section copier does nothing when its
 * tile section is null. Several copiers write the same fields: MV and music both set actor, fee
 * flag and duration, and show, MV and music all set episode name. The later step wins, so music
 * values replace MV values, and both replace the show title as episode name. One instance is
 * shared through a lazily created, double-checked singleton.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;

/**
 * @description DataTile -->DataMediaInfo
 */
public class KgFavTileConvert implements ITileConvert<DataMediaInfo> {
    private static final String TAG = "ud-FavTileConvert";

    /**
     * Marked volatile so the double-checked lock in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile KgFavTileConvert sInstance;

    /**
     * The first null check skips locking once the instance exists; the second check, under the
     * class lock, stops two racing threads from each creating one.
     */
    public static KgFavTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (KgFavTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new KgFavTileConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public DataMediaInfo convert(DataTile tileInfo) {
        DataMediaInfo mediaInfo = new DataMediaInfo();
        if (tileInfo == null) {
            return mediaInfo;
        }
        // The order matters because later copiers overwrite fields set by earlier ones; reordering
        // changes which section's actor, fee flag, duration and episode name survive.
        convertCommonInfo(tileInfo, mediaInfo);
        convertShowInfo(tileInfo, mediaInfo);
        convertMvInfo(tileInfo, mediaInfo);
        convertMusicInfo(tileInfo, mediaInfo);
        convertThirdExtraInfo(tileInfo, mediaInfo);
        return mediaInfo;
    }

    private void convertCommonInfo(DataTile tileInfo, DataMediaInfo mediaInfo) {
        // The program id comes from the tile's third-party source id, not from the tile's own id.
        mediaInfo.setProgramId(tileInfo.thirdSrcId);
        mediaInfo.setContentType(tileInfo.contentType);
        mediaInfo.setProduct_code(tileInfo.productCode);
        // The terminal-side product value is derived from the online product code rather than
        // copied.
        mediaInfo.setProduct(ProductConvertUtils.onLine2Terminal(tileInfo.productCode));
    }


    /**
     * The nested extra-info object is created only when the tile has one; otherwise the record's
     * existing value is left untouched.
     */
    private static void convertThirdExtraInfo(DataTile tileInfo, DataMediaInfo mediaInfo) {
        if (tileInfo.thirdExtraInfo != null) {
            DataMediaInfo.ThirdExtraInfo thirdExtraInfo = new DataMediaInfo.ThirdExtraInfo();
            thirdExtraInfo.extraId = tileInfo.thirdExtraInfo.extraId;
            thirdExtraInfo.kgSongMenuId = tileInfo.thirdExtraInfo.kgSongMenuId;
            mediaInfo.setThirdExtraInfo(thirdExtraInfo);
        }
    }


    private static void convertMusicInfo(DataTile tileInfo, DataMediaInfo mediaInfo) {
        if (tileInfo.musicInfo != null) {
            StringBuilder builder = new StringBuilder();
            // Singer names are joined with one space each, then the trailing space is cut; for
            // singers "A" and "B" the builder holds "A B " and actor becomes "A B".
            if (tileInfo.musicInfo.singerInfo != null && tileInfo.musicInfo.singerInfo.size() > 0) {
                for (DataMusicInfo.SingerInfo singer : tileInfo.musicInfo.singerInfo) {
                    builder.append(singer.name);
                    builder.append(" ");
                }
                String singerNames = builder.toString();
                // The list is non-empty here, so at least one space was appended and removing the
                // last character is in range.
                mediaInfo.setActor(singerNames.substring(0, singerNames.length() - 1));
            }
            // Fee flag and album id are stored in their String.valueOf form, and the album name
            // replaces any episode name set earlier.
            mediaInfo.setIsFee(String.valueOf(tileInfo.musicInfo.isFee));
            mediaInfo.setDuration(tileInfo.musicInfo.duration);
            mediaInfo.setEpisodeName(tileInfo.musicInfo.albumName);
            mediaInfo.setEpisodeId(String.valueOf(tileInfo.musicInfo.albumId));
        }
    }


    private static void convertMvInfo(DataTile tileInfo, DataMediaInfo mediaInfo) {
        if (tileInfo.mvInfo != null) {
            mediaInfo.setActor(tileInfo.mvInfo.authorName);
            mediaInfo.setIsFee(String.valueOf(tileInfo.mvInfo.isFee));
            mediaInfo.setDuration(tileInfo.mvInfo.duration);
            // The episode name is cleared so the show title set just before does not stay on an MV
            // record; the music step may still replace it.
            mediaInfo.setEpisodeName("");
        }
    }

    private static void convertShowInfo(DataTile tileInfo, DataMediaInfo mediaInfo) {
        if (tileInfo.showInfo != null) {
            mediaInfo.setTitle(tileInfo.showInfo.getTitle());
            mediaInfo.setPosterUrl(tileInfo.showInfo.getFrontPic());
            mediaInfo.setRate(tileInfo.showInfo.getScore());
            mediaInfo.setEpisodeName(tileInfo.showInfo.getTitle());
            mediaInfo.setLanguage_pattern_id(tileInfo.showInfo.getLanguagePatternId());

            // The mark corner is wrapped with Arrays.asList and serialized as DataMarkCorner JSON,
            // since the record keeps it as a string.
            if (tileInfo.showInfo.markCorner != null) {
                mediaInfo.setDataMarkCorner(JsonUtil.serialize(Arrays.asList(tileInfo.showInfo.markCorner), DataMarkCorner.class));
                LogUtil.d(TAG, "convertShowInfo, info.getDataMarkCorner():", mediaInfo.getDataMarkCorner());
            }
        }
    }
}
