/*
 * Reads and writes GiftPollReply.ReplayDeTails, the details part of a gift poll reply, with the
 * LoganSquare streaming API. parse walks one object and passes each key to parseField. parseField
 * copies the scalar fields and hands exchangeInfo and goldVipInfo to nested mappers for
 * GiftPollReply.ExchangeInfo and V2PackageResponse.GoldVipInfo. serialize writes the non-null
 * strings and objects, plus giftType, which is always written. Both nested mappers are looked up
 * once when the class loads.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPollReply$ReplayDeTails$$JsonObjectMapper extends JsonMapper<GiftPollReply.ReplayDeTails> {
  private static final JsonMapper<GiftPollReply.ExchangeInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_EXCHANGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPollReply.ExchangeInfo.class);
  private static final JsonMapper<V2PackageResponse.GoldVipInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoldVipInfo.class);

  @Override
  public GiftPollReply.ReplayDeTails parse(JsonParser jsonParser) throws IOException {
    GiftPollReply.ReplayDeTails object = new GiftPollReply.ReplayDeTails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A details value that is not an object, such as null, gives null. That leaves
      // GiftPollReply.details null, so isGiftGetted returns false.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array left unread, such as one under an unknown key or under a string
      // key, so the loop continues at the next key of this object.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(GiftPollReply.ReplayDeTails object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exchangeInfo".equals(fieldName)) {
      object.exchangeInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_EXCHANGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("getGiftDesc".equals(fieldName)) {
      object.getGiftDesc = jsonParser.getValueAsString(null);
    } else if ("getGiftTitle".equals(fieldName)) {
      object.getGiftTitle = jsonParser.getValueAsString(null);
    } else if ("giftType".equals(fieldName)) {
      // A missing, null or non-numeric giftType reads as 0 and is written back as 0.
      object.giftType = jsonParser.getValueAsInt();
    } else if ("giftUniqueId".equals(fieldName)) {
      // isGiftGetted depends on this value. A JSON null, an object or an array gives null, and
      // null or an empty string counts as no gift.
      object.giftUniqueId = jsonParser.getValueAsString(null);
    } else if ("goldVipInfo".equals(fieldName)) {
      // A null or non-object goldVipInfo value stores null, and serialize then leaves the key out.
      object.goldVipInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GiftPollReply.ReplayDeTails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.exchangeInfo != null) {
      jsonGenerator.writeFieldName("exchangeInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GIFTPOLLREPLY_EXCHANGEINFO__JSONOBJECTMAPPER.serialize(object.exchangeInfo, jsonGenerator, true);
    }
    if (object.getGiftDesc != null) {
      jsonGenerator.writeStringField("getGiftDesc", object.getGiftDesc);
    }
    if (object.getGiftTitle != null) {
      jsonGenerator.writeStringField("getGiftTitle", object.getGiftTitle);
    }
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (object.giftUniqueId != null) {
      jsonGenerator.writeStringField("giftUniqueId", object.giftUniqueId);
    }
    if (object.goldVipInfo != null) {
      jsonGenerator.writeFieldName("goldVipInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOLDVIPINFO__JSONOBJECTMAPPER.serialize(object.goldVipInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
