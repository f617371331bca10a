/*
 * Wraps the music favorite calls that list favorites and delete one of them. KgFavManager is a
 * single shared instance that keeps the application context and passes it to MusicApiManager on
 * every request. Both public methods check the parameter, token, user id and login state before
 * any network call, and return early on failure. getList then builds a MusicFavoriteRequest and
 * converts the response into tile show beans. deleteOne sends an uncollect request and maps the
 * response to 0 or -1.
 */
package com.ju.component.userdata.main.kugou.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.music.entity.MusicFavoriteRequest;
import com.ju.component.userdata.entity.KgFavParam;
import com.ju.component.userdata.main.utils.MusicApiManager;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.tile.KgFavTileConvert;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.favorite.kugou.KgFavListShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteListResp;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateParam;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 应对酷狗业务，实现收藏的请求封装
 */

public class KgFavManager {
    private static final String TAG = "ud-KgFavManager";
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile KgFavManager sInstance;
    private final Context mContext;

    /**
     * The context is used only on the first call, and later callers get the same instance whatever
     * context they pass.
     */
    public static KgFavManager getInstance(Context context ) {
        if (sInstance == null){
            synchronized (KgFavManager.class){
                if (sInstance == null){
                    sInstance = new KgFavManager(context);
                }
            }
        }
        return sInstance;
    }

    private KgFavManager(Context context) {
        // Keeping the application context stops the long-lived instance from holding on to a
        // shorter-lived context.
        mContext = context.getApplicationContext();
    }

    /**
     * 请求列表数据
     *
     * @param param param
     * @return return
     */
    public KgFavListShowBean getList(KgFavParam param) {
        LogUtil.i(TAG, "getList()  param = ", param);
        // Invalid input returns null, while a request that was actually sent always returns a bean
        // from convert.
        if (param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "getList()  param or param.contents == null ", param);
            return null;
        }

        if (TextUtils.isEmpty(param.kugouToken) || TextUtils.isEmpty(param.kugouUserId)) {
            LogUtil.i(TAG, "getList()  kugouToken or kugouUserId invalid, " +
                    "kugouToken:", param.kugouToken, ", kugouUserId:", param.kugouUserId);
            return null;
        }

        // Anonymous users are rejected before any request is made.
        if (!UdUtils.isHiLogined()) {
            LogUtil.e(TAG, "getList(), annoy do not support.");
            return null;
        }

        // page and pageSize are passed through without checks.
        KgFavoriteListResp requestDataResult = requestList(param.contents, param.page, param.pageSize, param.kugouToken, param.kugouUserId);

        return convert(requestDataResult);
    }

    /**
     * 请求列表数据
     *
     * @param contents    contents
     * @param pageNum     pageNum
     * @param pageSize    pageSize
     * @param kugouToken  kugouToken
     * @param kugouUserId kugouUserId
     * @return return
     */
    private KgFavoriteListResp requestList(List<Content> contents, int pageNum, int pageSize, String kugouToken, String kugouUserId) {
        MusicFavoriteRequest request = new MusicFavoriteRequest();
        request.setContents(contents);
        request.setKgToken(kugouToken);
        request.setKgUserId(kugouUserId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        return MusicApiManager.getInstance(mContext).getMusicApi().getMusicFavoriteList(request);
    }

    /**
     * 将返回的数据转换为 列表View需要的格式化数据
     *
     * @param resp return
     * @return return
     */
    private KgFavListShowBean convert(KgFavoriteListResp resp) {
        if (resp == null) {
            LogUtil.w(TAG, "convert(), resp is null.");
            // A missing response is replaced by an empty one with result code -998, so callers
            // still get a bean and can tell this failure apart by its code.
            resp = constructEmptyResp(-998);
        }
        List<TileShowBean> showBeans = new ArrayList<>();

        if (null != resp.tiles) {
            for (int index = 0; index < resp.tiles.size(); index++) {
                final DataTile tile = resp.tiles.get(index);
                // Null tiles are skipped, so showBeans can be shorter than tiles.
                if (tile == null) {
                    continue;
                }

                // 为方便使用，将 DataTile 转为 DataMediaInfo
                TileShowBean showBean = new TileShowBean(tile);
                // Each bean keeps the original tile and also carries the media info converted from
                // it.
                showBean.setMediaInfo(KgFavTileConvert.getInstance().convert(tile));

                showBeans.add(showBean);
            }
        }

        // The list bean is built from the whole response, including its result code, and then gets
        // the converted beans.
        KgFavListShowBean listShowBean = new KgFavListShowBean(resp);
        listShowBean.setShowBeans(showBeans);
        LogUtil.i(TAG, "convert(), showBeans size:" + showBeans.size());
        return listShowBean;
    }

    private KgFavoriteListResp constructEmptyResp(int resultCode) {
        KgFavoriteListResp kgFavoriteListResp = new KgFavoriteListResp();
        kgFavoriteListResp.resultCode = resultCode;
        return kgFavoriteListResp;
    }

    /**
     * 删除一个收藏
     * @param param param
     * @return return (-1 fail, 0 success)
     */
    public int deleteOne(KgFavParam param) {
        LogUtil.i(TAG, "deleteOne(), param = ", param);
        if (param == null || param.dataMediaInfo == null) {
            LogUtil.e(TAG, "deleteOne()  param or param.dataMediaInfo == null ", param);
            return -1;
        }

        if (TextUtils.isEmpty(param.kugouToken) || TextUtils.isEmpty(param.kugouUserId)) {
            LogUtil.i(TAG, "deleteOne(), kugouToken or kugouUserId invalid, " +
                    "kugouToken:", param.kugouToken, ", kugouUserId:", param.kugouUserId);
            return -1;
        }

        if (!UdUtils.isHiLogined()) {
            LogUtil.e(TAG, "deleteOne(), annoy do not support.");
            return -1;
        }

        // The return value is -1 on every failure and 0 on success.
        return deleteOneInternal(param);
    }

    private int deleteOneInternal(KgFavParam param) {
        DataMediaInfo dataMediaInfo = param.dataMediaInfo;
        String contentType = dataMediaInfo.getContentType();
        MusicFavoriteRequest request = new MusicFavoriteRequest();
        // The media's program id is sent as the source id, together with its content type.
        request.setSrcId(dataMediaInfo.getProgramId());
        request.setContentType(contentType);
        request.setKgToken(param.kugouToken);
        request.setKgUserId(param.kugouUserId);
        request.setPageNum(param.page);
        // collect false makes this the removal form of the same favorite request.
        request.setCollect(false);
        // The extra source id is sent only when third-party extra info is present.
        if (dataMediaInfo.getThirdExtraInfo() != null) {
            request.setSrcExtraId(dataMediaInfo.getThirdExtraInfo().extraId);
        }
        final KgFavoriteOperateResp resp = MusicApiManager.getInstance(mContext).getMusicApi().setMusicFavorite(request);
        // A null response or a nonzero result code counts as failure.
        if (resp == null || resp.resultCode != 0) {
            LogUtil.i(TAG, "deleteOne, invalid resp:", resp);
            return -1;
        }

        // 这两种内容类型需要检查返回记录的操作状态
        boolean needCheckOperStatus = TextUtils.equals("83012",
                contentType) || TextUtils.equals("83002", contentType);
        // For content types 83012 and 83002 only the first record is checked. A missing or empty
        // record list still counts as success. For example, result code 0 with type "83002" and a
        // first record whose operStatus is 0 returns -1.
        if (needCheckOperStatus && resp.data != null && resp.data.records != null
                && !resp.data.records.isEmpty()) {
            final KgFavoriteOperateParam.KgRecord record = resp.data.records.get(0);
            if (record == null || record.thirdExtraInfo == null
                    || record.thirdExtraInfo.operStatus != 1) {
                return -1;
            }
        }

        // Other content types succeed on result code 0 alone.
        return 0;
    }
}
