/*
 * Converts GetCouponParam to and from JSON objects with the Jackson streaming API, handling nine
 * string fields here and delegating other keys and the inherited fields to the BaseGetParam
 * mapper. parse creates an instance, steps through each key and routes its value to parseField;
 * serialize writes the non-null fields, then the parent's fields, inside one object.
 */
package com.ju.sysonline.topic.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class GetCouponParam$$JsonObjectMapper extends JsonMapper<GetCouponParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public GetCouponParam parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor runs the field initializers, so a key missing from the JSON keeps its
    // default; for example, version stays "1.0".
    GetCouponParam instance = new GetCouponParam();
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
      // Skips nested objects or arrays that parseField did not consume, keeping the loop aligned
      // on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetCouponParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appType".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, which replaces the default:
      // "appType":null leaves appType null, not "1".
      instance.appType = jsonParser.getValueAsString(null);
    }
    else if ("areaGroup".equals(fieldName)) {
      instance.areaGroup = jsonParser.getValueAsString(null);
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
      // A numeric value is read as its text, so "productCode":3 becomes "3".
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
      // Keys matching none of the branches above go to the base mapper, which reads the inherited
      // fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetCouponParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a default replaced by null during parsing is not written back.
    if (object.appType != null) {
      jsonGenerator.writeStringField("appType", object.appType);
    }
    if (object.areaGroup != null) {
      jsonGenerator.writeStringField("areaGroup", object.areaGroup);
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
    // Passing false stops the parent mapper from writing its own braces, so the base fields share
    // this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
