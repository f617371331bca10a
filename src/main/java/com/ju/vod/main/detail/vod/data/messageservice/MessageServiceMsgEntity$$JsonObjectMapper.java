/*
 * Converts MessageServiceMsgEntity to and from JSON for LoganSquare. parse reads the top-level
 * object and sends each field to parseField. The data field is handed to the
 * MessageServiceMsgDataEntity mapper, which continues on the same parser, and msgType is read as
 * an int. serialize mirrors this, writing data as a nested object.
 */
package com.ju.vod.main.detail.vod.data.messageservice;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare解析msgData 中的实体类，保存json后的类
 */
public final class MessageServiceMsgEntity$$JsonObjectMapper extends JsonMapper<MessageServiceMsgEntity> {
  /**
   * Looked up once when this class loads, then reused for every nested data value.
   */
  private static final JsonMapper<MessageServiceMsgDataEntity> COM_JU_VOD_MAIN_DETAIL_VOD_DATA_MESSAGESERVICE_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageServiceMsgDataEntity.class);

  @Override
  public MessageServiceMsgEntity parse(JsonParser jsonParser) throws IOException {
    MessageServiceMsgEntity instance = new MessageServiceMsgEntity();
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
  public void parseField(MessageServiceMsgEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The parser already sits on the value's first token, so the nested parse starts without
      // advancing. It leaves the parser on the value's last token, so the loop's skipChildren then
      // has nothing to skip; a non-object value leaves data null.
      instance.data = COM_JU_VOD_MAIN_DETAIL_VOD_DATA_MESSAGESERVICE_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msgType".equals(fieldName)) {
      // Numbers and numeric strings convert, e.g. "3" gives 3; null or non-numeric values give 0.
      instance.msgType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageServiceMsgEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_VOD_MAIN_DETAIL_VOD_DATA_MESSAGESERVICE_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // msgType is a primitive, so it is written even when 0, unlike data, which is left out when
    // null.
    jsonGenerator.writeNumberField("msgType", object.msgType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
