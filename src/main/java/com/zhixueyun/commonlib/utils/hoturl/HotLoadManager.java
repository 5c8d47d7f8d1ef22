package com.zhixueyun.commonlib.utils.hoturl;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.function.Consumer;

public class HotLoadManager {
    private static final String ASSET = "file:///android_asset/";

    public static HotLoadManager getInstance() {
        return new HotLoadManager();
    }

    public void load(Context context, Consumer<String> callback, String launchUrl) {
        File hot = new File(context.getFilesDir(), launchUrl.replace(ASSET, ""));
        callback.accept(launchUrl.startsWith(ASSET) && hot.isFile() ? Uri.fromFile(hot).toString() : launchUrl);
    }
}
