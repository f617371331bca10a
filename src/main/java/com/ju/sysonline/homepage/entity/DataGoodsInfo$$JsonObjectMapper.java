/*
 * Converts DataGoodsInfo to and from JSON using Jackson's streaming API under LoganSquare's
 * JsonMapper contract. parse loops over one object's fields and hands each name and value to
 * parseField. parseField compares the name against a fixed set of keys, calls the matching setter
 * and ignores unknown keys. serialize writes those keys back in the same alphabetical order. The
 * playParam list is read and written element by element through the mapper LoganSquare supplies
 * for VideoInfo.VideoDetail.PlayParam, looked up once into a static field.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataGoodsInfo$$JsonObjectMapper extends JsonMapper<DataGoodsInfo> {
  private static final JsonMapper<VideoInfo.VideoDetail.PlayParam> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.PlayParam.class);

  /**
   * Returns null, after skipping the value, when the current token does not start an object, for
   * example for a JSON null. An empty object {} yields an instance with every field at its
   * default.
   */
  @Override
  public DataGoodsInfo parse(JsonParser jsonParser) throws IOException {
    DataGoodsInfo instance = new DataGoodsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, advances to its value, and calls parseField. skipChildren then
    // drops any nested object or array that parseField did not consume, so an unknown key like
    // "extra": {"a":1} is passed over without derailing the loop.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsTypeTag".equals(fieldName)) {
      // Jackson's getValueAsInt falls back to 0 when the value can't be converted, so a
      // non-numeric string such as "abc" stores 0, the same as leaving the key out.
      instance.setGoodsTypeTag(jsonParser.getValueAsInt());
    } else if ("isGoodsVip".equals(fieldName)) {
      instance.setIsGoodsVip(jsonParser.getValueAsInt());
    } else if ("jumpToOrderListWhenLogin".equals(fieldName)) {
      // getValueAsBoolean accepts more than a true token: a non-zero integer such as 1 or the text
      // "true" also sets the flag.
      instance.setJumpToOrderListWhenLogin(jsonParser.getValueAsBoolean());
    } else if ("keyWord".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a nested object, so such keys leave
      // the property null rather than holding text.
      instance.setKeyWord(jsonParser.getValueAsString(null));
    } else if ("marketPrice".equals(fieldName)) {
      // marketPrice is read as a double, while memberPrice and promotePrice go through
      // getValueAsLong. A fractional value such as 9.9 keeps its fraction here but would become 9
      // in those two.
      instance.setMarketPrice(jsonParser.getValueAsDouble());
    } else if ("memberPrice".equals(fieldName)) {
      instance.setMemberPrice(jsonParser.getValueAsLong());
    } else if ("memberRank".equals(fieldName)) {
      instance.setMemberRank(jsonParser.getValueAsLong());
    } else if ("memberRankName".equals(fieldName)) {
      instance.setMemberRankName(jsonParser.getValueAsString(null));
    } else if ("objectSn".equals(fieldName)) {
      instance.setObjectSn(jsonParser.getValueAsString(null));
    } else if ("online".equals(fieldName)) {
      instance.setOnline(jsonParser.getValueAsInt());
    } else if ("orderSn".equals(fieldName)) {
      instance.setOrderSn(jsonParser.getValueAsString(null));
    } else if ("picture".equals(fieldName)) {
      instance.setPicture(jsonParser.getValueAsString(null));
    } else if ("playParam".equals(fieldName)) {
      // Only an array sets a list; JSON null or any other value stores null instead of an empty
      // list. An empty array [] gives an empty ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VideoInfo.VideoDetail.PlayParam> collection = new ArrayList<VideoInfo.VideoDetail.PlayParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VideoInfo.VideoDetail.PlayParam item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setPlayParam(collection);
      } else { instance.setPlayParam(null); }
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("promotePrice".equals(fieldName)) {
      instance.setPromotePrice(jsonParser.getValueAsLong());
    } else if ("saleMode".equals(fieldName)) {
      instance.setSaleMode(jsonParser.getValueAsInt());
    } else if ("sellPercent".equals(fieldName)) {
      instance.setSellPercent(jsonParser.getValueAsString(null));
    } else if ("serviceTelephone".equals(fieldName)) {
      instance.setServiceTelephone(jsonParser.getValueAsString(null));
    } else if ("videoUrl".equals(fieldName)) {
      instance.setVideoUrl(jsonParser.getValueAsString(null));
    } else if ("vipId".equals(fieldName)) {
      instance.setVipId(jsonParser.getValueAsString(null));
    } else if ("vipType".equals(fieldName)) {
      instance.setVipType(jsonParser.getValueAsInt());
    }
  }

  /**
   * Int, long, double and boolean properties are always written, so a default 0 or false reappears
   * in the output. String properties and the list are omitted when null, and parsing that output
   * leaves them null again. With writeStartAndEnd false, the braces are left to the caller.
   */
  @Override
  public void serialize(DataGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("goodsTypeTag", object.getGoodsTypeTag());
    jsonGenerator.writeNumberField("isGoodsVip", object.getIsGoodsVip());
    jsonGenerator.writeBooleanField("jumpToOrderListWhenLogin", object.isJumpToOrderListWhenLogin());
    if (object.getKeyWord() != null) {
      jsonGenerator.writeStringField("keyWord", object.getKeyWord());
    }
    jsonGenerator.writeNumberField("marketPrice", object.getMarketPrice());
    jsonGenerator.writeNumberField("memberPrice", object.getMemberPrice());
    jsonGenerator.writeNumberField("memberRank", object.getMemberRank());
    if (object.getMemberRankName() != null) {
      jsonGenerator.writeStringField("memberRankName", object.getMemberRankName());
    }
    if (object.getObjectSn() != null) {
      jsonGenerator.writeStringField("objectSn", object.getObjectSn());
    }
    jsonGenerator.writeNumberField("online", object.getOnline());
    if (object.getOrderSn() != null) {
      jsonGenerator.writeStringField("orderSn", object.getOrderSn());
    }
    if (object.getPicture() != null) {
      jsonGenerator.writeStringField("picture", object.getPicture());
    }
    // The list is fetched once into a local, so the null check and the loop work on the same
    // reference.
    List<VideoInfo.VideoDetail.PlayParam> lslocalplayParam = object.getPlayParam();
    if (lslocalplayParam != null) {
      jsonGenerator.writeFieldName("playParam");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail.PlayParam element : lslocalplayParam) {
        // Null elements are dropped, so a three-element list holding one null is written as a
        // two-element array.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    jsonGenerator.writeNumberField("promotePrice", object.getPromotePrice());
    jsonGenerator.writeNumberField("saleMode", object.getSaleMode());
    if (object.getSellPercent() != null) {
      jsonGenerator.writeStringField("sellPercent", object.getSellPercent());
    }
    if (object.getServiceTelephone() != null) {
      jsonGenerator.writeStringField("serviceTelephone", object.getServiceTelephone());
    }
    if (object.getVideoUrl() != null) {
      jsonGenerator.writeStringField("videoUrl", object.getVideoUrl());
    }
    if (object.getVipId() != null) {
      jsonGenerator.writeStringField("vipId", object.getVipId());
    }
    jsonGenerator.writeNumberField("vipType", object.getVipType());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
