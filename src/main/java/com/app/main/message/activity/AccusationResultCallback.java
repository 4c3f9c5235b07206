/*
 * Closes the report screen after the server accepts the report, with a success toast first. On
 * error the screen stays open and shows the server's message, or a default text when that message
 * is null.
 */
package com.app.main.message.activity;

import android.content.Context;

import com.peltemex.city.messageui.activity.AccusationActivity;

import app.city.api.HttpCallback;

/**
 * The report is in: the form closes.
 */
public class AccusationResultCallback extends HttpCallback<Object> {
    public final AccusationActivity activity;

    public AccusationResultCallback(AccusationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("举报成功");
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg != null ? msg : "举报失败");
    }
}
