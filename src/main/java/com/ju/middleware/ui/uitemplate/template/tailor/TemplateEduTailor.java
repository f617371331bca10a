/*
 * Shows a grid of education channels that the user can pick. It loads the full channel range from
 * the system params service and marks as tailored those channels whose ids appear in the template
 * data's customize list. It then shows them in a six-column grid. On save or cancel it launches an
 * activity with the selected ids joined by commas. setTemplateData drives this flow, and the
 * adapter reports selection changes back through onChange, which are passed on to an optional
 * listener. Key handling overrides focus search so that arrow keys move within the grid and button
 * row, and it tells the caller when focus should leave the template.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.MoreInfoShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateParameter;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.EduChannel;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's change callback and as the click listener for both buttons.
 */
public class TemplateEduTailor extends BaseTemplate implements View.OnClickListener, EduTailorAdapter.OnTailorChange {
    public static final String TAG = "TemplateEduTailor";
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private EduTailorAdapter mTailorAdapter;
    private TextView mSave;
    private TextView mCancel;
    private List<EduChannel> mChannels;
    /**
     * Set once the cancel button is hidden; setBaseAttrs uses it to replace the top padding.
     */
    private boolean mHandleMeasure = false;
    private ViewGroup mBtnContainer;

    public TemplateEduTailor(Context context) {
        super(context);
        init();
    }

    public TemplateEduTailor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so it runs once per instance. Because it ends with
     * hideCancel, mHandleMeasure is already true for every instance built through them.
     */
    private void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_edu_tailor, this, true);
        mSave = (TextView) findViewById(R.id.edu_tailor_save);
        mCancel = (TextView) findViewById(R.id.edu_tailor_cancel);
        mTitle = (TextView) findViewById(R.id.template_title);
        // Hands the title to the base class field, which handleTemplateTitleVoiceEvent later
        // receives.
        mTitleView = mTitle;
        mRecyclerView = (RecyclerView) findViewById(R.id.first_view);
        mRecyclerView.setHasFixedSize(true);
        mBtnContainer = (ViewGroup) findViewById(R.id.tailor_btn_container);

        // Six spans per row with the default span size of one, so each channel takes one cell; for
        // example, 14 channels fill two full rows and two cells of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new TailorItemDecoration());
        mSave.setOnKeyListener(getKeyListener());
        mCancel.setOnKeyListener(getKeyListener());

        mTailorAdapter = new EduTailorAdapter();
        mTailorAdapter.setmKeyListener(getKeyListener());
        mTailorAdapter.setOnchange(this);
        mRecyclerView.setAdapter(mTailorAdapter);

        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);

        setParameter(new TemplateParameter(true, true, true, true, false));
        hideCancel();
    }

    @Override
    public void setTemplateData(TemplateData templateData) {
        super.setTemplateData(templateData);
        if (templateData != null) {
            String title = templateData.getTitle().getTitle();
            // The title is hidden when its visible flag is 0 or its text is empty; the other
            // branch sets only the text and leaves visibility as it was.
            if ((mTemplateData.getTitle().getTitleVisible() == 0) || TextUtils.isEmpty(title)) {
                mTitle.setVisibility(GONE);
            } else {
                mTitle.setText(title);
            }
        }
        // Order matters here: initChannels clears every tailored flag and addTailoredChannel then
        // sets them from the data, so swapping the two calls would wipe the selection.
        initChannels();
        addTailoredChannel(templateData);
        // With no channels the adapter keeps its previous data, but the listener is still told,
        // with an empty list.
        if (mChannels != null && !mChannels.isEmpty()) {
            mTailorAdapter.updateData(mChannels);
        }
        if (mListener != null) {
            mListener.onChannelChanged(getSelectChannels());
        }
        // getChildAt(0) is null if the grid has no child views yet.
        ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, mRecyclerView.getChildAt(0));

        mBtnContainer.setVisibility(VISIBLE);
    }

    /**
     * Replaces mChannels with the range from the system params and resets each tailored flag to
     * false. If the service or the params are null, only an error is logged and mChannels keeps
     * its previous value.
     */
    private void initChannels() {
        IMainPageSystemParamService service = MiddlewareApiImp.getService(IMainPageSystemParamService.class);
        if (service != null) {
            SystemParams systemParams = service.getParamHandler().get();
            if (systemParams != null) {
                mChannels = systemParams.getCustomEduChannelRange();
                if (mChannels != null && !mChannels.isEmpty()) {
                    for (EduChannel channel : mChannels) {
                        channel.setTailored(false);
                    }
                }

            } else {
                LogUtil.e(TAG, "SystemParams is null.");
            }
        } else {
            LogUtil.e(TAG, "IMainPageSystemParamService is null.");
        }
        LogUtil.i(TAG, "initChannels: " + mChannels);
    }

    /**
     * Marks a channel tailored when its id appears in the customize_channel array. For example,
     * ids {3,7} against channels 1, 3, 5 and 7 mark the second and fourth channels. Ids outside
     * the channel range are ignored, and a null anywhere in the data chain leaves every flag
     * false.
     */
    private void addTailoredChannel(TemplateData templateData) {
        if (templateData != null) {
            ColumnShowBean dataColumns = templateData.getDataColumns();
            if (dataColumns != null) {
                MoreInfoShowBean moreInfo = dataColumns.getMoreInfo();
                if (moreInfo != null) {
                    int[] ids = moreInfo.getCustomize_channel();
                    if (ids != null && ids.length > 0) {
                        if (mChannels != null && !mChannels.isEmpty()) {
                            for (EduChannel channel : mChannels) {
                                int id = channel.getId();
                                for (int temp : ids) {
                                    if (temp == id) {
                                        channel.setTailored(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick id: " + v);
        EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");

        String channels = "";
        String type = "cancel";
        if (v.getId() == R.id.edu_tailor_save) {
            channels = buildAdCodeStr();
            type = "save";
        }
        LogUtil.d(TAG, "channels : ",channels);

        JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.edu.old.activity.EduSaveTailorActivity");
        jumpBuilder.putExtra("channels", channels);
        jumpBuilder.putExtra("type", type);
        jumpBuilder.toJump();
    }

    /**
     * Also called from init; nothing resets mHandleMeasure afterwards.
     */
    public void hideCancel() {
        mCancel.setVisibility(View.GONE);
        mHandleMeasure = true;
    }

    @Override
    public Resources getResources() {
        return MdUiResourceManager.getResources(getContext());
    }

    @Override
    protected void setBaseAttrs() {
        super.setBaseAttrs();
        if (mHandleMeasure) {
            setPadding(getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.dimen_34),
                    getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * Adds the same right and bottom gap to every cell, including the last column and the last
     * row.
     */
    public class TailorItemDecoration extends RecyclerView.ItemDecoration {
        int margin = 0;

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The dimension is read on the first offset request and then cached; a resolved value
            // of 0 would be read again on each call.
            if (margin == 0) {
                margin = (int) getResources().getDimension(R.dimen.dimen_12);
            }
            outRect.right = margin;
            outRect.bottom = margin;
        }
    }

    @Override
    protected void setKeyDispatch(View nextFocusView, int keyCode) {

    }

    /**
     * Optional; while it is null, selection changes are not reported.
     */
    private OnShowTailorChange mListener;

    public interface OnShowTailorChange {
        void onChannelChanged(List<EduChannel> selectChannels);
    }

    @Override
    protected ICardView bindData(View cardView, int position) throws JuPlatException {
        return null;
    }

    @Override
    public void notifyTemplateVisible(int visibility) {

    }

    /**
     * Called by the adapter when the selection changes; each call rebuilds the selected list from
     * the tailored flags in mChannels.
     */
    @Override
    public void onChange() {
        if (mListener != null) {
            mListener.onChannelChanged(getSelectChannels());
        }
    }

    /**
     * Returns a new list in mChannels order; it is empty when mChannels is null or empty.
     */
    private List<EduChannel> getSelectChannels() {
        List<EduChannel> selectChannels = new ArrayList<>();
        if (mChannels != null && !mChannels.isEmpty()) {
            for (EduChannel channel : mChannels) {
                if (channel.isTailored()) {
                    selectChannels.add(channel);
                }
            }
        }

        return selectChannels;
    }

    /**
     * Joins the selected ids with commas and no spaces, so ids 2, 5 and 9 give "2,5,9" and no
     * selection gives an empty string. The first id goes in without a comma because adCodeStr is
     * still empty at that point.
     */
    private String buildAdCodeStr() {
        List<EduChannel> selectChannels = getSelectChannels();
        String adCodeStr = "";
        if (selectChannels != null && selectChannels.size() >= 1) {
            for (EduChannel channel : selectChannels) {
                if (TextUtils.isEmpty(adCodeStr)) {
                    adCodeStr += channel.getId();
                } else {
                    adCodeStr += "," + channel.getId();
                }
            }
            LogUtil.i(TAG, adCodeStr);
        }

        return adCodeStr;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            int direction = UnifiedViewTool.getKeyDirect(keyCode);
            if (direction != -1) {
                View currentFocus = null;
                if (mRecyclerView.hasFocus()) {
                    currentFocus = mRecyclerView.getFocusedChild();
                } else {
                    currentFocus = mBtnContainer.getFocusedChild();
                }
                if (currentFocus != null) {
                    View nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocus, direction);
                    if (nextFocus != null) {
                        nextFocus.requestFocus();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void getKeyEvent(View focusView, int keyCode, KeyEvent event) {
        if (mChannels == null || mChannels.isEmpty()) {
            mSave.requestFocus();
        } else {
            super.getKeyEvent(focusView, keyCode, event);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "****** method exe:addFocusables");
        if (mChannels == null || mChannels.isEmpty()) {
            views.add(mSave);
            if (mCancel.getVisibility() == View.VISIBLE) {
                views.add(mCancel);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public int interceptOrDispatchKeyEvent(int direct, int keyCode, View currentFocus) {
        int direction = UnifiedViewTool.getKeyDirect(keyCode);
        if (direction == -1) {
            return direction;
        }
        if (getParent() == null) {
            return direction;
        }
        View innerView = findFocus(this, currentFocus, direction);
        if (innerView != null) {
            return -1;
        }
        View outView = findFocus((ViewGroup)getRootVerticalView(), currentFocus, direction);
        switch (direction) {
            case View.FOCUS_UP:
                return outView == null? 0 : -1;
            case View.FOCUS_DOWN:
                return outView == null? 1 : -1;
            case View.FOCUS_LEFT:
                try {
                    TemplateParameter parameter = getParameter();
                    if (parameter!=null) {
                        return (parameter.isHasLeftBar() || parameter.isHasJuBaby()) ? 0 : 1;
                    }
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }

                return 1;
            case View.FOCUS_RIGHT:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Any exception thrown during the FocusFinder search is printed and treated as no target.
     */
    private View findFocus(ViewGroup parent, View focused, int direction) {
        LogUtil.i(TAG, "findFocus: ", parent, " ", focused, " ", direction);
        try {
            return FocusFinder.getInstance().findNextFocus(parent, focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Setting the listener does not notify it; the first report comes on the next setTemplateData
     * or adapter change.
     */
    public void setOnShowTailorChange(OnShowTailorChange onShowTailorChange) {
        mListener = onShowTailorChange;
    }

}
