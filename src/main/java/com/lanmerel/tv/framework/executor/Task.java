/*
 * A Task gets its position, a Chain holding the remaining steps and a Callback, and passes control
 * on by calling chain.proceed with that callback. The Callback reports each start, per-step data
 * and the finish, and also holds key-value data that the steps share.
 */
package com.lanmerel.tv.framework.executor;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Task，执行过程中，可以执行回调，传递数据
 */
public interface Task {

    public interface Chain {
        public void proceed(Callback callback);

        interface Callback {
            void onStart(int index);
            void onFinish();
            <E> void onCall(int index, E data);
            <E> void put(String key, E value);
            <E> E get(String key);
        }

        public static abstract class SubCallback implements Callback {
            public Map transMap;

            @Override
            public void onStart(int index) {

            }

            @Override
            public void onFinish() {
                // Routes to onFinish(0, null), so subclasses may override just the code/message
                // form.
                onFinish(0, null);
            }

            public void onFinish(int code, String msg) {
            }

            @Override
            public <E> void onCall(int index, E data) {
            }

            @Override
            public <E> void put(String key, E value) {
                if (null == transMap) {
                    transMap = new ConcurrentHashMap();
                }
                // A null value is skipped once the map exists, so any earlier value for that key
                // stays in place.
                if (null == value) {
                    return;
                }
                transMap.put(key, value);
            }

            @Override
            public <E> E get(String key) {
                if (null == transMap) {
                    return null;
                }
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                return (E) transMap.get(key);
            }
        }
    }

    /**
     * Later steps and onFinish run only if the implementation calls chain.proceed(callback).
     */
    public void execute(int index, Chain chain, Chain.Callback callback);
}
