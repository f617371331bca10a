/*
 * Builds the set of valid report type codes once, on first use, by reflecting over the public
 * static final int constants of ReporterType and leaving out DEFAULT. It then answers membership,
 * count and parsing queries from that set. getReportTypes is synchronized and caches the set in a
 * static field, so every later call returns the same mutable set. The other helpers go through
 * getReportTypes and turn an IllegalAccessException into false or 0, printing a console message.
 */
package com.zalmevik.datareport.apt_annotation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class InnerReporterUtils {

    private static Set<Integer> reportTypes;

    private InnerReporterUtils() {
        // Throwing here makes even reflective instantiation fail.
        throw new ExceptionInInitializerError("ReportUtils is a util class,can't and no need to be instantiated!");
    }

    public static synchronized Set<Integer> getReportTypes() throws IllegalAccessException {
        if (reportTypes != null) {
            return reportTypes;
        }
        Class<ReporterType> strategyTypesClazz = ReporterType.class;
        //获取所有public访问权限的域，包括从父类继承的域。
        Field[] fields = strategyTypesClazz.getFields();
        reportTypes = new HashSet<>(fields.length);
        int mods;
        int flag;
        int regType;
        Object obj;
        for (Field field : fields) {

            //只要int类型的field
            if (int.class != field.getType()) {
                continue;
            }
            mods = field.getModifiers();
            //只要public static final类型的
            if (Modifier.isPublic(mods)
                    && Modifier.isStatic(mods)
                    && Modifier.isFinal(mods)) {
                // get(null) reads a static field without an instance. DEFAULT (-1) is skipped, so
                // with the current constants the set is {0, 1, 2, 3}.
                obj = field.get(null);
                flag = obj == null ? ReporterType.DEFAULT : (Integer) obj;
                //DEFAULT值不是正常的上报类型
                if (flag == ReporterType.DEFAULT) {
                    continue;
                }
                regType = flag;
                reportTypes.add(regType);
            }
        }
        return reportTypes;
    }

    public static boolean isReportType(int type) {
        boolean supported;
        try {
            Set<Integer> types = getReportTypes();
            supported = types.contains(type);
        } catch (IllegalAccessException e) {
            supported = false;
            System.out.println("isReportType() -> IllegalAccessException = " + e.getMessage());
        }
        return supported;
    }

    public static int getReportTypeCount() {
        int count = 0;
        try {
            count = getReportTypes().size();
        } catch (IllegalAccessException e) {
            String exception = e.getMessage();
            exception = exception == null ? "unknown exception!" : exception;
            System.out.println("getReportTypeCount() -> IllegalAccessException = " + exception);
        }
        return count;
    }

    public static int getReportType(String content) {
        int type = ReporterType.DEFAULT;
        if (content != null && !"".equals(content)) {
            try {
                // Only the first character is parsed. "2abc" gives 2, while "x1" or "-1" fails to
                // parse and gives DEFAULT -1, as do null and "". The result is not checked against
                // the set, so "9" returns 9.
                String s = content.substring(0, 1);
                type = Integer.parseInt(s);
            } catch (Exception ignored) {
            }
        }
        return type;
    }

}
