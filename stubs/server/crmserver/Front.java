// Stands in for the CRM backend's gateway: one port for the HTTP calls and the WhatsApp WebSocket, each connection handed to the server that speaks its protocol.
package crmserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The app builds the socket address from its HTTP base URL, so both must answer on one host and
 * port. The JDK's HttpServer cannot upgrade a connection, so this reads the head of each new
 * connection: a WebSocket upgrade goes to the socket server, anything else to the HTTP server,
 * and the bytes are then passed through both ways until either side closes.
 */
final class Front {

    private static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket\\s*$");
    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket socket;
    private final int httpPort;
    private final int wsPort;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());

    Front(int port, int httpPort, int wsPort) throws IOException {
        this.httpPort = httpPort;
        this.wsPort = wsPort;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon("crm-front", this::accept).start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        List<Socket> all;
        synchronized (open) {
            all = new ArrayList<>(open);
        }
        for (Socket s : all) close(s);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                open.add(client);
                daemon("crm-front-conn", () -> serve(client)).start();
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket client) {
        Socket target = null;
        try {
            client.setTcpNoDelay(true);
            InputStream in = client.getInputStream();
            byte[] head = new byte[MAX_HEAD];
            int n = 0;
            while (n < head.length && !endOfHead(head, n)) {
                int r = in.read(head, n, head.length - n);
                if (r < 0) return;
                n += r;
            }
            boolean upgrade = UPGRADE.matcher(new String(head, 0, n, StandardCharsets.ISO_8859_1)).find();
            target = new Socket(InetAddress.getByName("127.0.0.1"), upgrade ? wsPort : httpPort);
            target.setTcpNoDelay(true);
            open.add(target);
            target.getOutputStream().write(head, 0, n);
            Socket from = target;
            daemon("crm-front-pipe", () -> pipe(from, client)).start();
            pipe(client, target);
        } catch (IOException e) {
            // the peer went away
        } finally {
            close(client);
            if (target != null) close(target);
        }
    }

    /** Copies until either side ends, then closes both. */
    private void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16 * 1024];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int r; (r = in.read(buf)) != -1; ) {
                out.write(buf, 0, r);
                out.flush();
            }
        } catch (IOException e) {
            // closed on the other side
        } finally {
            close(from);
            close(to);
        }
    }

    private static boolean endOfHead(byte[] b, int n) {
        for (int i = 3; i < n; i++) {
            if (b[i - 3] == '\r' && b[i - 2] == '\n' && b[i - 1] == '\r' && b[i] == '\n') return true;
        }
        return false;
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static Thread daemon(String name, Runnable run) {
        Thread t = new Thread(run, name);
        t.setDaemon(true);
        return t;
    }
}
