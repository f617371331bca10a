/*
 * Turns a JSON object into a StaticSceneResp.PageParams.DownFocusConfig and back, handling three
 * string fields. parse walks the object's entries and hands each one to parseField. serialize
 * writes the non-null fields and adds the surrounding braces only when the caller's flag asks for
 * them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$DownFocusConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.DownFocusConfig> {
  @Override
  public StaticSceneResp.PageParams.DownFocusConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.DownFocusConfig instance = new StaticSceneResp.PageParams.DownFocusConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field-name token, and the loop stops at the object's own closing brace
    // because nested values are skipped inside the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, the tokens inside an object or array value would be read as further
      // keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.DownFocusConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // When a key appears twice, the later value overwrites the earlier one.
    if ("gradientEndColor".equals(fieldName)) {
      instance.gradientEndColor = jsonParser.getValueAsString(null);
    } else if ("gradientStartColor".equals(fieldName)) {
      instance.gradientStartColor = jsonParser.getValueAsString(null);
    } else if ("pendantPicUrl".equals(fieldName)) {
      instance.pendantPicUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.DownFocusConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are not written, so an all-null instance serializes as {} when writeStartAndEnd
    // is true.
    if (object.gradientEndColor != null) {
      jsonGenerator.writeStringField("gradientEndColor", object.gradientEndColor);
    }
    if (object.gradientStartColor != null) {
      jsonGenerator.writeStringField("gradientStartColor", object.gradientStartColor);
    }
    if (object.pendantPicUrl != null) {
      jsonGenerator.writeStringField("pendantPicUrl", object.pendantPicUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
