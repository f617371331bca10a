/*
 * Reads and writes BaseRespnose as a flat JSON object for the LoganSquare library, using Jackson's
 * streaming parser and generator. parse walks the object's fields one by one and hands each to
 * parseField. parseField maps six known names to setters and ignores every other name, and
 * serialize writes those same six names back.
 */
package com.ju.homepage.mid.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class BaseRespnose$$JsonObjectMapper extends JsonMapper<BaseRespnose> {
  @Override
  public BaseRespnose parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    BaseRespnose instance = new BaseRespnose();
    // On a fresh parser no token is current yet, so one is read first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped whole and yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren steps over an array or object value that was not consumed,
      // such as an unknown nested field, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseRespnose instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("errorCode".equals(fieldName)) {
      // Jackson's getValueAsInt falls back to 0 when the value cannot be read as a number.
      instance.setErrorCode(jsonParser.getValueAsInt());
    } else if ("errorMsg".equals(fieldName)) {
      instance.setErrorMsg(jsonParser.getValueAsString(null));
    } else if ("md5".equals(fieldName)) {
      instance.setMd5(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("signatureServer".equals(fieldName)) {
      instance.setSignatureServer(jsonParser.getValueAsString(null));
    } else if ("timestamp".equals(fieldName)) {
      instance.setTimestamp(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(BaseRespnose object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are always written, even when 0. String fields are left out when null, so
    // parsing the output back leaves them null.
    jsonGenerator.writeNumberField("errorCode", object.getErrorCode());
    if (object.getErrorMsg() != null) {
      jsonGenerator.writeStringField("errorMsg", object.getErrorMsg());
    }
    if (object.getMd5() != null) {
      jsonGenerator.writeStringField("md5", object.getMd5());
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (object.getSignatureServer() != null) {
      jsonGenerator.writeStringField("signatureServer", object.getSignatureServer());
    }
    jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
