package app.city.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.beans.WsMessageBean;

import app.ui.widgets.AppPrefs;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's message socket: while a user is signed in it is connected to the stored config's
 * ws_host (as the user of its auth_code), and every event it receives is posted as a WsMessageBean
 * on "msg_change", where the chat screen takes the messages of its conversation.
 */
public class MessageSocket extends WebSocketListener {
    private static WebSocket socket;

    /**
     * Connects the signed-in user, closing an earlier connection; nothing without a user or a
     * ws_host.
     */
    public static synchronized void connect(Context context) {
        close();
        ConfigBean config = AppPrefs.getConfig(context);
        if (!AppPrefs.isLogin(context) || config == null || TextUtils.isEmpty(config.getWs_host())) {
            return;
        }
        Request request = new Request.Builder()
                .url(config.getWs_host() + "?auth_code=" + AppPrefs.getUser(context).getAuth_code()).build();
        socket = new OkHttpClient().newWebSocket(request, new MessageSocket());
    }

    public static synchronized void close() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        RxBus.getDefault().post(new Gson().fromJson(text, WsMessageBean.class), "msg_change");
    }
}
