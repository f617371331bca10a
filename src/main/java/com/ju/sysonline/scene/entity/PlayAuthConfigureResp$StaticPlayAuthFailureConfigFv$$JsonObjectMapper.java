/*
 * Reads and writes StaticPlayAuthFailureConfigFv, which holds a single list,
 * playAuthFailurePrompt, of prompt objects. parse walks the object's fields. parseField builds the
 * list itself when the value is an array and hands each element to the PlayAuthFailurePrompt
 * mapper. serialize writes the list back as an array through the same element mapper.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayAuthConfigureResp$StaticPlayAuthFailureConfigFv$$JsonObjectMapper extends JsonMapper<PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv> {
  /**
   * A single element mapper, looked up at class load, used for each list entry in both directions.
   */
  private static final JsonMapper<PlayAuthConfigureResp.PlayAuthFailurePrompt> COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PLAYAUTHFAILUREPROMPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigureResp.PlayAuthFailurePrompt.class);

  @Override
  public PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv instance = new PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv();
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
      // Skips values of keys other than playAuthFailurePrompt so the loop stays on field
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playAuthFailurePrompt".equals(fieldName)) {
      // A missing or non-array value leaves the field null, while [] gives an empty list;
      // serialize keeps that difference by writing [] for an empty list and omitting the key for
      // null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
             instance.playAuthFailurePrompt = null;
         } else {
      ArrayList<PlayAuthConfigureResp.PlayAuthFailurePrompt> collection1 = new ArrayList<PlayAuthConfigureResp.PlayAuthFailurePrompt>();
      // Each nextToken moves onto the next element's first token, and the element mapper consumes
      // through that element's end, so the loop next sees either another element or END_ARRAY.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        PlayAuthConfigureResp.PlayAuthFailurePrompt item1;
        // An element that is not an object, such as null or 3, comes back from the element mapper
        // as null and is still added, so [{...}, null] gives a two-entry list.
        item1 = COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PLAYAUTHFAILUREPROMPT__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item1);
      }
      instance.playAuthFailurePrompt = collection1;
      }
    }
  }

  @Override
  public void serialize(PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlayAuthConfigureResp.PlayAuthFailurePrompt> playAuthFailurePrompt = object.playAuthFailurePrompt;
    if (playAuthFailurePrompt != null) {
      jsonGenerator.writeFieldName("playAuthFailurePrompt");
      jsonGenerator.writeStartArray();
      for(PlayAuthConfigureResp.PlayAuthFailurePrompt _item : playAuthFailurePrompt) {
        // Null entries are dropped on output, so a list of two with one null is written as a
        // one-element array and reads back with one entry.
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PLAYAUTHFAILUREPROMPT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
