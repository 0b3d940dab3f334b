/*
 * Tests the home screen's user tab for signed-in members against the local API server: the
 * member's name, number and wealth balances, the message icon's unread state, and the menu rows
 * that start other screens. userTab() signs in, grants the permissions the home screen would
 * otherwise ask for, and opens the user tab. The balances shown are compared with the wealth list
 * read from the server with the same token, formatted the way the screen writes them.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.solnelix.ftx.activitys.FtxDistributionChannelActivity;
import com.solnelix.ftx.activitys.FtxDistributorListActivity;
import com.solnelix.ftx.activitys.FtxDistributorOrderActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.feature.message.MessageEntryActivity;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's user tab for a signed-in member: the user's data and wealth from the
 * stand-in, and the menu entries that open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesUserCenterTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the profile, wealth and messages shown all come from it.
        AppRun.server();
    }

    @Test
    public void showsTheMembersDataAndWealth() {
        FtxHomeActivity home = userTab("13800000001");
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.toString(), texts.contains("小王") && texts.contains("13800000001"));
        // Only point, fudou and yunjifen entries are checked; other wealth types in the list are
        // skipped.
        for (Wealth w : wealth()) {
            if (w.getType() == Wealth.TYPE.POINT.ordinal() || w.getType() == Wealth.TYPE.FUDOU.ordinal()
                    || w.getType() == Wealth.TYPE.YUNJIFEN.ordinal()) {
                // Formatted with two decimals in the default locale, so a value of 12.5 is
                // expected as "12.50".
                String shown = String.format("%.2f", w.getValue());
                assertTrue(shown + " not in " + texts, texts.contains(shown));
            }
        }
        // the seeded broadcast message is unread, so the message icon shows the notice
        ImageView messages = (ImageView) home.findViewById(R.id.titlebar_iv_right);
        // Compares the resource the drawable was created from, as the shadow records it, which
        // shows whether the notice variant is set.
        assertEquals(R.drawable.ic_message_white_notice, shadowOf(messages.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        FtxHomeActivity home = userTab("13800000001");
        click(home, R.id.layout_pay);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FtxMyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The pay row opens my orders with status "1" as a string extra.
        assertEquals("1", next.getStringExtra("status"));

        click(home, R.id.layout_fudo);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        // The fudou row passes the FUDOU ordinal and that entry's balance, formatted as on screen.
        assertEquals(Wealth.TYPE.FUDOU.ordinal(), next.getIntExtra("treasureType", 0));
        for (Wealth w : wealth()) {
            if (w.getType() == Wealth.TYPE.FUDOU.ordinal()) {
                assertEquals(String.format("%.2f", w.getValue()), next.getStringExtra("balanceMoney"));
            }
        }

        click(home, R.id.titlebar_iv_right);
        assertEquals(MessageEntryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resellersDistributionRowsOpenTheirScreens() {
        // A reseller account, so the distribution rows are on screen.
        FtxHomeActivity home = userTab("13800000003");
        // rows and screens are parallel arrays: each row id must stay at the same index as the
        // screen it opens.
        int[] rows = {R.id.layout_distributor, R.id.layout_order_di, R.id.layout_channel, R.id.layout_all};
        Class<?>[] screens = {FtxDistributorListActivity.class, FtxDistributorOrderActivity.class,
                FtxDistributionChannelActivity.class, FtxMyOrderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // isShown also fails when a parent is hidden, not only the row itself.
            assertTrue(home.findViewById(rows[i]).isShown());
            click(home, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Taps a view; the click bindings take one tap per frame, so the frame is let pass. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home for a seeded user signed in as a member, on the user tab. */
    private static FtxHomeActivity userTab(String mobile) {
        AppRun.signIn(mobile, "123456", null);
        // Granted so the home screen asks for no permission on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FtxHomeActivity home = AppRun.launch(FtxHomeActivity.class, null);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        // Gives the user info and wealth requests time to answer and fill the tab.
        AppRun.settle(2000);
        // The layout_notDealers section must be visible, which shows the tab has loaded the
        // member's data.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_notDealers).getVisibility());
        return home;
    }

    private static List<Wealth> wealth() {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        try {
            // Page 1 of the wealth list for the current token.
            return app.mFtx2Api.getWealth(app.getUserToken(), 1).execute().body().getResult();
        } catch (java.io.IOException e) {
            // A failed call becomes an unchecked error, so the tests need not declare IOException.
            throw new IllegalStateException(e);
        }
    }
}
