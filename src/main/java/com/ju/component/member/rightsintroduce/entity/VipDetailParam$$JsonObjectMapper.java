/*
 * Converts VipDetailParam to and from JSON with LoganSquare over a Jackson streaming parser. parse
 * walks one object's fields and sends each name to parseField, which fills the six own fields and
 * hands any other name to the BaseParam mapper. serialize writes the own fields and then lets the
 * parent mapper add its fields inside the same object.
 */
package com.ju.component.member.rightsintroduce.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VipDetailParam$$JsonObjectMapper extends JsonMapper<VipDetailParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public VipDetailParam parse(JsonParser jsonParser) throws IOException {
    VipDetailParam instance = new VipDetailParam();
    // A fresh parser has no current token, so it is advanced once; any value other than an object
    // start is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, and skipChildren afterwards passes over any nested
      // object or array the handler left unread.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipDetailParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // Jackson's getValueAsLong and getValueAsInt give 0 for values they cannot convert, and
      // getValueAsString(null) gives null.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipDetailParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {jsonGenerator.writeStartObject();}
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("license", object.license);
    // Null strings are omitted, while numeric fields are always written, including 0.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    // Passing false makes the parent write its fields without braces, so they join this object
    // before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {jsonGenerator.writeEndObject();}
  }
}
