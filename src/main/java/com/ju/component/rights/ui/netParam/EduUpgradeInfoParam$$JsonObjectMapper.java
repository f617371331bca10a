/*
 * Converts EduUpgradeInfoParam to and from JSON through Jackson streaming calls for LoganSquare.
 * parse walks one JSON object and hands each key to parseField, which fills the seven string
 * fields and passes any other key on to the BaseParam mapper. serialize writes the non-null
 * fields, then lets the BaseParam mapper add its own fields into the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduUpgradeInfoParam$$JsonObjectMapper extends JsonMapper<EduUpgradeInfoParam> {
  /**
   * Resolved once when the class loads and shared by every call; keys and fields that belong to
   * BaseParam go through it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduUpgradeInfoParam parse(JsonParser jsonParser) throws IOException {
    EduUpgradeInfoParam instance = new EduUpgradeInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When the value was an object or array, this skips the rest of it so the next step lands on
      // the next key; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduUpgradeInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("APIVersion".equals(fieldName)) {
      instance.APIVersion = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("tv_distribute_id".equals(fieldName)) {
      instance.tv_distribute_id = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EduUpgradeInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, so a null tv_distribute_id adds no key at all rather than a JSON
    // null.
    if (object.APIVersion != null) {
      jsonGenerator.writeStringField("APIVersion", object.APIVersion);
    }
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.tv_distribute_id != null) {
      jsonGenerator.writeStringField("tv_distribute_id", object.tv_distribute_id);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
