/*
 * Holds one scored syllable with its frame range, score and phones. getStdSymbol splits content on
 * single spaces and joins Phone.getStdSymbol of each piece.
 */
package com.iflytek.ise.result;

import java.util.ArrayList;

public class Syll {
	 // 音节得分错误原因
	 public int dp_message; 
	// 该音节的开始帧
	 public int beg_pos; 
	// 该音节的结束帧
	 public int end_pos; 
	// 音节原文
	 public String content;
	 public String symbol;
	// 该音节时长
	 public int time_len; 
	// 音节得分错误原因
	 public int serr_msg; 
	// 音节得分
	 public float syll_score; 
	 //音素列表
	 public ArrayList<Phone> phones; 
	 
	 
	 public String getStdSymbol(){
		 String[] split = content.split(" ");
		 String str="";
		 for(int i=0;i<split.length;i++){
			 str+=Phone.getStdSymbol(split[i]);
		 }
		 return str;
	 }
}
