/*
 * Matches a recognized speech result against two registries of UI command phrases, local and
 * global, and records which command matched. Callers fill the registries through
 * writeGlobal/addGlobal and writeLocal/addLocal. Each phrase is keyed by its original text. Its
 * value is a normalized form: punctuation stripped, digits and Roman numerals converted by
 * transToCN, and lowercased when isLowerCaseOpen is set. doMatchWork parses a JSON result,
 * normalizes its title the same way, then tries exact, fuzzy-pinyin and containment matching in a
 * fixed order, local before global. Results are left in instance fields that the getters read
 * afterwards, so each call overwrites the previous result on the shared singleton.
 */
package com.zalmevik.keylab.speech.uicmd;

import android.content.Context;
import android.util.Log;

import com.BoxOfC.LevenshteinAutomaton.LevenshteinAutomaton;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * UI command do match work
 * 
 */
public class UiCmds {

	/** UI command local中文标点符号（特殊字符）映射 */
	private static final String EXCLUDEMARK = "[^a-zA-Z0-9\\u4e00-\\u9fa5]";
	/** UI command local 阿拉伯数字正则化 */
	private static final String ARABIC = "\\d";
	/** 组合的罗马数字，最大100正则化 */
	private static final String ROMA = "(XC|XL|L?X?X?X?)(IX|IV|V?I?I?I?)";
	/** debug */
	private final String TAG = "speechtrans_UiCmds";
	/** UI command cmd type local */
	private final int CMD_LOCAL_TYPE = 0;
	/** UI command cmd type global */
	private final int CMD_GLOBAL_TYPE = 1;
	/** UI command cmd type initial default */
	private final int CMD_DEFAULT_TYPE = -1;
	/** For NLP command action record */
	private String mAction = null;
	/** for ModeManager to fetch local and global match cmd out. */
	private String mMatchedCmd = null;
	/** For NLP command video index record */
	private int mVideoIndex = -1;
	/** For NLP command extra cmd infor record */
	private String mExtraCmd = null;
	/** For NLP command para1 record */
	private int mPara1 = -1;
	/** For VoiceAssistant module music search jump to top priority. */
	private int mNlpPriorFlag = 0;
	/** cmd type local or global. */
	private int mCmdType = CMD_DEFAULT_TYPE;
	/** 上层返回一个UI 指令的全局Map */
	private ConcurrentHashMap<String, String> mGlobal;
	/** local local 列表数据 */
	private ConcurrentHashMap<String, String> mLocal;
	/** local para列表数据 */
	private ConcurrentHashMap<String, String> mLocalCmdData;
	/** local local list 列表 origion show data */
	private List<String> mOriginalLocal;
	/** local 根据文字查询拼音 */
	private ConcurrentHashMap<String, String> mLocalPy;
	/** 返回UIcmd处理类 */
	private static volatile UiCmds mUiCmds = null;

	/** 打印日志 */
	public boolean isLogOpen = false;
	/** 是否转换为小写后比较 */
	public boolean isLowerCaseOpen = true;
	/** 老的汉语转拼音方法 */
	public boolean isOldPinyinMethord = false;
	/** 禁止变异处理 */
	public boolean isNolevenshteinAuto = false;

	/** 系统debug 拼音属性名 */
	public String PROP_DEBUG_PINYIN = "speech.debug.uicmd.pinyin";
	/** 系统debug UICMD打印log变量 */
	public String PROP_DEBUG_UICMD = "speech.debug.uicmd";
	/** 系统debug 是否关闭变异 */
	public String PROP_DEBUG_LEVENAUTO = "speech.debug.uicmd.levenauto";
	/** 系统debug 是否大小写转换 */
	public String PROP_DEBUG_LOWERCASE = "speech.debug.uicmd.lowercase";

	/**
	 * init Context
	 * 
	 * @param context
	 */
	private UiCmds(Context context) {
		// Each registry maps a command's original text (key) to data derived from it (value).
		// Lookups by normalized text therefore scan the values rather than the keys.
		mGlobal = new ConcurrentHashMap<String, String>();
		mLocal = new ConcurrentHashMap<String, String>();
		mLocalCmdData = new ConcurrentHashMap<String, String>();
		mOriginalLocal = new ArrayList<String>();
		mLocalPy = new ConcurrentHashMap<String, String>();
	}

	/**
	 * singleton patten.return UiCmds
	 */
	public static UiCmds getInstance(Context context) {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building an instance. The
		// volatile field publishes the fully built object. The context argument only reaches the
		// constructor on the first call.
		if (mUiCmds == null) {
			synchronized (UiCmds.class) {
				if (mUiCmds == null) {
					mUiCmds = new UiCmds(context);
				}
			}
		}
		return mUiCmds;
	}

	/**
	 * 写入global全局命令
	 * 
	 * @param list
	 *            全局命令list
	 */
	protected void writeGlobal(List<String> list) {
		// Reloads the logging and lowercase flags from system properties before normalizing, so
		// the lowercase setting in force now decides how these entries are stored.
		if(mUiCmds != null){
			mUiCmds.checkLogState();	
		}
		if (list != null) {
			Log.d(TAG, "writeGlobal,list.size:" + list.size());
			for (String strtmp : list) {
				// Null and empty strings are skipped. An existing key is overwritten, so a
				// duplicate command keeps only its latest normalized form.
				if (strtmp != null && !strtmp.equals("")) {
					// Punctuation and spaces go before numeral conversion: 'Play Next!' becomes
					// 'PlayNext', then 'playnext' once lowercased.
					String title = strtmp.replaceAll(EXCLUDEMARK, "");
					String title_trans = transToCN(title);
					if (isLowerCaseOpen) {
						title_trans = title_trans.toLowerCase();
						if (isLogOpen) {
							Log.i(TAG, "writeGlobal,title:" + strtmp
									+ ",transToCN and toLowerCase:"
									+ title_trans);
						}
					}
					mGlobal.put(strtmp, title_trans);
				}
			}
			Log.d(TAG, "writeGlobal,end!");
		} else
			Log.d(TAG, "writeGlobal list is null!");
	}

	/**
	 * 增加global指令.
	 * 
	 * @param strCmd
	 *            指令
	 * @return true op succeed. false op fail.
	 */
	protected boolean addGlobal(String strCmd) {
		if (isLogOpen)
			Log.d(TAG, "addGlobal title: " + strCmd);
		String result = null;
		// Returns true only when a non-empty command was stored; null or empty input leaves the
		// map untouched and returns false.
		if (strCmd != null && !strCmd.equals("")) {
			/** 去掉标点符号 */
			String title = strCmd.replaceAll(EXCLUDEMARK, "");
			String title_trans = transToCN(title);
			if (isLowerCaseOpen) {
				title_trans = title_trans.toLowerCase();
				if (isLogOpen) {
					Log.i(TAG, "addGlobal,title:" + strCmd
							+ ",transToCN and toLowerCase:" + title_trans);
				}
			}
			mGlobal.put(strCmd, title_trans);
			result = title_trans;
		}
		if (isLogOpen)
			Log.d(TAG, "addGlobal title end");
		return result != null;
	}

	/**
	 * 删除global指定指令
	 * 
	 * @param cmd
	 *            需要删除的指令
	 * @return true op succeed. false op fail.
	 */
	protected boolean removeGlobal(String cmd) {
		if (isLogOpen)
			Log.d(TAG, "removeGlobal start,title: " + cmd);
		// Removal is by original command text, not by normalized form; returns false when no such
		// key existed.
		String result = mGlobal.remove(cmd);
		if (isLogOpen)
			Log.d(TAG, "removeGlobal end");
		return result != null;
	}

	/**
	 * 删除global全局指令list
	 * 
	 * @param list
	 *            全局待删指令list，当为空时删除所有全局指令
	 * @return 全局指令map中剩余list元素个数
	 */
	protected int removeGlobalList(List<String> list) {
		if (isLogOpen)
			Log.d(TAG, "removeGlobalList start");
		// A null list means clear everything, so the returned count is 0. Otherwise null entries
		// are skipped and unknown keys are ignored.
		if (list == null) {
			mGlobal.clear();
			int remain_glb_size = mGlobal.size();
			if (isLogOpen)
				Log.d(TAG, "removeGlobalList,current size:" + remain_glb_size);
			return remain_glb_size;
		} else {
			for (String cmd : list) {
				if (cmd != null)
					mGlobal.remove(cmd);
			}
			return mGlobal.size();
		}
	}

	/**
	 * 加载Local 本地命令. load local command.
	 */
	protected void writeLocal(List<String> list) {
		// Adds to mLocal without clearing it, so commands from earlier calls stay until
		// removeLocal or removeLocalList drops them. Unlike writeGlobal, an empty string is
		// stored, with an empty normalized value.
		if (list != null) {
			// Keeps the caller's list as mOriginalLocal; its size is what the next log line
			// reports.
			mOriginalLocal = list;	
			if(mUiCmds != null){
				mUiCmds.checkLogState();
			}
			Log.i(TAG, "writeLocal-start,size:" + mOriginalLocal.size()
					+ ",isLogOpen:" + isLogOpen + ",islowercase:"
					+ isLowerCaseOpen);
			for (String strtmp : list) {				
				if (strtmp != null) {
					String title = strtmp.replaceAll(EXCLUDEMARK, "");
					String title_trans = transToCN(title);
					if (isLogOpen)
						Log.i(TAG, "writeLocal,strtmp:" + strtmp
								+ ";title_trans:" + title_trans);

					if (isLowerCaseOpen) {
						title_trans = title_trans.toLowerCase();
						if (isLogOpen) {
							Log.i(TAG, "writeLocal,toLowerCase:" + title_trans);
						}
					}
					mLocal.put(strtmp, title_trans);
					// Stores the pinyin of the normalized text under the same original key as
					// mLocal.
					mLocalPy.put(strtmp, getPinyinStr(title_trans));
				}
			}
			Log.i(TAG, "writeLocal-end");
		} else
			Log.i(TAG, "writeLocal,list is null!");
	}

	/**
	 * 增加Local 指令的para参数. For AISpeech NLP.
	 * 
	 * @param para
	 */
	protected void writeLocalCmdData(ConcurrentHashMap<String, String> para) {
		// Merges the given pairs in, replacing values for keys already present; keys not in para
		// are kept.
		mLocalCmdData.putAll(para);
	}

	/**
	 * 返回Local 指令的para参数. For AISpeech NLP.
	 * 
	 * @param key
	 * @return para 参数
	 */
	protected String getLocalCmdPara(String key) {
		// Returns null when no parameter was recorded for key.
		String result = mLocalCmdData.get(key);
		return result;
	}

	/**
	 * 增加Local 指令.
	 */
	public boolean addLocal(String strCmd) {
		String result = null;
		String title = null;
		String title_trans = null;
		// Returns false only for null or empty input. Any other command is stored, replacing an
		// earlier entry with the same text, and true is returned.
		if (strCmd == null || strCmd.equals("")) {
			return false;
		} else {
			title = strCmd.replaceAll(EXCLUDEMARK, "");
			if (isLogOpen)
				Log.i(TAG, "addLocal, + title:" + strCmd + ";title_trans:"
						+ title);
			title_trans = transToCN(title);
			if (isLowerCaseOpen) {
				title_trans = title_trans.toLowerCase();
				if (isLogOpen) {
					Log.i(TAG, "addLocal,transToCN and toLowerCase:" + title_trans);
				}

			}
			result = mLocal.put(strCmd, title_trans);
			mLocalPy.put(strCmd, getPinyinStr(title_trans));
		}

		return true;
	}

	/**
	 * 删除local指定指令
	 * 
	 * @param cmd
	 *            需要删除的指令
	 * @return true op succeed. false op fail.
	 */
	protected boolean removeLocal(String cmd) {
		// Removes from mLocal by original text; true when the key existed.
		String result = mLocal.remove(cmd);
		return result != null;
	}

	/**
	 * 删除local全局指令list
	 * 
	 * @param list
	 *            全局待删指令list，当为空时删除所有全局指令
	 * @return 全局指令map中剩余list元素个数
	 */
	protected int removeLocalList(List<String> list) {
		if (list == null) {
			// Same contract as removeGlobalList: null clears all and returns 0, otherwise only the
			// listed keys go.
			mLocal.clear();
			int remain_loc_size = mLocal.size();
			Log.d(TAG, "removeLocalList,then size:" + remain_loc_size);
			return remain_loc_size;
		} else {
			for (String cmd : list) {
				if (cmd != null)
					mLocal.remove(cmd);
			}
			return mLocal.size();
		}
	}

	/**
	 * 删除local指令的para列表
	 * 
	 * @param list
	 *            指定删除list，当为空时删除所有local指令para
	 * @return 指令para剩余list元素个数
	 */
	protected int removeLocalCmdData(List<String> list) {
		// A null list clears every parameter and returns 0; otherwise only the listed keys are
		// removed and the count left is returned.
		if (list == null) {
			mLocalCmdData.clear();
			return mLocalCmdData.size();
		} else {
			for (String key : list) {
				if (key != null)
					mLocalCmdData.remove(key);
			}
			return mLocalCmdData.size();
		}
	}

	/*
	 * 正则化提取匹配字符串
	 */
	private List<String> patternCheck(String pattern, String word) {
		// Collects every non-empty match of pattern in word, in order of appearance. Empty matches
		// are dropped because both ROMA groups are optional and match an empty string wherever no
		// Roman letter stands.
		Pattern pat = Pattern.compile(pattern);
		Matcher mat = pat.matcher(word);
		boolean rs = false;
		rs = mat.find();
		List<String> result = new ArrayList<String>();
		while (rs) {
			String strtmp = mat.group();
			if (strtmp.length() > 0) {
				result.add(strtmp);
			}
			rs = mat.find();
		}
		return result;
	}

	/*
	 * 将字符串中的阿拉伯数字和罗马数字经 TransNumbers 转换
	 */
	public String transToCN(String str) {
		List<String> arabic = null;
		List<String> rome = null;
		/* 匹配阿拉伯数字 */
		arabic = patternCheck(ARABIC, str);
		if (arabic != null && arabic.size() > 0) {
			/* 阿拉伯数字一个个翻译成中文 */
			for (int i = 0; i < arabic.size(); i++) {	
				if (isLogOpen)
					Log.i(TAG, "time_aisdk arabic.get(" + i + ") start:"
							+ arabic.get(i));
				// The digit string serves as the regex, and every occurrence of it is replaced by
				// TransNumbers' conversion of that digit.
				str = str.replaceAll(arabic.get(i), TransNumbers
						.getInstance().trans1(arabic.get(i)));
				if (isLogOpen)
					Log.i(TAG, "time_aisdk arabic.get(" + i + ") end" + str);
			}
		}
		/* 如果含大写英文字符(IP,TV,AI)暂不列入处理范围，防止匹配罗马数字出错（IP 匹配出I,AI匹配出I,TV匹配出V） */
		if (str.contains("IP") || str.contains("TV") || str.contains("AI")) {
			return str;
		}
		/* 罗马数字处理 */
		rome = patternCheck(ROMA, str);

		if (rome != null && rome.size() > 0) {
			/* 逆序遍历组合罗马数字并替换 */
			for (int i = rome.size() - 1; i > -1; i--) {
				str = str.replaceAll(rome.get(i), TransNumbers
						.getInstance().trans1(
								TransNumbers.getInstance().romaToArabic(
										rome.get(i))));
			}
		}
		return str;
	}

	/**
	 * 返回匹配到得指令 return matched command.
	 */
	public String getMatchCmd() {
		// Original text (map key) of the last matched command. doMatchWork resets it to an empty
		// string, and it stays empty when success comes only from action, index or extracmd.
		return mMatchedCmd;
	}

	/**
	 * 返回指令类型 return matched command type.
	 */
	protected int getCmdType() {
		// 0 for a local match, 1 for global, and -1 when nothing matched or success came from
		// action, index or extracmd alone.
		return mCmdType;
	}

	protected int getCmdPara1() {
		// 'para1' from the last parsed result, 0 when absent. It stays -1 when matching stopped
		// before it was read.
		return mPara1;
	}

	/**
	 * 返回action 指令名称.
	 * 
	 * @return action command
	 */
	protected String getActionName() {
		// Action from the last parsed result, or empty when absent. Unlike the index and type, it
		// is not reset first, so a priority-10 result or unparsable JSON leaves the previous
		// action.
		return mAction;
	}

	protected int getVideoIndex() {
		// 'index' from the last result (0 when absent), or -1 if matching stopped before it was
		// read.
		return mVideoIndex;
	}

	protected String getExtraCmd() {
		// Raw 'extracmd' string from the last result, empty when absent; it is not reset before
		// matching.
		return mExtraCmd;
	}

	/**
	 * 传入语义，进行local global 命令比对
	 * 
	 * @param str
	 *            服务器识别结果语义(JSON)
	 * @param lang
	 *            未使用
	 * @return true op succeed. false op fail.
	 */
	protected boolean doMatchWork(String str, String lang) {
		String title = null;
		String title_format = null;
		String extracmd = null;
		String sort = null;
		boolean isMatched = false;
		// Emptiness is sampled once, so entries added while matching runs do not change which
		// stages are attempted.
		boolean isLocalEmpty = mLocal.isEmpty();
		boolean isGlobalEmpty = mGlobal.isEmpty();
		Log.i(TAG, "doMatchWork,time_aisdk global size:" + mGlobal.size()
				+ ";local size:" + mLocal.size());
		if (isLogOpen) {
			for (Map.Entry<String, String> m : mGlobal.entrySet()) {
				Log.d(TAG, "time_debug_aisdk mGlobal,getKey():" + m.getKey()
						+ ";getValue():" + m.getValue());
			}
			for (Map.Entry<String, String> m : mLocal.entrySet()) {
				Log.d(TAG, "time_debug_aisdk mLocal,getKey():" + m.getKey()
						+ ";getValue():" + m.getValue());
			}
		}
		/* reset video index before start matching */
		mVideoIndex = -1;
		/* reset op para1 before start matching */
		mPara1 = -1;
		/* reset cmd type before start matching */
		mCmdType = CMD_DEFAULT_TYPE;
		/* reset matched word before start matching */
		mMatchedCmd = "";
		// From here any exception, such as malformed JSON in str or in extracmd, is caught, and
		// the method returns whatever isMatched held at that point.
		try {
			Log.i(TAG, "doMatchWork,uicmddata:" + str);
			JSONObject jObject = new JSONObject(str);
			// A priority of 10 makes the method return false before action or title are read.
			mNlpPriorFlag = jObject.optInt("priority", 0);
			if (mNlpPriorFlag == 10) {
				Log.i(TAG, "voice cloud is top prior 10,return matchwork!");
				return false;
			}
			String action_name = jObject.optString("action", "");
			mAction = action_name;

			title = jObject.optString("title", "");
			// The title goes through the same steps as stored commands, so exact comparison of
			// normalized values holds. If isLowerCaseOpen changed after commands were stored, the
			// two sides are normalized differently.
			title = title.replaceAll(EXCLUDEMARK, "");
			title_format = transToCN(title);
			if (isLowerCaseOpen) {
				Log.i(TAG, "title_format-toLowerCase start:" + title_format);
				title_format = title_format.toLowerCase();// 全部转换成小写，以后统一按照小写去比较
				Log.i(TAG, "title_format-toLowerCase end:" + title_format);
			}
			mVideoIndex = jObject.optInt("index", 0);
			mPara1 = jObject.optInt("para1", 0);

			extracmd = jObject.optString("extracmd", "");
			sort = "";
			mExtraCmd = extracmd;
			if (!extracmd.equals("")) {
				// extracmd is itself a JSON string. Only its 'sort' field is read, and a non-empty
				// sort later turns a failed match into success.
				jObject = new JSONObject(extracmd);
				sort = jObject.optString("sort", "");
			}

			int title_len = title_format.length();
			// For an empty normalized title, such as one made only of punctuation, the call
			// succeeds only when an action is present or index is above 0. No command is matched
			// and the type stays -1.
			if (title_format == null || title_format.equals("")) {
				if ((mAction == null || mAction.equals("")) && mVideoIndex <= 0) {
					return false;
				} else {
					mCmdType = CMD_DEFAULT_TYPE;
				}
				Log.i(TAG,
						"Match word fail,but have only action or index Match OK! mAction:"
								+ mAction + ";mVideoIndex:" + mVideoIndex);
				return true;
			} else if (isLocalEmpty) {
				isMatched = false;// 本地命令状态，match fail。
			} else {
				/* 1.1 检查local里面是否有匹配的命令词 。局部元素是否包含当前单词 equal. */
				Log.i(TAG, "time_aisdk-1.1,containsValue start");
				// Stage 1.1 is exact equality with a local normalized value. getMapKeyByValue then
				// returns the first key carrying that value; with duplicate values, which key wins
				// depends on map iteration order.
				if (mLocal.containsValue(title_format)) {
					Log.i(TAG, "time_aisdk-1.1,containsValue end");
					mMatchedCmd = getMapKeyByValue(mLocal, title_format);
					mCmdType = CMD_LOCAL_TYPE;
					isMatched = true;
					Log.d(TAG,
							"Match OK! local cmd (equal), title_format:"
									+ title_format + ",mMatchedCmd:"
									+ mMatchedCmd);

				} else {
					isMatched = false;
				}

				Log.i(TAG, "time_aisdk-1.1,containsValue end,isMatched:"
						+ isMatched);
			}

			/* equal 1.2 增加Global equal 的match */
			if (isMatched == false && !isGlobalEmpty) {
				Log.i(TAG, "time_aisdk-1.2,global containsValue start");
				// Stage 1.2 runs only when local equality failed, so a phrase present in both
				// registries resolves as local.
				if (mGlobal.containsValue(title_format)) {
					for (Map.Entry<String, String> entry : mGlobal.entrySet()) {
						if (title_format.equals(entry.getValue())) {
							mMatchedCmd = entry.getKey();
							break;
						}
					}
					mCmdType = CMD_GLOBAL_TYPE;
					isMatched = true;
					Log.d(TAG,
							"Match OK! global cmd (equal), title_format:"
									+ title_format + ",mMatchedCmd:"
									+ mMatchedCmd);
				}
				Log.i(TAG, "time_aisdk-1.2,global containsValue end,isMatched:"
						+ isMatched);
			}

			/* 1.3 利用概率匹配Local 拼音 */
			if (isMatched == false && !isLocalEmpty) {				
				Log.i(TAG, "time_aisdk-1.3,local sim-levenshteinAuto  start");
				// With the automaton disabled, every local value is compared; otherwise only
				// candidates within edit distance 2 of the title are. In both paths a pinyin
				// similarity score below 0.15 counts as a match, and the first such candidate
				// wins.
				if (isNolevenshteinAuto) {
					for (Map.Entry<String, String> entry : mLocal.entrySet()) {
						String tmp = entry.getValue();
						double distance = SimilarityUtil.sim(getPinyinStr(tmp),getPinyinStr(title_format));
						if (isLogOpen)
							Log.d(TAG,
									"time_aisdk-1.3,local simular_pinyin distance:"
											+ distance);
						if (distance < 0.15) {
							isMatched = true;
							mMatchedCmd = getMapKeyByValue(
									mLocal, tmp);
							mCmdType = CMD_LOCAL_TYPE;
							Log.d(TAG,
									"time_aisdk-1.3,distance < 0.15,Match OK! Local cmd (simular_pinyin), cmd:"
											+ tmp + ",mMatchedCmd:"
											+ mMatchedCmd);
							break;
						}
					}

				} else {
					List<String> matches = levenshteinAuto(2, title_format,
							mLocal);
					if (matches != null) {
						Log.i(TAG,
								"time_aisdk-1.3,local levenshteinAuto end,matches size:"
										+ matches.size());
						for (String tmp : matches) {
							if (isLogOpen) {
								Log.d(TAG,
										"time_aisdk-1.3,time_aisdk containsValue start");
							}
							// Comparing pinyin lets a candidate written with different characters
							// of the same sound match the title.
							double distance = SimilarityUtil.sim(getPinyinStr(tmp),getPinyinStr(title_format));

							if (isLogOpen)
								Log.d(TAG,
										"time_aisdk-1.3,mLocal simular_pinyin distance:"
												+ distance);

							if (distance < 0.15) {
								isMatched = true;
								mMatchedCmd = getMapKeyByValue(
										mLocal, tmp);
								mCmdType = CMD_LOCAL_TYPE;
								Log.d(TAG,
										"time_aisdk-1.3,distance < 0.15,Match OK! Local cmd (simular_pinyin), cmd:"
												+ tmp + ",mMatchedCmd:"
												+ mMatchedCmd);
								break;
							}

						}
					} else {
						Log.i(TAG, "matches by levenshteinAuto is null!");
					}
				}
				Log.i(TAG,
						"time_aisdk-1.3,local sim-chinese2Pinyin end,isMatched:"
								+ isMatched);
			}

			/* 1.4 利用概率匹配Global 拼音 */
			if (isMatched == false && !isGlobalEmpty) {
				Log.i(TAG, "time_aisdk-1.4,Global sim-levenshteinAuto  start");

				// Stage 1.4 repeats the distance-2 pinyin check against global values. It uses the
				// automaton whatever isNolevenshteinAuto says.
				List<String> matches = levenshteinAuto(2, title_format, mGlobal);
				if (matches != null) {
					Log.i(TAG,
							"time_aisdk-1.4,Global sim-levenshteinAuto end,matches size:"
									+ matches.size());
					for (String tmp : matches) {
						double distance = SimilarityUtil.sim(getPinyinStr(tmp),getPinyinStr(title_format));

						if (isLogOpen)
							Log.d(TAG,
									"time_aisdk-1.4,mGlobal simular_pinyin distance:"
											+ distance);

						if (distance < 0.15) {
							isMatched = true;
							mMatchedCmd = getMapKeyByValue(mGlobal, tmp);
							mCmdType = CMD_GLOBAL_TYPE;
							Log.d(TAG,
									"time_aisdk-1..4,mGlobal,distance < 0.15,Match OK! mGlobal cmd (simular_pinyin), cmd:"
											+ tmp + ",mMatchedCmd:"
											+ mMatchedCmd);
							break;
						}

					}
				} else {
					Log.i(TAG, "time_aisdk-1.4,matches by levenshteinAuto is null!");
				}
				Log.i(TAG,
						"time_aisdk-1.4,Global sim-chinese2Pinyin end,isMatched:"
								+ isMatched);
			}

			/* 1.5 在levenshteinAuto结果中按包含关系匹配local指令 */
			if (isMatched == false && !isLocalEmpty && title_len >= 2) {
				Log.i(TAG, "time_aisdk-1.5,local contains for start");
				List<String> matches = levenshteinAuto(3, title_format, mLocal);
				if (matches != null) {
					Log.i(TAG,
							"time_aisdk-1.5,levenshteinAuto end,matches size:"
									+ matches.size());
				}
				for (String tmp : matches) {
					if (tmp.contains(title_format)) {
						mMatchedCmd = getMapKeyByValue(mLocal, tmp);
						mCmdType = CMD_LOCAL_TYPE;
						isMatched = true;
						Log.d(TAG,
								"time_aisdk-1.5,local,contains Match OK!cmd:" + tmp
										+ ",mMatchedCmd:" + mMatchedCmd);
						break;
					}
				}
				Log.i(TAG, "time_aisdk-1.5,local contains for end,isMatched:"
						+ isMatched);
			}
			

			/* 1.6 在levenshteinAuto结果中按包含关系匹配global指令 */
			if (isMatched == false && !isGlobalEmpty && title_len >= 2) {
				Log.i(TAG, "time_aisdk-1.5,global contains for start");
				// Stage 1.6 is the global counterpart of 1.5 and runs last, so containment in a
				// global value is the last kind of match tried.
				List<String> matches = levenshteinAuto(3, title_format, mGlobal);
				if (matches != null) {
					Log.d(TAG, "time_aisdk-1.5,levenshteinAuto end,matches size:"
							+ matches.size());
					for (String tmp : matches) {
						if (tmp.contains(title_format)) {
							mMatchedCmd = getMapKeyByValue(mGlobal, tmp);
							mCmdType = CMD_GLOBAL_TYPE;
							isMatched = true;
							break;
						}
					}
				} else {
					Log.i(TAG, "time_aisdk-1.5,levenshteinAuto matches is null!");
				}
				Log.i(TAG, "time_aisdk-1.5,global contains for end,isMatched:"
						+ isMatched);
			}
			
			/* 匹配结束 */
			/* 评价是否匹配成功 */
			if (isMatched) {
				return isMatched;
			} else {
				if (!sort.equals("")) {
					mCmdType = CMD_DEFAULT_TYPE;
					isMatched = true;
					Log.i(TAG,
							"Match word fail,but have extracmd Match OK!mExtraCmd:"
									+ mExtraCmd);
				}
			}

		} catch (Exception ex) {
			Log.i(TAG, "ex:" + ex);
			ex.printStackTrace();
		}
		return isMatched;
	}

	/*
	 * 变异匹配local 编辑次数（相似度），value value。返回list
	 */
	private List<String> levenshteinAuto(int distance, String value,
			ConcurrentHashMap<String, String> list) {
		// Returns a new list of the normalized values that the library finds within the given edit
		// distance of value. Keys are not returned, so callers map back through getMapKeyByValue.
		List<String> result = new LinkedList<String>();
		// 变异处理
		result.addAll(LevenshteinAutomaton.fuzzySearchNonAutomaton(distance, value,
				list.values()));
		return result;
	}

	private String getMapKeyByValue(Map<String, String> inPut, String value) {
		// Linear scan that returns the key of the first entry whose value equals value, or an
		// empty string when none does.
		String tValue = "";
		for (Map.Entry<String, String> tmEntry : inPut.entrySet()) {
			if (isLogOpen)
				Log.i(TAG, "getMapKeyByValue,getKey:" + tmEntry.getKey()
						+ ",getValue:" + tmEntry.getValue());
			if (value.equals(tmEntry.getValue())) {
				tValue = tmEntry.getKey();
				return tValue;
			}
		}
		return tValue;
	}

	/***
	 * 检测调试logger状态
	 */
	public void checkLogState() {
		// Integer properties come through AppUtil. A value of 1 turns logging on (default 0) and
		// lowercasing on (default 1); any other value turns the flag off.
		isLogOpen = AppUtil.getIntMethod(PROP_DEBUG_UICMD, 0) == 1 ? true
				: false;
		isLowerCaseOpen = AppUtil.getIntMethod(PROP_DEBUG_LOWERCASE, 1) == 1 ? true
				: false;
		Log.i(TAG, "checkLogState,isLogOpen:" + isLogOpen+",isLowerCaseOpen:" + isLowerCaseOpen);
	}

	/***
	 * 汉语转换拼音
	 * 决定使用第三方开发包还是应用自有拼音表
	 * @param word
	 * @return
	 */
	public String getPinyinStr(String word) {
		String pinyinStr = "";		
		// When the flag is false, the pinyinhelper library converts the text with an empty
		// separator, so syllables run together. Both sides of every similarity check in
		// doMatchWork pass through this method, so they always share one conversion.
		if(isOldPinyinMethord){
			pinyinStr = ChineseUtilis.chinese2Pinyin(word);
		}else{
			pinyinStr = Pinyin.toPinyin(word, "");
		}
		if(isLogOpen){
			Log.d(TAG,
					"getPinyinStr,isOldPinyinMethord:"+isOldPinyinMethord+",word:"+word+",pinyinword:"+pinyinStr);
		}
		
		return pinyinStr;
	}


}
