/*
 * Converts VoiceShortcutInfoParam to and from JSON with LoganSquare's streaming Jackson API. parse
 * reads one JSON object and sends each field to parseField. parseField keeps paramforsign and
 * passes every other name to the shared BaseGetParam mapper. serialize works in the reverse
 * direction: it writes paramforsign first, then lets the parent mapper add the inherited fields
 * into the same open object, so one flat JSON object covers both classes.
 */
package com.ju.sysonline.misc.voiceshortcut.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class VoiceShortcutInfoParam$$JsonObjectMapper extends JsonMapper<VoiceShortcutInfoParam> {
  /**
   * The parent mapper is looked up once and shared. It reads and writes the fields that
   * BaseGetParam declares.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public VoiceShortcutInfoParam parse(JsonParser jsonParser) throws IOException {
    VoiceShortcutInfoParam object = new VoiceShortcutInfoParam();
    // Before the first read the parser has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped completely and gives null, so callers must allow for
    // a null result.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // This skips any nested structure left unread after a field, so the parser sits on that
      // value's last token before the next name. Scalar values are left as they are.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(VoiceShortcutInfoParam object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("paramforsign".equals(fieldName)) {
      // This yields null for JSON null or for an object or array value, and the text form for
      // numbers.
      object.paramforsign = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(VoiceShortcutInfoParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.paramforsign != null) {
      jsonGenerator.writeStringField("paramforsign", object.paramforsign);
    }
    // With false, the parent only writes fields into the object opened above and adds no braces of
    // its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
