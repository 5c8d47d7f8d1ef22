package com.zxy.studentapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;

import com.zhixueyun.commonlib.utils.ZXYThreadPools;
import com.zxy.studentapp.business.web.*;
import com.zxy.studentapp.common.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.FutureTask;

// The start, as the README gives it; the tests use its helpers.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Class<? extends Activity> screen = "WebViewActivity".equals(System.getProperty("activity"))
                ? WebViewActivity.class : CordovaWebViewActivity.class;
        Activity activity = open(screen, System.getProperty("webUrl"), System.getProperty("webTitle"));
        System.out.println("title: " + bar(activity).getTitleTv().getText() + "\nurl: " + url(activity));
    }

    public static <T extends Activity> T open(Class<T> screen, String url, String title) throws Exception {
        Intent intent = new Intent().putExtra("webUrl", url);
        T activity = Robolectric.buildActivity(screen, intent.putExtra("webTitle", title)).setup().get();
        FutureTask<?> pool = new FutureTask<>(() -> { }, null);
        ZXYThreadPools.getInstance().submit(pool);
        pool.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static TitleView bar(Activity activity) {
        View bar = activity.findViewById(R.id.title);
        return (TitleView) (bar != null ? bar : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1));
    }

    public static WebView view(Activity activity) {
        View view = activity.findViewById(R.id.webview_id);
        return (WebView) (view != null ? view : ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.common_webview)).getView());
    }

    public static String url(Activity activity) {
        return shadowOf(view(activity)).getLastLoadedUrl();
    }
}
