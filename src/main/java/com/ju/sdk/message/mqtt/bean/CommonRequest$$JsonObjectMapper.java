/*
 * Converts CommonRequest objects to and from JSON using Jackson's streaming parser and generator.
 * parse checks that the input is an object, then walks its fields, passing each name to
 * parseField. parseField fills the matching request field and hands any other name to the
 * BaseParam mapper. serialize writes the request's own fields first and then the BaseParam fields
 * into the same object, so both parts read and write one flat JSON object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CommonRequest$$JsonObjectMapper extends JsonMapper<CommonRequest> {
  /**
   * Handles the inherited BaseParam fields. parseField falls back to it for names this class does
   * not match, and serialize calls it last with writeStartAndEnd false so its fields go inside the
   * object already opened here.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CommonRequest parse(JsonParser jsonParser) throws IOException {
    CommonRequest instance = new CommonRequest();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token; a parser already positioned on a value is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped whole and gives
    // null rather than an exception.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the parser moves from the field name to its value, and parseField reads it.
    // skipChildren then jumps past any nested object or array that parseField left unread, so the
    // next nextToken lands on the following field name; it does nothing for scalar values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. getValueAsString(null) gives the text of a
    // scalar, so a number 12 becomes "12", and gives null for JSON null, objects and arrays.
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("appPackageName".equals(fieldName)) {
      instance.appPackageName = jsonParser.getValueAsString(null);
    } else if ("appVersion".equals(fieldName)) {
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("appVersionCode".equals(fieldName)) {
      instance.appVersionCode = jsonParser.getValueAsString(null);
    } else if ("appVersionName".equals(fieldName)) {
      instance.appVersionName = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {
      instance.languageId = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("licenseId".equals(fieldName)) {
      instance.licenseId = jsonParser.getValueAsString(null);
    } else if ("serialNo".equals(fieldName)) {
      instance.serialNo = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      // getValueAsInt also parses numeric strings, so "3" gives 3, while null or unparseable text
      // gives 0.
      instance.sourceType = jsonParser.getValueAsInt();
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      // Any name not matched above goes to the BaseParam mapper; whether that field is kept
      // depends on that mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommonRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when a caller has already opened the enclosing object and will
    // close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely instead of being written as JSON null, so parsing the
    // output leaves those fields null (or at their initial value).
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    if (object.appPackageName != null) {
      jsonGenerator.writeStringField("appPackageName", object.appPackageName);
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }
    if (object.appVersionCode != null) {
      jsonGenerator.writeStringField("appVersionCode", object.appVersionCode);
    }
    if (object.appVersionName != null) {
      jsonGenerator.writeStringField("appVersionName", object.appVersionName);
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.languageId != null) {
      jsonGenerator.writeStringField("languageId", object.languageId);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.licenseId != null) {
      jsonGenerator.writeStringField("licenseId", object.licenseId);
    }
    if (object.serialNo != null) {
      jsonGenerator.writeStringField("serialNo", object.serialNo);
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    // sourceType is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("sourceType", object.sourceType);
    if (object.subscriberId != null) {
      jsonGenerator.writeStringField("subscriberId", object.subscriberId);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // The parent fields are written after this class's own fields and before the closing brace, so
    // they end up in the same flat object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
