/*
 * Maps SingleUnionPriceInfo.JumpInfo objects to and from JSON. parse accepts only an object,
 * returning null otherwise, and feeds each field to parseField, which fills six string fields and
 * ignores any other key. serialize writes only the fields that are not null, so a JumpInfo with
 * every field null becomes {}.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingleUnionPriceInfo$JumpInfo$$JsonObjectMapper extends JsonMapper<SingleUnionPriceInfo.JumpInfo> {
  @Override
  public SingleUnionPriceInfo.JumpInfo parse(JsonParser jsonParser) throws IOException {
    SingleUnionPriceInfo.JumpInfo instance = new SingleUnionPriceInfo.JumpInfo();
    // Advances only when no token has been read yet, so the same method serves a top-level call
    // and a call on a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is consumed and null is returned, leaving the owner's jumpInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the body of any object or array given under a field name that parseField did not
      // match.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleUnionPriceInfo.JumpInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Every field is a string. A numeric JSON value such as "id": 123 is stored as "123", while an
    // object or array value becomes null.
    if ("h5Url".equals(fieldName)) {
      instance.h5Url = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SingleUnionPriceInfo.JumpInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // False means the caller has already opened the enclosing object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is optional, so null values produce no key at all, not an explicit JSON null.
    if (object.h5Url != null) {
      jsonGenerator.writeStringField("h5Url", object.h5Url);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
