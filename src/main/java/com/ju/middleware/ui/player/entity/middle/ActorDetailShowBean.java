/*
 * Wraps an ActorDetailResultBean as a response whose parsed part is an array of columns. ParseBean
 * turns each raw column into a ColumnShowBean. The bean exposes those columns, passes result codes
 * through to the raw data, and asks each column to refresh its extra info.
 */
package com.ju.middleware.ui.player.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;
import com.ju.sysonline.homepage.entity.DataColumns;

public class ActorDetailShowBean extends ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean> implements ICache {
    public ActorDetailShowBean() {
        super();
    }

    public ActorDetailShowBean(ActorDetailResultBean raw) {
        super(raw);
    }

    @Override
    public void updateOtherInfo() {
        // With no columns there is nothing to update; null entries inside the array are skipped.
        if (null == parsedData.columns) {
            return;
        }
        for (ColumnShowBean column : parsedData.columns) {
            if (null != column) {
                column.updateOtherInfo();
            }
        }
    }

    @Override
    public int getResultCode() {
        // The result code lives only on the raw bean, so getter and setter both go through
        // coreData.
        return coreData.getResultCode();
    }

    @Override
    public void setResultCode(int resultCode) {
        coreData.setResultCode(resultCode);
    }

    public ColumnShowBean[] getColumns() {
        return parsedData.columns;
    }

    public void setColumns(ColumnShowBean[] columns) {
        parsedData.columns = columns;
    }

    public static class ParseBean implements IParser<ActorDetailResultBean> {
        ColumnShowBean[] columns;

        @Override
        public void parse(ActorDetailResultBean coreData) {
            // A null bean, a null list or an empty list leaves columns null rather than an empty
            // array. For example, a list of 3 raw columns gives an array of 3 ColumnShowBeans in
            // the same order.
            if (null != coreData && null != coreData.getColumns() && coreData.getColumns().size() > 0) {
                int count = coreData.getColumns().size();
                columns = new ColumnShowBean[count];
                for (int i = 0; i < count; i++) {
                    columns[i] = new ColumnShowBean(coreData.getColumns().get(i));
                }
            }
        }
    }
}
