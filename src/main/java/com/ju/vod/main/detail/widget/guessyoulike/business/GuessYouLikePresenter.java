/*
 * Fetches guess-you-like recommendations and turns them into template data for the widget view.
 * loadGuessYouLikeData sends a fixed parameter map through the model created in initialize. A
 * success goes to handleGuessYouLikeDataSuccess and a failure goes straight to the view.
 * handleGuessYouLikeDataSuccess checks the first column and parses it with the Parser; when more
 * than seven items come back, it keeps the first seven and appends a change card. The view also
 * calls handleGuessYouLikeDataSuccess again after reordering tiles, so it handles stored results
 * as well as fresh network data.
 */
package com.ju.vod.main.detail.widget.guessyoulike.business;

import android.content.Context;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.model.GuessYouLikeModel;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.guessyoulike.ui.IGuessYouLikeContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 猜你喜欢 presenter
 */
public class GuessYouLikePresenter extends BaseWidgetPresenter<IGuessYouLikeContract.IGuessYouLikeView> implements
        IGuessYouLikeContract.IGuessYouLikePresenter {

    private static final String TAG = "GuessYouLikePresenter";

    /**
     * Created in initialize; handleGuessYouLikeDataSuccess uses it without a null check, so
     * initialize must run before any result is handled.
     */
    private Parser mParser;

    private GuessYouLikeModel mGuessYouLikeModel;

    public GuessYouLikePresenter(Context context, IGuessYouLikeContract.IGuessYouLikeView guessYouLikeView) {
        super(context, guessYouLikeView);
    }

    /**
     * Must run before loadGuessYouLikeData, which otherwise finds the model null and returns
     * without notifying the view.
     */
    @Override
    public void initialize() {
        //初始化model
        mGuessYouLikeModel = new GuessYouLikeModel();
        mParser = new Parser(mContext);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void loadGuessYouLikeData(TileShowBean dataTile) {
        // The tile only gates the request; none of its content goes into the parameters.
        if (mGuessYouLikeModel == null || dataTile == null) {
            LogUtil.e(TAG, "loadGuessYouLikeData(), mMoreSubscribeModel is null!!!");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", "vodSubscribe");
        params.put("productCode", "1");
        //发起获取"接口数据"请求
        mGuessYouLikeModel.requestGuessYouLikeData(params, new GuessYouLikeModel.DetailCallBack() {
            @Override
            public void onSuccess(RecommendResultShowBean resultShowBean) {
                handleGuessYouLikeDataSuccess(resultShowBean);
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // A failure that arrives after the view is gone is only logged.
                if (getPresenterView() == null) {
                    LogUtil.w(TAG, "onFail(), getPresenterView() is null!!!");
                    return;
                }
                getPresenterView().onGuessYouLikeDataFailed(errorNo, errorMsg);
            }
        });
    }

    @Override
    public void handleGuessYouLikeDataSuccess(RecommendResultShowBean resultShowBean) {
        if (getPresenterView() == null) {
            LogUtil.w(TAG, "handleGuessYouLikeDataSuccess(), getPresenterView() is null!!!");
            return;
        }

        //check data
        if (resultShowBean == null
                || resultShowBean.getColumns() == null
                || resultShowBean.getColumns().isEmpty()
                || resultShowBean.getColumns().get(0) == null
                || resultShowBean.getColumns().get(0).getTiles() == null
                || resultShowBean.getColumns().get(0).getTiles().length == 0) {
            // Any missing level, from the result down to the first column's tile array, is
            // reported to the view as error -1.
            LogUtil.e(TAG, "handleGuessYouLikeDataSuccess(), bean is null or column is empty!!!");

            getPresenterView().onGuessYouLikeDataFailed(-1, "data is invalid");
            return;
        }

        //data length check
        if (resultShowBean.getColumns().get(0).getTiles().length < 7) {
            // One to six tiles end here without calling the view, so neither the loaded nor the
            // failed callback fires for that result.
            LogUtil.w(TAG, "handleGuessYouLikeDataSuccess(), data length < 7, return!!!");
            return;
        }

        //parse data
        TemplateData modifiedTemplateData = null;
        try {
            ColumnShowBean columnShowBean = resultShowBean.getColumns().get(0);

            if (columnShowBean != null) {
                columnShowBean.updateOtherInfo();

                //parse
                TemplateData templateData = mParser.parse(columnShowBean);

                // Worked case: twelve parsed items take this branch and leave as eight, the first
                // seven plus the change card. Seven or fewer items take the else branch and are
                // passed on unchanged, with no change card.
                if (templateData != null
                        && templateData.itemBeanList != null
                        && templateData.itemBeanList.size() > 7) {
                    // Copied out of subList because that is a view on the parser's list; the add
                    // below then grows this copy alone.
                    ArrayList<ItemBean> itemBeanList = new ArrayList<>(templateData.itemBeanList.subList(0, 7));

                    //构建前7个数据集合
                    modifiedTemplateData = new TemplateData(
                            templateData.getTitle(),
                            itemBeanList,
                            templateData.getDataColumns());

                    //additional
                    TileShowBean additionalItemBean = new TileShowBean();
                    // The change card carries the same title and asset image in both its show info
                    // and its view info.
                    DataShowInfo showInfo = new DataShowInfo();
                    showInfo.setTitle(mContext.getString(R.string.vod_imp_news_change_video));
                    showInfo.setFrontPic(getLikeChange());
                    additionalItemBean.setShowInfo(showInfo);

                    VideoEduViewInfo viewInfo = new VideoEduViewInfo();
                    viewInfo.setTitle(mContext.getString(R.string.vod_imp_news_change_video));
                    viewInfo.setPosterUrl(getLikeChange());
                    additionalItemBean.setShowType(0);

                    ItemBean additionalItemBeanParse = new ItemBean(additionalItemBean, viewInfo);
                    additionalItemBeanParse.setShowType(9999);

                    //添加到结尾
                    if (modifiedTemplateData.getItemBeanList() != null
                            && modifiedTemplateData.getItemBeanList().size() == 7) {
                        // The list now holds eight items, with the change card last.
                        modifiedTemplateData.getItemBeanList().add(additionalItemBeanParse);
                    }

                } else {
                    if (templateData != null) {
                        modifiedTemplateData = new TemplateData(
                                templateData.getTitle(),
                                templateData.getItemBeanList(),
                                templateData.getDataColumns());
                    }
                }
            }
        } catch (JuPlatException e) {
            // On a parse failure the result stays null, and the null is still passed to the view
            // below.
            LogUtil.e(TAG, "handleGuessYouLikeDataSuccess(), exception during parse data!!!");
            e.printStackTrace();
        }

        // The raw result goes along with the parsed data so the view can keep it and reorder its
        // tiles later.
        getPresenterView().onGuessYouLikeDataLoaded(modifiedTemplateData, resultShowBean);
    }

    private String getLikeChange() {
        return "Component@Middleware@file:///android_asset/images/guess_you_like_change_it_low_version.png";
    }
}
