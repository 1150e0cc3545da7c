/*
 * Feeds a counter into a LiveData once per second while the activity exists. An Rx interval emits
 * 0, 1, 2 and so on, each value is set on liveData, and an empty observer tied to this activity's
 * lifecycle watches it.
 */
package com.garleria.base.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garleria.base.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DemoActivity extends AppCompatActivity {
    public final static String TAG = "DemoActivity";

    public MutableLiveData<Long> liveData = new MutableLiveData<>();
    public Disposable interval;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        liveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
            }
        });


        // Emits 0, 1, 2 and so on, once per 1 * 1000 ms, until onDestroy.
        interval = Observable.interval(1 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // setValue is allowed only on the main thread, which is why the stream is
                        // moved there with observeOn. After about 3 seconds the value is 2.
                        liveData.setValue(aLong);

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, which would otherwise keep emitting after the activity is
        // gone.
        interval.dispose();
    }
}
