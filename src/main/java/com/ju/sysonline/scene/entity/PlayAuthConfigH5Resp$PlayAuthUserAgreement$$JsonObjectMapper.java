/*
 * Reads and writes PlayAuthUserAgreement, four optional strings under defaultH5, icntvH5, mangoH5
 * and wasuH5. The key set matches the privacy policy mapper's, but the result type differs. parse
 * loops until the object's closing brace and passes each key to parseField, which sets at most one
 * field per key and ignores unknown keys. serialize writes only fields that are non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$PlayAuthUserAgreement$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp.PlayAuthUserAgreement> {
  @Override
  public PlayAuthConfigH5Resp.PlayAuthUserAgreement parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp.PlayAuthUserAgreement instance = new PlayAuthConfigH5Resp.PlayAuthUserAgreement();
    // Advances onto the first token when the parser has not yet been moved, so this mapper also
    // works as the entry point.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object, including JSON null, returns null rather than an empty agreement.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value of an unknown key; it has no effect after a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp.PlayAuthUserAgreement instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive, so a key such as DefaultH5 is ignored and leaves the
    // field null.
    if ("defaultH5".equals(fieldName)) {
      instance.defaultH5 = jsonParser.getValueAsString(null);
    } else if ("icntvH5".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and text for numbers
      // and booleans.
      instance.icntvH5 = jsonParser.getValueAsString(null);
    } else if ("mangoH5".equals(fieldName)) {
      instance.mangoH5 = jsonParser.getValueAsString(null);
    } else if ("wasuH5".equals(fieldName)) {
      instance.wasuH5 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp.PlayAuthUserAgreement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field produces no key at all, so an all-null instance serializes as {}.
    if (object.defaultH5 != null) {
      jsonGenerator.writeStringField("defaultH5", object.defaultH5);
    }
    if (object.icntvH5 != null) {
      jsonGenerator.writeStringField("icntvH5", object.icntvH5);
    }
    if (object.mangoH5 != null) {
      jsonGenerator.writeStringField("mangoH5", object.mangoH5);
    }
    if (object.wasuH5 != null) {
      jsonGenerator.writeStringField("wasuH5", object.wasuH5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
