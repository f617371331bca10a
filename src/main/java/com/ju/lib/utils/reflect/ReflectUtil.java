package com.ju.lib.utils.reflect;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 反射工具。取得的 Field/Method/Constructor 都已设为可访问; 查找字段和方法时连同父类一起找。
 * 除 setField 外, 失败时记日志并返回 null。
 */
public class ReflectUtil {

    private static final String TAG = "ReflectUtil";

    private ReflectUtil() {
    }

    public static Field getField(String className, String fieldName) {
        try {
            return getField(Class.forName(className), fieldName);
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "getField() class not found ", className);
            return null;
        }
    }

    public static Field getField(Class<?> cls, String fieldName) {
        try {
            return findField(cls, fieldName);
        } catch (NoSuchFieldException e) {
            LogUtil.w(TAG, "getField() no field ", fieldName, " in ", cls);
            return null;
        }
    }

    /**
     * 读出 target 的字段值 (字段在 cls 或其父类中声明)
     */
    public static Object getFieldObject(Class<?> cls, String fieldName, Object target) {
        Field field = getField(cls, fieldName);
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (Exception e) {
            LogUtil.w(TAG, "getFieldObject() ", fieldName, " fail ", e);
            return null;
        }
    }

    public static void setField(Class<?> cls, Object target, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        findField(cls, fieldName).set(target, value);
    }

    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "getMethod() class not found ", className);
            return null;
        }
        for (Class<?> current = cls; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // 继续在父类中找
            } catch (Exception e) {
                LogUtil.w(TAG, "getMethod() ", methodName, " fail ", e);
                return null;
            }
        }
        LogUtil.w(TAG, "getMethod() no method ", methodName, " in ", className);
        return null;
    }

    public static <T> Constructor<T> getConstructor(Class<T> cls, Class<?>... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (Exception e) {
            LogUtil.w(TAG, "getConstructor() ", cls, " fail ", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Constructor<T> getConstructor(String className, ClassLoader classLoader, Class<?>... parameterTypes) {
        try {
            Class<T> cls = (Class<T>) Class.forName(className, true, classLoader);
            return getConstructor(cls, parameterTypes);
        } catch (Exception e) {
            LogUtil.w(TAG, "getConstructor() ", className, " fail ", e);
            return null;
        }
    }

    public static <T> T newInstance(Constructor<T> constructor, Object... args) {
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(args);
        } catch (Exception e) {
            LogUtil.w(TAG, "newInstance() ", constructor, " fail ", e);
            return null;
        }
    }

    /**
     * obj 所属类的泛型父类 (沿继承链向上找到第一个带类型参数的) 的第 position 个实际类型参数
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getActualTypeClasses(Object obj, int position) {
        if (obj == null) {
            return null;
        }
        TypeVariable<?>[] variables = obj.getClass().getTypeParameters();
        if (position >= 0 && position < variables.length) {
            // An instance of the generic class itself (new ItemList<>()) has no type arguments: the parameter's bound
            // names the class, as Tools.getActualTypeClasses does.
            Type bound = variables[position].getBounds()[0];
            if (bound instanceof ParameterizedType) {
                bound = ((ParameterizedType) bound).getRawType();
            }
            return bound instanceof Class ? (Class<T>) bound : (Class<T>) Object.class;
        }
        for (Class<?> cls = obj.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                if (position < 0 || position >= arguments.length) {
                    return null;
                }
                Type argument = arguments[position];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                return argument instanceof Class ? (Class<T>) argument : null;
            }
        }
        return null;
    }

    private static Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        for (Class<?> current = cls; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 继续在父类中找
            }
        }
        throw new NoSuchFieldException(fieldName + " in " + cls);
    }
}
