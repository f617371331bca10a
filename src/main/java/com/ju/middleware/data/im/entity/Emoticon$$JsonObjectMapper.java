/*
 * Reads and writes Emoticon as a JSON object with the keys duration, url and voiceUrl through the
 * Jackson streaming API. parse walks the object key by key and hands each value to parseField;
 * serialize writes the fields back, optionally inside its own braces.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Emoticon$$JsonObjectMapper extends JsonMapper<Emoticon> {
public Emoticon parse(JsonParser jsonParser) throws IOException {
Emoticon emoticon = new Emoticon();

// A fresh parser has no current token yet, so one step forward reaches the first token; a parser
// already positioned by an enclosing mapper is left where it is.
if (jsonParser.getCurrentToken() == null) {
jsonParser.nextToken();
}

// Any non-object value, such as JSON null or a number, is skipped and gives null instead of an
// Emoticon.
if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
jsonParser.skipChildren();

return null;
}

while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
String s = jsonParser.getCurrentName();
jsonParser.nextToken();
parseField(emoticon, s, jsonParser);

// Has no effect on a scalar; for an object or array under a key that parseField ignores, it jumps
// to the matching end token so the loop resumes at the next key.
jsonParser.skipChildren();
}

return emoticon;
}

public void parseField(Emoticon emoticon, String s, JsonParser jsonParser) throws IOException {
if ("duration".equals(s)) {
// getValueAsInt gives 0 when the value is not numeric, e.g. null or text.
emoticon.duration = jsonParser.getValueAsInt();
} else if ("url".equals(s)) {
emoticon.url = jsonParser.getValueAsString(null);
} else if ("voiceUrl".equals(s)) {
emoticon.voiceUrl = jsonParser.getValueAsString(null);
}
}

public void serialize(Emoticon emoticon, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
if (writeStartAndEnd) {
jsonGenerator.writeStartObject();
}

// duration is written even when 0; the two strings are left out when null, so parsing the output
// back leaves them null.
jsonGenerator.writeNumberField("duration", emoticon.duration);

if (emoticon.url != null) {
jsonGenerator.writeStringField("url", emoticon.url);
}

if (emoticon.voiceUrl != null) {
jsonGenerator.writeStringField("voiceUrl", emoticon.voiceUrl);
}

if (writeStartAndEnd) {
jsonGenerator.writeEndObject();
}
}
}
