/*
 * Reads and writes a lesson's handout block, a pdf string plus a list of picture strings, with the
 * same parse, parseField and serialize flow as the lesson mapper. Unknown keys are skipped and a
 * non-object value parses to null. On output, null fields and null list entries are left out.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.DataEduLiveLesson.HandOutLinkBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataEduLiveLesson$HandOutLinkBean$$JsonObjectMapper extends JsonMapper<HandOutLinkBean> {

  @Override
  public HandOutLinkBean parse(JsonParser jsonParser) throws IOException {
    HandOutLinkBean instance = new HandOutLinkBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A handout given as JSON null or any non-object value leaves the lesson's handOutLink as
    // null.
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
  public void parseField(HandOutLinkBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pdf".equals(fieldName)) {
      instance.pdf = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      // Only an array fills pic; JSON null or a single string sets it to null. Elements go through
      // getValueAsString(null), so a null element is stored as null and a number as its text:
      // ["a",null,7] gives ["a", null, "7"].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        // An empty JSON array gives an empty list, which serialize writes back as "pic":[] rather
        // than leaving the key out.
        instance.pic = list;
      } else {
        instance.pic = null;
      }
    }
  }

  @Override
  public void serialize(HandOutLinkBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pdf != null) {
      jsonGenerator.writeStringField("pdf", object.pdf);
    }
    List<String> lparam_pic = object.pic;
    if (lparam_pic != null) {
      jsonGenerator.writeFieldName("pic");
      jsonGenerator.writeStartArray();
      // Null entries are skipped on output, so the list from the example above writes ["a","7"].
      for (String item_pic : lparam_pic) {
        if (item_pic != null) {
          jsonGenerator.writeString(item_pic);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
