// Stand-in for XUpdate: one update check through the app's IUpdateHttpService, offering a newer version in a dialog.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.ToastUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xupdate.utils.XUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager {
    private final Context context;
    private final String updateUrl;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
    }

    public static class Builder {
        final Context context;
        String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        /** Accepted for the chain; the download always runs in the background. */
        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }

    public void update() {
        final XUpdate x = XUpdate.get();
        if (x.httpService == null || TextUtils.isEmpty(updateUrl)) {
            fail(UpdateError.CHECK_NET_REQUEST, "no IUpdateHttpService or update url");
            return;
        }
        if (x.wifiOnly && !onWifi()) {
            fail(UpdateError.CHECK_NO_WIFI, null);
            return;
        }
        XUtil.log("checking " + updateUrl + " " + x.params);
        Map<String, Object> params = new LinkedHashMap<>(x.params);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable));
            }
        };
        if (x.isGet) {
            x.httpService.asyncGet(updateUrl, params, callback);
        } else {
            x.httpService.asyncPost(updateUrl, params, callback);
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Reads {Code, Msg, UpdateStatus, VersionCode, VersionName, ModifyContent, DownloadUrl}. */
    private void onResult(String json) {
        XUtil.log("answer: " + json);
        final String versionName;
        final String content;
        final String downloadUrl;
        try {
            JSONObject o = new JSONObject(json);
            if (o.optInt("Code", 0) != 0) {
                fail(UpdateError.CHECK_NET_REQUEST, "Code " + o.optInt("Code") + ": " + o.optString("Msg"));
                return;
            }
            if (o.getInt("UpdateStatus") == 0 || o.getInt("VersionCode") <= UpdateUtils.getVersionCode(context)) {
                fail(UpdateError.CHECK_NO_NEW_VERSION, null);
                return;
            }
            versionName = o.optString("VersionName");
            content = o.optString("ModifyContent");
            downloadUrl = o.getString("DownloadUrl");
        } catch (JSONException | NullPointerException e) {
            fail(UpdateError.CHECK_PARSE, String.valueOf(e));
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // A plain AlertDialog stands in for the library's own update prompt.
                new AlertDialog.Builder(context)
                        .setTitle("是否升级到" + versionName + "版本？")
                        .setMessage(content)
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                download(downloadUrl);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * The package is only downloaded and announced in a toast here, whereas XUpdate goes on to
     * install the downloaded APK.
     */
    private void download(String url) {
        File dir = new File(context.getCacheDir(), "xupdate");
        String name = Uri.parse(url).getLastPathSegment();
        XUpdate.get().httpService.download(url, dir.getAbsolutePath(), TextUtils.isEmpty(name) ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        ToastUtils.toast("开始下载新版本");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ToastUtils.toast("新版本已下载：" + file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        fail(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                    }
                });
    }

    private void fail(int code, String detail) {
        final UpdateError error = new UpdateError(code, detail);
        XUtil.log(error.toString());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (XUpdate.get().failureListener != null) {
                    XUpdate.get().failureListener.onFailure(error);
                }
            }
        });
    }
}
