/*
 * Reads and writes SuggestionWordParam as JSON with LoganSquare's Jackson streaming API. parse
 * expects an object and feeds each field name to parseField, which sets the matching field. Any
 * name it does not recognise goes to the BaseParam mapper. serialize writes the int fields every
 * time and the string fields only when they are non-null. It then adds the parent fields into the
 * same object. mSearchScene, mSceneProductCode and mTimeStamp are not named in this mapper.
 */
package com.ju.component.search.unified.hotword;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SuggestionWordParam$$JsonObjectMapper extends JsonMapper<SuggestionWordParam> {
  /**
   * Looked up once for the class and used for all the BaseParam fields, on both read and write.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SuggestionWordParam parse(JsonParser jsonParser) throws IOException {
    // Built through the no-arg constructor, so defaults such as page 1 and the preset
    // supportAbility stay unless the JSON overrides them.
    SuggestionWordParam instance = new SuggestionWordParam();
    // If the parser has not yet advanced, it moves to the first token before checking for an
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
       jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField left unread; for scalar values it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SuggestionWordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      // Values that cannot be read as an int come back as 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("keyWord".equals(fieldName)) {
      // A JSON null or non-scalar value gives null here.
      instance.keyWord = jsonParser.getValueAsString(null);
    } else if ("languagePatternId".equals(fieldName)) {
      instance.languagePatternId = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsInt();
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchEntrance".equals(fieldName)) {
      instance.searchEntrance = jsonParser.getValueAsInt();
    } else if ("searchPlatform".equals(fieldName)) {
      instance.searchPlatform = jsonParser.getValueAsString(null);
    } else if ("searchVersion".equals(fieldName)) {
      instance.searchVersion = jsonParser.getValueAsString(null);
    } else if ("sequence".equals(fieldName)) {
      instance.sequence = jsonParser.getValueAsString(null);
    } else if ("supportAbility".equals(fieldName)) {
      instance.supportAbility = jsonParser.getValueAsString(null);
    } else {
      // Unknown names go to the parent mapper, which decides whether to use or ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SuggestionWordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object, which is how the parent fields below
    // get merged in.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Number fields are always written, even when 0.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.keyWord != null) {
      jsonGenerator.writeStringField("keyWord", object.keyWord);
    }
    if (object.languagePatternId != null) {
      jsonGenerator.writeStringField("languagePatternId", object.languagePatternId);
    }
    jsonGenerator.writeNumberField("modelId", object.modelId);
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    jsonGenerator.writeNumberField("searchEntrance", object.searchEntrance);
    if (object.searchPlatform != null) {
      jsonGenerator.writeStringField("searchPlatform", object.searchPlatform);
    }
    if (object.searchVersion != null) {
      jsonGenerator.writeStringField("searchVersion", object.searchVersion);
    }
    if (object.sequence != null) {
      jsonGenerator.writeStringField("sequence", object.sequence);
    }
    if (object.supportAbility != null) {
      jsonGenerator.writeStringField("supportAbility", object.supportAbility);
    }
    // The parent writes with false, so its fields end up in this same JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
