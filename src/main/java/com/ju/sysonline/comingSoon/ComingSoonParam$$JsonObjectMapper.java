/*
 * LoganSquare mapper for ComingSoonParam over Jackson streaming. parse walks one JSON object and
 * routes each field name through parseField. parseField fills the six string fields itself and
 * hands any other name to the BaseParam mapper. serialize writes the non-null own fields, then the
 * BaseParam fields, all inside the same object.
 */
package com.ju.sysonline.comingSoon;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ComingSoonParam$$JsonObjectMapper extends JsonMapper<ComingSoonParam> {
  /**
   * Shared mapper for the inherited BaseParam fields, used for names this class does not handle
   * and at the end of serialize.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ComingSoonParam parse(JsonParser jsonParser) throws IOException {
    ComingSoonParam instance = new ComingSoonParam();
    // A parser that has not started has no current token, so step once onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as an array or a bare null, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, skip to its end so the loop resumes at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ComingSoonParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Any scalar is kept as text, so a JSON number 20 becomes "20"; a JSON null, object or array
      // gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isSmart".equals(fieldName)) {
      instance.isSmart = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ComingSoonParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    // Passing false keeps the parent fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
