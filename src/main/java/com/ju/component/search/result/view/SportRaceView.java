/*
 * Shows one sports-race tile from search results in a focusable card. The constructor creates a
 * template card, adds it as a fixed-size non-focusable child and installs a click handler. bind
 * turns a DataTile into a TileShowBean, parses it into an ItemBean and pushes the show info into
 * the card. The ItemBean and search parameters are kept as view tags, which getExposureData reads
 * back to build exposure info.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.viewholder.ResultItemViewHolder;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.exposure.IExposureInfo;

import java.util.List;

public class SportRaceView extends FocusAnmiReleativeLayout {

    private static final String TAG = "SportRaceView";
    /**
     * Null when the factory throws; then no child is added and bind skips the card update.
     */
    private ICardView mCardView;
    /**
     * Optional hook asked first on each click; returning true consumes the click.
     */
    private ICardViewEvent mCardViewEvent;
    /**
     * Bean of the last successful bind; null before the first bind or after a parse failure, and
     * clicks are ignored while it is null.
     */
    private TileShowBean mTileShowBean;

    public SportRaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCardViewEvent(ICardViewEvent cardViewEvent) {
        this.mCardViewEvent = cardViewEvent;
    }

    /**
     * The child card is sized dimen_544 by dimen_250, made non-focusable and stripped of its hover
     * listener, while this layout is focusable itself.
     */
    private void initView() {
        try {
            mCardView = CardViewFactory.createCardView(getContext(), 6037);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_544);
        int height = getResources().getDimensionPixelSize(R.dimen.dimen_250);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        if (mCardView instanceof View) {
            View view = (View) mCardView;
            view.setFocusable(false) ;
            addView(view, lp);
            view.setOnHoverListener(null);
        }
        // Only when the pre-hook is absent or returns false does the default
        // CardViewOnclickListener handling run.
        setOnClickListener(new CardViewOnclickListener(){
            @Override
            public void onClick(View v) {
                if (mTileShowBean == null) {
                    return;
                }
                if (mCardViewEvent != null) {
                    boolean pre = mCardViewEvent.onClickPre(SportRaceView.this.getContext(), v, mTileShowBean);
                    if (pre) {
                        return;
                    }
                }
                super.onClick(v);
            }
        });
        setFocusable(true);
    }

    /**
     * The log element id is set to content_recommand_ele before parsing, so the parsed ItemBean is
     * built from a bean that already carries it.
     */
    public void bind(Parser parser, int position, DataTile tile, List<Pair<Integer, String>> highlights, SearchParams searchParams, String exposureScene, String searchKey) {
        LogUtil.d(TAG, "bind: position=", position, ", tile=", tile, ", highlights=", highlights);
        mTileShowBean = new TileShowBean(tile);
        // 填充普通数据
        mTileShowBean.updateShowType();

        SearchReportHelper.updateLogInfo(mTileShowBean, "content_recommand_ele");

        // 加工模板
        ItemBean itemBean = null;
        try {
            itemBean = parser.parse(mTileShowBean);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        // On a parse failure the view is left unbound, so no tags from the previous bind remain.
        if (itemBean == null) {
            mTileShowBean = null;
            setTag(null);
            setTag(IdHelp.getViewDataTag(), null);
            setTag(HotWordLayout.TAG_OBJECT, null);
            return;
        }

        ResultItemViewHolder.updateLogFromLocal(itemBean, exposureScene, searchKey, searchParams);

        // These two keyed tags are what getExposureData reads; the plain tag holds the ItemBean as
        // well.
        setTag(itemBean);
        setTag(IdHelp.getViewDataTag(), itemBean);
        setTag(HotWordLayout.TAG_OBJECT, searchParams);
        TileShowBeanShowInfo showInfo = new TileShowBeanShowInfo(mTileShowBean);
        if (mCardView != null) {
            setTag( itemBean);
            mCardView.updateView(showInfo);
        }
    }

    public ICardView getCardView() {
        return mCardView;
    }

    /**
     * Reads the tags left by the last bind; after a parse failure both values passed on are null.
     */
    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }
}
