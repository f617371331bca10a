/*
 * Maps a titled list of text entries between JSON and V2PackageResponse.CommonQuestionsInfo for
 * LoganSquare over Jackson's streaming API. parse reads one object and gives each field to
 * parseField, which builds the data list element by element. serialize writes the list as a JSON
 * array of strings, followed by the title.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.CommonQuestionsInfo}.
 * @see V2PackageResponse.CommonQuestionsInfo
 */
public final class V2PackageResponse$CommonQuestionsInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.CommonQuestionsInfo> {

  @Override
  public V2PackageResponse.CommonQuestionsInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.CommonQuestionsInfo instance = new V2PackageResponse.CommonQuestionsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any non-object input, consuming an array whole first.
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
  public void parseField(V2PackageResponse.CommonQuestionsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array value, including JSON null or a single string, sets data to null instead of
      // being wrapped in a list.
      if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;

          // Numbers and booleans become their text, and JSON null adds a null entry, so ["a", 1,
          // null] yields "a", "1" and null.
          item1 = jsonParser.getValueAsString(null);

          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.CommonQuestionsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> list1 = object.data;
    // A null list writes no data key at all.
    if (list1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (String element1 : list1) {
        // Null entries are skipped, so a parsed ["a", null] is written back as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
