package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 有线电视——权益查询时传参
 */
public class CableRightParam extends BaseParam {
}
