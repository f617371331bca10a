/*
 * Reads and writes SignalResultResp as JSON. parse walks each field of one object into parseField,
 * which fills columns, meta and resultCode and drops other keys, since there is no parent mapper.
 * Each columns element goes to the DataColumns mapper, and serialize writes the same three fields.
 */
package com.ju.sysonline.signal;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SignalResultResp$$JsonObjectMapper extends JsonMapper<SignalResultResp> {
  /**
   * Shared mapper for every columns element, in both directions.
   */
  private static final JsonMapper<DataColumns> DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public SignalResultResp parse(JsonParser jsonParser) throws IOException {
    SignalResultResp instance = new SignalResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives a null response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value a dropped key left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignalResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Only a real array builds a list; null or any other value sets columns to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> collection1 = new ArrayList<DataColumns>();
        // The nested mapper reads each element up to its end, so the next token is either another
        // element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item1 = DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.columns = collection1;
      } else {
        instance.columns = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // Numeric strings are converted, so "200" becomes 200; values that cannot be read as a
      // number give 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SignalResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataColumns> lslist = object.columns;
    // A null list leaves out the key; null elements are skipped, so [a, null, b] writes two
    // objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns lsobject : lslist) {
        if (lsobject != null) {
          DATACOLUMNS__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeStringField("meta", object.meta);
    }
    // As a primitive, resultCode is always written, 0 included.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
