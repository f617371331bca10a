/*
 * Fills a RecyclerView with icon-and-title control items from a list of PlaySetInfo. Each item's
 * icon comes from its console item and from live state read through BottomMusicListener: favorite,
 * loop type, score, record and original-sing status. Each holder handles its own focus changes: it
 * restores the previously focused item's normal look, applies focused or normal styling with VIP
 * and collect variants, then records the view in mLastSelectedView. A click is routed by the
 * item's PlaySetStatus to the listener, the clicked item's title and icon are updated from the
 * result, and the menu is then dismissed.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;

/**
 * 大下控制栏控制配置
 */
class IconPlaySetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "IconPlaySetAdapter";
    /**
     * Written as a decimal string into every CardExposureLog built in addExposureLog; it stays 0
     * until setCreateTime is called.
     */
    private long mCreateTime;
    /**
     * A null list counts as zero items; every read of it checks its size against the position
     * first.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList;
    /**
     * May be null; each icon getter then falls back to a default drawable, and clicks are ignored.
     */
    private BottomMusicListener mMusicListener;
    /**
     * Used for inflation and for every drawable, color and string lookup.
     */
    private final Context mContext;

    public IconPlaySetAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root gets no parent-derived layout params; RecyclerView supplies
        // default ones when it attaches the view.
        View iconSetView = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_view_icon_play, null);
        // The holder constructor wires the click and focus listeners, so this happens once per
        // created view, not on each bind.
        return new IconSetViewHolder(iconSetView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconSetViewHolder viewHolder = (IconSetViewHolder) holder;
        // configItemView works from the bind position, while the checks below use
        // getAdapterPosition, so both paths guard the list size separately.
        configItemView(viewHolder, position);

        // Every bind first resets the title to the focus or normal color, matching the item's
        // current focus, even when the data checks below return early.
        viewHolder.title.setTextColor(viewHolder.contentLayout.hasFocus() ? getTextFocusColor() : getTextNormalColor());
        if (mPlaySetInfoList == null || mPlaySetInfoList.size() <= holder.getAdapterPosition()) {
            return;
        }

        PlaySetInfo playSetInfo = mPlaySetInfoList.get(holder.getAdapterPosition());
        if (playSetInfo == null || playSetInfo.getConsoleItem() == null) {
            return;
        }
        // The icon is applied again here. setOriginalDisableStatus must run after the color reset
        // above, otherwise that reset would overwrite the disable color of a disabled
        // original-sing or score item.
        viewHolder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(getIcon(playSetInfo.getConsoleItem())));
        setOriginalDisableStatus(viewHolder);
    }

    @Override
    public int getItemCount() {
        return mPlaySetInfoList == null ? 0 : mPlaySetInfoList.size();
    }

    /**
     * @param playSetStatus   播放设置类型 歌词设置
     * @param playSetInfoList 播放项数据集合
     */
    public void setCommonBeanData(StatusManager.PlaySetStatus playSetStatus, ArrayList<PlaySetInfo> playSetInfoList
            , BottomMusicListener listener) {
        // Only the reference is stored and nothing here asks RecyclerView to redraw, so the caller
        // has to notify the adapter for new data to appear.
        mPlaySetInfoList = playSetInfoList;
        mMusicListener = listener;
    }

    /**
     * 配置每一个播放item
     *
     * @param playSetViewHolder iconviewholder
     * @param position          标识viewholder的位置
     */
    public void configItemView(IconSetViewHolder playSetViewHolder, int position) {
        if (playSetViewHolder == null || mPlaySetInfoList == null || position >= mPlaySetInfoList.size() || position < 0) {
            return;
        }

        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        playSetViewHolder.title.setText(playSetInfo.getTitle());
        // Without a console item the icon is not set, so a recycled view keeps the icon from its
        // previous binding.
        if (playSetInfo.getConsoleItem() != null) {
            /******控制项区分配置*******/
            playSetViewHolder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(getIcon(playSetInfo.getConsoleItem())));
        }
        /******角标预留接口**********/
        int cornerRes = playSetInfo.getLeftTopCorner();
        if (cornerRes == 0) {
            //设置为空的时，默认自然隐藏
            playSetViewHolder.leftTopCorner.setVisibility(View.GONE);
        } else {
            // A non-zero value is used directly as a drawable resource id.
            playSetViewHolder.leftTopCorner.setBackgroundResource(cornerRes);
            playSetViewHolder.leftTopCorner.setVisibility(View.VISIBLE);
        }

        // The log goes on itemView's tag, while contentLayout's tag holds the holder, so the two
        // tags never overwrite each other.
        addExposureLog(playSetViewHolder.itemView, playSetInfo.getLogInfo());
    }

    /**
     * Builds a CardExposureLog from the item's LogInfo and attaches it to the view as its tag.
     * Fields the constructor does not take are copied on afterwards. With null logInfo the method
     * returns early, so a recycled view keeps whatever tag an earlier binding left on it.
     */
    private void addExposureLog(View itemView, LogInfo logInfo) {
        LogUtil.d(TAG, "addExposureLog:", logInfo);
        if (itemView == null) {
            return;
        }
        if (logInfo == null) {
            return;
        }
        // mCreateTime becomes a string here; if setCreateTime was never called, the log records
        // "0". Several slots are filled with empty strings.
        CardExposureLog log = new CardExposureLog(logInfo.getNavid(), logInfo.getChannelid(), "", logInfo.getCurpagetype(), logInfo.getThirdobjectid(),
                String.valueOf(mCreateTime), logInfo.getParenttype(), logInfo.getParentid(),
                "", logInfo.getRowindex(), logInfo.getColumnid(), logInfo.getPosindex(),
                logInfo.getCurpageproductcode(), logInfo.getObjecttype(), logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(), "",
                "", "");
        // These fields are not constructor parameters, so they are assigned after construction.
        // thirdobjectid is written a second time with the same getter value.
        log.elementid = logInfo.elementid;
        log.elementtype = logInfo.elementType;
        log.thirdcurpageid = logInfo.thirdcurpageid;
        log.common_params = logInfo.common_params;
        log.curpageid = logInfo.getCurpageid();
        log.thirdobjectid = logInfo.getThirdobjectid();
        itemView.setTag(log);
    }

    /**
     * Only logs built on later binds see the new value; tags already attached keep the old time.
     */
    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    /**
     * 设置上一个位置的item为默认Normal状态
     */
    private void setOldItemNormal() {
        // mLastSelectedView is the contentLayout passed to the focus listener, and its tag is the
        // holder. This runs on every focus change before the new styling, including when the view
        // that is losing focus is the same one.
        if (mLastSelectedView != null) {
            Object tag = mLastSelectedView.getTag();
            LogUtil.i(TAG, "setOldItemNormal--", tag);
            if (tag != null && tag instanceof IconSetViewHolder) {
                IconSetViewHolder oldHolder = (IconSetViewHolder) tag;

                oldHolder.title.setTextColor(getTextNormalColor());
                // Deselecting the title together with END ellipsizing stops the marquee started in
                // onItemViewSelected.
                oldHolder.title.setSelected(false);
                oldHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                // setFlags replaces every paint flag, leaving only anti-aliasing set.
                oldHolder.title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                /** 点歌-精灵 **/
                setOriginalDisableStatus(oldHolder);
                /** 跑马灯 背景 */
                oldHolder.contentLayout.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.common_button_background_normal));
                // Undoes the scale-up applied by smoothScaleViewFocused when the item gained
                // focus.
                ExtensionUtils.smoothScaleViewNormal(oldHolder.contentLayout);
            }
        }
    }

    /**
     * Shared by all holders and updated on every focus change, gain or loss. After recycling it
     * can point to a view now bound to another position; the holder in its tag resolves the
     * current one.
     */
    private View mLastSelectedView; //保存上一个位置的引用

    /**
     * 跑马灯 item选择状态改变时回调
     *
     * @param itemView 选择的itemView
     */
    private void onItemViewSelected(View itemView) {
        // Runs only when an item gains focus. The title is colored for focus and the marquee is
        // started, which needs both setSelected(true) and MARQUEE ellipsizing.
        if (itemView == null) {
            return;
        }
        Object tag = itemView.getTag();
        if (tag == null || !(tag instanceof IconSetViewHolder)) {
            return;
        }
        IconSetViewHolder holder = (IconSetViewHolder) tag;
        holder.title.setTextColor(getTextFocusColor());
        /** 跑马灯 文本 */
        holder.title.setSelected(true);
        holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > holder.getAdapterPosition() && holder.getAdapterPosition() >= 0) {
            PlaySetInfo playSetInfo = mPlaySetInfoList.get(holder.getAdapterPosition());
            if (playSetInfo != null && playSetInfo.getConsoleItem() != null) {
                // The icon is read again from the listener, so a state changed since the last bind
                // shows once the item is focused.
                holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(getIcon(playSetInfo.getConsoleItem())));
                // Called after the focus color, so a disabled original-sing or score item keeps
                // the disable color even while focused.
                setOriginalDisableStatus(holder);
            }
        }

        holder.contentLayout.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.common_button_background_focused));
        // Paired with smoothScaleViewNormal in setOldItemNormal.
        ExtensionUtils.smoothScaleViewFocused(holder.contentLayout);
    }


    /**
     * 配置精灵专属：配置normal item的字体颜色
     *
     * @param holder viewHolder
     */
    private void setOriginalDisableStatus(IconSetViewHolder holder) {
        // Only two console items are handled. HISING_SCORE with isScoreState() equal to
        // HISING_SCORE_DISABLE gets the disable color, while HISING_SCORE_OPEN changes nothing and
        // leaves whatever color was set before. Every other item is left untouched.
        if (holder == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (mPlaySetInfoList == null || mPlaySetInfoList.size() <= position || position < 0) {
            return;
        }

        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        if (playSetInfo == null || playSetInfo.getConsoleItem() == null) {
            return;
        }
        if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_ORIGINAL_SING
                && mMusicListener != null && mMusicListener.getHiSingOriginalType() == StatusManager.MenuClickReturnStatus.HISING_ORIGINAL_DISABLE) {
            holder.title.setTextColor(getTextDisableColor());
        } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_SCORE
                && mMusicListener != null && mMusicListener.isScoreState() == StatusManager.MenuClickReturnStatus.HISING_SCORE_DISABLE) {
            holder.title.setTextColor(getTextDisableColor());
        }
    }

    /**
     * 获取各ConsoleItem项目的icon的id
     *
     * @param consoleItem item项
     * @return 返回item的id
     */
    private int getIcon(Config.ConsoleItem consoleItem) {
        // consoleItem must not be null, because a switch on a null enum throws
        // NullPointerException; every caller therefore checks getConsoleItem() first.
        int id = R.drawable.mdex_ui_music_sing_list;
        switch (consoleItem) {
            case OPEN_VIP:
            case HISING_OPEN_VIP:
                /*****开通VIP*****/
                id = R.drawable.mdex_ui_music_open_vip;
                break;
            case SONG_LIST:
                /*****歌单列表*****/
                id = R.drawable.mdex_ui_music_sing_list;
                break;
            case LISTEN_LIST:
                /*****听单列表*****/
                id = R.drawable.mdex_ui_ic_listen_menu_list;
                break;
            case COLLECTION:
            case HISING_COLLECT_SONG:
                /*****是否收藏*****/
                id = getCollectIcon();
                break;
            case SINGLE_CIRCULATION:
                /*****单曲循环*****/
                id = getSingleCirculationIcon();
                break;
            case PLAY_MV:
                /*****视频*****/
                id = R.drawable.mdex_ui_music_play_mv;
                break;
            case PLAY_MUSIC:
                /*****听歌*****/
                id = R.drawable.mdex_ui_music_play_music;
                break;
            case SING_SONG:
                /*****点歌*****/
                id = R.drawable.mdex_ui_music_sing;
                break;
            case CLOSE_SCREEN_PLAY:
                /*****手机唱歌的时候固定的关闭横屏播放*****/
                id = R.drawable.mdex_ui_music_close_screen_play;
                break;
            case HISING_NEXT_SONG: //下一首
                id = R.drawable.mdex_ui_hising_next_song_icon;
                break;
            case HISING_RE_SING://重唱
                id = R.drawable.mdex_ui_hising_resing_icon;
                break;
            case HISING_TUNE://调音
                id = R.drawable.mdex_ui_hising_tune_icon;
                break;
            // Items that getHiSingIcon does not match either fall back to the song-list icon.
            default:
                //音效点歌切歌听听等
                id = getHiSingIcon(consoleItem);
                break;
        }
        return id;
    }

    /******收藏处理*********/
    private int getCollectIcon() {
        // Returns only the normal drawables; focused variants come from getCollectIconByFocus.
        if (mMusicListener != null && mMusicListener.isFavorite()) {
            return R.drawable.style_collected_normal;
        } else {
            return R.drawable.style_uncollected_normal;
        }
    }

    /**
     * Only the collected state has a focused drawable; an uncollected item shows the same icon
     * whether focused or not.
     */
    private int getCollectIconByFocus(boolean isFocus) {
        if (mMusicListener != null && mMusicListener.isFavorite()) {
            if (isFocus) {
                return R.drawable.style_collected_focus;
            } else {
                return R.drawable.style_collected_normal;
            }

        } else {
            return R.drawable.style_uncollected_normal;
        }
    }

    /*******单曲循环、顺序播放、随机播放处理*********/
    private int getSingleCirculationIcon() {
        if (mMusicListener != null) {
            // RANDOM and SINGLE have their own icons, and every other loop type shows the order
            // icon.
            return switch (mMusicListener.getMusicLoopType()) {
                case RANDOM ->
                        R.drawable.mdex_ui_music_console_random;
                case SINGLE ->
                        R.drawable.mdex_ui_music_console_single;
                default ->
                        R.drawable.mdex_ui_music_console_order;
            };

        }
        // Without a listener the order icon is shown, the same as the default branch.
        return R.drawable.mdex_ui_music_console_order;
    }

    /*****录音资源处理*****/
    private int getRecordIcon() {
        // While recording is active the end icon is shown, otherwise the start icon.
        if (mMusicListener != null && mMusicListener.isRecordState()) {
            return R.drawable.mdex_ui_hising_record_end_icon;
        } else {
            return R.drawable.mdex_ui_hising_record_start_icon;
        }
    }

    /*****打分处理*******/
    private int getScoreIcon() {
        // A null listener, or any status other than OPEN, CLOSE or DISABLE, yields the close icon.
        // isScoreState() may be called up to three times.
        int id = R.drawable.mdex_ui_hising_score_close_icon;
        if (mMusicListener == null) {
            return id;
        } else if (mMusicListener.isScoreState() == StatusManager.MenuClickReturnStatus.HISING_SCORE_OPEN) {
            return R.drawable.mdex_ui_hising_score_open_icon;
        } else if (mMusicListener.isScoreState() == StatusManager.MenuClickReturnStatus.HISING_SCORE_CLOSE) {
            return R.drawable.mdex_ui_hising_score_close_icon;
        } else if (mMusicListener.isScoreState() == StatusManager.MenuClickReturnStatus.HISING_SCORE_DISABLE) {
            return R.drawable.mdex_ui_hising_score_disable_icon;
        }

        return id;
    }

    /*********其他精灵控制点配置********/
    private int getHiSingIcon(Config.ConsoleItem consoleItem) {
        // A console item not matched below keeps the song-list icon.
        int id = R.drawable.mdex_ui_music_sing_list;
        if (consoleItem == Config.ConsoleItem.HISING_SCORE) {
            /*****精灵打分*****/
            id = getScoreIcon();
        } else if (consoleItem == Config.ConsoleItem.HISING_RECORD) {
            //精灵录音开关
            id = getRecordIcon();
        } else if (consoleItem == Config.ConsoleItem.HISING_ORIGINAL_SING) {
            //原乐/伴奏
            id = getOriginalIcon();
        } else if (consoleItem == Config.ConsoleItem.ADD_FAVOR_LIST) {
            //加入歌单
            id = R.drawable.mdex_ui_ic_addsongsheet_normal;
        } else if (consoleItem == Config.ConsoleItem.HISING_PRACTISE) {
            //练唱
            id = R.drawable.mdex_ui_hising_practise_icon;
        } else if (consoleItem == Config.ConsoleItem.HISING_EFFECT) {
            //音效
            id = R.drawable.mdex_ui_hising_effect_icon;
        }
        return id;
    }

    private int getOriginalIcon() {
        if (mMusicListener != null) {
            // HISING_ORIGINAL_OPEN and any other unlisted status get the open icon.
            return switch (mMusicListener.getHiSingOriginalType()) {
                case HISING_ORIGINAL_CLOSE ->
                        R.drawable.mdex_ui_hising_original_close_icon;
                case HISING_ORIGINAL_DISABLE ->
                        R.drawable.mdex_ui_hising_original_disable_icon;
                default ->
                        R.drawable.mdex_ui_hising_original_open_icon;
            };
        }
        // Without a listener this returns the song-list icon, not one of the original-sing icons.
        return R.drawable.mdex_ui_music_sing_list;
    }

    /**
     * 获取子控件item的title字体颜色
     */
    private int getTextNormalColor() {
        return MdCommonResourceManager.getResources(mContext).getColor(R.color.style_text_normal);
    }

    private int getTextDisableColor() {
        return MdCommonResourceManager.getResources(mContext).getColor(R.color.style_text_disable);
    }

    private int getSelectedColor() {
        // Reads the color from the theme service through MdThemeUtils rather than from the
        // resource bundle.
        return MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED);
    }

    private int getTextFocusColor() {
        return MdCommonResourceManager.getResources(mContext).getColor(R.color.style_text_focus);
    }

    /**
     * 内部holder
     */
    public class IconSetViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iconView;
        private RelativeLayout contentLayout;
        private ImageView leftTopCorner;

        IconSetViewHolder(View itemView) {
            super(itemView);
            // These lookups assume mdex_ui_view_icon_play contains all four ids.
            contentLayout = itemView.findViewById(R.id.content_layout);
            title = itemView.findViewById(R.id.icon_play_title);
            iconView = itemView.findViewById(R.id.icon_play_icon);
            leftTopCorner = itemView.findViewById(R.id.icon_left_top_icon);

            // The holder is stored as the tag so that the shared handlers (setOldItemNormal,
            // onItemViewSelected, updateButtonState and onItemClick) can recover it from the view
            // alone.
            contentLayout.setTag(this);
            contentLayout.setOnClickListener(this::onItemClick);

            /*
             * 每个item设置焦点改变的监听
             */
            contentLayout.setOnFocusChangeListener((view, b) -> {
                //恢复上一个item样式
                setOldItemNormal();
                // Gaining focus goes through onItemViewSelected; losing focus only resets the
                // title color and then reapplies the disable color.
                if (b) { //获得焦点
                    onItemViewSelected(view);
                } else { //失去焦点
                    title.setTextColor(getTextNormalColor());
                    /** 点歌-精灵 **/
                    setOriginalDisableStatus(this);
                }
                /** 跑马灯相关**/
                updateButtonState(b, view);
                // Recorded on both gain and loss, so the next focus change restores this view
                // first.
                mLastSelectedView = view; //保存上一个位置的引用
            });
        }

        /**
         * Applies the console-item-specific look after the generic focus handling. For example, a
         * focused HISING_OPEN_VIP item gets the VIP focused background, the VIP text color and the
         * focused VIP icon; when it loses focus it gets the normal background, normal text color
         * and the open-VIP icon.
         */
        private void updateButtonState(boolean focused, View view) {
            if (view == null) return;

            Object tag = view.getTag();
            if (tag == null || !(tag instanceof IconSetViewHolder)) {
                return;
            }
            IconSetViewHolder holder = (IconSetViewHolder) tag;

            if (mPlaySetInfoList == null || mPlaySetInfoList.size() <= holder.getAdapterPosition() || holder.getAdapterPosition() < 0) {
                return;
            }

            PlaySetInfo playSetInfo = mPlaySetInfoList.get(holder.getAdapterPosition());
            if (playSetInfo == null || playSetInfo.getConsoleItem() == null) {
                return;
            }

            /*****vip icon/文字/背景区分处理*******/
            if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_OPEN_VIP) {
                holder.contentLayout.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(focused ? R.drawable.common_button_background_focused_vip : R.drawable.common_button_background_normal));
                holder.title.setTextColor(MdCommonResourceManager.getResources(mContext).getColor(focused ? R.color.vip_text_color_focus : R.color.style_text_normal));
                holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(focused ? R.drawable.mdex_ui_music_focus_vip_icon : R.drawable.mdex_ui_music_open_vip));
            } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_COLLECT_SONG || playSetInfo.getConsoleItem() == Config.ConsoleItem.COLLECTION) {
                /******歌曲收藏icon区分focus处理***/
                int id = getCollectIconByFocus(focused);
                holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(id));
            }
        }

        /**
         * view is the contentLayout. A null view or a null listener ignores the click entirely,
         * and a null item returns before the menu is dismissed.
         */
        private void onItemClick(View view) {
            if (view == null || mMusicListener == null) return;

            IconSetViewHolder holder = (IconSetViewHolder) view.getTag();
            if (holder != null) {
                // Uses the layout position, while the bind and focus paths use the adapter
                // position.
                int position = holder.getLayoutPosition();
                if (mPlaySetInfoList != null && position < mPlaySetInfoList.size() && position >= 0) {
                    /***position 对应 title数组**/
                    LogUtil.i(TAG, "onItemClick position-", position, ",mTitleArray[position]-", mPlaySetInfoList.get(position));
                    PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
                    if (playSetInfo == null) {
                        return;
                    }
                    if (holder.title != null && holder.title.getText() != null) {
                        // The title text shown is passed on as the key that identifies the item to
                        // the listener.
                        dealConsole(holder, playSetInfo, holder.title.getText().toString());
                    }
                }
            }
            // Runs after the item's state has been updated, including when the position check
            // above failed.
            mMusicListener.dismissMenuMusic();
        }

        /**
         * 点击item后配置item状态和数据和播放状态
         *
         * @param holder      viewholder
         * @param playSetInfo 点击的item数据
         * @param titleName   item的标题
         */
        private void dealConsole(IconSetViewHolder holder, PlaySetInfo playSetInfo, String titleName) {
            // Routes by PlaySetStatus. HISING and LISTEN items pass the status returned by
            // onMenuItemClick to their handlers, while MUSIC items are handled inside
            // handleMusicItemClick. Any other status shows a "not supported" toast.
            View view = holder.itemView;
            if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_CONSOLE
                    && mMusicListener != null) {
                handleMusicItemClick(playSetInfo, holder, titleName);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.HISING_CONSOLE
                    && mMusicListener != null) {
                StatusManager.MenuClickReturnStatus returnStatus = mMusicListener.onMenuItemClick(StatusManager.PlaySetStatus.HISING_CONSOLE, titleName, view);
                LogUtil.i(TAG, "dealConsole returnStatus: ", returnStatus);
                handledHiSingItemClick(playSetInfo, returnStatus, holder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.LISTEN_CONSOLE
                    && mMusicListener != null) {
                StatusManager.MenuClickReturnStatus returnStatus = mMusicListener.onMenuItemClick(StatusManager.PlaySetStatus.LISTEN_CONSOLE, titleName, view);
                LogUtil.i(TAG, "dealConsole returnStatus: ", returnStatus);
                handledHiListenItemClick(playSetInfo, returnStatus, holder);
            } else {
                // The last argument, 2000, is the toast duration.
                JuToast.showToast(mContext, MdCommonResourceManager.getResources(mContext).getString(R.string.translate_device_not_support), 2000);
            }
        }

        /**
         * 配置听单单曲控制状态
         */
        private void handledHiListenItemClick(PlaySetInfo playSetInfo, StatusManager.MenuClickReturnStatus returnStatus, IconSetViewHolder holder) {
            // Only LISTEN_PLAY_ORDER updates the item. The title shows the single-loop text for
            // SINGLE and the order-play text otherwise. The icon comes from getIcon, so with
            // RANDOM the title reads order play while the icon is the random one.
            if (mMusicListener == null) {
                return;
            }
            LogUtil.i(TAG, "handledHiListenItemClick : playSetInfo = ", playSetInfo, ", returnStatus = ", returnStatus);
            if (returnStatus == StatusManager.MenuClickReturnStatus.LISTEN_PLAY_ORDER) {
                if (mMusicListener.getMusicLoopType() == Config.MusicLoopType.SINGLE) {
                    holder.title.setText(MdCommonResourceManager.getResources(mContext).getString(R.string.mdex_ui_vod_detail_menu_single_set));
                } else {
                    holder.title.setText(MdCommonResourceManager.getResources(mContext).getString(R.string.mdex_ui_music_order_play));
                }
                holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(getIcon(Config.ConsoleItem.SINGLE_CIRCULATION)));

            }
        }


        /**
         * 配置点歌模块点击控制状态
         */
        private void handleMusicItemClick(PlaySetInfo playSetInfo, IconSetViewHolder holder, String titleName) {
            // COLLECTION passes the negation of the current favorite state to toggle it; its icon
            // is not refreshed here. SINGLE_CIRCULATION passes the current loop type and shows the
            // title the listener returns, then rebuilds the icon from the loop type read
            // afterwards. Every other item is forwarded to onMenuItemClick.
            if (mMusicListener != null && playSetInfo != null && holder != null) {
                if (playSetInfo.getConsoleItem() == Config.ConsoleItem.COLLECTION) {
                    /**我的---收藏处理**/
                    mMusicListener.updateMusicCollectStatus(!mMusicListener.isFavorite(), holder.itemView);
                } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.SINGLE_CIRCULATION) {
                    /*****单曲循环*****/
                    String title = mMusicListener.updateLoopStatus(mMusicListener.getMusicLoopType(), holder.itemView);
                    holder.title.setText(title);

                    holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(getIcon(Config.ConsoleItem.SINGLE_CIRCULATION)));
                } else {
                    mMusicListener.onMenuItemClick(StatusManager.PlaySetStatus.MUSIC_CONSOLE, titleName, holder.itemView);
                }
            }
        }

        /**
         * 配置精灵模块点击控制状态
         */
        private void handledHiSingItemClick(PlaySetInfo playSetInfo, StatusManager.MenuClickReturnStatus returnStatus, IconSetViewHolder holder) {
            // Maps the returned status to a title and icon. A status not matched here leaves the
            // item unchanged, while HISING_PRACTISE is updated whatever the status.
            if (playSetInfo == null || holder == null) {
                return;
            }
            if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_ORIGINAL_SING) {
                /******原唱控制台状态****/
                if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_ORIGINAL_OPEN) {
                    updateData(holder, R.string.mdex_ui_hising_original_open, R.drawable.mdex_ui_hising_original_open_icon);
                } else if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_ORIGINAL_CLOSE) {
                    updateData(holder, R.string.mdex_ui_hising_original_close, R.drawable.mdex_ui_hising_original_close_icon);

                }
            } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_SCORE) {
                /******打分控制台状态*********/
                if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_SCORE_OPEN) {
                    updateData(holder, R.string.mdex_ui_hising_score_open, R.drawable.mdex_ui_hising_score_open_icon);
                } else if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_SCORE_CLOSE) {
                    updateData(holder, R.string.mdex_ui_hising_score_close, R.drawable.mdex_ui_hising_score_close_icon);

                }
            } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_RECORD) {
                /******录音控制台状态****/
                if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_RECORD_START) {
                    updateData(holder, R.string.mdex_ui_hising_record_open, R.drawable.mdex_ui_hising_record_start_icon);
                } else if (returnStatus == StatusManager.MenuClickReturnStatus.HISING_RECORD_END) {
                    updateData(holder, R.string.mdex_ui_hising_record_close, R.drawable.mdex_ui_hising_record_end_icon);
                }
            } else if (playSetInfo.getConsoleItem() == Config.ConsoleItem.HISING_PRACTISE) {
                updateData(holder, R.string.mdex_ui_hising_sing_practise, R.drawable.mdex_ui_hising_practise_icon);
            }
        }

        /**
         * title and icon are string and drawable resource ids; a null holder makes this a no-op.
         */
        public void updateData(IconSetViewHolder holder, int title, int icon) {
            if (holder != null) {
                holder.title.setText(MdCommonResourceManager.getResources(mContext).getString(title));
                holder.iconView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(icon));
            }
        }
    }
}
