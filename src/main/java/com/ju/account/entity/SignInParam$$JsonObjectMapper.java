/*
 * Reads and writes SignInParam as a flat JSON object with the Jackson streaming API, plugged into
 * LoganSquare as a JsonMapper. parse walks the object one field at a time and hands each name and
 * value to parseField, which sets the matching public field and passes any other name on to the
 * BaseParam mapper. serialize writes this class's fields first and then has the BaseParam mapper
 * append its own fields into the same object. Both directions share one static parent mapper, so
 * inherited fields sit at the same JSON level as the sign-in fields.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SignInParam$$JsonObjectMapper extends JsonMapper<SignInParam> {

  /**
   * Looked up once when the class loads, and used for every field this mapper does not name, in
   * both parse and serialize.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SignInParam parse(JsonParser jsonParser) throws IOException {
    SignInParam instance = new SignInParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser the caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole so the parser
    // stays aligned for the caller, and null is returned instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, this leaves the parser on its closing token so the
      // next nextToken lands on the following field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignInParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreePolicy".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert, so "agreePolicy": null arrives as 0
      // and overwrites the default of 1.
      instance.agreePolicy = jsonParser.getValueAsInt();
    } else if ("appKey".equals(fieldName)) {
      // A JSON null, object or array yields the null default here, which replaces any preset value
      // such as format "1".
      instance.appKey = jsonParser.getValueAsString(null);
    } else if ("appSecret".equals(fieldName)) {
      instance.appSecret = jsonParser.getValueAsString(null);
    } else if ("controlFlag".equals(fieldName)) {
      instance.controlFlag = jsonParser.getValueAsInt();
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("extDevId".equals(fieldName)) {
      instance.extDevId = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {
      instance.languageId = jsonParser.getValueAsInt();
    } else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    } else if ("qrCodeFlag".equals(fieldName)) {
      instance.qrCodeFlag = jsonParser.getValueAsString(null);
    } else if ("randStr".equals(fieldName)) {
      instance.randStr = jsonParser.getValueAsString(null);
    } else if ("serviceType".equals(fieldName)) {
      instance.serviceType = jsonParser.getValueAsInt();
    } else if ("signature".equals(fieldName)) {
      instance.signature = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsInt();
    } else if ("termType".equals(fieldName)) {
      instance.termType = jsonParser.getValueAsInt();
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above go to the BaseParam mapper, so inherited fields are filled from
      // the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignInParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // int fields are written every time, even when 0, while the String fields below are left out
    // when null; parsing that output gives back null strings and the same numbers.
    jsonGenerator.writeNumberField("agreePolicy", object.agreePolicy);
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.appSecret != null) {
      jsonGenerator.writeStringField("appSecret", object.appSecret);
    }
    jsonGenerator.writeNumberField("controlFlag", object.controlFlag);
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.extDevId != null) {
      jsonGenerator.writeStringField("extDevId", object.extDevId);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    jsonGenerator.writeNumberField("languageId", object.languageId);
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.qrCodeFlag != null) {
      jsonGenerator.writeStringField("qrCodeFlag", object.qrCodeFlag);
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    jsonGenerator.writeNumberField("serviceType", object.serviceType);
    if (object.signature != null) {
      jsonGenerator.writeStringField("signature", object.signature);
    }
    jsonGenerator.writeNumberField("sourceType", object.sourceType);
    jsonGenerator.writeNumberField("termType", object.termType);
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false keeps the parent from opening a second object, so the inherited fields are
    // appended after version inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // The object is closed only if this call opened it; a caller that passes false writes both
    // braces itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
