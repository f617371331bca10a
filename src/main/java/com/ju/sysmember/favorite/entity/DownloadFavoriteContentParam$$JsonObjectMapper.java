/*
 * Converts DownloadFavoriteContentParam to and from JSON. Its keys are customerId, productCode and
 * a contentType string array. While parsing, the array values are collected into a list and then
 * copied into a String[]. serialize writes the non-null values and then lets the BaseParam mapper
 * add the inherited fields.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadFavoriteContentParam$$JsonObjectMapper extends JsonMapper<DownloadFavoriteContentParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DownloadFavoriteContentParam parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor of this type stamps the current time, so a parsed instance starts
    // with that stamp before any parsed fields are applied.
    DownloadFavoriteContentParam instance = new DownloadFavoriteContentParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value the field handler did not read, so the loop stays aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadFavoriteContentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      // Only an array fills contentType. Any other value, JSON null included, clears it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String simpleToken;
          // Each element is read as text, so a null element becomes a null entry and a number
          // becomes its text.
          simpleToken = jsonParser.getValueAsString(null);
          list.add(simpleToken);
        }
        // The collected list is copied into an array of exactly its size, so ["VOD","LIVE"]
        // becomes a String[2].
        instance.contentType = list.toArray(new String[list.size()]);
      } else {
        instance.contentType = null;
      }
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      // Keys this type does not define are handled by the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DownloadFavoriteContentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String[] lslist = object.contentType;
    // A null array omits the key entirely, while an empty array writes "contentType":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();

      for (String lsLocalVariable : lslist) {
        // Null entries are dropped, so {"VOD", null} is written as ["VOD"].
        if (lsLocalVariable != null) {
          jsonGenerator.writeString(lsLocalVariable);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // Inherited fields are written inside the same object, with no extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
