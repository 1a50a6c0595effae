/*
 * Calls a public method by name through reflection: receiver is either a Class, to reach a static
 * method, or an instance whose class is searched. Any failure prints a stack trace and yields
 * null.
 */
package com.component.component_pay.utils;

import java.lang.reflect.Method;

public class MethodAccess {

    public static Object invoke(Object receiver, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            //获得字节码
            Class cls = receiver instanceof Class ? (Class) receiver : receiver.getClass();
            //获得方法
            Method method = cls.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            //执行方法
            return method.invoke(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
