package com.zhixueyun.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

public class FileEncryptUtils {
    private static final int KEY = 0x5a;

    public static void encryptThread(Context context) {
        ZXYThreadPools.getInstance().submit(() -> {
            for (File file : context.getExternalFilesDir("download").listFiles()) {
                if (!file.getName().endsWith(".enc")) {
                    encrypt(file);
                }
            }
        });
    }

    private static void encrypt(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            byte[] head = new byte[(int) Math.min(1024, raf.length())];
            raf.readFully(head);
            for (int i = 0; i < head.length; i++) {
                head[i] ^= KEY;
            }
            raf.seek(0);
            raf.write(head);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        file.renameTo(new File(file.getPath() + ".enc"));
    }
}
