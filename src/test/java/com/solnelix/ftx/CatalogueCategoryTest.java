/*
 * These Robolectric tests drive the category screens through their real views. Each test launches
 * an activity with AppRun, reads the visible texts, taps a labelled view, and then checks either
 * the intent that was started or the screen that follows. The expected ids and names (category 12
 * for 茶叶, goods 101 for 明前龙井 250g) come from the data the server holds. tap and find are static
 * and package-visible, so the other catalogue tests import and reuse them. categories() reads the
 * category tree through the app's own API client, so the second- and third-level screens can be
 * given the extras they expect.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxCommodityClassificationOneActivity;
import com.solnelix.ftx.activitys.FtxCommodityClassificationThreeActivity;
import com.solnelix.ftx.activitys.FtxCommodityClassificationTwoActivity;
import com.solnelix.ftx.activitys.FtxCommodityGoodsActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.models.FtxCategory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category browsers (home tab, one/two/three level screens) and a category's goods list. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueCategoryTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for the screenshot
    public void categoryTabShowsTheChosenCategorysChildrenAndOpensTheirGoods() throws Exception {
        Activity home = AppRun.launch(FtxHomeActivity.class, null);
        assertTrue(AppRun.texts(home).toString(), AppRun.texts(home).contains("零食"));
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        AppRun.screenshot(home, "home_category_tab");
        // 14sp is converted to pixels with scaledDensity. For example, with a scaledDensity of 1.5
        // the expected size is 21px, and each top-level entry must match it within 0.01px.
        float normal = 14 * home.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(normal, ((TextView) find(home.getWindow().getDecorView(), "食品")).getTextSize(), 0.01f);
        assertEquals(normal, ((TextView) find(home.getWindow().getDecorView(), "服饰")).getTextSize(), 0.01f);
        // Tapping 服饰 must replace the child list, so its child 上衣 appears and 零食, a child of 食品,
        // is gone.
        tap(home, "服饰");
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.toString(), texts.contains("上衣"));
        assertFalse(texts.toString(), texts.contains("零食"));
        tap(home, "上衣");
        // The goods screen reached from home must carry category id "21" and list only that
        // category's goods.
        Activity goods = AppRun.follow(home);
        assertEquals("21", goods.getIntent().getStringExtra("id"));
        texts = AppRun.texts(goods);
        assertTrue(texts.toString(), texts.contains("扎染T恤"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    @Test
    public void categoryScreenLoadsTheCategoriesAndOpensAChildsGoods() {
        Activity one = AppRun.launch(FtxCommodityClassificationOneActivity.class, null);
        List<String> texts = AppRun.texts(one);
        assertTrue(texts.toString(), texts.contains("食品") && texts.contains("服饰") && texts.contains("茶叶"));
        tap(one, "茶叶");
        // getNextStartedActivity returns the last intent the activity started without running it,
        // so only the target class and the "id" extra are checked.
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(FtxCommodityGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
    }

    @Test
    public void secondLevelScreenListsTheGivenChildrenAndOpensTheirGoods() throws Exception {
        // The extras are built the way the second-level screen reads them, with "name" and
        // "Child_category" stored as Serializable values taken from the first top-level category.
        FtxCategory food = categories().get(0);
        Bundle extras = new Bundle();
        extras.putSerializable("name", food.getName());
        extras.putSerializable("Child_category", food.getChild_category());
        Activity two = AppRun.launch(FtxCommodityClassificationTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtxCommodityClassificationTwoActivity.class).putExtras(extras));
        assertTrue(AppRun.texts(two).toString(), AppRun.texts(two).containsAll(java.util.Arrays.asList("食品", "零食", "茶叶")));
        tap(two, "零食");
        Activity goods = AppRun.follow(two);
        assertEquals("11", goods.getIntent().getStringExtra("id"));
        List<String> texts = AppRun.texts(goods);
        assertTrue(texts.toString(), texts.contains("临安山核桃 500g") && texts.contains("云南野生松子 200g"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    @Test
    public void thirdLevelScreenShowsBothNamesAndOpensTheGoods() throws Exception {
        // The third level also needs the parent's name under "mName". snacks is the first child of
        // the first category, and its child 糕点 is expected to carry id "112".
        FtxCategory snacks = categories().get(0).getChild_category().get(0);
        Bundle extras = new Bundle();
        extras.putSerializable("mName", "食品");
        extras.putSerializable("name", snacks.getName());
        extras.putSerializable("Child_category", snacks.getChild_category());
        Activity three = AppRun.launch(FtxCommodityClassificationThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtxCommodityClassificationThreeActivity.class).putExtras(extras));
        assertTrue(AppRun.texts(three).toString(), AppRun.texts(three).containsAll(java.util.Arrays.asList("食品", "零食", "坚果", "糕点")));
        tap(three, "糕点");
        assertEquals("112", shadowOf(three).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void categoryLinkListsThatCategorysGoodsAndOpensOne() {
        Activity goods = AppRun.launch(FtxCommodityGoodsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2category://12")));
        List<String> texts = AppRun.texts(goods);
        assertTrue(texts.toString(), texts.contains("明前龙井 250g"));
        assertFalse(texts.toString(), texts.contains("临安山核桃 500g"));
        tap(goods, "明前龙井 250g");
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(FtxGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goods_id"));
    }

    /** The stand-in's category tree, read through the app's own client. */
    private static List<FtxCategory> categories() throws java.io.IOException {
        // execute() runs the Retrofit call synchronously on the test thread, and
        // body().getResult() unwraps the list.
        return ((com.solnelix.ftx.utils.WxApplication) RuntimeEnvironment.getApplication()).mFtx2Api.getCategoryList().execute().body().getResult();
    }

    /** Clicks the shown item or button holding this text, as a tap on it would. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The failure message lists every visible text, so a missing label is easy to diagnose.
        assertNotNull(text + " not shown in " + AppRun.texts(activity), view);
        // The loop walks up from the matched view through its parents and clicks the first
        // suitable ancestor. If that view's parent is an AdapterView, the view is a row, and
        // performItemClick fires the list's item listener with that row's position and id.
        // Otherwise, the first view with a click listener gets performClick.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        // AppRun.settle(1500) runs after every tap, even when no ancestor qualified and nothing
        // was clicked.
        AppRun.settle(1500);
    }

    static View find(View view, String text) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // copies of a label never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact after trimming surrounding whitespace. Because the search is
        // depth-first, the first match in child order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
