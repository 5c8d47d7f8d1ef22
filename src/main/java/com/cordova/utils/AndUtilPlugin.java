package com.cordova.utils;

import android.content.Intent;

import com.zxy.studentapp.business.utils.AndroidUtilsController;
import com.zxy.studentapp.business.web.WebViewActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndUtilPlugin extends CordovaPlugin {
    private CallbackContext callbackContext;

    @Override
    protected void pluginInitialize() {
        AndroidUtilsController.andUtilPlugin = this;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!"openWebView".equals(action)) {
            return false;
        }
        this.callbackContext = callbackContext;
        Intent intent = new Intent(cordova.getActivity(), WebViewActivity.class).putExtra("webUrl", args.getString(0));
        cordova.startActivityForResult(this, intent.putExtra("webTitle", args.optString(1)), 1002);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && intent.hasExtra("special_url")) {
            sendMessageToJS(intent.getStringExtra("special_url"));
        }
    }

    public void sendMessageToJS(String message) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, message);
        result.setKeepCallback(true);
        callbackContext.sendPluginResult(result);
    }

    public static void resumeToJs(String value) {
        fireDocumentEvent("resumeToJs", value);
    }

    public static void pauseToJs(String value) {
        fireDocumentEvent("pauseToJs", value);
    }

    private static void fireDocumentEvent(String event, String value) {
        AndUtilPlugin plugin = AndroidUtilsController.andUtilPlugin;
        if (plugin != null) {
            plugin.webView.loadUrl("javascript:cordova.fireDocumentEvent('" + event + "',{\"value\":" + JSONObject.quote(value) + "})");
        }
    }
}
