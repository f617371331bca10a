/*
 * Maps InputTabSearchParam to and from JSON: parseField handles the page number and the four
 * selection strings and passes every other key to the BaseInputSearchParam mapper. tabIndex has no
 * branch here, so it never appears in the JSON and is 0 on every parsed instance.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InputTabSearchParam$$JsonObjectMapper extends JsonMapper<InputTabSearchParam> {
  private static final JsonMapper<BaseInputSearchParam> parentObjectMapper = LoganSquare.mapperFor(BaseInputSearchParam.class);

  @Override
  public InputTabSearchParam parse(JsonParser jsonParser) throws IOException {
    InputTabSearchParam instance = new InputTabSearchParam();
    // Moves onto the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, gives null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InputTabSearchParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appTypeSelected".equals(fieldName)) {
      instance.appTypeSelected = jsonParser.getValueAsString(null);
    } else if ("categorySelected".equals(fieldName)) {
      instance.categorySelected = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      // page becomes 0 when the value is not numeric.
      instance.page = jsonParser.getValueAsInt();
    } else if ("roleSelected".equals(fieldName)) {
      instance.roleSelected = jsonParser.getValueAsString(null);
    } else if ("seriesSelectedId".equals(fieldName)) {
      instance.seriesSelectedId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InputTabSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appTypeSelected != null) {
      jsonGenerator.writeStringField("appTypeSelected", object.appTypeSelected);
    }
    if (object.categorySelected != null) {
      jsonGenerator.writeStringField("categorySelected", object.categorySelected);
    }
    // page is always written, even when 0, while the selection strings appear only when non-null.
    jsonGenerator.writeNumberField("page", object.page);
    if (object.roleSelected != null) {
      jsonGenerator.writeStringField("roleSelected", object.roleSelected);
    }
    if (object.seriesSelectedId != null) {
      jsonGenerator.writeStringField("seriesSelectedId", object.seriesSelectedId);
    }

    // Appends the base search fields, and through them the BaseParam ones, into the same open
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
