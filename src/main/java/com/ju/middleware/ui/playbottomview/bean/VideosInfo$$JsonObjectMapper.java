/*
 * Converts VideosInfo objects to and from JSON with the Jackson streaming API, in the shape of a
 * LoganSquare mapper. parse walks one JSON object key by key and hands each value to parseField,
 * which matches the key to a setter. serialize writes the same keys back. Knowledge point, play
 * way and video detail values go to nested mappers, which are looked up once from LoganSquare and
 * held in static fields shared by every call. Keys with no match are skipped, so extra fields in
 * the input do not break parsing.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideosInfo$$JsonObjectMapper extends JsonMapper<VideosInfo> {
	/**
	 * Looked up once when the class loads; each nested mapper is then reused for every element of
	 * every parse and serialize call.
	 */
	private static final JsonMapper<VideoInfo.VideoDetail> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.class);
	private static final JsonMapper<PlayWaysInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_PLAYWAYSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWaysInfo.class);
	private static final JsonMapper<KnowledgePointsInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_KNOWLEDGEPOINTSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgePointsInfo.class);

	@Override
	public VideosInfo parse(JsonParser jsonParser) throws IOException {
		// The instance is created before the token check, so for non-object input it is discarded
		// and the caller gets null rather than an empty object.
		VideosInfo instance = new VideosInfo();
		// A fresh parser has no current token yet, so it is advanced once onto the first token; a
		// parser handed over mid-stream already sits on the value and is left alone.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object, such as JSON null or an array, yields null; skipChildren moves
		// past a whole array so the caller's parser stays aligned, and does nothing on a scalar.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token, and the loop stops at this object's own
		// END_OBJECT.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an unmatched key whose value is an object or array, this jumps to its closing
			// token so its inner keys are not read as keys of VideosInfo; after a handled value
			// the parser is on a scalar or closing token and this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	/**
	 * Dispatches on the key name; a key matching no branch leaves the instance untouched. Scalars
	 * use Jackson's lenient getters, so a JSON null or an unconvertible value becomes 0, false or
	 * null instead of an error, and a numeric string such as "12" for autoID becomes 12.
	 */
	@Override
	public void parseField(VideosInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("autoID".equals(fieldName)) {
			instance.setAutoID(jsonParser.getValueAsInt());
		} else if ("default_play_source".equals(fieldName)) {
			instance.setDefault_play_source(jsonParser.getValueAsInt());
		} else if ("effective_time".equals(fieldName)) {
			instance.setEffective_time(jsonParser.getValueAsLong());
		} else if ("exerciseId".equals(fieldName)) {
			instance.setExerciseId(jsonParser.getValueAsLong());
		} else if ("firstSubjectIds".equals(fieldName)) {
			instance.setFirstSubjectIds(jsonParser.getValueAsString(null));
		} else if ("head_length".equals(fieldName)) {
			instance.setHead_length(jsonParser.getValueAsInt());
		} else if ("id".equals(fieldName)) {
			instance.setId(jsonParser.getValueAsString(null));
		} else if ("is_exercise".equals(fieldName)) {
			instance.setIsExercise(jsonParser.getValueAsInt());
		} else if ("is_limitFree".equals(fieldName)) {
			instance.setIsLimitFree(jsonParser.getValueAsInt());
		} else if ("isPlaying".equals(fieldName)) {
			instance.setIsPlaying(jsonParser.getValueAsBoolean());
		} else if ("knowledgePoints".equals(fieldName)) {
			// Only a real array builds a list; JSON null or any other token sets null, while an
			// empty array [] gives an empty list, so callers must handle both.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<KnowledgePointsInfo> knowledgePoints = new ArrayList<KnowledgePointsInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					knowledgePoints.add(COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_KNOWLEDGEPOINTSINFO__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setKnowledgePoints(knowledgePoints);
			} else {
				instance.setKnowledgePoints(null);
			}
		} else if ("play_ways".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PlayWaysInfo> playWays = new ArrayList<PlayWaysInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					playWays.add(COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_PLAYWAYSINFO__JSONOBJECTMAPPER.parse(jsonParser));
				}
				// The collected list is copied into an array of exactly its size; for example, two
				// elements give a PlayWaysInfo[2].
				instance.setPlay_ways(playWays.toArray(new PlayWaysInfo[playWays.size()]));
			} else {
				instance.setPlay_ways(null);
			}
		} else if ("questions".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Integer> questions = new ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element is kept as a null entry so positions hold; any other
					// element goes through getValueAsInt, so [3, null, "5"] becomes [3, null, 5].
					questions.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
				}
				instance.setQuestions(questions);
			} else {
				instance.setQuestions(null);
			}
		} else if ("series".equals(fieldName)) {
			instance.setSeries(jsonParser.getValueAsString(null));
		} else if ("showType".equals(fieldName)) {
			instance.setShowType(jsonParser.getValueAsInt());
		} else if ("tail_length".equals(fieldName)) {
			instance.setTail_length(jsonParser.getValueAsInt());
		} else if ("time_length".equals(fieldName)) {
			instance.setTime_length(jsonParser.getValueAsInt());
		} else if ("title".equals(fieldName)) {
			instance.setTitle(jsonParser.getValueAsString(null));
		} else if ("unit_description".equals(fieldName)) {
			instance.setUnitDescription(jsonParser.getValueAsString(null));
		} else if ("unit_index".equals(fieldName)) {
			instance.setUnitIndex(jsonParser.getValueAsInt());
		} else if ("unitTitle".equals(fieldName)) {
			instance.setUnitTitle(jsonParser.getValueAsString(null));
		} else if ("videoDetail".equals(fieldName)) {
			instance.setVideoDetail(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("videoId".equals(fieldName)) {
			instance.setVideoId(jsonParser.getValueAsLong());
		}
	}

	/**
	 * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
	 * an object it has already opened; nested objects are always written with true so each gets
	 * its own braces. Numbers and booleans are always written, even as 0 or false, while null
	 * strings, lists and the video detail are left out.
	 */
	@Override
	public void serialize(VideosInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("autoID", object.getAutoID());
		jsonGenerator.writeNumberField("default_play_source", object.getDefault_play_source());
		jsonGenerator.writeNumberField("effective_time", object.getEffective_time());
		jsonGenerator.writeNumberField("exerciseId", object.getExerciseId());
		if (object.getFirstSubjectIds() != null) {
			jsonGenerator.writeStringField("firstSubjectIds", object.getFirstSubjectIds());
		}
		jsonGenerator.writeNumberField("head_length", object.getHead_length());
		if (object.getId() != null) {
			jsonGenerator.writeStringField("id", object.getId());
		}
		jsonGenerator.writeNumberField("is_exercise", object.getIsExercise());
		jsonGenerator.writeNumberField("is_limitFree", object.getIsLimitFree());
		jsonGenerator.writeBooleanField("isPlaying", object.getIsPlaying());
		// Null elements are skipped in this loop and the two below, so a written array can be
		// shorter than its list.
		List<KnowledgePointsInfo> knowledgePoints = object.getKnowledgePoints();
		if (knowledgePoints != null) {
			jsonGenerator.writeFieldName("knowledgePoints");
			jsonGenerator.writeStartArray();
			for (KnowledgePointsInfo knowledgePoint : knowledgePoints) {
				if (knowledgePoint != null) {
					COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_KNOWLEDGEPOINTSINFO__JSONOBJECTMAPPER.serialize(knowledgePoint, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		PlayWaysInfo[] playWays = object.getPlay_ways();
		if (playWays != null) {
			jsonGenerator.writeFieldName("play_ways");
			jsonGenerator.writeStartArray();
			for (PlayWaysInfo playWay : playWays) {
				if (playWay != null) {
					COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_PLAYWAYSINFO__JSONOBJECTMAPPER.serialize(playWay, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Integer> questions = object.getQuestions();
		if (questions != null) {
			jsonGenerator.writeFieldName("questions");
			jsonGenerator.writeStartArray();
			// A questions list parsed from [3, null, 5] is written back as [3, 5], and the later
			// entries shift position.
			for (Integer question : questions) {
				if (question != null) {
					jsonGenerator.writeNumber(question);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getSeries() != null) {
			jsonGenerator.writeStringField("series", object.getSeries());
		}
		jsonGenerator.writeNumberField("showType", object.getShowType());
		jsonGenerator.writeNumberField("tail_length", object.getTail_length());
		jsonGenerator.writeNumberField("time_length", object.getTime_length());
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		if (object.getUnitDescription() != null) {
			jsonGenerator.writeStringField("unit_description", object.getUnitDescription());
		}
		jsonGenerator.writeNumberField("unit_index", object.getUnitIndex());
		if (object.getUnitTitle() != null) {
			jsonGenerator.writeStringField("unitTitle", object.getUnitTitle());
		}
		if (object.getVideoDetail() != null) {
			jsonGenerator.writeFieldName("videoDetail");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL__JSONOBJECTMAPPER.serialize(object.getVideoDetail(), jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("videoId", object.getVideoId());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
