package com.zhixueyun.commonlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZXYThreadPools {
    private static final ZXYThreadPools INSTANCE = new ZXYThreadPools();
    private final ExecutorService pool = Executors.newSingleThreadExecutor();

    public static ZXYThreadPools getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        pool.submit(task);
    }
}
