/*
 * Declares the live-lesson extension contract. A LessonParams object carries the lesson, user and
 * product identifiers into every call. Results come back asynchronously through ICallback, with
 * onSuccess or onFail as the method notes state. Pushed events reach an OnRdMQMessageListener,
 * which is supplied to bindMQ; releaseMQ takes only the params and a callback. The declared
 * operations cover stream and state lookups, responder and practice question fetch and submit,
 * rankings, hand-up, tokens and replay practice.
 */
package com.ju.video.ext;

import android.content.Context;
import android.util.Pair;

import com.ju.video.common.ICallback;
import com.ju.video.ext.readboy.RdExamResponderQuestion;
import com.ju.video.ext.readboy.RdExamStatisticResult;
import com.ju.video.ext.readboy.RdExamUploadResult;
import com.ju.video.ext.readboy.RdIMInfoBean;
import com.ju.video.ext.readboy.RdLiveBean;
import com.ju.video.ext.readboy.RdLiveInfoBean;
import com.ju.video.ext.readboy.RdLiveResponderRankStat;
import com.ju.video.ext.readboy.RdMQCreditRewardBean;
import com.ju.video.ext.readboy.RdMQRedPacketBean;
import com.ju.video.ext.readboy.RdMQRtnApplyBean;
import com.ju.video.ext.readboy.RdStream;
import com.ju.video.ext.readboy.RdSubmitBean;
import com.ju.video.ext.readboy.exercise.RdAnswerBean;
import com.ju.video.ext.readboy.rd.NewQuestions;

import java.util.List;

public interface IReadBoyExt extends IExt {

    /**
     * Error codes are strings, so compare them with equals rather than ==.
     */
    String ERROR_SET_LESSONID = "-1";
    String ERROR_HANDSUP      = "-2";

    class LessonParams {
        /**
         * 课程ID
         */
        public String lessonId;
        public String userId;
        public String productName;

        /**
         * userId is left null by both constructors. Callers set it directly through the public
         * field.
         */
        public LessonParams(String lessonId) {
            this.lessonId = lessonId;
            // The one-argument constructor fills productName with a fixed default. The
            // two-argument form stores whatever is passed, including null.
            productName = "45";
        }

        public LessonParams(String lessonId, String productName) {
            this.lessonId = lessonId;
            this.productName = productName;
        }

    }

    /**
     * MQ消息回调
     */
    interface OnRdMQMessageListener {

        /**
         * Most callbacks signal only that an event happened. Just four carry data: the student
         * count, red packet, video call and credit reward callbacks.
         */
        void onMQLiveRoomClose();

        void onMQHandUpStart();

        void onMQHandUpEnd();

        void onMQSilence();

        void onMQNoise();

        void onMQStudentCountUpdate(int studentsCount);

        void onMQPushStreamStart();

        void onMQPushStreamEnd();

        void onMQLiveStateUpdate();

        void onMQRedPacket(RdMQRedPacketBean msg);

        void onMQResponderOpen();

        void onMQResponderClose();

        void onMQVideoCall(RdMQRtnApplyBean msg);

        void onMQResponderStatistics();

        void onMQCreditReward(RdMQCreditRewardBean msg);

        void onMQPracticeOpen();

        void onMQPracticeClose();

        void onMQPracticeStatistics();

    }

    /**
     * The callback is typed with LessonParams, so success hands a LessonParams value back to the
     * caller.
     */
    void setLessonParams(LessonParams params, ICallback<LessonParams> callback);

    /**
     * 获取流地址 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void getLiveStream(LessonParams params, ICallback<RdStream> callback);

    /**
     * 连麦响应 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void responseVideoCall(Context context, LessonParams params, String responderId, boolean discard, ICallback<Pair<String, Boolean>> callback);

    /**
     * 获取直播间状态 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void getLiveState(LessonParams params, ICallback<RdLiveBean> callback);

    /**
     * 响应器 <br/>
     * 提交答题 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void submitResponder(LessonParams params, String callResponderId, String responderAnswers, long submitTimeStamp, ICallback<RdExamUploadResult> callback);

    /**
     * 响应器 <br/>
     * 获取单条统计 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void fetchResponderStatboard(LessonParams params, ICallback<RdExamStatisticResult> callback);

    /**
     * 响应器 <br/>
     * 拉取题目 <br/>
     * to：ICallback#onSuccess <RdExamResponderQuestion>
     * errorCode：ICallback#onFail
     */
    void fetchResponder(LessonParams params, ICallback<RdExamResponderQuestion> callback);

    /**
     * 实时测评 <br/>
     * 提交答题 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void submitPractise(LessonParams params, List<RdAnswerBean> rdAnswerBeans, int startMs, ICallback<RdSubmitBean> callback);


    /**
     * 实时测评 <br/>
     * 拉取题目 <br/>
     * to：ICallback#onSuccess
     * errorCode：ICallback#onFail
     */
    void fetchPractise(LessonParams params, ICallback<NewQuestions> callback);


    /**
     * 排行榜 <br/>
     * 拉取排行榜 <br/>
     * to：ICallback#onSuccess <RdLiveResponderRankStat>
     * errorCode：ICallback#onFail
     */
    void fetchStatboard(LessonParams params, ICallback<RdLiveResponderRankStat> callback);

    /**
     * The listener is passed alongside the Boolean callback, so event delivery and bind success
     * are reported on separate channels.
     */
    void bindMQ(LessonParams params, ICallback<Boolean> callback, OnRdMQMessageListener mqListener);

    /**
     * No listener is passed here, so a release call cannot pick out one listener among several.
     */
    void releaseMQ(LessonParams params, ICallback<Boolean> callback);

    /**
     * orderNo is an extra input beyond the lesson params.
     */
    void getRdImToken(LessonParams params, String orderNo, ICallback<RdIMInfoBean> callback);

    /**
     * Like responseVideoCall and getRoomStatus, this takes a Context; the other lesson calls do
     * not.
     */
    void getRoomToken(Context context, LessonParams params, ICallback<String> callback);

    void handUp(LessonParams params, String studentId, ICallback<String> callback);

    void getLiveInfo(LessonParams params, ICallback<RdLiveInfoBean> callback);

    /**
     * This and getReplayPractice2 take the same inputs. This one yields a String, while the other
     * yields NewQuestions.
     */
    void getReplayPractice(LessonParams params, String replayUrl, ICallback<String> callback);

    void getReplayPractice2(LessonParams params, String replayUrl, ICallback<NewQuestions> callback);

    /**
     * roomDate is passed as a String, and the Boolean result arrives through the callback.
     */
    void getRoomStatus(Context context, LessonParams params, String roomDate, ICallback<Boolean> callback);
}
