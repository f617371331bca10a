/*
 * Reads and writes the top-level response object, handing its column field to the Column mapper
 * and reading resultCode as an int.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseBean$$JsonObjectMapper extends JsonMapper<ResponseBean> {
  private static final JsonMapper<Column> COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_COLUMN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Column.class);

  @Override
  public ResponseBean parse(JsonParser jsonParser) throws IOException {
    ResponseBean instance = new ResponseBean();
    // Advances only when the parser has not read any token yet, so the method works both at the
    // start of a stream and inside an enclosing value.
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
      // Skips the rest of a value that parseField did not read, such as an unknown key holding an
      // object; for scalars and fully read values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      instance.column = COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_COLUMN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt yields 0 for null or non-numeric text, and a missing key also leaves the
      // default 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.column != null) {
      jsonGenerator.writeFieldName("column");
      COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_COLUMN__JSONOBJECTMAPPER.serialize(object.column, jsonGenerator, true);
    }
    // Written even when zero, because an int has no null state.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
