/*
 * Maps the SHORT_MEDIA_SETTING_FV block, whose one field "globalSwitch" is an object read and
 * written by the GlobalSwitch mapper held in a static field. parse runs the shared token loop and
 * gets each value through parseField. serialize writes globalSwitch only when it is present and
 * wraps it in braces only when the caller asks for them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$GetShortMediaSettingFV$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity.GetShortMediaSettingFV> {
  private static final JsonMapper<AIShortVodAdvertFVEntity.GlobalSwitch> COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GLOBALSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIShortVodAdvertFVEntity.GlobalSwitch.class);

  @Override
  public AIShortVodAdvertFVEntity.GetShortMediaSettingFV parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity.GetShortMediaSettingFV instance = new AIShortVodAdvertFVEntity.GetShortMediaSettingFV();
    // Moves forward only when called at the very start of the input; nested calls arrive already
    // on the value token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a non-object value gives null instead of an empty settings object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any value parseField did not read is skipped so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity.GetShortMediaSettingFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other names are ignored, and their values are skipped by the parse loop.
    if ("globalSwitch".equals(fieldName)) {
      instance.globalSwitch = COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GLOBALSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity.GetShortMediaSettingFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.globalSwitch != null) {
      jsonGenerator.writeFieldName("globalSwitch");
      // true makes the nested mapper open and close its own braces, because it writes a separate
      // object under the field name.
      COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GLOBALSWITCH__JSONOBJECTMAPPER.serialize(object.globalSwitch, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
