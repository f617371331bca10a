/*
 * Reads and writes BaseSearchParam as a JSON object. parse walks the object field by field into a
 * new instance, and parseField sets the search fields it knows, passing any other name to the
 * BaseParam mapper. serialize writes the search fields followed by the inherited ones.
 */
package com.ju.component.search.unified.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BaseSearchParam$$JsonObjectMapper extends JsonMapper<BaseSearchParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BaseSearchParam parse(JsonParser jsonParser) throws IOException {
    // Fields absent from the JSON keep the class defaults; for {"query":"tv"}, page stays 1,
    // pageSize 10 and index 0.
    BaseSearchParam instance = new BaseSearchParam();
    // A fresh parser has no current token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped whole and yields null; for example, parsing [1,2]
    // returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any part of an object or array value that parseField did not consume, so the loop
      // resumes at the next field name; for scalar values this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseSearchParam object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appTypeSelected".equals(fieldName)) {
      object.appTypeSelected = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      object.index = jsonParser.getValueAsInt();
    } else if ("page".equals(fieldName)) {
      object.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      object.pageSize = jsonParser.getValueAsInt();
    } else if ("query".equals(fieldName)) {
      object.query = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sequence".equals(fieldName)) {
      object.sequence = jsonParser.getValueAsString(null);
    } else {
      // Unrecognised names go to the BaseParam mapper, so inherited fields are read there.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.appTypeSelected != null) {
      jsonGenerator.writeStringField("appTypeSelected", object.appTypeSelected);
    }
    // Int fields are always written, even when 0, while null strings are left out.
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.query != null) {
      jsonGenerator.writeStringField("query", object.query);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sequence != null) {
      jsonGenerator.writeStringField("sequence", object.sequence);
    }
    // Passing false writes the BaseParam fields inside this same object rather than as a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
