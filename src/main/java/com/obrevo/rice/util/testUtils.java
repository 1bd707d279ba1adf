/*
 * Eager singleton that asks the server whether a service-stop notice is open and shows it if so.
 * closeTestUtils sends the request through DataInterface with this instance as callback. onSuccess
 * then parses the JSON reply and starts GlobalDialogActivity from the current foreground activity.
 */
package com.obrevo.rice.util;

import android.content.Intent;

import com.obrevo.rice.activity.GlobalDialogActivity;
import com.obrevo.rice.app.AppManager;
import com.obrevo.rice.entity.StopTheServiceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;

public class testUtils implements HttpCenter.XCallBack {
    private static final testUtils INSTANCE = new testUtils();

    private testUtils() {

    }

    public static testUtils getInstance() {
        return INSTANCE;
    }

    public void closeTestUtils() {
        DataInterface.getStopTheService(this);
    }

    @Override
    public void onSuccess(String result, int type) {
        try {
            StopTheServiceEntity stopTheServiceEntity = JsonParserUtil.getSingleBean(result, StopTheServiceEntity.class);
            // A dialog opens only when code is 0 and isOpen is 1. A null entity, null data or no
            // current activity throws here, and the catch below swallows it, so nothing is shown.
            if (stopTheServiceEntity.getCode() == 0 && stopTheServiceEntity.getData().getIsOpen() == 1) {
                Intent intent = new Intent(AppManager.getAppManager().currentActivity(), GlobalDialogActivity.class);
                // The dialog activity receives the server's title and content under the "title"
                // and "content" extras.
                intent.putExtra("title", stopTheServiceEntity.getData().getTitle());
                intent.putExtra("content", stopTheServiceEntity.getData().getContent());
                AppManager.getAppManager().currentActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures and cancellations are ignored, so no notice appears when the request fails.
     */
    @Override
    public void onError(Throwable ex, int type) {
    }

    @Override
    public void onCancelled(int type) {
    }

}
