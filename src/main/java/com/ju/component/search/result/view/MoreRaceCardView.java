/*
 * A focusable card, inflated from a layout resource, that shows one recommended tile in the search
 * results. bind turns a DataTile into a TileShowBean, parses it into an ItemBean and stores the
 * item and the search parameters as view tags. getExposureData reads those tags back for exposure
 * reporting. A click goes first to an optional ICardViewEvent hook and then to the card's default
 * click handling.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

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
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.exposure.IExposureInfo;

/**
 * <p>
 * 描述：更多赛事 CardView
 */
public class MoreRaceCardView extends CompositeCardView
{
    private static final String TAG = "MoreRaceCardView";
    
    private TileShowBean mTileShowBean;
    
    private ICardViewEvent mCardViewEvent;
    
    public MoreRaceCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context)
    {
        LayoutInflater.from(context)
            .inflate(R.layout.search_cmp_result_item_more_race_cardview, this);
        setBackground(context.getResources().getDrawable(R.drawable.search_cmp_bg_more_race));
        setOnClickListener(new CardViewOnclickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A click before any successful bind does nothing, and so does a click after a
                // failed bind.
                if(mTileShowBean == null)
                {
                    return;
                }
                
                // If the hook returns true, the click is consumed and the default
                // CardViewOnclickListener handling is skipped.
                if(mCardViewEvent != null && mCardViewEvent.onClickPre(getContext(), v,
                    mTileShowBean))
                {
                    return;
                }
                
                super.onClick(v);
            }
        });
        setFocusable(true);
    }
    
    public void bind(Parser parser, int position, DataTile dataTile, SearchParams searchParams,
        String logFromPage, String logFromBlock)
    {
        LogUtil.d(TAG, "bind: position=", position, ", tile=", dataTile);
        
        // A new show bean is built on every bind, and its show type and log info are set before
        // parsing.
        mTileShowBean = new TileShowBean(dataTile);
        mTileShowBean.updateShowType();
        SearchReportHelper.updateLogInfo(mTileShowBean, "content_recommand_ele");
        
        ItemBean itemBean = null;
        try
        {
            itemBean = parser.parse(mTileShowBean);
        } catch(JuPlatException e)
        {
            // A parse exception is printed and then handled like a null result below.
            e.printStackTrace();
        }
        // If parsing fails or returns null, the view is left unbound so no data from its
        // previous bind remains.
        if(itemBean == null)
        {
            mTileShowBean = null;
            setTag(null);
            setTag(IdHelp.getViewDataTag(), null);
            setTag(HotWordLayout.TAG_OBJECT, null);
            return;
        }
        
        // Stamps the source page, block and search parameters onto the item for logging before it
        // is stored.
        ResultItemViewHolder.updateLogFromLocal(itemBean, logFromPage, logFromBlock, searchParams);
        
        // The item is stored under both the default tag and the view-data tag. getExposureData
        // reads the view-data tag together with the search params under TAG_OBJECT.
        setTag(itemBean);
        setTag(IdHelp.getViewDataTag(), itemBean);
        setTag(HotWordLayout.TAG_OBJECT, searchParams);
    }
    
    public void setCardViewEvent(ICardViewEvent cardViewEvent)
    {
        mCardViewEvent = cardViewEvent;
    }
    
    @Override
    public IExposureInfo getExposureData()
    {
        // After a failed bind both tags are null, so exposure info is built from null values.
        IExposureInfo info = ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()),
            getTag(HotWordLayout.TAG_OBJECT), getContext());
        return info;
    }
}
