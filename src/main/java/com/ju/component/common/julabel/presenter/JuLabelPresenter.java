/*
 * Turns the tile carried by the launch intent into one label request, then turns the parsed
 * response into view updates. loadLabelData parses the tile. dispatchLabelRequest picks member
 * more services (1001), guess-you-like (1002) or column album (1003) from the tile's type codes or
 * topic type, and sends that request through logicGet with JuLabelCallback. The callback hands the
 * response back to onModelDataResponse. There JuLabelParserFactory supplies a parser that builds
 * LabelShowInfo, whose header and content parts go to the view. initialize must run before
 * loadLabelData, because it creates both the callback and the parser factory.
 */
package com.ju.component.common.julabel.presenter;

import android.content.Context;
import android.content.Intent;

import com.ju.component.common.julabel.JuLabelContract;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.GuessYouLikeRequestBean;
import com.ju.component.common.julabel.bean.LabelShowInfo;
import com.ju.component.common.julabel.bean.MemberMoreServiceRequestBean;
import com.ju.component.common.julabel.model.JuLabelParserFactory;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.responese.BaseRespnose;

public class JuLabelPresenter extends BasePresenter<JuLabelContract.IJuLabelView> implements JuLabelContract.IJuLabelPresenter {
    private static final String TAG = "JuLabelPresenter";
    private static final String SCENE_CODE = "columnTopic";
    private static final String LOGIC_NAME = "com.ju.component.common.julabel.model.JuLabelLogic";

    /**
     * Created by initialize and passed to every BusinessRequest, so that results come back to
     * onModelDataResponse; before initialize runs, requests carry a null callback.
     */
    private JuLabelCallback mCallback;
    private JuLabelParserFactory mResponseParserFactory;

    private TileShowBean mTile;

    public JuLabelPresenter(Context context, JuLabelContract.IJuLabelView view) {
        this(context, view, LOGIC_NAME);
    }

    public JuLabelPresenter(Context context, JuLabelContract.IJuLabelView view, String logicName) {
        super(context, view, logicName);
    }

    /**
     * The timeout is handed to BasePresenter unchanged; the shorter constructors use the base
     * constructor without a timeout.
     */
    public JuLabelPresenter(Context context, JuLabelContract.IJuLabelView view, String logicName, int timeout) {
        super(context, view, logicName, timeout);
    }

    @Override
    public void initialize() {
        // Both members are created lazily, so repeated initialize calls keep the same instances.
        if (mCallback == null) {
            mCallback = new JuLabelCallback(this);
        }

        if (mResponseParserFactory == null) {
            mResponseParserFactory = new JuLabelParserFactory();
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void loadLabelData(Intent intent) {
        // Each call parses the intent again and overwrites mTile, including reloads that the view
        // triggers from EventBus refresh events.
        mTile = JumpUtil.getInstance().parseDataTile(intent);
        if (mTile == null) {
            return;
        }

        dispatchLabelRequest(mTile);
    }

    // 会员更多服务
    private static final String SCENE_CODE_MEMBER = "JUUIVIPMoreServic";
    private static final String TYPE_CODE_MEMBER = "97006";
    private static final String SUB_TYPE_CODE_MEMBER_SERVICE = "97006036";

    // 猜你喜欢
    private static final String TYPE_CODE_8003 = "8003";
    private static final String SUB_TYPE_CODE_GUESS_YOU_LIKE = "8003140";
    private static final String SCENE_CODE_MORE = "more";

    // 精选列表
    private static final String SCENE_CODE_COLUMN_TOPIC = "columnTopic";
    private static final int TOPIC_TYPE_ALBUM_TOP = 17;

    /**
     * Type code is checked before topic type, so a tile with type code 97006 or 8003 never reaches
     * the album branch even when its topic type is 17. Example: typeCode "8003" with subTypeCode
     * "8003140" gives code 1002, while "8003" with any other sub type leaves code 0 and no data.
     */
    private void dispatchLabelRequest(TileShowBean tile) {
        int requestCode = 0;
        Object businessData = null;
        if (tile == null) {
            LogUtil.w(TAG, "dispatchLabelRequest(), tile is null!");
            return;
        }

        // 会员更多服务
        if (TYPE_CODE_MEMBER.equals(tile.getTypeCode())) {
            if (SUB_TYPE_CODE_MEMBER_SERVICE.equals(tile.getSubTypeCode())) {
                LogUtil.d(TAG, "dispatchLabelRequest(), REQUEST_GET_MEMBER_MORE_SERVICE, start");
                requestCode = 1001;

                MemberMoreServiceRequestBean bean = new MemberMoreServiceRequestBean();
                bean.setSceneCode(SCENE_CODE_MEMBER);
                bean.setResourceType("1");
                businessData = bean;
            }
        } else if (TYPE_CODE_8003.equals(tile.getTypeCode())) {
            if (SUB_TYPE_CODE_GUESS_YOU_LIKE.equals(tile.getSubTypeCode())) {
                // Only this branch asks the view to subscribe to refresh events; the view then
                // calls loadLabelData again when a history refresh event arrives.
                if (getPresenterView() != null) {
                    getPresenterView().setNeedRefreshOnEventBus(true);
                }
                requestCode = 1002;
                GuessYouLikeRequestBean bean = null;
                LogInfo logInfo = tile.getLogInfo();
                // Without log info the bean stays null, and the request still goes out with null
                // business data.
                if (logInfo != null) {
                    bean = new GuessYouLikeRequestBean();
                    bean.setTabId(logInfo.getNavid());
                    bean.setSidebarId(logInfo.getChannelid());
                    bean.setColumnId(logInfo.getColumnid());
                    bean.setSceneCode(SCENE_CODE_MORE);
                }
                businessData = bean;
            }
        } else if(tile.getTopicInfo() != null && tile.getTopicInfo().getType() == TOPIC_TYPE_ALBUM_TOP) {
            requestCode = 1003;
            ColumnAlbumRequestBean bean = new ColumnAlbumRequestBean();
            bean.setId(String.valueOf(tile.getId()));
            bean.setProductCode(tile.getProductCode());
            bean.setSceneCode(SCENE_CODE_COLUMN_TOPIC);
            businessData = bean;
        }

        // When no branch matched, requestCode is still 0 and businessData null, and the request is
        // sent anyway; JuLabelCallback has no case for code 0.
        BusinessRequest request = new BusinessRequest(requestCode, businessData, null, getmHandler(), mCallback);
        try {
            // A BusinessLogicException is only logged, and the view receives nothing for this
            // load.
            logicGet(request);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "dispatchLabelRequest(), exception!");
            e.printStackTrace();
        }
    }

    @Override
    public void onModelDataResponse(Object data) {
        // instanceof is also false for null, so a null response stops here too.
        if (!(data instanceof BaseRespnose)) {
            LogUtil.e(TAG, "onModelDataResponse(), data is null or is not BaseResponse!!!");
            return;
        }

        if (mResponseParserFactory == null) {
            LogUtil.e(TAG, "onModelDataResponse(), parser is null!!!");
            return;
        }

        BaseRespnose response = (BaseRespnose) data;
        // The factory chooses the parser from the response itself, so this one method serves all
        // three request types; a null parser leaves labelShowInfo null and nothing is shown.
        JuLabelParserFactory.LabelParser parser = mResponseParserFactory.getParser(getContext(), response);
        LabelShowInfo labelShowInfo = null;
        if (parser != null) {
            try {
                labelShowInfo = parser.parse(response);
            } catch (JuPlatException e) {
                LogUtil.e(TAG, "onModelDataResponse(), exception during parse data!!!");
                e.printStackTrace();
            }
        }

        if (labelShowInfo == null || getPresenterView() == null) {
            return;
        }

        // Header and content are delivered independently, so a result with only one of them
        // updates only that part of the view.
        if (labelShowInfo.getHeaderInfo() != null) {
            getPresenterView().onLabelHeaderDataReady(labelShowInfo.getHeaderInfo());
        }
        if (labelShowInfo.getContentInfo() != null) {
            getPresenterView().onLabelContentDataReady(labelShowInfo.getContentInfo());
        }
    }
}
