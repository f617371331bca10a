/*
 * Maps TemplateTitle to and from JSON with the same walk as the TemplateData mapper: check for an
 * object, loop over its fields into parseField, and skip the nested values of unknown keys. Only
 * "title" and "titleVisible" are read and written. A missing titleVisible keeps the no-arg
 * constructor's default of 1, and a null title is left out on output, so it reads back as null.
 */
package com.ju.middleware.ui.uitemplate.base.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TemplateTitle$$JsonObjectMapper extends JsonMapper<TemplateTitle> {

  @Override
  public TemplateTitle parse(JsonParser jsonParser) throws IOException {
    TemplateTitle instance = new TemplateTitle();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object makes TemplateData's title null.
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
  public void parseField(TemplateTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("titleVisible".equals(fieldName)) {
      // A value Jackson cannot turn into an int gives 0, which the title's comment treats as
      // hidden.
      instance.setTitleVisible(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TemplateTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Always written, even when the title text is null, so visibility survives a round trip.
    jsonGenerator.writeNumberField("titleVisible", object.getTitleVisible());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
