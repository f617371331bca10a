/*
 * The reply body for the item-info request: the BaseRespnose fields plus a list of Medias, each
 * holding an id, a race card and show info.
 */
package com.ju.sysonline.knowledgepoints;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.sysonline.homepage.entity.ShowInfo;

import java.io.Serializable;
import java.util.List;

public class DetailItemInfoResultResp extends BaseRespnose {

    public List<Medias> medias;

    public static class Medias implements Serializable{
        public DataRaceCard raceCard;
        public long id;
        public ShowInfo showInfo;
    }
}
