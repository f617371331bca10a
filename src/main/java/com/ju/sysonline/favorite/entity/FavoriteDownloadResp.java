/*
 * Holds the favorites download response as plain public fields that the JSON mappers read and
 * write directly, and each field name matches its JSON key. The response carries paging and status
 * numbers plus a records list. Each Record may point to an ActorTile, whose ActorShowInfo supplies
 * the values that the tile's two getters return.
 */
package com.ju.sysonline.favorite.entity;

import java.io.Serializable;
import java.util.List;

public class FavoriteDownloadResp implements Serializable {

    public int status;

    public int resultCode;

    public String startRow;

    public String recordVersion;

    public int totalCount;

    public int errorCode;

    public String errorDesc;

    /**
     * Null when the JSON had no records array; may contain null entries that came from null array
     * elements.
     */
    public List<Record> records;

    public static class Record implements Serializable {
        public int wxpushsrc;

        public String show_detail;

        public String category_id;

        public String detail_url;

        public String date_watched;

        public String title;

        public ActorTile tile;

        public String deviceId;

        public String license;

        public String provider;

        /**
         * Java serialization of a Record succeeds only if the object held here is itself
         * serializable, since the declared type is Object.
         */
        public Object passback;

        public String productCode;

        public String poster_url;

        public String contentType;

        public String program_id;
    }

    public static class ActorTile implements Serializable {
        public long id;

        public String typeCode;

        public String productCode;

        public ActorShowInfo showInfo;

        /**
         * Returns null both when showInfo is absent and when its title is null.
         */
        public String getActorName() {
            return showInfo != null ? showInfo.title : null;
        }

        public String getActorIcon() {
            return showInfo != null ? showInfo.frontPic: null;
        }

        @Override
        public String toString() {
            // Null strings are appended as the text null inside the quotes, for example
            // typeCode='null'.
            StringBuffer sb = new StringBuffer("ActorTile{");
            sb.append("id=").append(id);
            sb.append(", typeCode='").append(typeCode).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            // Appends showInfo through its own toString, or the text null when it is absent.
            sb.append(", showInfo=").append(showInfo);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class ActorShowInfo implements Serializable {
        public String title;

        public String frontPic;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer("ActorShowInfo{");
            sb.append("title='").append(title).append('\'');
            sb.append(", frontPic='").append(frontPic).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
