/*
 * Holds resultCode and the list of DataColumns read from the education recommendation response.
 */
package com.ju.sysonline.recommend.entity;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class EduRecommendResp implements Serializable{

    public int resultCode;
    public List<DataColumns> columns;


}
