/*
 * Maps SignFlagByTokenParam to and from JSON. parse reads each key of one object and passes it to
 * parseField. parseField sets devSerial, extDevId or policyType and forwards unknown keys to the
 * BaseAccountParam mapper. serialize writes the non-null fields and then the parent's fields
 * within the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignFlagByTokenParam$$JsonObjectMapper extends JsonMapper<SignFlagByTokenParam> {
  /**
   * Superclass mapper, resolved once; both parsing and writing delegate inherited keys to it.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public SignFlagByTokenParam parse(JsonParser jsonParser) throws IOException {
    SignFlagByTokenParam instance = new SignFlagByTokenParam();
    // Moves onto the first token only when the parser has not started reading.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value that parseField did not consume, keeping the loop aligned
      // on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignFlagByTokenParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      // A JSON null here replaces the default "1" with null; the default is kept only when the key
      // is absent.
      instance.policyType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignFlagByTokenParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.extDevId != null) {
      jsonGenerator.writeStringField("extDevId", object.extDevId);
    }
    // Because of this null check, a policyType parsed as null is omitted on output rather than
    // restored to "1".
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    // false keeps the parent from opening its own object, so its fields are merged into this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
