/*
 * Reads and writes UpdateUserRegProtParam as JSON for LoganSquare. parse builds an instance with
 * the package-private constructor, so policyType starts at "1001", and sends each key to
 * parseField. parseField fills devSerial, policyType or ppVersion and passes any other key to the
 * BaseAccountParam mapper. serialize writes those three fields when non-null, then the parent's
 * fields into the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateUserRegProtParam$$JsonObjectMapper extends JsonMapper<UpdateUserRegProtParam> {
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  public UpdateUserRegProtParam parse(JsonParser jsonParser) throws IOException {
    UpdateUserRegProtParam instance = new UpdateUserRegProtParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a string or an array makes parse return null rather than an empty
    // instance.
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

  public void parseField(UpdateUserRegProtParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null or an object value for any of these keys sets the field to null, which overrides
    // the "1001" default of policyType.
    if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("policyType".equals(fieldName)) {
      instance.policyType = jsonParser.getValueAsString(null);
    } else if ("ppVersion".equals(fieldName)) {
      instance.ppVersion = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(UpdateUserRegProtParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.policyType != null) {
      jsonGenerator.writeStringField("policyType", object.policyType);
    }
    if (object.ppVersion != null) {
      jsonGenerator.writeStringField("ppVersion", object.ppVersion);
    }
    // false keeps the parent from opening a second object, so its fields land after ppVersion.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
