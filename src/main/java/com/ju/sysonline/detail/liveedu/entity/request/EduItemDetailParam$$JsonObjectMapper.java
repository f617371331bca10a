/*
 * Converts EduItemDetailParam to and from JSON with LoganSquare's JsonMapper. parse walks the
 * object's fields, and parseField reads id and productCode, passing other names to the BaseParam
 * mapper. serialize writes id unconditionally, writes productCode only when non-null, and then
 * appends the parent's fields into the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduItemDetailParam$$JsonObjectMapper extends JsonMapper<EduItemDetailParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Returns null for non-object input, after skipping it so the parser stays aligned.
   */
  @Override
  public EduItemDetailParam parse(JsonParser jsonParser) throws IOException {
    EduItemDetailParam instance = new EduItemDetailParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduItemDetailParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // id is a primitive int, so a missing key leaves it 0, and a JSON null or a non-numeric
      // value also yields 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance,fieldName,jsonParser);
    }
  }

  /**
   * The caller decides through writeStartAndEnd whether this call opens and closes the object.
   */
  @Override
  public void serialize(EduItemDetailParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      // Written unconditionally, so an unset id appears as "id":0.
      jsonGenerator.writeNumberField("id", object.id);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    parentObjectMapper.serialize(object,jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
