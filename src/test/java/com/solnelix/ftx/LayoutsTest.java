/*
 * Inflates every file in src/main/res/layout, a path resolved from the working directory, under
 * AppTheme into a throwaway FrameLayout. Each file name minus ".xml" is mapped to its R.layout
 * field by reflection. RuntimeExceptions are collected instead of stopping the loop, so one
 * assertion reports every failing layout at once, one per line.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout of the app (src/main/res/layout) inflates, with the view classes that the screens bind. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before inflating, so layouts that use theme attributes can resolve
        // them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // Only RuntimeExceptions are collected. A reflection exception such as
                // NoSuchFieldException propagates and ends the test.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
