/*
 * Reads and writes a GiftPopupInfoReply, an object with an error part and a popupInfo part, each
 * handled by its own mapper from LoganSquare. parse checks for the opening object and loops over
 * the fields through parseField. serialize writes only the parts that are set.
 */
package com.ju.component.common.membership.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;

public final class GiftPopupInfoReply$$JsonObjectMapper extends JsonMapper<GiftPopupInfoReply> {
  private static final JsonMapper<GiftPopupInfo> popupInfoMapper = LoganSquare.mapperFor(GiftPopupInfo.class);
  /**
   * BaseJsonReply gets its mapper the same way. Its fields are defined outside these mappers.
   */
  private static final JsonMapper<BaseJsonReply> errorMapper = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public GiftPopupInfoReply parse(JsonParser jsonParser) throws IOException {
    GiftPopupInfoReply instance = new GiftPopupInfoReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the reply's own closing brace because the nested mappers consume their
    // objects completely, including the END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPopupInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Either key may be absent or arrive in any order. A missing key leaves its field null.
    if ("error".equals(fieldName)) {
      instance.error = errorMapper.parse(jsonParser);
    } else if ("popupInfo".equals(fieldName)) {
      instance.popupInfo = popupInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GiftPopupInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With both fields null and writeStartAndEnd true, the output is just an empty object.
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      errorMapper.serialize(object.error, jsonGenerator, true);
    }
    if (object.popupInfo != null) {
      jsonGenerator.writeFieldName("popupInfo");
      popupInfoMapper.serialize(object.popupInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
