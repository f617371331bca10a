/*
 * Reads and writes one image layer as a flat JSON object of strings, numbers and a flag. parse
 * follows the same object walk as the image mapper and passes each value to parseField, which
 * matches the key exactly and assigns the matching field. Keys absent from the JSON keep the
 * defaults declared on the layer. serialize always writes the six numbers and the flag, but writes
 * each of the three strings only when it is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataLayeredImage$JuLayer$$JsonObjectMapper extends JsonMapper<DataLayeredImage.JuLayer> {
  @Override
  public DataLayeredImage.JuLayer parse(JsonParser jsonParser) throws IOException {
    DataLayeredImage.JuLayer instance = new DataLayeredImage.JuLayer();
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
  public void parseField(DataLayeredImage.JuLayer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clip".equals(fieldName)) {
      // A JSON null or a non-scalar value gives null here. That replaces the empty-string default,
      // and serialize then leaves clip out.
      instance.clip = jsonParser.getValueAsString(null);
    }
    else if ("height".equals(fieldName)) {
      // Numeric fields take whatever Jackson can coerce to a number; a value it cannot read as
      // one, such as null, gives 0 and overrides the declared default.
      instance.height = jsonParser.getValueAsInt();
    }
    else if ("pivotX".equals(fieldName)) {
      // Read as a double and narrowed to float, so any precision beyond float is lost before the
      // value is written back.
      instance.pivotX = (float) jsonParser.getValueAsDouble();
    }
    else if ("pivotY".equals(fieldName)) {
      instance.pivotY = (float) jsonParser.getValueAsDouble();
    }
    else if ("repeat".equals(fieldName)) {
      instance.repeat = jsonParser.getValueAsInt();
    }
    else if ("required".equals(fieldName)) {
      // A JSON null here gives false, overriding the declared default of true; only a missing key
      // keeps true.
      instance.required = jsonParser.getValueAsBoolean();
    }
    else if ("scaleX".equals(fieldName)) {
      instance.scaleX = (float) jsonParser.getValueAsDouble();
    }
    else if ("scaleY".equals(fieldName)) {
      instance.scaleY = (float) jsonParser.getValueAsDouble();
    }
    else if ("src".equals(fieldName)) {
      instance.src = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataLayeredImage.JuLayer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clip != null) {
      jsonGenerator.writeStringField("clip", object.clip);
    }
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("pivotX", object.pivotX);
    jsonGenerator.writeNumberField("pivotY", object.pivotY);
    jsonGenerator.writeNumberField("repeat", object.repeat);
    // Uses the accessor rather than the field, which returns the same value.
    jsonGenerator.writeBooleanField("required", object.isRequired());
    jsonGenerator.writeNumberField("scaleX", object.scaleX);
    jsonGenerator.writeNumberField("scaleY", object.scaleY);
    if (object.src != null) {
      jsonGenerator.writeStringField("src", object.src);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
