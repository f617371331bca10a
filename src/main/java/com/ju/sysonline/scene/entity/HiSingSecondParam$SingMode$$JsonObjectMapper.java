/*
 * Maps one SingMode object with five string keys: "code", "desc", "focusPic", "pic" and "title".
 * Any other key is ignored, and a non-object value parses to null. That null becomes a null item
 * in the parent's singModeList. serialize writes the keys alphabetically and leaves out null
 * fields.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiSingSecondParam$SingMode$$JsonObjectMapper extends JsonMapper<HiSingSecondParam.SingMode> {
  @Override
  public HiSingSecondParam.SingMode parse(JsonParser jsonParser) throws IOException {
    HiSingSecondParam.SingMode instance = new HiSingSecondParam.SingMode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a scalar here yields null instead of an empty SingMode.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass names one key and moves to its value. skipChildren then discards nested values,
    // none of which map to a field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiSingSecondParam.SingMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString with a null default turns JSON null, arrays and objects into null, and
      // numbers or booleans into their text, so true becomes "true".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("focusPic".equals(fieldName)) {
      instance.focusPic = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HiSingSecondParam.SingMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as null, so an entry with only code and pic set
    // becomes a two-key object.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.focusPic != null) {
      jsonGenerator.writeStringField("focusPic", object.focusPic);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
