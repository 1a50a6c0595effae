/*
 * Turns a lifecycle Message into an activity token and finishes that activity. Launch reads the
 * token field of msg.obj, resume casts msg.obj itself, and pause and stop go through
 * finishSomeArgs. Subclasses override finish, and also finishSomeArgs where the token is carried
 * differently. Every failure is printed and swallowed.
 */
package com.lanmerel.tv.log.ep.compat;

import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;

/**
 * API 26 and 27: launch messages carry an ActivityClientRecord, resume a token, pause and stop
 * SomeArgs with the token in arg1; finishing goes through ActivityManager.getService().
 */
public class ActivityKillerV26 implements IActivityKiller {

    @Override
    public void finishLaunchActivity(Message msg) {
        try {
            finish((IBinder) field(msg.obj, "token"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishResumeActivity(Message msg) {
        try {
            finish((IBinder) msg.obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPauseActivity(Message msg) {
        finishSomeArgs(msg);
    }

    @Override
    public void finishStopActivity(Message msg) {
        finishSomeArgs(msg);
    }

    /**
     * Both pause and stop route here, so overriding this one method changes both.
     */
    void finishSomeArgs(Message msg) {
        try {
            finish((IBinder) field(msg.obj, "arg1"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    void finish(IBinder token) throws Exception {
        ActivityKillerV28.finish(token);
    }

    /**
     * Only fields declared on the object's own runtime class are found; an inherited field throws
     * NoSuchFieldException, and a null target throws NullPointerException.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
