/*
 * LoganSquare mapper between a coming-soon response object and ComingSoonResultResp. parse walks
 * the object's fields through parseField, which builds columns with the DataColumns mapper and
 * reads meta and resultCode, dropping unknown names. serialize writes columns and meta only when
 * non-null but always writes resultCode.
 */
package com.ju.sysonline.comingSoon;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ComingSoonResultResp$$JsonObjectMapper extends JsonMapper<ComingSoonResultResp> {
  private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ComingSoonResultResp parse(JsonParser jsonParser) throws IOException {
    ComingSoonResultResp instance = new ComingSoonResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value parseField left unread, such as an object under an
      // unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ComingSoonResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A JSON null or any non-array value leaves columns null, not empty; "[]" yields an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection0 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the DataColumns mapper; an element that is not an object
          // comes back null and is still added.
          collection0.add(dataColumnsMapper.parse(jsonParser));
        }
        instance.columns = collection0;
      } else {
        instance.columns = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // Stays 0 when the field is missing or cannot be converted to an int.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ComingSoonResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> lslocaltypecolumns = object.columns;
    if (lslocaltypecolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns element0 : lslocaltypecolumns) {
        // Null elements are left out, so a list read with nulls writes back shorter.
        if (element0 != null) {
          dataColumnsMapper.serialize(element0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeStringField("meta", object.meta);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
