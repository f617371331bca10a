/*
 * Serializable response holding a result code, a meta string and a list of DataColumns.
 */
package com.ju.sysonline.signal;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class SignalResultResp implements Serializable {

    public String meta;
    public int resultCode;
    public List<DataColumns> columns;

}
