/*
 * Converts BaseResponseMainPage to and from JSON using LoganSquare on top of Jackson's streaming
 * parser and generator. parse walks one JSON object and passes each field name to parseField.
 * parseField fills coreData from the nested value through the MainPageResponse mapper, and hands
 * every other name to the AbsResponseShowBean mapper. serialize writes coreData first, then has
 * the parent mapper add its own fields inside the same object.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;

import java.io.IOException;

public final class BaseResponseMainPage$$JsonObjectMapper extends JsonMapper<BaseResponseMainPage> {
  private static final JsonMapper<AbsResponseShowBean> parentObjectMapper = LoganSquare.mapperFor(AbsResponseShowBean.class);
  private static final JsonMapper<MainPageResponse> MAIN_PAGE_RESPONSE_MAPPER = LoganSquare.mapperFor(MainPageResponse.class);

  @Override
  public BaseResponseMainPage parse(JsonParser jsonParser) throws IOException {
    BaseResponseMainPage instance = new BaseResponseMainPage();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts at the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array start, skipChildren jumps to
      // its matching end so the loop resumes at the next field name; otherwise it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseResponseMainPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      // The nested parse returns null for a non-object value, and that null replaces the default
      // MainPageResponse the constructor created.
      instance.coreData = MAIN_PAGE_RESPONSE_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseResponseMainPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      MAIN_PAGE_RESPONSE_MAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }

    // Passing false keeps the parent from writing its own braces, so its fields land inside the
    // object opened above; it must run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
