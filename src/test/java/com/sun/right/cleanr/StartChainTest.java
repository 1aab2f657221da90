package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cl.timesource.TimeSourceServer;
import com.cl.track_behavior.cache.TrackFileUtil;
import com.cl.track_behavior.net.TrackTimeUtil;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The set-up chain SplashPresenter.init runs after consent: device id, server time, HTTP set-up with
 * the init request, tracking. The backend host is this machine; a TLS listener there records what
 * the app sends and answers 503, so the code's failure path follows.
 */
@RunWith(CleanrTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartChainTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static final List<String> sent = new CopyOnWriteArrayList<>();
    private static HttpsServer backend;

    @BeforeClass
    public static void servers() throws Exception {
        TimeSourceServer.start(80);
        backend = backend(folder.getRoot(), sent);
    }

    /**
     * The backend's place: a TLS listener on 127.0.0.1:443 for api.service.example (its key kept in
     * dir and trusted by the app's client) that records "path body" of each request and answers 503.
     */
    static HttpsServer backend(File dir, List<String> sent) throws Exception {
        File keys = new File(dir, "backend.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=api.service.example",
                "-ext", "SAN=dns:api.service.example", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(keys), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer backend = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        backend.setHttpsConfigurator(new HttpsConfigurator(tls));
        backend.createContext("/", exchange -> {
            sent.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        backend.start();
        return backend;
    }

    @AfterClass
    public static void stop() {
        TimeSourceServer.stop();
        backend.stop(0);
    }

    @Test
    public void firstStartCachesEventsUntilAUserIdIsStored() throws Exception {
        long started = System.currentTimeMillis() / 1000 * 1000;
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, "isReadAgreement", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // device id: the stand-in offers none, so the fallback "<millis>-<6 digits>-<version>-un"
        waitFor(() -> !((String) SharedPreferencesUtils.getParam(app, "oaid", "")).isEmpty());
        assertTrue(SharedPreferencesUtils.getParam(app, "oaid", "").toString().matches("\\d{13}-\\d{6}-\\d+-un"));
        // one init request, with the JSON body RSA-encrypted in 256-byte blocks (more than one)
        waitFor(() -> !sent.isEmpty());
        String[] request = sent.get(0).split(" ", 2);
        assertEquals("/app/user/init", request[0]);
        int encrypted = Base64.getMimeDecoder().decode(request[1]).length;
        assertTrue(encrypted > 256 && encrypted % 256 == 0);
        // server time: the Date header (whole seconds), held against Robolectric's frozen uptime
        long serverTime = TrackTimeUtil.getInstance().getCurrentTimeMillis();
        assertEquals(0, serverTime % 1000);
        assertTrue(serverTime >= started && serverTime <= System.currentTimeMillis());
        // the backend refused, so no user id: the open events wait in the tracker's cache
        String cached = String.join("|", TrackFileUtil.readTrackFile(app));
        assertTrue(cached.contains("\"trackEvent\":\"app_open\"") && !cached.contains("userId"));
        assertEquals("", SharedPreferencesUtils.getParam(app, "userId", ""));

        // with a user id stored the next start needs no init request and hands the id to the tracker; the
        // next event sends the cache (kept again, the tracker being unreachable here) under that id
        SharedPreferencesUtils.setParam(app, "userId", "u-42");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AppStartTest.openNext(splash);
        waitFor(() -> Arrays.stream(TrackFileUtil.readTrackFile(app)).filter(e -> e.contains("app_open"))
                .allMatch(e -> e.contains("\"userId\":\"u-42\"")));
        // no second init request (the entitlement refresh goes out now too)
        assertEquals(1, sent.stream().filter(r -> r.startsWith("/app/user/init ")).count());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
