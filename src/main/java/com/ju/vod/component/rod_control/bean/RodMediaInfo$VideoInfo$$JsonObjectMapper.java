/*
 * Maps VideoInfo to JSON: scalar playback and paging numbers, two strings, and four lists whose
 * elements are each handled by the mapper for their own type. parseField dispatches on the exact
 * key. Each list key accepts an array, and any other value sets that list to null. serialize
 * writes keys in a fixed order from playTime to videoTotal, omitting null strings and lists but
 * always writing the numbers.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RodMediaInfo$VideoInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.VideoInfo> {
	/**
	 * One mapper per nested list type. Each is looked up once at class load and shared by parsing
	 * and serialization of every VideoInfo.
	 */
	private static final JsonMapper<RodMediaInfo.SeriesInfo> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.SeriesInfo.class);
	private static final JsonMapper<RodMediaInfo.PlaySpeed> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.PlaySpeed.class);
	private static final JsonMapper<RodMediaInfo.Resolution> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.Resolution.class);
	private static final JsonMapper<RodMediaInfo.RecommendVideoInfo> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.RecommendVideoInfo.class);

	@Override
	public RodMediaInfo.VideoInfo parse(JsonParser jsonParser) throws IOException {
		// Fields start at Java defaults, so a key missing from the input leaves its int at 0 and
		// its string or list null.
		RodMediaInfo.VideoInfo instance = new RodMediaInfo.VideoInfo();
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
			// When parseField has consumed an array, the parser sits on its closing bracket, where
			// skipChildren does nothing. It only acts on objects or arrays that parseField
			// ignored.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RodMediaInfo.VideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("playTime".equals(fieldName)) {
			// Each int field uses getValueAsInt. A numeric string like "90" gives 90, null or
			// unreadable text gives 0, and a fraction is truncated, so 12.7 gives 12.
			instance.playTime = jsonParser.getValueAsInt();
		} else if ("playingIndex".equals(fieldName)) {
			instance.playingIndex = jsonParser.getValueAsInt();
		} else if ("posterUrl".equals(fieldName)) {
			instance.posterUrl = jsonParser.getValueAsString(null);
		} else if ("recVideos".equals(fieldName)) {
			// Each array element is read with the recommendation mapper. An element that is not an
			// object parses to null and is kept, so [{}, null] gives two entries: the first with
			// every field unset, the second null. The setter receives this new list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RodMediaInfo.RecommendVideoInfo> collection1 = new ArrayList<RodMediaInfo.RecommendVideoInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RodMediaInfo.RecommendVideoInfo value1 = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.setRecVideos(collection1);
			} else {
				instance.setRecVideos((List<RodMediaInfo.RecommendVideoInfo>)null);
			}
		} else if ("resolutions".equals(fieldName)) {
			// Same pattern as recVideos, with each element read by the Resolution mapper.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RodMediaInfo.Resolution> collection1 = new ArrayList<RodMediaInfo.Resolution>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RodMediaInfo.Resolution value1 = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.setResolutions(collection1);
			} else {
				instance.setResolutions((List<RodMediaInfo.Resolution>)null);
			}
		} else if ("series".equals(fieldName)) {
			// Same pattern, with each element read by the SeriesInfo mapper.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RodMediaInfo.SeriesInfo> collection1 = new ArrayList<RodMediaInfo.SeriesInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RodMediaInfo.SeriesInfo value1 = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.setSeries(collection1);
			} else {
				instance.setSeries((List<RodMediaInfo.SeriesInfo>)null);
			}
		} else if ("speeds".equals(fieldName)) {
			// Same pattern, with each element read by the PlaySpeed mapper.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RodMediaInfo.PlaySpeed> collection1 = new ArrayList<RodMediaInfo.PlaySpeed>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RodMediaInfo.PlaySpeed value1 = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.setSpeeds(collection1);
			} else {
				instance.setSpeeds((List<RodMediaInfo.PlaySpeed>)null);
			}
		} else if ("textContent".equals(fieldName)) {
			// Numbers are kept as their text here. JSON null, objects and arrays leave textContent
			// null.
			instance.textContent = jsonParser.getValueAsString(null);
		} else if ("totalPage".equals(fieldName)) {
			instance.totalPage = jsonParser.getValueAsInt();
		} else if ("totalTime".equals(fieldName)) {
			instance.totalTime = jsonParser.getValueAsInt();
		} else if ("videoTotal".equals(fieldName)) {
			instance.videoTotal = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(RodMediaInfo.VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The int fields are always written, including 0.
		jsonGenerator.writeNumberField("playTime", object.playTime);
		jsonGenerator.writeNumberField("playingIndex", object.playingIndex);
		if (object.posterUrl != null) {
			jsonGenerator.writeStringField("posterUrl", object.posterUrl);
		}
		// Each list is written only when it is non-null, and null elements are skipped. The [{},
		// null] list above therefore serializes back to one element, and an empty list writes [].
		java.util.List<RodMediaInfo.RecommendVideoInfo> lrecVideos = object.getRecVideos();
		if (lrecVideos != null) {
			jsonGenerator.writeFieldName("recVideos");
			jsonGenerator.writeStartArray();
			for (RodMediaInfo.RecommendVideoInfo objectrecVideos : lrecVideos) {
				if (objectrecVideos != null) {
					COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER.serialize(objectrecVideos, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<RodMediaInfo.Resolution> lresolutions = object.getResolutions();
		if (lresolutions != null) {
			jsonGenerator.writeFieldName("resolutions");
			jsonGenerator.writeStartArray();
			for (RodMediaInfo.Resolution objectresolutions : lresolutions) {
				if (objectresolutions != null) {
					COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER.serialize(objectresolutions, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<RodMediaInfo.SeriesInfo> lseries = object.getSeries();
		if (lseries != null) {
			jsonGenerator.writeFieldName("series");
			jsonGenerator.writeStartArray();
			for (RodMediaInfo.SeriesInfo objectseries : lseries) {
				if (objectseries != null) {
					COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER.serialize(objectseries, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<RodMediaInfo.PlaySpeed> lspeeds = object.getSpeeds();
		if (lspeeds != null) {
			jsonGenerator.writeFieldName("speeds");
			jsonGenerator.writeStartArray();
			for (RodMediaInfo.PlaySpeed objectspeeds : lspeeds) {
				if (objectspeeds != null) {
					COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER.serialize(objectspeeds, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.textContent != null) {
			jsonGenerator.writeStringField("textContent", object.textContent);
		}
		jsonGenerator.writeNumberField("totalPage", object.totalPage);
		jsonGenerator.writeNumberField("totalTime", object.totalTime);
		jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
