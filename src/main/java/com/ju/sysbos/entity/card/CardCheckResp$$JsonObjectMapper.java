/*
 * Converts CardCheckResp to and from JSON using Jackson's streaming parser and generator. parse
 * walks the top-level object one key at a time and hands each value to parseField, which fills the
 * matching public field. The three nested objects are handed to the shared mappers in the static
 * fields. serialize writes the same keys back in alphabetical order. Unknown keys are ignored, and
 * when a key appears twice the last value wins.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardCheckResp$$JsonObjectMapper extends JsonMapper<CardCheckResp> {
  /**
   * These nested-type mappers are looked up once when the class loads and are then shared by every
   * call. Each one reads or writes a whole nested object.
   */
  private static final JsonMapper<CardCheckResp.VodCardInfo> COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_VODCARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardCheckResp.VodCardInfo.class);
  private static final JsonMapper<CardCheckResp.EduCardInfo> COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_EDUCARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardCheckResp.EduCardInfo.class);
  private static final JsonMapper<CardCheckResp.BosCardInfo> COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_BOSCARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardCheckResp.BosCardInfo.class);

  public CardCheckResp parse(JsonParser jsonParser) throws IOException {
    CardCheckResp instance = new CardCheckResp();
    // A new parser has no current token yet, so it is moved forward once. When parse is called for
    // a nested value, the parser is already on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, an array or a number, is skipped whole
    // and gives null. So "vodCardInfo": null leaves vodCardInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key. The parser steps onto the value, and after parseField,
    // skipChildren jumps over any object or array that was not read, such as one under an unknown
    // key. Nested mappers stop on their END_OBJECT, so skipChildren does nothing there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CardCheckResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bosCardInfo".equals(fieldName)) {
      instance.bosCardInfo = COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_BOSCARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("eduCardInfo".equals(fieldName)) {
      instance.eduCardInfo = COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_EDUCARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("ruleId".equals(fieldName)) {
      instance.ruleId = jsonParser.getValueAsString(null);
    } else if ("tipMsg".equals(fieldName)) {
      instance.tipMsg = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("vodCardInfo".equals(fieldName)) {
      instance.vodCardInfo = COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_VODCARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Passing writeStartAndEnd as false lets a caller put these keys inside an object it has already
   * opened. Null objects and strings are left out, but both int fields are always written, so a
   * response parsed without errorCode is written back with "errorCode":0.
   */
  public void serialize(CardCheckResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bosCardInfo != null) {
      jsonGenerator.writeFieldName("bosCardInfo");
      COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_BOSCARDINFO__JSONOBJECTMAPPER.serialize(object.bosCardInfo, jsonGenerator, true);
    }
    if (object.eduCardInfo != null) {
      jsonGenerator.writeFieldName("eduCardInfo");
      COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_EDUCARDINFO__JSONOBJECTMAPPER.serialize(object.eduCardInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.ruleId != null) {
      jsonGenerator.writeStringField("ruleId", object.ruleId);
    }
    if (object.tipMsg != null) {
      jsonGenerator.writeStringField("tipMsg", object.tipMsg);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.vodCardInfo != null) {
      jsonGenerator.writeFieldName("vodCardInfo");
      COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_VODCARDINFO__JSONOBJECTMAPPER.serialize(object.vodCardInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
