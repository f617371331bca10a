/*
 * Carries one favorites request. sceneCode picks the operation, and the other public fields hold
 * the product, content type, language, media info, topic and content lists. Many fields are
 * deprecated but keep their getters and setters and still appear in toString. toString splits its
 * output between toString1 and toString2, which write into one shared StringBuffer. The
 * no-argument constructor is private, so every instance is created with a scene code.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;
import com.ju.sysmember.entity.DataMediaInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FavoriteParam implements IUserDataApi.IFavoriteParam {

    /**
     * This is the only value the public constructor sets; product, languageMode, limit and
     * requestCode stay 0, and the references stay null until assigned.
     */
    public int sceneCode;
    // 设备ID
    @Deprecated
    public String id;
    // 产品ID
    public int product;
    // 产品名称
    @Deprecated
    public String productName;
    @Deprecated
    public int pageSize;
    // 该字段为下一次请求的起始item
    @Deprecated
    public String startRow;
    // 内容类型
    public String contentType;

    // 查询产品列表
    @Deprecated
    public int[] products;

    // 产品、版权类型集合
    @Deprecated
    public HashMap<Integer, String[]> productContentTypes;

    // 版权类型集合
    @Deprecated
    public String[] contentTypes;

    // 语言
    public int languageMode;

    // 是否是要取儿童模版的媒体信息
    @Deprecated
    public boolean isKidsModule;

    @Deprecated
    public String thirdCustomerId;

    @Deprecated
    public List<DataMediaInfo> mediaInfos;

    /**
     * Holds a single media item; the deprecated mediaInfos list is the multi-item form, exposed
     * through getMediaListInfos.
     */
    public DataMediaInfo dataMediaInfo;

    @Deprecated
    public boolean isNeedSyncToCloud;

    public Topic topic;

    /**
     * limit and the fields below have no getters or setters, so callers read and write them
     * directly.
     */
    public int limit;

    public int requestCode;

    public List<UdContent> mediaContents;

    public List<UdContent> topicContents;

    // Getters & Setters ==================================================

    private FavoriteParam() {
        // 此处不能被实例化
    }

    /**
     * Leaves every other field at its default, so the caller assigns product, contentType and the
     * rest afterwards.
     */
    public FavoriteParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public int getProduct() {
        return product;
    }

    public int getLanguageMode() {
        return this.languageMode;
    }

    public void setLanguageMode(int languageMode) {
        this.languageMode = languageMode;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public boolean isNeedSyncToCloud() {
        return isNeedSyncToCloud;
    }

    /**
     * The setter name drops the "is" prefix but writes the isNeedSyncToCloud field, the JavaBeans
     * form for a boolean property named needSyncToCloud.
     */
    public void setNeedSyncToCloud(boolean needSyncToCloud) {
        isNeedSyncToCloud = needSyncToCloud;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int[] getProducts() {
        return products;
    }

    public void setProducts(int[] products) {
        this.products = products;
    }

    public String[] getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(String[] contentTypes) {
        this.contentTypes = contentTypes;
    }

    public boolean isKidsModule() {
        return isKidsModule;
    }

    public void setKidsModule(boolean kidsModule) {
        isKidsModule = kidsModule;
    }

    public String getThirdCustomerId() {
        return thirdCustomerId;
    }

    public void setThirdCustomerId(String thirdCustomerId) {
        this.thirdCustomerId = thirdCustomerId;
    }

    /**
     * The getter name differs from both the field and the setter: it returns mediaInfos, which is
     * set through setMediaInfos.
     */
    public List<DataMediaInfo> getMediaListInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(List<DataMediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    /**
     * getMediaInfo and setMediaInfo work on dataMediaInfo, not on the mediaInfos list.
     */
    public DataMediaInfo getMediaInfo() {
        return dataMediaInfo;
    }

    public void setMediaInfo(DataMediaInfo dataMediaInfo) {
        this.dataMediaInfo = dataMediaInfo;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Calling toString1 and then toString2 on one buffer fixes the printed field order, and
        // the closing brace is appended only here.
        StringBuffer sb = new StringBuffer("FavoriteParam{");
        toString1(sb);
        toString2(sb);
        sb.append('}');
        return sb.toString();
    }

    private void toString1(StringBuffer sb) {
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", isNeedSyncToCloud=").append(isNeedSyncToCloud);
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", product=").append(product);
        sb.append(", pageSize=").append(pageSize);
        sb.append(", startRow='").append(startRow).append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        // products is printed element by element: {3, 5} gives products=[3, 5], an empty array
        // gives [], and null gives null.
        sb.append(", products=");
        if (products == null) {
            sb.append("null");
        } else {
            sb.append('[');
            for (int i = 0; i < products.length; ++i) {
                sb.append(i == 0 ? "" : ", ").append(products[i]);
            }
            sb.append(']');
        }
    }

    private void toString2(StringBuffer sb) {
        // contentTypes goes through Arrays.asList so its elements print; {"a", "b"} gives [a, b]
        // instead of the array's type and hash.
        sb.append(", contentTypes=").append(contentTypes == null ? "null" : Arrays.asList(contentTypes).toString());
        sb.append(", languageMode=").append(languageMode);
        sb.append(", isKidsModule=").append(isKidsModule);
        sb.append(", thirdCustomerId='").append(thirdCustomerId).append('\'');
        sb.append(", dataMediaInfo=").append(dataMediaInfo);
        // Lists and the map print through their own toString, so each element's toString decides
        // what appears.
        sb.append(", mediaInfos=").append(mediaInfos);
        sb.append(", productContentTypes=").append(productContentTypes);
        sb.append(", topic=").append(topic);
        sb.append(", id='").append(id).append('\'');
        sb.append(", mediaContents=").append(mediaContents);
        sb.append(", topicContents=").append(topicContents);
        sb.append(", requestCode=").append(requestCode);
        sb.append(", limit=").append(limit);
    }
}
