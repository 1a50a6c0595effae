package com.lanmerel.tv.imageload.util;

import java.lang.reflect.Method;

/**
 * Calls a public method by name. Like component_share.utils.MethodAccess, but the arguments are
 * passed on (ImageLoaderView calls setArea / setFlip with values), and a null parameterTypes
 * means a method without parameters.
 */
public class MethodAccess {

    /**
     * A Class receiver is searched directly, which allows static calls. Any failure is printed and
     * yields null.
     */
    public static Object invoke(Object receiver, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> cls = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
            Method method = cls.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            Object target = receiver instanceof Class ? null : receiver;
            return method.invoke(target, parameterTypes == null || parameterTypes.length == 0 ? new Object[0] : args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
