// Stands in for the LLING Wi-Fi door controller, a device that can't be had: a WebSocket server on the gateway address the
// door code connects to (ws://<gateway>:7681; 127.0.0.2 is loopback too). It answers "OPEN,<fid>,<challenge 8 hex>" with the
// challenge KeeLoq-encrypted under its own serial number (its firmware's cipher, written here on its own) and keeps the requests it answered.
package com.obrevo.rice.stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DoorController extends WebSocketServer {
    public static final String HOST = "127.0.0.2";
    public static final int PORT = 7681;
    private final String fid, sn;
    private final CountDownLatch started = new CountDownLatch(1);
    /** fid of every request it answered. */
    public final List<String> answered = new CopyOnWriteArrayList<>();

    public DoorController(String fid, String sn) {
        super(new InetSocketAddress(HOST, PORT));
        this.fid = fid;
        this.sn = sn;
        setReuseAddr(true);
    }

    /** Starts listening and waits until it does. */
    public DoorController begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("door controller not listening");
        return this;
    }

    public void end() throws InterruptedException { stop(1000); }

    @Override public void onStart() { started.countDown(); }
    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
    @Override public void onError(WebSocket conn, Exception ex) { }
    @Override public void onMessage(WebSocket conn, String message) { answer(conn, message); }

    @Override public void onMessage(WebSocket conn, ByteBuffer bytes) {
        answer(conn, StandardCharsets.UTF_8.decode(bytes).toString());
    }

    private void answer(WebSocket conn, String request) {
        String[] f = request.trim().split(",");
        if (f.length != 3 || !"OPEN".equals(f[0]) || !fid.equals(f[1]) || !f[2].matches("[0-9A-Fa-f]{8}")) {
            conn.send("DENY");
            return;
        }
        String s = "0000000000000000" + sn;
        long key = Long.parseUnsignedLong(s.substring(s.length() - 16), 16);
        answered.add(f[1]);
        conn.send(String.format("%08X", keeloq((int) Long.parseLong(f[2], 16), key)));
    }

    /** KeeLoq encryption of a 32-bit block: 528 rounds of the non-linear feedback shift register. */
    static int keeloq(int x, long key) {
        for (int r = 0; r < 528; r++) {
            int i = ((x >>> 1) & 1) | ((x >>> 9) & 1) << 1 | ((x >>> 20) & 1) << 2 | ((x >>> 26) & 1) << 3 | ((x >>> 31) & 1) << 4;
            int bit = (x ^ (x >>> 16) ^ (int) (key >>> (r & 63)) ^ (0x3A5C742E >>> i)) & 1;
            x = (x >>> 1) | (bit << 31);
        }
        return x;
    }
}
