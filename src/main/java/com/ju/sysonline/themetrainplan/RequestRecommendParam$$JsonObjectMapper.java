/*
 * Maps RequestRecommendParam to and from JSON using LoganSquare and Jackson's streaming API. parse
 * reads one JSON object and passes each field to parseField, which fills the seven request fields
 * and delegates other names to the BaseParam mapper. serialize writes the non-null request fields,
 * then the BaseParam fields, into the same object. Every request field is carried as a string, the
 * paging ones included.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class RequestRecommendParam$$JsonObjectMapper extends JsonMapper<RequestRecommendParam> {
  /**
   * Covers the fields inherited from BaseParam, in both directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public RequestRecommendParam parse(JsonParser jsonParser) throws IOException {
    RequestRecommendParam instance = new RequestRecommendParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, whether an array, a scalar or null, is skipped and produces
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestRecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isSmart".equals(fieldName)) {
      instance.isSmart = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      // pageNum and pageSize stay strings: a JSON number 20 is stored as "20", and a JSON null
      // leaves the field null.
      instance.pageNum = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else {
      // Any name not listed here, unknown names included, is offered to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RequestRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.isSmart != null) {
      jsonGenerator.writeStringField("isSmart", object.isSmart);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeStringField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    // Passing false appends the base fields to the object already open, rather than writing a
    // second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
