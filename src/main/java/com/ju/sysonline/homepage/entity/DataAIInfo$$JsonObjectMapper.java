/*
 * Maps DataAIInfo to and from JSON under LoganSquare's JsonMapper contract, using Jackson's
 * streaming API. parse walks one JSON object and passes each key to parseField, which stores
 * iconAIKan, showAIKan and titleAIKan through the setters and ignores unknown keys. serialize
 * reads the values back through the getters and skips null strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataAIInfo$$JsonObjectMapper
  extends JsonMapper<DataAIInfo>
{
  @Override
  public DataAIInfo parse(JsonParser parser)
    throws IOException
  {
    DataAIInfo aiInfo = new DataAIInfo();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A non-object top-level value is skipped and produces null instead of an instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(aiInfo, fieldName, parser);
      // This skips any nested object or array value that parseField left unread, keeping the loop
      // aligned on field names.
      parser.skipChildren();
    }
    return aiInfo;
  }
  
  @Override
  public void parseField(DataAIInfo aiInfo, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("iconAIKan".equals(fieldName)) {
      aiInfo.setIconAIKan(parser.getValueAsString(null));
    }
    else if ("showAIKan".equals(fieldName))
    {
      // Non-numeric values become 0, and numeric strings are parsed, so "1" yields 1.
      aiInfo.setShowAIKan(parser.getValueAsInt());
    }
    else if ("titleAIKan".equals(fieldName))
    {
      aiInfo.setTitleAIKan(parser.getValueAsString(null));
    }
  }
  
  @Override
  public void serialize(DataAIInfo aiInfo, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (aiInfo.getIconAIKan() != null) {
      generator.writeStringField("iconAIKan", aiInfo.getIconAIKan());
    }
    // showAIKan is a primitive int, so it is always emitted, as 0 when it was never set.
    generator.writeNumberField("showAIKan", aiInfo.getShowAIKan());
    if (aiInfo.getTitleAIKan() != null) {
      generator.writeStringField("titleAIKan", aiInfo.getTitleAIKan());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
