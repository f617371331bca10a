/*
 * Bean that JsonUtil1 fills from the auto-play JSON: a result code plus an array of pages, each
 * holding an array of params. AutoPlayConfig.create reads only pageParams[0].params[0]. Each
 * toString logs the text it builds, so calling it also writes a log line.
 */
package com.ju.lb.scene.jutv;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class AutoPlayInfo implements Serializable {

    /**
     * Starts at -1; create() checks the result code through JSONObject with the same -1 fallback
     * and does not read this field.
     */
    public int resultCode = -1;
    public PageParam[] pageParams;

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("AutoPlayInfo{");
        info.append("resultCode=").append(resultCode);
        // Appending an array writes the array's type-and-hash form, so the page entries themselves
        // do not appear in this text.
        info.append(", pageParams='").append(pageParams);
        info.append('}');
        LogUtil.i("AutoPlayInfo", "pageParams:", info.toString());
        return info.toString();
    }

    public static class PageParam implements Serializable {

        public Params[] params;

        @Override
        public String toString() {
            StringBuilder info = new StringBuilder();
            info.append("pageParams{");
            // As above, the params array shows as its type-and-hash form, not its entries.
            info.append("Params=").append(params);
            info.append('}');
            LogUtil.i("AutoPlayInfo", "params:", info.toString());
            return info.toString();
        }
    }

    public static class Params implements Serializable{

        public int globalCountdown;
        public String globalEndImage;
        public String smallWindowEndpromptTitle;
        public String bigOrSmallEndpromptSubTitle;
        /** JSON array of provinces, stored as a string */
        public String supportedProvinceList;

        @Override
        public String toString() {
            StringBuilder info = new StringBuilder();
            info.append("params{");
            info.append("globalCountdown=").append(globalCountdown);
            info.append("globalEndImage=").append(globalEndImage);
            info.append("smallWindowEndpromptTitle=").append(smallWindowEndpromptTitle);
            info.append("bigOrSmallEndpromptSubTitle=").append(bigOrSmallEndpromptSubTitle);
            info.append("supportedProvinceList=").append(supportedProvinceList);
            info.append('}');
            LogUtil.i("AutoPlayInfo", "params:", info.toString());
            return info.toString();
        }
    }

    /**
     * Plain mutable province bean; create() builds its list from AutoPlayConfig.Province instead
     * of this class.
     */
    public static class Province implements Serializable {

        public String areaCode;
        public String areaName;

        @Override
        public String toString() {
            StringBuilder info = new StringBuilder();
            info.append("ProvinceList{");
            info.append("areaCode=").append(areaCode);
            info.append("areaName=").append(areaName);
            info.append('}');
            LogUtil.i("AutoPlayInfo", "ProvinceList:", info.toString());
            return info.toString();
        }
    }
}
