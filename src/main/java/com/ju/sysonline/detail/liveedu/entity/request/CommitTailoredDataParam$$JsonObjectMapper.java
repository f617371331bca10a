/*
 * Converts CommitTailoredDataParam to and from JSON with LoganSquare's JsonMapper. parse steps
 * through the object's fields, and parseField reads devid, productCode and tag_ids as strings,
 * passing other names to the BaseParam mapper. serialize writes the non-null strings, then has the
 * parent mapper append its own fields into the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CommitTailoredDataParam$$JsonObjectMapper extends JsonMapper<CommitTailoredDataParam> {
  /**
   * Shared by all calls and used for fields inherited from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Advances an unstarted parser once, and returns null after skipping any value that is not an
   * object.
   */
  @Override
  public CommitTailoredDataParam parse(JsonParser jsonParser) throws IOException {
    CommitTailoredDataParam instance = new CommitTailoredDataParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Reads one field per pass until the closing brace, skipping nested values that were not
    // consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommitTailoredDataParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // tag_ids is read as one plain string; a JSON array in that position is not a string value, so
    // the field is left null.
    if ("devid".equals(fieldName)) {
      instance.devid = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("tag_ids".equals(fieldName)) {
      instance.tag_ids = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  /**
   * Null fields are omitted from the output, not written as JSON null.
   */
  @Override
  public void serialize(CommitTailoredDataParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.tag_ids != null) {
      jsonGenerator.writeStringField("tag_ids", object.tag_ids);
    }
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
