package com.zhixueyun.commonlib.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkDownloader {
    public static ApkDownloader getInstance() {
        return new ApkDownloader();
    }

    public void startSetup(Context context) {
        File apk = new File(context.getExternalFilesDir(null), "update.apk");
        if (apk.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
            context.startActivity(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
