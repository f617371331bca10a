/*
 * Reads and writes KickOutOtherDeviceParam as JSON. parse walks one object and routes each field
 * through parseField, which fills devSerial itself and passes every other name to the
 * BaseAccountParam mapper. serialize writes devSerial and then lets the parent mapper add the
 * inherited fields inside the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KickOutOtherDeviceParam$$JsonObjectMapper extends JsonMapper<KickOutOtherDeviceParam> {

  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public KickOutOtherDeviceParam parse(JsonParser jsonParser) throws IOException {
    // Built through the package-private no-argument constructor, which this same-package class can
    // reach.
    KickOutOtherDeviceParam instance = new KickOutOtherDeviceParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KickOutOtherDeviceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and gives the text of
      // a number.
      instance.devSerial = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KickOutOtherDeviceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
