/*
 * Reads and writes CardConsumeParam as a flat JSON object of strings. parse checks for an opening
 * brace, then feeds each name/value pair to parseField. parseField matches the seven field names
 * of this class exactly and case-sensitively and sends any other name to the BaseParam mapper.
 * serialize writes the non-null strings in a fixed order, then has the BaseParam mapper add its
 * own fields without reopening the object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CardConsumeParam$$JsonObjectMapper extends JsonMapper<CardConsumeParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CardConsumeParam parse(JsonParser jsonParser) throws IOException {
    CardConsumeParam instance = new CardConsumeParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser that a caller has
    // already placed on the opening brace is used as is.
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
  public void parseField(CardConsumeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a number or boolean into its text, for example 123 into "123",
    // and gives null for a JSON null, object or array.
    if ("cardId".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("musicVersionType".equals(fieldName)) {
      instance.musicVersionType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardConsumeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so a request built from just
    // a card id carries cardId plus the base fields.
    if (object.cardId != null) {
      jsonGenerator.writeStringField("cardId", object.cardId);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.musicVersionType != null) {
      jsonGenerator.writeStringField("musicVersionType", object.musicVersionType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
