/*
 * Builds a DataMediaInfo favourite entry from a homepage DataTile. convert runs static helpers in
 * a fixed order on one new object, then stamps fixed values: an empty detail URL, coupon "0", the
 * program id and the content type. Overlapping fields go to the last writer. actor comes from
 * music over MV. isFee and duration come from VOD over music over MV. vipIds come from the
 * product-"31" VIP id over education channel ids over the VOD VIP id. The product is mapped
 * through ProductConvertUtils from the record's product code, or from the tile's code when no
 * record exists.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import android.text.TextUtils;

import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 收藏转换信息
 */
public class FavTileConvert implements ITileConvert<DataMediaInfo> {
    private static final String TAG = "ud-FavTileConvert";

    private static volatile FavTileConvert sInstance;

    /**
     * Double-checked locking on the class: the volatile field lets later calls skip the lock, and
     * the inner check prevents a second instance.
     */
    public static FavTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (FavTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new FavTileConvert();
                }
            }
        }
        return sInstance;
    }

    /**
     * The tile must be non-null. For contentType, "10011" is kept and any other value falls back
     * to typeCode.
     */
    @Override
    public DataMediaInfo convert(DataTile tile) {
        DataMediaInfo info = new DataMediaInfo();
        convertShowInfo(tile, info);
        convertRecordInfo(tile, info);
        convertTileInfo(tile, info);
        convertMvInfo(tile, info);
        convertMusicInfo(tile, info);
        convertVodInfo(tile, info);
        convertSongMenuInfo(tile, info);
        convertThirdExtraInfo(tile, info);
        convertEduInfo(tile, info);
        convertVipInfo(tile, info);

        info.setDetailUrl("");
        info.setCoupon("0");
        info.setProgramId(String.valueOf(tile.id));
        if ("10011".equals(tile.contentType)) {
            info.setContentType(tile.contentType);
        } else {
            info.setContentType(tile.typeCode);
        }
        return info;
    }

    /**
     * Copies only the two ids into a new member-side ThirdExtraInfo rather than reusing the
     * homepage object.
     */
    private static void convertThirdExtraInfo(DataTile tile, DataMediaInfo info) {
        if (tile.thirdExtraInfo != null) {
            DataMediaInfo.ThirdExtraInfo extraInfo = new DataMediaInfo.ThirdExtraInfo();
            extraInfo.extraId = tile.thirdExtraInfo.extraId;
            extraInfo.kgSongMenuId = tile.thirdExtraInfo.kgSongMenuId;
            info.setThirdExtraInfo(extraInfo);
        }
    }

    private static void convertSongMenuInfo(DataTile tile, DataMediaInfo info) {
        if (tile.songMenuInfo != null) {
            DataMediaInfo.SongMenuInfo songMenuInfo = new DataMediaInfo.SongMenuInfo();
            songMenuInfo.source = tile.songMenuInfo.source;
            info.setSongMenuInfo(songMenuInfo);
        }
    }

    /**
     * Singer names are joined with a space each, and the final character is cut off. Names "A" and
     * "B" build "A B " and store "A B". actor is set only when the list is non-empty, so a music
     * tile without singers keeps the MV author set earlier.
     */
    private static void convertMusicInfo(DataTile tile, DataMediaInfo info) {
        if (tile.musicInfo != null) {
            StringBuilder sb = new StringBuilder();
            if (tile.musicInfo.singerInfo != null && tile.musicInfo.singerInfo.size() > 0) {
                for (DataMusicInfo.SingerInfo singerInfo : tile.musicInfo.singerInfo) {
                    sb.append(singerInfo.name).append(" ");
                }
                String singers = sb.toString();
                info.setActor(singers.substring(0, singers.length() - 1));
            }
            info.setIsFee(String.valueOf(tile.musicInfo.isFee));
            info.setDuration(tile.musicInfo.duration);
            info.setEpisodeName(tile.musicInfo.albumName);
        }
    }

    /**
     * episodeName is cleared here, so an MV tile without music info ends with an empty episode
     * name instead of the show title.
     */
    private static void convertMvInfo(DataTile tile, DataMediaInfo info) {
        if (tile.mvInfo != null) {
            info.setActor(tile.mvInfo.authorName);
            info.setIsFee(String.valueOf(tile.mvInfo.isFee));
            info.setDuration(tile.mvInfo.duration);
            info.setEpisodeName("");
        }
    }

    /**
     * Unlike the blacklist converter, this always uses title and front picture, and also copies
     * the score as rate.
     */
    private static void convertShowInfo(DataTile tile, DataMediaInfo info) {
        if (tile.showInfo != null) {
            info.setTitle(tile.showInfo.getTitle());
            info.setPosterUrl(tile.showInfo.getFrontPic());
            info.setRate(tile.showInfo.getScore());

            info.setEpisodeName(tile.showInfo.getTitle());

            info.setLanguage_pattern_id(tile.showInfo.getLanguagePatternId());

            // The markCorner array is wrapped as a list and stored as one JSON string; a null
            // array leaves the field unset.
            if (tile.showInfo.markCorner != null) {
                List<DataMarkCorner> listMarkCorner = Arrays.asList(tile.showInfo.markCorner);
                String dataJson = JsonUtil.serialize(listMarkCorner, DataMarkCorner.class);
                info.setDataMarkCorner(dataJson);
                LogUtil.d(TAG, "convertShowInfo, info.getDataMarkCorner():", info.getDataMarkCorner
                        ());
            }
        }
    }

    private void convertTileInfo(DataTile tile, DataMediaInfo info) {
    }

    private static void convertRecordInfo(DataTile tile, DataMediaInfo info) {
        if (tile.recordInfo != null) {
            info.setProduct_code(tile.recordInfo.productCode);
            // last_episode_index is narrowed to int by the cast.
            info.setCurrent_episode((int) tile.recordInfo.last_episode_index);
            try {
                // Each parse has its own try, so a program_id that fails to parse does not skip
                // date_watched.
                if (!TextUtils.isEmpty(tile.recordInfo.program_id)) {
                    info.setId(Long.parseLong(tile.recordInfo.program_id));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "convertRecordInfo program_id error");
            }
            // Each parse has its own try, so a bad value only loses that one field and the rest of
            // the record is still copied.
            try {
                if (!TextUtils.isEmpty(tile.recordInfo.date_watched)) {
                    info.setDateWatched(Long.parseLong(tile.recordInfo.date_watched));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "convertRecordInfo date_watched error");
            }

            info.setProvider(tile.recordInfo.provider);
            if (tile.recordInfo.passback != null) {
                // Concatenation stores passback's string form, not a JSON serialization.
                info.setPassback("" + tile.recordInfo.passback);
            }

            // Maps the record's product code to the terminal product form.
            info.setProduct(ProductConvertUtils.member2terminal(tile.recordInfo.productCode));

            LogUtil.d(TAG, "getFridgeDataMediaInfo, recordInfo.date_watched:", tile.recordInfo
                    .date_watched);
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so
            // lastFavoriteUpdateTime keeps its default in those cases.
            try {
                info.setLastFavoriteUpdateTime(Long.parseLong(tile.recordInfo.date_watched));
            } catch (Exception e) {
            }

            // For product code "spintv", a non-empty post picture replaces the front picture set
            // by convertShowInfo.
            if (tile.showInfo != null && !TextUtils.isEmpty(tile.showInfo.getPostPic())) {
                if (TextUtils.equals(tile.recordInfo.productCode, "spintv")) {
                    info.setPosterUrl(tile.showInfo.getPostPic());
                }
            }
            info.setWxpushsrc(tile.recordInfo.wxpushsrc);
        } else {
            LogUtil.d(TAG, "convertRecordInfo, record is null,  tile:", tile);
            // Without record info, product_code stays unset and only the product is derived, from
            // the tile's own code.
            info.setProduct(ProductConvertUtils.onLine2Terminal(tile.productCode));
        }
    }

    /**
     * Stores the whole VOD object and also flattens its fields. Runs after the MV and music
     * helpers, so its isFee and duration (timeLength) win.
     */
    private static void convertVodInfo(DataTile tile, DataMediaInfo info) {
        if (tile.vodInfo != null) {
            info.setVodInfo(tile.vodInfo);
            info.setCategoryId(tile.vodInfo.getCategory_id());
            info.setDouRate(tile.vodInfo.getDoubanScore());
            info.setTotalEpisode(tile.vodInfo.getTotal());
            info.setShowDetail(String.valueOf(tile.vodInfo.getShowDetail()));
            info.setVendorId(String.valueOf(tile.vodInfo.getVenderId()));
            info.setIsFee(String.valueOf(tile.vodInfo.getIs_fee()));
            info.setVipid(String.valueOf(tile.vodInfo.getVipId()));
            info.setVipIds(UdUtils.asList(tile.vodInfo.getVipId()));
            // A failure serializing play params is logged and leaves playparams unset; the fields
            // after it are still copied.
            try {
                info.setPlayparams(JsonUtil1.toJson(tile.vodInfo.getPlayParams()));
            } catch (Exception e) {
                LogUtil.e(TAG, e, "convertVodInfo error");
            }
            info.setCollect_num(tile.vodInfo.getCollectNum());
            info.setHorizontal_related(tile.vodInfo.getRelatedHorizontalMediaid());
            info.setDirection_type(tile.vodInfo.getDirectionType());
            info.setDuration(tile.vodInfo.getTimeLength());
        }
    }

    private static void convertEduInfo(DataTile tile, DataMediaInfo info) {
        if (tile.eduInfo != null) {
            info.setEduInfo(tile.eduInfo);

            // Channel ids replace the VOD VIP ids only when the list is non-empty; an empty or
            // null list keeps the VOD ones.
            List<Long> vipIds = tile.eduInfo.getChannelIds();
            if (vipIds != null && vipIds.size() > 0) {
                info.setVipIds(UdUtils.asList(vipIds));
            }
        }
    }

    /**
     * Runs last, so for product code "31" a non-zero VIP id becomes the only entry in vipIds. A
     * zero id keeps whatever earlier helpers set.
     */
    private static void convertVipInfo(DataTile tile, DataMediaInfo info) {
        if (TextUtils.equals(tile.productCode, "31")) {
            if (tile.vipInfo != null) {
                List<String> vipIds = new ArrayList<>();
                int vipId = tile.vipInfo.getVipId();
                if (vipId != 0) {
                    vipIds.add(String.valueOf(vipId));
                    info.setVipIds(vipIds);
                }
            }
        }
    }
}
