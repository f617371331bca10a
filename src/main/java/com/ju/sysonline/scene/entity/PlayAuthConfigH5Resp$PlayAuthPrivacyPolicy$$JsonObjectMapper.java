/*
 * Reads and writes PlayAuthPrivacyPolicy, a flat object of four optional strings under the keys
 * defaultH5, icntvH5, mangoH5 and wasuH5. It uses the same key set as the user agreement mapper,
 * but fills a separate type. parse drives the key loop and parseField picks the field by exact,
 * case-sensitive key match, ignoring anything else. serialize emits the non-null fields only.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$PlayAuthPrivacyPolicy$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy> {
  @Override
  public PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy instance = new PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy();
    // Covers the case where parsing starts here with an unstarted parser, not from the parent
    // mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, which the parent stores as a null playAuthPrivacyPolicy.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unknown key carries an object or array; scalar values are
      // already fully read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If a key appears twice, the later value overwrites the earlier one.
    if ("defaultH5".equals(fieldName)) {
      // A JSON null, object or array leaves this field null; numbers and booleans become their
      // text.
      instance.defaultH5 = jsonParser.getValueAsString(null);
    } else if ("icntvH5".equals(fieldName)) {
      instance.icntvH5 = jsonParser.getValueAsString(null);
    } else if ("mangoH5".equals(fieldName)) {
      instance.mangoH5 = jsonParser.getValueAsString(null);
    } else if ("wasuH5".equals(fieldName)) {
      instance.wasuH5 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp.PlayAuthPrivacyPolicy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order regardless of the field declaration order in the
    // model class.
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
