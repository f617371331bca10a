/*
 * Builds SQL WHERE fragments and their positional argument lists for content filters, where each
 * entry names a product and optionally content types and category ids. Every builder emits one
 * parenthesised group per non-null entry, joins the groups with OR and wraps them in an outer pair
 * of parentheses. Placeholder text and argument values are appended in the same order, so the i-th
 * '?' binds the i-th argument. appendWhereContent pushes its result straight into a QueryBuilder,
 * while the getCondition methods return a ContentCondition holding the text, the arguments and a
 * deduplicated list of member-side Content objects. buildContent wraps public UdContent items into
 * the internal form that the UdContent-based builder reads.
 */
package com.ju.component.userdata.main.utils;

import android.text.TextUtils;

import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.history.entity.UdContentInternal;
import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.favorite.entity.Content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UdOrmUtils {
    private static final String TAG = "ud-UdOrmUtils";
    /**
     * Operators carry their own surrounding spaces so they can be concatenated directly onto
     * column names and placeholders.
     */
    public static final String AND = " AND ";
    public static final String OR = " OR ";
    public static final String HOLDER = "?";
    public static final String GREATER_THAN_HOLDER = ">?";
    public static final String LESS_THAN_HOLDER = "<?";
    public static final String EQUAL_HOLDER = "=?";
    public static final String NOT_EQUAL_HOLDER = "!=?";
    public static final String COMMA_HOLDER = ",?";
    public static final String NOT = " NOT ";
    public static final String DELETE = "DELETE FROM ";
    private static final String IN = " IN ";
    private static final String IS_NULL = " is null ";
    private static final String PARENTHESES_LEFT = "(";
    private static final String PARENTHESES_RIGHT = ")";


    /**
     * Logs the clause and arguments the builder's where part currently holds; nothing is logged if
     * the builder or its where part is null.
     */
    public static void printQueryBuilderWhere(QueryBuilder queryBuilder) {
        if (queryBuilder != null && queryBuilder.getwhereBuilder() != null) {
            LogUtil.i(TAG, "printQueryBuilderWhere, queryBuilder Where:", queryBuilder.getwhereBuilder().getWhere(),
                    ", WhereArgs:", Arrays.toString(queryBuilder.getwhereBuilder().getWhereArgs()));
        }
    }

    /**
     * Adds one grouped condition with whereAnd, so it is ANDed with anything already on
     * queryBuilder. For entries A with types [x, y] and B with none, the clause is ((p=? AND t IN
     * (?,?)) OR (p=?)) with arguments [A, x, y, B]. An empty list leaves queryBuilder untouched.
     */
    public static void appendWhereContent(List<Content> contentList, String productColumnName,
                                          String contentTypeColumnName, QueryBuilder queryBuilder) {
        if (!contentList.isEmpty()) {
            StringBuilder where = new StringBuilder(PARENTHESES_LEFT);
            List<Object> whereArgsList = new ArrayList<>();
            int contentSize = contentList.size();
            for (int i = 0; i < contentSize; i++) {
                Content content = contentList.get(i);
                if (content != null) {
                    LogUtil.i(TAG, "appendWhereContent, productCode:", content.productCode,
                            ", contentTypes:", content.contentType);
                    where.append(PARENTHESES_LEFT).append(productColumnName).append(EQUAL_HOLDER);
                    whereArgsList.add(content.productCode);
                    // A null or empty contentType adds no IN term, so that product matches rows of
                    // any content type.
                    if (content.contentType != null && content.contentType.size() > 0) {
                        where.append(AND).append(buildWhereIn(contentTypeColumnName, content.contentType.size()));
                        whereArgsList.addAll(content.contentType);
                    }
                    where.append(PARENTHESES_RIGHT);
                    // The OR is decided by index, not by whether a later entry is non-null, so a
                    // null last entry leaves a dangling OR for the check after the loop to remove.
                    if (i != contentSize -1) {
                        where.append(OR);
                    }
                }
            }
            // Strips the trailing OR left by a null final entry before the outer parenthesis is
            // closed.
            if (where.toString().endsWith(OR)) {
                where.setLength(where.length() - OR.length());
            }
            where.append(PARENTHESES_RIGHT);
            Object[] whereArgs = whereArgsList.toArray();
            LogUtil.i(TAG, "appendWhereContent, where:", where.toString(), ", whereArgs:",
                    Arrays.toString(whereArgs));
            queryBuilder.whereAnd(where.toString(), whereArgs);
        }
    }

    /**
     * Shorthand for a positive IN list.
     */
    private static String buildWhereIn(String column, int inSize) {
        return buildWhereIn(column, inSize,false);
    }

    /**
     * Produces column [NOT] IN (?,...) with inSize placeholders; one '?' is always emitted, so
     * callers pass only positive sizes. Example: column ct, inSize 3, isNot true gives 'ct NOT  IN
     * (?,?,?)', with a double space because NOT and IN each carry their own padding.
     */
    private static String buildWhereIn(String column, int inSize, boolean isNot) {
        StringBuilder sb = new StringBuilder();
        sb.append(column);
        if (isNot) {
            sb.append(NOT);
        }
        sb.append(IN).append(PARENTHESES_LEFT).append(HOLDER);
        for (int i = 1; i < inSize; i++) {
            sb.append(COMMA_HOLDER);
        }
        sb.append(PARENTHESES_RIGHT);

        return sb.toString();
    }

    /**
     * Passes an empty category column, which makes appendCategoryIds skip category filtering for
     * every item.
     */
    public static ContentCondition getConditionByUdContent(List<UdContentInternal> contentList, String productColumnName,
                                                          String contentTypeColumnName) {
        return getConditionByUdContent(contentList, productColumnName, contentTypeColumnName, "");
    }

    /**
     * Each non-null item contributes (product=? [AND content-type term] [AND category term]).
     * Arguments are added as the product number, then content types, then category ids, matching
     * placeholder order. For each item a member-side Content is also built from the converted
     * product and filled with any positive content types.
     */
    public static ContentCondition getConditionByUdContent(List<UdContentInternal> contentList, String productColumnName,
                                                          String contentTypeColumnName, String categoryIdColumnName) {
        ContentCondition condition = new ContentCondition();

        StringBuilder where = new StringBuilder();
        where.append(PARENTHESES_LEFT);
        List<Object> whereArgsList = new ArrayList<>();
        List<com.ju.sysmember.favorite.entity.Content> contentList2 = new ArrayList<>();
        com.ju.sysmember.favorite.entity.Content content;
        UdContentInternal udContent;
        String[] contentTypes0, categoryIds;
        Integer product0;
        for (int i = 0, size = contentList.size(); i < size; i++) {
            udContent = contentList.get(i);
            if (udContent == null) {
                continue;
            }
            product0 = udContent.product;

            // productCode不为空时, 根据productCode转成对应product
            if (!TextUtils.isEmpty(udContent.productCode)) {
                // The converted value is both the bound product argument and the input to
                // terminal2Member for the member-side Content below.
                product0 = ProductConvertUtils.onLine2Terminal(udContent.productCode);
                LogUtil.d(TAG, "getConditionByUdContent, productCode is valid:", udContent.productCode,
                        ", product:", product0);
            }

            contentTypes0 = udContent.contentType;
            categoryIds = udContent.categoryIds;
            LogUtil.d(TAG, "getContentCondition, product:", product0, ", contentTypes:",
                    Arrays.toString(contentTypes0), ", categoryIds:", Arrays.toString(categoryIds));

            where.append(PARENTHESES_LEFT).append(productColumnName).append(EQUAL_HOLDER);
            whereArgsList.add(product0);
            // Its contentType starts null and is set only by a positive IN match in
            // appendContentTypesInternal, so items filtered by exclusion carry no types.
            content = new com.ju.sysmember.favorite.entity.Content(ProductConvertUtils.terminal2Member(product0), null);

            // 插入contentType
            appendContentTypes(where, whereArgsList, content, contentTypeColumnName, udContent);

            // 插入categoryId
            appendCategoryIds(where, whereArgsList, categoryIdColumnName, udContent);

            where.append(PARENTHESES_RIGHT);

            // Uses the member Content's equals to skip duplicates, so contentList can be shorter
            // than the number of OR groups.
            if (!contentList2.contains(content)) {
                contentList2.add(content);
            }

            if (i != size -1) {
                where.append(OR);
            }
        }
        // Removes the OR left behind when the last item was null.
        if (where.toString().endsWith(OR)) {
            where.setLength(where.length() - OR.length());
        }
        where.append(PARENTHESES_RIGHT);
        condition.where = where.toString();
        condition.whereArgs = whereArgsList.toArray();
        condition.contentList = contentList2;

        LogUtil.d(TAG, "getContentCondition, condition:", condition);

        return condition;
    }

    /**
     * A category term is added only when a column name is given and the item has at least one
     * category id; otherwise the group gets no category term and only a debug line is logged.
     */
    private static void appendCategoryIds(StringBuilder where, List<Object> whereArgsList, String categoryIdColumnName, UdContentInternal udContent) {
        if (!TextUtils.isEmpty(categoryIdColumnName) && udContent != null &&
                udContent.categoryIds != null && udContent.categoryIds.length != 0) {
            final String[] categoryIds = udContent.categoryIds;
            appendCategoryIdInternal(where, whereArgsList, categoryIds, categoryIdColumnName, false);
        } else {
            LogUtil.d(TAG, "appendCategoryIds, do nothing, column:", categoryIdColumnName, ", udContent:", udContent);
        }
    }

    /**
     * Appends ' AND ' and works on a copy, so the caller's array is unchanged. If any id is null
     * or empty, those are dropped and NULL column values are also accepted: ['', '5', '7'] gives
     * AND (cat is null  OR cat IN (?,?)) with arguments 5 and 7, while [''] alone gives AND (cat
     * is null ) with no arguments. The only caller shown passes isNot false.
     */
    private static void appendCategoryIdInternal(StringBuilder where, List<Object> whereArgsList, String[] categoryIds,
                                                 String columnName, boolean isNot) {
        LogUtil.d(TAG, "appendCategoryIdInternal");
        where.append(AND);
        List<String> categoryIdList = new ArrayList<>(Arrays.asList(categoryIds));
        if  (UdUtils.filterEmpty(categoryIdList)) {
            where.append(PARENTHESES_LEFT).append(columnName + IS_NULL);
            if (categoryIdList.size() > 0) {
                where.append(OR).append(buildWhereIn(columnName, categoryIdList.size(), isNot));
            }
            where.append(PARENTHESES_RIGHT);
        } else if (categoryIdList.size() > 0) {
            where.append(buildWhereIn(columnName, categoryIdList.size(), isNot));
        }
        if (categoryIdList.size() > 0) {
            whereArgsList.addAll(categoryIdList);
        }
    }

    /**
     * The item's own contentType takes priority and yields an IN match; only when it is null or
     * empty is filterInfo.contentType used. With neither, the group gets no content-type term at
     * all.
     */
    private static void appendContentTypes(StringBuilder where, List<Object> whereArgsList,
                                           com.ju.sysmember.favorite.entity.Content content, String columnName, UdContentInternal udContent) {
        final String[] udContentTypes = udContent.contentType;
        if (udContentTypes != null && udContentTypes.length > 0) {
            appendContentTypesInternal(where, whereArgsList, content, udContentTypes, columnName, false);
        } else if (udContent.filterInfo != null && udContent.filterInfo.contentType != null &&
                udContent.filterInfo.contentType.length >0) {
            // 定义了filter contentType时, 按NOT IN排除
            appendContentTypesInternal(where, whereArgsList, content, udContent.filterInfo.contentType, columnName, true);
        }
    }

    /**
     * Same two shapes as the category helper, with an optional NOT. In the NOT form, types ['',
     * 'a'] yield AND (ct is null  OR ct NOT  IN (?)), so rows whose type is NULL are still
     * matched.
     */
    private static void appendContentTypesInternal(StringBuilder where, List<Object> whereArgsList,
                                                   com.ju.sysmember.favorite.entity.Content content,
                                                   String[] udContentTypes, String columnName, boolean isNot) {
        where.append(AND);
        final List<String> contentTypeList = new ArrayList<>(Arrays.asList(udContentTypes));
        if  (UdUtils.filterEmpty(contentTypeList)) {
            where.append(PARENTHESES_LEFT).append(columnName + IS_NULL);
            if (contentTypeList.size() > 0) {
                where.append(OR).append(buildWhereIn(columnName, contentTypeList.size(), isNot));
            }
            where.append(PARENTHESES_RIGHT);
        } else if (contentTypeList.size() > 0) {
            where.append(buildWhereIn(columnName, contentTypeList.size(), isNot));
        }
        if (contentTypeList.size() > 0) {
            whereArgsList.addAll(contentTypeList);
            // Excluded types are bound as arguments but never copied onto the member Content.
            if (!isNot) {
                content.contentType = contentTypeList;
            }
        }
    }

    /**
     * Variant for the public favorite Content: productCode is bound as given with no conversion,
     * and the member-side Content copies that same code. Content types get the same empty-entry
     * handling as the other builders, always as a positive IN match, and there is no category
     * term.
     */
    public static ContentCondition getConditionByContent(List<Content> contentList, String productColumnName,
                                                         String contentTypeColumnName) {
        ContentCondition condition = new ContentCondition();

        StringBuilder where = new StringBuilder();
        where.append(PARENTHESES_LEFT);
        List<Object> whereArgsList = new ArrayList<>();
        List<com.ju.sysmember.favorite.entity.Content> contentList2 = new ArrayList<>();
        Content content;
        for (int i = 0, size = contentList.size(); i < size; i++) {
            content = contentList.get(i);
            if (content == null) {
                continue;
            }
            LogUtil.i(TAG, "getProductContentTypeCondition, productCode:", content.productCode,
                    ", contentTypes:", content.contentType);
            where.append(PARENTHESES_LEFT).append(productColumnName).append(EQUAL_HOLDER);
            whereArgsList.add(content.productCode);
            com.ju.sysmember.favorite.entity.Content content2 =
                    new com.ju.sysmember.favorite.entity.Content(content.productCode, null);
            if (content.contentType != null && content.contentType.size() > 0) {
                where.append(AND);
                // Copies the list so filterEmpty's removals do not alter the caller's
                // content.contentType.
                List<String> contentTypeList = new ArrayList<>(content.contentType);
                if (UdUtils.filterEmpty(contentTypeList)) {
                    where.append(PARENTHESES_LEFT).append(contentTypeColumnName + IS_NULL);
                    if (contentTypeList.size() > 0) {
                        where.append(OR).append(buildWhereIn(contentTypeColumnName, contentTypeList.size()));
                    }
                    where.append(PARENTHESES_RIGHT);
                } else if (contentTypeList.size() > 0) {
                    where.append(buildWhereIn(contentTypeColumnName, contentTypeList.size()));
                }
                if (contentTypeList.size() > 0) {
                    whereArgsList.addAll(contentTypeList);
                    content2.contentType = contentTypeList;
                }
            }
            where.append(PARENTHESES_RIGHT);
            if (!contentList2.contains(content2)) {
                contentList2.add(content2);
            }
            if (i != size -1) {
                where.append(OR);
            }
        }
        if (where.toString().endsWith(OR)) {
            where.setLength(where.length() - OR.length());
        }
        where.append(PARENTHESES_RIGHT);
        condition.where = where.toString();
        condition.whereArgs = whereArgsList.toArray();
        condition.contentList = contentList2;

        LogUtil.d(TAG, "getContentCondition, condition:", condition);

        return condition;
    }


    /**
     * whereArgs is ordered to match the '?' placeholders in where, so the two must be passed
     * together and in the same order.
     */
    public static class ContentCondition implements Serializable {
        private static final long serialVersionUID = 1147039202084778595L;
        public String where;
        public Object[] whereArgs;
        public List<com.ju.sysmember.favorite.entity.Content> contentList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ContentCondition{");
            sb.append("where='").append(where).append('\'');
            // Wrapping whereArgs in a list makes the log show its elements instead of the array's
            // identity string.
            sb.append(", whereArgs=").append(whereArgs == null ? "null" : Arrays.asList(whereArgs).toString());
            sb.append(", contentList=").append(contentList);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Wraps each UdContent in a new UdContentInternal, keeping order; the list itself must not be
     * null, since its size is read first.
     */
    public static List<UdContentInternal> buildContent(List<UdContent> udContents) {
        int size = udContents.size();
        List<UdContentInternal> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            UdContent udContent = udContents.get(i);
            list.add(new UdContentInternal(udContent));
        }

        return list;
    }
}
