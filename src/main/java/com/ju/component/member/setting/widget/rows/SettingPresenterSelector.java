/*
 * Chooses the row presenter for each settings list item, extending the column-album selector. The
 * constructor creates one instance of each of three presenters, and they are reused for every row.
 * getCustomerPresenter reconfigures the chosen shared instance with the current row's values just
 * before returning it. As a result, a presenter's row count, last flag and margin always reflect
 * the most recent item passed in.
 */
package com.ju.component.member.setting.widget.rows;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.columnalbum.mainpage.v.rows.ColumnAlbumPresenterSelector;
import com.ju.component.member.columnalbum.mainpage.v.rows.CommonListRowPresenter;
import com.ju.component.member.columnalbum.mainpage.v.rows.CommonVerticalListRowPresenter;
import com.ju.component.member.setting.widget.SettingDataSource;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.card.bean.CardRow;
import com.ju.component.member.setting.widget.card.presenters.MusicQualityRowPresenter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;

/**
 * PresenterSelector 控制RecyclerView数据源单元展示的UI风格适配（数据源嵌套类型）
 */
public class SettingPresenterSelector extends ColumnAlbumPresenterSelector {
    private static final String TAG = "juui7-" + SettingPresenterSelector.class.getSimpleName();

    /**
     * Shared by every vertical row, so its numRows and last flag are overwritten on each
     * selection.
     */
    private CommonVerticalListRowPresenter mVerticalListRowPresenter;
    /**
     * Used only for horizontal rows marked last, and shared across them.
     */
    private CommonListRowPresenter mLastListRowPresenter;

    private MusicQualityRowPresenter mMusicQualityPresenter;

    /**
     * Passed to the music-quality presenter on every selection so that presenter can reach the
     * settings data.
     */
    private SettingDataSource mDataSource;

    public SettingPresenterSelector(Context context
            , TemplateKeyDispatcher dispatcher
            , boolean smoothScroller
            , int verticalListSpacing
            , int horizontalListSpacing
            , SettingDataSource dataSource
    ) {
        super(context
                , dispatcher
                , smoothScroller
                , verticalListSpacing
                , horizontalListSpacing
        );

        mVerticalListRowPresenter = new CommonVerticalListRowPresenter();
        mLastListRowPresenter = new CommonListRowPresenter();
        mMusicQualityPresenter = new MusicQualityRowPresenter();
        this.mDataSource = dataSource;
    }

    /**
     * The item must be a CardListRow, or the cast throws ClassCastException. The checks run in
     * order, so a row of type "7" gets the music presenter even when its orientation is 2. A
     * horizontal row that is not last matches no branch and gets null.
     */
    @Override
    public Presenter getCustomerPresenter(Object item) {
        Presenter rowPresenter = null;
        CardListRow cardListRow = (CardListRow) item;
        CardRow cardRow = cardListRow.getCardRow();
        // TextUtils.equals is null-safe, so a row with a null type falls through to the
        // orientation check.
        if (TextUtils.equals("7", cardRow.getType())) {
            rowPresenter = mMusicQualityPresenter;
            mMusicQualityPresenter.setCardListRow(cardListRow);
            mMusicQualityPresenter.setNumRows(cardListRow.getNumRows());
            mMusicQualityPresenter.setLast(cardRow.isLast()); // 模块最后一个需特殊处理
            mMusicQualityPresenter.setDataSource(mDataSource);
        } else if (cardListRow.getOrientation() == 2) {
            rowPresenter = mVerticalListRowPresenter;
            mVerticalListRowPresenter.setNumRows(cardListRow.getNumRows());
            mVerticalListRowPresenter.setLast(cardRow.isLast()); // 模块最后一个需特殊处理
        } else if (cardRow.isLast()) {
            LogUtil.i(TAG, "getPresenter, mCommonLastListRowPresenter");
            rowPresenter = mLastListRowPresenter;
            mLastListRowPresenter.setLast(true);
            mLastListRowPresenter.setTopMargin(cardRow.getTopMargin());
        }
        return rowPresenter;
    }

    /**
     * Returns the same instance used for rendering, so callers act on the presenter that
     * getCustomerPresenter last configured.
     */
    public MusicQualityRowPresenter getMusicPresenter(){
        return mMusicQualityPresenter;
    }
}
