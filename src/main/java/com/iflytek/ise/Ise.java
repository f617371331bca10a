/*
 * Wraps the iFlytek SpeechEvaluator for sentence-reading pronunciation scoring where the caller
 * supplies the audio. The constructor keeps the application context and calls VoiceJar first.
 * start builds a fresh evaluator, sets the language and externally written audio, then begins
 * evaluating. writeAudio, stop and cancel act on the evaluator from the latest start, so start
 * must come first.
 */
package com.iflytek.ise;

import android.content.Context;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.voice.VoiceJar;

public class Ise {
	public static int EVALUATOR_ZH_CN = 0;
	public static int EVALUATOR_ENG = 1;
	private Context mContext = null;
	private SpeechEvaluator mSpeechEvaluator = null;

	public Ise(Context context) {
		this.mContext = context.getApplicationContext();

		VoiceJar.getVoiceJar(mContext);
	}

	public void start(String text, int type, EvaluatorListener listener) {
		mSpeechEvaluator = SpeechEvaluator.createEvaluator(mContext, null);

		// Any type other than EVALUATOR_ENG selects Chinese, not only EVALUATOR_ZH_CN.
		if (type == EVALUATOR_ENG)
			mSpeechEvaluator.setParameter("language", "en_us");
		else
			mSpeechEvaluator.setParameter("language", "zh_cn");
		mSpeechEvaluator.setParameter("category", "read_sentence");

		mSpeechEvaluator.setParameter("text_encoding", "utf-8");

		mSpeechEvaluator.setParameter("vad_enable", "0");
		mSpeechEvaluator.setParameter("vad_enable", "0");
		mSpeechEvaluator.setParameter("speech_timeout", "-1");
		mSpeechEvaluator.setParameter("result_level",
				"complete");
		// 音频由 writeAudio 从外部写入
		mSpeechEvaluator.setParameter("audio_source","-1");
		mSpeechEvaluator.startEvaluating(text, null, listener);
	}

	public void writeAudio(byte[] buffer, int offset, int length) {
		mSpeechEvaluator.writeAudio(buffer, offset, length);
	}

	public void cancel() {
		if (mSpeechEvaluator.isEvaluating())
			mSpeechEvaluator.cancel();
	}

	public void stop() {
		if (mSpeechEvaluator.isEvaluating())
			mSpeechEvaluator.stopEvaluating();
	}
}
