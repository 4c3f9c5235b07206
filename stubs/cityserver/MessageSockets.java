// Stand-in for the app's backend server (which can't be had): the message socket of the config's ws_host.
package cityserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * A socket opens as the user of its auth_code query field (none: it is closed) and gets every message sent to that
 * user as a "msg_create" event: {event, sid, time, msg = the message as /msg/getList's rows, as JSON}.
 */
public class MessageSockets extends WebSocketServer {
    final CityServer server;
    final CountDownLatch started = new CountDownLatch(1);

    MessageSockets(CityServer server) {
        super(new InetSocketAddress(0));
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String code = handshake.getResourceDescriptor().replaceFirst("^[^?]*(\\?(.*&)?auth_code=([^&]*))?.*$", "$3");
        Map<String, String> user;
        synchronized (server) {
            user = code.isEmpty() ? null : server.find("auth_code", code);
        }
        if (user == null) conn.close(4001, "请先登录");
        else conn.setAttachment(user.get("uid"));
    }

    /** Whether the user has a socket open. */
    public boolean isOpen(String uid) {
        return getConnections().stream().anyMatch(c -> uid.equals(c.getAttachment()));
    }

    /** Pushes a message sent to its receiver's open sockets. */
    void push(Map<String, String> message) {
        String event = CityServer.GSON.toJson(GoodsRoutes.row("event", "msg_create", "sid", message.get("sid"),
                "time", String.valueOf(System.currentTimeMillis()), "msg", CityServer.GSON.toJson(server.chat.bean(message))));
        for (WebSocket c : getConnections()) if (message.get("target_uid").equals(c.getAttachment())) c.send(event);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
