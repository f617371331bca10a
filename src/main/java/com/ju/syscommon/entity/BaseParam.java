/*
 * Abstract base for request parameter objects, each carrying a timestamp in seconds, a page code
 * and a VIP-rights string. The no-arg constructor stamps the time through SystemTimeBean.Helper,
 * so it uses the shared clock only if SystemTimeBean.onCreate has already stored one. isValid
 * checks the fields and, on failure, records a message through setInvalidMsg that
 * getInValidMessage then returns. convertToMap builds a string map by serializing to JSON and
 * parsing it back.
 */
package com.ju.syscommon.entity;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.base.IValidList;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.utils.IRetryStrategy;

import java.io.Serializable;
import java.util.Map;

/**
 * 基本参数信息封装类
 */
@SuppressWarnings({ "unused", "UnusedDeclaration" })
    public abstract class BaseParam implements Serializable ,IParamValid{
        private static final String TAG= "BaseParam";
        // Written only by setInvalidMsg; it holds the latest failure and is dropped from the map
        // in convertToMap.
        private String invalidMsg_for_callback;
        public            long timeStamp;                   // 请求时间戳（秒）
        public            String pageCode;                  // 页面编码
        public            String vipRight;                  // 内容会员权益信息

        // transient, so Java serialization leaves the retry strategy out.
        public    transient IRetryStrategy mRetryStrategy;   //重试策略



        public BaseParam() {
            // Seconds, truncated from milliseconds.
            timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
        }

        public BaseParam(long timeStamp) {
            this.timeStamp = timeStamp;
        }


        @Override
        public String getInValidMessage() {

            return invalidMsg_for_callback;
        }

        protected void setInvalidMsg(String key){
            StringBuffer sb=new StringBuffer();
            // Looks the field named key up through ReflectUtil on this object's runtime class; for
            // key "timeStamp" with value 0 the message is "timeStamp = 0, it is invalid".
            sb.append(key).append(" = ").append(ReflectUtil.getFieldObject(this.getClass(), key, this)).append(", it is invalid");
            invalidMsg_for_callback=sb.toString();
            LogUtil.d(TAG,invalidMsg_for_callback);
        }
        @Override
        public  boolean isValid(){
            //校验时间戳
            if(timeStamp<=0){
                // Zero and negative timestamps both fail; the message records the rejected value.
                setInvalidMsg("timeStamp");
                return false;
            }
            return true;
        }

        @Override
        public Map<String,String>convertToMap(){
            String string= JsonUtil.serialize(this);
            Map<String,String> map= JsonUtil.parseMap(string,String.class);
            // Keeps the message key out of the result in case it appears in the serialized JSON.
            map.remove("invalidMsg_for_callback");
            return map;
        }


        protected boolean isValid(Object key,IValidList list){
            // A null key never passes.
            if(key==null) {

                return false;
            }

            // Only String and Integer keys are checked, by equals against each list entry, so
            // Integer 5 matches Integer 5 but not Long 5; keys of any other type pass unchecked.
            if (key instanceof String || key instanceof Integer) {

                for(Object o:list.getList()) {
                    if (key.equals(o)) {

                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }
