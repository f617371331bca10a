/*
 * Converts DataTab.FoldNavigation to and from JSON with the same parse, parseField and serialize
 * sequence as the other DataTab mappers. All four fields are strings, including the count-like
 * foldTimes and nextFoldOpportunity.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTab$FoldNavigation$$JsonObjectMapper extends JsonMapper<DataTab.FoldNavigation> {
  @Override
  public DataTab.FoldNavigation parse(JsonParser jsonParser) throws IOException {
    DataTab.FoldNavigation instance = new DataTab.FoldNavigation();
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
  public void parseField(DataTab.FoldNavigation instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are read as text whatever their JSON type, so couldFocus: true is stored as "true"
    // and foldTimes: 3 as "3". JSON null or an object sets the field to null.
    if ("couldFocus".equals(fieldName)) {
      instance.couldFocus = jsonParser.getValueAsString(null);
    } else if ("foldTimes".equals(fieldName)) {
      instance.foldTimes = jsonParser.getValueAsString(null);
    } else if ("nextFoldOpportunity".equals(fieldName)) {
      instance.nextFoldOpportunity = jsonParser.getValueAsString(null);
    } else if ("unfoldImage".equals(fieldName)) {
      instance.unfoldImage = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are omitted, and the rest are always written as JSON strings. A foldTimes read
   * from the number 3 therefore goes back out as the string "3".
   */
  @Override
  public void serialize(DataTab.FoldNavigation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couldFocus != null) {
      jsonGenerator.writeStringField("couldFocus", object.couldFocus);
    }
    if (object.foldTimes != null) {
      jsonGenerator.writeStringField("foldTimes", object.foldTimes);
    }
    if (object.nextFoldOpportunity != null) {
      jsonGenerator.writeStringField("nextFoldOpportunity", object.nextFoldOpportunity);
    }
    if (object.unfoldImage != null) {
      jsonGenerator.writeStringField("unfoldImage", object.unfoldImage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
