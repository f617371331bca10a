/*
 * Reads and writes MiniVideoPriceParam as one flat JSON object. parseField matches its own eight
 * string fields by name, and serialize writes them only when they are non-null. Every other field
 * name on input, and the inherited fields on output, go through the BaseGetParam mapper, so
 * inherited properties sit in the same object with no nested level.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MiniVideoPriceParam$$JsonObjectMapper extends JsonMapper<MiniVideoPriceParam> {
  /**
   * Mapper for the base class, used to fill and write inherited fields on the same instance.
   */
  private static final JsonMapper<com.ju.syscommon.entity.systemparm.BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.systemparm.BaseGetParam.class);

  @Override
  public MiniVideoPriceParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-arg constructor, so no timestamp is passed to the base
    // constructor before the fields are parsed.
    MiniVideoPriceParam instance = new MiniVideoPriceParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or array returns null; an array is first skipped to its end.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that neither this mapper nor the base mapper consumed,
      // which keeps the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiniVideoPriceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values, while
      // numbers and booleans arrive as their text, e.g. 12 becomes "12".
      instance.discountId = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else {
      // Names not listed above go to the base mapper so that inherited fields are filled on this
      // same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MiniVideoPriceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }
    
    if (object.fee != null) {
      jsonGenerator.writeStringField("fee", object.fee);
    }
    
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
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
    
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    
    // Passing false stops the base mapper from opening its own object, so the inherited fields
    // follow the eight fields above inside this object before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
