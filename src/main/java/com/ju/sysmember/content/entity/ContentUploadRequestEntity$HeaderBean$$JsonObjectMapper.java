/*
 * Maps ContentUploadRequestEntity.HeaderBean to and from a flat JSON object whose six keys all
 * hold strings. The outer request mapper calls parse with the parser already on the header value,
 * so the initial nextToken is skipped, and a JSON null header yields null. serialize writes only
 * the non-null fields, in a fixed order.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContentUploadRequestEntity$HeaderBean$$JsonObjectMapper extends JsonMapper<ContentUploadRequestEntity.HeaderBean> {
  @Override
  public ContentUploadRequestEntity.HeaderBean parse(JsonParser jsonParser) throws IOException {
    ContentUploadRequestEntity.HeaderBean instance = new ContentUploadRequestEntity.HeaderBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass leaves the parser on the last token of one value; nextToken then yields the next
    // field name or the closing brace that ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentUploadRequestEntity.HeaderBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and the textual form of numbers and
      // booleans, and returns null for JSON null, objects and arrays.
      instance.action = jsonParser.getValueAsString(null);
    } else if ("appVersion".equals(fieldName)) {
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      // customerId is read as a string here, so a numeric JSON value such as 123 becomes "123",
      // whereas CommDataRecord stores it as a long.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContentUploadRequestEntity.HeaderBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // A null customerId leaves the key out entirely rather than writing a JSON null.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
