/*
 * Reads and writes the EduMark object nested in a page parameter; all four of its members are
 * strings.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParam$EduMark$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParam.EduMark> {

  /**
   * An unread parser is advanced once. Anything other than an object is skipped and returns null,
   * which leaves the caller's eduMark null.
   */
  @Override
  public VrSceneResp.PageParam.EduMark parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParam.EduMark instance = new VrSceneResp.PageParam.EduMark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  /**
   * Each key sets one string field, and a numeric or boolean value is kept as its text. An object
   * or array under one of these keys gives null, and parse skips its contents afterwards.
   */
  @Override
  public void parseField(VrSceneResp.PageParam.EduMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("freeMark".equals(fieldName)) {
      instance.freeMark = jsonParser.getValueAsString(null);
    } else if ("limitedMark".equals(fieldName)) {
      instance.limitedMark = jsonParser.getValueAsString(null);
    } else if ("newCourse".equals(fieldName)) {
      instance.newCourse = jsonParser.getValueAsString(null);
    } else if ("updateMark".equals(fieldName)) {
      instance.updateMark = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are omitted. An EduMark with nothing set therefore writes {} when writeStartAndEnd
   * is true, and nothing at all when it is false.
   */
  @Override
  public void serialize(VrSceneResp.PageParam.EduMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.freeMark != null) {
      jsonGenerator.writeStringField("freeMark", object.freeMark);
    }
    if (object.limitedMark != null) {
      jsonGenerator.writeStringField("limitedMark", object.limitedMark);
    }
    if (object.newCourse != null) {
      jsonGenerator.writeStringField("newCourse", object.newCourse);
    }
    if (object.updateMark != null) {
      jsonGenerator.writeStringField("updateMark", object.updateMark);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
