/*
 * Reads and writes PageParamsFV, whose JSON holds a string-to-string object under
 * STATIC_PLAY_AUTH_AWARENESS_FV and a nested object under STATIC_PLAY_AUTH_FAILURE_CONFIG_FV.
 * parse follows the same field walk as the other mappers and delegates each value to parseField.
 * The map is built inline, while the nested object goes to the StaticPlayAuthFailureConfigFv
 * mapper held in a static field. serialize mirrors this and omits either key when its field is
 * null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PlayAuthConfigureResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<PlayAuthConfigureResp.PageParamsFV> {
  private static final JsonMapper<PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv> COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_STATICPLAYAUTHFAILURECONFIGFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv.class);

  @Override
  public PlayAuthConfigureResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigureResp.PageParamsFV instance = new PlayAuthConfigureResp.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value other than an object makes the whole PageParamsFV null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over values under keys parseField ignores, keeping the loop aligned on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigureResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("STATIC_PLAY_AUTH_AWARENESS_FV".equals(fieldName)) {
      // A null or non-object value, such as "STATIC_PLAY_AUTH_AWARENESS_FV": "x", stores null
      // instead of an empty map.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
             instance.staticPlayAuthAwarenessFv = null;
         } else {
      HashMap<String, String> map1 = new HashMap<String, String>();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        // Inside the object each step lands on a field name, so getText returns the key; the
        // following nextToken moves to its value.
        String key1 = jsonParser.getText();
        jsonParser.nextToken();
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
          map1.put(key1, null);
        } else {
          // Scalar values are stored as their text, so {"a":1} yields the entry a -> "1"; a
          // repeated key keeps the last value, since put replaces it.
          map1.put(key1, jsonParser.getValueAsString(null));
        }
      }
      // The loop stops on the map's END_OBJECT, so the skipChildren call in parse has nothing left
      // to skip.
      instance.staticPlayAuthAwarenessFv = map1;
      }
    }
    else if ("STATIC_PLAY_AUTH_FAILURE_CONFIG_FV".equals(fieldName)) {
      instance.staticPlayAuthFailureConfigFv = COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_STATICPLAYAUTHFAILURECONFIGFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PlayAuthConfigureResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.staticPlayAuthAwarenessFv != null) {
      jsonGenerator.writeFieldName("STATIC_PLAY_AUTH_AWARENESS_FV");
      jsonGenerator.writeStartObject();
      // Entries come out in HashMap iteration order, not the order they were read in.
      for (Map.Entry<String, String> entry1 : object.staticPlayAuthAwarenessFv.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          // Null values are written as JSON null, so they read back as null entries rather than
          // disappearing.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.staticPlayAuthFailureConfigFv != null) {
      jsonGenerator.writeFieldName("STATIC_PLAY_AUTH_FAILURE_CONFIG_FV");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_STATICPLAYAUTHFAILURECONFIGFV__JSONOBJECTMAPPER.serialize(object.staticPlayAuthFailureConfigFv, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
