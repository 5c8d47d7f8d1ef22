package com.zxy.studentapp.business.web;

import static org.junit.Assert.*;

import com.zxy.studentapp.AppStart;

import org.junit.Test;

public class WebPagesTest extends AppStart {

    @Test
    public void cordovaOpensUrlUnderTitle() throws Exception {
        CordovaWebViewActivity activity = open(CordovaWebViewActivity.class, "https://e.com/", "课程");
        assertEquals("https://e.com/ 课程", url(activity) + " " + bar(activity).getTitleTv().getText());
    }

    @Test
    public void x5OpensUrlUnderTitle() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, "https://e.com/", "直播");
        assertEquals("https://e.com/ 直播", url(activity) + " " + bar(activity).getTitleTv().getText());
    }
}
