/*
 * Converts a single SuggestionWord to and from JSON, using the same parse loop as the response
 * mapper. It maps adcodeInfo and logInfo through their own mappers, plus the productCode and
 * wordName strings. wordName goes through the setter, which strips HTML tags. type, inputKey,
 * posindex and sourceType are neither read nor written, so they keep their defaults after parsing.
 */
package com.ju.component.search.suggestionWord;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class SuggestionWordResp$SuggestionWord$$JsonObjectMapper extends JsonMapper<SuggestionWordResp.SuggestionWord> {
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<SearchAdCodeInfo> COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchAdCodeInfo.class);

  public SuggestionWordResp.SuggestionWord parse(JsonParser jsonParser) throws IOException {
    SuggestionWordResp.SuggestionWord instance = new SuggestionWordResp.SuggestionWord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null entry in wordList, is skipped and returns null.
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

  public void parseField(SuggestionWordResp.SuggestionWord instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is spelled "adcodeInfo" with a lowercase c, while the Java field is adCodeInfo,
    // so the key must stay as written.
    if ("adcodeInfo".equals(fieldName)) {
      instance.adCodeInfo = COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a non-scalar value.
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("wordName".equals(fieldName)) {
      // Parsed through the setter, so a value like "<em>tv</em>" is stored without its tags.
      instance.setWordName(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(SuggestionWordResp.SuggestionWord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null member is left out, so a round trip turns absent and null fields into the same
    // result.
    if (object.adCodeInfo != null) {
      jsonGenerator.writeFieldName("adcodeInfo");
      COM_JU_COMPONENT_SEARCH_AD_SEARCHADCODEINFO__JSONOBJECTMAPPER.serialize(object.adCodeInfo, jsonGenerator, true);
    }
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.getWordName() != null) {
      jsonGenerator.writeStringField("wordName", object.getWordName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
