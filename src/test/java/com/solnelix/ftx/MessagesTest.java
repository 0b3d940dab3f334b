/*
 * Tests the message centre against the local API server: the entry screen's unread counts, the
 * category list it opens, and opening a message, which marks it read on the server and moves it
 * between the unread and read lists. MessageActivity holds one MessageFragment for each read type,
 * told apart by the "readType" argument. page() finds them that way, and textsOf() reads one
 * fragment's visible texts. The server's unread count is read directly to check that the read mark
 * has reached it.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.ftx.feature.message.MessageDetailActivity;
import com.solnelix.ftx.feature.message.MessageEntryActivity;
import com.solnelix.ftx.fragments.MessageFragment;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre: the category screen with its unread counts, the unread/read lists of a
 * category, and a message's detail, which marks it read and makes the lists reload.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; both tests read the seeded messages from it.
        AppRun.server();
    }

    @Test
    public void entryShowsUnreadCountsAndOpensTheCategoryList() {
        AppRun.signIn("13800000002", "123456", null);
        Activity entry = AppRun.launch(MessageEntryActivity.class, null);
        // The seeded member has one unread system message, so the system count reads "1".
        assertEquals("1", ((TextView) entry.findViewById(R.id.tv_message_system_count)).getText().toString());

        entry.findViewById(R.id.layout_message_system).performClick();
        Activity list = AppRun.follow(entry);
        assertEquals(MessageActivity.class, list.getClass());
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.toString(), texts.contains("系统通知"));
        assertTrue(texts.toString(), texts.contains("欢迎使用本商城"));
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndTheListsReload() {
        AppRun.signIn("13800000004", "123456", null);
        // messageType 1 selects the category; page() below takes a read type, where 1 is the
        // unread list.
        Activity list = AppRun.launch(MessageActivity.class, new Intent().putExtra("messageType", 1));
        View unread = page(list, 1);
        assertTrue(textsOf(unread).toString(), textsOf(unread).contains("欢迎"));

        ((RecyclerView) unread.findViewById(R.id.base_recycler)).getChildAt(0).performClick();
        Activity detail = AppRun.follow(list);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).contains("欢迎使用本商城"));
        // Gives the read mark time to reach the server and the list time to reload before both are
        // checked.
        AppRun.settle(1000);
        assertEquals(0, unreadCount());
        // With its only message read, the unread list shows its empty text.
        assertTrue(textsOf(unread).toString(), textsOf(unread).contains("暂无数据"));

        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRun.settle(1500);
        View read = page(list, 2);
        assertTrue(textsOf(read).toString(), textsOf(read).contains("欢迎"));
    }

    /** The view of the list fragment of the given read type (1 unread, 2 read). */
    private static View page(Activity activity, int readType) {
        // Matches on both the class and the readType argument, because the activity holds several
        // MessageFragment instances.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getArguments().getInt("readType") == readType) {
                return f.getView();
            }
        }
        // Fails when no fragment of that read type is attached.
        throw new AssertionError("no list for read type " + readType);
    }

    private static int unreadCount() {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        try {
            // The system category's unread count for the signed-in token.
            return app.mFtx2Api.getUnreadCount(app.getUserToken()).execute().body().getResult().getSystemCount();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> textsOf(View view) {
        // Collects depth first, so texts come in the order the views are laid out in the tree.
        List<String> out = new ArrayList<>();
        // A hidden view is skipped with its whole subtree, so a list behind a hidden container
        // adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so an empty label cannot match.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
