/*
 * Reads and writes the common fields of BasePdsResp as JSON. parse sends each field through
 * parseField, which fills the five known fields and ignores the rest; the nested error object goes
 * to the ErrorInfo mapper. Only keys present in the input are assigned. A missing reply key leaves
 * reply at Integer.MIN_VALUE, and a missing signatureVerified key leaves it at "1".
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BasePdsResp$$JsonObjectMapper extends JsonMapper<BasePdsResp> {
  private static final JsonMapper<BasePdsResp.ErrorInfo> errorInfo$mappe = LoganSquare.mapperFor(BasePdsResp.ErrorInfo.class);

  @Override
  public BasePdsResp parse(JsonParser jsonParser) throws IOException {
    BasePdsResp instance = new BasePdsResp();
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
      // Steps past object or array values that parseField ignored, so the next loop token is a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BasePdsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    }  else if ("error".equals(fieldName)) {
      // Hands the nested object to the ErrorInfo mapper; a value that is not an object, such as
      // null, gives a null error.
      instance.error = errorInfo$mappe.parse(jsonParser);
    }  else if ("flag".equals(fieldName)) {
      // getValueAsInt turns a JSON null or unparseable text into 0, while numeric text such as
      // "12" becomes 12.
      instance.flag = jsonParser.getValueAsInt();
    }  else if ("reply".equals(fieldName)) {
      // Uses the same conversion as flag, so an explicit null reply replaces the MIN_VALUE default
      // with 0.
      instance.reply = jsonParser.getValueAsInt();
    }  else if ("signatureVerified".equals(fieldName)) {
      instance.signatureVerified = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BasePdsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      errorInfo$mappe.serialize(object.error, jsonGenerator, true);
    }
    // Both ints are written even when never set: if the input had no reply key, serialize writes
    // reply as -2147483648.
    jsonGenerator.writeNumberField("flag", object.flag);
    jsonGenerator.writeNumberField("reply", object.reply);
    if (object.signatureVerified != null) {
      jsonGenerator.writeStringField("signatureVerified", object.signatureVerified);
    }
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
