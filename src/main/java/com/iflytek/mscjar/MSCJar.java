/*
 * Wraps a cloud speech recognizer as one shared instance and can run a parallel analysis, through
 * IIRManager, that reports a speaker gender and age with the final text. Callers get the instance
 * with getMSCJar, optionally set the audio format, parameters and PCM saving, then call
 * startListening, feed chunks through writeAudio, and finish with stopListening or cancel. Each
 * chunk goes to the recognizer; when the analysis is on, it also goes to IIRManager, with PCM
 * first encoded in 640-byte frames. Recognizer results are merged into running text, and the final
 * text waits until both the recognizer and the analysis have answered. Whichever callback arrives
 * second reports it, using flags that both callbacks share.
 */
package com.iflytek.mscjar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.msc.MSC;
import com.iflytek.voice.VoiceJar;
import com.iflytek.xiri.tool.ICOCodec;

import iflytek.voice.iir.IIRISendData;
import iflytek.voice.iir.IIRManager;
import iflytek.voice.iir.IIRResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MSCJar {
	private static String TAG = "MSCJar";
	private SpeechRecognizer mSpeechRecognizer = null;
	private MSCListener mListener = null;
	private Context mContext = null;
	
	/**
	 * Set by startListening so that writeAudio inspects only the first chunk of each session to
	 * decide mIsIFLYTEK.
	 */
	private boolean mFirstAudioData = false;
	/**
	 * When true, processAudio is skipped for the rest of the session. It is true for every ICO
	 * stream and for PCM judged to come from the remote microphone.
	 */
	private boolean mIsIFLYTEK = false;
	
	/**
	 * 音频格式 Pcm
	 */
	public static final int AUDIO_FORMAT_PCM = 0;
	/**
	 * 音频格式 Ico
	 */
	public static final int AUDIO_FORMAT_ICO = 1;
	private int mAudioFormat = AUDIO_FORMAT_PCM;
	
	private static MSCJar mMscJar = null;
	
	/**
	 * Once a non-empty "params" value has been set, startListening stops installing its default
	 * parameter string.
	 */
	private boolean mIsSetParams = false; 
	
	private String mSrcENT = "";
	private String mObjENT = "";
	
	private IIRManager mIIRManager = null;
	private int encodeFrameSize = ICOCodec.getEncodeFrameSize();
	private int decodeFrameSize = ICOCodec.getDecodeFrameSize();
	
	/**
	 * mIsIIRReady and mIsRecReady are reset at each start and tell the two callbacks which of them
	 * finished first.
	 */
	private boolean mIsIIRReady = false;
	private boolean mIsRecReady = false;
	
	private boolean mIIR = false;
	
	/**
	 * Holds the final text when it arrives before the analysis result, so that SetResult can
	 * report it.
	 */
	private String mRecStr = "";
	
	/**
	 * Stays at -1 for gender and age until an analysis result is stored, so interim results carry
	 * -1.
	 */
	private int mGender = -1;
	private int mAge = -1;
	
	/**
	 * Analysis callback. If the final text is already waiting, it reports that text with this
	 * result's gender and age. Otherwise it only stores them for the recognizer callback to use. A
	 * null result resets both to -1. Nothing is reported when no listener is set.
	 */
	private IIRISendData mIIRISendData = new IIRISendData() {
		
		@Override
		public void SetResult(IIRResult rst) {
			mIsIIRReady = true;
			if (rst == null) {
				Log.e(TAG, "null is null");
				mGender = -1;
				mAge = -1;

				if (mListener != null) {
					if (mIsRecReady) {
						mListener.onResult(mRecStr, true, mGender, mAge);
					}
				}

			} else {
				Log.e(TAG, "rst = " + rst.toString() 
						+ ",gender = " + rst.gender + ",age = " + rst.age);
				if (mListener != null) {
					if (mIsRecReady) {
						mListener.onResult(mRecStr, true, rst.gender, rst.age);
					} else {
						mGender = rst.gender;
						mAge = rst.age;
					}
				}
			}
			
		}
	};
	
	/**
	 * Forwards every recognizer callback to the caller's listener. onResult first merges the
	 * partial result through printresult.
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {
		
		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			if (mListener != null) {
				mListener.onVolumeChanged(volume, data);
			}
		}
		
		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
            if (null != result) {
            	String resultString = result.getResultString();
            	Log.d(TAG, "str = " + resultString);
            	if (result != null) {
            		String result_text = printresult(resultString);
	                if (mListener != null) {
	                	// mIsLast was just updated by printresult from the "ls" field of this same
	                	// result.
	                	if (mIsLast) {
	                		mIsRecReady = true;
	                		// wait for the IIR result before reporting the final text
	                		if (mIsIIRReady || (!mIIR)) {
	                			mListener.onResult(result_text, true, mGender, mAge);
	                		} else {
	                			// With analysis enabled and no analysis result yet, SetResult will
	                			// deliver this text later.
	                			mRecStr = result_text;
	                		}
	                	} else {
	                		// Interim text is passed on at once with isLast false.
	                		mListener.onResult(result_text, false, mGender, mAge);
	                	}
	                }
            	}
            }
		}
		
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			// 以下代码用于获取当前请求的云端会话id，当业务出错时将会话id提供给技术支持人员，可用于查询会话日志，定位出错原因。
			if (obj != null) {
				if (obj.containsKey("session_id")) {
					String mSessoinId = obj.getString("session_id", "");
					Log.d(TAG , "mSessoinId:" + mSessoinId);
				}
			}

			if (mListener != null) {
				mListener.onEvent(eventType, arg1, arg2, obj);
			}
		}
		
		@Override
		public void onError(SpeechError error) {
			if (mListener != null) {
				mListener.onError(error);
			}		
		}
		
		@Override
		public void onEndOfSpeech() {
			if (mListener != null) {
				mListener.onEndOfSpeech();
			}
		}
		
		@Override
		public void onBeginOfSpeech() {
			if (mListener != null) {
				mListener.onBeginOfSpeech();
			}
		}
	};
	
	private Boolean mIsLast = false;
	/**
	 * Pieces of text are keyed by their "sn" number. A LinkedHashMap keeps insertion order, so the
	 * joined text follows the order in which the pieces first arrived.
	 */
	private HashMap<Integer, String> mResult = new LinkedHashMap<Integer, String>(); 
	/**
	 * Merges one JSON result into mResult and returns the whole text so far. It also sets mIsLast
	 * from "ls". On any exception, such as "rpl" without "rg", it returns "" and leaves mIsLast
	 * unchanged.
	 */
	private String printresult(String str) {
		try {
			
			Log.e(TAG, "result = " + str);
			
			JSONObject json = new JSONObject(str);
			JSONArray rg = new JSONArray();
            int sn = json.optInt("sn");
            String pgs = json.optString("pgs");
            
            JSONArray tempJSON = json.optJSONArray("rg");
            // "rpl" replaces the earlier partial results in the range given by "rg"
            if (pgs.equals("rpl")) {
            	int start = tempJSON.optInt(0);
                int end = tempJSON.optInt(1);
                // Both ends are inclusive. With pieces 1:"A", 2:"B", 3:"C", a result with sn 4 and
                // rg [2,3] removes keys 2 and 3, and the text becomes "A" plus the new piece.
                for (int i = start; i <= end; i++) {
                	mResult.remove(i);
                }
            }
            // A new key is appended at the end. Re-putting an existing sn keeps its old position
            // and replaces only its text.
            mResult.put(sn, parseIatResult(str));
            StringBuilder resultBuffer = new StringBuilder();
            for (int key : mResult.keySet()) {
                resultBuffer.append(mResult.get(key));
            }

			
			boolean isLast = json.optBoolean("ls");
			
			Log.e(TAG, " ...........all text =    " + resultBuffer.toString());
			Log.e(TAG, " ls " + isLast);
			
			if (isLast) {
				mIsLast = true;
			} else {
				mIsLast = false;
			}
			return resultBuffer.toString();
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
    /**
     * Joins the first candidate "w" of each "cw" array in "ws". If parsing fails, it returns the
     * words collected before the failure, which may be "".
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
        return ret.toString();
    }
	
    /**
     * The native "msc" library is loaded before any other engine call. The application context is
     * kept so that the instance does not hold an activity.
     */
    private MSCJar(Context context) {
    	MSC.loadLibrary("msc");
    	mContext = context.getApplicationContext();
    	VoiceJar.getVoiceJar(mContext);
    	mIIRManager = IIRManager.getInstance(context, mIIRISendData);
    	String path = context.getFilesDir().getPath();
    	Setting.setLogPath(path);
    }
    
    /**
     * The first call builds the instance. Later calls return it and ignore their context.
     */
    public static MSCJar getMSCJar(Context context) {
    	if (mMscJar == null) {
    		mMscJar = new MSCJar(context);
    	}
    	return mMscJar;
    }
    
    /**
     * Has no effect if a recognizer already exists, including one created implicitly by
     * setParameter, startListening or writeAudio with a null init listener.
     */
    public void createRecognizer(Context context, InitListener listener) {
    	if (mSpeechRecognizer == null) {
    		mSpeechRecognizer = SpeechRecognizer.createRecognizer(context, listener);
    	}
    }
    
    /**
     * Read by setParameter, startListening and writeAudio. Set it before them. A value other than
     * the two constants adds no "aue" entry and skips both codec paths.
     */
    public void setAudioFormat(int other) {
    	mAudioFormat = other;
    }
    
    /**
     * Adjusts some values before passing them to the recognizer and returns the recognizer's
     * answer. Because the "aue" entry is appended here, the format must be chosen before "params"
     * is set. An empty "params" value is passed on unchanged and does not set mIsSetParams.
     */
    public boolean setParameter(String key, String value) {
    	if (mSpeechRecognizer == null) {
    		mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext, null);
    	}
    	
    	if (mSpeechRecognizer != null) {
    		if (key.equals("params")) {
    			if (!TextUtils.isEmpty(value)) {
    				mIsSetParams = true;
                    if (mAudioFormat == AUDIO_FORMAT_ICO) {
                        value += ",aue=ico;-1";
                    } else if (mAudioFormat == AUDIO_FORMAT_PCM) {
                        value += ",aue=speex-wb";
                    }
    			}
    		} else if (key.equals("accent")) {
    			if (value.equals(mObjENT)) {
    				value = mSrcENT;
    			}
    		} else if (key.equals("domain")) {
    			if (value.equals(mObjENT)) {
    				value = mSrcENT;
    			}
    		}
    		return mSpeechRecognizer.setParameter(key, value);
    	}
    	return false;
    }
    
    public void startListening(MSCListener listener, boolean iir) {
		// The per-session state is cleared before the recognizer starts, so the first callbacks of
		// the new session never see values from the last one.
		mResult.clear();
		if (mIsSavePCMData) {
    		FileOperation();
    	}
    	mListener = listener;
    	mFirstAudioData = true;
    	mIsIFLYTEK = false;
    	mIIR = iir;
    	mIsIIRReady = false;
    	mIsRecReady = false;
    	mGender = -1;
    	mAge = -1;
    	mRemainLen = 0;
    	mRemaindeLen = 0;
        if (mAudioFormat == AUDIO_FORMAT_ICO) {
        	// The codec is set up in a mode that matches the format, for the encoding and decoding
        	// done in writeAudio.
        	ICOCodec.initCodec(2);
        } else if (mAudioFormat == AUDIO_FORMAT_PCM) {
        	ICOCodec.initCodec(1);
        }
    	
    	if (mSpeechRecognizer == null) {
    		mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext, null);
    	}
		if (mCodeArray != null && mCodeArray.length > 0) {
			// This restarts the countdown of processAudio at the first count. mLastPos is not
			// reset here.
			mLastReptCount = mCodeArray[0];
		}

    	if (!mIsSetParams && mSpeechRecognizer != null) {
        	String params = null;
            if (mAudioFormat == AUDIO_FORMAT_ICO) {
                params = "subject=iat,svad=0,sch=0,jsorec=0,ptt=0,plain_result=true,"
                        + "app=111,id=11,usrid=tv_iflytek_tv3,nlp_type=nlp_tv3,aue=ico;-1";
            } else if (mAudioFormat == AUDIO_FORMAT_PCM) {
                params = "subject=iat,svad=0,sch=0,jsorec=0,ptt=0,plain_result=true,"
                        + "app=111,id=11,usrid=tv_iflytek_tv3,nlp_type=nlp_tv3,aue=speex-wb";
            } else {
                params = "subject=iat,svad=0,sch=0,jsorec=0,ptt=0,plain_result=true,"
                        + "app=111,id=11,usrid=tv_iflytek_tv3,nlp_type=nlp_tv3";
            }
    		mSpeechRecognizer.setParameter("params", params);
    	}
    	if (mSpeechRecognizer != null) {
    		// Set on every start. printresult handles the "pgs" and "rg" fields that replace
    		// earlier pieces.
    		mSpeechRecognizer.setParameter("dwa", "wpgs");
    		// A session still running is cancelled first, so startListening always begins a fresh
    		// one.
    		if (mSpeechRecognizer.isListening()) {
    			mSpeechRecognizer.cancel();
    		}
    		mSpeechRecognizer.startListening(mRecognizerListener);
    	}
    	
    	if (mIIR) {
    		mIIRManager.start();
    	}
    }
    
    /**
     * Feeds the analysis when enabled, saves audio when asked, runs processAudio when it applies,
     * and then passes the chunk to the recognizer. processAudio works on the caller's array in
     * place, so the recognizer receives the altered samples.
     */
    public void writeAudio(byte[] buffer, int offset, int length) {
    	int tempLength = length;
    	if (mSpeechRecognizer == null) {
    		mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext, null);
    	}
		if (mIIR) {
	    	if (mAudioFormat == AUDIO_FORMAT_PCM) {
	    		// encode PCM in 640-byte frames, keeping any partial frame for the next call
	    		int totalNum = offset;
	        	int surplusNum = length;
	        	byte[] encodeData = new byte[640];
	        	int dirtyBytesNum = 0;
	        	
	        	// Example: with 100 bytes left over and length 1000, the first pass restores the
	        	// 100, the second fills 540 and encodes a frame, and the third copies 460, which
	        	// become the new remainder.
	        	while (surplusNum > 0) {
	        		if (mRemainLen > 0) {
						System.arraycopy(mRemainData, 0, encodeData, 0, mRemainLen);
						dirtyBytesNum = mRemainLen;
						mRemainLen = 0;
					} else if (surplusNum < encodeData.length - dirtyBytesNum) {
						System.arraycopy(buffer, totalNum, encodeData, dirtyBytesNum, surplusNum);
						dirtyBytesNum += surplusNum;
						totalNum += surplusNum;
						surplusNum = 0;
					} else {
	        			int surplusSpace = encodeData.length - dirtyBytesNum;
	        			System.arraycopy(buffer, totalNum, encodeData, dirtyBytesNum, surplusSpace);
	        			surplusNum -= surplusSpace;
	        			totalNum += encodeData.length;
	        			totalNum -= dirtyBytesNum;
	        			dirtyBytesNum = encodeData.length;
	        		}
	        		// Only a full 640-byte frame is encoded. The encoded bytes are pushed only
	        		// when encode reports success.
	        		if (dirtyBytesNum == encodeData.length) {
	        			byte[] dirtyCodec = new byte[encodeFrameSize];
	        			if (ICOCodec.encode(encodeData, dirtyCodec)) {
	        				mIIRManager.pushData(dirtyCodec);
	        			}
	        			dirtyBytesNum = 0;
	        		}
	        	}
	        	if (dirtyBytesNum > 0) {
	        		mRemainLen = dirtyBytesNum;
					System.arraycopy(encodeData, 0, mRemainData, 0, mRemainLen);
	        	}
	    	} else if (mAudioFormat == AUDIO_FORMAT_ICO) {
	    		// ICO data is already encoded, so the chunk is passed on as it is.
	    		mIIRManager.pushData(Arrays.copyOfRange(buffer, offset, offset + length));
	    	}
    	}
    	
    	if (mIsSavePCMData) {
    		if (mAudioFormat == AUDIO_FORMAT_PCM) {
    			if (m_streamAudioLog != null) {
    				try {
    				 	m_streamAudioLog.write(buffer, offset, length);
    				 } catch (Exception e) {
    				}
    			}
        	} else if (mAudioFormat == AUDIO_FORMAT_ICO) {
        		// decode ICO in 40-byte frames, keeping any partial frame for the next call
        		int totalNum = offset;
	        	int surplusNum = length;
	        	// Each complete 40-byte ICO frame is decoded, and the decoded bytes are written to
	        	// the log. This makes the saved file PCM in both formats.
	        	byte[] decodeData = new byte[40];
	        	int dirtyBytesNum = 0;
	        	
	        	while (surplusNum > 0) {
	        		if (mRemaindeLen > 0) {
						System.arraycopy(mRemaindeData, 0, decodeData, 0, mRemaindeLen);
						dirtyBytesNum = mRemaindeLen;
						mRemaindeLen = 0;
					} else if (surplusNum < decodeData.length - dirtyBytesNum) {
						System.arraycopy(buffer, totalNum, decodeData, dirtyBytesNum, surplusNum);
						dirtyBytesNum += surplusNum;
						totalNum += surplusNum;
						surplusNum = 0;
					} else {
	        			int surplusSpace = decodeData.length - dirtyBytesNum;
	        			System.arraycopy(buffer, totalNum, decodeData, dirtyBytesNum, surplusSpace);
	        			surplusNum -= surplusSpace;
	        			totalNum += decodeData.length;
	        			totalNum -= dirtyBytesNum;
	        			dirtyBytesNum = decodeData.length;
	        		}
	        		if (dirtyBytesNum == decodeData.length) {
	        			byte[] dirtyCodec = new byte[decodeFrameSize];
	        			if (ICOCodec.decode(decodeData, dirtyCodec)) {
	        				if (m_streamAudioLog != null) {
			    				try {
			    				 	m_streamAudioLog.write(dirtyCodec);
			    				 } catch (Exception e) {
			    				}
			    			}
	        			}
	        			dirtyBytesNum = 0;
	        		}
	        	}
	        	if (dirtyBytesNum > 0) {
	        		mRemaindeLen = dirtyBytesNum;
					System.arraycopy(decodeData, 0, mRemaindeData, 0, mRemaindeLen);
	        	}
        	}
    	}
    	if (mSpeechRecognizer != null) {
    		// The check uses only the first chunk after startListening. For PCM, getRemote needs
    		// that chunk to hold at least ten bytes.
    		if (mFirstAudioData) {
    			mFirstAudioData = false;
    			if (mAudioFormat == AUDIO_FORMAT_ICO) {
    				mIsIFLYTEK = true;
    			} else {
					// 检测科大讯飞的远程麦克风数据
    				if (DongleRecorder.getDongleRecorder(0).needdecode) {
						mIsIFLYTEK = true;
					} else {
    					mIsIFLYTEK = getRemote(buffer);
					}
    			}
    		}
    		if (!mIsIFLYTEK && (mCodeArray != null && mCodeArray.length > 0) ) {
				processAudio(buffer);
			}
    		// tempLength is a copy of length taken on entry. The recognizer gets the full chunk
    		// whether or not any frame was encoded.
    		mSpeechRecognizer.writeAudio(buffer, offset, tempLength);
    	}
    }
    
    /**
     * Unlike stopListening, this closes the log even when saving is off and clears the listener,
     * so no further callbacks reach the caller.
     */
    public void cancel() {
		if (mSpeechRecognizer != null) {
	    	mSpeechRecognizer.cancel();
		}
    	if (mIIR) {
    		mIIRManager.stop();
    	}
    	if (m_streamAudioLog != null) {
    		try {
    			m_streamAudioLog.close();
    		} catch (Exception e) {
    			
    		}
    		m_streamAudioLog = null;
    	}
    	mListener = null;
    }
    
    /**
     * Keeps the listener, so the final text and the analysis result can still be delivered after
     * the stop.
     */
    public void stopListening() {
    	Log.d(TAG, "stopListening");
    	if (mSpeechRecognizer != null) {
    		mSpeechRecognizer.stopListening();
    	}
    	
    	if (mIIR) {
    		mIIRManager.stop();
    	}
    	
    	if (mIsSavePCMData) {
        	if (m_streamAudioLog != null) {
             	try {
             		m_streamAudioLog.close();
             	} catch (Exception e) {
             		
             	}
             	m_streamAudioLog = null;
             }
    	}
    }
    
    private boolean mIsSavePCMData = false;
    private String mSavaPCMDataFilePath = "";
    
    public void setSavePCMData(boolean isSave, String path) {
    	mIsSavePCMData = isSave;
    	mSavaPCMDataFilePath = path;
    }
    
    /**
     * Carries a partial 640-byte PCM frame from one writeAudio call to the next. mRemainLen counts
     * its valid bytes.
     */
    private byte[] mRemainData = new byte[640];
    private int mRemainLen = 0;
    
    /**
     * Carries a partial 40-byte ICO frame between calls for the saving path. mRemaindeLen counts
     * its valid bytes.
     */
    private byte[] mRemaindeData = new byte[40];
    private int mRemaindeLen = 0; 
    
    /**
     * Walks the whole array from index 0 in two-byte samples. The first sample of each run is kept
     * and the rest of the run is overwritten with it. Run lengths come from mCodeArray and cycle.
     * With counts [3,2], samples s0..s4 become s0,s0,s0,s3,s3. The position and count carry over
     * between calls.
     */
    private void processAudio(byte[] buffer) {
    	for (int pos = 0; pos < buffer.length; pos += 2) {
    		if (mLastReptCount == mCodeArray[mLastPos]) {
    			SurplusConvert[0] = buffer[pos];
    			SurplusConvert[1] = buffer[pos + 1];
    		} else {
    			buffer[pos] = SurplusConvert[0];
    			buffer[pos + 1] = SurplusConvert[1];
    		}
    		mLastReptCount--;
    		if (mLastReptCount == 0) {
    			mLastPos++;
    			if (mLastPos == mCodeArray.length) {
    				mLastPos = 0;
    			}
    			mLastReptCount = mCodeArray[mLastPos];
    		}
    	}
    }
    private byte[] SurplusConvert = new byte[2];
    /**
     * Run lengths for processAudio. While null or empty, writeAudio does not call processAudio.
     */
    private int[] mCodeArray = null;
    private int mLastPos = 0;
    private int mLastReptCount = -1;
    
    /**
     * Gender and age are -1 when no analysis value is known. isLast is true only for the final
     * text.
     */
    public interface MSCListener {
    	
    	public void onEndOfSpeech();
    	
    	public void onBeginOfSpeech();
    	
    	public void onVolumeChanged(int volume, byte[] data);
    	
    	public void onResult(String str, boolean isLast, int gender, int age);
    	
    	public void onEvent(int eventType, int arg1, int arg2, Bundle obj);
    	
    	public void onError(SpeechError error);
    }
    
    private OutputStream m_streamAudioLog = null;
    
    /**
     * Reads five 16-bit values and returns true when the first four differ from the fifth by +1,
     * -1, +2 and -3. For example, 101, 99, 102, 97 with 100 matches.
     */
    private Boolean getRemote(byte[] buffer) {
    	Boolean result = false;
		int code_0 = bytesToInt(buffer, 0);
		int code_1 = bytesToInt(buffer, 2);
		int code_2 = bytesToInt(buffer, 4);
		int code_3 = bytesToInt(buffer, 6);
		int code_4 = bytesToInt(buffer, 8);
		if (code_0 == (code_4 + 1) && code_1 == (code_4 - 1)
				&& code_2 == (code_4 + 2) && code_3 == (code_4 - 3)) {
			result = true;
		}    	
    	return result;
    }
    
    /**
     * Little-endian 16-bit value with sign extension through the short. Bytes 0x34,0x12 give 4660,
     * and bytes 0x00,0x80 give -32768.
     */
    private int bytesToInt(byte[] buffer, int pos) {
        int b0 = buffer[pos] & 0xFF;  
        short b1 = (short)((buffer[pos+1] << 8) & 0xFF00);
        return b0 | b1;
    }
    
    /**
     * Closes any earlier log, then opens a new file in the configured directory. If the directory
     * is missing or an exception occurs, the stream stays null and every write is skipped.
     */
    private void FileOperation() {
    	if (m_streamAudioLog != null) {
    		 try {
    	    	 m_streamAudioLog.close();
    	     } catch (Exception e) {
    	    	 
    	     }
    	     m_streamAudioLog = null;
    	}
        try {
        	
        	File file = new File(mSavaPCMDataFilePath);
        	if (!file.exists()) {
        		Log.d(TAG, "FilePath is not exists.");
        		return;
        	}
        	// The file name is the current time in milliseconds plus ".pcm", so each session gets
        	// its own file.
        	long log = System.currentTimeMillis();
        	
        	File fBuffer = new File(mSavaPCMDataFilePath + "/" + log + ".pcm");
        	if (!fBuffer.exists()) {

                fBuffer.createNewFile();// 创建新文件

            }
        	m_streamAudioLog = new FileOutputStream(fBuffer);
        } catch (Exception e) {
        	e.printStackTrace();
        	Log.d(TAG, "FileOperation Exception:" + e.toString());
        }
    }
}
