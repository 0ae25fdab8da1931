/*
 * Stand-in for the app's live chat server (push.example, which cannot be had): a socket.io server
 * on netty-socketio (the protocol of the app's socket.io-client 1.0.0) that OnLineDetailsActivity
 * connects to. Each connection names its live in the query (contentId; userId, userName, userIcon,
 * deviceId and token come along, the token is not checked) and joins that live's room. Its state is
 * the stand-in server's Store:
 * - "add" {"event":"env"} counts a view of the live and answers "baseinfo" (view and like counts,
 *   status, media) and "news" {"event":"init"} (the live's comments, oldest first);
 * - "add" {"event":"like"} counts a like and sends the new "baseinfo" to the room;
 * - a comment added for the live (the app posts it through the HTTP server) goes to the room as
 *   "news" {"event":"push"} (the server holds no comments for review).
 */
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class LiveChatServer {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Store st;
    private final String base;
    private final SocketIOServer io;

    /** listens on a free port of this machine; base is the HTTP server's address ({server} in the seed) */
    LiveChatServer(Store st, String base) {
        this.st = st;
        this.base = base;
        Configuration c = new Configuration();
        c.setPort(freePort());
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        io = new SocketIOServer(c);
        io.addEventListener("add", String.class, (client, text, ack) -> add(client, text));
        st.commentAdded = this::commentAdded;
        io.start();
    }

    int getPort() {
        return io.getConfiguration().getPort();
    }

    /** returns at once: netty waits for two quiet seconds on each of its thread groups */
    void stop() {
        Thread t = new Thread(io::stop, "live chat stop");
        t.setDaemon(true);
        t.start();
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free port", e);
        }
    }

    private void add(SocketIOClient client, String text) {
        String contentId = client.getHandshakeData().getSingleUrlParam("contentId");
        String event = str(JsonParser.parseString(text).getAsJsonObject(), "event");
        JsonObject info;
        JsonObject news = null;
        String room;
        synchronized (st) {
            JsonObject live = contentId == null || !contentId.matches("\\d{1,9}") ? null : st.items.get(Integer.valueOf(contentId));
            if (live == null) return;
            int id = num(live, "id");
            room = String.valueOf(id);
            if ("env".equals(event)) {
                Integer n = st.readCounts.get(id);
                st.readCounts.put(id, n == null ? 1 : n + 1);
                JsonArray list = new JsonArray();
                List<JsonObject> top = st.topComments(id);
                for (int i = top.size() - 1; i >= 0; i--) list.add(chatLine(top.get(i)));
                news = news("init", list);
            } else if ("like".equals(event)) {
                Integer n = st.liveLikes.get(id);
                st.liveLikes.put(id, n == null ? 1 : n + 1);
            } else {
                return;
            }
            info = baseInfo(live, event);
        }
        if (news == null) {
            io.getRoomOperations(room).sendEvent("baseinfo", tree(info));
        } else {
            client.joinRoom(room);
            client.sendEvent("baseinfo", tree(info));
            client.sendEvent("news", tree(news));
        }
    }

    /** called by the Store, under its lock, for every comment added */
    private void commentAdded(JsonObject c) {
        if (num(c, "hostCommentId") != 0) return;
        JsonArray list = new JsonArray();
        list.add(chatLine(c));
        io.getRoomOperations(str(c, "newsId")).sendEvent("news", tree(news("push", list)));
    }

    /** LiveSocketBaseInfoMsg: newsState 0/2 (not started, booked) -> 0, 1 (on air) -> 1, 3 (replay) -> 2 */
    private JsonObject baseInfo(JsonObject live, String event) {
        int state = num(live, "newsState");
        JsonObject media = Reply.obj("url", str(live, "media").replace("{server}", base), "dar", str(live, "dar"),
                "resolution", str(live, "resolution"), "duration", num(live, "duration"));
        Integer likes = st.liveLikes.get(num(live, "id"));
        JsonObject data = Reply.obj("view", String.valueOf(st.readCount(live)), "like", String.valueOf(likes == null ? 0 : likes),
                "status", state == 1 ? 1 : state == 3 ? 2 : 0, "media", media);
        return Reply.obj("event", event, "data", data);
    }

    /** LiveSocketMsg */
    private static JsonObject news(String event, JsonArray list) {
        return Reply.obj("event", event, "data", Reply.obj("toplists", new JsonArray(), "datalists", list));
    }

    /** LiveSocketMsg.DataBean.DatalistsBean: a viewer's comment */
    private JsonObject chatLine(JsonObject c) {
        return Reply.obj("content", str(c, "comContent"), "userType", "member",
                "user", Reply.obj("name", str(c, "nickname"), "icon", str(c, "facePicurl").replace("{server}", base)));
    }

    /** sent as JSON objects, as a socket.io server does */
    private static JsonNode tree(JsonObject o) {
        try {
            return JSON.readTree(o.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
