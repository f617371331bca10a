/*
 * Converts the batch media query parameters between JSON and MediaBatchQueryParam, covering both
 * its own fields and those inherited from BaseParam. parseField handles productCode,
 * resourceIdList and resourceType itself and passes any other field name to the BaseParam mapper.
 * serialize writes its own fields first, then has that mapper add the inherited ones inside the
 * same object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MediaBatchQueryParam$$JsonObjectMapper extends JsonMapper<MediaBatchQueryParam> {
  /**
   * Resolved once and used for fields this class does not declare.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MediaBatchQueryParam parse(JsonParser jsonParser) throws IOException {
    MediaBatchQueryParam instance = new MediaBatchQueryParam();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MediaBatchQueryParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceIdList".equals(fieldName)) {
      // resourceIdList is read as a single string, not as a JSON array; a JSON null gives null.
      instance.resourceIdList = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else {
      // Names not matched above are left to BaseParam's mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MediaBatchQueryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceIdList != null) {
      jsonGenerator.writeStringField("resourceIdList", object.resourceIdList);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeNumberField("resourceType", object.resourceType);
    }
    // false makes the parent mapper write only its fields without opening or closing an object,
    // because this method owns those braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
