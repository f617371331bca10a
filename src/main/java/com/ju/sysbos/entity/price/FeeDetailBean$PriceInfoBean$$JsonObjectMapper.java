/*
 * Maps FeeDetailBean.PriceInfoBean, the priceInfo object, to and from JSON with Jackson's
 * streaming parser and generator as a LoganSquare JsonMapper. parse loops over the keys of one
 * object and passes each to parseField. parseField sets scalars directly, hands autoPayInfo to the
 * AutoPayInfo mapper held in a static field, and builds the payPlatform list of Integer element by
 * element. serialize always writes the int and long fields, writes the strings and autoPayInfo
 * only when non-null, and writes payPlatform as a number array with null entries dropped.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeeDetailBean$PriceInfoBean$$JsonObjectMapper extends JsonMapper<FeeDetailBean.PriceInfoBean> {
    /**
     * Resolved from LoganSquare once, when the class is initialised, and used by both parseField
     * and serialize for the nested autoPayInfo object.
     */
    private static final JsonMapper<FeeDetailBean.PriceInfoBean.AutoPayInfo> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN_AUTOPAYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetailBean.PriceInfoBean.AutoPayInfo.class);


    public FeeDetailBean.PriceInfoBean parse(JsonParser jsonParser) throws IOException {
        FeeDetailBean.PriceInfoBean instance = new FeeDetailBean.PriceInfoBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as the priceInfo key holding null, returns null. The parser
        // stays on that value for the caller's loop.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array that parseField left unread. After autoPayInfo or
            // payPlatform, the parser already sits on the closing token, so nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(FeeDetailBean.PriceInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("autoPay".equals(fieldName)) {
            instance.setAutoPay(jsonParser.getValueAsInt());
        } else if ("autoPayInfo".equals(fieldName)) {
            // The nested mapper starts from the current START_OBJECT and stops on its END_OBJECT.
            // A JSON null here gives a null autoPayInfo.
            instance.setAutoPayInfo(COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN_AUTOPAYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("bubbleDesc".equals(fieldName)) {
            instance.setBubbleDesc(jsonParser.getValueAsString(null));
        } else if ("buyDesc".equals(fieldName)) {
            instance.setBuyDesc(jsonParser.getValueAsString(null));
        } else if ("cashReceiverDesc".equals(fieldName)) {
            instance.setCashReceiverDesc(jsonParser.getValueAsString(null));
        } else if ("days".equals(fieldName)) {
            instance.setDays(jsonParser.getValueAsInt());
        } else if ("endTime".equals(fieldName)) {
            // Read with getValueAsLong, so values above Integer.MAX_VALUE keep their full value,
            // unlike the int keys around it.
            instance.setEndTime(jsonParser.getValueAsLong());
        } else if ("goodsBgUrl".equals(fieldName)) {
            instance.setGoodsBgUrl(jsonParser.getValueAsString(null));
        } else if ("goodsPriceTitle".equals(fieldName)) {
            instance.setGoodsPriceTitle(jsonParser.getValueAsString(null));
        } else if ("goodsScript".equals(fieldName)) {
            instance.setGoodsScript(jsonParser.getValueAsString(null));
        } else if ("mediaHour".equals(fieldName)) {
            instance.setMediaHour(jsonParser.getValueAsInt());
        } else if ("payPlatform".equals(fieldName)) {
            // Any value other than an array, including JSON null, sets payPlatform to null. An
            // empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection1 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element becomes a null entry, and a numeric element is boxed
                    // from getValueAsInt. So [2, null, 5] is stored as a three-entry list with
                    // null in the middle.
                    Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
                    collection1.add(collection1_item);
                }
                instance.setPayPlatform(collection1);
            } else {
                instance.setPayPlatform(null);
            }
        } else if ("price".equals(fieldName)) {
            instance.setPrice(jsonParser.getValueAsInt());
        } else if ("priceBackground".equals(fieldName)) {
            instance.setPriceBackground(jsonParser.getValueAsString(null));
        } else if ("priceDesc".equals(fieldName)) {
            instance.setPriceDesc(jsonParser.getValueAsString(null));
        } else if ("priceId".equals(fieldName)) {
            instance.setPriceId(jsonParser.getValueAsString(null));
        } else if ("priceWords".equals(fieldName)) {
            instance.setPriceWords(jsonParser.getValueAsString(null));
        } else if ("pricingModel".equals(fieldName)) {
            instance.setPricingModel(jsonParser.getValueAsInt());
        } else if ("renewDesc".equals(fieldName)) {
            instance.setRenewDesc(jsonParser.getValueAsString(null));
        } else if ("validityDesc".equals(fieldName)) {
            instance.setValidityDesc(jsonParser.getValueAsString(null));
        } else if ("venderProductId".equals(fieldName)) {
            instance.setVenderProductId(jsonParser.getValueAsString(null));
        } else if ("videoId".equals(fieldName)) {
            instance.setVideoId(jsonParser.getValueAsString(null));
        } else if ("vipPromotionDesc".equals(fieldName)) {
            instance.setVipPromotionDesc(jsonParser.getValueAsString(null));
        }
    }

    /**
     * When writeStartAndEnd is false, the caller must already have opened the object and must
     * close it afterwards.
     */
    public void serialize(FeeDetailBean.PriceInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // autoPay, days, endTime, mediaHour, price and pricingModel have no null state. They are
        // always written, as 0 when unset.
        jsonGenerator.writeNumberField("autoPay", object.getAutoPay());
        // Passing true lets the AutoPayInfo mapper open and close its own object after the key
        // written here.
        if (object.getAutoPayInfo() != null) {
            jsonGenerator.writeFieldName("autoPayInfo");
            COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN_PRICEINFOBEAN_AUTOPAYINFO__JSONOBJECTMAPPER.serialize(object.getAutoPayInfo(), jsonGenerator, true);
        }

        if (object.getBubbleDesc() != null) {
            jsonGenerator.writeStringField("bubbleDesc", object.getBubbleDesc());
        }

        if (object.getBuyDesc() != null) {
            jsonGenerator.writeStringField("buyDesc", object.getBuyDesc());
        }

        if (object.getCashReceiverDesc() != null) {
            jsonGenerator.writeStringField("cashReceiverDesc", object.getCashReceiverDesc());
        }

        jsonGenerator.writeNumberField("days", object.getDays());
        jsonGenerator.writeNumberField("endTime", object.getEndTime());
        if (object.getGoodsBgUrl() != null) {
            jsonGenerator.writeStringField("goodsBgUrl", object.getGoodsBgUrl());
        }

        if (object.getGoodsPriceTitle() != null) {
            jsonGenerator.writeStringField("goodsPriceTitle", object.getGoodsPriceTitle());
        }

        if (object.getGoodsScript() != null) {
            jsonGenerator.writeStringField("goodsScript", object.getGoodsScript());
        }

        jsonGenerator.writeNumberField("mediaHour", object.getMediaHour());
        // A null list writes no payPlatform key, while an empty list writes [].
        List<Integer> collection = object.getPayPlatform();
        if (collection != null) {
            jsonGenerator.writeFieldName("payPlatform");
            jsonGenerator.writeStartArray();
            for (Integer collection_item : collection) {
                // Null entries are dropped. The list parsed from [2, null, 5] is written back as
                // [2, 5], which changes both the array's length and the positions of its entries.
                if (collection_item != null) {
                    jsonGenerator.writeNumber(collection_item.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("price", object.getPrice());
        if (object.getPriceBackground() != null) {
            jsonGenerator.writeStringField("priceBackground", object.getPriceBackground());
        }

        if (object.getPriceDesc() != null) {
            jsonGenerator.writeStringField("priceDesc", object.getPriceDesc());
        }

        if (object.getPriceId() != null) {
            jsonGenerator.writeStringField("priceId", object.getPriceId());
        }

        if (object.getPriceWords() != null) {
            jsonGenerator.writeStringField("priceWords", object.getPriceWords());
        }

        jsonGenerator.writeNumberField("pricingModel", object.getPricingModel());
        if (object.getRenewDesc() != null) {
            jsonGenerator.writeStringField("renewDesc", object.getRenewDesc());
        }

        if (object.getValidityDesc() != null) {
            jsonGenerator.writeStringField("validityDesc", object.getValidityDesc());
        }

        if (object.getVenderProductId() != null) {
            jsonGenerator.writeStringField("venderProductId", object.getVenderProductId());
        }

        if (object.getVideoId() != null) {
            jsonGenerator.writeStringField("videoId", object.getVideoId());
        }

        if (object.getVipPromotionDesc() != null) {
            jsonGenerator.writeStringField("vipPromotionDesc", object.getVipPromotionDesc());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
