/*
 * Converts JSON objects to and from SkinGroupDetailResp with Jackson's streaming parser and
 * generator. parse reads the object one field at a time and passes each field name to parseField.
 * parseField sends "data" and "error" to the nested mappers held in the static fields and reads
 * "resultCode" as an int. serialize writes the same three keys back. A child mapper reads a nested
 * value all the way to its closing token before parse moves on to the next field.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.history.kugou.entity.Error;

import java.io.IOException;

public final class SkinGroupDetailResp$$JsonObjectMapper extends JsonMapper<SkinGroupDetailResp> {
  /**
   * Looked up once when the class loads and then shared by every call, for both reading and
   * writing the data member.
   */
  private static final JsonMapper<SkinGroupDetailResp.Data> DATA_MAPPER = LoganSquare.mapperFor(SkinGroupDetailResp.Data.class);
  private static final JsonMapper<Error> ERROR_MAPPER = LoganSquare.mapperFor(Error.class);

  @Override
  public SkinGroupDetailResp parse(JsonParser jsonParser) throws IOException {
    SkinGroupDetailResp instance = new SkinGroupDetailResp();
    // A fresh parser has no current token, so one is read first. When a parent mapper calls this,
    // the parser already sits on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a number, is skipped and yields null
    // instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key holding an object or array, this skips the whole subtree. For scalars,
      // and for values a child mapper already read, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkinGroupDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = DATA_MAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = ERROR_MAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text, and parses numeric text such as "200"
      // to 200.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkinGroupDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      DATA_MAPPER.serialize(object.data, jsonGenerator, true);
    }

    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      ERROR_MAPPER.serialize(object.error, jsonGenerator, true);
    }

    // resultCode is always written, even as 0, while data and error are left out when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
