/*
 * Describes one tab of the kid-area search menu: its category, a special keyword, a card count,
 * role and cast type, an app version code, selection and first-tab flags, and the search key and
 * type that go with it. It only holds state. SearchParam carries one of these to say which tab a
 * search targets.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

public class MenuBean {

    //区分不同儿童域的界面
    private int categoryId;
    //界面名
    private String categoryName;
    //界面特有的关键词
    private String specialKey;

    //不同tab下界面卡片总数量
    private int num;
    //角色版本号 获取电视机特有的界面
    private int role;
    /**
     * contentType is a String here, unlike the int contentType in EduBean and KidBean, so the two
     * cannot be compared directly.
     */
    private String contentType;
    //竖屏tab标识
    private int castType;
    //版本号 1.0 --> 0; 2.0 --> 2; 两种版本兼容: -1
    private int appType;
    //是否选中
    private boolean isSelection;
    //第一个tab的特殊标识
    private boolean firstTab;

    private int specialType;
    private String searchKey;

    /**
     * Nothing in this class checks that appType is one of the version codes noted on its field.
     */
    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCastType() {
        return castType;
    }

    public void setCastType(int castType) {
        this.castType = castType;
    }

    public String getSpecialKey() {
        return specialKey;
    }

    public void setSpecialKey(String specialKey) {
        this.specialKey = specialKey;
    }

    /**
     * firstTab and isSelection are independent flags. Nothing in this class clears the selection
     * on other MenuBean objects, so this class does not enforce a single selected tab.
     */
    public boolean isFirstTab() {
        return firstTab;
    }

    public void setFirstTab(boolean firstTab) {
        this.firstTab = firstTab;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Prints every field in a fixed order that differs from the declaration order, with string
     * values in quotes, e.g. MenuBean{categoryId:0, categoryName:'null', num:0, ...}.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MenuBean{");
        sb.append("categoryId:").append(categoryId);
        sb.append(", categoryName:'").append(categoryName).append('\'');
        sb.append(", num:").append(num);
        sb.append(", castType:").append(castType);
        sb.append(", role:").append(role);
        sb.append(", appType:").append(appType);
        sb.append(", specialKey:'").append(specialKey).append('\'');
        sb.append(", firstTab:").append(firstTab);
        sb.append(", isSelection:").append(isSelection);
        sb.append(", specialType:").append(specialType);
        sb.append(", searchKey:'").append(searchKey).append('\'');
        sb.append(", contentType:'").append(contentType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
