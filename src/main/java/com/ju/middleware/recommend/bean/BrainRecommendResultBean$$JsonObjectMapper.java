/*
 * Reads and writes BrainRecommendResultBean as JSON with the LoganSquare and Jackson streaming
 * API. parse walks one object field by field and hands each name to parseField, which fills the
 * five own fields and passes any other name to the BaseRespnose mapper. serialize writes the own
 * fields, then lets the parent mapper append its fields into the same object. The element and
 * nested mappers are looked up once when the class loads and are shared by all calls.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class BrainRecommendResultBean$$JsonObjectMapper extends JsonMapper<BrainRecommendResultBean> {
  /**
   * Superclass mapper. It handles every field name parseField does not match and appends the
   * inherited fields during serialize.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorList> COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorList.class);
  private static final JsonMapper<RecommendationInfo> COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendationInfo.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  public BrainRecommendResultBean parse(JsonParser jsonParser) throws IOException {
    BrainRecommendResultBean instance = new BrainRecommendResultBean();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object start is used as is.
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a value unread, such as an object or array under an unknown name, this
      // skips it. When the value was consumed, the parser sits on its end token and skipChildren
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(BrainRecommendResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // JSON null or any non-array value sets columns to null; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataColumns> list = new java.util.ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.columns = list;
      } else {
        instance.columns = null;
      }
    } else if ("error".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ErrorList> list = new java.util.ArrayList<ErrorList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorList item = COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.error = list;
      } else {
        instance.error = null;
      }
    } else if ("meta".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and gives null for JSON null,
      // objects and arrays.
      instance.meta = jsonParser.getValueAsString(null);
    } else if ("recommendationInfo".equals(fieldName)) {
      instance.recommendationInfo = COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(BrainRecommendResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataColumns> lslist = object.columns;
    // Null lists are left out entirely and null elements are dropped, so a list holding nulls
    // comes back shorter after a round trip.
    if (lslist != null){
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns lstitem : lslist){
        if (lstitem != null){
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(lstitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    java.util.List<ErrorList> lslist2 = object.error;
    if (lslist2 != null){
      jsonGenerator.writeFieldName("error");
      jsonGenerator.writeStartArray();
      for (ErrorList lstitem2 : lslist2){
        if (lstitem2 != null){
          COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER.serialize(lstitem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeStringField("meta", object.meta);
    }
    if (object.recommendationInfo != null) {
      jsonGenerator.writeFieldName("recommendationInfo");
      COM_JU_MIDDLEWARE_RECOMMEND_BEAN_RECOMMENDATIONINFO__JSONOBJECTMAPPER.serialize(object.recommendationInfo, jsonGenerator, true);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false keeps the parent from opening its own braces, so inherited fields follow
    // sceneCode inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
