package com.garriro.moto.network;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Background task that uploads the buffered play data.
 *
 * <p>The buffered records that were sent are cleared only when the server answers "ok";
 * otherwise, and for records added while the upload ran, the local buffer stays for the next
 * upload.</p>
 */
class PlayDataUploadTask extends Thread {
    
    private final GameApplication application;
    
    PlayDataUploadTask(GameApplication application) {
        this.application = application;
    }
    
    @Override
    public void run() {
        try {
            Map<String, Object> upload = new HashMap<>();
            int costs = length(PlayDataManager.getPlayData().getCostInfo());
            int recharges = length(PlayDataManager.getPlayData().getRechargeInfo());
            int plays = length(PlayDataManager.getPlayData().getPlayInfo());
            String data = PlayDataManager.serializePlayData(PlayDataManager.getPlayData());
            upload.put("playData", data);
            
            String resp = ServerClient.postRequest(application, ServerUrls.getPlayDataUrl(), upload);
            
            if (!StringUtils.isEmpty(resp)
                    && "ok".equals(StringUtils.normalize(resp))) {
                PlayDataManager.getPlayData().setCostInfo(after(PlayDataManager.getPlayData().getCostInfo(), costs));
                PlayDataManager.getPlayData().setRechargeInfo(after(PlayDataManager.getPlayData().getRechargeInfo(), recharges));
                PlayDataManager.getPlayData().setPlayInfo(after(PlayDataManager.getPlayData().getPlayInfo(), plays));
            }
        } catch (CrashHandler e) {
            e.printStackTrace();
        }
    }

    /** A list not yet made holds no records. */
    private static int length(JSONArray records) {
        return records == null ? 0 : records.length();
    }

    /** The records after the first sent ones, that is those added while the upload ran. */
    private static JSONArray after(JSONArray records, int sent) {
        JSONArray rest = new JSONArray();
        for (int i = sent; i < length(records); i++) {
            rest.put(records.opt(i));
        }
        return rest;
    }
}
