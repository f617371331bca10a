/*
 * Exchanges favorites with a remote service through request beans. getList downloads favorite
 * tiles for the given contents and turns each non-null tile into a FavTopicBean. Tiles whose
 * typeCode is "8001" become Topic objects, and all other tiles become DataMediaInfo objects. put
 * converts media records into upload records, using a placeholder text for any missing field, and
 * sends them with the account's platform id. delete sends program, provider, product-code and
 * content-type keys for removal. Each request bean gets onCreate with the stored Context; if
 * onCreate throws, the exception is printed and the request is sent anyway.
 */
package com.ju.component.userdata.main.favorite.cloudmanager;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.UdBaseResponse;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.component.userdata.main.utils.convert.tile.FavTileConvert;
import com.ju.component.userdata.main.utils.convert.tile.TopicTileConvert;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

public class FavCloudManager {

    /**
     * Created once, and only the Context from the first getInstance call is kept in mContext.
     */
    private static volatile FavCloudManager sInstance;
    private Context mContext;
    private static final String TAG = "ud-FavCloudManager";
    /**
     * Sent in place of any content type, detail URL, poster URL, title, actor or episode name that
     * is null or empty.
     */
    private static final String DEFAULT_DATA = "donothavethedata";
    public final static String EDUC_ENGLISH = "educEnglish";

    private FavCloudManager(Context context) {
        mContext = context;
    }

    public static FavCloudManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FavCloudManager.class) {
                if (sInstance == null) {
                    sInstance = new FavCloudManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns an empty list, not null, when the response or its tiles are null. Null tiles are
     * skipped, so the result can be shorter than the tile list.
     */
    public List<FavTopicBean> getList(List<Content> contentList,
                                      int educationMode, String topicProductCode) {
        FavoriteDownloadMultiParam param = new FavoriteDownloadMultiParam(contentList);
        param.pagationMode = "0";
        param.recordVersion = "0";
        param.topicProductCode = topicProductCode;
        // An educationMode of 0 or less leaves filterCode unset.
        if (educationMode > 0) {
            param.filterCode = EDUC_ENGLISH;
        }

        FavoriteDownloadMultiBean bean = new FavoriteDownloadMultiBean();
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        FavoriteDownloadMultiResp resp = bean.request(param);
        List<FavTopicBean> result = new ArrayList<>();
        if (resp != null && resp.tiles != null) {
            List<DataTile> tiles = resp.tiles;
            for (int i = 0; i < tiles.size(); i++) {
                DataTile tile = tiles.get(i);
                if (tile != null) {
                    if (TextUtils.equals("8001", tile.typeCode)) {
                        Topic topic = TopicTileConvert.getInstance().convert(tile);
                        result.add(new FavTopicBean(topic));
                    } else {
                        DataMediaInfo mediaInfo = FavTileConvert.getInstance().convert(tile);
                        result.add(new FavTopicBean(mediaInfo));
                    }
                }
            }

        }
        return result;
    }

    /**
     * Collapses the server result into two outcomes. A resultCode of 0 gives UdBaseResponse(0),
     * and any other code, or a null response, gives UdBaseResponse(-1).
     */
    public UdBaseResponse put(List<DataMediaInfo> dataMediaInfos) {
        UploadFavoriteParam param = new UploadFavoriteParam(buildUploadRecords(dataMediaInfos));
        param.thirdUserId = AccountManager.getInstance(mContext).getPlatformId();
        UploadFavoriteBean bean = new UploadFavoriteBean();
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        FavoriteBaseResponse resp = bean.request(param);
        // Stands in for a missing response so that the log line and the result check can read
        // resultCode without a null check.
        if (resp == null) {
            resp = new FavoriteBaseResponse();
            resp.resultCode = -1;
            resp.errorDesc = "result is null fail";
        }
        LogUtil.i(TAG, "putFavoriteMedia into remote:" + resp.resultCode);
        if (resp.resultCode == 0)
            return new UdBaseResponse(0);
        return new UdBaseResponse(-1);
    }

    /**
     * The list passed in must not be null. Null elements are skipped, and each remaining record is
     * filled by both builders before it is added.
     */
    private List<UploadFavoriteRecordParam> buildUploadRecords(List<DataMediaInfo> dataMediaInfos) {
        List<UploadFavoriteRecordParam> dataList = new ArrayList<>();
        for (DataMediaInfo media : dataMediaInfos) {
            if (media != null) {
                UploadFavoriteRecordParam bean = new UploadFavoriteRecordParam();
                buildUploadRecords1(media, bean);
                buildUploadRecords2(media, bean);
                dataList.add(bean);
            }
        }
        return dataList;
    }

    private void buildUploadRecords1(DataMediaInfo media, UploadFavoriteRecordParam bean) {
        bean.program_id = media.getProgramId();
        bean.provider = media.getProvider();
        bean.productCode = media.getProduct_code();
        bean.duration = media.getDuration();

        // The passback JSON is parsed into a PassBack only when present. Otherwise the field keeps
        // its default value.
        if (!TextUtils.isEmpty(media.getPassback()))
            bean.passback = JsonUtil.parse(media.getPassback(), PassBack.class);
        if (media.getContentType() != null && !media.getContentType().isEmpty())
            bean.contentType = media.getContentType();
        else
            bean.contentType = DEFAULT_DATA;
        // Copied as is, with no placeholder, unlike the fields around it.
        bean.wxpushsrc = media.getWxpushsrc();
        if (media.getDetailUrl() != null && !media.getDetailUrl().isEmpty())
            bean.detail_url = media.getDetailUrl();
        else
            bean.detail_url = DEFAULT_DATA;
    }

    private void buildUploadRecords2(DataMediaInfo media, UploadFavoriteRecordParam bean) {
        if (media.getPosterUrl() != null && !media.getPosterUrl().isEmpty())
            bean.poster_url = media.getPosterUrl();
        else
            bean.poster_url = DEFAULT_DATA;

        if (media.getTitle() != null && !media.getTitle().isEmpty())
            bean.title = media.getTitle();
        else
            bean.title = DEFAULT_DATA;

        if (media.getActor() != null && !media.getActor().isEmpty())
            bean.actor = media.getActor();
        else
            bean.actor = DEFAULT_DATA;

        if (media.getEpisodeName() != null && !media.getEpisodeName().isEmpty())
            bean.episode_name = media.getEpisodeName();
        else
            bean.episode_name = DEFAULT_DATA;

        // The last favorite update time is sent as its decimal text. For example, 12345 becomes
        // "12345".
        bean.date_watched = String.valueOf(media.getLastFavoriteUpdateTime());
        LogUtil.d(TAG, "bean.date_watched:", bean.date_watched);
    }

    /**
     * Returns the server's resultCode unchanged, or -1 when no response comes back. Null entries
     * in the list are skipped.
     */
    public int delete(List<DataMediaInfo> dataMediaInfos) {
        List<FavoriteRecord2Delete> dataList = new ArrayList<FavoriteRecord2Delete>();
        for (DataMediaInfo media : dataMediaInfos) {
            if (media != null) {
                FavoriteRecord2Delete bean = new FavoriteRecord2Delete();
                bean.program_id = media.getProgramId();
                bean.provider = media.getProvider();
                bean.productCode = media.getProduct_code();
                // An empty content type leaves the field at its default. The placeholder used by
                // put is not applied here.
                if (!TextUtils.isEmpty(media.getContentType()))
                    bean.contentType = media.getContentType();
                dataList.add(bean);
            }
        }

        DeleteFavoriteParam param = new DeleteFavoriteParam(dataList);
        DeleteFavoriteBean bean = new DeleteFavoriteBean();
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        FavoriteBaseResponse resp = bean.request(param);
        if (resp == null) {
            resp = new FavoriteBaseResponse();
            resp.resultCode = -1;
            resp.errorDesc = "result is null fail";
        }
        return resp.resultCode;
    }
}
