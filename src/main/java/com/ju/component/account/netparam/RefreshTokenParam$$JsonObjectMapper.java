/*
 * Converts RefreshTokenParam objects to and from JSON with the LoganSquare mapper API over the
 * Jackson streaming parser and generator. parse walks one JSON object key by key and passes each
 * value to parseField. parseField fills the six fields declared on RefreshTokenParam and sends any
 * other key to the BaseAccountParam mapper. serialize writes those six fields first and then has
 * the parent mapper append the inherited fields inside the same braces.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RefreshTokenParam$$JsonObjectMapper extends JsonMapper<RefreshTokenParam> {
  /**
   * Superclass mapper, looked up once when this class loads; parseField and serialize both
   * delegate to it so that inherited fields are handled in one place.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public RefreshTokenParam parse(JsonParser jsonParser) throws IOException {
    RefreshTokenParam instance = new RefreshTokenParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a token, such as one passed in by an enclosing mapper, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object start, such as a JSON null or an array, is skipped whole and
    // gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key token to its value token so that parseField reads the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unread, this moves to its closing
      // token so the next loop step lands on the next key; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RefreshTokenParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appKey".equals(fieldName)) {
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("refreshToken".equals(fieldName)) {
      instance.refreshToken = jsonParser.getValueAsString(null);
    } else if ("requestSource".equals(fieldName)) {
      // If the key is absent, the default of 1 stays; if the key is present with a value
      // getValueAsInt cannot convert, such as "abc", the field becomes 0.
      instance.requestSource = jsonParser.getValueAsInt();
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RefreshTokenParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.extDevId != null) {
      jsonGenerator.writeStringField("extDevId", object.extDevId);
    }
    if (object.refreshToken != null) {
      jsonGenerator.writeStringField("refreshToken", object.refreshToken);
    }
    // requestSource is a primitive int and is written unconditionally, e.g. "requestSource":1 for
    // a default instance, while null string fields are left out.
    jsonGenerator.writeNumberField("requestSource", object.requestSource);
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    // Passing false stops the parent from writing its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
