/*
 * Loads an actor detail page and turns the response into view data, and sends favorite-status,
 * collect, uncollect and paging requests through the same model. initialize must run first,
 * because it creates the model and parser that every other call uses. getDetail sends a criteria
 * map to the model. On success, the virtual columns are sorted by subtype into one information
 * bean, a list of work tabs and a relation item list, and all three are handed to the view
 * together. The information bean is kept and later supplies the title and poster for the single
 * shared media-info object used by collect requests.
 */
package com.ju.vod.main.detail.widget.actordetail.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ActorInformationBean;
import com.ju.vod.main.detail.bean.ActorWorkBean;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.vod.main.detail.business.model.ActorDetailModel;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.actordetail.ui.IActorDetailContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorDetailPresenter extends BaseWidgetPresenter<IActorDetailContract.IActorDetailView>
        implements IActorDetailContract.IActorDetailPresenter {

    private static final String TAG = "ActorDetailPresenter";
    /**
     * Created in initialize; every request in this class goes through it, so calling anything
     * before initialize fails on null.
     */
    private ActorDetailModel mActorDetailModel;
    private Parser mParser;
    /**
     * Set by getDetail and copied onto the information bean built from the response.
     */
    private String mActorId;
    /**
     * Rebuilt on each successful detail load and read by createDataMediaInfo, so collect requests
     * carry the name and poster of the latest loaded actor.
     */
    private ActorInformationBean mActorInformationBean;
    /**
     * Column id of the load-more request in flight, or "" / null when none is in flight.
     */
    private String mCurrentLoadingColumnId;
    private DataMediaInfo mDataMediaInfo;

    private static final String ACTOR_PROVIDER = "FENMEVIK_CLOUD";
    private static final String ACTOR_CONTENT_TYPE = "1008";

    /**
     * Only columns of this type are examined. The two subtype sets below are treated the same way,
     * each mapping to information, relation or work.
     */
    private static final int TYPE_VIRTUAL_COLUMN = 9;
    private static final int SUB_TYPE_INFORMATION = 125;
    private static final int SUB_TYPE_RELATION = 126;
    private static final int SUB_TYPE_WORK = 127;
    private static final int SUB_TYPE_WORK_NEW = 177;

    private static final int CINEMA_SUB_TYPE_INFORMATION = 150;
    private static final int CINEMA_SUB_TYPE_RELATION = 151;
    private static final int CINEMA_SUB_TYPE_WORK = 152;

    public ActorDetailPresenter(Context context, IActorDetailContract.IActorDetailView view) {
        super(context, view);
    }

    @Override
    public void initialize() {
        mActorDetailModel = new ActorDetailModel();
        mParser = new Parser(mContext);
    }

    @Override
    public void getDetail(String actorId, String projectCode, final String searchUuid) {
        mActorId = actorId;
        Map<String, String> criteria = new HashMap<>();
        criteria.put("productCode", TextUtils.isEmpty(projectCode) ? "114" : projectCode);
        if ("70".equals(projectCode)) {
            criteria.put("sceneCode", "cinemaActorDetail");
        } else {
            criteria.put("sceneCode", "NewTvActorDetail");
        }
        criteria.put("resourceType", "1");
        criteria.put("id", actorId);
        criteria.put("deviceType", "0");
        mActorDetailModel.getActorDetail(criteria, new ActorDetailModel.DetailCallBack() {
            @Override
            public void onSuccess(ActorDetailShowBean bean) {
                handleDetailSuccess(bean, searchUuid);
            }

            @Override
            public void onFail(int responseCode, String responseMessage) {
                getPresenterView().onGetDetailFail(responseCode, responseMessage);
            }
        });
    }

    private void handleDetailSuccess(ActorDetailShowBean bean, String searchUuid) {
        // These stay null when no matching column exists, and the view receives null rather than
        // an empty list.
        List<ActorWorkBean> workList = null;
        List<ItemBean> relationList = null;
        if (bean == null || bean.getColumns() == null || bean.getColumns().length == 0) {
            LogUtil.e(TAG, "bean is NULL or column is empty");
            getPresenterView().onGetDetailFail(-1, "data is invalid");
            return;
        }
        // Reset before the loop so a response without an information column does not leave the
        // previous actor's data in place.
        mActorInformationBean = null;
        // When several columns share a subtype, the last one wins, since each match overwrites the
        // earlier result.
        for (ColumnShowBean item : bean.getColumns()) {
            if (item == null || item.getType() != TYPE_VIRTUAL_COLUMN) {
                continue;
            }
            if (item.getSubType() == SUB_TYPE_INFORMATION || item.getSubType() == CINEMA_SUB_TYPE_INFORMATION) {
                mActorInformationBean = createInformationBean(item);
                continue;
            }

            if (item.getSubType() == SUB_TYPE_WORK || item.getSubType() == SUB_TYPE_WORK_NEW || item.getSubType() == CINEMA_SUB_TYPE_WORK) {
                workList = createWorkBeanList(item);
                continue;
            }

            if (item.getSubType() == SUB_TYPE_RELATION || item.getSubType() == CINEMA_SUB_TYPE_RELATION) {
                relationList = createRelationList(item);
            }
        }
        getPresenterView().onGetDetailSuccess(mActorInformationBean, workList, relationList, searchUuid);
    }

    /**
     * Only the first tile of the column is read. Every text field starts as the "not available"
     * string, and the description starts as the "no description" string, so a missing show or
     * actor info still yields a fully filled bean. Returns null for a null column, no tiles or a
     * null first tile.
     */
    private ActorInformationBean createInformationBean(ColumnShowBean column) {
        if (column != null) {
            TileShowBean[] dataTiles = column.getTiles();
            if (dataTiles != null && dataTiles.length > 0) {
                TileShowBean dataTile = dataTiles[0];
                if (dataTile != null) {
                    ActorInformationBean bean = new ActorInformationBean();
                    bean.setId(mActorId);
                    String name = getDefaultValue();
                    String desc = JuApplication.sContext.getResources().getString(R.string.vod_imp_detailpage_no_description);
                    String birthday = getDefaultValue();
                    String birthPlace = getDefaultValue();
                    String career = getDefaultValue();
                    String height = getDefaultValue();

                    if (dataTile.getShowInfo() != null) {
                        DataShowInfo showInfo = dataTile.getShowInfo();
                        bean.setFrontPic(showInfo.getFrontPic());
                        name = formatString(showInfo.getTitle());
                        // A whitespace-only description keeps the "no description" text.
                        if (!TextUtils.isEmpty(showInfo.getDesc()) && !TextUtils.isEmpty(showInfo.getDesc().trim())) {
                            desc = showInfo.getDesc().trim();
                        }
                    }

                    if (dataTile.getActorInfo() != null) {
                        DataActorInfo dataActorInfo = dataTile.getActorInfo();
                        birthday = formatString(dataActorInfo.getBirthday());
                        birthPlace = formatString(dataActorInfo.getBirthPlace());
                        career = formatString(dataActorInfo.getCareer());
                        height = formatString(dataActorInfo.getHeight());
                    }
                    bean.setName(name);
                    bean.setDesc(desc);
                    bean.setBirthday(birthday);
                    bean.setBirthPlace(birthPlace);
                    bean.setCareer(career);
                    bean.setHeight(height);

                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Empty or null values become the "not available" string. Non-empty values are kept as they
     * are, without trimming.
     */
    private String formatString(String value) {
        return TextUtils.isEmpty(value) ? getDefaultValue() : value;
    }

    private String getDefaultValue() {
        return JuApplication.sContext.getResources().getString(R.string.vod_imp_not_avaliable);
    }

    /**
     * Each sub-column that passes verifyColumnShowBean becomes one work tab. The result is never
     * null, but it is empty when there are no sub-columns. A failing updateOtherInfo is only
     * printed, and the tab is still built.
     */
    private List<ActorWorkBean> createWorkBeanList(ColumnShowBean column) {
        List<ActorWorkBean> list = new ArrayList<>();
        ColumnShowBean[] dataColumns = column.getSubColumns();
        if (dataColumns != null && dataColumns.length > 0) {
            ActorWorkBean workBean;
            for (ColumnShowBean columnShowBean : dataColumns) {
                if (verifyColumnShowBean(columnShowBean)) {
                    try {
                        columnShowBean.updateOtherInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    workBean = new ActorWorkBean();
                    workBean.setTitle(columnShowBean.getColumnTitle());
                    workBean.setItemBeanList(getItemBeanListFromDataColumns(columnShowBean));
                    workBean.setRecParam(columnShowBean.getRecParam());
                    workBean.setColMetaInfo(columnShowBean.getColMetaInfo());
                    workBean.setColumnId(columnShowBean.getColumnId());
                    workBean.setSceneCode(columnShowBean.getSceneCode());
                    list.add(workBean);
                }
            }
        }
        return list;
    }

    /**
     * A sub-column is kept if it has a scene code, even with no tiles, or if it has at least one
     * tile. Null is rejected.
     */
    private boolean verifyColumnShowBean(ColumnShowBean columnShowBean) {
        if (columnShowBean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(columnShowBean.getSceneCode())) {
            return true;
        } else if (columnShowBean.getTiles() != null && columnShowBean.getTiles().length > 0) {
            return true;
        }
        return false;
    }

    private List<ItemBean> createRelationList(ColumnShowBean column) {
        try {
            column.updateOtherInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getItemBeanListFromDataColumns(column);
    }

    /**
     * Any exception from the parser, including a null parse result, is printed and turns into a
     * null list.
     */
    private ArrayList<ItemBean> getItemBeanListFromDataColumns(ColumnShowBean columnShowBean) {
        try {
            return mParser.parse(columnShowBean).getItemBeanList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public void getCollectStatus(final TileShowBean dataTile) {
        mActorDetailModel.getCollectStatus(createDataMediaInfo(dataTile), new ActorDetailModel.QueryCollectCallBack() {
            @Override
            public void onSuccess(DataMediaInfo mediaInfo) {
                if (mediaInfo != null && dataTile != null && TextUtils.equals(String.valueOf(dataTile.getId()), mediaInfo.getProgramId())) {
                    LogUtil.i(TAG, "getCollectStatus onSuccess true");
                    getPresenterView().onGetCollectStatusSuccess(true);
                } else {
                    LogUtil.i(TAG, "getCollectStatus onSuccess false");
                    getPresenterView().onGetCollectStatusSuccess(false);
                }
            }

            @Override
            public void onFail(int responseCode, String responseMessage) {
                LogUtil.i(TAG, "getCollectStatus onFail");
                getPresenterView().onGetCollectStatusSuccess(false);
            }
        });
    }

    @Override
    public void collect(TileShowBean dataTile, ActorDetailModel.CollectCallBack callback) {
        mActorDetailModel.collect(createDataMediaInfo(dataTile), callback);
    }

    @Override
    public void unCollect(TileShowBean dataTile, ActorDetailModel.CollectCallBack callback) {
        mActorDetailModel.unCollect(createDataMediaInfo(dataTile), callback);
    }

    /**
     * Only the first call builds the object. Every call refreshes the program id, title and poster
     * from its dataTile and the current detail info. If called before detail info exists, title and
     * poster are "". A null tile gives id "".
     */
    private DataMediaInfo createDataMediaInfo(TileShowBean dataTile) {
        if (mDataMediaInfo == null) {
            mDataMediaInfo = new DataMediaInfo();
        }
        String id = dataTile != null ? String.valueOf(dataTile.getId()) : "";
        mDataMediaInfo.setProgramId(id);
        String title = "";
        String imageUrl = "";
        if (mActorInformationBean != null) {
            title = mActorInformationBean.getName();
            imageUrl = mActorInformationBean.getFrontPic();
        }
        mDataMediaInfo.setTitle(title);
        mDataMediaInfo.setPosterUrl(imageUrl);
        mDataMediaInfo.setDetailUrl("");
        mDataMediaInfo.setProvider(ACTOR_PROVIDER);
        mDataMediaInfo.setProduct(7);
        mDataMediaInfo.setContentType(ACTOR_CONTENT_TYPE);
        return mDataMediaInfo;
    }

    /**
     * A second call for the column already loading is dropped. A call for a different column
     * replaces the marker, and either callback clears it to "". A null requestBean skips the check
     * and is passed to the model as is.
     */
    @Override
    public void loadMoreWorkData(ColumnDataRequestBean requestBean) {
        //标识正在加载哪个column的数据
        if(requestBean != null) {
            if (TextUtils.equals(mCurrentLoadingColumnId, requestBean.getColumnId())) {
                LogUtil.w(TAG, "***** columnId is now loading data, so return *****   id = ", requestBean.getColumnId());
                return;
            }
            mCurrentLoadingColumnId = requestBean.getColumnId();
        }
        mActorDetailModel.loadMoreWorkData(requestBean, new ActorDetailModel.ColumnDataCallBack() {
            @Override
            public void onSuccess(ColumnDataResultBean resultBean) {
                mCurrentLoadingColumnId = "";
                // The response counts as empty unless its first column exists. Only that first
                // column is used, and any later columns are ignored.
                if (resultBean == null || resultBean.getColumns() == null || resultBean.getColumns().length == 0 || resultBean.getColumns()[0] == null) {
                    getPresenterView().onLoadMoreWorkDataFail(-1, "column is empty");
                } else {
                    // This work bean does not get a scene code, unlike the ones built by
                    // createWorkBeanList.
                    ColumnShowBean columnListBean = new ColumnShowBean(resultBean.getColumns()[0]);
                    ActorWorkBean workBean = new ActorWorkBean();
                    workBean.setTitle(columnListBean.getColumnTitle());
                    workBean.setItemBeanList(getItemBeanListFromDataColumns(columnListBean));
                    workBean.setRecParam(columnListBean.getRecParam());
                    workBean.setColMetaInfo(columnListBean.getColMetaInfo());
                    workBean.setColumnId(columnListBean.getColumnId());
                    getPresenterView().onLoadMoreWorkDataSuccess(workBean);
                }
            }

            @Override
            public void onFail(int responseCode, String responseMessage) {
                mCurrentLoadingColumnId = "";
                getPresenterView().onLoadMoreWorkDataFail(responseCode, responseMessage);
            }
        });
    }

    @Override
    public void updateMediaInfo(boolean is_favorite) {
        if(mDataMediaInfo != null){
            mDataMediaInfo.setFavorite(is_favorite ? 1 : 0);
        }
    }

}
