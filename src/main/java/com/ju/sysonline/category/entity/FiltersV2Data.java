package com.ju.sysonline.category.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 过滤条件信息
 */
public class FiltersV2Data implements Serializable {

    /**
     * cascadeFilters	级联过滤数据
     * values json数组对象，元素对象的key值为过滤项ID值，value值为对应ID值的数据对象
     */
    public List<LinkedHashMap<String, CascadeFilter>> cascadeFilters;
    /**
     * 默认级联数据列表
     * json数组对象，元素对象的key值为级联过滤项ID值，value值为对应的ID值
     */
    public List<LinkedHashMap<String, String>> cascadeFiltersDefault;
    /**
     * 静态过滤项信息
     */
    public StaticFilter[] filters;
    /**
     * 默认静态过滤
     * json对象，key值为ID值，value值为ID对应的名称
     */
    public LinkedHashMap<String, String> filtersDefault;


    /**
     * One level of a cascading filter. Each entry in values is again a CascadeFilter, so the depth
     * of the tree follows the depth of the JSON.
     */
    public static class CascadeFilter implements Serializable {
        /**
         * canNotSelect	int	是否禁选过滤项
         * 1: 不可选
         * 0: 可选
         */
        public int canNotSelect;
        /**
         * fieldName	string	字段名称
         */
        public String fieldName;
        /**
         * fieldType	string	字段类型
         */
        public String fieldType;
        /**
         * title	string	字段标题
         */
        public String title;
        /**
         * values	object	分类值信息
         * json对象，key值为分类ID值，value值为CascadeFilter对象
         * 若此处为结构化数据对象则表示存在下一级级联过滤项
         * 若value值内对象内部值为空则表示过滤值信息未空
         */
        public LinkedHashMap<String,  CascadeFilter> values;
    }

    /**
     * rowIndex starts at -1 and is neither read nor written by the JSON mapper, so it stays -1
     * until set in code.
     */
    public static class StaticFilter implements Serializable {
        /** 是否禁选状态  1 不可选  0可选择 */
        public int canNotSelect;
        /** 跳转进入时展示的内容 */
        public String entranceContent;
        /** 字段名 */
        public String fieldName;
        /** 字段类型 */
        public String fieldType;
        /** 页面标题 */
        public String name;
        /** 频道的短名称 */
        public String productCode;
        /**  类型键值 列表  */
        public List<List<String>> values;
        /**  前缀  */
        public String valuesPrefix;
        /** vipId 唯一标识 使用该字段判断是否是同一个过滤项  */
        public String vipId;
        /** 排序位置 非接口字段 */
        public int rowIndex = -1;
    }

}
