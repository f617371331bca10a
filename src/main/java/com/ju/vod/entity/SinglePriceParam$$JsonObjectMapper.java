/*
 * Maps SinglePriceParam to and from a flat JSON object. parseField assigns the seven string fields
 * by name and passes any other name to the BaseGetParam mapper. serialize writes the non-null
 * fields, then the base fields, all in the same object.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SinglePriceParam$$JsonObjectMapper extends JsonMapper<SinglePriceParam> {
  private static final JsonMapper<com.ju.syscommon.entity.systemparm.BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.systemparm.BaseGetParam.class);

  @Override
  public SinglePriceParam parse(JsonParser jsonParser) throws IOException {
    // Built through the public constructor, which passes the current time in seconds to the base
    // class before any JSON field is applied.
    SinglePriceParam instance = new SinglePriceParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null when the input is not an object, e.g. a JSON null or an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested object or array values that were not read, so the next token is the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SinglePriceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sceneType".equals(fieldName)) {
      instance.sceneType = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("venderProductIdList".equals(fieldName)) {
      // Kept as a single string: a JSON array here gives null, and skipChildren in parse then
      // steps over the array; videoIdList behaves the same way.
      instance.venderProductIdList = jsonParser.getValueAsString(null);
    } else if ("videoIdList".equals(fieldName)) {
      instance.videoIdList = jsonParser.getValueAsString(null);
    } else {
      // Unmatched names go to the base mapper so inherited fields are filled on this instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SinglePriceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    
    if (object.sceneType != null) {
      jsonGenerator.writeStringField("sceneType", object.sceneType);
    }
    
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    
    if (object.venderProductIdList != null) {
      jsonGenerator.writeStringField("venderProductIdList", object.venderProductIdList);
    }
    
    if (object.videoIdList != null) {
      jsonGenerator.writeStringField("videoIdList", object.videoIdList);
    }
    
    // With false, the base mapper adds its fields without opening or closing an object, so the
    // output stays one level deep.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
