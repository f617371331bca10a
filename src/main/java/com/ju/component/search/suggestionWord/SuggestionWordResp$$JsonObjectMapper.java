/*
 * Converts between SuggestionWordResp and JSON using LoganSquare's mapper base over a Jackson
 * streaming parser and generator. parse walks the top-level object and hands each field to
 * parseField. parseField fills resultCode, total and wordList, passing each list element to the
 * SuggestionWord mapper. serialize writes the same three fields back out.
 */
package com.ju.component.search.suggestionWord;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SuggestionWordResp$$JsonObjectMapper extends JsonMapper<SuggestionWordResp> {
  /**
   * The element mapper is looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<SuggestionWordResp.SuggestionWord> COM_JU_COMPONENT_SEARCH_SUGGESTIONWORD_SUGGESTIONWORDRESP_SUGGESTIONWORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SuggestionWordResp.SuggestionWord.class);

  public SuggestionWordResp parse(JsonParser jsonParser) throws IOException {
    SuggestionWordResp instance = new SuggestionWordResp();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not a JSON object is skipped whole and yields null rather than an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example under an unknown key,
      // this skips it. The loop can then resume at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SuggestionWordResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("wordList".equals(fieldName)) {
      // A non-array value such as JSON null sets the list to null. Elements that are not objects
      // parse to null and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SuggestionWordResp.SuggestionWord> collection = new ArrayList<SuggestionWordResp.SuggestionWord>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SuggestionWordResp.SuggestionWord element;
          element = COM_JU_COMPONENT_SEARCH_SUGGESTIONWORD_SUGGESTIONWORDRESP_SUGGESTIONWORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(element);
        }
        instance.setWordList(collection);
      } else {
        instance.setWordList(null);
      }
    }
  }

  public void serialize(SuggestionWordResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both numbers are always written, as 0 when never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("total", object.total);
    List<SuggestionWordResp.SuggestionWord> lslocalWordList = object.getWordList();
    // A null list omits the field entirely. Null elements are skipped, so a list of [a, null, b]
    // writes two objects.
    if (lslocalWordList != null) {
      jsonGenerator.writeFieldName("wordList");
      jsonGenerator.writeStartArray();
      for (SuggestionWordResp.SuggestionWord element : lslocalWordList) {
        if (element != null) {
          COM_JU_COMPONENT_SEARCH_SUGGESTIONWORD_SUGGESTIONWORDRESP_SUGGESTIONWORD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
