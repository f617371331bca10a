/*
 * Converts HttpCommonParamEntity to and from JSON using Jackson streaming calls, as its
 * LoganSquare mapper. parse walks one JSON object and passes each field name, with the parser on
 * its value, to parseField. parseField fills the matching public field, or hands names it does not
 * know to the BaseParam mapper. serialize writes this class's fields first and then lets the
 * BaseParam mapper add the inherited ones inside the same object.
 */
package com.ju.syscommon.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class HttpCommonParamEntity$$JsonObjectMapper extends JsonMapper<HttpCommonParamEntity> {
  /**
   * Looked up once when the class loads and shared by all calls; it handles the fields inherited
   * from BaseParam in both directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public HttpCommonParamEntity parse(JsonParser jsonParser) throws IOException {
    HttpCommonParamEntity instance = new HttpCommonParamEntity();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not a JSON object, such as an array or a bare string, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array value, this skips past it so the
      // loop resumes at the next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HttpCommonParamEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abilityType".equals(fieldName)) {
      instance.abilityType = jsonParser.getValueAsString(null);
    } else if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("appPackageName".equals(fieldName)) {
      instance.appPackageName = jsonParser.getValueAsString(null);
    } else if ("appVersionCode".equals(fieldName)) {
      instance.appVersionCode = jsonParser.getValueAsString(null);
    } else if ("appVersionName".equals(fieldName)) {
      instance.appVersionName = jsonParser.getValueAsString(null);
    } else if ("baseMedia".equals(fieldName)) {
      instance.baseMedia = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be converted, for example JSON null or a
      // non-numeric string.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("deviceExt".equals(fieldName)) {
      instance.deviceExt = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {
      instance.languageId = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsInt();
    } else if ("mac".equals(fieldName)) {
      instance.mac = jsonParser.getValueAsString(null);
    } else if ("otaVersion".equals(fieldName)) {
      instance.otaVersion = jsonParser.getValueAsString(null);
    } else if ("ottTVControlParty".equals(fieldName)) {
      instance.ottTVControlParty = jsonParser.getValueAsString(null);
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsLong();
    } else if ("userPackages".equals(fieldName)) {
      instance.userPackages = jsonParser.getValueAsString(null);
    } else {
      // Names this class does not claim fall through to BaseParam, so inherited fields parse from
      // the same flat object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HttpCommonParamEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object, so only the fields are written; the
    // BaseParam call below relies on this.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string fields are left out of the output entirely, so parsing that output back leaves
    // them null.
    if (object.abilityType != null) {
      jsonGenerator.writeStringField("abilityType", object.abilityType);
    }
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    if (object.appPackageName != null) {
      jsonGenerator.writeStringField("appPackageName", object.appPackageName);
    }
    if (object.appVersionCode != null) {
      jsonGenerator.writeStringField("appVersionCode", object.appVersionCode);
    }
    if (object.appVersionName != null) {
      jsonGenerator.writeStringField("appVersionName", object.appVersionName);
    }
    if (object.baseMedia != null) {
      jsonGenerator.writeStringField("baseMedia", object.baseMedia);
    }
    // Primitive fields are always written, so an unset customerId appears as 0 rather than being
    // omitted.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.deviceExt != null) {
      jsonGenerator.writeStringField("deviceExt", object.deviceExt);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    jsonGenerator.writeNumberField("languageId", object.languageId);
    jsonGenerator.writeNumberField("license", object.license);
    if (object.mac != null) {
      jsonGenerator.writeStringField("mac", object.mac);
    }
    if (object.otaVersion != null) {
      jsonGenerator.writeStringField("otaVersion", object.otaVersion);
    }
    if (object.ottTVControlParty != null) {
      jsonGenerator.writeStringField("ottTVControlParty", object.ottTVControlParty);
    }
    jsonGenerator.writeNumberField("subscriberId", object.subscriberId);
    if (object.userPackages != null) {
      jsonGenerator.writeStringField("userPackages", object.userPackages);
    }
    // Passing false makes the parent write its fields into the object already open here, giving
    // one flat object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
