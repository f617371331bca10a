/*
 * Maps the nested EduMergeInfo object to and from JSON. parse steps through the fields of one
 * object, and parseField sets isMerge and rebuilds mergeChanList as an ordered string map.
 * serialize writes both fields back. This mapper has no parent mapper, so any other key is
 * dropped.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SideBarResponse$EduMergeInfo$$JsonObjectMapper extends JsonMapper<SideBarResponse.EduMergeInfo> {
  @Override
  public SideBarResponse.EduMergeInfo parse(JsonParser jsonParser) throws IOException {
    SideBarResponse.EduMergeInfo instance = new SideBarResponse.EduMergeInfo();
    // A parser with no current token is advanced once, so the object check below sees the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, so a JSON null for eduMergeInfo leaves the response
    // field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys match no branch in parseField, and this skip moves past any object or array
      // value they carry.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SideBarResponse.EduMergeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isMerge".equals(fieldName)) {
      // Jackson converts numeric text, so "1" gives 1. Values it cannot convert give 0.
      instance.isMerge = jsonParser.getValueAsInt();
    } else if ("mergeChanList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        LinkedHashMap<String, String> map0 = new LinkedHashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On each FIELD_NAME token the text is the key, and nextToken then moves to that key's
          // value.
          String key0 = jsonParser.getText();
          String value0;
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value0 = null;
          } else {
            value0 = jsonParser.getValueAsString(null);
          }
          // A repeated key replaces the earlier value but keeps the position where the key first
          // appeared, because LinkedHashMap orders entries by first insertion.
          map0.put(key0, value0);
        }
        instance.mergeChanList = map0;
      } else {
        instance.mergeChanList = null;
      }
    }
  }

  @Override
  public void serialize(SideBarResponse.EduMergeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // isMerge is written every time, so an unset value still appears as 0.
    jsonGenerator.writeNumberField("isMerge", object.isMerge);
    Map<String, String> mergeChanList = object.mergeChanList;
    if (mergeChanList != null) {
      jsonGenerator.writeFieldName("mergeChanList");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry0 : mergeChanList.entrySet()) {
        jsonGenerator.writeFieldName(entry0.getKey().toString());
        // Null values are written as JSON null, and the parser above turns them back into null
        // entries.
        if (entry0.getValue() != null) {
          jsonGenerator.writeString(entry0.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
