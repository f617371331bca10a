/*
 * Reads and writes the top-level GiftPollReply JSON with the LoganSquare streaming API. parse
 * checks for an opening object and passes each key to parseField, which copies the three scalar
 * fields and hands details to the ReplayDeTails mapper. serialize writes them back. The nested
 * mapper is looked up once when the class loads.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPollReply$$JsonObjectMapper extends JsonMapper<GiftPollReply> {
  private static final JsonMapper<GiftPollReply.ReplayDeTails> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_REPLAYDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPollReply.ReplayDeTails.class);

  @Override
  public GiftPollReply parse(JsonParser jsonParser) throws IOException {
    GiftPollReply object = new GiftPollReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object returns null instead of a reply, so in that case callers never
      // see the resultCode default of -1.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array value left unread, such as one under an unknown key, so the next
      // nextToken reaches the next key of this object.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(GiftPollReply object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("details".equals(fieldName)) {
      object.details = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_REPLAYDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      object.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      object.errorMsg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // When the key is absent, resultCode keeps its default of -1. A present null or non-numeric
      // value becomes 0 through getValueAsInt, and 0 is the code that isGiftGetted requires.
      object.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GiftPollReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.details != null) {
      jsonGenerator.writeFieldName("details");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_REPLAYDETAILS__JSONOBJECTMAPPER.serialize(object.details, jsonGenerator, true);
    }
    // errorCode and resultCode are primitives and are always written, even when the input lacked
    // them.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
