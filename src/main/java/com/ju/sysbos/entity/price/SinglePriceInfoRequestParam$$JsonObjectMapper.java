/*
 * Converts SinglePriceInfoRequestParam to and from JSON, handling its six own fields and passing
 * every other key to the BaseGetParam mapper. parse walks the object and sends each key through
 * parseField. serialize writes this class's fields first and then the parent's fields into the
 * same object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SinglePriceInfoRequestParam$$JsonObjectMapper extends JsonMapper<SinglePriceInfoRequestParam> {
  /**
   * Looked up once when the class loads and shared by all calls, both for parsing and for writing
   * the inherited fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  /**
   * When the input is not an object, such as an array or a bare string, the method skips it and
   * returns null. An empty object {} returns an instance with its constructor defaults, so version
   * stays "1.0".
   */
  public SinglePriceInfoRequestParam parse(JsonParser jsonParser) throws IOException {
    SinglePriceInfoRequestParam instance = new SinglePriceInfoRequestParam();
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
      // Does nothing when parseField already read the whole value. If an object or array was left
      // unread, it is skipped here, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SinglePriceInfoRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field is read as a string. {"version":null} sets version to null and overwrites "1.0".
    // A missing key leaves the default.
    if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SinglePriceInfoRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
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
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // false keeps the inherited fields inside the object opened above rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
