/*
 * Converts SingleUnionParam to and from JSON for LoganSquare. parse reads one JSON object; for
 * each field it advances to the value and calls parseField. parseField matches ten string fields
 * and passes any other name to the BaseParam mapper. serialize writes each of those strings only
 * when it is non-null. It then lets the base mapper add its inherited fields inside the same
 * object, without a second pair of braces.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SingleUnionParam$$JsonObjectMapper extends JsonMapper<SingleUnionParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public SingleUnionParam parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so on input that is not an object it is
    // dropped and null is returned.
    SingleUnionParam instance = new SingleUnionParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The current token here is the field name; the next call moves onto its value, which
      // parseField then reads.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SingleUnionParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigDataUniqueId".equals(fieldName)) {
      // getValueAsString(null) keeps numbers and booleans as text, so {"bigDataUniqueId":7} sets
      // "7", while a JSON null or a nested object or array sets null.
      instance.bigDataUniqueId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sceneType".equals(fieldName)) {
      // This replaces the "1" set by the field initializer only when the input has a sceneType; an
      // explicit JSON null sets it to null.
      instance.sceneType = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("singleVersionType".equals(fieldName)) {
      instance.singleVersionType = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("videoIdList".equals(fieldName)) {
      instance.videoIdList = jsonParser.getValueAsString(null);
    } else {
      // Names this class does not match, including the inherited ones, are left to the base
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SingleUnionParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bigDataUniqueId != null) {
      jsonGenerator.writeStringField("bigDataUniqueId", object.bigDataUniqueId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    // Because sceneType and singleVersionType start as "1", they are written even on an object
    // whose caller never set them.
    if (object.sceneType != null) {
      jsonGenerator.writeStringField("sceneType", object.sceneType);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.singleVersionType != null) {
      jsonGenerator.writeStringField("singleVersionType", object.singleVersionType);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.videoIdList != null) {
      jsonGenerator.writeStringField("videoIdList", object.videoIdList);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
