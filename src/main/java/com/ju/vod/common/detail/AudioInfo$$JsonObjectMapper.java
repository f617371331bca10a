/*
 * LoganSquare JSON mapper for AudioInfo that reads and writes each field under its own name. parse
 * walks one JSON object token by token and hands each field to parseField, which ignores unknown
 * names. serialize always writes the numeric fields and leaves out null strings and a null
 * auth_vipids list.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AudioInfo$$JsonObjectMapper extends JsonMapper<AudioInfo> {
  @Override
  public AudioInfo parse(JsonParser jsonParser) throws IOException {
    AudioInfo audioInfo = new AudioInfo();
    // An unstarted parser is moved to its first token; any value that is not an object, such as an
    // array or a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The parser is moved onto the value before parseField. skipChildren then skips an object or
      // array value of an unknown field, so the loop resumes at the next field name; on the
      // END_ARRAY left by auth_vipids it does nothing.
      jsonParser.nextToken();
      parseField(audioInfo, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return audioInfo;
  }

  @Override
  public void parseField(AudioInfo audioInfo, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_vipids".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null; null elements
      // are kept, so [1,null,3] gives a list of 1, null and 3.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection0 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
          collection0.add(value);
        }
        audioInfo.auth_vipids = collection0;
      } else {
        audioInfo.auth_vipids = null;
      }
    } else if ("isFee".equals(fieldName)) {
      // Jackson's getValueAsInt converts numeric strings, so "1" gives 1, and it gives 0 for null
      // or unconvertible values.
      audioInfo.isFee = jsonParser.getValueAsInt();
    } else if ("isLimitFree".equals(fieldName)) {
      audioInfo.isLimitFree = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      audioInfo.limitFreeEndTime = jsonParser.getValueAsLong();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      audioInfo.limitFreeStartTime = jsonParser.getValueAsLong();
    } else if ("poster".equals(fieldName)) {
      // A JSON null or missing conversion gives null rather than a string.
      audioInfo.poster = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      audioInfo.total = jsonParser.getValueAsInt();
    } else if ("vipIds".equals(fieldName)) {
      audioInfo.vipIds = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AudioInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Long> lcollection0 = object.auth_vipids;
    if (lcollection0 != null) {
      jsonGenerator.writeFieldName("auth_vipids");
      jsonGenerator.writeStartArray();
      for (Long value0 : lcollection0) {
        // Null elements are dropped on write, so a list of 1, null and 3 is written as [1,3].
        if (value0 != null) {
          jsonGenerator.writeNumber(value0);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are always written, so a field absent when parsed comes back out as 0.
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (object.vipIds != null) {
      jsonGenerator.writeStringField("vipIds", object.vipIds);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
