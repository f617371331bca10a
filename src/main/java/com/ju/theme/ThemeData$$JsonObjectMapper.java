/*
 * LoganSquare mapper that reads and writes ThemeData with Jackson streaming calls. parse walks the
 * fields of one JSON object and hands each one to parseField. parseField fills the four known
 * properties and passes each theme array element to the ThemeItem mapper. serialize writes the
 * same four fields back in a fixed order.
 */
package com.ju.theme;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThemeData$$JsonObjectMapper extends JsonMapper<ThemeData> {
  private static final JsonMapper<ThemeItem> COM_JU_THEME_THEMEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThemeItem.class);

  public ThemeData parse(JsonParser jsonParser) throws IOException {
    ThemeData instance = new ThemeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a scalar, is skipped and yields null
    // rather than an empty ThemeData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unrecognised object or array field. After a handled field the
      // parser already sits on that value's last token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ThemeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceType".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be converted, for example a non-numeric
      // string.
      instance.setDeviceType(jsonParser.getValueAsInt());
    } else if ("theme".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ThemeItem> collection1 = new ArrayList<ThemeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ThemeItem value1;
          value1 = COM_JU_THEME_THEMEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setTheme(collection1);
      } else {
        // A theme value that is not an array, such as JSON null, sets the list to null.
        instance.setTheme(null);
      }
    } else if ("timestamp".equals(fieldName)) {
      instance.setTimestamp(jsonParser.getValueAsLong());
    } else if ("version".equals(fieldName)) {
      instance.setVersion(jsonParser.getValueAsInt());
    }
  }

  public void serialize(ThemeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("deviceType", object.getDeviceType());
    List<ThemeItem> lslocaltheme = object.getTheme();
    // A null list leaves out the theme key entirely, and null items are dropped, so a list of
    // three with one null writes two elements.
    if (lslocaltheme != null) {
      jsonGenerator.writeFieldName("theme");
      jsonGenerator.writeStartArray();
      for (ThemeItem eluiitem : lslocaltheme) {
        if (eluiitem != null) {
          COM_JU_THEME_THEMEITEM__JSONOBJECTMAPPER.serialize(eluiitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
    jsonGenerator.writeNumberField("version", object.getVersion());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
