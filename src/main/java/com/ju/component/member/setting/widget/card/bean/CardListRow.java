/*
 * Leanback list row that also carries the row's CardRow data and layout hints: orientation, number
 * of rows, an exposure flag and a typed extra. The constructor routes every argument through its
 * setter, so a later setter call replaces the constructor's value.
 */
package com.ju.component.member.setting.widget.card.bean;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class CardListRow<T> extends ListRow {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int DEFAULT_NUM_ROWS = 1;
    private CardRow mCardRow;
    private T mExtra;
    /**
     * Not checked against HORIZONTAL or VERTICAL; any int passed in is stored as it is.
     */
    private int orientation = HORIZONTAL;
    private int numRows = DEFAULT_NUM_ROWS;
    /**
     * Read by MusicQualityRowPresenter.initUIParams to switch exposure reporting on the row's grid
     * view.
     */
    private boolean enableExposure = false;

    public CardListRow(HeaderItem header, ObjectAdapter adapter, CardRow cardRow, int orientation, int numRows, T extra, boolean enableExposure) {
        super(header, adapter);
        setCardRow(cardRow);
        setOrientation(orientation);
        setNumRows(numRows);
        setExtra(extra);
        setEnableExposure(enableExposure);
    }

    public CardRow getCardRow() {
        return mCardRow;
    }

    public void setCardRow(CardRow setting) {
        this.mCardRow = setting;
    }

    public T getExtra() {
        return mExtra;
    }

    public void setExtra(T extra) {
        this.mExtra = extra;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public boolean isEnableExposure() {
        return enableExposure;
    }

    public void setEnableExposure(boolean enableExposure) {
        this.enableExposure = enableExposure;
    }
}
