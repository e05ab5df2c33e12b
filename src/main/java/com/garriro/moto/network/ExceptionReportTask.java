/*
 * Uploads one exception report on its own thread with ServerClient.postRequest and, once the
 * server's normalized answer is "ok", deletes the error log file kept under the external storage
 * root. ServerClient.reportException starts it, and any CrashHandler thrown on the way is only
 * printed.
 */
package com.garriro.moto.network;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.model.ServerUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Background task that uploads an exception report.
 * After the server answers "ok" the local error log file is deleted.
 */
class ExceptionReportTask extends Thread {
    private final String exception;
    private final GameApplication application;
    
    ExceptionReportTask(String st, GameApplication context) {
        exception = st;
        application = context;
    }
    
    @Override
    public void run() {
        try {
            // Without an external storage root no log path can be built, so nothing is sent.
            if (StoragePaths.externalRoot() == null)
                return;
            
            Map<String, Object> params = new HashMap<>();
            params.put("exception", exception);
            String resp = ServerClient.postRequest(application, ServerUrls.getExceptionUrl(), params);
            
            // Any other answer, including an empty one, leaves the log file on disk.
            if (!StringUtils.isEmpty(resp)
                    && "ok".equals(StringUtils.normalize(resp))) {
                String path = StoragePaths.externalRoot() + "/.dRace/log/" + "errorlog.txt";
                File logFile = new File(path);
                if (logFile.exists()) {
                    logFile.delete();
                }
            }
        } catch (CrashHandler e) {
            e.printStackTrace();
        }
    }
}
