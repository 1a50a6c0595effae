/*
 * Wraps PushMsgDao so that each push-message query, insert, update and delete runs on a fresh
 * RxJava thread, with the result handed to an IDatabaseHandleListener on the Android main thread.
 * A lazily created shared instance holds the DAO it takes from PushMsgDatabase at construction.
 * Queries report onQueryAllSuccess or onQuerySuccess, and writes report onSuccess. A missing
 * result or an error reports onFail. The full list is sorted newest first by sortHistory before
 * the listener sees it.
 */
package com.component.component_mine_export.db.pushMsg;

import android.annotation.SuppressLint;
import android.content.Context;

import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.lanmerel.tv.framework.MainLooper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息推送
 */
public class PushMsgRepository{

    /**
     * Set once in the constructor and used by every operation; each DAO call runs on the thread
     * that subscribeOn(Schedulers.newThread()) creates.
     */
    public final PushMsgDao pushMsgDao;//推送消息操作对象

    /**
     * Shared instance built by getInstance; the constructor is public as well, so separately
     * constructed instances can also exist.
     */
    public static PushMsgRepository pushMsgRepository;

    /**
     * Double-checked creation: the outer null check skips the lock once the instance exists, and
     * the inner check under the class lock stops two threads that both saw null from each building
     * one. Only the Context of the first successful call is used; later arguments are ignored.
     */
    public static PushMsgRepository getInstance(Context context) {
        if (pushMsgRepository == null){
            synchronized (PushMsgRepository.class){
                if (pushMsgRepository == null){
                    pushMsgRepository = new PushMsgRepository(context);
                }
            }
        }
        return pushMsgRepository;
    }

    public PushMsgRepository(Context context) {
        PushMsgDatabase pushMsgDatabase = PushMsgDatabase.getInstance(context);
        pushMsgDao = pushMsgDatabase.getPushMsgDao();
    }

    /**
     * 查询所有推送消息
     */
    @SuppressLint("CheckResult")
    public void queryAllPushMsg(final IDatabaseHandleListener<PushMsgModel> listener) {
        // The DAO read sits inside the emitter so that it runs on the new thread; a null or empty
        // list is never emitted, so onQueryAllSuccess is skipped and onFail is sent instead.
        Flowable.create((FlowableOnSubscribe<List<PushMsgModel>>) emitter -> {
            List<PushMsgModel> pushMsgFavoriteModels = pushMsgDao.getAllPushMsg();
            if (pushMsgFavoriteModels != null && pushMsgFavoriteModels.size() != 0){
                emitter.onNext(pushMsgFavoriteModels);
            }else {
                // This onFail does not travel through the Rx chain, so it is handed to
                // MainLooper.post_ rather than delivered by observeOn; onComplete then ends the
                // stream without either subscribe lambda running.
                MainLooper.post_(() -> {
                    if (listener != null){
                        listener.onFail();
                    }
                });
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Sorts the emitted list in place before the listener gets it; a timeMills
                    // value that parseLong rejects throws here, RxJava routes that to the error
                    // lambda, and the listener receives onFail.
                    sortHistory(list);
                    if (listener != null){
                        listener.onQueryAllSuccess(list);
                    }
                }, throwable -> {
                    if (listener != null){
                        listener.onFail();
                    }
                });
    }

    /**
     * 按id查询推送消息
     */
    @SuppressLint("CheckResult")
    public void queryPushMsgById(final String pushMsgId, final IDatabaseHandleListener<PushMsgModel> listener) {
        // Same shape as queryAllPushMsg: no row for the id posts onFail through MainLooper and
        // completes, while a found row goes through onNext to onQuerySuccess on the main thread.
        Flowable.create((FlowableOnSubscribe<PushMsgModel>) emitter -> {
            PushMsgModel pushMsgModel = pushMsgDao.getPushMsgById(pushMsgId);
            if (pushMsgModel == null){
                MainLooper.post_(() -> {
                    if (listener != null){
                        listener.onFail();
                    }
                });
                emitter.onComplete();
            }else {
                emitter.onNext(pushMsgModel);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushMsgModel -> {
                    if (listener != null){
                        listener.onQuerySuccess(pushMsgModel);
                    }
                }, throwable -> {
                    if (listener != null){
                        listener.onFail();
                    }
                });
    }
    
    /**
     * 插入推送消息
     */
    public void insertPushMsg(PushMsgModel pushMsgModel, final IDatabaseHandleListener<PushMsgModel> listener) {
        // fromAction runs the insert on a new thread; a normal return completes and reaches
        // onSuccess, and any exception from the DAO reaches onError and onFail, both on the main
        // thread.
        Completable.fromAction(() -> pushMsgDao.insert(pushMsgModel))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null){
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 更新推送消息
     */
    public void updatePushMsg(PushMsgModel pushMsgModel, final IDatabaseHandleListener<PushMsgModel> listener) {
        // Same path as insertPushMsg; success means only that update returned without throwing,
        // since fromAction ignores any value the DAO returns.
        Completable.fromAction(() -> pushMsgDao.update(pushMsgModel))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null){
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 删除推送消息
     */
    public void deletePushMsg(final PushMsgModel pushMsgModel, final IDatabaseHandleListener<PushMsgModel> listener) {
        // Deleting one model follows the same thread and callback path as insert and update.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                pushMsgDao.delete(pushMsgModel);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null){
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 删除所有推送消息
     */
    public void deleteAllPushMsg(final IDatabaseHandleListener<PushMsgModel> listener) {
        // The listener gets onSuccess once deleteAll returns without throwing, and onFail
        // otherwise.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                pushMsgDao.deleteAll();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null){
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 默认排序：按时间由大到小排列
     */
    public final void sortHistory(List<PushMsgModel> pushMsgModels) {
        // Null lists and lists of zero or one element are left as they are, since there is nothing
        // to order.
        if (pushMsgModels != null && pushMsgModels.size() >= 2) {
            Collections.sort(pushMsgModels, new Comparator<PushMsgModel>() {
                @Override
                public int compare(PushMsgModel h1, PushMsgModel h2) {
                    // timeMills is held as a String, so both values are parsed on every
                    // comparison; a null or non-numeric value makes parseLong throw
                    // NumberFormatException.
                    long updateTime1 = Long.parseLong(h1.getTimeMills());
                    long updateTime2 = Long.parseLong(h2.getTimeMills());

                    // Returning the sign of h2 minus h1 puts larger times first: for times 100 and
                    // 300, subTime is 200, compare returns 1, and the 300 item goes ahead; sorting
                    // 300, 100, 200 gives 300, 200, 100.
                    long subTime = updateTime2 - updateTime1;
                    if (subTime > 0) return 1;
                    else if (subTime < 0) return -1;
                    else return 0;
                }
            });
        }
    }

}
