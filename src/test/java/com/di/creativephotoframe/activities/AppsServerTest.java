/*
 * A real HTTP server on a system-chosen loopback port serves files from stubs/server, and the app
 * is pointed at it before each test. Splash therefore downloads the sample list, its icons and the
 * policy page over a real connection. The tests poll the main looper for the downloaded results,
 * then check the grid, the market links and the web page. The last test stops the server early to
 * see how the screens behave when nothing answers.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The more-apps grid and the menu's "more" and "policy", against the sample list in stubs/server. */
public class AppsServerTest extends AppTest {
    /**
     * One server per test, created in serveTheSampleList and stopped in stopServer.
     */
    private HttpServer server;
    /**
     * Root URL of this test's server, with a trailing slash so request paths can be appended to
     * it.
     */
    private String base;

    @Before
    public void serveTheSampleList() throws IOException {
        // Port 0 lets the system pick a free port, read back on the next line. A backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/server relative to the working directory. A
            // missing file throws IOException inside the handler, so no 200 is sent for it.
            byte[] file = Files.readAllBytes(Paths.get("stubs/server", exchange.getRequestURI().getPath()));
            // The sample's URLs name the default server; they are pointed at this one.
            byte[] body = new String(file, StandardCharsets.ISO_8859_1).replace("http://localhost:8080/", base).getBytes(StandardCharsets.ISO_8859_1);
            // ISO-8859-1 maps each byte to one char and back, so the bytes around the replaced URL
            // pass through unchanged. The length sent is that of the rewritten body, not the file.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Replaces the port-1 URL that AppTest's @Before set, because that method ran first.
        AppConfig.serverUrl = base;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void gridShowsTheListedAppsAndATapOpensTheLink() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        GridView grid = (GridView) splash.findViewById(R.id.grid_More_Apps);
        // The grid fills from requests answered on other threads. This waits for both the third
        // row and its icon drawable, because the asserts below read both.
        waitFor(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2).findViewById(R.id.app_icon)).getDrawable() != null);
        assertEquals("Sample Stickers", ((TextView) grid.getChildAt(2).findViewById(R.id.app_name)).getText().toString());
        assertTrue(((ImageView) grid.getChildAt(2).findViewById(R.id.app_icon)).getDrawable().getIntrinsicWidth() > 0);

        // Clicks the second item, position 1 with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Uri.parse("market://details?id=com.example.samplecollage"), shadowOf(splash).getNextStartedActivity().getData());
        // From here on, intents that no installed activity handles are refused. The same click
        // then finds no handler and falls back to a toast.
        shadowOf(app).checkActivities(true);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensTheListsMoreAppsUrlAndPolicyPageUnlessOffline() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // policyUrl starts null from AppTest. Once it is non-null the list has been read, so the
        // menu items below have their links.
        waitFor(() -> AppConfig.policyUrl != null);
        shadowOf(splash).clickMenuItem(R.id.more);
        assertEquals(Uri.parse("market://search?q=pub:DI%20Apps"), shadowOf(splash).getNextStartedActivity().getData());

        shadowOf(splash).clickMenuItem(R.id.policy);
        // The intent the menu started is built into a real WebActivity to check what it loads.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(base + "policy.html", shadowOf(web).getLastLoadedUrl());
        // The web client keeps links inside this WebView. It reports the load as handled and loads
        // the URL itself, which shows as the last loaded URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "icons/frames.png"));
        assertEquals(base + "icons/frames.png", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // Offline, the policy item shows a toast and starts nothing, even though policyUrl is
        // already set.
        offline();
        shadowOf(splash).clickMenuItem(R.id.policy);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownTheGridStaysEmptyAndMoreSaysSo() throws Exception {
        // Stopped before Splash starts, so Splash's requests meet a closed port.
        server.stop(0);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // There is no condition to poll, so a fixed half second lets the failing request finish
        // before the looper runs what it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((GridView) splash.findViewById(R.id.grid_More_Apps)).getAdapter());
        // Without a fetched list, "more" shows the no-connection toast although the network is up.
        shadowOf(splash).clickMenuItem(R.id.more);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
