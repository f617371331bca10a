/*
 * Holds one navigation group of tabs and decides whether it forms a valid fold group, with static
 * helpers that keep fold-strategy counters in shared preferences. Callers add tabs; validFoldTab
 * then sorts them by an id-to-position map and trims the list to a run of adjacent positions that
 * starts at the first fold tab, and isValidFoldTab needs more than two tabs with a fold head. The
 * static helpers share preference keys: until setExpanded stores "true", checkFoldStrategy returns
 * true and addFoldStrategyTime changes nothing.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;

import com.ju.homepage.util.HiConvert;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FoldTabData {
    private static final String FOLD_STRATEGY_EXPANDED = "FOLD_STRATEGY_EXPANDED";
    private static final String FOLD_STRATEGY_TIME_1 = "FOLD_STRATEGY_TIME_1";
    private static final String FOLD_STRATEGY_TIME_2 = "FOLD_STRATEGY_TIME_2";

    /**
     * Compared against each tab's groupType in isSameGroup.
     */
    public int navGroupType = 0; 
    public boolean expand = false;
    public boolean isFocused = false;// 用于Fold状态的导航组，记录该组是否有焦点
    /**
     * Static, so it is shared by every instance for the life of the process; once set, the
     * strategy-1 counter is not raised again in that process.
     */
    private static boolean s_powered = false;
    private List<TabIndicatorInfo> groupList = new ArrayList<TabIndicatorInfo>(); 
    
    public void addItem(TabIndicatorInfo data){ 
        groupList.add(data);
    } 
    public void clear(){
        groupList.clear();
    } 
    public TabIndicatorInfo getHeadItem(){
        if(!groupList.isEmpty()){
            return groupList.get(0); 
        }
        return null;
    } 
    public void setExpand(boolean status){ 
        expand = status;
    } 
    public boolean isExpand(){ 
        return expand;
    } 
    public boolean isSameGroup(TabIndicatorInfo t1) { 
        return t1==null?false:navGroupType == t1.groupType;
    }
    
    /***
     * 功能描述：
     * 是否连续分组，顺序号相差1表示相邻
     * @param orderedList 排序列表，根据当前用户的栏目组信息
     */ 
    public boolean isContinuous(HashMap<Long,Integer> orderedList,TabIndicatorInfo t1) {
        // A null map means there is no ordering to check, so any tab counts as continuous.
        if(orderedList == null){
            return true;
        }
        boolean result = false; 
        if(t1 == null || groupList.size()<=0){ 
            return result;
        } 
        // Only the last tab held is compared with t1, and a gap of 1 in either direction passes:
        // positions 4 and 5, or 5 and 4, give true, while an id missing from the map gives false.
        TabIndicatorInfo t0 = groupList.get(groupList.size()-1); 
        Integer ap = orderedList.get(t0.mTabId); 
        Integer bp = orderedList.get(t1.mTabId);
        if(ap!=null&&bp!=null){
            result = Math.abs(ap.intValue()-bp.intValue())==1? true : false; 
        }
        return result;
    }
    
    public boolean contained(TabIndicatorInfo data) {
        if(!groupList.isEmpty()){
            return groupList.contains(data); 
        }
        return false;
    }
    
    public void validFoldTab(final HashMap<Long,Integer> orderedList){
        if(orderedList==null){
            return;
        }
        
        // Known positions sort in ascending order; a tab whose id is not in the map sorts after
        // every known one, so unknown tabs end up at the tail.
        Collections.sort(groupList, new Comparator<TabIndicatorInfo>() {
            @Override
            public int compare(TabIndicatorInfo lhs, TabIndicatorInfo rhs) {
                Integer a = orderedList.get(lhs.mTabId);
                Integer b = orderedList.get(rhs.mTabId);
                if(a!=null&&b!=null){ 
                    return a.compareTo(b);
                }else{
                    return a==null?(b==null?0:1):-1;
                }
            }
        }); 
        //删除开始的普通分组
        for(int i=0;i<groupList.size();i++){
            // Drops the plain tabs that come before the first fold tab; if no tab is a fold tab
            // the list is left unchanged.
            if(groupList.get(i).isFoldNavi()){
                groupList = groupList.subList(i, groupList.size());
                break;
            }
        }  
        // Keeps the prefix up to the first break in adjacency; for example, positions 3,4,5,7 stop
        // at j=2 with a gap of 2, which keeps 3,4,5.
        for(int j=0;j<=groupList.size()-2;j++){
            TabIndicatorInfo first = groupList.get(j);
            TabIndicatorInfo second= groupList.get(j+1);
            Integer firstInteger = orderedList.get(first.mTabId);
            Integer secondInteger = orderedList.get(second.mTabId);
            if(firstInteger==null) { //非法的栏目组信息
                // Because unknown ids sort last, a null here cuts the list to the j tabs before
                // it; at j=0 the list becomes empty.
                groupList = groupList.subList(0, j);
                break;
            }
            if(secondInteger==null) { //非法的栏目组信息
                groupList = groupList.subList(0, j+1);
                break;
            }
            int interval = Math.abs(firstInteger.intValue()-secondInteger.intValue());
            if(interval!=1){ 
                groupList = groupList.subList(0, j+1);
                break;
            } 
        }
    }
    
    public boolean isValidFoldTab(){
        // A fold group needs at least three tabs, and the first must be a fold tab.
        if(groupList.size()<=2){
            return false;
        }
        return groupList.get(0).isFoldNavi();
    }
    
    public static boolean checkFoldStrategy(Context context,TabIndicatorInfo info){
        boolean expand = false;
        String status = "false";
        status = SharedPreferencesUtils.getString(context, FOLD_STRATEGY_EXPANDED, "false");
        
        // Until setExpanded has stored "true", the method reports true without looking at the
        // tab's strategy.
        if("false".equals(status)){
            return true;
        }else{
            // A null info or foldNavigation leaves the result false.
            if(info!=null && info.foldNavigation!=null){
                boolean fold = false;
                String mstrategy = info.foldNavigation.nextFoldOpportunity; 
                String mfoldTime = info.foldNavigation.foldTimes; 
                // Both values are parsed with 0 as the fallback. Strategy 3 gives true and 0 gives
                // false; 1 and 2 give true only once the stored count is greater than foldTimes,
                // e.g. foldTimes 2 with count 3 gives true but with count 2 gives false. Any other
                // strategy gives false.
                int strategy = HiConvert.String2Int(mstrategy, 0);
                int foldTime = HiConvert.String2Int(mfoldTime,0);
                if(strategy==3){
                    fold = true;
                }else if(strategy==0){
                    fold = false;
                }else if(strategy==1){ //比较已记录次数与折叠次数
                    String value = SharedPreferencesUtils.getString(context, FOLD_STRATEGY_TIME_1, "0"); 
                    int value2 = HiConvert.String2Int(value,0);
                    fold = !(value2<=foldTime);
                }
                else if(strategy==2){ //比较已记录次数与折叠次数
                    String value = SharedPreferencesUtils.getString(context, FOLD_STRATEGY_TIME_2, "0"); 
                    int value2 = HiConvert.String2Int(value,0); 
                    fold = !(value2<=foldTime);
                } 
                expand = fold;
            } 
            return expand;
        }  
    }
    
    /**
     * Raises a counter only after setExpanded, and only when stragetyKey is the key for the tab's
     * strategy; strategy 2 counts every call, while strategy 1 counts once per process through
     * s_powered.
     */
    public static void addFoldStrategyTime(Context context,TabIndicatorInfo info,String stragetyKey){
        String expanded = SharedPreferencesUtils.getString(context, FOLD_STRATEGY_EXPANDED, "false");
        if(info!=null && info.foldNavigation!=null && expanded.equals("true")){
            String mstrategy = info.foldNavigation.nextFoldOpportunity;
            int strategy = HiConvert.String2Int(mstrategy, 0); 
            String s21 = SharedPreferencesUtils.getString(context, stragetyKey, "0");
            int realTime = HiConvert.String2Int(s21, 0);
            if(strategy==1 && FOLD_STRATEGY_TIME_1.equals(stragetyKey)){
                if(!s_powered){
                    realTime+=1;
                    SharedPreferencesUtils.putString(context, stragetyKey,String.valueOf(realTime));
                } 
                // Set after the first matching strategy-1 call, so later calls in this process
                // leave the stored count unchanged.
                s_powered = true;
            }
            else if(strategy==2 && FOLD_STRATEGY_TIME_2.equals(stragetyKey)){
                realTime+=1;
                SharedPreferencesUtils.putString(context, stragetyKey,String.valueOf(realTime));
            }
        } 
    }
    
    /**
     * Resets to 0 only the counter that matches the tab's strategy; for any other strategy, or a
     * null info or foldNavigation, nothing is written.
     */
    public static void resetFoldStrategyTime(Context context,TabIndicatorInfo info){
        if(info!=null && info.foldNavigation!=null){
            String mstrategy = info.foldNavigation.nextFoldOpportunity; 
            int strategy = HiConvert.String2Int(mstrategy, 0); 
            if(strategy==1){
                SharedPreferencesUtils.putString(context, FOLD_STRATEGY_TIME_1, String.valueOf(0));
            }
            else if(strategy==2){
                SharedPreferencesUtils.putString(context, FOLD_STRATEGY_TIME_2, String.valueOf(0));
            }
        } 
    }
    
    /**
     * Stores the flag that turns on the strategy checks in checkFoldStrategy and the counting in
     * addFoldStrategyTime.
     */
    public static void setExpanded(Context context){
        SharedPreferencesUtils.putString(context, FOLD_STRATEGY_EXPANDED, "true");
    }
    
}
