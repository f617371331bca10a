/*
 * Bundles the parameters of one search request: the search key and keyword id, entrance, product
 * code, index, sequence, selected category and role, focus and history flags, source and an
 * optional suggestion word. Equality covers every field except suggestionWord. Two requests that
 * differ only in the suggestion word therefore compare equal and hash alike. toString leaves the
 * suggestion word out as well.
 */
package com.ju.component.search.result.entity;

import com.ju.component.search.suggestionWord.SuggestionWordResp;

/*
* 搜索参数
* */
public class SearchParams {
    /**
     * 搜索关键词
     */
    public String searchKey;
    /**
     * 搜索词id
     */
    public String keyword;
    /**
     * 搜索入口
     */
    public int searchEntrance;
    public String productCode;
    public int index;
    public String sequence;
    /**
     * 品类代码
     */
    public String categorySelected;
    /**
     * 角色代码
     */
    public String roleSelected;
    public boolean cardAutoFocus;
    public boolean needSaveToHistory;
    /**
     * 搜索组件来源
     */
    public String searchSource;
    /**
     * 联想词
     */
    public SuggestionWordResp.SuggestionWord suggestionWord;

    @Override
    public String toString() {
        // String fields print inside single quotes, and a null one prints as null inside the
        // quotes. suggestionWord is not printed.
        return "SearchParams{" +
                "searchKey='" + searchKey + '\'' +
                ", keyword='" + keyword + '\'' +
                ", searchEntrance=" + searchEntrance +
                ", productCode='" + productCode + '\'' +
                ", index=" + index +
                ", sequence='" + sequence + '\'' +
                ", categorySelected='" + categorySelected + '\'' +
                ", roleSelected='" + roleSelected + '\'' +
                ", cardAutoFocus=" + cardAutoFocus +
                ", needSaveToHistory=" + needSaveToHistory +
                ", searchSource='" + searchSource + '\'' +
                '}';
    }

    /**
     * 比较除联想词外的全部参数
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a SearchParams,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        SearchParams that = (SearchParams) o;

        // The primitive fields are compared first. The string checks that follow count two nulls
        // as equal and a null against a non-null value as different.
        if (searchEntrance != that.searchEntrance) return false;
        if (index != that.index) return false;
        if (cardAutoFocus != that.cardAutoFocus) return false;
        if (needSaveToHistory != that.needSaveToHistory) return false;
        if (searchKey != null ? !searchKey.equals(that.searchKey) : that.searchKey != null)
            return false;
        if (keyword != null ? !keyword.equals(that.keyword) : that.keyword != null) return false;
        if (productCode != null ? !productCode.equals(that.productCode)
                : that.productCode != null) return false;
        if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null)
            return false;
        if (categorySelected != null ? !categorySelected.equals(that.categorySelected)
                : that.categorySelected != null) return false;
        if (roleSelected != null ? !roleSelected.equals(that.roleSelected)
                : that.roleSelected != null) return false;
        return searchSource != null ? searchSource.equals(that.searchSource)
                : that.searchSource == null;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, and in the same order, using 31 as the
        // multiplier and 0 for a null string, so equal objects always get equal hashes. A field
        // earlier in the chain is multiplied by 31 once for each later field, and int overflow
        // simply wraps.
        int result = searchKey != null ? searchKey.hashCode() : 0;
        result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
        result = 31 * result + searchEntrance;
        result = 31 * result + (productCode != null ? productCode.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        result = 31 * result + (categorySelected != null ? categorySelected.hashCode() : 0);
        result = 31 * result + (roleSelected != null ? roleSelected.hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (cardAutoFocus ? 1 : 0);
        result = 31 * result + (needSaveToHistory ? 1 : 0);
        result = 31 * result + (searchSource != null ? searchSource.hashCode() : 0);
        return result;
    }
}
