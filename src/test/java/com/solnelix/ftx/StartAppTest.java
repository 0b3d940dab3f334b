package com.solnelix.ftx;

import android.app.Activity;

import com.solnelix.ftx.activitys.FtxHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start job, also the README's start command: the launcher screen checks the version and loads
 * the welcome ad from the API stand-in, and after its countdown opens the home screen, which shows
 * the stand-in's data. Each screen reached is printed with its texts and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void splashLandsOnHomeWithTheStandInsData() throws Exception {
        Activity splash = AppRun.launch(SplashActivity.class, null);
        // the countdown ring draws its own 跳过, with no other text over it
        assertEquals(android.view.View.VISIBLE, splash.findViewById(R.id.layout_ProgressBar).getVisibility());
        List<String> texts = show(splash, "1-splash");
        assertTrue(texts.toString(), texts.isEmpty());
        AppRun.advance(4100);
        Activity home = AppRun.follow(splash);
        assertNotNull("the splash screen opened no screen", home);
        assertEquals(FtxHomeActivity.class, home.getClass());
        AppRun.settle(2000);
        texts = show(home, "2-home");
        assertTrue(texts.toString(), texts.contains("首页"));
        // the category tab and the imported-goods tab show what the stand-in's seed holds
        assertTrue(texts.toString(), texts.contains("食品"));
        assertTrue(texts.toString(), texts.contains("云南野生松子 200g"));
        assertFalse(texts.toString(), texts.contains("暂无数据"));
    }

    private static List<String> show(Activity activity, String name) throws Exception {
        List<String> texts = AppRun.texts(activity);
        System.out.println("SCREEN " + activity.getClass().getName() + " -> " + AppRun.screenshot(activity, name));
        for (String text : texts) {
            System.out.println("  " + text);
        }
        return texts;
    }
}
