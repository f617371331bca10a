/*
 * Loads a creator's detail page and keeps its like state in step with the server, sitting between
 * CreatorDetailModel and the view interface. getDetail stores the creator id and type code, asks
 * the model for the page, then splits the returned columns by sub-type into an information bean
 * and a work list before handing both to the view. love and unLove upload an action code through
 * the model and report the resulting like state. loadLoveStatus turns the user's favorite records
 * into key strings for the view. initialize must run before any of these, because it creates the
 * model they all call.
 */
package com.ju.vod.main.detail.widget.creatordetail.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.CreatorInformationBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.business.model.CreatorDetailModel;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.creatordetail.ui.ICreatorDetailContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreatorDetailPresenter extends BaseWidgetPresenter<ICreatorDetailContract.ICreatorDetailView> implements ICreatorDetailContract.ICreatorDetailPresenter {

    /**
     * Action code that love sends with its upload; ACTION_D is the one unLove sends.
     */
    public static final String ACTION_M = "M";
    public static final String ACTION_D = "D";
    private static final String TAG = "CreatorDetailPresenter";
    /**
     * 成功的返回码
     */
    private static final int RESULT_CODE_SUCCESS = 0;
    /**
     * 返回详情信息的子项Id
     */
    private static final int SUB_TYPE_INFORMATION = 143;

    /**
     * 返回作品列表的子项Id
     */
    private static final int SUB_TYPE_RELATION = 144;
    private CreatorDetailModel mCreatorDetailModel;

    private Parser mParser;


    /**
     * Kept from the latest getDetail call; createInformationBean copies these into the information
     * bean instead of reading an id from the returned tile.
     */
    private String mCreatorId;
    private String mTypeCode;
    /**
     * Replaced on every valid detail response, so it only ever holds data from the latest one.
     */
    private CreatorInformationBean mCreatorInformationBean;

    public CreatorDetailPresenter(Context context, ICreatorDetailContract.ICreatorDetailView presenterView) {
        super(context, presenterView);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {
        mCreatorDetailModel = new CreatorDetailModel(mContext);
        mParser = new Parser(mContext);
    }

    /**
     * Results arrive through the model callback: a failure goes straight to the view with its code
     * and message, while a success is parsed by handleDetailSuccess.
     */
    @Override
    public void getDetail(String creatorId, String typeCode, String productCode) {
        this.mCreatorId = creatorId;
        this.mTypeCode = typeCode;
        mCreatorDetailModel.getCreatorDetail(creatorId, typeCode, productCode, new CreatorDetailModel.DetailCallBack() {
            @Override
            public void onSuccess(ActorDetailShowBean bean) {
                handleDetailSuccess(bean);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                getPresenterView().onGetDetailFail(code, errorMessage);
            }
        });
    }

    /**
     * Walks every column once: sub-type 143 becomes the information bean, 144 the work list, and
     * any other sub-type is only logged; if a sub-type repeats, the last such column wins. The
     * view still gets a success call when no information column matched, with null for that bean.
     * A null bean or an empty column array becomes a failure with code -1 instead.
     */
    private void handleDetailSuccess(ActorDetailShowBean bean) {
        CreatorWorkBean workBeanList = null;

        if (bean != null && bean.getColumns() != null && bean.getColumns().length != 0) {
            // Cleared first so an information bean from an earlier response cannot be reported for
            // this one.
            mCreatorInformationBean = null;

            ColumnShowBean[] showBeans = bean.getColumns();
            for (ColumnShowBean showBean : showBeans) {
                if (showBean.getSubType() == SUB_TYPE_INFORMATION) {//创作者详情数据
                    mCreatorInformationBean = createInformationBean(showBean);
                } else if (showBean.getSubType() == SUB_TYPE_RELATION) {//创作者作品列表
                    workBeanList = createWorkBeanList(showBean);
                } else {
                    LogUtil.e(TAG, "SubType = ", showBean.getSubType());
                }
            }

            getPresenterView().onGetDetailSuccess(mCreatorInformationBean, workBeanList);
        } else {
            LogUtil.e(TAG, "bean is NULL or column is empty");
            getPresenterView().onGetDetailFail(-1, "data is invalid");
        }
    }

    /**
     * Reads only the first tile of the column and returns null when the column, its tiles or that
     * tile's type code is missing.
     */
    private CreatorInformationBean createInformationBean(ColumnShowBean bean) {
        TileShowBean tileShowBean;
        if (bean != null) {
            TileShowBean[] beans = bean.getTiles();
            if (beans != null && beans.length > 0) {
                tileShowBean = beans[0];
            } else {
                return null;
            }
        } else {
            return null;
        }

        //创造者Id
        String creatorId;
        // A tile with an empty type code yields no bean, which the widget then treats as a failed
        // load.
        if (tileShowBean != null && !TextUtils.isEmpty(tileShowBean.getTypeCode())) {
            CreatorInformationBean informationBean = new CreatorInformationBean();

            creatorId = mCreatorId;
            informationBean.setId(creatorId);
            informationBean.setTypeCode(mTypeCode);

            //展示信息
            String title = getDefaultValue();
            String desc = "";
            // Without show info the name stays at the not-available string and the description
            // stays empty. With it, a blank title is also replaced by that string and the
            // description is trimmed, e.g. "  Vlogger " becomes "Vlogger".
            DataShowInfo detailShowInfo = tileShowBean.getShowInfo();
            if (detailShowInfo != null) {
                detailShowInfo = tileShowBean.getShowInfo();
                informationBean.setFrontPic(detailShowInfo.getFrontPic());
                title = formatString(detailShowInfo.getTitle());
                desc = TextUtils.isEmpty(detailShowInfo.getDesc()) ? "" : detailShowInfo.getDesc().trim();
            }

            //统计
            if (tileShowBean.getVideoAuthor() != null) {
                // Counts are set only when the tile carries video author data; otherwise the bean
                // keeps its own defaults.
                DataVideoAuthor videoAuthor = tileShowBean.getVideoAuthor();
                informationBean.setFollowingCount(videoAuthor.followingCount);
                informationBean.setPraiseNum(videoAuthor.praiseNum);
                informationBean.setVideoCount(videoAuthor.videoCount);
            }

            informationBean.setName(title);
            informationBean.setDesc(desc);

            return informationBean;
        } else {
            return null;
        }

    }

    /**
     * Returns the text unchanged unless it is null or empty, in which case the localized
     * not-available string is used, the same value getDefaultValue gives.
     */
    private String formatString(String text) {
        return TextUtils.isEmpty(text) ? JuApplication.sContext.getResources().getString(R.string.vod_imp_not_avaliable) : text;
    }

    /**
     * Builds the work list from the column's title, recommendation parameter, meta info, id and
     * all of its tiles. Returns null for a null column or for one without tiles.
     */
    private CreatorWorkBean createWorkBeanList(ColumnShowBean bean) {
        if (bean == null) {
            return null;
        }

        CreatorWorkBean creatorWorkBean = null;
        try {
            // Called before the tiles are read, and inside the try so any exception it throws is
            // caught.
            bean.updateOtherInfo();

            TileShowBean[] tiles = bean.getTiles();
            if (tiles == null || tiles.length <= 0) {
                return null;
            }

            creatorWorkBean = new CreatorWorkBean();
            creatorWorkBean.setTitle(bean.getColumnTitle());
            creatorWorkBean.setRecParam(bean.getRecParam());
            creatorWorkBean.setColMetaInfo(bean.getColMetaInfo());
            creatorWorkBean.setColumnId(bean.getColumnId());

            // Arrays.asList gives a fixed-size list backed by the tiles array rather than a copy.
            creatorWorkBean.setTiles(Arrays.asList(tiles));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return creatorWorkBean;
    }


    private String getDefaultValue() {
        return JuApplication.sContext.getResources().getString(R.string.vod_imp_not_avaliable);
    }

    /**
     * Reports the like state after the upload: true only when the server code is 0, and false for
     * any other code or a failed request. Nothing is reported when the view is gone or the result
     * bean is null.
     */
    @Override
    public void love(TileShowBean actorShowBean) {
        mCreatorDetailModel.upLoadLoveData(actorShowBean, ACTION_M, new CreatorDetailModel.LoveUploadCallBack() {
            @Override
            public void onSuccess(ContentUploadResultEntity bean, String message) {
                LogUtil.i(TAG, "onSuccess getPresenterView() = ", getPresenterView());
                if (getPresenterView() != null && bean != null) {
                    //根据服务器返回结果,切换图标状态与修改文本
                    LogUtil.d(TAG, "bean.code() = ", bean.code);
                    if (bean.code == RESULT_CODE_SUCCESS) {
                        getPresenterView().onGetLoveStatusSuccess(true);
                    } else {
                        getPresenterView().onGetLoveStatusSuccess(false);
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i(TAG, "onFail getPresenterView() = ", getPresenterView());
                if (getPresenterView() != null) {
                    getPresenterView().onGetLoveStatusSuccess(false);
                }
            }
        });
    }

    /**
     * Mirror of love: a code of 0 reports false (no longer liked), while any other code or a
     * failed request reports true so the button keeps its liked state.
     */
    @Override
    public void unLove(TileShowBean actorShowBean) {
        mCreatorDetailModel.upLoadLoveData(actorShowBean, ACTION_D, new CreatorDetailModel.LoveUploadCallBack() {
            @Override
            public void onSuccess(ContentUploadResultEntity bean, String message) {
                LogUtil.i(TAG, "onSuccess unLove getPresenterView() = ", getPresenterView());
                if (getPresenterView() != null && bean != null) {
                    //根据服务器返回结果,切换图标状态与修改文本
                    if (bean.code == RESULT_CODE_SUCCESS) {
                        getPresenterView().onGetLoveStatusSuccess(false);
                    } else {
                        getPresenterView().onGetLoveStatusSuccess(true);
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i(TAG, "onSuccess unLove onFail getPresenterView() = ", getPresenterView());
                if (getPresenterView() != null) {
                    getPresenterView().onGetLoveStatusSuccess(true);
                }
            }
        });
    }

    /**
     * Keeps only records whose content type is UserCreatorLike or MediaCreatorLike and turns each
     * into contentType, an underscore and program_id, e.g. type MediaCreatorLike with id 42 gives
     * MediaCreatorLike_42. A null response or an empty record array reports failure, while records
     * that all fail the filter report success with an empty list.
     */
    @Override
    public void loadLoveStatus() {
        mCreatorDetailModel.getAllLoveData(new CreatorDetailModel.LoveDataCallBack() {
            @Override
            public void onSuccess(FavoriteMediaResponse mediaList) {
                LogUtil.i(TAG, "onSuccess loadLoveStatus= ", (mediaList == null ? "" : mediaList.records));
                if (mediaList != null && mediaList.records != null && mediaList.records.length > 0) {
                    List<String> idList = new ArrayList<>();
                    for (UploadFavoriteRecordParam item : mediaList.records) {
                        //只保留创作者类型的收藏记录
                        LogUtil.d(TAG, "onSuccess", item != null && TextUtils.equals(item.contentType, "UserCreatorLike"), item != null && TextUtils.equals(item.contentType, "MediaCreatorLike"));
                        if (item != null && (TextUtils.equals(item.contentType, "UserCreatorLike") || TextUtils.equals(item.contentType, "MediaCreatorLike"))) {
                            idList.add(item.contentType + "_" + item.program_id);
                        }
                    }
                    if (getPresenterView() != null) {
                        getPresenterView().onGetLoveDataSuccess(idList);
                    }
                } else {
                    if (getPresenterView() != null) {
                        getPresenterView().onGetLoveDataFailed();
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i(TAG, "onFail loadLoveStatus= ");
                if (getPresenterView() != null) {
                    getPresenterView().onGetLoveDataFailed();
                }
            }
        });
    }

}
