/*
 * Maps AnonyMousSignInParam to JSON and back with Jackson's streaming API, handling appKey,
 * devSerial and requestSource itself and chaining to the BaseAccountParam mapper. That mapper in
 * turn adds randStr and version and defers to BaseParam. The chained serialize calls pass false,
 * so the three levels write into one JSON object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AnonyMousSignInParam$$JsonObjectMapper extends JsonMapper<AnonyMousSignInParam> {
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public AnonyMousSignInParam parse(JsonParser jp) throws IOException {
    AnonyMousSignInParam object = new AnonyMousSignInParam();
    // Advances a parser that has not been read yet so the opening brace is the current token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input is skipped and returns null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips nested objects or arrays left unread by parseField, keeping the loop on field names.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(AnonyMousSignInParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    // Written even at its default, so a new instance always sends "requestSource":1.
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    // Adds version, randStr and, through its own parent, BaseParam's fields into the object opened
    // above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AnonyMousSignInParam object, String fieldName, JsonParser jp) throws IOException {
    if ("appKey".equals(fieldName)) {
      object.appKey = jp.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      object.devSerial = jp.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // getValueAsInt yields 0 for a value that is not numeric, replacing the default of 1.
      object.requestSource = jp.getValueAsInt();
    } else {
      // Unknown names go to the BaseAccountParam mapper, which checks randStr and version before
      // passing them on to BaseParam.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
