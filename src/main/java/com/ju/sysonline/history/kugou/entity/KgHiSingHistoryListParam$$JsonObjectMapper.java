/*
 * Converts KgHiSingHistoryListParam to and from a JSON object through LoganSquare over Jackson
 * streaming. parse reads the object field by field and sends each name to parseField, which fills
 * the four declared fields and hands every other name to the BaseParam mapper. serialize writes
 * this class's fields, then the BaseParam fields, into one object.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KgHiSingHistoryListParam$$JsonObjectMapper extends JsonMapper<KgHiSingHistoryListParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public KgHiSingHistoryListParam parse(JsonParser jsonParser) throws IOException {
    KgHiSingHistoryListParam instance = new KgHiSingHistoryListParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than the start of an object, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array left unread so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHiSingHistoryListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chooseSongMaxSize".equals(fieldName)) {
      instance.chooseSongMaxSize = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number and parses numeric text,
      // so "20" becomes 20.
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgHiSingHistoryListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.chooseSongMaxSize != null) {
      jsonGenerator.writeStringField("chooseSongMaxSize", object.chooseSongMaxSize);
    }

    // pageSize is always written, so an unset instance produces "pageSize":0, while the string
    // fields are left out when null.
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }

    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }

    // Passing false lets the parent's fields join this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
