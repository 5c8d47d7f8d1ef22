package com.zhixueyun.commonlib;

public class GlobalConstants {
    public static final int DEFAULT_BG_COLOR = 0xffffffff;
}
