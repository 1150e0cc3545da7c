package com.dormelor.sdk.library;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dormelor.sdk.event.http.databean.CheckReportData;
import com.dormelor.sdk.event.http.databean.CheckReportNet;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Handles the /check/init_jc reply: while detection is open, reports to /check/report_jc which of
 * the listed apps are installed (status 1) or not (0).
 */
public class InstallCheckCallback implements SdkRequest.Callback {
    private final Context context;

    public InstallCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onReply(String body) {
        CheckReportNet check = new Gson().fromJson(body, CheckReportNet.class);
        if (!"1".equals(check.getIsOpen()) || check.getList() == null) {
            return;
        }
        for (CheckReportData app : check.getList()) {
            app.setStatus(installed(app.getPackageName()) ? 1 : 0);
        }
        HashMap<String, String> params = new HashMap<>();
        CommonParams.addTo(params);
        params.put("list", new Gson().toJson(check.getList()));
        SdkRequest.send(ApiUrls.of("/check/report_jc"), params, new SdkRequest.Callback() {
            @Override
            public void onReply(String body) {
                SdkLog.d("report_jc " + body);
            }

            @Override
            public void onFail(int code, String msg) {
                SdkLog.d("report_jc " + code + " " + msg);
            }
        });
    }

    @Override
    public void onFail(int code, String msg) {
        SdkLog.d("init_jc " + code + " " + msg);
    }

    private boolean installed(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
