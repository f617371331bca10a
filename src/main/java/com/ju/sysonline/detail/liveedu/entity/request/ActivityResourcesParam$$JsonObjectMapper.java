/*
 * Converts ActivityResourcesParam to and from JSON with LoganSquare's JsonMapper. parse loops over
 * the object's fields, and parseField fills the nine declared fields or defers to the BaseParam
 * mapper. serialize writes the non-null fields, writes resourceType unconditionally, and then lets
 * the parent mapper add its fields to the same object. Because parse starts from the no-arg
 * constructor, a field missing from the JSON keeps its initial value, and for Force that value is
 * 1.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ActivityResourcesParam$$JsonObjectMapper extends JsonMapper<ActivityResourcesParam> {
  /**
   * Shared for the whole class and used for fields declared on BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Returns null for a non-object value, after skipping past it so the parser stays in step.
   */
  @Override
  public ActivityResourcesParam parse(JsonParser jsonParser) throws IOException {
    ActivityResourcesParam instance = new ActivityResourcesParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // A single field per pass; skipChildren drops nested values that parseField did not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityResourcesParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Force keeps its default of 1 when the key is absent but becomes null for an explicit JSON
    // null, e.g. {"Force":null}.
    if ("Force".equals(fieldName)) {
      instance.Force = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("colMetaInfo".equals(fieldName)) {
      instance.colMetaInfo = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // resourceType is a primitive int, so a JSON null gives 0 rather than null.
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("targetType".equals(fieldName)) {
      // VALUE_NULL is checked before reading, so a null targetType or typeCode stays null.
      instance.targetType = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  /**
   * When writeStartAndEnd is false, the fields go into an object the caller has already opened.
   */
  @Override
  public void serialize(ActivityResourcesParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.Force != null) {
      jsonGenerator.writeNumberField("Force", object.Force);
    }
    if (object.colMetaInfo != null) {
      jsonGenerator.writeStringField("colMetaInfo", object.colMetaInfo);
    }
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeStringField("extendInfo", object.extendInfo);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
      // Written even when it is 0, since a primitive has no null state.
      jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.targetType != null) {
      jsonGenerator.writeNumberField("targetType", object.targetType);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeNumberField("typeCode", object.typeCode);
    }
    // false keeps the parent's fields in this object instead of a nested one.
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
