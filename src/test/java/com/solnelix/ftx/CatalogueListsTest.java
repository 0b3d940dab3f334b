/*
 * These Robolectric tests cover the list screens: home's imported-goods tab, group buys,
 * specialities by province and city, and the city picker. Each test launches a screen, taps
 * labelled views with CatalogueCategoryTest.tap, and checks the next intent or the texts that
 * remain. Some tests first change server state through the app's own API client (signing in,
 * adding to the cart, reading a group list). They then compare the screen with what that API
 * reports rather than with fixed numbers.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxChooseProvinceActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxGroupBuyListActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxSpecialGoodsListActivity;
import com.solnelix.ftx.fragments.FtxSalesTodayFragment;
import com.solnelix.ftx.models.City;
import com.solnelix.ftx.utils.Utils;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.solnelix.ftx.CatalogueCategoryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The imported-goods tab, group buys, specialities by province and city, and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueListsTest {

    /**
     * Runs once, before any test in this class opens a screen.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void importedGoodsTabListsImportedGoodsAndOpensOne() {
        Activity home = AppRun.launch(FtxHomeActivity.class, null);
        // Home's default tab lists imported goods, and tapping 云南野生松子 200g must start the detail
        // screen with goods_id "201".
        tap(home, "云南野生松子 200g");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FtxGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("goods_id"));
    }

    @Test
    public void importedGoodsTabShowsTheCartCountAndOpensTheCart() throws Exception {
        AppRun.signIn("13800000003", "123456", null);
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        String token = app.getUserToken();
        // Goods 102 is added with quantity 2 through the API. The badge is then compared with the
        // count the cart API reports, not with 2, so items already in this user's cart cannot
        // break the check.
        app.mFtx2Api.postAddCart(token, "102", 2, "", 0, "", 0).execute();
        int count = app.mFtx2Api.getCart(token).execute().body().getCount();
        Activity home = AppRun.launch(FtxHomeActivity.class, null);
        Fragment tab = null;
        // The loop keeps the last FtxSalesTodayFragment attached to home. If there is none, tab
        // stays null and the next lookup throws.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof FtxSalesTodayFragment) tab = f;
        assertEquals(String.valueOf(count), ((TextView) tab.getView().findViewById(R.id.shuliang)).getText().toString());
        // The title button must open the cart. A short settle of 100 runs before the started
        // intent is read.
        tab.getView().findViewById(R.id.home_tittle_information).performClick();
        AppRun.settle(100);
        assertEquals(FtxCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupBuyListFiltersByTheChosenGroupAndOpensGoodsAsGroupBuy() throws Exception {
        Activity groups = AppRun.launch(FtxGroupBuyListActivity.class, null);
        List<String> texts = AppRun.texts(groups);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "家乡味道", "品质生活", "明前龙井 250g", "扎染T恤")));
        tap(groups, "品质生活");
        texts = AppRun.texts(groups);
        assertTrue(texts.toString(), texts.contains("扎染T恤"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
        tap(groups, "扎染T恤");
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals("202", next.getStringExtra("goods_id"));
        // goods_type must be 3. The default of 0 means a missing extra also fails.
        assertEquals(3, next.getIntExtra("goods_type", 0));
        // the detail shows the group-buy branch with the group-buy list's price
        String price = ((WxApplication) RuntimeEnvironment.getApplication()).mFtx2Api.getGroupList("2", 1, 10).execute()
                .body().getResult().stream().filter(g -> g.getId().equals("202")).findFirst().get().getPrice();
        // The detail screen is launched with the same intent the list started, so it sees the same
        // goods_id and goods_type.
        Activity detail = AppRun.launch(FtxGoodsDetailsActivity.class, next);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_groupBuy).getVisibility());
        // The price is shown as "￥" followed by the result of Utils.getRoundBigDecimal on the
        // list's price.
        assertEquals("￥" + Utils.getRoundBigDecimal(price), ((TextView) detail.findViewById(R.id.tv_price_g)).getText().toString());
    }

    @Test
    public void choosingAProvinceOpensItsSpecialities() {
        Activity provinces = AppRun.launch(FtxChooseProvinceActivity.class, null);
        assertTrue(AppRun.texts(provinces).toString(), AppRun.texts(provinces).containsAll(Arrays.asList("浙江省", "云南省")));
        tap(provinces, "云南省");
        // The province picker finishes itself once a province is chosen.
        assertTrue(provinces.isFinishing());
        Activity specials = AppRun.follow(provinces);
        assertEquals(FtxSpecialGoodsListActivity.class, specials.getClass());
        List<String> texts = AppRun.texts(specials);
        assertTrue(texts.toString(), texts.contains("昆明市") && texts.contains("云南野生松子 200g"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    @Test
    public void specialitiesNarrowToTheChosenCity() {
        Activity specials = AppRun.launch(FtxSpecialGoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtxSpecialGoodsListActivity.class).putExtra("province", "330000"));
        assertTrue(AppRun.texts(specials).toString(), AppRun.texts(specials).containsAll(Arrays.asList("杭州市", "宁波市", "明前龙井 250g")));
        tap(specials, "宁波市");
        List<String> texts = AppRun.texts(specials);
        assertTrue(texts.toString(), texts.contains("宁波年糕 1kg"));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    @Test
    public void cityPickerReturnsTheChosenCityAndRemembersIt() {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        // getCityList is started on the application and given 1000 to settle before the picker
        // opens.
        app.getCityList();
        AppRun.settle(1000);
        // The currentCity extra is expected to appear in the picker as "当前城市-宁波市".
        Intent start = new Intent(app, LocationChooseActivity.class).putExtra("currentCity", "宁波市");
        Activity picker = AppRun.launch(LocationChooseActivity.class, start);
        assertTrue(AppRun.texts(picker).toString(), AppRun.texts(picker).containsAll(Arrays.asList("当前城市-宁波市", "北京市", "昆明市")));
        tap(picker, "杭州市");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen city comes back as a Serializable "city" extra carrying both its name and its
        // id 330100.
        City city = (City) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("杭州市", city.getName());
        assertEquals(330100, city.getId());
        // The pick must also become the first entry in the app's city history.
        assertEquals("杭州市", app.getHistoryCities().get(0).getName());

        // a tap on the list's header, beside its own buttons, picks no city
        Activity again = AppRun.launch(LocationChooseActivity.class, start);
        ListView list = again.findViewById(R.id.country_lvcountry);
        // The header sits at child 0, and an item click on it must neither finish the picker nor
        // change the history.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(again.isFinishing());
        assertEquals("杭州市", app.getHistoryCities().get(0).getName());
    }
}
