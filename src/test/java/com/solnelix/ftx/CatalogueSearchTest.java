/*
 * These Robolectric tests cover the search screen, its goods and shop modes, hot words, and search
 * history. They also cover the ftx2search and ftx2tag links and the new-goods list. A search term
 * is put into R.id.editText with type(). It is submitted by clicking tv_goods or tv_store, or by
 * the keyboard's search action. After a settle, the listed texts show which results came back.
 * Results are tapped with CatalogueCategoryTest.tap, and the ids in the started intents are
 * checked.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solnelix.ftx.activitys.FtxGoodListByTagActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxHotActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.solnelix.ftx.CatalogueCategoryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods and shops, hot searches, the search history, and the tag / hot / new goods lists. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test in this class.
        AppRun.server();
    }

    @Test
    public void goodsSearchListsMatchingGoodsAndOpensOne() {
        Activity search = AppRun.launch(FtxSearchActivity.class, null);
        type(search, "核桃");
        // Clicking tv_goods searches goods, so only goods whose names match 核桃 may be listed.
        search.findViewById(R.id.tv_goods).performClick();
        AppRun.settle(1500);
        List<String> texts = AppRun.texts(search);
        assertTrue(texts.toString(), texts.contains("临安山核桃 500g"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
        tap(search, "临安山核桃 500g");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FtxGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goods_id"));
    }

    @Test
    public void keyboardSearchKeySearchesGoodsByDefault() {
        Activity search = AppRun.launch(FtxSearchActivity.class, null);
        EditText edit = type(search, "松子");
        // The keyboard's search action is sent without picking tv_goods or tv_store, and goods
        // must still be searched.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(1500);
        assertTrue(AppRun.texts(search).toString(), AppRun.texts(search).contains("云南野生松子 200g"));
    }

    @Test
    public void shopSearchListsMatchingShopsAndOpensOne() {
        Activity search = AppRun.launch(FtxSearchActivity.class, null);
        type(search, "云南");
        // Clicking tv_store searches shops, and a tapped shop must open the merchant screen with
        // shop_id "2".
        search.findViewById(R.id.tv_store).performClick();
        AppRun.settle(1500);
        List<String> texts = AppRun.texts(search);
        assertTrue(texts.toString(), texts.contains("云南山货"));
        assertFalse(texts.toString(), texts.contains("西湖茶庄"));
        tap(search, "云南山货");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FtxMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shop_id"));
    }

    @Test
    public void tappingAHotSearchSearchesItsGoods() {
        Activity search = AppRun.launch(FtxSearchActivity.class, null);
        // The hot words must show as soon as the screen opens, and tapping one runs a goods search
        // for it.
        assertTrue(AppRun.texts(search).toString(), AppRun.texts(search).containsAll(java.util.Arrays.asList("龙井", "核桃", "T恤")));
        tap(search, "T恤");
        List<String> texts = AppRun.texts(search);
        assertTrue(texts.toString(), texts.contains("扎染T恤"));
        assertFalse(texts.toString(), texts.contains("临安山核桃 500g"));
    }

    @Test
    public void searchedWordsAreOfferedOnTheNextVisitUntilCleared() {
        // The first screen is built through a controller so the test can drive its lifecycle and
        // take it through pause, stop and destroy before a second screen opens.
        ActivityController<FtxSearchActivity> first = Robolectric.buildActivity(FtxSearchActivity.class).setup();
        type(first.get(), "年糕");
        first.get().findViewById(R.id.tv_goods).performClick();
        AppRun.settle(1500);
        first.pause().stop().destroy();

        ActivityController<FtxSearchActivity> second = Robolectric.buildActivity(FtxSearchActivity.class).setup();
        AppRun.settle(1500);
        // The lookup is limited to layout_history_container, so the match must be a history entry
        // and not another view showing 年糕.
        assertNotNull(CatalogueCategoryTest.find(second.get().findViewById(R.id.layout_history_container), "年糕"));
        second.get().findViewById(R.id.tv_clear).performClick();
        AppRun.settle(100);
        second.pause().stop().destroy();

        Activity third = AppRun.launch(FtxSearchActivity.class, null);
        // After tv_clear, a new visit must hide the whole history block (GONE).
        assertEquals(View.GONE, third.findViewById(R.id.layout_history).getVisibility());
    }

    @Test
    public void searchLinkSearchesItsWord() {
        // The link's host picks the goods search and its path supplies the word 龙井.
        Activity search = AppRun.launch(FtxSearchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2search://goods/龙井")));
        assertTrue(AppRun.texts(search).toString(), AppRun.texts(search).contains("明前龙井 250g"));
    }

    @Test
    public void tagLinkListsTheTagsGoods() {
        // Both tag-list classes share a simple name and are given the same link. setClass sends
        // the VIEW intent straight to each of them in turn.
        for (Class<? extends Activity> type : java.util.Arrays.asList(FtxGoodListByTagActivity.class,
                com.solnelix.ftx.allbeanskill.FtxGoodListByTagActivity.class)) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2tag://tag/T恤")).setClass(RuntimeEnvironment.getApplication(), type);
            Activity list = AppRun.launch(type, link);
            List<String> texts = AppRun.texts(list);
            assertTrue(type + " " + texts, texts.contains("T恤") && texts.contains("扎染T恤"));
            assertFalse(type + " " + texts, texts.contains("明前龙井 250g"));
            // In both classes, tapping 扎染T恤 must start a screen with goods_id "202".
            tap(list, "扎染T恤");
            assertEquals("202", shadowOf(list).getNextStartedActivity().getStringExtra("goods_id"));
        }
    }

    @Test
    public void linksWithoutAWordOpenTheirScreens() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(FtxGoodListByTagActivity.class,
                com.solnelix.ftx.allbeanskill.FtxGoodListByTagActivity.class, FtxSearchActivity.class)) {
            // The search screen gets an ftx2search link and the tag lists get an ftx2tag link,
            // each without a word. Each screen must open and stay open rather than finish.
            String link = type == FtxSearchActivity.class ? "ftx2search://goods" : "ftx2tag://tag";
            Activity opened = AppRun.launch(type, new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), type));
            assertFalse(type.getName(), opened.isFinishing());
        }
    }

    @Test
    public void newGoodsListShowsOnlyNewGoods() {
        Activity hot = AppRun.launch(FtxHotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtxHotActivity.class).putExtra("type", 2));
        List<String> texts = AppRun.texts(hot);
        assertTrue(texts.toString(), texts.contains("最新商品") && texts.contains("临安山核桃 500g") && texts.contains("云南野生松子 200g"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    /**
     * type() only sets the text and does not submit it. It returns the field so a caller can send
     * an editor action to it.
     */
    private static EditText type(Activity activity, String text) {
        EditText edit = activity.findViewById(R.id.editText);
        edit.setText(text);
        return edit;
    }
}
