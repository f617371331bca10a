/*
 * Home-page template that pairs an editable channel tailoring section with a display of the chosen
 * channels. On creation a presenter fetches the tailored channel ids; the result arrives on the
 * main thread through updateTailored, is wrapped into template data with a title, and is handed to
 * the tailoring section. When the selection there changes, the section calls onChannelChanged and
 * the display is refreshed with the selected list. Key handling and the key dispatcher are
 * forwarded to the tailoring section, and the presenter is destroyed when the view leaves the
 * window.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.MoreInfoShowBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.syscommon.entity.systemparm.SpInfoLauncher;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.homepage.entity.EduChannel;

import java.util.List;

public class EduTailorView extends BaseTemplate implements TailorContract.ITailorView, TemplateEduTailor.OnShowTailorChange {

    private final static String TAG = "EduTailorViewTAG";

    /**
     * Created in init; its constructor starts the network request right away.
     */
    private TailorPresenter mPresenter;

    private EduTailorDisplayView mDisPlay;
    private TemplateEduTailor mTailor;

    public EduTailorView(Context context) {
        super(context);
        init();
    }

    public EduTailorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        MdUiResourceManager.inflate(getContext(), R.layout.mdex_ui_edu_tailor_root_view, this, true);
        mDisPlay = (EduTailorDisplayView) findViewById(R.id.show_view);
        mTailor = (TemplateEduTailor) findViewById(R.id.tailor_view);
        // Registers this view to receive selection changes from the tailoring section.
        mTailor.setOnShowTailorChange(this);
        mTailor.hideCancel();

        mPresenter = new TailorPresenter(getContext(), this);

    }

    @Override
    public void setKeyDispatcher(KeyDispatcher keyDispatcher) {
        super.setKeyDispatcher(keyDispatcher);
        // Passes the dispatcher on so the tailoring section can route key events itself.
        mTailor.setKeyDispatcher(keyDispatcher);
    }

    @Override
    protected void setBaseAttrs() {
        setNotFirstTemplatePadding();
    }

    @Override
    protected ICardView bindData(View convertView, int index) throws JuPlatException {
        // This template builds no card views of its own, so it returns null.
        return null;
    }

    @Override
    protected void setKeyDispatch(View v, int i) {

    }

    @Override
    public void deliverKeyEvent(View v, int index, KeyDispatcher keyDispatcher, KeyEvent event) {

    }

    @Override
    public void notifyTemplateVisible(int orientation) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void updateTailored(int[] channelIds) {
        LogUtil.i(TAG,"****** method exe:"+ "updateTailored");
        mTailor.setTemplateData(getTemplateData(channelIds));
    }

    /**
     * Wraps the ids into MoreInfoShowBean's customize_channel inside a ColumnShowBean and pairs it
     * with a title taken from the launcher system params.
     */
    private TemplateData getTemplateData(int[] channelIds) {
        ColumnShowBean show = new ColumnShowBean();
        MoreInfoShowBean more = new MoreInfoShowBean();
        more.setCustomize_channel(channelIds);
        show.setMoreInfo(more);

        SpInfoLauncher launcher = getSpInfoLauncher();
        String title = (launcher == null ? null : launcher.getCustomZoneTitle());
        // A missing or empty custom zone title falls back to a fixed default prompt.
        if (TextUtils.isEmpty(title)) {
            title = "您是中小学的家长吗？请定制您的专属服务";
        }

        return new TemplateData(new TemplateTitle(title), null, show);
    }

    /**
     * Returns null when the system param service, its current response, or that response's system
     * params are missing.
     */
    private SpInfoLauncher getSpInfoLauncher() {
        ISystemParamService mSystemService = MiddlewareApiImp.getServiceInternalUse(ISystemParamService.class);
        if (mSystemService != null) {
            SystemParamsResponse params = mSystemService.getParamHandler().get();
            if (params != null && params.getSystemParams()!=null) {
                return params.getSystemParams().getLauncher();
            }
        }
        return null;
    }

    @Override
    public void onChannelChanged(List<EduChannel> selectDatas) {
        mDisPlay.update(selectDatas);
    }

    @Override
    protected int interceptOrDispatchKeyEvent(int i, int index, View v) {
        // Key interception is delegated entirely to the tailoring section.
        return mTailor.interceptOrDispatchKeyEvent(i, index, v);
    }

    @Override
    public void getKeyEvent(View view, int pos, KeyEvent event) {
        mTailor.getKeyEvent(view, pos, event);
    }

}
