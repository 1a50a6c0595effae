/*
 * Decides from a throwable's stack trace whether it came from launching an activity: true only
 * when some frame is ActivityThread.performLaunchActivity in ActivityThread.java.
 */
package com.lanmerel.tv.log.ep;

/**
 * <p>
 * activity严重Exception判定帮助类
 */
public final class ExceptionHelper {

    /**
     * 判断是否需要关闭Activity
     *
     * @param e 异常
     * @return true表示由于发生主线程异常，需要关闭Activity
     */
    public static boolean needFinishActivity(Throwable e) {

        if (e == null) {
            return false;
        }

        StackTraceElement[] stackTraceElementArray = e.getStackTrace();
        if (stackTraceElementArray == null) {
            return false;
        }

        boolean findActivityThread = false;
        // Scans every frame from the bottom up without stopping early; null input or a null trace
        // gives false.
        for (int i = stackTraceElementArray.length - 1; i > -1; --i) {
            StackTraceElement element = stackTraceElementArray[i];
            if ("android.app.ActivityThread".equals(element.getClassName()) && "ActivityThread.java".equals(element.getFileName()) && "performLaunchActivity".equals(element.getMethodName())) {
                findActivityThread = true;
            }
        }

        if (!findActivityThread) {
            return false;
        }

        return true;
    }

}
