package com.renrolix.oldstreet.http.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The schedulers that every request of StringHttp runs on.
 */
public class TransformUtils {

    /**
     * Sends the request on the io scheduler and delivers its answer on the main thread, so that
     * subscribers may touch views.
     */
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
