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
 * <p>The buffered records are cleared only when the server answers "ok"; otherwise
 * the local buffer stays for the next upload.</p>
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
            // The buffer is serialized once before the request, and that snapshot is what the
            // server receives.
            String data = PlayDataManager.serializePlayData(PlayDataManager.getPlayData());
            upload.put("playData", data);
            
            String resp = ServerClient.postRequest(application, ServerUrls.getPlayDataUrl(), upload);
            
            // All three lists are replaced with empty arrays only after an exact "ok"; an error
            // answer or a thrown request leaves them for the next upload.
            if (!StringUtils.isEmpty(resp)
                    && "ok".equals(StringUtils.normalize(resp))) {
                PlayDataManager.getPlayData().setCostInfo(new JSONArray());
                PlayDataManager.getPlayData().setRechargeInfo(new JSONArray());
                PlayDataManager.getPlayData().setPlayInfo(new JSONArray());
            }
        } catch (CrashHandler e) {
            e.printStackTrace();
        }
    }
}
