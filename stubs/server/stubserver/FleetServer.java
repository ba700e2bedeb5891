package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The stand-in servers on one port of this machine: the app API (/asip-app/), its STOMP endpoint,
 * the two video servers (/api/ and the 808 paths), the update service and the map's geocoding.
 * Run: FleetServer [port]; tests call start(), reset() and stop().
 */
public class FleetServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static MockWebServer server;
    private static int port;
    private static ScheduledExecutorService ticker;
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    static Fleet fleet;
    static Stomp stomp = new Stomp();
    private static final Map<String, Integer> hits = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Fleet stand-in servers on 127.0.0.1:" + port + "; run the app with -Dshipper.server=127.0.0.1:" + port);
    }

    /**
     * For tests: starts the server (on a free port the first time, on the same port after a
     * stop, since the app builds its URLs once), sets shipper.server and resets the data.
     */
    public static MockWebServer start() throws IOException {
        return start(port);
    }

    static synchronized MockWebServer start(int wanted) throws IOException {
        reset();
        if (server == null) {
            LOG.setLevel(Level.WARNING);
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return route(new Req(request));
                }
            });
            if (wanted == 0) {
                // a fixed port from the start, so that a restart may rebind it
                try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                    wanted = free.getLocalPort();
                }
            }
            server.start(InetAddress.getByName("127.0.0.1"), wanted);
            port = server.getPort();
        }
        if (ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "fleet-checks");
                t.setDaemon(true);
                return t;
            });
            ticker.scheduleWithFixedDelay(() -> stomp.sendDueChecks(fleet), 1, 1, TimeUnit.SECONDS);
        }
        System.setProperty("shipper.server", "127.0.0.1:" + port);
        return server;
    }

    public static synchronized void stop() throws IOException {
        stomp.closeAll();
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** Fresh data and state: dates resolved again, tokens, codes, settings and commands dropped. */
    public static synchronized void reset() {
        stomp.closeAll();
        hits.clear();
        fleet = Fleet.load();
    }

    /** The SMS code last sent to this phone (also printed to stdout), for tests to type. */
    public static String smsCode(String phone) {
        synchronized (fleet) {
            return fleet.smsCodes.get(phone);
        }
    }

    /** For tests: how many requests reached the path (e.g. "/asip-app/api/alarm/alarm_ranks") since the reset. */
    public static int requests(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** For tests: what the account's STOMP clients subscribed to after connecting. */
    public static List<String> stompSubscriptions(String account) {
        return stomp.subscriptions(account);
    }

    /** For tests: a newer build of the app is put on the update service (until reset). */
    public static void uploadBuild(int versionCode, String versionName, String notes) {
        synchronized (fleet) {
            Fleet.Build b = new Fleet.Build();
            b.versionCode = versionCode;
            b.versionName = versionName;
            b.notes = notes;
            b.file = "/pgyer/shipper-" + versionName + ".apk";
            fleet.build = b;
        }
    }

    static MockResponse route(Req r) {
        hits.merge(r.path, 1, Integer::sum);
        Fleet f = fleet;
        MockResponse res;
        try {
            synchronized (f) {
                if (r.path.equals("/asip-app/ws/websocket")) {
                    res = stomp.upgrade(f, r);
                } else if (r.path.startsWith("/asip-app/files/")) {
                    res = f.files.containsKey(r.path) ? new MockResponse().setBody(new Buffer().write(f.files.get(r.path))) : picture(r.path);
                } else if (r.path.equals("/apiv2/app/check") || r.path.equals(f.build.file)) {
                    res = build(f.build, r);
                } else if (r.path.equals("/geocoding/v3/")) {
                    res = geocode(f, r);
                } else if (r.path.startsWith("/asip-app/")) {
                    res = new AppApi(f).handle(r, r.path.substring("/asip-app/".length()));
                } else {
                    res = new VideoApi(f).handle(r, r.path.substring(1));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
        return res != null ? res : new MockResponse().setResponseCode(404);
    }

    /** An ordered JSON object from name, value pairs (null values are left out). */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** The app server's reply envelope; code is an int (BaseResponse) or a string (SBaseResponse), null data is left out. */
    static MockResponse envelope(Object code, String message, Object data) {
        return json(map("statusCode", code, "message", message, "data", data));
    }

    /** The update service (Pgyer): the latest build's data, or the build's file (a few bytes naming it). */
    private static MockResponse build(Fleet.Build b, Req r) {
        if (r.path.equals(b.file)) {
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody("shipper " + b.versionName + " (" + b.versionCode + ")");
        }
        return json(map("code", 0, "message", "", "data", map("buildVersion", b.versionName,
                "buildVersionNo", String.valueOf(b.versionCode), "buildUpdateDescription", b.notes,
                "downloadURL", r.link(b.file))));
    }

    /** The map's geocoding (Baidu): the position of the known place with the address; status 1 when there is none. */
    private static MockResponse geocode(Fleet f, Req r) {
        double[] at = f.position(r.query("address"));
        return json(at == null ? map("status", 1, "msg", "无相关结果")
                : map("status", 0, "result", map("location", map("lng", at[1], "lat", at[0]))));
    }

    /** An alarm picture: a plain JPEG naming the file. */
    private static MockResponse picture(String path) {
        if (!path.endsWith(".jpg")) return null;
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.drawString(path.substring(path.lastIndexOf('/') + 1), 20, 120);
        g.dispose();
        Buffer out = new Buffer();
        try {
            ImageIO.write(img, "jpg", out.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(out);
    }
}
