/*
 * Builds a DataHistoryInfo watch-history entry from a homepage DataTile; a null tile yields an
 * empty entry. Record data and episode totals are copied first, then per-content helpers run on
 * the same object, each touching only fields whose source part exists. The order matters. The
 * hiting check reads the product code that the record step stored. Music overwrites MV's is_fee,
 * actor and vipid, and also the record's episode_id. vipIds are set from VOD, then education
 * channel ids, then the product-"31" VIP id. The shared instance from getInstance holds no
 * per-call state.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import android.text.TextUtils;

import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 历史记录转换
 */
public class HistoryTileConvert implements ITileConvert<DataHistoryInfo> {
    private static final String TAG = "ud-HistoryTileConvert";

    private static volatile HistoryTileConvert sInstance;

    /**
     * Double-checked locking: the volatile field publishes the instance safely, and the inner
     * check stops duplicate creation under contention.
     */
    public static HistoryTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (HistoryTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new HistoryTileConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public DataHistoryInfo convert(DataTile tile) {

        DataHistoryInfo info = new DataHistoryInfo();
        // A null tile returns a blank entry, so even the customer id is left unset.
        if (tile == null) {
            return info;
        }

        info.setCustomer_id(UdUtils.getSqlQueryCustomerId());

        // Must run before convertHitingInfo, which reads the product code this step copies from
        // the record.
        setRecordInfoAndBottomText(info, tile);

        convertTileInfo(info, tile);
        convertMvInfo(info, tile);

        convertMusicInfo(info, tile);
        convertShowInfo(info, tile);
        convertVodInfo(info, tile);
        convertEduInfo(info, tile);
        convertVipInfo(info, tile);
        convertHitingInfo(info, tile);
        convertAppInfo(info, tile);
        convertInteractiveInfo(info, tile);

        return info;
    }

    /**
     * Checks the product code stored from the record, not the tile's own code. For "hiting" it
     * replaces the record's content type with the tile's typeCode; without record info this branch
     * has nothing to match.
     */
    private static void convertHitingInfo(DataHistoryInfo info, DataTile tile) {
        if ("hiting".equals(info
                .getProductCode())) {
            info.setContentType(tile.typeCode);
        }
    }

    private static void convertEduInfo(DataHistoryInfo info, DataTile tile) {
        if (tile.eduInfo != null) {
            info.setEduInfo(tile.eduInfo);

            List<Long> vipIds = tile.eduInfo.getChannelIds();
            if (vipIds != null && vipIds.size() > 0) {
                // Replaces the VOD VIP ids set earlier, but only when the channel list is
                // non-empty.
                info.setVipIds(UdUtils.asList(vipIds));
            }
        }
    }

    /**
     * A non-zero VIP id under product code "31" becomes the sole vipIds entry. The vipInfo object
     * itself is stored for any product code.
     */
    private static void convertVipInfo(DataHistoryInfo info, DataTile tile) {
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

        if (tile.vipInfo != null) {
            info.setVipInfo(tile.vipInfo);
        }
    }

    private static void convertAppInfo(DataHistoryInfo info, DataTile tile) {
        if (tile.appInfo != null) {
            info.setAppInfo(tile.appInfo);
        }
    }

    private static void convertInteractiveInfo(DataHistoryInfo info, DataTile tile) {
        if (tile.interactiveInfo != null) {
            info.setInteractiveInfo(tile.interactiveInfo);
        }
    }

    private static void convertMvInfo(DataHistoryInfo info, DataTile tile) {
        DataMusicInfo.MvInfo mvInfo = tile.mvInfo;

        if (mvInfo != null) {
            // Music runs next, so a tile with both MV and music info keeps music's is_fee, vipid
            // and, when singers exist, actor.
            info.setIs_fee(String.valueOf(mvInfo.isFee));
            info.setActor(mvInfo.authorName);
            info.setVipid(mvInfo.vipId);
        }
    }

    private static void convertMusicInfo(DataHistoryInfo info, DataTile tile) {
        //音频数据方式和其他类型有区别
        DataMusicInfo musicInfo = tile.musicInfo;
        if (musicInfo != null) {
            info.setEpisode_name(musicInfo.albumName);
            List<DataMusicInfo.SingerInfo> singerInfo = musicInfo.singerInfo;
            StringBuilder sb = new StringBuilder();
            info.setIs_fee("" + musicInfo.isFee);

            // Empty names are skipped before joining. Names "A", "" and "B" build "A B ", which is
            // trimmed to "A B". If all names are empty, the string is empty and actor is left as
            // MV set it.
            if (singerInfo != null && singerInfo.size() > 0) {
                for (DataMusicInfo.SingerInfo bean : singerInfo) {
                    if (!TextUtils.isEmpty(bean.name)) {
                        sb.append(bean.name).append(" ");
                    }
                }
                String singer = sb.toString();
                if (!TextUtils.isEmpty(singer) && singer.endsWith(" ")) {
                    //去除最后一个空格
                    info.setActor(singer.substring(0, singer.length() - 1));
                }
            }
            info.setVipid(musicInfo.vipId);
            // Replaces the episode id copied from the record with the album id as text.
            info.setEpisode_id("" + musicInfo.albumId);
        }
    }

    private static void convertVodInfo(DataHistoryInfo info, DataTile tile) {
        if (tile.vodInfo != null) {
            info.setCategory_id(tile.vodInfo.getCategory_id());
            // Set before the education and VIP helpers, which may replace these VIP ids.
            info.setVipIds(UdUtils.asList(tile.vodInfo.getVipId()));
        }
    }

    private static void setRecordInfoAndBottomText(DataHistoryInfo info, DataTile tile) {
        if (tile.recordInfo != null) {
            info.setRecordStatus(tile.recordInfo.recordStatus);
            info.setContentType(tile.recordInfo.contentType);
            info.setProvider(tile.recordInfo.provider);
            info.setProgram_id(tile.recordInfo.program_id);
            info.setEpisode_id(tile.recordInfo.episode_id);
            // Position, percentage and episode index are narrowed to int by the casts.
            info.setLast_position_info((int) tile.recordInfo.last_position_info);
            info.setLast_percentage((int) tile.recordInfo.last_percentage);
            info.setLast_episode_index((int) tile.recordInfo.last_episode_index);
            info.setEpisode_date(tile.recordInfo.episode_date);
            info.setProductCode(tile.recordInfo.productCode);
            info.setWxpushsrc(tile.recordInfo.wxpushsrc);

            try {
                if (tile.recordInfo.passback != null) {
                    // A String passback is stored as is, while any other object is serialized to
                    // JSON; a failure is printed and leaves passback unset.
                    if (tile.recordInfo.passback instanceof String) {
                        info.setPassback("" + tile.recordInfo.passback);
                    } else {
                        info.setPassback(JsonUtil.serialize(tile.recordInfo.passback));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Long.parseLong also throws NumberFormatException for null, so a missing
                // date_watched just leaves the default.
                info.setDate_watched(Long.parseLong(tile.recordInfo.date_watched));
            } catch (NumberFormatException e) {
            }
        }

        // Chooses where totals come from by product code. "1", "70" and "114" use VOD only. "21"
        // uses VOD when typeCode is "1001" and VOD exists, else education. "2" uses education when
        // present. Any other case passes both. So product "21" with typeCode "1002" and no
        // education info sets no totals.
        if (TextUtils.equals("1", tile.productCode)
                || TextUtils.equals("70", tile.productCode)
                || TextUtils.equals("114", tile.productCode)) {
            if (tile.vodInfo != null) {
                updateTotalInfo(info, tile.vodInfo, null);
            }
        } else if (TextUtils.equals("21", tile.productCode)) {
            if (TextUtils.equals("1001", tile.typeCode) && tile.vodInfo != null) {
                updateTotalInfo(info, tile.vodInfo, null);
            } else {
                updateTotalInfo(info, null, tile.eduInfo);
            }
        } else if (TextUtils.equals("2", tile.productCode) && tile.eduInfo != null) {
            updateTotalInfo(info, null, tile.eduInfo);
        } else {
            updateTotalInfo(info, tile.vodInfo, tile.eduInfo);
        }
    }

    /**
     * Education wins when both are given; with neither, the totals stay unchanged.
     * total_episode_sys holds the string form of the same total.
     */
    private static void updateTotalInfo(DataHistoryInfo info, DataVodInfo vodInfo, DataEduInfo eduInfo) {
        if (eduInfo != null) {
            info.setUpdate_video_total(eduInfo.getUpdateMark());
            info.setTotal_episode(eduInfo.getTotal());
            info.setTotal_episode_sys("" + eduInfo.getTotal());
        } else if (vodInfo != null) {
            info.setUpdate_video_total(vodInfo.getUpdateMark());
            info.setTotal_episode(vodInfo.getTotal());
            info.setTotal_episode_sys("" + vodInfo.getTotal());
        }
    }

    private static void convertShowInfo(DataHistoryInfo info, DataTile tile) {
        if (tile.showInfo != null) {
            // An empty front picture is only logged; it is still copied, so poster_url may be
            // empty or null.
            if (TextUtils.isEmpty(tile.showInfo.getFrontPic())) {
                LogUtil.w(TAG, "changeToHistoryInfo, frontPic is null  : ", tile);
            }
            info.setPoster_url(tile.showInfo.getFrontPic());
            info.setTitle(tile.showInfo.getTitle());

            info.setLanguage_pattern_id(tile.showInfo.getLanguagePatternId());

            // Serialized into one JSON string. The logs include the program id, which
            // setRecordInfoAndBottomText copied earlier.
            if (tile.showInfo.markCorner != null) {
                List<DataMarkCorner> listMarkCorner = Arrays.asList(tile.showInfo.markCorner);
                LogUtil.d(TAG, "changeToHistoryInfo, tile.showInfo.markCorner:", listMarkCorner, ", programId:", info
                        .getProgram_id());
                String dataJson = JsonUtil.serialize(listMarkCorner, DataMarkCorner.class);
                info.setDataMarkCorner(dataJson);
                LogUtil.i(TAG, "changeToHistoryInfo, info.getDataMarkCorner():", info.getDataMarkCorner(), ", programId:", info
                        .getProgram_id());
            }
        }
    }

    private static void convertTileInfo(DataHistoryInfo info, DataTile tile) {
    }

}
