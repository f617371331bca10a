/*
 * Converts DataCategoryInfo to and from JSON with a streaming Jackson parser and generator. parse
 * walks one object's fields and hands each one to parseField, and serialize writes the fields
 * back, leaving out null strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class DataCategoryInfo$$JsonObjectMapper extends JsonMapper<DataCategoryInfo> {
  @Override
  public DataCategoryInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DataCategoryInfo instance = new DataCategoryInfo();
    // A parser that has not read anything yet has no current token, so one token is pulled before
    // checking for the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the field's value. For an unknown field holding an
      // object or array, this skips to its end so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCategoryInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataCategoryInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // categoryId is written even when it is 0. Each string below is left out when null, so parsing
    // the output leaves that string null again.
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
