/*
 * Converts DataWebGameInfo to and from JSON with the same parse, parseField and serialize scheme:
 * parse walks one object's keys, parseField stores openTime, provider and tags, and unknown keys
 * are skipped. Each tag element is read and written by the mapper LoganSquare returns for Object.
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

public final class DataWebGameInfo$$JsonObjectMapper extends JsonMapper<DataWebGameInfo> {
  /**
   * Shared by parse and serialize for every tags element.
   */
  private static final JsonMapper<Object> OBJECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Object.class);

  @Override
  public DataWebGameInfo parse(JsonParser jsonParser) throws IOException {
    DataWebGameInfo instance = new DataWebGameInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null, yields null after its contents are skipped.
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
  public void parseField(DataWebGameInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("openTime".equals(fieldName)) {
      instance.openTime = jsonParser.getValueAsLong();
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("tags".equals(fieldName)) {
      // A non-array tags value, including null, sets the list to null; an array becomes a new
      // ArrayList with one entry per loop pass.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Object> tempList2 = new ArrayList<Object>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList2.add(OBJECT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tags = tempList2;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(DataWebGameInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // openTime is primitive and always written, as 0 when unset; provider and tags are left out
    // when null, and null tags entries are skipped.
    jsonGenerator.writeNumberField("openTime", object.openTime);
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    List<Object> lstags = object.tags;
    if (lstags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();

      for (Object tagsItem : lstags) {
        if (tagsItem != null) {
          // Elements are written with writeStartAndEnd false, so this call asks the Object mapper
          // for no braces of its own around each tag.
          OBJECT__JSONOBJECTMAPPER.serialize(tagsItem, jsonGenerator, false);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
