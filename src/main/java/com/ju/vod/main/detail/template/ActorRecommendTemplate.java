/*
 * Shows one recommendation tile on the actor detail page and turns focus, key and click input into
 * UI feedback and navigation. The constructor inflates the layout and wires focus and key
 * listeners onto the inner total layout, which is the focusable part. updateView must be called
 * with a tile before clicks do anything, because it loads the poster and installs the click
 * listener. On click, the tile's report element is worked out from its codes, the click is
 * reported, and the tile is then passed to the event handler registered for its show type.
 */
package com.ju.vod.main.detail.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.view.round.CornerManager;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.imp.R;
import com.ju.vod.utils.VodLogReportUtils;

/**
 * 演员详情页-相关推荐
 */
public class ActorRecommendTemplate extends RelativeLayout {

    private static final String TAG = "ActorRecommendTemplate";

    private RelativeLayout mTotalLayout;
    private RelativeLayout mPicLayout;
    private ImageView mImageView;

    public ActorRecommendTemplate(Context context) {
        this(context, null);
    }

    public ActorRecommendTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorRecommendTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_template_actor_recommend, this, true);
        mTotalLayout = findViewById(R.id.layout_total);
        mPicLayout = findViewById(R.id.layout_pic);
        mImageView = findViewById(R.id.iv_image);
        // Focus lives on the inner layout, not on this view, so all listeners are attached to it.
        mTotalLayout.setFocusable(true);
        mTotalLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picture layout's selected state mirrors focus, and the whole tile is scaled
                // up while focused and back down when it loses focus.
                mPicLayout.setSelected(hasFocus);
                if (hasFocus) {
                    UIHelp.setBigPosterViewBigger(v);
                } else {
                    UIHelp.setViewNormal(v);
                }
            }
        });
        mTotalLayout.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are checked, so key-up events always fall through
                // unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Left, right and down are consumed with a shake, so focus never leaves
                        // the tile in those directions; up returns false and goes to normal focus
                        // search.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A null tile or showInfo only logs, so the view keeps any image and click listener from an
     * earlier call.
     */
    public void updateView(TileShowBean dataTile) {
        if (dataTile != null && dataTile.getShowInfo() != null) {
            String frontPic = dataTile.getShowInfo().getFrontPic();
            LogUtil.i(TAG, "updateView() frontPic = ", frontPic);
            GlideUtils.loadImageView(getContext(), frontPic, DefaultDrawable.getDrawable(getContext()), mImageView);
            CornerManager.clipCorner(mImageView, GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
            // The same ItemBean is stored under the view-data tag and passed to the event handler,
            // so both see the same tile.
            ItemBean itemBean = new ItemBean();
            itemBean.setTag(dataTile);
            mTotalLayout.setTag(IdHelp.getViewDataTag(), itemBean);
            mTotalLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String elementType = ReportElementTypeHelper.getElementType(dataTile.getTypeCode(), dataTile.getSubTypeCode(), dataTile.getProductCode());
                    String elementSuffix = ReportElementTypeHelper.getElementId(dataTile.getTypeCode(), dataTile.getSubTypeCode(), dataTile.getProductCode());
                    // Type code "1008" always uses "actor_related_ele" and overrides any
                    // configured suffix. For example, a tile with code "1008" and suffix "x"
                    // reports "actor_related_ele", while another code with an empty suffix reports
                    // "content_recommand_ele".
                    if (TextUtils.equals(dataTile.getTypeCode(), "1008")) {
                        elementSuffix = "actor_related_ele";
                    } else if (TextUtils.isEmpty(elementSuffix)) { // tile未配置后缀时使用默认值
                        elementSuffix = "content_recommand_ele";
                    }
                    // An empty element type falls back to "SECOND_PAGE".
                    elementType = TextUtils.isEmpty(elementType) ? "SECOND_PAGE" : elementType;
                    LogElementBean element = new LogElementBean(elementType, v, elementSuffix);
                    // The report is sent before the event is handled, so it is logged even if the
                    // handler starts another page.
                    VodLogReportUtils.report_202000(Product.VOD, dataTile.getLogInfo(), "", "", element);

                    EventHandlerFactory.getEventHandler(dataTile.getShowType()).handleEvent(getContext(), itemBean);
                }
            });
        } else {
            LogUtil.e(TAG, "updateView() dataTile or showInfo is NULL");
        }
    }

}
