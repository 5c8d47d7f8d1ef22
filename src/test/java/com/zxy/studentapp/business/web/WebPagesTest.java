package com.zxy.studentapp.business.web;

import static com.zxy.studentapp.business.utils.AndroidUtilsController.andUtilPlugin;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.*;

import com.zhixueyun.commonlib.RequestCodeConstants;
import com.zxy.studentapp.AppStart;
import com.zxy.studentapp.R;

import org.apache.cordova.*;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.*;

public class WebPagesTest extends AppStart {
    private final Context app = RuntimeEnvironment.getApplication();
    private String toJs;
    private final CallbackContext js = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult result) {
            toJs = result.getStrMessage();
        }
    };

    private CordovaWebViewActivity cordova() throws Exception {
        return open(CordovaWebViewActivity.class, null, null);
    }

    @Test
    public void cordovaOpensUrlUnderTitle() throws Exception {
        CordovaWebViewActivity activity = open(CordovaWebViewActivity.class, "https://e.com/", "课程");
        assertEquals("https://e.com/ 课程", url(activity) + " " + bar(activity).getTitleTv().getText());
    }

    @Test
    public void cordovaBroadcastCallsJs() throws Exception {
        CordovaWebViewActivity activity = cordova();
        app.sendBroadcast(new Intent("com.js.callback").putExtra("js_func", "f").putExtra("js_msg", "1"));
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.f(1)", url(activity));
    }

    @Test
    public void cordovaWatermarkShowsCachedText() throws Exception {
        cordova();
        app.openOrCreateDatabase("studentapp.db", Context.MODE_PRIVATE, null).execSQL("INSERT INTO water_mask_cache VALUES ('张三', '')");
        Canvas canvas = new Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));
        ((ViewGroup) view(cordova()).getParent()).getChildAt(2).draw(canvas);
        assertEquals("张三", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void cordovaStartUpSetsStatusBarRootAndEncryptsDownloads() throws Exception {
        File downloads = app.getExternalFilesDir("download");
        new File(downloads, "a").createNewFile();
        int statusBar = cordova().getWindow().getStatusBarColor();
        assertEquals(Color.WHITE + " false [a.enc]", statusBar + " " + app.getSharedPreferences("light_cache", Context.MODE_PRIVATE).getString("root", null)
                + " " + List.of(downloads.list()));
    }

    @Test
    public void cordovaInstallResultStartsInstaller() throws Exception {
        CordovaWebViewActivity activity = cordova();
        new File(app.getExternalFilesDir(null), "update.apk").createNewFile();
        shadowOf(activity).callOnActivityResult(RequestCodeConstants.INSTALL_CODE, -1, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void cordovaLowMemoryIsRecordedAndPortraitRestoresHeight() throws Exception {
        CordovaWebViewActivity activity = cordova();
        activity.onLowMemory();
        view(activity).getLayoutParams().height = 1;
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals("onLowMemory -1", app.getSharedPreferences("light_cache", Context.MODE_PRIVATE).getString("memory", null) + " " + view(activity).getLayoutParams().height);
    }

    @Test
    public void x5OpensUrlUnderTitle() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, "https://e.com/", "直播");
        assertEquals("https://e.com/ 直播", url(activity) + " " + bar(activity).getTitleTv().getText());
    }

    @Test
    public void x5CourseLinkFinishesWithSpecialUrlForJs() throws Exception {
        CordovaWebViewActivity page = cordova();
        andUtilPlugin.execute("openWebView", new JSONArray("[\"\"]"), js);
        WebViewActivity activity = open(WebViewActivity.class, "", "");
        shadowOf(view(activity)).getWebViewClient().shouldOverrideUrlLoading(null, "https://h/#/study/course/detail/7");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 0, shadowOf(activity).getResultIntent());
        assertEquals("https://h/#/study/course/detail/7", toJs);
    }

    @Test
    public void x5PageFinishedInjectsCordova() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, "", "");
        shadowOf(view(activity)).getWebViewClient().onPageFinished(view(activity), "");
        assertTrue(url(activity).contains("BUILD_LABEL = '10.1.1'"));
    }

    @Test
    public void x5FullScreenVideoTurnsLandscape() throws Exception {
        WebViewActivity activity = open(WebViewActivity.class, "", "");
        View video = new View(activity);
        shadowOf(view(activity)).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(List.of(video, 0), List.of(((ViewGroup) activity.findViewById(R.id.web_view_container)).getChildAt(0),
                activity.getRequestedOrientation()));
    }

    @Test
    public void x5PauseFiresEventInCordovaPage() throws Exception {
        CordovaWebViewActivity page = cordova();
        Robolectric.buildActivity(WebViewActivity.class).setup().pause();
        assertTrue(url(page).endsWith("('pauseToJs',{\"value\":\"\"})"));
    }

    @Test
    public void pluginOpensWebViewWithUrlAndTitle() throws Exception {
        CordovaWebViewActivity page = cordova();
        andUtilPlugin.execute("openWebView", new JSONArray("[\"https://e.com/\",\"题目\"]"), js);
        Activity opened = Robolectric.buildActivity(WebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("https://e.com/ 题目", url(opened) + " " + bar(opened).getTitleTv().getText());
    }
}
