/*
 * LoganSquare mapper for one ranking entry, DetailLazyLoadResp.ItemTab, which the
 * DetailLazyLoadResp mapper applies to each rankList element. parse reads a flat object field by
 * field. parseField stores six text fields and two ints and ignores other names. serialize writes
 * the text fields only when non-null and always writes both ints.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailLazyLoadResp$ItemTab$$JsonObjectMapper extends JsonMapper<DetailLazyLoadResp.ItemTab> {
  @Override
  public DetailLazyLoadResp.ItemTab parse(JsonParser jsonParser) throws IOException {
    DetailLazyLoadResp.ItemTab instance = new DetailLazyLoadResp.ItemTab();
    // Start the parser on its first token if it has none yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a string or null array element, is skipped and becomes a null
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any nested object or array under a field, since parseField reads only scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailLazyLoadResp.ItemTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columnId".equals(fieldName)) {
      instance.columnId = jsonParser.getValueAsString(null);
    } else if ("columnTitle".equals(fieldName)) {
      instance.columnTitle = jsonParser.getValueAsString(null);
    } else if ("columnTitleFir".equals(fieldName)) {
      instance.columnTitleFir = jsonParser.getValueAsString(null);
    } else if ("columnTitleSec".equals(fieldName)) {
      instance.columnTitleSec = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // count is kept as text, so a JSON number 1200 is stored as "1200".
      instance.count = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "3" into 3 and gives 0 for values it cannot
      // convert; a missing field also stays 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsInt();
    } else if ("titleSuffix".equals(fieldName)) {
      instance.titleSuffix = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailLazyLoadResp.ItemTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.columnId != null) {
      jsonGenerator.writeStringField("columnId", object.columnId);
    }
    if (object.columnTitle != null) {
      jsonGenerator.writeStringField("columnTitle", object.columnTitle);
    }
    if (object.columnTitleFir != null) {
      jsonGenerator.writeStringField("columnTitleFir", object.columnTitleFir);
    }
    if (object.columnTitleSec != null) {
      jsonGenerator.writeStringField("columnTitleSec", object.columnTitleSec);
    }
    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }
    // index and rank are always written, so an entry read without them writes back with 0.
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("rank", object.rank);
    if (object.titleSuffix != null) {
      jsonGenerator.writeStringField("titleSuffix", object.titleSuffix);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
