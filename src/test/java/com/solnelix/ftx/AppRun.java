package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the app's screens in Robolectric against the API stand-in on this machine.
 * The stand-in is started once per JVM and the app reaches it through the ftx.api.url setting.
 */
public final class AppRun {
    private static ApiStubServer server;

    private AppRun() {
    }

    /** Starts the API stand-in (once) and points the app at it; call before the application starts. */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            try {
                server = new ApiStubServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric sandboxes of other graphics modes hold their own copy of this class and
        // server, so the setting follows whichever one asks last.
        System.setProperty("ftx.api.url", server.getBaseUrl());
        return server;
    }

    /**
     * Signs a seeded user in through the app's own API client and keeps the token and user info
     * where the sign-in screen keeps them (role null: a member; "1": a store's back office).
     */
    public static com.solnelix.ftx.models.UserInfo signIn(String mobile, String password, String role) {
        com.solnelix.ftx.utils.WxApplication app =
                (com.solnelix.ftx.utils.WxApplication) org.robolectric.RuntimeEnvironment.getApplication();
        try {
            com.solnelix.ftx.utils.DictResponse<com.solnelix.ftx.models.UserInfo> body =
                    app.mFtx2Api.postUserSignin(mobile, password, role).execute().body();
            if (body == null || body.getErrno() != 0) {
                throw new IllegalStateException("sign-in refused: " + (body == null ? "no body" : body.getErrmsg()));
            }
            app.getAuthSharedPreferences().edit()
                    .putString("token", body.getResult().getToken())
                    .putString("user_info", app.mGson.toJson(body.getResult()))
                    .commit();
            com.solnelix.ftx.utils.PrefUtils.getInstance().setSigninRole(role, app);
            return body.getResult();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while the app's network calls come back, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the app's clock forward, running the timers that fall due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        enableClicks();
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        settle(1500);
        return activity;
    }

    /**
     * ButterKnife ignores clicks until a task on the main looper turns them back on; a test that
     * ended before that task ran would leave clicks off for the next one.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that this one started last, launched in turn; null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file under target/screens. */
    public static File screenshot(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        int width = 480, height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
