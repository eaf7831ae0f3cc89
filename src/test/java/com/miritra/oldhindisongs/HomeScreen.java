package com.miritra.oldhindisongs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs stubs/server/CategoryService.java once for the whole test run, over a folder whose 125.xml
 * each test writes, launches TabsActivity against it and finds the home list's rows. The server's
 * address is kept in a system property, since Robolectric may load this class anew in a sandbox.
 */
final class HomeScreen {
    static final String SAMPLE = read("stubs/server/data/125.xml");
    static final String STORE = "http://play.google.com/store/apps/details?id=";

    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves the XML as appId 125's categories and points Global at the server. */
    static void serve(String xml) throws Exception {
        String base = System.getProperty("stub.server");
        if (base == null) {
            Path data = Files.createTempDirectory("categories");
            int port = freePort();
            String java = ProcessHandle.current().info().command().get();
            Process server = new ProcessBuilder(java, "stubs/server/CategoryService.java", "" + port, data.toString())
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            base = "http://127.0.0.1:" + port;
            System.setProperty("stub.server", base);
            System.setProperty("stub.data", data.toString());
        }
        Files.write(Paths.get(System.getProperty("stub.data"), "125.xml"), xml.getBytes(StandardCharsets.UTF_8));
        Global.ServiceUrl = base + "/service";
        Global.ImageUrl = base + "/images/";
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts TabsActivity and waits until its load has ended. */
    static TabsActivity launch() throws Exception {
        return await(Robolectric.buildActivity(TabsActivity.class).setup().get());
    }

    /**
     * Runs what the main looper holds, then waits until the activity's load has ended, which
     * hides the loading dots.
     */
    static TabsActivity await(TabsActivity activity) throws Exception {
        shadowOf(getMainLooper()).idle();
        View dots = activity.findViewById(R.id.loadingdots);
        for (int i = 0; i < 1500 && dots.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    /** The intent of the screen the activity opened last, taken off its list. */
    static Intent opened(TabsActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view of the home list's row at the position, after laying out every row. */
    static View row(TabsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.categoriesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts that show in the view, in order, joined by " | ". */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return texts.toString();
    }
}
