package com.ju.middleware.app.env.bean;

/**
 * One entry of a history look-up by id: the product the record belongs to and the media id, sent
 * as a string (for example 123 becomes "123").
 */
public class HistoryCallParam {

    /**
     * Product of the record, as mapped by MdToolsAdapt.getHistoryInfoProduct.
     */
    private int product;

    /**
     * Media id of the record.
     */
    private String id;

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "HistoryCallParam{" +
                "product=" + product +
                ", id='" + id + '\'' +
                '}';
    }
}
