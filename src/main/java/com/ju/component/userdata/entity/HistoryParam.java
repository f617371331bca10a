/*
 * Carries the parameters of a watch-history request as a mutable object with public fields, and
 * serves as the IUserDataApi.IHistoryParam implementation. A caller picks the operation through
 * sceneCode and fills in only the fields that operation reads. HistoryParam$$JsonObjectMapper
 * reads and writes these fields by name, so adding or renaming a field also needs a matching
 * change there. toString lists the fields for logging.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 用户观看历史参数(兼容多个端的历史接口的参数)
 */

public class HistoryParam implements IUserDataApi.IHistoryParam {

    /**
     * 调用场景码
     */
    public int sceneCode;

    /**
     * The no-argument constructor is used by the JSON mapper. It leaves sceneCode at 0.
     */
    public HistoryParam() {
    }

    /**
     * 构造函数
     * @param sceneCode 调用场景码
     */
    public HistoryParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    //传递对象
    public DataHistoryInfo dataHistoryInfo;
    //传递对象组
    public List<DataHistoryInfo> dataHistoryInfos;
    //传递对象
    @Deprecated
    public List<HistoryParam> historyParamList;
    //消息数量
    @Deprecated
    public int recordCount;
    //完整获取的自然记录数
    @Deprecated
    public int expectCount = 1;

    /**
     * Whenever the mapper serializes, it writes limit as a number, even when it is 0.
     */
    public int limit;

    /**
     * Parsed entries can be null when the JSON array held non-object elements.
     */
    public List<UdContent> mediaContents;//观看记录

    /**
     * Defaults to -1 rather than 0. The mapper keeps -1 when the key is absent and writes it out
     * as -1.
     */
    public int recentDays = -1;//查询最近天数

    public boolean showInteractiveMedia;//是否显示交互剧

    /**
     * Read and written as a long, so a JSON value that cannot be converted becomes 0.
     */
    public long startTime;//查询时间范围 开始范围

    public long endTime;//查询时间范围 结束范围
    /**end*/

    public String customerId;

    @Deprecated
    public String id;

    //有无云同步权限
    public boolean isNeedSyncToCloud;

    /**
     * for kg
     */

    @Deprecated
    public String productName;

    public int product;

    /**
     * end
     */
    public String provider;

    @Deprecated
    public int pageSize;

    public int languageMode;

    @Deprecated
    public String startRow;

    @Deprecated
    public String contentType;

    @Deprecated
    public int[] products;//传递数组

    @Deprecated
    public String[] contentTypes;//传递数组

    @Deprecated
    public boolean isKidsModule;

    @Deprecated
    public String thirdCustomerId;

    @Override
    public String toString() {
        // Builds a single-line dump in which string fields are wrapped in single quotes, so null
        // shows as 'null'.
        final StringBuffer sb = new StringBuffer("HistoryParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", isNeedSyncToCloud=").append(isNeedSyncToCloud);
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", product=").append(product);
        sb.append(", id='").append(id).append('\'');
        sb.append(", provider='").append(provider).append('\'');
        sb.append(", pageSize=").append(pageSize);
        sb.append(", languageMode=").append(languageMode);
        sb.append(", startRow='").append(startRow).append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        sb.append(", products=");
        // The array is printed by hand. For example {3,5} prints as [3, 5], and a null array
        // prints as null.
        if (products == null) sb.append("null");
        else {
            sb.append('[');
            for(int i = 0; i < products.length; ++i)
                sb.append(i == 0 ? "" : ", ").append(products[i]);
            sb.append(']');
        }
        // Arrays.asList gives the same bracketed, comma-separated layout for the string array.
        sb.append(", contentTypes=").append(contentTypes == null ? "null" : Arrays.asList(contentTypes).toString());
        sb.append(", isKidsModule=").append(isKidsModule);
        sb.append(", thirdCustomerId='").append(thirdCustomerId).append('\'');
        // Nested objects and lists print through their own toString.
        sb.append(", dataHistoryInfo=").append(dataHistoryInfo);
        sb.append(", historyParamList=").append(historyParamList);
        sb.append(", recordCount=").append(recordCount);
        sb.append(", expectCount=").append(expectCount);
        sb.append(", limit=").append(limit);
        sb.append(", mediaContents=").append(mediaContents);
        sb.append(", recentDays=").append(recentDays);
        sb.append(", showInteractiveMedia=").append(showInteractiveMedia);
        sb.append(", startTime=").append(startTime);
        sb.append(", endTime=").append(endTime);
        sb.append('}');
        return sb.toString();
    }

}
