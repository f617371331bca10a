/*
 * Converts ImHiStatusInfo to and from a JSON object. The currentSong and nextSong objects go to
 * the DataSongInfo mapper, and each effectList element goes to the SingEffect mapper. parse
 * positions the parser, loops over the keys and routes each value through parseField, which
 * matches keys by exact string and ignores the rest. serialize writes the int fields
 * unconditionally and writes the object, list and string fields only when non-null.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImHiStatusInfo$$JsonObjectMapper extends JsonMapper<ImHiStatusInfo> {
/**
 * Nested mappers are looked up once when the class loads and shared by every parse and serialize
 * call.
 */
private static final JsonMapper<SingEffect> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_SINGEFFECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SingEffect.class);
private static final JsonMapper<DataSongInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSongInfo.class);
public ImHiStatusInfo parse(JsonParser jsonParser) throws IOException {
ImHiStatusInfo imHiStatusInfo = new ImHiStatusInfo();

if (jsonParser.getCurrentToken() == null) {
jsonParser.nextToken();
}

// Non-object input returns null; when ImStatusInfo's mapper calls this with a JSON null under
// imHiStatusInfo, that part ends up null.
if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
jsonParser.skipChildren();

return null;
}

while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
String s = jsonParser.getCurrentName();
jsonParser.nextToken();
parseField(imHiStatusInfo, s, jsonParser);

// After a nested mapper has consumed an object, the parser sits on its END_OBJECT, so this call
// does nothing; it only matters for unknown keys with object or array values.
jsonParser.skipChildren();
}

return imHiStatusInfo;
}

/**
 * Keys missing from the JSON leave the field defaults in place, e.g. playStatus stays 2 (stop) and
 * micVolumeControl stays 1.
 */
public void parseField(ImHiStatusInfo imHiStatusInfo, String s, JsonParser jsonParser) throws IOException {
if ("accompaniment".equals(s)) {
imHiStatusInfo.setAccompaniment(jsonParser.getValueAsInt());
} else if ("currentSong".equals(s)) {
imHiStatusInfo.setCurrentSong(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser));
} else if ("effectList".equals(s)) {
// An array becomes a new list with one parsed entry per element. Any other value, including JSON
// null, sets effectList to null rather than keeping the earlier list.
if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
ArrayList<SingEffect> effects = new ArrayList<SingEffect>();
// Each nextToken moves onto the first token of the next element before the SingEffect mapper is
// called, and the loop ends at END_ARRAY.
while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
effects.add(COM_JU_MIDDLEWARE_DATA_IM_ENTITY_SINGEFFECT__JSONOBJECTMAPPER.parse(jsonParser));
}
imHiStatusInfo.setEffectList(effects);
} else {
imHiStatusInfo.setEffectList(null);
}
} else if ("micStatus".equals(s)) {
imHiStatusInfo.setMicStatus(jsonParser.getValueAsInt());
} else if ("micVolumeControl".equals(s)) {
imHiStatusInfo.setMicVolumeControl(jsonParser.getValueAsInt());
} else if ("nextSong".equals(s)) {
imHiStatusInfo.setNextSong(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser));
} else if ("originalEnable".equals(s)) {
imHiStatusInfo.setOriginalEnable(jsonParser.getValueAsInt());
} else if ("originalStatus".equals(s)) {
imHiStatusInfo.setOriginalStatus(jsonParser.getValueAsInt());
} else if ("playStatus".equals(s)) {
imHiStatusInfo.setPlayStatus(jsonParser.getValueAsInt());
} else if ("recordStatus".equals(s)) {
imHiStatusInfo.setRecordStatus(jsonParser.getValueAsInt());
} else if ("score".equals(s)) {
imHiStatusInfo.setScore(jsonParser.getValueAsInt());
} else if ("scoreEnable".equals(s)) {
imHiStatusInfo.setScoreEnable(jsonParser.getValueAsInt());
} else if ("tone".equals(s)) {
imHiStatusInfo.setTone(jsonParser.getValueAsInt());
} else if ("voice".equals(s)) {
imHiStatusInfo.setVoice(jsonParser.getValueAsInt());
} else if ("voiceMode".equals(s)) {
// voiceMode is the only string field; getValueAsString(null) gives null for a JSON null or an
// object or array value.
imHiStatusInfo.setVoiceMode(jsonParser.getValueAsString(null));
}
}

/**
 * With writeStartAndEnd false, the fields are written into an object the caller has already
 * opened, which lets another mapper embed them.
 */
public void serialize(ImHiStatusInfo imHiStatusInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
if (writeStartAndEnd) {
jsonGenerator.writeStartObject();
}

// Int fields are written even when 0, so a default such as playStatus 2 also appears explicitly in
// the output.
jsonGenerator.writeNumberField("accompaniment", imHiStatusInfo.getAccompaniment());

if (imHiStatusInfo.getCurrentSong() != null) {
jsonGenerator.writeFieldName("currentSong");
COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.serialize(imHiStatusInfo.getCurrentSong(), jsonGenerator, true);
}

List<SingEffect> lisEffects = imHiStatusInfo.getEffectList();
// A null list omits the key, while an empty list writes effectList as [].
if (lisEffects != null) {
jsonGenerator.writeFieldName("effectList");
jsonGenerator.writeStartArray();

for (SingEffect lisEffect : lisEffects) {
// Null entries are dropped, so a list of three with one null writes an array of two objects.
if (lisEffect != null) {
COM_JU_MIDDLEWARE_DATA_IM_ENTITY_SINGEFFECT__JSONOBJECTMAPPER.serialize(lisEffect, jsonGenerator, true);
}
}

jsonGenerator.writeEndArray();
}

jsonGenerator.writeNumberField("micStatus", imHiStatusInfo.getMicStatus());
jsonGenerator.writeNumberField("micVolumeControl", imHiStatusInfo.getMicVolumeControl());

if (imHiStatusInfo.getNextSong() != null) {
jsonGenerator.writeFieldName("nextSong");
COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.serialize(imHiStatusInfo.getNextSong(), jsonGenerator, true);
}

jsonGenerator.writeNumberField("originalEnable", imHiStatusInfo.getOriginalEnable());
jsonGenerator.writeNumberField("originalStatus", imHiStatusInfo.getOriginalStatus());
jsonGenerator.writeNumberField("playStatus", imHiStatusInfo.getPlayStatus());
jsonGenerator.writeNumberField("recordStatus", imHiStatusInfo.getRecordStatus());
jsonGenerator.writeNumberField("score", imHiStatusInfo.getScore());
jsonGenerator.writeNumberField("scoreEnable", imHiStatusInfo.getScoreEnable());
jsonGenerator.writeNumberField("tone", imHiStatusInfo.getTone());
jsonGenerator.writeNumberField("voice", imHiStatusInfo.getVoice());

// Left out when null, so parsing the output back gives a null voiceMode.
if (imHiStatusInfo.getVoiceMode() != null) {
jsonGenerator.writeStringField("voiceMode", imHiStatusInfo.getVoiceMode());
}

if (writeStartAndEnd) {
jsonGenerator.writeEndObject();
}
}
}
