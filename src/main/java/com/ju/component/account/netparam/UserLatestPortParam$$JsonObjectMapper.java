/*
 * Maps UserLatestPortParam to and from JSON for LoganSquare. parse accepts only an object, reads
 * devSerial and policyType itself, and forwards every other key to the BaseAccountParam mapper.
 * serialize writes those two fields when non-null, then asks the parent mapper to add its fields,
 * so callers get one flat object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserLatestPortParam$$JsonObjectMapper extends JsonMapper<UserLatestPortParam> {
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  public UserLatestPortParam parse(JsonParser jsonParser) throws IOException {
    UserLatestPortParam instance = new UserLatestPortParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an empty instance, for any input that does not start with an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value the string readers left unread, which keeps the loop on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserLatestPortParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      instance.policyType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(UserLatestPortParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    // Omitted when null, so a policyType cleared by a JSON null is not sent at all, while the
    // default "1001" is.
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
