/*
 * Hosts a Cordova web page with a native title bar placed above it. onCreate reads the start URL
 * and title from the intent extras and hands the URL to HotLoadManager, whose callback does the
 * actual loading. It then adds a TitleView to the web view's parent and runs a fixed sequence of
 * setup steps, plus a background watermark load. Two broadcasts feed data back in: one injects
 * JavaScript calls into the page, the other sets isQnPlayer, which onKeyDown checks before doing
 * volume handling. onGlobalLayout unregisters itself once the web view has a real size.
 */
package com.zxy.studentapp.business.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.umeng.analytics.MobclickAgent;
import com.zhixueyun.commonlib.GlobalConstants;
import com.zhixueyun.commonlib.RequestCodeConstants;
import com.zhixueyun.commonlib.utils.ApkDownloader;
import com.zhixueyun.commonlib.utils.BroadcastReciverManager;
import com.zhixueyun.commonlib.utils.FileEncryptUtils;
import com.zhixueyun.commonlib.utils.LightCache;
import com.zhixueyun.commonlib.utils.PhoneUtils;
import com.zhixueyun.commonlib.utils.ResizeContentViewListener;
import com.zhixueyun.commonlib.utils.ZXYThreadPools;
import com.zhixueyun.commonlib.utils.hoturl.HotLoadManager;
import com.zhixueyun.commonlib.watermask.WaterMask;
import com.zxy.studentapp.R;
import com.zxy.studentapp.business.db.bean.WaterMaskCacheBean;
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao;
import com.zxy.studentapp.common.view.TitleView;

import org.apache.cordova.CordovaActivity;

public class CordovaWebViewActivity extends CordovaActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras are tolerated, and any exception is only printed; launchUrl then keeps
        // the value CordovaActivity already set.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras!=null && extras.getBoolean("cdvStartInBackground", false)) {
                moveTaskToBack(true);
            }
            if (extras!=null){
                String url = extras.getString("webUrl", "");
                if (!TextUtils.isEmpty(url)){
                    launchUrl = url;
                }
                mTitle = extras.getString("webTitle");
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Placed in finally so hot loading runs even if reading the extras threw. The URL
            // handed to the callback, not launchUrl itself, is what gets loaded and stored in
            // mLoadUrl. The resize listener and the web view id are set up only inside that
            // callback.
            HotLoadManager.getInstance().load(this, loadUrl -> {
                mLoadUrl = loadUrl;
                loadUrl(loadUrl);

                ResizeContentViewListener.getInstance(this).init();
                appView.getEngine().getView().setId(R.id.webview_id);
            }, launchUrl);
        }

        // The parent is read before the title bar exists, and the cast below requires it to be a
        // ViewGroup.
        ViewParent parent = appView.getEngine().getView().getParent();
        mTitleView = new TitleView(this);
        mTitleView.getBackView().setOnClickListener((v) -> {
            finish();
        });
        // A null or empty title shows as empty text.
        mTitleView.getTitleTv().setText(TextUtils.isEmpty(mTitle)?"":mTitle);
        mTitleView.getMoreView().setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleView.setLayoutParams(params);

        mChildAt = mTitleView.getChildAt(0);

        // Removed again in onGlobalLayout once the web view has been measured.
        appView.getEngine().getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        mTitleView.setBackgroundColor(GlobalConstants.DEFAULT_BG_COLOR);
        
        ((ViewGroup)parent).addView(mTitleView);
    
        mStatusBarHeight = PhoneUtils.getStatusBarHeight(this);
        initController();
        loadWaterMask();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    /**
     * 加载水印模板
     */
    private void loadWaterMask(){
        // The database read runs on the pool, off the main thread; the watermark is initialised
        // only when a cached row exists.
        ZXYThreadPools.getInstance().submit(() -> {
            WaterMaskCacheDao dao = new WaterMaskCacheDao();
            WaterMaskCacheBean bean = dao.get();
            if (bean!=null){
                WaterMask.getInstance().init(bean.getValue(), bean.getHosturl(), CordovaWebViewActivity.this);
            }
        });
    }

    private void initController(){
        // 1.友盟设置页面最小时间间隔
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 2.js和本地交互
        BroadcastReciverManager.getInstance().register("com.js.callback", this, (context, intent) -> {
            // Builds "javascript:window.<js_func>(<js_msg>)" and inserts js_msg verbatim as the
            // argument. For example, js_func "onPay" with js_msg {"ok":true} runs
            // window.onPay({"ok":true}).
            String js_msg = intent.getStringExtra("js_msg");
            String js_func = intent.getStringExtra("js_func");
            appView.loadUrl("javascript:window."+js_func+"("+js_msg+")");
        });
        // 3.七牛播放器
        BroadcastReciverManager.getInstance().register("com.qnrtc.publish", this, (context, intent) -> {
            // A broadcast without the "qnrtc" extra sets the flag back to false.
            isQnPlayer = intent.getBooleanExtra("qnrtc", false);
        });
        // 4.root 状态
        PhoneUtils.getRootStatus(this);
        // 5.全面屏沉浸式
        PhoneUtils.immersive(this);
        // 6.设置状态栏字体颜色
        PhoneUtils.setMiuiStatusBarDarkMode(cordovaInterface.getActivity(), true, "#ffffff");
        // 7.文件加密
        FileEncryptUtils.encryptThread(this);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    
    private String mLoadUrl;
    private boolean isQnPlayer;
    private String mTitle;
    private TitleView mTitleView;
    private View mChildAt;
    private int mStatusBarHeight;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Only a switch to portrait restores the normal content height; landscape changes leave it
        // as it is.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            // 竖屏
            ResizeContentViewListener.getInstance(CordovaWebViewActivity.this).normalHeight();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    /**
     * 手机按键事件拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理七牛播放器音量键
        if (isQnPlayer){
            // Volume handling runs in addition to the default key processing, not in place of it.
            PhoneUtils.keyVolumeOption(this, keyCode);
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // When the install request returns, the downloaded package is handed to setup whatever the
        // resultCode is.
        if (requestCode == RequestCodeConstants.INSTALL_CODE){
            // 开始安装
            ApkDownloader.getInstance().startSetup(this);
        }
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Records a low-memory marker under the key "memory" in LightCache.
        LightCache.getInstance(getApplicationContext()).set("memory", "onLowMemory");
    }

    @Override
    public void onGlobalLayout() {
        // Early layout passes can report a zero size, so the listener stays registered until both
        // the width and the height are nonzero.
        if (appView.getEngine().getView().getWidth()!=0 && appView.getEngine().getView().getHeight()!=0){
            appView.getEngine().getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
