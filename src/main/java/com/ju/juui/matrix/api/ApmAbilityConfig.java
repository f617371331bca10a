/*
 * Holds the APM ability configuration as nine optional sections plus an md5 string, and carries it
 * across Parcels, Java serialization and, through the JSON mappers, text. Each section is a small
 * static class that is both Parcelable and Serializable, with a writeToParcel and a Parcel
 * constructor that must handle the same fields in the same order. A null section field means the
 * section is absent. Builder.build creates a section only when its gating value was set, the JSON
 * mapper omits null sections, and writeParcelable records the null, so absence survives every
 * path.
 */
package com.ju.juui.matrix.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class ApmAbilityConfig implements Parcelable, Serializable {

    /**
     * Builds with nothing set, so every section is null and md5 is "". Callers reading a section
     * field must check it for null first.
     */
    public static ApmAbilityConfig getDefaultConfigInstance() {
        return new ApmAbilityConfig.Builder().build();
    }

    /**
     * Null unless set by Builder, JSON or a Parcel; the same holds for each section field below.
     */
    public Enable enable;

    public Trace_Buffer trace_buffer;

    public Trace_Startup trace_startup;

    public Trace_Activity trace_activity;

    public Trace_EvilMethod trace_evilMethod;

    public Trace_Fps trace_fps;

    public Trace_LooperAnr trace_looperAnr;

    public Trace_SignalAnr trace_signalAnr;

    public Disk_CheckSpace disk_checkSpace;


    /**
     * Starts as "" rather than null, but JSON or Parcel input can set it to null.
     */
    public String md5 = "";

    /**
     * One int switch; its Parcel form is that single int.
     */
    public static class Enable implements Parcelable, Serializable {
        public int value;

        /**
         * Returns 0 because no file descriptors are written; the same holds in every section
         * below.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.value);
        }

        public Enable() {
        }

        /**
         * Must read exactly what writeToParcel wrote, in the same order. It is reached only
         * through CREATOR.
         */
        protected Enable(Parcel in) {
            this.value = in.readInt();
        }

        /**
         * This static CREATOR field is what the Parcelable contract requires. readParcelable in
         * the outer Parcel constructor finds it by class to rebuild this section.
         */
        public static final Parcelable.Creator<Enable> CREATOR = new Parcelable.Creator<Enable>() {
            public Enable createFromParcel(Parcel source) {
                return new Enable(source);
            }

            // Lets the framework allocate typed arrays when reading Parcelable arrays; the array
            // entries start null.
            public Enable[] newArray(int size) {
                return new Enable[size];
            }
        };

        @Override
        public String toString() {
            return "Enable{" +
                "value=" + value +
                '}';
        }
    }

    /**
     * Same single-int layout as Enable, but a separate type, so writeParcelable records which
     * section it is.
     */
    public static class Trace_Buffer implements Parcelable, Serializable {
        public int value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.value);
        }

        public Trace_Buffer() {
        }

        protected Trace_Buffer(Parcel in) {
            this.value = in.readInt();
        }

        public static final Parcelable.Creator<Trace_Buffer> CREATOR = new Parcelable.Creator<Trace_Buffer>() {
            public Trace_Buffer createFromParcel(Parcel source) {
                return new Trace_Buffer(source);
            }

            public Trace_Buffer[] newArray(int size) {
                return new Trace_Buffer[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_Buffer{" +
                "value=" + value +
                '}';
        }
    }

    /**
     * Startup section with an enable flag and two buffer ints, parcelled as three ints in field
     * order.
     */
    public static class Trace_Startup implements Parcelable, Serializable {
        public int enable = 0;
        public int coldBuffer;
        public int warmBuffer;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order enable, coldBuffer, warmBuffer must match the Parcel constructor. Because all
         * three are ints, swapping two lines would exchange values without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.coldBuffer);
            dest.writeInt(this.warmBuffer);
        }

        public Trace_Startup() {
        }

        protected Trace_Startup(Parcel in) {
            this.enable = in.readInt();
            this.coldBuffer = in.readInt();
            this.warmBuffer = in.readInt();
        }

        public static final Parcelable.Creator<Trace_Startup> CREATOR = new Parcelable.Creator<Trace_Startup>() {
            public Trace_Startup createFromParcel(Parcel source) {
                return new Trace_Startup(source);
            }

            public Trace_Startup[] newArray(int size) {
                return new Trace_Startup[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_Startup{" +
                "enable=" + enable +
                ", coldBuffer=" + coldBuffer +
                ", warmBuffer=" + warmBuffer +
                '}';
        }
    }

    /**
     * Enable flag plus one buffer int. Trace_EvilMethod and Trace_LooperAnr have the same shape
     * and Parcel layout, so the class name written by writeParcelable is what keeps them apart
     * when read back.
     */
    public static class Trace_Activity implements Parcelable, Serializable {
        public int enable = 0;
        public int buffer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.buffer);
        }

        public Trace_Activity() {
        }

        protected Trace_Activity(Parcel in) {
            this.enable = in.readInt();
            this.buffer = in.readInt();
        }

        public static final Parcelable.Creator<Trace_Activity> CREATOR = new Parcelable.Creator<Trace_Activity>() {
            public Trace_Activity createFromParcel(Parcel source) {
                return new Trace_Activity(source);
            }

            public Trace_Activity[] newArray(int size) {
                return new Trace_Activity[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_Activity{" +
                "enable=" + enable +
                ", buffer=" + buffer +
                '}';
        }
    }

    /**
     * Same two ints as Trace_Activity, filled by Builder.setEvilMethod.
     */
    public static class Trace_EvilMethod implements Parcelable, Serializable {
        public int enable = 0;
        public int buffer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.buffer);
        }

        public Trace_EvilMethod() {
        }

        protected Trace_EvilMethod(Parcel in) {
            this.enable = in.readInt();
            this.buffer = in.readInt();
        }

        public static final Parcelable.Creator<Trace_EvilMethod> CREATOR = new Parcelable.Creator<Trace_EvilMethod>() {
            public Trace_EvilMethod createFromParcel(Parcel source) {
                return new Trace_EvilMethod(source);
            }

            public Trace_EvilMethod[] newArray(int size) {
                return new Trace_EvilMethod[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_EvilMethod{" +
                "enable=" + enable +
                ", buffer=" + buffer +
                '}';
        }
    }

    /**
     * Two switches that both start at 0. Builder.setFps sets them together.
     */
    public static class Trace_Fps implements Parcelable, Serializable {
        public int enable = 0;
        public int enableFull = 0;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.enableFull);
        }

        public Trace_Fps() {
        }

        protected Trace_Fps(Parcel in) {
            this.enable = in.readInt();
            this.enableFull = in.readInt();
        }

        public static final Parcelable.Creator<Trace_Fps> CREATOR = new Parcelable.Creator<Trace_Fps>() {
            public Trace_Fps createFromParcel(Parcel source) {
                return new Trace_Fps(source);
            }

            public Trace_Fps[] newArray(int size) {
                return new Trace_Fps[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_Fps{" +
                "enable=" + enable +
                ", enableFull=" + enableFull +
                '}';
        }
    }

    /**
     * Enable flag and buffer int, filled by Builder.setLooperAnr.
     */
    public static class Trace_LooperAnr implements Parcelable, Serializable {
        public int enable = 0;
        public int buffer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.buffer);
        }

        public Trace_LooperAnr() {
        }

        protected Trace_LooperAnr(Parcel in) {
            this.enable = in.readInt();
            this.buffer = in.readInt();
        }

        public static final Parcelable.Creator<Trace_LooperAnr> CREATOR = new Parcelable.Creator<Trace_LooperAnr>() {
            public Trace_LooperAnr createFromParcel(Parcel source) {
                return new Trace_LooperAnr(source);
            }

            public Trace_LooperAnr[] newArray(int size) {
                return new Trace_LooperAnr[size];
            }
        };

        @Override
        public String toString() {
            return "Trace_LooperAnr{" +
                "enable=" + enable +
                ", buffer=" + buffer +
                '}';
        }
    }

    /**
     * The largest section: eight numeric settings and two comma-separated thread-state strings.
     * Each field has an initializer that stays in effect whenever Builder or JSON leaves it unset.
     */
    public static class Trace_SignalAnr implements Parcelable, Serializable {
        /**
         * Named 0 and 1 values. The trace and reportUnConfirmed fields both start at 0.
         */
        public static final int REPORT_TRACE_CLOSE = 0;
        public static final int REPORT_TRACE_OPEN = 1;

        public static final int REPORT_UNCONFIRMED_ClOSE = 0;
        public static final int REPORT_UNCONFIRMED_OPEN = 1;

        public static final int DEFAULT_SUPPORT_ABOVE_BUILD_VERSION = 24;
        /**
         * Held as one comma-separated string and used as the initial careThreadState.
         * uncareThreadState starts from the constant below in the same way.
         */
        public static final String DEFAULT_CARE_THREAD_STATE = "Blocked,TimedWaiting,Native,Sleeping,Suspended";
        public static final String DEFAULT_UNCARE_THREAD_STATE = "Runnable,Terminated";
        public static final int DEFAULT_DELAY_REPORT_TIME = 60;

        /**
         * Starts at 0. Builder creates this section only when an enable value was given, so a
         * Builder-made section always carries a caller-chosen enable.
         */
        public int enable = 0;

        //最低支持的版本号数字，如 24 代表 7.0
        public int supportAboveBuildVersion = DEFAULT_SUPPORT_ABOVE_BUILD_VERSION;

        //是否上报未确认的 anr, 0：不上报  1：要上报
        public int reportUnConfirmed = 0;

        //是否上传trace
        public int trace = 0;

        // 堆栈分析 MainThread 最大的时间
        public long dumpMaxTime = 20000;

        // 检测是否有 anr 的时间间隔
        public int checkErrorStateInterval = 500;

        // 上报 anr 的延迟时间
        public int delayReportTime = DEFAULT_DELAY_REPORT_TIME;

        //重复上报的限制时间
        public int repeatLimitTime = 60;

        /**
         * Builder replaces this only with a non-empty string, but JSON or a Parcel can set it to
         * null.
         */
        public String careThreadState = DEFAULT_CARE_THREAD_STATE;

        public String uncareThreadState = DEFAULT_UNCARE_THREAD_STATE;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in declaration order, with dumpMaxTime as a long. The Parcel
         * constructor must mirror both the order and the long type, or every later field reads
         * shifted bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.supportAboveBuildVersion);
            dest.writeInt(this.reportUnConfirmed);
            dest.writeInt(this.trace);
            dest.writeLong(this.dumpMaxTime);
            dest.writeInt(this.checkErrorStateInterval);
            dest.writeInt(this.delayReportTime);
            dest.writeInt(this.repeatLimitTime);
            // writeString accepts null, so a null state list comes back from a Parcel as null.
            // JSON, by contrast, falls back to the default.
            dest.writeString(this.careThreadState);
            dest.writeString(this.uncareThreadState);
        }

        public Trace_SignalAnr() {
        }

        protected Trace_SignalAnr(Parcel in) {
            this.enable = in.readInt();
            this.supportAboveBuildVersion = in.readInt();
            this.reportUnConfirmed = in.readInt();
            this.trace = in.readInt();
            this.dumpMaxTime = in.readLong();
            this.checkErrorStateInterval = in.readInt();
            this.delayReportTime = in.readInt();
            this.repeatLimitTime = in.readInt();
            this.careThreadState = in.readString();
            this.uncareThreadState = in.readString();
        }

        public static final Parcelable.Creator<Trace_SignalAnr> CREATOR = new Parcelable.Creator<Trace_SignalAnr>() {
            public Trace_SignalAnr createFromParcel(Parcel source) {
                return new Trace_SignalAnr(source);
            }

            public Trace_SignalAnr[] newArray(int size) {
                return new Trace_SignalAnr[size];
            }
        };

        /**
         * The state strings are quoted, so an empty list prints as '' while null prints as 'null'.
         */
        @Override
        public String toString() {
            return "Trace_SignalAnr{" +
                "enable=" + enable +
                ", supportAboveBuildVersion=" + supportAboveBuildVersion +
                ", reportUnConfirmed=" + reportUnConfirmed +
                ", trace=" + trace +
                ", dumpMaxTime=" + dumpMaxTime +
                ", checkErrorStateInterval=" + checkErrorStateInterval +
                ", delayReportTime=" + delayReportTime +
                ", repeatLimitTime=" + repeatLimitTime +
                ", careThreadState='" + careThreadState + '\'' +
                ", uncareThreadState='" + uncareThreadState + '\'' +
                '}';
        }
    }

    /**
     * Disk-space check section: an enable flag that starts at 0 and startTime that starts at 60,
     * parcelled as two ints.
     */
    public static class Disk_CheckSpace implements Parcelable, Serializable {
        public int enable = 0;
        public int startTime = 60;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.enable);
            dest.writeInt(this.startTime);
        }

        public Disk_CheckSpace() {
        }

        protected Disk_CheckSpace(Parcel in) {
            this.enable = in.readInt();
            this.startTime = in.readInt();
        }

        public static final Parcelable.Creator<Disk_CheckSpace> CREATOR = new Parcelable.Creator<Disk_CheckSpace>() {
            public Disk_CheckSpace createFromParcel(Parcel source) {
                return new Disk_CheckSpace(source);
            }

            public Disk_CheckSpace[] newArray(int size) {
                return new Disk_CheckSpace[size];
            }
        };

        @Override
        public String toString() {
            return "Disk_CheckSpace{" +
                "enable=" + enable +
                ", startTime=" + startTime +
                '}';
        }
    }

    /**
     * Leaves every section null and md5 as "". The JSON mapper and Builder.build both start from
     * this state.
     */
    public ApmAbilityConfig() {
    }

    /**
     * Sections are concatenated, so each prints through its own toString, and a null section
     * prints as null.
     */
    @Override
    public String toString() {
        return "ApmAbilityConfig{" +
            "enable=" + enable +
            ", trace_buffer=" + trace_buffer +
            ", trace_startup=" + trace_startup +
            ", trace_activity=" + trace_activity +
            ", trace_evilMethod=" + trace_evilMethod +
            ", trace_fps=" + trace_fps +
            ", trace_looperAnr=" + trace_looperAnr +
            ", trace_signalAnr=" + trace_signalAnr +
            ", disk_checkSpace=" + disk_checkSpace +
            ", md5='" + md5 + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each section's class name before its fields, or a null marker, so
     * absent sections come back null. The order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.enable, flags);
        dest.writeParcelable(this.trace_buffer, flags);
        dest.writeParcelable(this.trace_startup, flags);
        dest.writeParcelable(this.trace_activity, flags);
        dest.writeParcelable(this.trace_evilMethod, flags);
        dest.writeParcelable(this.trace_fps, flags);
        dest.writeParcelable(this.trace_looperAnr, flags);
        dest.writeParcelable(this.trace_signalAnr, flags);
        dest.writeParcelable(this.disk_checkSpace, flags);
        // md5 goes last and is read last. writeString also carries a null md5.
        dest.writeString(this.md5);
    }

    /**
     * Uses this class's loader so readParcelable can load the nested section classes by the names
     * writeParcelable recorded. The nine reads follow the write order exactly.
     */
    protected ApmAbilityConfig(Parcel in) {
        this.enable = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_buffer = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_startup = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_activity = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_evilMethod = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_fps = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_looperAnr = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.trace_signalAnr = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.disk_checkSpace = in.readParcelable(ApmAbilityConfig.class.getClassLoader());
        this.md5 = in.readString();
    }


    /**
     * The entry point the Parcelable framework uses to rebuild a config; it hands the work to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ApmAbilityConfig> CREATOR = new Parcelable.Creator<ApmAbilityConfig>() {
        @Override
        public ApmAbilityConfig createFromParcel(Parcel source) {
            return new ApmAbilityConfig(source);
        }

        @Override
        public ApmAbilityConfig[] newArray(int size) {
            return new ApmAbilityConfig[size];
        }
    };

    /**
     * Collects optional values, then build turns each group into a section. Setters return this
     * for chaining and can be called in any order or more than once; the last call wins.
     */
    public static final class Builder {
        /**
         * Boxed so that null can mean not set. build checks each field against null before
         * unboxing it.
         */
        private Integer apmEnable;
        private Integer traceBuffer;
        private Integer traceStartupEnable;
        private Integer traceStartupColdBuffer;
        private Integer traceStartupWarmBuffer;
        private Integer traceActivityEnable;
        private Integer traceActivityBuffer;
        private Integer traceEvilMethodEnable;
        private Integer traceEvilMethodBuffer;
        private Integer traceFpsEnable;
        private Integer traceFpsFullEnable;
        private Integer traceLooperAnrEnable;
        private Integer traceLooperAnrBuffer;
        /**
         * Decides whether build creates trace_signalAnr at all. The other traceSignalAnr fields
         * are ignored while this is null.
         */
        private Integer traceSignalAnrEnable;
        private Integer traceSignalAnrSupportAboveBuildVersion;
        private Integer traceSignalAnrReportUnConfirmed;
        private Integer traceSignalAnrTrace;
        private Long traceSignalAnrDumpMaxTime;
        private Integer traceSignalAnrCheckErrorStateInterval;
        private Integer traceSignalAnrDelayReportTime;
        private Integer traceSignalAnrRepeatLimitTime;
        private String traceSignalAnrCareThreadState;
        private String traceSignalAnrDoNotCareThreadState;
        private Integer diskCheckSpaceEnable;
        private Integer diskCheckSpaceStartTime;

        public Builder() {
        }

        /**
         * Any int is accepted. build copies it into enable.value without a range check.
         */
        public ApmAbilityConfig.Builder setApmEnable(int apmEnable) {
            this.apmEnable = apmEnable;
            return this;
        }

        /**
         * This is the only value behind trace_buffer, so setting it is enough for build to create
         * that section.
         */
        public ApmAbilityConfig.Builder setTraceBuffer(int traceBuffer) {
            this.traceBuffer = traceBuffer;
            return this;
        }

        /**
         * Sets all three startup values at once. Because they are plain ints, each call replaces
         * all three.
         */
        public ApmAbilityConfig.Builder setTraceStartup(int enable, int coldBuffer, int warmBuffer) {
            this.traceStartupEnable = enable;
            this.traceStartupColdBuffer = coldBuffer;
            this.traceStartupWarmBuffer = warmBuffer;
            return this;
        }

        /**
         * Records both activity values. setEvilMethod, setFps and setLooperAnr below follow the
         * same pattern for their own sections.
         */
        public ApmAbilityConfig.Builder setActivity(int enable, int buffer) {
            this.traceActivityEnable = enable;
            this.traceActivityBuffer = buffer;
            return this;
        }

        public ApmAbilityConfig.Builder setEvilMethod(int enable, int buffer) {
            this.traceEvilMethodEnable = enable;
            this.traceEvilMethodBuffer = buffer;
            return this;
        }

        public ApmAbilityConfig.Builder setFps(int enable, int enableFull) {
            this.traceFpsEnable = enable;
            this.traceFpsFullEnable = enableFull;
            return this;
        }

        public ApmAbilityConfig.Builder setLooperAnr(int enable, int buffer) {
            this.traceLooperAnrEnable = enable;
            this.traceLooperAnrBuffer = buffer;
            return this;
        }

        /**
         * Takes a boxed Integer, so passing null clears an earlier value, and build then omits the
         * signal ANR section.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrEnable(Integer traceSignalAnrEnable) {
            this.traceSignalAnrEnable = traceSignalAnrEnable;
            return this;
        }

        /**
         * Passing null keeps the section's initial 24 from DEFAULT_SUPPORT_ABOVE_BUILD_VERSION.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrSupportAboveBuildVersion(Integer traceSignalAnrSupportAboveBuildVersion) {
            this.traceSignalAnrSupportAboveBuildVersion = traceSignalAnrSupportAboveBuildVersion;
            return this;
        }

        /**
         * dumpMaxTime is a long, so this takes a Long; for example, 30000L replaces the initial
         * 20000.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrDumpMaxTime(Long traceSignalAnrDumpMaxTime) {
            this.traceSignalAnrDumpMaxTime = traceSignalAnrDumpMaxTime;
            return this;
        }

        /**
         * null leaves the initializer value of 500 in place.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrCheckErrorStateInterval(Integer traceSignalAnrCheckErrorStateInterval) {
            this.traceSignalAnrCheckErrorStateInterval = traceSignalAnrCheckErrorStateInterval;
            return this;
        }

        /**
         * null leaves DEFAULT_DELAY_REPORT_TIME, which is 60.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrDelayReportTime(Integer traceSignalAnrDelayReportTime) {
            this.traceSignalAnrDelayReportTime = traceSignalAnrDelayReportTime;
            return this;
        }

        /**
         * null leaves the initializer value of 60 in place.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrRepeatLimitTime(Integer traceSignalAnrRepeatLimitTime) {
            this.traceSignalAnrRepeatLimitTime = traceSignalAnrRepeatLimitTime;
            return this;
        }

        /**
         * build ignores null or "" here and keeps DEFAULT_CARE_THREAD_STATE.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrCareThreadState(String traceSignalAnrCareThreadState) {
            this.traceSignalAnrCareThreadState = traceSignalAnrCareThreadState;
            return this;
        }

        /**
         * Stored into the section's uncareThreadState field. null or "" keeps
         * DEFAULT_UNCARE_THREAD_STATE.
         */
        public ApmAbilityConfig.Builder setTraceSignalAnrDoNotCareThreadState(String traceSignalAnrDoNotCareThreadState) {
            this.traceSignalAnrDoNotCareThreadState = traceSignalAnrDoNotCareThreadState;
            return this;
        }

        /**
         * Sets both disk values together; the enable value decides whether build creates the
         * section.
         */
        public ApmAbilityConfig.Builder setDiskCheckSpace(int enable, int startTime) {
            this.diskCheckSpaceEnable = enable;
            this.diskCheckSpaceStartTime = startTime;
            return this;
        }

        /**
         * Creates a new config with fresh section objects on every call, so repeated builds share
         * no section objects. For example, setApmEnable(1).setFps(1, 0) yields enable.value 1 and
         * trace_fps with enable 1 and enableFull 0, with the other seven sections null.
         */
        public ApmAbilityConfig build() {
            ApmAbilityConfig abilityConfig = new ApmAbilityConfig();
            if (apmEnable != null) {
                Enable enable = new Enable();
                enable.value = this.apmEnable;
                abilityConfig.enable = enable;
            }
            // trace_buffer has no enable flag, so its single value decides whether the section
            // exists.
            if (traceBuffer != null) {
                Trace_Buffer buffer = new Trace_Buffer();
                buffer.value = traceBuffer;
                abilityConfig.trace_buffer = buffer;
            }
            // The startup section is built only after setTraceStartup has run, and that setter
            // supplies all three values.
            if (traceStartupEnable != null) {
                Trace_Startup trace_startup = new Trace_Startup();
                trace_startup.enable = this.traceStartupEnable;
                if (traceStartupColdBuffer != null) {
                    trace_startup.coldBuffer = this.traceStartupColdBuffer;
                }
                if (traceStartupWarmBuffer != null) {
                    trace_startup.warmBuffer = this.traceStartupWarmBuffer;
                }
                abilityConfig.trace_startup = trace_startup;
            }
            if (traceActivityEnable != null) {
                Trace_Activity trace = new Trace_Activity();
                trace.enable = this.traceActivityEnable;
                if (traceActivityBuffer != null) {
                    trace.buffer = this.traceActivityBuffer;
                }
                abilityConfig.trace_activity = trace;
            }
            // As with activity, the enable value decides creation and the buffer is copied
            // alongside it.
            if (traceEvilMethodEnable != null) {
                Trace_EvilMethod trace = new Trace_EvilMethod();
                trace.enable = this.traceEvilMethodEnable;
                if (traceEvilMethodBuffer != null) {
                    trace.buffer = this.traceEvilMethodBuffer;
                }
                abilityConfig.trace_evilMethod = trace;
            }
            // enableFull comes from the same setFps call as enable, so a Builder-made Trace_Fps
            // carries both chosen values.
            if (traceFpsEnable != null) {
                Trace_Fps trace = new Trace_Fps();
                trace.enable = this.traceFpsEnable;
                if (traceFpsFullEnable != null) {
                    trace.enableFull = this.traceFpsFullEnable;
                }
                abilityConfig.trace_fps = trace;
            }
            // Built only after setLooperAnr, which records both enable and buffer.
            if (traceLooperAnrEnable != null) {
                Trace_LooperAnr trace = new Trace_LooperAnr();
                trace.enable = this.traceLooperAnrEnable;
                if (traceLooperAnrBuffer != null) {
                    trace.buffer = this.traceLooperAnrBuffer;
                }
                abilityConfig.trace_looperAnr = trace;
            }
            // Every signal ANR option other than enable is dropped unless enable was set. For
            // example, setTraceSignalAnrDumpMaxTime(30000L) alone leaves trace_signalAnr null.
            if (traceSignalAnrEnable != null) {
                Trace_SignalAnr anr = new Trace_SignalAnr();
                // Unboxing here cannot throw, because the surrounding check rules out null.
                anr.enable = this.traceSignalAnrEnable;
                if (traceSignalAnrSupportAboveBuildVersion != null) {
                    anr.supportAboveBuildVersion = this.traceSignalAnrSupportAboveBuildVersion;
                }
                if (traceSignalAnrReportUnConfirmed != null) {
                    anr.reportUnConfirmed = this.traceSignalAnrReportUnConfirmed;
                }
                if (traceSignalAnrTrace != null) {
                    anr.trace = this.traceSignalAnrTrace;
                }
                if (traceSignalAnrDumpMaxTime != null) {
                    anr.dumpMaxTime = this.traceSignalAnrDumpMaxTime;
                }
                if (traceSignalAnrCheckErrorStateInterval != null) {
                    anr.checkErrorStateInterval = this.traceSignalAnrCheckErrorStateInterval;
                }
                if (traceSignalAnrDelayReportTime != null) {
                    anr.delayReportTime = this.traceSignalAnrDelayReportTime;
                }
                if (traceSignalAnrRepeatLimitTime != null) {
                    anr.repeatLimitTime = this.traceSignalAnrRepeatLimitTime;
                }
                // TextUtils.isEmpty treats null and "" alike, so an empty string cannot clear the
                // default list.
                if (!TextUtils.isEmpty(traceSignalAnrCareThreadState)) {
                    anr.careThreadState = this.traceSignalAnrCareThreadState;
                }
                if (!TextUtils.isEmpty(traceSignalAnrDoNotCareThreadState)) {
                    anr.uncareThreadState = this.traceSignalAnrDoNotCareThreadState;
                }
                abilityConfig.trace_signalAnr = anr;
            }
            // Disk values apply only after setDiskCheckSpace, which records enable and startTime
            // together.
            if (diskCheckSpaceEnable != null) {
                Disk_CheckSpace checkSpace = new Disk_CheckSpace();
                checkSpace.enable = this.diskCheckSpaceEnable;
                if (diskCheckSpaceStartTime != null) {
                    checkSpace.startTime = this.diskCheckSpaceStartTime;
                }
                abilityConfig.disk_checkSpace = checkSpace;
            }

            return abilityConfig;
        }
    }
}
