/*
 * Reads and writes FiltersParam as one flat JSON object. filterId is handled here, and every other
 * field goes to the BaseParam mapper. parse walks the fields and hands each one to parseField,
 * which passes any name other than filterId to the parent. serialize writes filterId first, then
 * lets the parent add its fields inside the same braces.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FiltersParam$$JsonObjectMapper extends JsonMapper<FiltersParam> {
  /**
   * Looked up once and reused for all inherited fields, both when reading and when writing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FiltersParam parse(JsonParser jsonParser) throws IOException {
    FiltersParam instance = new FiltersParam();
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
  public void parseField(FiltersParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterId".equals(fieldName)) {
      // A JSON null keeps filterId null, so serialize later omits it. Any other token is read with
      // getValueAsLong; for example, the string "42" gives 42.
      instance.filterId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FiltersParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filterId != null) {
      jsonGenerator.writeNumberField("filterId", object.filterId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
