/*
 * Maps UserRegProtParam to and from JSON for LoganSquare. Inherited fields go through
 * CommonBaseParam's mapper, not BaseAccountParam's. parse reads only ppVersion itself and passes
 * every other key to that mapper. serialize writes ppVersion when non-null, then the parent's
 * fields into the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserRegProtParam$$JsonObjectMapper extends JsonMapper<UserRegProtParam> {
  /**
   * Obtained once through LoganSquare.mapperFor and shared by parseField and serialize.
   */
  private static final JsonMapper<CommonBaseParam> parentObjectMapper = LoganSquare.mapperFor(CommonBaseParam.class);

  public UserRegProtParam parse(JsonParser jsonParser) throws IOException {
    UserRegProtParam instance = new UserRegProtParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserRegProtParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only ppVersion is read here. Any other key, devSerial included, is forwarded to the parent
    // mapper.
    if ("ppVersion".equals(fieldName)) {
      instance.ppVersion = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(UserRegProtParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ppVersion != null) {
      jsonGenerator.writeStringField("ppVersion", object.ppVersion);
    }
    // Written after ppVersion, inside the object opened above when writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
