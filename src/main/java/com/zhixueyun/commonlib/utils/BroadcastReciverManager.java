package com.zhixueyun.commonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.function.BiConsumer;

public class BroadcastReciverManager {
    public static BroadcastReciverManager getInstance() {
        return new BroadcastReciverManager();
    }

    public void register(String action, Context context, BiConsumer<Context, Intent> listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.accept(context, intent);
            }
        }, new IntentFilter(action));
    }
}
