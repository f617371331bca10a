/*
 * Reads and writes CouponReceiveParam as JSON. Ten string fields are handled here, and any other
 * name goes to BaseParam's mapper. parse starts from a new instance, so every field absent from
 * the input keeps its default string and commonDiscountId stays null. serialize writes the
 * non-null fields in alphabetical order of their names, then lets the BaseParam mapper append its
 * fields to the same object.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CouponReceiveParam$$JsonObjectMapper extends JsonMapper<CouponReceiveParam> {
  /**
   * The parent here is BaseParam, not BaseGetParam as with the home page request mappers.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CouponReceiveParam parse(JsonParser jsonParser) throws IOException {
    // The package-private no-argument constructor is reachable because this mapper is in the same
    // package.
    CouponReceiveParam instance = new CouponReceiveParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, moves to its value and lets parseField read it. skipChildren then
    // steps over any object or array value that was not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponReceiveParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field here is a string. getValueAsString(null) also accepts a number or boolean token
    // and returns its text, so 3 gives "3", while a JSON null gives null and overwrites the
    // default.
    if ("appType".equals(fieldName)) {
      instance.appType = jsonParser.getValueAsString(null);
    }
    else if ("areaGroup".equals(fieldName)) {
      instance.areaGroup = jsonParser.getValueAsString(null);
    }
    else if ("commonDiscountId".equals(fieldName)) {
      // An explicit null or a missing name leaves commonDiscountId null, which isValid reports.
      instance.commonDiscountId = jsonParser.getValueAsString(null);
    }
    else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    }
    else if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    }
    else if ("operatorCode".equals(fieldName)) {
      instance.operatorCode = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("softwareType".equals(fieldName)) {
      instance.softwareType = jsonParser.getValueAsString(null);
    }
    else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
    }
    else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
    else {
      // Any name not matched above is handed to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CouponReceiveParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field set to null is left out here, so a later parse restores its constructor default
    // rather than null.
    if (object.appType != null) {
      jsonGenerator.writeStringField("appType", object.appType);
    }
    if (object.areaGroup != null) {
      jsonGenerator.writeStringField("areaGroup", object.areaGroup);
    }
    if (object.commonDiscountId != null) {
      jsonGenerator.writeStringField("commonDiscountId", object.commonDiscountId);
    }
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("deviceType", object.deviceType);
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.operatorCode != null) {
      jsonGenerator.writeStringField("operatorCode", object.operatorCode);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.softwareType != null) {
      jsonGenerator.writeStringField("softwareType", object.softwareType);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // false makes the parent write its fields into this object without opening or closing one of
    // its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
