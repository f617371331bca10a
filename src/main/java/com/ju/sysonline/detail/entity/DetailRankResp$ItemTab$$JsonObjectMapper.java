/*
 * Reads and writes one DetailRankResp.ItemTab as a flat JSON object of six strings and the int
 * rank. parse loops over the object's pairs and hands each to parseField, which stores the value
 * by name. Unknown names fall through with no effect. DetailRankResp's mapper calls parse once per
 * columnList element, with the parser already on that element's first token.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailRankResp$ItemTab$$JsonObjectMapper extends JsonMapper<DetailRankResp.ItemTab> {

  @Override
  public DetailRankResp.ItemTab parse(JsonParser jsonParser) throws IOException {
    DetailRankResp.ItemTab instance = new DetailRankResp.ItemTab();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, which DetailRankResp's mapper still keeps in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown names so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailRankResp.ItemTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columnId".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or a nested object or array, and the text
      // form for numbers and booleans, so 12 becomes "12".
      instance.columnId = jsonParser.getValueAsString(null);
    } else if ("columnTitle".equals(fieldName)) {
      instance.columnTitle = jsonParser.getValueAsString(null);
    } else if ("columnTitleFir".equals(fieldName)) {
      instance.columnTitleFir = jsonParser.getValueAsString(null);
    } else if ("columnTitleSec".equals(fieldName)) {
      instance.columnTitleSec = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      // getValueAsInt converts "3" to 3 and truncates 2.7 to 2. It gives 0 for values it cannot
      // convert, and an absent rank also stays 0.
      instance.rank = jsonParser.getValueAsInt();
    } else if ("titleSuffix".equals(fieldName)) {
      instance.titleSuffix = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailRankResp.ItemTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    // rank is an int with no null state, so it is written every time, as 0 if never set.
    jsonGenerator.writeNumberField("rank", object.rank);
    if (object.titleSuffix != null) {
      jsonGenerator.writeStringField("titleSuffix", object.titleSuffix);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
