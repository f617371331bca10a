/*
 * Model for a VIP detail payload: a result code and a list of VipInfo entries, each with its own
 * list of VipRightsInfo. Fields are public so the companion LoganSquare mappers set them directly,
 * and all three classes are Serializable. The two nested levels also implement ISideBarData and
 * expose only their title through it; the remaining getters return 0, null or true.
 */
package com.ju.component.member.base.sidebar.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.view.sidebar.data.ISideBarData;

import java.io.Serializable;
import java.util.List;

public class VipDetailInfo  implements Serializable {
    public String resultCode;
    /**
     * Null when the key was absent or not an array. After parsing, it can hold null entries for
     * elements that were not objects.
     */
    public List<VipInfo> allVipList;

    /**
     * Printing the list calls each VipInfo.toString, which in turn prints every VipRightsInfo, so
     * the whole tree appears in one string.
     */
    @Override
    public String toString() {
        return "VipDetailInfo{" +
                "resultCode='" + resultCode + '\'' +
                ", allVipList=" + allVipList +
                '}';
    }

    /**
     * Static, so the mapper can construct it without an enclosing VipDetailInfo instance.
     */
    public static class VipInfo implements Serializable, ISideBarData {
        public int license;
        public String productCode;
        public long resourceId;
        public int resourceType;
        public String title;
        /**
         * Follows the same null rules as allVipList: null when absent or not an array, and it may
         * hold null entries.
         */
        public List<VipRightsInfo> vipRightsConfigList;

        @Override
        public String toString() {
            return "VipInfo{" +
                    "license=" + license +
                    ", productCode='" + productCode + '\'' +
                    ", resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", title='" + title + '\'' +
                    ", vipRightsConfigList=" + vipRightsConfigList +
                    '}';
        }

        /**
         * Every entry reports id 0 and position 0, so sidebar code cannot tell entries apart by
         * either value.
         */
        @Override
        public long getId() {
            return 0;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getPicUrl() {
            return null;
        }

        @Override
        public String getMarkerImageUrl() {
            return null;
        }

        @Override
        public String getFocusedImageUrl() {
            return null;
        }

        @Override
        public String getSelectedImageUrl() {
            return null;
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public Drawable getLeftDefaultDrawable() {
            return null;
        }

        @Override
        public Bitmap getLeftIcon() {
            return null;
        }

        /**
         * Always true, whatever the fields hold.
         */
        @Override
        public boolean needVoiceTag() {
            return true;
        }

        @Override
        public Drawable getSmallImage() {
            return null;
        }

        @Override
        public Drawable getItemBackground() {
            return null;
        }

        /**
         * Innermost level; it is static so its mapper can create it directly.
         */
        public static class VipRightsInfo implements Serializable, ISideBarData {
            /**
             * Parsed and written as a plain int; this class applies no ordering by seq.
             */
            public int seq;
            public String buttonDesc;
            public String buttonUrl;
            public String image;
            public String title;
            public long vipRightsConfigId;

            @Override
            public String toString() {
                return "VipRightsInfo{" +
                        "seq=" + seq +
                        ", buttonDesc='" + buttonDesc + '\'' +
                        ", buttonUrl='" + buttonUrl + '\'' +
                        ", image='" + image + '\'' +
                        ", title='" + title + '\'' +
                        ", vipRightsConfigId=" + vipRightsConfigId +
                        '}';
            }

            @Override
            public long getId() {
                return 0;
            }

            /**
             * The only ISideBarData getter here that reads a field; the JSON mapper also calls it
             * when writing title.
             */
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getPicUrl() {
                return null;
            }

            @Override
            public String getMarkerImageUrl() {
                return null;
            }

            @Override
            public String getFocusedImageUrl() {
                return null;
            }

            @Override
            public String getSelectedImageUrl() {
                return null;
            }

            @Override
            public int getPosition() {
                return 0;
            }

            @Override
            public Drawable getLeftDefaultDrawable() {
                return null;
            }

            @Override
            public Bitmap getLeftIcon() {
                return null;
            }

            @Override
            public boolean needVoiceTag() {
                return true;
            }

            @Override
            public Drawable getSmallImage() {
                return null;
            }

            @Override
            public Drawable getItemBackground() {
                return null;
            }
        }
    }
}
