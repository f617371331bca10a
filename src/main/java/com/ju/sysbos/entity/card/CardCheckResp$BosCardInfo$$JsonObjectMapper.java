/*
 * Reads and writes CardCheckResp.BosCardInfo as a JSON object of three keys. It uses the same
 * parse loop as the other card mappers and passes the notifyMsgs value to the NotifyMsg mapper.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardCheckResp$BosCardInfo$$JsonObjectMapper extends JsonMapper<CardCheckResp.BosCardInfo> {
  /**
   * There is a single NotifyMsg mapper because notifyMsgs holds one object, not a list.
   */
  private static final JsonMapper<CardCheckResp.NotifyMsg> COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_NOTIFYMSG__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardCheckResp.NotifyMsg.class);

  public CardCheckResp.BosCardInfo parse(JsonParser jsonParser) throws IOException {
    CardCheckResp.BosCardInfo instance = new CardCheckResp.BosCardInfo();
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

  public void parseField(CardCheckResp.BosCardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isSuper".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number. A numeric string such as
      // "1" gives 1.
      instance.isSuper = jsonParser.getValueAsInt();
    } else if ("notifyMsgs".equals(fieldName)) {
      // If notifyMsgs holds an array, the NotifyMsg mapper skips the whole array and returns null,
      // so the field ends up null.
      instance.notifyMsgs = COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_NOTIFYMSG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(CardCheckResp.BosCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // isSuper is a primitive, so it is written even if it was never set, as 0. The two reference
    // fields are left out when null.
    jsonGenerator.writeNumberField("isSuper", object.isSuper);
    if (object.notifyMsgs != null) {
      jsonGenerator.writeFieldName("notifyMsgs");
      COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_NOTIFYMSG__JSONOBJECTMAPPER.serialize(object.notifyMsgs, jsonGenerator, true);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
