/*
 * Reads and writes the JSON form of SmartSpaceConfig, whose two fields, smartBeltSwitch and
 * smartBeltTitle, are both held as text. parse requires an object and dispatches each member
 * through parseField. serialize writes whichever of the two fields is non-null, inside braces when
 * asked.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.SmartSpaceConfig;

import java.io.IOException;

public final class StaticSceneResp$PageParams$SmartSpaceConfig$$JsonObjectMapper extends JsonMapper<SmartSpaceConfig> {

  @Override
  public SmartSpaceConfig parse(JsonParser jsonParser) throws IOException {
    SmartSpaceConfig instance = new SmartSpaceConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // skipChildren moves past an array's contents so the parser ends on its closing token. For a
    // scalar such as JSON null it does nothing.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SmartSpaceConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("smartBeltSwitch".equals(fieldName)) {
      // smartBeltSwitch is stored as text, so a JSON true arrives as "true" and serialize writes
      // it back quoted, not as a boolean.
      instance.smartBeltSwitch = jsonParser.getValueAsString(null);
    } else if ("smartBeltTitle".equals(fieldName)) {
      instance.smartBeltTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SmartSpaceConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.smartBeltSwitch != null) {
      jsonGenerator.writeStringField("smartBeltSwitch", object.smartBeltSwitch);
    }
    if (object.smartBeltTitle != null) {
      jsonGenerator.writeStringField("smartBeltTitle", object.smartBeltTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
