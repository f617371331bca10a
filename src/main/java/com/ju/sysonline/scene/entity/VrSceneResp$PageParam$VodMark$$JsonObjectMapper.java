/*
 * Reads and writes the VodMark object of a page parameter, a flat set of seven string fields. Two
 * of its JSON keys begin with a digit, which a Java identifier cannot, so they are bound to fields
 * carrying a leading underscore.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParam$VodMark$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParam.VodMark> {

  /**
   * Returns null for a JSON null or any other non-object value, after skipping it, so the caller's
   * vodMark stays null in that case.
   */
  @Override
  public VrSceneResp.PageParam.VodMark parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParam.VodMark instance = new VrSceneResp.PageParam.VodMark();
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
   * Values are stored as text through getValueAsString(null); an object or array value leaves the
   * field null.
   */
  @Override
  public void parseField(VrSceneResp.PageParam.VodMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The comparison uses the exact JSON spelling, so an input key such as "3dMark" or "_3DMark"
    // does not match and is ignored.
    if ("3DMark".equals(fieldName)) {
      instance._3DMark = jsonParser.getValueAsString(null);
    } else if ("4KMark".equals(fieldName)) {
      instance._4KMark = jsonParser.getValueAsString(null);
    } else if ("dolbyMark".equals(fieldName)) {
      instance.dolbyMark = jsonParser.getValueAsString(null);
    } else if ("vodMediaClipMark".equals(fieldName)) {
      instance.vodMediaClipMark = jsonParser.getValueAsString(null);
    } else if ("vodMediaSingleMark".equals(fieldName)) {
      instance.vodMediaSingleMark = jsonParser.getValueAsString(null);
    } else if ("vodMediaSubscribeMark".equals(fieldName)) {
      instance.vodMediaSubscribeMark = jsonParser.getValueAsString(null);
    } else if ("zrealMark".equals(fieldName)) {
      instance.zrealMark = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VrSceneResp.PageParam.VodMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The key written back is the digit-first JSON spelling, not the field name, so a value read
    // from "3DMark" is written under that same key.
    if (object._3DMark != null) {
      jsonGenerator.writeStringField("3DMark", object._3DMark);
    }
    if (object._4KMark != null) {
      jsonGenerator.writeStringField("4KMark", object._4KMark);
    }
    if (object.dolbyMark != null) {
      jsonGenerator.writeStringField("dolbyMark", object.dolbyMark);
    }
    if (object.vodMediaClipMark != null) {
      jsonGenerator.writeStringField("vodMediaClipMark", object.vodMediaClipMark);
    }
    if (object.vodMediaSingleMark != null) {
      jsonGenerator.writeStringField("vodMediaSingleMark", object.vodMediaSingleMark);
    }
    if (object.vodMediaSubscribeMark != null) {
      jsonGenerator.writeStringField("vodMediaSubscribeMark", object.vodMediaSubscribeMark);
    }
    if (object.zrealMark != null) {
      jsonGenerator.writeStringField("zrealMark", object.zrealMark);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
