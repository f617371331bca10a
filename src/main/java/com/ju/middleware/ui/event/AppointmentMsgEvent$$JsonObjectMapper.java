/*
 * Converts AppointmentMsgEvent to and from JSON with Jackson's streaming parser and generator. The
 * nested msgContent object is handed to the MsgContent mapper that LoganSquare looks up once.
 * parse walks the object's fields and passes each one to parseField, which fills only
 * isToAppointment and msgContent and ignores any other name.
 */
package com.ju.middleware.ui.event;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppointmentMsgEvent$$JsonObjectMapper extends JsonMapper<AppointmentMsgEvent> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for the nested object.
   */
  private static final JsonMapper<AppointmentMsgEvent.MsgContent> MSG_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppointmentMsgEvent.MsgContent.class);

  @Override
  public AppointmentMsgEvent parse(JsonParser jsonParser) throws IOException {
    AppointmentMsgEvent instance = new AppointmentMsgEvent();
    // A fresh parser has no current token yet, so it is advanced once before the check for the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, an array or a scalar, is skipped and yields
    // null rather than an empty event.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this moves past a nested object or array that an ignored field left
      // unread; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppointmentMsgEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isToAppointment".equals(fieldName)) {
      instance.isToAppointment = jsonParser.getValueAsBoolean();
    } else if ("msgContent".equals(fieldName)) {
      instance.msgContent = MSG_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AppointmentMsgEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // isToAppointment is always written, even when false, while msgContent is left out when it is
    // null.
    jsonGenerator.writeBooleanField("isToAppointment", object.isToAppointment);
    if (object.msgContent != null) {
      jsonGenerator.writeFieldName("msgContent");
      MSG_CONTENT__JSONOBJECTMAPPER.serialize(object.msgContent, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
