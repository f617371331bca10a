/*
 * Converts RecommendResultBean to and from JSON through its getters and setters. parse checks that
 * it sits on an object, then for each field moves to the value and calls parseField, which knows
 * only columns, meta and resultCode. serialize writes those three back, and resultCode is always
 * present.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class RecommendResultBean$$JsonObjectMapper extends JsonMapper<RecommendResultBean> {
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  public RecommendResultBean parse(JsonParser jsonParser) throws IOException {
    RecommendResultBean instance = new RecommendResultBean();
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown names fall through parseField untouched, so this skips their nested object or
      // array; scalars need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(RecommendResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataColumns> list = new java.util.ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setColumns(list);
      } else {
        instance.setColumns(null);
      }
    } else if ("meta".equals(fieldName)) {
      instance.setMeta(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number, and parses numeric text
      // such as "200" to 200.
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  public void serialize(RecommendResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataColumns> lslist = object.getColumns();
    // Null columns are omitted and null elements are skipped.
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

    if (object.getMeta() != null) {
      jsonGenerator.writeStringField("meta", object.getMeta());
    }
    // Written even when never set, so an unset code appears as 0.
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
