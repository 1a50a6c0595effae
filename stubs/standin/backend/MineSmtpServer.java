/*
 * Stand-in for the feedback mail's SMTP server (smtp.exmail.qq.com:587, which the run's hosts file
 * points at this checkout's loopback address, Backend.FIXED_HOSTS): a small SMTP server that takes mail from the configured sender account
 * (AUTH PLAIN or LOGIN), keeps each message and writes it to the log. Started with the stand-in
 * backend by MineEndpoints.
 */
package standin.backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class MineSmtpServer {

    /** A mail as the server received it. */
    public static final class Message {
        public final String user;
        public final String from;
        public final List<String> to;
        public final String data;

        Message(String user, String from, List<String> to, String data) {
            this.user = user;
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    public static final String ACCOUNT = "service@mail.example";
    /**
     * Kept in the system properties (JDK types only), so the server a first class loader started
     * (Robolectric gives each test class its own) serves every later one.
     */
    private static final String KEY_RECEIVED = "standin.smtp.received";
    private static final String KEY_SERVER = "standin.smtp.server";

    private MineSmtpServer() {
    }

    /** Listens on 127.0.0.1 at the port (-Dctm.smtp.port, default 587); a second call does nothing. */
    @SuppressWarnings("unchecked")
    private static List<String[]> store() {
        synchronized (System.getProperties()) {
            Object list = System.getProperties().get(KEY_RECEIVED);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<String[]>());
                System.getProperties().put(KEY_RECEIVED, list);
            }
            return (List<String[]>) list;
        }
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY_SERVER) != null) {
                return;
            }
            System.getProperties().put(KEY_SERVER, Boolean.TRUE);
        }
        List<String[]> received = store();
        ServerSocket bound;
        int port = Integer.getInteger("ctm.smtp.port", 587);
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(address(), port));
            bound = socket;
        } catch (IOException e) {
            System.getProperties().remove(KEY_SERVER);
            System.out.println("[smtp] cannot listen on " + port + ": " + e.getMessage());
            return;
        }
        final ServerSocket server = bound;
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread session = new Thread(() -> serve(client, received), "smtp-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "smtp-accept");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address the run's hosts file gives the mail host (this checkout's loopback address, as the backend's). */
    static InetAddress address() {
        try {
            InetAddress a = InetAddress.getByName("smtp.exmail.qq.com");
            if (a.isLoopbackAddress()) {
                return a;
            }
        } catch (IOException | RuntimeException e) {
            // the backend's address below
        }
        return Backend.bindAddress();
    }

    public static List<Message> received() {
        List<String[]> store = store();
        List<Message> out = new ArrayList<>();
        synchronized (store) {
            for (String[] m : store) {
                out.add(new Message(m[0], m[1], java.util.Arrays.asList(m[2].split(",")), m[3]));
            }
        }
        return out;
    }

    public static void clear() {
        store().clear();
    }

    private static void serve(Socket client, List<String[]> received) {
        try (Socket s = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             OutputStream out = s.getOutputStream()) {
            reply(out, "220 smtp stand-in ready");
            String user = null;
            String from = null;
            List<String> to = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                String upper = line.toUpperCase();
                if (upper.startsWith("EHLO")) {
                    reply(out, "250-smtp stand-in\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME");
                } else if (upper.startsWith("HELO")) {
                    reply(out, "250 smtp stand-in");
                } else if (upper.startsWith("AUTH PLAIN")) {
                    String arg = line.length() > 10 ? line.substring(10).trim() : "";
                    if (arg.isEmpty()) {
                        reply(out, "334 ");
                        arg = in.readLine();
                    }
                    String[] parts = new String(Base64.getDecoder().decode(arg.trim()), StandardCharsets.UTF_8).split("\u0000");
                    user = parts.length > 1 ? parts[1] : null;
                    user = authReply(out, user);
                } else if (upper.startsWith("AUTH LOGIN")) {
                    reply(out, "334 VXNlcm5hbWU6");
                    String name = new String(Base64.getDecoder().decode(in.readLine().trim()), StandardCharsets.UTF_8);
                    reply(out, "334 UGFzc3dvcmQ6");
                    in.readLine();
                    user = authReply(out, name);
                } else if (upper.startsWith("MAIL FROM:")) {
                    if (user == null) {
                        reply(out, "530 authentication required");
                        continue;
                    }
                    from = address(line.substring(10));
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                } else if (upper.startsWith("RCPT TO:")) {
                    to.add(address(line.substring(8)));
                    reply(out, "250 OK");
                } else if (upper.equals("DATA")) {
                    reply(out, "354 end with <CRLF>.<CRLF>");
                    StringBuilder data = new StringBuilder();
                    String d;
                    while ((d = in.readLine()) != null && !d.equals(".")) {
                        data.append(d.startsWith("..") ? d.substring(1) : d).append("\n");
                    }
                    received.add(new String[]{user, from, String.join(",", to), data.toString()});
                    System.out.println("[smtp] mail from " + from + " to " + to + " (" + data.length() + " bytes)");
                    reply(out, "250 OK queued");
                } else if (upper.equals("RSET") || upper.equals("NOOP")) {
                    reply(out, "250 OK");
                } else if (upper.equals("QUIT")) {
                    reply(out, "221 bye");
                    return;
                } else {
                    reply(out, "502 command not implemented");
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[smtp] session ended: " + e.getMessage());
        }
    }

    private static String authReply(OutputStream out, String user) throws IOException {
        if (ACCOUNT.equalsIgnoreCase(user)) {
            reply(out, "235 authenticated");
            return user;
        }
        reply(out, "535 authentication failed");
        return null;
    }

    private static String address(String s) {
        String a = s.trim();
        int lt = a.indexOf('<');
        int gt = a.indexOf('>');
        return lt >= 0 && gt > lt ? a.substring(lt + 1, gt) : a;
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
