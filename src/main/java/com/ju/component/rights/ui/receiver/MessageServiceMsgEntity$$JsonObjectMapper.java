/*
 * JSON mapper for the message envelope: msgType is read and written directly, and the nested data
 * object is handed to the MessageServiceMsgDataEntity mapper. parse walks one object key by key,
 * in the same way as the data mapper.
 */
package com.ju.component.rights.ui.receiver;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageServiceMsgEntity$$JsonObjectMapper extends JsonMapper<MessageServiceMsgEntity> {
  /**
   * The nested mapper is looked up once when the class loads and then reused for every parse and
   * serialize.
   */
  private static final JsonMapper<MessageServiceMsgDataEntity> COM_JU_COMPONENT_RIGHTS_UI_RECEIVER_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(MessageServiceMsgDataEntity.class);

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
  public void parseField(MessageServiceMsgEntity instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parse consumes the whole data object. A value that is not an object, such as
      // "data":null or "data":"x", leaves data null.
      instance.data = COM_JU_COMPONENT_RIGHTS_UI_RECEIVER_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msgType".equals(fieldName)) {
      instance.msgType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageServiceMsgEntity object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out entirely. A present one is written under the key "data" with its own
    // braces, because true is passed.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_COMPONENT_RIGHTS_UI_RECEIVER_MESSAGESERVICEMSGDATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // msgType is always written, including 0.
    jsonGenerator.writeNumberField("msgType", object.msgType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
