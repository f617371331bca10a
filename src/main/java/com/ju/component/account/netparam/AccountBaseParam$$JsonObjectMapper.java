/*
 * Writes AccountBaseParam fields to JSON and reads them back through Jackson's streaming API, then
 * hands inherited fields to the BaseParam mapper. Subclass mappers call serialize with
 * writeStartAndEnd false and pass unknown names to parseField. In that way these fields land
 * inside the subclass's single JSON object rather than a nested one.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AccountBaseParam$$JsonObjectMapper extends JsonMapper<AccountBaseParam> {
  /**
   * Fetched once when the class loads, and it is the only route by which inherited BaseParam
   * fields are written or read.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  // Abstract type: cannot be instantiated, so nothing is parsed
  @Override
  public AccountBaseParam parse(JsonParser jp) throws IOException {
    return null;
  }

  @Override
  public void serialize(AccountBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only at top level, and when a subclass mapper calls in with false, that
    // caller opens and closes the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    // Ints are always written, even at their defaults, so a fresh instance gives "languageId":0
    // and "sourceType":1, while null strings are left out.
    jsonGenerator.writeNumberField("languageId", object.languageId);
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    jsonGenerator.writeNumberField("sourceType", object.sourceType);
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Comes after this class's own fields and passes false, so BaseParam fields are appended to
    // the same object before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AccountBaseParam object, String fieldName, JsonParser jp) throws IOException {
    if ("devSerial".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, so such a value clears the field rather
      // than keeping its default.
      object.devSerial = jp.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      object.deviceId = jp.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      object.format = jp.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, so a malformed
      // languageId quietly becomes 0.
      object.languageId = jp.getValueAsInt();
    } else if ("randStr".equals(fieldName)) {
      object.randStr = jp.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      object.sourceType = jp.getValueAsInt();
    } else if ("version".equals(fieldName)) {
      object.version = jp.getValueAsString(null);
    } else {
      // Names not matched above fall through to the BaseParam mapper, which decides whether to
      // store or ignore them.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
