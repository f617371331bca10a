/*
 * Loads the column data for a data-audit entry and turns it into template wrappers for the view.
 * loadChannelData sends request 1004 through the logic layer with this presenter as callback.
 * onSuccess checks the ResponseChannel and keeps each column whose template is available. It
 * expands each kept column into one or more columns and parses each into a TemplateWrapper, and
 * records every rejected column as a VerifyFilterModel. The view learns the outcome through
 * update(templates, success flag, filtered list); the failure and progress callbacks do nothing.
 */
package com.ju.component.common.verify.p;

import android.content.Context;
import android.util.Log;

import com.ju.component.common.verify.contact.ChannelContact;
import com.ju.component.common.verify.model.ResponseChannel;
import com.ju.component.common.verify.model.VerifyFilterModel;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.ArrayList;
import java.util.List;

public class VerifyChannelPresenter extends BasePresenter<ChannelContact.VerifyChannelView> implements ChannelContact.IVerifyChannelPresenter, ICallback {

    public VerifyChannelPresenter(Context context, ChannelContact.VerifyChannelView presenterView) {
        // The class name given to super is where logicGet routes requests. The Parser is built
        // here once because buildData needs it for every kept column.
        super(context, presenterView, "com.ju.component.common.verify.logic.VerifyLogic");
        this.mTemplateParser = new Parser(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadChannelData(DataAuditInfo dataAuditInfo) {
        //构建请求
        BusinessRequest request = new BusinessRequest(1004, dataAuditInfo, null, getmHandler(), this);
        // A BusinessLogicException is only printed, so in that case the view never gets an update.
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        // Null or unexpected data returns without telling the view anything.
        if(data == null || !(data instanceof ResponseChannel)){
            return;
        }
        ResponseChannel responseChannel = (ResponseChannel) data;
        // An unsuccessful response is reported as null templates with the flag false.
        if(!responseChannel.isSuccess()){
            getPresenterView().update(null, false, null);
            return;
        }
        //验证中台返回的栏目数据是否存在
        List<ColumnShowBean> columns = responseChannel.getColumns();
        // checkColumnsValid has already sent the view an empty, successful update before returning
        // false.
        if(!checkColumnsValid(columns)){
            return;
        }

        //开启模板过滤后的集合
        ArrayList<TemplateWrapper> templates = new ArrayList<>();
        List<VerifyFilterModel> failFilterList = new ArrayList<>();

        // Index i becomes the filtered record's position, so positions refer to the original
        // column list, not to the kept templates.
        for(int i=0;i<columns.size();i++){
            ColumnShowBean column = columns.get(i);
            if(column != null && TemplateFilterUtils.checkTemplateAvailable(column, false)){
                //支持的模板
                TileShowBean[] tiles = column.getTiles();
                if(tiles != null && tiles.length > 0){
                    for(TileShowBean tile : tiles){
                        // Tile show types are updated before buildData converts the column.
                        tile.updateShowType();
                    }
                }
                buildData(templates, column);
            }else{
                //被过滤的模板
                String errorId = column != null ? column.getColumnId() : "0";

                int templateId = column != null ? column.getTemplateId() : 404;
                int tileCount = column != null  && column.getTiles() != null ? column.getTiles().length :0;

                VerifyFilterModel verifyFilterModel = new VerifyFilterModel();
                verifyFilterModel.setPos(i);
                verifyFilterModel.setTemplateId(column != null ? column.getTemplateId() : -4);
                int count = TemplateFilterUtils.getTemplateCount(column != null ? column.getTemplateId() : -4);
                String failMsg = String.format("id:%s-模板%s-%s/%s", errorId, templateId, tileCount, count);
                verifyFilterModel.setErrorMsg(failMsg);

                failFilterList.add(verifyFilterModel);
                Log.d("verifyFilter", failMsg);
            }
        }

        // The flag is true even when every column was filtered out and templates is empty.
        getPresenterView().update(templates, true, failFilterList);
    }

    @Override
    public void onFailure(int errorCode, String message, IRequest request) {

    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    @Override
    protected void onDestroy() {

    }

    /**
     * 验证中台返回的栏目数据是否存在
     */
    private boolean checkColumnsValid(List<ColumnShowBean> columns){
        // Null and empty both count as no data and are reported as a successful update with null
        // lists.
        if(columns != null && !columns.isEmpty()){
            return true;
        }
        getPresenterView().update(null, true, null);
        return false;
    }

    /**
     *数据处理，转换模板
     */
    private void buildData(ArrayList<TemplateWrapper> templates, ColumnShowBean columnShowBean) {
        // One column may expand into several; a null or empty result adds nothing.
        List<ColumnShowBean> list = TransferTemplateParser.transferTemplate(columnShowBean);
        if (list == null || list.size() == 0) {
            return;
        }
        for (ColumnShowBean column : list) {
            if (column != null) {
                TemplateWrapper template = new TemplateWrapper(column);
                // If parsing throws, the wrapper is still added, just without mTemplateData being
                // assigned here.
                try {
                    template.mTemplateData = mTemplateParser.parse(column);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
                templates.add(template);
            }
        }
    }

    /**
     * Set once in the constructor and reused for every column parse.
     */
    private Parser mTemplateParser;
}
