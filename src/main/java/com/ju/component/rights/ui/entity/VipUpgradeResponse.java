/*
 * Holds the upgradeEnable flag, the ori_left_days count and an optional nested UpgradeInfo, on top
 * of the fields inherited from EduBaseResponse. Its JSON mapper fills and reads these only through
 * the public getters and setters. UpgradeInfo is a separate serialisable record that this object
 * holds by reference.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class VipUpgradeResponse extends EduBaseResponse {

    private boolean upgradeEnable;
    private int ori_left_days;
    /**
     * Null when the JSON had no upgradeInfo object or held null there, so callers reading the
     * nested values must check for it.
     */
    private UpgradeInfo upgradeInfo;

    public boolean getUpgradeEnable() {
        return upgradeEnable;
    }

    public void setUpgradeEnable(boolean upgradeEnable) {
        this.upgradeEnable = upgradeEnable;
    }

    /**
     * Returns the same field as getUpgradeEnable; the mapper uses getUpgradeEnable, so both always
     * agree.
     */
    public boolean isUpgradeEnable() {
        return upgradeEnable;
    }

    public int getOri_left_days() {
        return ori_left_days;
    }

    public void setOri_left_days(int ori_left_days) {
        this.ori_left_days = ori_left_days;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    /**
     * Shows only upgradeEnable and the nested upgradeInfo, which prints through
     * UpgradeInfo.toString or as "null"; ori_left_days and the inherited fields are not included.
     */
    @Override public String toString() {
        final StringBuffer sb =
                new StringBuffer("VipUpgradeResponse{" + "upgradeEnable:" + upgradeEnable);
        sb.append(", upgradeInfo:").append(upgradeInfo);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Plain record of the values carried in upgradeInfo. All six fields default to 0, false or
     * null until the mapper sets them, and the class declares no equals or hashCode.
     */
    public static class UpgradeInfo implements Serializable {
        private int des_channel_id;//目标档位id
        private String des_channel_name;//目标档位名称
        private boolean des_channel_upgrade_able;//是否可升级
        private int des_left_days;//目标档位剩余时长
        private String upgrade_desc;//升级描述
        private String upgrade_desc_conflict;//目标档位和原始档位冲突的提示

        public int getDes_channel_id() {
            return des_channel_id;
        }

        public void setDes_channel_id(int des_channel_id) {
            this.des_channel_id = des_channel_id;
        }

        public String getDes_channel_name() {
            return des_channel_name;
        }

        public void setDes_channel_name(String des_channel_name) {
            this.des_channel_name = des_channel_name;
        }

        public boolean isDes_channel_upgrade_able() {
            return des_channel_upgrade_able;
        }

        public void setDes_channel_upgrade_able(boolean des_channel_upgrade_able) {
            this.des_channel_upgrade_able = des_channel_upgrade_able;
        }

        public String getUpgrade_desc() {
            return upgrade_desc;
        }

        public void setUpgrade_desc(String upgrade_desc) {
            this.upgrade_desc = upgrade_desc;
        }

        public String getUpgrade_desc_conflict() {
            return upgrade_desc_conflict;
        }

        public void setUpgrade_desc_conflict(String upgrade_desc_conflict) {
            this.upgrade_desc_conflict = upgrade_desc_conflict;
        }

        public int getDes_left_days() {
            return des_left_days;
        }

        public void setDes_left_days(int des_left_days) {
            this.des_left_days = des_left_days;
        }

        /**
         * String values are wrapped in single quotes, so a null name prints as 'null' rather than
         * being dropped.
         */
        @Override public String toString() {
            final StringBuffer sb = new StringBuffer("UpgradeInfo{");
            sb.append("des_channel_id:").append(des_channel_id);
            sb.append(", des_channel_name:'").append(des_channel_name).append('\'');
            sb.append(", des_channel_upgrade_able:").append(des_channel_upgrade_able);
            sb.append(", des_left_days:").append(des_left_days);
            sb.append(", upgrade_desc:'").append(upgrade_desc).append('\'');
            sb.append(", upgrade_desc_conflict:'").append(upgrade_desc_conflict).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
