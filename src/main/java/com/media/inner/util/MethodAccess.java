package com.media.inner.util;

import java.lang.reflect.Method;

/**
 * Calls a public method by name through reflection, for classes that are loaded at run time
 * (MTKPlayer's system player). Same contract as component_share.utils.MethodAccess, but the
 * arguments are passed on to the method.
 */
public class MethodAccess {

    /**
     * A Class receiver is searched directly, which allows static calls. A null parameterTypes
     * means a method without parameters. Any failure is printed and yields null.
     */
    public static Object invoke(Object receiver, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            //获得字节码
            Class<?> cls = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
            //获得方法
            Method method = cls.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            //执行方法
            Object target = receiver instanceof Class ? null : receiver;
            if (parameterTypes == null || parameterTypes.length == 0) {
                return method.invoke(target);
            }
            return method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
