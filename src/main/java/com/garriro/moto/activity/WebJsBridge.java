/*
 * Exposes the game to JavaScript in WebActivity's page through @JavascriptInterface methods. They
 * read and grant game resources through GameData, read and write named SharedPreferences files,
 * and make HTTP calls through ServerClient. They also show dialogs, toasts and progress, query,
 * launch or uninstall packages, and start payments. WebView invokes these methods off the UI
 * thread, so every dialog or progress change is posted with activity.runOnUiThread. The activity
 * field is the only state held; showProgress and closeProgress share activity.progressDialog.
 */
package com.garriro.moto.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.ToastUtil;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.base.UpdateManager;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.network.ServerClient;
import com.hzlh.blmthd.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class WebJsBridge {
    /**
     * Supplies the Context for preferences, resources, packages and the Application, and the
     * thread used for UI work. PayResultListener also reads it for toasts and callbacks.
     */
    final WebActivity activity;

    WebJsBridge(final WebActivity webActivity) {
        this.activity = webActivity;
    }

    @JavascriptInterface
    public void addChest(final int chests) {
        // The JavaScript name and the GameData method differ: chests go to addCreditsLevel. The
        // false argument is passed unchanged by every grant method here.
        GameData.addCreditsLevel(chests, false);
    }

    @JavascriptInterface
    public void addDiamond(final int diamonds) {
        // When diamonds are disabled, the amount is converted with GameData.toCoinValue and added
        // as coins instead.
        if (GameConfig.diamondEnabled) {
            GameData.addLevelPoints(diamonds, false);
        } else {
            GameData.addCoinsAndSave(GameData.toCoinValue((long) diamonds), false);
        }
    }

    @JavascriptInterface
    public void addGold(final long credits) {
        GameData.addCoinsAndSave(credits, false);
    }

    @JavascriptInterface
    public void addRocket(final int units) {
        // Rockets map to GameData.addCredits, while getRocket reads getGemCount.
        GameData.addCredits(units, false);
    }

    @JavascriptInterface
    public void addSafe(final int fuel) {
        GameData.addFuel(fuel, false);
    }

    @JavascriptInterface
    public void addSpeed(final int tokens) {
        GameData.addTokens(tokens, false);
    }

    @JavascriptInterface
    public void alert(final String message) {
        // The shorter overloads fill in the tip title and the confirm label from string resources,
        // then delegate down to the three-argument form.
        this.alert(this.activity.getString(R.string.tip), message, this.activity.getString(R.string.confirm));
    }

    @JavascriptInterface
    public void alert(final String title, final String message) {
        this.alert(title, message, this.activity.getString(R.string.confirm));
    }

    @JavascriptInterface
    public void alert(final String title, final String message, final String button) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setTitle(title);
                // AlertDismissListener gets no callback; the four-argument overload passes its
                // callback to AlertCallbackListener instead.
                builder.setPositiveButton(button, new AlertDismissListener(WebJsBridge.this));
                builder.create().show();
            }
        });
    }

    @JavascriptInterface
    public void alert(final String title, final String message, final String button, final String callback) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setPositiveButton(button, new AlertCallbackListener(WebJsBridge.this, callback));
                builder.create().show();
            }
        });
    }

    @JavascriptInterface
    public void checkUpdate() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new UpdateManager().checkForUpdate(activity, true, 1);
            }
        });
    }

    @JavascriptInterface
    public void closeProgress() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a call made before any showProgress. The isShowing check
                // covers a dialog the user already cancelled or one already dismissed.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        });
    }

    @JavascriptInterface
    public void confirm(final String message, final String callback) {
        // The short form passes null as the cancel callback, so only the confirm button has a
        // callback.
        this.confirm(this.activity.getString(R.string.tip), message, this.activity.getString(R.string.confirm), this.activity.getString(R.string.cancel), callback, null);
    }

    @JavascriptInterface
    public void confirm(final String title, final String message, final String buttonConfirm, final String buttonCancel, final String callbackOk, final String callbackCancel) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setPositiveButton(buttonConfirm, new ConfirmPositiveListener(WebJsBridge.this, callbackOk));
                builder.setNegativeButton(buttonCancel, new ConfirmNegativeListener(WebJsBridge.this, callbackCancel));
                builder.create().show();
            }
        });
    }

    @JavascriptInterface
    public void dialog(final String title, final String message, final String buttonConfirm, final String buttonCancel, final String callbackOk, final String callbackCancel) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the app's MessageDialog rather than AlertDialog; each listener gets the
                // dialog so it can dismiss it along with running its callback.
                final MessageDialog alertDialog2 = new MessageDialog(activity);
                alertDialog2.setConfirmText(buttonConfirm);
                alertDialog2.setCancelText(buttonCancel);
                alertDialog2.setTitle(title);
                alertDialog2.setMessage(message);
                alertDialog2.setConfirmClickListener(new DialogConfirmListener(WebJsBridge.this, alertDialog2, callbackOk));
                alertDialog2.setCancelClickListener(new DialogCancelListener(WebJsBridge.this, alertDialog2, callbackCancel));
                alertDialog2.show();
            }
        });
    }

    @JavascriptInterface
    public void dialogAlert(final String message) {
        this.dialogAlert(this.activity.getString(R.string.tip), message, null);
    }

    @JavascriptInterface
    public void dialogAlert(final String title, final String message) {
        this.dialogAlert(title, message, null);
    }

    @JavascriptInterface
    public void dialogAlert(final String title, final String message, final String callback) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MessageDialog alertDialog2 = new MessageDialog(activity);
                // The confirm button is hidden and the cancel button, relabelled with the confirm
                // text, acts as the single button that runs the callback.
                alertDialog2.getConfirmButton().setVisibility(View.GONE);
                alertDialog2.setCancelText(R.string.confirm);
                alertDialog2.setCancelClickListener(new DialogAlertListener(WebJsBridge.this, alertDialog2, callback));
                alertDialog2.setTitle(title);
                alertDialog2.setMessage(message);
                alertDialog2.show();
            }
        });
    }

    @JavascriptInterface
    public void download(final String title, final String url) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                    new UpdateManager().showDownloadProgress(activity, title, url);
                }
            }
        });
    }

    @JavascriptInterface
    public String get(String url) {
        String result = null;
        try {
            // nullToEmpty turns a null URL into "", whose indexOf is -1, so null comes back. Only
            // URLs beginning with "http" in any case reach the network.
            if (StringUtils.nullToEmpty(url).toLowerCase().indexOf("http") != 0) {
                return null;
            }
            // A CrashHandler thrown by the request is logged and leaves result null, so JavaScript
            // sees null both for a rejected URL and a failed request.
            result = ServerClient.sendWithRetry((GameApplication) this.activity.getApplication(), url);
        } catch (CrashHandler crashHandler) {
            WebActivity.LOG.error(crashHandler);
        }
        return result;
    }

    @JavascriptInterface
    public String getAppName() {
        return this.activity.getString(R.string.app_name);
    }

    @JavascriptInterface
    public boolean getBoolean(final String spFileName, final String spKey) {
        // Each getter opens the named preferences file in private mode and returns the type's
        // default (false, 0, 0L or "") when the key is absent. Reading a key stored as another
        // type throws ClassCastException.
        return this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getBoolean(spKey, false);
    }

    @JavascriptInterface
    public int getChest() {
        return GameData.getCreditCount();
    }

    @JavascriptInterface
    public String getCommPara() {
        try {
            final StringBuffer sb = new StringBuffer();
            // A null extra map is passed, so only the common parameters are serialized.
            for (final Map.Entry entry : (Set<Map.Entry>) ServerClient.buildCommonParams((GameApplication) this.activity.getApplication(), (Map) null).entrySet()) {
                // Every pair ends with "&". For example, {a=1, b=2} yields "a=1&b=2&" or
                // "b=2&a=1&", depending on the map's iteration order. Values are not URL-encoded.
                sb.append((String) entry.getKey() + "=" + entry.getValue() + "&");
            }
            return sb.toString();
        } catch (CrashHandler crashHandler) {
            WebActivity.LOG.error(crashHandler);
            return null;
        }
    }

    @JavascriptInterface
    public int getDiamond() {
        return GameData.getLevelCount();
    }

    @JavascriptInterface
    public float getFloat(final String spFileName, final String spKey) {
        return this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getFloat(spKey, 0.0f);
    }

    @JavascriptInterface
    public long getGold() {
        return GameData.getCoins();
    }

    @JavascriptInterface
    public int getInt(final String spFileName, final String spKey) {
        return this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getInt(spKey, 0);
    }

    @JavascriptInterface
    public long getLong(final String spFileName, final String spKey) {
        return this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getLong(spKey, 0L);
    }

    @JavascriptInterface
    public int getRocket() {
        return GameData.getGemCount();
    }

    @JavascriptInterface
    public int getSafe() {
        return GameData.getFuelCount();
    }

    @JavascriptInterface
    public int getSpeed() {
        return GameData.getTokenCount();
    }

    @JavascriptInterface
    public String getStr(final String spFileName, final String spKey) {
        return this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getString(spKey, "");
    }

    @JavascriptInterface
    public int getVersionCode() {
        int versionCode = 0;
        try {
            // Falls back to 0 if the app's own package lookup fails.
            versionCode = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    @JavascriptInterface
    public boolean hasInstallApp(final String packageName) {
        boolean installed = false;
        final PackageManager packageManager = this.activity.getPackageManager();
        try {
            // NameNotFoundException signals an absent package, so the method returns false instead
            // of throwing.
            if (packageManager.getPackageInfo(packageName, 0) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return installed;
    }

    @JavascriptInterface
    public void openWithBrowse(final String url) {
        // Only http(s) URLs, in any case, are handed to an ACTION_VIEW intent; other schemes are
        // silently ignored.
        if (StringUtils.nullToEmpty(url).toLowerCase().indexOf("http") == 0) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    @JavascriptInterface
    public void pay(final String payId, final String payName, final int payPrice, final String itemSku, final String sucCallback, final String failCallback) {
        // PayResultListener receives payPrice as the amount to record and itemSku as the item id,
        // which it later parses as an int. It receives both callback names so it can run the
        // matching one when the result arrives.
        new SdkHelper(this.activity).createRequest(payId, payName, payPrice, itemSku).setPayListener(new PayResultListener(this, failCallback, payPrice, itemSku, sucCallback));
    }

    @JavascriptInterface
    public String post(final String url, final String params) {
        try {
            if (StringUtils.nullToEmpty(url).toLowerCase().indexOf("http") != 0) {
                return null;
            }
            final Map<String, Object> hashMap = new HashMap<>();
            String[] split;
            for (int length = (split = StringUtils.nullToEmpty(params).split("&")).length, j = 0; j < length; ++j) {
                // The -1 limit keeps trailing empty strings, so "b=" yields ["b", ""]. Any text
                // after a second "=" is dropped: "x=1=2" stores x as "1".
                final String[] keyValue = split[j].split("=", -1);
                // A pair without "=" maps to "", and a repeated key keeps its last value. For
                // example, "a=1&b=&c&a=3" gives {a=3, b=, c=}. Empty or null params give one entry
                // with an empty key.
                hashMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            return ServerClient.postRequest((GameApplication) this.activity.getApplication(), url, hashMap);
        } catch (CrashHandler crashHandler) {
            WebActivity.LOG.error(crashHandler);
            return null;
        }
    }

    @JavascriptInterface
    public void setBoolean(final String spFileName, final String spKey, final boolean bl) {
        final SharedPreferences sp = this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(spKey, bl);
        // commit writes synchronously on the calling thread; its boolean result is discarded, so
        // JavaScript cannot tell if the write failed. Every setter follows this pattern.
        editor.commit();
    }

    @JavascriptInterface
    public void setFloat(final String spFileName, final String spKey, final float value) {
        final SharedPreferences sp = this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(spKey, value);
        editor.commit();
    }

    @JavascriptInterface
    public void setInt(final String spFileName, final String spKey, final int value) {
        final SharedPreferences sp = this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putInt(spKey, value);
        editor.commit();
    }

    @JavascriptInterface
    public void setLong(final String spFileName, final String spKey, final long value) {
        final SharedPreferences sp = this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(spKey, value);
        editor.commit();
    }

    @JavascriptInterface
    public void setString(final String spFileName, final String spKey, final String value) {
        final SharedPreferences sp = this.activity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(spKey, value);
        editor.commit();
    }

    @JavascriptInterface
    public void showProgress() {
        // Defaults to a dialog the back button cannot cancel.
        this.showProgress(false);
    }

    @JavascriptInterface
    public void showProgress(final boolean cancelable) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call stores the new dialog in activity.progressDialog, so closeProgress
                // dismisses only the most recently shown one.
                activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading), false, cancelable);
                // Touches outside the dialog never dismiss it, even when cancelable is true.
                activity.progressDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    @JavascriptInterface
    public void startApp(final String appID) {
        final PackageManager packageManager = this.activity.getPackageManager();
        Intent launchIntentForPackage = new Intent();
        try {
            launchIntentForPackage = packageManager.getLaunchIntentForPackage(appID);
        } catch (Exception ex) {
            WebActivity.LOG.error(ex);
        }
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity; nothing is started then.
        if (launchIntentForPackage != null) {
            this.activity.startActivity(launchIntentForPackage);
        }
    }

    @JavascriptInterface
    public void tel(final String telNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must place the
        // call.
        this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNum)));
    }

    @JavascriptInterface
    public void toast(final String message) {
        ToastUtil.showMessage(this.activity, message);
    }

    @JavascriptInterface
    public void toast(final String message, final int time) {
        ToastUtil.showMessageWithDuration(this.activity, message, time);
    }

    @JavascriptInterface
    public void uninstallSoftware(final String packageName) {
        final PackageManager packageManager = this.activity.getPackageManager();
        try {
            // The uninstall screen is started only for an installed package; an unknown name is
            // logged and ignored.
            if (packageManager.getPackageInfo(packageName, 0) != null) {
                this.activity.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + packageName)));
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void unlockCar(final int carID) {
        // carID is passed straight to getCarByIndex with no range check here.
        GameData.getCarByIndex(carID).setUnlocked(true);
    }

    @JavascriptInterface
    public void unlockRoad(final int roadID) {
        // roadID indexes the array directly, so a value outside its bounds throws
        // ArrayIndexOutOfBoundsException back to the JavaScript call.
        GameData.getRoadArray()[roadID].setUnlocked(true);
    }
}
