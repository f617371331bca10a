/*
 * Maps ConsumeRecordParam to and from JSON with LoganSquare. Only isShowShopOrder is handled here;
 * every other key goes to the BaseParam mapper on reading. On writing, the parent adds its fields
 * after this one in the same object. parse returns null for anything that is not a JSON object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class ConsumeRecordParam$$JsonObjectMapper extends JsonMapper<ConsumeRecordParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ConsumeRecordParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ConsumeRecordParam instance = new ConsumeRecordParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and lets parseField store it; skipChildren
    // then jumps past any nested object or array so the next nextToken lands on the following name
    // or the closing brace.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConsumeRecordParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("isShowShopOrder".equals(fieldName)) {
      instance.isShowShopOrder = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ConsumeRecordParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.isShowShopOrder != null) {
      jsonGenerator.writeStringField("isShowShopOrder", object.isShowShopOrder);
    }
    // The parent writes into the object already opened here, so with writeStartAndEnd false the
    // caller must supply the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
