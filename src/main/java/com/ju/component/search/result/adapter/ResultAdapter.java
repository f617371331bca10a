/*
 * Shows a mutable list of BaseResultItem entries in a RecyclerView, using each item's ItemType
 * ordinal as its view type. onCreateViewHolder first offers the type to an optional
 * ISearchResultApi extension and falls back to a built-in set of holders. onBindViewHolder sends
 * each item either to a ResultItemViewHolder or to an extension holder, then reports the position,
 * view and a voice title to an optional listener. Callers change the list through setData,
 * addData, insertData and remove; none of these calls a notify method, so the caller must send the
 * matching RecyclerView notifications. Listeners, helpers and the extension are read when holders
 * are created or bound, so they must be set before that.
 */
package com.ju.component.search.result.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.msdata.api.IMsDataApi;
import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.entertainment.SearchMusicSetIconUtil;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.view.ResultSeriesEmptyView;
import com.ju.component.search.result.view.ResultSeriesTabView;
import com.ju.component.search.result.viewholder.AccurateCardViewHolder;
import com.ju.component.search.result.viewholder.ActorInfoCardViewHolder;
import com.ju.component.search.result.viewholder.LoadMoreButtonViewHolder;
import com.ju.component.search.result.viewholder.LoadingViewHolder;
import com.ju.component.search.result.viewholder.MusicItemViewHolder;
import com.ju.component.search.result.viewholder.OnResultItemClickListener;
import com.ju.component.search.result.viewholder.OnSeriesItemFocusListener;
import com.ju.component.search.result.viewholder.OperationViewHolder;
import com.ju.component.search.result.viewholder.QuadCardViewHolder;
import com.ju.component.search.result.viewholder.ResultCardItemViewHolder;
import com.ju.component.search.result.viewholder.ResultItemViewHolder;
import com.ju.component.search.result.viewholder.SectionTitleViewHolder;
import com.ju.component.search.result.viewholder.SeriesEmptyViewHolder;
import com.ju.component.search.result.viewholder.SeriesTabViewHolder;
import com.ju.component.search.result.viewholder.SextupleCardViewHolder;
import com.ju.component.search.result.viewholder.SportRaceViewHolder;
import com.ju.component.search.result.viewholder.TripleCardView1Holder;
import com.ju.component.search.result.viewholder.TripleCardView2Holder;
import com.ju.component.search.result.viewholder.TripleCardViewHolder;
import com.ju.component.search.unified.ad.view.SearchResultAdViewContent;
import com.ju.component.search.unified.ad.viewhoder.SearchResultAdViewHolder;
import com.ju.component.search.unified.interfaces.IHistoryHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.LinkedList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ResultAdapter";

    /**
     * Null until setData or addData runs; setData keeps the caller's list reference, so the caller
     * and the adapter share one list, and getData hands that same list back.
     */
    private List<BaseResultItem> mDataList;

    /**
     * These six icon fields are filled lazily by initSongIcon when the first MUSIC_ITEM holder is
     * created, and are then passed to every MusicItemViewHolder.
     */
    private Drawable mDefaultFreeDrawable;
    private Drawable mDefaultVIPDrawable;
    private Drawable mSongMVDrawable;
    private String mSongFreeIconUrl;
    private String mSongVIPIconUrl;
    private String mSongMVIconUrl;
    /**
     * -1 marks the icon settings as not yet loaded; initSongIcon replaces it on its first call.
     */
    private int mSongIconType = -1;// 初始值 -1;

    /**
     * Passed to each LoadMoreButtonViewHolder when it is created, so a later change does not reach
     * holders that already exist.
     */
    private OnResultItemClickListener mLoadMoreItemClickListener;

    /**
     * Passed to each SeriesTabViewHolder when it is created, with the same timing rule as the
     * load-more listener.
     */
    private OnSeriesItemFocusListener mLoadSeriesFocusListener;
    /**
     * Called after every bind of a non-null item, whether or not the holder could bind it.
     */
    private OnBindPositionListener mOnBindPositionListener;

    /**
     * The history helper and the search params are both copied onto each ResultItemViewHolder on
     * every bind.
     */
    private IHistoryHelper mHistoryHelper;
    private SearchParams mSearchParams;
    /**
     * When non-null, the extension gets the first chance to create holders, its
     * BaseResultItemViewHolder instances get bound, and voice titles are read from dataTile.
     */
    private ISearchResultApi mResultExtApi;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the ordinal produced by getItemViewType, so values()[viewType] recovers the
        // enum; the default type 0 maps to the first constant.
        BaseResultItem.ItemType itemType = BaseResultItem.ItemType.values()[viewType];
        Context context = parent.getContext();
        if (mResultExtApi != null) {
            // A null result means the extension does not handle this type, and the built-in
            // holders are used.
            final BaseResultItemViewHolder viewHolder = mResultExtApi.createResultItemViewHolder(
                    context, parent, itemType);
            LogUtil.i(TAG, "onCreateViewHolder: viewHolder=", viewHolder);
            if (viewHolder != null) {
                return viewHolder;
            }
        }
        return getViewHolder(parent, itemType, context);
    }

    private RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent,
                                                  @NonNull BaseResultItem.ItemType itemType, Context context) {
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches item
        // views itself.
        switch (itemType) {
            case SECTION_TITLE:
                return new SectionTitleViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_section_title, parent, false));
            case TRIPLE_CARD:
                return new TripleCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_triple_card, parent, false));
            case TRIPLE_CARD1:
                return new TripleCardView1Holder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_triple_card_1, parent, false));
            case TRIPLE_CARD2:
                return new TripleCardView2Holder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_triple_card_2, parent, false));
            case QUAD_CARD:
                return new QuadCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_quad_card, parent, false));
            case SEXTUPLE_CARD:
                return new SextupleCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_sextuple_card, parent, false));
            case MUSIC_ITEM:
                View musicView = LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_music, parent, false);
                // Icon data must be loaded before the constructor call so the holder receives the
                // icon type, URLs and drawables.
                initSongIcon();
                return new MusicItemViewHolder(musicView, mSongIconType, mSongFreeIconUrl, mSongVIPIconUrl,
                        mDefaultFreeDrawable, mDefaultVIPDrawable, mSongMVIconUrl, mSongMVDrawable);
            case LOAD_MORE_BUTTON:
                return new LoadMoreButtonViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_load_more_button, parent, false), mLoadMoreItemClickListener);
            case LOADING_ANIMATE:
                return new LoadingViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_unifiedsearch_card_progressbar, parent, false));
            case ACTOR_INFO:
                return new ActorInfoCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_unifiedsearch_actor_info, parent, false));
            case OPERATION_ITEM:
                return new OperationViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_operation_item_card, parent, false));
            case SPORT_RACE:
                return new SportRaceViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_sport_race, parent, false));
            case SEARCH_RESULT_AD:
                // The ad holder builds its view in code instead of inflating a layout.
                return new SearchResultAdViewHolder(new SearchResultAdViewContent(context));
            case ACCURATE_CARD:
                return new AccurateCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.search_cmp_result_item_accurate_card, parent, false));
            default:
                // Types not listed in this switch go to the overload below.
                return getViewHolder(itemType, context);
        }
    }

    private RecyclerView.ViewHolder getViewHolder(@NonNull BaseResultItem.ItemType itemType, Context context) {
        // The series views are built in code; this overload returns null for any other type.
        if (itemType == BaseResultItem.ItemType.RESULT_SERIES_TAB) {
            return new SeriesTabViewHolder(new ResultSeriesTabView(context), mLoadSeriesFocusListener);
        } else if (itemType == BaseResultItem.ItemType.RESULT_SERIES_EMPTY) {
            return new SeriesEmptyViewHolder(new ResultSeriesEmptyView(context));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemData returns null for out-of-range positions, and in that case nothing is bound
        // and the listener is not called.
        BaseResultItem resultItem = getItemData(position);//返回的ResultItem 是 BaseResultItem的子类
        if (resultItem != null) {
            // ResultItemViewHolder is checked first, so it wins even when an extension is set, and
            // it gets the helper and params before bind.
            if (holder instanceof ResultItemViewHolder) {
                ((ResultItemViewHolder) holder).mHistoryHelper = mHistoryHelper;
                ((ResultItemViewHolder) holder).mSearchParams = mSearchParams;
                ResultItem oldResultItem = null;
                // Any other BaseResultItem subclass is wrapped in a new ResultItem, so the holder
                // always receives a ResultItem.
                if (resultItem instanceof ResultItem) {
                    oldResultItem = (ResultItem) resultItem;
                } else {
                    oldResultItem = new ResultItem(resultItem);
                }
                ((ResultItemViewHolder) holder).bind(position, oldResultItem);
            } else if (mResultExtApi != null && holder instanceof BaseResultItemViewHolder) {
                ((BaseResultItemViewHolder) holder).bind(position, resultItem);
            } else {
                // Reached when the holder is neither kind, or when it is an extension holder but
                // no extension is set; the item stays unbound.
                LogUtil.w(TAG, "onBindViewHolder: error, ", holder);
            }

            // When the title is empty, the voice title comes from show info instead: dataTile if
            // an extension is set, otherwise the ResultItem's itemBean. For example, an empty
            // title with an extension set and dataTile.showInfo holding voice title "A" reports
            // "A". The result can still be null.
            if (mOnBindPositionListener != null) {
                String voiceTitle = resultItem.title;
                if (TextUtils.isEmpty(voiceTitle)) {
                    if (mResultExtApi != null) {
                        voiceTitle = getItemVoiceTitle(resultItem.dataTile);
                    } else if (resultItem instanceof ResultItem) {
                        voiceTitle = getItemVoiceTitle(((ResultItem) resultItem).itemBean);
                    }
                }
                // The listener is called even after the warning branch above.
                mOnBindPositionListener.onBind(position, holder.itemView, voiceTitle);
            }
        }
    }

    /**
     * Null-safe lookup that returns null when the bean or its show info is missing.
     */
    private String getItemVoiceTitle(ItemBean itemBean) {
        if (itemBean == null)
            return null;
        if (itemBean.getShowInfo() == null)
            return null;
        return itemBean.getShowInfo().getVoiceTitle();
    }

    /**
     * Same null-safe lookup, for DataTile.
     */
    private String getItemVoiceTitle(DataTile dataTile) {
        if (dataTile == null)
            return null;
        if (dataTile.showInfo == null)
            return null;
        return dataTile.showInfo.getVoiceTitle();
    }

    /**
     * When a card holder is recycled, its single card view and every non-null card view in its
     * list release their resources before the holder is reused.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ResultCardItemViewHolder) {
            ((ResultCardItemViewHolder) holder).setExtApi(mResultExtApi);
            ICardView cardView = ((ResultCardItemViewHolder) holder).getCardView();
            if (cardView != null) {
                //回收cardView
                cardView.releaseRes();
            }

            List<ICardView> listCardView = ((ResultCardItemViewHolder) holder).getCardViewList();
            if (listCardView != null && listCardView.isEmpty() == false) {
                for (ICardView item : listCardView) {
                    if (item != null) {
                        //回收cardView
                        item.releaseRes();
                    }
                }
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end, or any position while the list is null, return the default type
        // 0 from super.
        return (mDataList != null && mDataList.size() > position) ?
                mDataList.get(position).itemType.ordinal() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setData(List<BaseResultItem> dataList) {
        mDataList = dataList;
    }

    /**
     * Creates the list even for null or empty input, and returns the number appended so the caller
     * can notify the range. For example, three items appended to ten go to positions 10 to 12, and
     * the method returns 3.
     */
    public int addData(List<BaseResultItem> dataList) {
        if (mDataList == null) {
            mDataList = new LinkedList<>();
        }
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        mDataList.addAll(dataList);
        return dataList.size();
    }

    /**
     * Same lazy creation as above; returns 1 if the item was appended, or 0 for null.
     */
    public int addData(BaseResultItem resultItem) {
        if (mDataList == null) {
            mDataList = new LinkedList<>();
        }
        if (resultItem == null) {
            return 0;
        }
        mDataList.add(resultItem);
        return 1;
    }

    /**
     * insert items into data at the given position
     *
     * @param pos
     * @param dataList
     * @return number of inserted items
     */
    public int insertData(int pos, List<BaseResultItem> dataList) {
        LogUtil.i(TAG, "insertData: position=", pos);
        // Inserting into a null or empty list always fails here; addData is the only way to fill
        // an empty adapter.
        if (mDataList == null || mDataList.isEmpty()) {
            LogUtil.e(TAG, "insertData: mDataList is empty");
            return 0;
        }
        // A pos equal to the current size is accepted and appends at the end.
        if (mDataList.size() < pos) {
            LogUtil.e(TAG, "insertData: mDataList.size() error");
            return 0;
        }
        if (dataList == null || dataList.isEmpty()) {
            LogUtil.e(TAG, "insertData: list is empty");
            return 0;
        }
        // The existing items from pos onward shift right by dataList.size().
        mDataList.addAll(pos, dataList);
        return dataList.size();
    }

    /**
     * @param position
     * @return the removed item, or null
     */
    public BaseResultItem remove(int position) {
        LogUtil.i(TAG, "remove: position=", position);
        if (mDataList == null || mDataList.isEmpty()) {
            LogUtil.e(TAG, "remove: mDataLIst is empty");
            return null;
        }
        // A position equal to the size is rejected, because valid indexes end at size - 1.
        if (mDataList.size() <= position) {
            LogUtil.e(TAG, "remove: mDataList.size() error");
            return null;
        }
        return mDataList.remove(position);
    }

    /**
     * @param start
     * @param end
     * @return success or failure
     */
    public boolean remove(int start, int end) {
        LogUtil.i(TAG, "remove: start=", start, " end", end);
        if (mDataList == null || mDataList.isEmpty()) {
            LogUtil.e(TAG, "remove: mDataLIst is empty");
            return false;
        }
        // end is exclusive, so end equal to the size is allowed.
        if (mDataList.size() < end) {
            LogUtil.e(TAG, "remove: mDataList.size() error");
            return false;
        }

        // start is clamped to 0, and the subList view removes [start, end) from mDataList in
        // place. For example, with eight items, start 5 and end 8 remove the three items at
        // indexes 5, 6 and 7.
        mDataList.subList(Math.max(0, start), end).clear();
        return true;
    }

    /**
     * Bounds-checked read that returns null instead of throwing.
     */
    public BaseResultItem getItemData(int pos) {
        if (mDataList == null || pos < 0 || pos >= mDataList.size()) {
            return null;
        }
        return mDataList.get(pos);
    }

    /**
     * Returns the live list, so changes made through it are not seen by RecyclerView until the
     * caller notifies it.
     */
    public List<BaseResultItem> getData() {
        return mDataList;
    }

    public void setLoadMoreItemClickListener(OnResultItemClickListener loadMoreItemClickListener) {
        mLoadMoreItemClickListener = loadMoreItemClickListener;
    }

    public void setSeriesItemFocusListener(OnSeriesItemFocusListener onSeriesItemFocusListener) {
        mLoadSeriesFocusListener = onSeriesItemFocusListener;
    }

    public void setOnBindPositionListener(OnBindPositionListener position) {
        mOnBindPositionListener = position;
    }

    /**
     * The helper may be null; both values take effect on the next bind.
     */
    public void setHistoryHelper(@Nullable IHistoryHelper helper, SearchParams searchParams) {
        mHistoryHelper = helper;
        mSearchParams = searchParams;
    }

    /**
     * The extension should be set before the first holder is created, since onCreateViewHolder
     * checks it at that moment.
     */
    public void setExtApi(ISearchResultApi extApi) {
        mResultExtApi = extApi;
    }

    /**
     * 业务侧定义结果卡内部方法：判断是否出图标，图标类型等初始化方法
     */
    private void initSongIcon() {
        // The icon type and URLs load once, on the first MUSIC_ITEM holder.
        if (mSongIconType == -1) {
            mSongIconType = SearchMusicSetIconUtil.getIconShowType();
            mSongFreeIconUrl = SearchMusicSetIconUtil.getIconUrl(IMsDataApi.IconType.FREE);
            mSongVIPIconUrl = SearchMusicSetIconUtil.getIconUrl(IMsDataApi.IconType.VIP);
            mSongMVIconUrl = SearchMusicSetIconUtil.getIconUrl(IMsDataApi.IconType.MV);
        }
        // The drawables reload only while all three are null, so a single non-null drawable stops
        // any reload.
        if (mDefaultFreeDrawable == null && mDefaultVIPDrawable == null && mSongMVDrawable == null) {
            mDefaultFreeDrawable = SearchMusicSetIconUtil.getDefaultIconDrawable(IMsDataApi.IconType.FREE);
            mDefaultVIPDrawable = SearchMusicSetIconUtil.getDefaultIconDrawable(IMsDataApi.IconType.VIP);
            mSongMVDrawable = SearchMusicSetIconUtil.getDefaultIconDrawable(IMsDataApi.IconType.MV);
        }
    }


    /**
     * The third argument receives the voice title computed in onBindViewHolder, which may be null.
     */
    public interface OnBindPositionListener {
        void onBind(int position, View itemView, String itemBean);
    }

}
