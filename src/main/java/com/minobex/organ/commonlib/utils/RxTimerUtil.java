/*
 * Runs at most one RxJava timer at a time for the whole process, through a lazily created
 * singleton. timer, interval and countDown each dispose the previous subscription through cancel()
 * before subscribing, then store the new Disposable in mDisposable from onSubscribe. Ticks reach
 * IRxNext on the Android main thread, so starting any timer stops whatever another caller had
 * running.
 */
package com.minobex.organ.commonlib.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * Holds the subscription of the latest started timer; cancel() disposes it and sets it back to
     * null, so repeated cancel calls do nothing.
     */
    private Disposable mDisposable;
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * volatile so a thread that sees a non-null instance in the unlocked check also sees it fully
     * built; the second check inside the lock stops two threads from each creating one.
     */
    private static volatile RxTimerUtil mInstance;

    private RxTimerUtil() {
    }

    /**
     * DCL单例
     */
    public static RxTimerUtil getInstance() {
        if (mInstance == null) {
            synchronized (RxTimerUtil.class) {
                if (mInstance == null) {
                    mInstance = new RxTimerUtil();
                }
            }
        }

        return mInstance;
    }

    /**
     * 延时操作
     */
    public void timer(long milliseconds, final IRxNext next) {

        cancel();

        // Emits a single 0 after the delay, then completes.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe( Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext( Long number) {
                        if(next != null){
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                        RxTimerUtil.this.cancel();
                    }

                    @Override
                    public void onComplete() {
                        RxTimerUtil.this.cancel();
                    }
                });
    }

    /**
     * milliseconds毫秒后每隔milliseconds毫秒执行一次
     */
    public void interval(long milliseconds, final IRxNext next) {

        cancel();

        // Emits 0, 1, 2 … with the first tick one period after subscribing; it never completes, so
        // it runs until cancel() or the next timer start.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe( Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext( Long number) {
                        if(next != null){
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        RxTimerUtil.this.cancel();
                    }
                });
    }

    /**
     * 倒计时
     *
     * @param milliseconds 倒计时间隔:毫秒
     * @param count        倒计时次数
     * @param next         每次计时的回调
     */
    public void countDown(long milliseconds, long count, final IRxNext next) {

        cancel();

        // take(count) ends the stream after count ticks: with 1000 ms and 3, doNext receives 0, 1
        // and 2 at 1 s, 2 s and 3 s, then onComplete cancels. The value counts up, so the ticks
        // left are count - 1 - number, and a count of 0 completes without any tick.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if(next != null){
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        RxTimerUtil.this.cancel();
                    }
                });
    }


    public interface IRxNext {
        void doNext(long number);
    }

}
