/*
 * Shows a URL in a Tencent X5 WebView under a title bar, without a Cordova container, but
 * evaluates the bundled cordova.js after each page finishes so page scripts can use Cordova
 * events. init reads the URL and title from the intent and installs a WebViewClient that redirects
 * certain navigations. It also installs a chrome client that moves fullscreen video into the
 * container and forces landscape, plus an orientation listener that forwards the device angle to
 * the page. onResume and onPause turn that listener on and off and notify JavaScript through
 * AndUtilPlugin, and onDestroy tears the web view down.
 */
package com.zxy.studentapp.business.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cordova.utils.AndUtilPlugin;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhixueyun.commonlib.utils.ScreenOrientationListener;
import com.zhixueyun.commonlib.utils.hoturl.AssetsUtils;
import com.zxy.studentapp.R;
import com.zxy.studentapp.business.utils.AndroidUtilsController;
import com.zxy.studentapp.common.view.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {

    /**
     * These fields are bound by ButterKnife.inject in init and stay null until then.
     */
    @InjectView(R.id.common_webview)
    WebView commonWebview;
    @InjectView(R.id.title)
    TitleView titleView;
    @InjectView(R.id.web_view_container)
    FrameLayout mViewContainer;

    /**
     * The default is replaced by getStringExtra, so url can become null when the extra is missing.
     */
    String url="";
    String title="";

    //注入命令的scheme协议
    private static final String INJECTION_TOKEN = "customscheme://injection";

    //监听用户横竖屏切换
    private ScreenOrientationListener mListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        // The listener is only created here; it starts delivering events when onResume enables it.
        mListener = new ScreenOrientationListener(this);
        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_webview_layout);
        ButterKnife.inject(this);
        titleView.getMoreView().setVisibility(View.INVISIBLE);
        titleView.getBackView().setOnClickListener(v-> WebViewActivity.this.finish());

        try {
            Intent intent = getIntent();
            url = intent.getStringExtra("webUrl");
            title = intent.getStringExtra("webTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // For a matching detail URL, the activity returns RESULT_CANCELED with the URL
                // under "special_url" so the caller can route it. Execution still continues to the
                // tel check and to super.
                if (isJumpUrl(url)){
                    Intent intent = new Intent();
                    intent.putExtra("special_url", url);
                    WebViewActivity.this.setResult(RESULT_CANCELED, intent);
                    WebViewActivity.this.finish();
                }else if (url.contains("sectionType=3")){
                    AndroidUtilsController.andUtilPlugin.sendMessageToJS(url);
                }

                //支持打开浏览器拨号
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // cordova.js is read from assets again on every finished page and evaluated as a
                // javascript: URL, because each new page starts without it.
                String js = AssetsUtils.getString("www/cordova.js", getApplicationContext());
                commonWebview.loadUrl("javascript:"+js);
            }
        });
        commonWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);

                // The fullscreen view replaces everything in the container, including the web
                // view, which onHideCustomView puts back.
                if (view != null) {
                    mViewContainer.removeAllViews();
                    mViewContainer.addView(view);

                    // 切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Puts the web view back into the container that onShowCustomView emptied, then
                // returns the screen to portrait.
                mViewContainer.removeAllViews();
                mViewContainer.addView(commonWebview);

                // 切换为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        commonWebview.getSettings().setJavaScriptEnabled(true);
        commonWebview.getSettings().setDomStorageEnabled(true);           //设置适应Html5 的一些方法
        commonWebview.loadUrl(url);

        // Both a missing title and the literal text "null" show as an empty title.
        titleView.getTitleTv().setText(!TextUtils.isEmpty(title) && !"null".equals(title)?title:"");

        mListener.setOnOrientationChangedListener(new ScreenOrientationListener.OnOrientationChangedListener() {
            @Override
            public void onOrientationChanged(int currentOrientation) {
                JSONObject json = new JSONObject();
                try {
                    json.put("value", currentOrientation);
                    // For example, currentOrientation 90 runs
                    // cordova.fireDocumentEvent('handleDeviceOrientationChange',{"value":90}),
                    // which relies on cordova.js having been injected.
                    String js = String.format("cordova.fireDocumentEvent('handleDeviceOrientationChange',%s)", json.toString());
                    commonWebview.loadUrl("javascript:"+js);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first. With no history left, back finishes the
        // activity only when the event action is ACTION_UP; otherwise it falls through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && commonWebview.canGoBack()) {
            commonWebview.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否是跳转的链接地址
     */
    private boolean isJumpUrl(String url){
        // Uses substring matching, so a listed path anywhere in the URL, including the query,
        // counts as a match.
        return url.contains("/study/subject/detail") || url.contains("/study/course/detail")
                || url.contains("/live/detail/") || url.contains("/exam/exam-detail/")
                || url.contains("/study/task/") || url.contains("/exam/research-activity/")
                || url.contains("/activity/gensee/detail/") || url.contains("/exam/paper/");
    }

    private long exitTime;

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and stopped before destroy so it no longer
        // renders or runs scripts. ButterKnife.reset runs last to drop the injected view
        // references.
        if (commonWebview != null) {
            ViewParent parent = commonWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(commonWebview);
            }

            commonWebview.stopLoading();

            commonWebview.getSettings().setJavaScriptEnabled(false);

            commonWebview.clearHistory();

            commonWebview.clearView();

            commonWebview.removeAllViews();

            commonWebview.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape, which onShowCustomView forces for fullscreen
        // video, and shown again in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  //切换为横屏
            if (titleView != null){
                titleView.setVisibility(View.GONE);
            }
        } else { //切换为竖屏
            if (titleView != null){
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is enabled only when the device sensors can report orientation; otherwise
        // it stays disabled.
        if (mListener.canDetectOrientation()) {
            Log.e("onOrientationChanged", "Can detect orientation");
            mListener.enable();
        } else {
            Log.e("onOrientationChanged", "Cannot detect orientation");
            mListener.disable();
        }

        AndUtilPlugin.resumeToJs("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling on pause stops orientation events from reaching the page while the activity is
        // in the background.
        mListener.disable();

        AndUtilPlugin.pauseToJs("");
    }
}
