/*
 * Converts LiveProgramInfo to and from JSON through its getters and setters, because its fields
 * are private. parse checks that the input is an object, then feeds each key and value to
 * parseField, which calls the matching setter and ignores unknown keys. serialize always writes
 * every int and long field, and writes each string field only when it is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveProgramInfo$$JsonObjectMapper extends JsonMapper<LiveProgramInfo> {
  @Override
  public LiveProgramInfo parse(JsonParser jsonParser) throws IOException {
    LiveProgramInfo instance = new LiveProgramInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped, and null is returned instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of values that parseField did not consume; after a scalar it has
      // no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveProgramInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyType".equals(fieldName)) {
      // getValueAsInt coerces the token: a numeric string such as "2" gives 2, while JSON null or
      // text that is not a number gives 0.
      instance.setBuyType(jsonParser.getValueAsInt());
    } else if ("endTime".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsInt());
    } else if ("liveState".equals(fieldName)) {
      instance.setLiveState(jsonParser.getValueAsInt());
    } else if ("playParam".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or for an object or array value.
      instance.setPlayParam(jsonParser.getValueAsString(null));
    } else if ("preStartTime".equals(fieldName)) {
      // preStartTime is the only field here read with getValueAsLong.
      instance.setPreStartTime(jsonParser.getValueAsLong());
    } else if ("showDetail".equals(fieldName)) {
      instance.setShowDetail(jsonParser.getValueAsInt());
    } else if ("srcId".equals(fieldName)) {
      instance.setSrcId(jsonParser.getValueAsString(null));
    } else if ("startTime".equals(fieldName)) {
      instance.setStartTime(jsonParser.getValueAsInt());
    } else if ("venderId".equals(fieldName)) {
      instance.setVenderId(jsonParser.getValueAsInt());
    } else if ("vipId".equals(fieldName)) {
      instance.setVipId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LiveProgramInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Unset ints are written as 0, so after a round trip a zero value and a missing key look the
    // same.
    jsonGenerator.writeNumberField("buyType", object.getBuyType());
    jsonGenerator.writeNumberField("endTime", object.getEndTime());
    jsonGenerator.writeNumberField("liveState", object.getLiveState());
    // Null strings are left out entirely, and parsing the result leaves them null.
    if (object.getPlayParam() != null) {
      jsonGenerator.writeStringField("playParam", object.getPlayParam());
    }

    jsonGenerator.writeNumberField("preStartTime", object.getPreStartTime());
    jsonGenerator.writeNumberField("showDetail", object.getShowDetail());
    if (object.getSrcId() != null) {
      jsonGenerator.writeStringField("srcId", object.getSrcId());
    }

    jsonGenerator.writeNumberField("startTime", object.getStartTime());
    jsonGenerator.writeNumberField("venderId", object.getVenderId());
    if (object.getVipId() != null) {
      jsonGenerator.writeStringField("vipId", object.getVipId());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
