/*
 * Converts KnowledgePackagePayParam to and from JSON. parse reads one object, and parseField fills
 * productCode, resourceId and sceneCode through their setters, handing any other key to the
 * BaseParam mapper. serialize writes each of the three strings only when it is non-null, then lets
 * the BaseParam mapper add its fields to the same object before it is closed.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KnowledgePackagePayParam$$JsonObjectMapper extends JsonMapper<KnowledgePackagePayParam> {
  /**
   * Superclass mapper, looked up once and shared; it handles inherited keys in both directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public KnowledgePackagePayParam parse(JsonParser jsonParser) throws IOException {
    KnowledgePackagePayParam instance = new KnowledgePackagePayParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array value so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgePackagePayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("resourceId".equals(fieldName)) {
      instance.setResourceId(jsonParser.getValueAsString(null));
    } else if ("sceneCode".equals(fieldName)) {
      instance.setSceneCode(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgePackagePayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted, not written as JSON null. For example, with only resourceId "r1"
    // set, the output holds "resourceId":"r1" plus the base fields.
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    if (object.getResourceId() != null) {
      jsonGenerator.writeStringField("resourceId", object.getResourceId());
    }
    if (object.getSceneCode() != null) {
      jsonGenerator.writeStringField("sceneCode", object.getSceneCode());
    }

    // false keeps the parent mapper from writing its own braces, so its fields land inside this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
