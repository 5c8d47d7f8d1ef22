package com.zxy.studentapp.business.utils;

import com.cordova.utils.AndUtilPlugin;

public class AndroidUtilsController {
    public static AndUtilPlugin andUtilPlugin;
}
