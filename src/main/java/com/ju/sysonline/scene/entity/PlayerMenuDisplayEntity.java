/*
 * Response model for the player menu display: a list of PageParams, each holding a scene code and
 * a list of MenuDisplayRule entries. Each rule carries a column, its name, and a start and end
 * time. The @JsonObject and @JsonField annotations mark what the LoganSquare mappers read and
 * write, and those mappers set the public fields directly.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 获取播放菜单实体
 */
@JsonObject
public class PlayerMenuDisplayEntity extends BaseSceneResponse {
    /**
     * 播放菜单参数
     */
    @JsonField
    public List<PageParams> pageParams;

    /**
     * resultCode is inherited from BaseSceneResponse. The nested lists print through the toString
     * of PageParams and MenuDisplayRule, so one call renders the whole tree, or "null" for an
     * absent list.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerMenuDisplayEntity{");
        sb.append("pageParams=").append(pageParams);
        sb.append(",resultCode=").append(resultCode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Declared static so the mappers can create it with new PageParams() without an enclosing
     * entity instance.
     */
    @JsonObject
    public static class PageParams implements Serializable {
        /**
         * 菜单显隐规则
         */
        @JsonField
        public List<MenuDisplayRule> menuDisplayRule;
        /**
         * 场景编码
         */
        @JsonField
        public String  sceneCode;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PageParams{");
            sb.append("sceneCode=").append(sceneCode);
            sb.append(",menuDisplayRule=").append(menuDisplayRule);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 菜单显隐规则
     */
    @JsonObject
    public static class MenuDisplayRule implements Serializable {
        /**
         * 规则项对应的栏目标识
         */
        @JsonField
        public String column;
        /**
         * 规则项对应的栏目名称
         */
        @JsonField
        public String columnName;

        /**
         * 时间段开始时间
         */
        @JsonField
        public long  startTime;
        /**
         * 时间段结束时间
         */
        @JsonField
        public long  endTime ;

        /**
         * startTime and endTime print as raw long values with no date formatting. A rule that was
         * read without times shows 0 for both.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("MenuDisplayRule{");
            sb.append("column=").append(column);
            sb.append(",columnName=").append(columnName);
            sb.append(",startTime=").append(startTime);
            sb.append(",endTime=").append(endTime);
            sb.append('}');
            return sb.toString();
        }

    }

}
