/*
 * LoganSquare mapper for DataCategoryInfo that reads one JSON object field by field and writes it
 * back. parse loops over the object's fields, and parseField sets the matching property while
 * ignoring unknown names. The JSON key "default" is mapped to selectedStatus in both directions.
 * serialize writes every int field unconditionally and the two strings only when they are
 * non-null.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCategoryInfo$$JsonObjectMapper extends JsonMapper<DataCategoryInfo> {

  @Override
  public DataCategoryInfo parse(JsonParser jsonParser) throws IOException {
    DataCategoryInfo instance = new DataCategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for non-object input instead of an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that the handler did not read, so an unknown field holding an object
      // or array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCategoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // A JSON null or a value that cannot be read as an int gives 0.
      instance.setCategoryId(jsonParser.getValueAsInt());
    } else if ("gameFlag".equals(fieldName)) {
      instance.setGameFlag(jsonParser.getValueAsInt());
    } else if ("navigationId".equals(fieldName)) {
      instance.setNavigationId(jsonParser.getValueAsString(null));
    } else if ("remark".equals(fieldName)) {
      instance.setRemark(jsonParser.getValueAsInt());
    } else if ("default".equals(fieldName)) {
      instance.setSelectedStatus(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataCategoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are always written, so an object parsed from JSON that lacked them is written
    // back with explicit zeros.
    jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
    jsonGenerator.writeNumberField("gameFlag", object.getGameFlag());
    if (object.getNavigationId() != null) {
      jsonGenerator.writeStringField("navigationId", object.getNavigationId());
    }
    jsonGenerator.writeNumberField("remark", object.getRemark());
    jsonGenerator.writeNumberField("default", object.getSelectedStatus());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("typeCode", object.getTypeCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
