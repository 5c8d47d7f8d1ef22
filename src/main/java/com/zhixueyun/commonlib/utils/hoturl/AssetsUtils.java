package com.zhixueyun.commonlib.utils.hoturl;

import android.content.Context;

import java.util.Scanner;

public class AssetsUtils {

    public static String getString(String path, Context context) {
        try (Scanner scanner = new Scanner(context.getAssets().open(path), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }
}
