/*
 * Reads and writes PlayAuthPowerOnPic, a flat object of four optional string keys: defaultPic,
 * icntvPic, mangoPic and wasuPic. parse loops over the keys and lets parseField assign the
 * matching field, ignoring any other key. serialize writes only the non-null fields, in
 * alphabetical key order. Unlike the parent mappers, it holds no nested mapper.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$PlayAuthPowerOnPic$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp.PlayAuthPowerOnPic> {
  @Override
  public PlayAuthConfigH5Resp.PlayAuthPowerOnPic parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp.PlayAuthPowerOnPic instance = new PlayAuthConfigH5Resp.PlayAuthPowerOnPic();
    // Moves onto the first token when the parser has not been started, as when this mapper is
    // called on its own rather than from StaticPlayAuthConfigFv's mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null or any other non-object at this position.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unknown key's object or array value so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp.PlayAuthPowerOnPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultPic".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text and gives null for a JSON
      // null, an object or an array.
      instance.defaultPic = jsonParser.getValueAsString(null);
    } else if ("icntvPic".equals(fieldName)) {
      instance.icntvPic = jsonParser.getValueAsString(null);
    } else if ("mangoPic".equals(fieldName)) {
      instance.mangoPic = jsonParser.getValueAsString(null);
    } else if ("wasuPic".equals(fieldName)) {
      instance.wasuPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp.PlayAuthPowerOnPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because null fields are skipped, parsing and then serializing drops keys whose value was
    // JSON null instead of writing them as null.
    if (object.defaultPic != null) {
      jsonGenerator.writeStringField("defaultPic", object.defaultPic);
    }
    if (object.icntvPic != null) {
      jsonGenerator.writeStringField("icntvPic", object.icntvPic);
    }
    if (object.mangoPic != null) {
      jsonGenerator.writeStringField("mangoPic", object.mangoPic);
    }
    if (object.wasuPic != null) {
      jsonGenerator.writeStringField("wasuPic", object.wasuPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
