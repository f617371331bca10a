/*
 * Maps one JuTvVipInfo object to and from JSON, reading id, productCode and type and ignoring
 * every other key. The response mapper also calls it once for each element of the areaVipList
 * array.
 */
package com.ju.component.rights.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JuTvAreaPackagesResponse$JuTvVipInfo$$JsonObjectMapper extends
    JsonMapper<JuTvAreaPackagesResponse.JuTvVipInfo> {

  @Override
  public JuTvAreaPackagesResponse.JuTvVipInfo parse(JsonParser jsonParser) throws IOException {
    JuTvAreaPackagesResponse.JuTvVipInfo instance = new JuTvAreaPackagesResponse.JuTvVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, such as a null element inside the array, yields null after any nested
    // content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JuTvAreaPackagesResponse.JuTvVipInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Read as a long, so values beyond the int range fit. Text is parsed as a number, and an
      // unreadable value falls back to 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JuTvAreaPackagesResponse.JuTvVipInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and type are primitives and are always written, even when they were absent from the
    // parsed input and so stayed 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
