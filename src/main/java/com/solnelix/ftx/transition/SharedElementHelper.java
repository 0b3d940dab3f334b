package com.solnelix.ftx.transition;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the participants of a shared-element activity transition.
 */
public class SharedElementHelper {

    private SharedElementHelper() {
    }

    /**
     * The given shared elements plus the system bar backgrounds, so the bars are not drawn over
     * the transition: the navigation bar always, the status bar when includeStatusBar is true.
     * Pairs without a view are left out.
     */
    @SafeVarargs
    public static Pair<View, String>[] createSharedElements(Activity activity, boolean includeStatusBar,
                                                            Pair<View, String>... sharedElements) {
        View decor = activity.getWindow().getDecorView();
        List<Pair<View, String>> participants = new ArrayList<>();
        if (includeStatusBar) {
            addBar(participants, decor.findViewById(android.R.id.statusBarBackground));
        }
        addBar(participants, decor.findViewById(android.R.id.navigationBarBackground));
        if (sharedElements != null) {
            for (Pair<View, String> pair : sharedElements) {
                if (pair != null && pair.first != null) {
                    participants.add(pair);
                }
            }
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] result = participants.toArray(new Pair[participants.size()]);
        return result;
    }

    private static void addBar(List<Pair<View, String>> participants, View bar) {
        if (bar != null && bar.getTransitionName() != null) {
            participants.add(new Pair<>(bar, bar.getTransitionName()));
        }
    }
}
