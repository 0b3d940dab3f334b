/*
 * Drives the shop's goods-management screen as the signed-in shop account and checks each action
 * twice: by the toast the screen shows and by the goods lists read straight from the API through
 * mFtx2Api. A row is found by goods sid with StoreOrderTest.row over goods_listview. confirm
 * clicks a row button and then the enter button of the newest dialog. One button id,
 * quxiaodingdan_btn, reads 下架 on the on-sale tab and 删除 on the sold-out tab, while fukuang_btn
 * reads 上架.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.view.View;

import com.solnelix.ftx.activitys.FtxGoodsManageActivity;
import com.solnelix.ftx.models.FtxGoodsManageInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solnelix.ftx.StoreOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The store's goods management: taking goods off the shelf, putting them back and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsTest {

    /**
     * Runs once before both tests, which both call the API directly.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void goodsGoOffTheShelfAndBackOn() throws Exception {
        // Signs in before launching so the screen lists this shop's goods; the token is kept for
        // the direct list queries.
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity manage = AppRun.launch(FtxGoodsManageActivity.class, null);
        View row = row(manage, "103");
        assertEquals("下架", text(row, R.id.quxiaodingdan_btn));
        confirm(row.findViewById(R.id.quxiaodingdan_btn));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // Once off the shelf, row 103 leaves the on-sale tab at once, so row() finds nothing and
        // returns null.
        assertNull(row(manage, "103"));
        // Checks the server's lists as well as the screen: 103 must now sit in the off-shelf list
        // and be gone from the on-sale one.
        assertTrue(ids(token, 4).contains("103"));
        assertFalse(ids(token, 1).contains("103"));

        // On the sold-out tab the same goods row offers 上架 instead.
        click(manage, R.id.rg_sold_out);
        row = row(manage, "103");
        assertEquals("上架", text(row, R.id.fukuang_btn));
        confirm(row.findViewById(R.id.fukuang_btn));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ids(token, 1).contains("103"));
    }

    @Test
    public void offShelfGoodsCanBeDeleted() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity manage = AppRun.launch(FtxGoodsManageActivity.class, null);
        // Goods 104 is looked for only on the sold-out tab, so it must already be off the shelf
        // when this test starts.
        click(manage, R.id.rg_sold_out);
        View row = row(manage, "104");
        assertEquals("删除", text(row, R.id.quxiaodingdan_btn));
        confirm(row.findViewById(R.id.quxiaodingdan_btn));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting, 104 is in neither list, not merely moved to another one.
        assertFalse(ids(token, 4).contains("104"));
        assertFalse(ids(token, 1).contains("104"));
    }

    /** Clicks the row's button and the enter button of the confirm dialog it opens. */
    private static void confirm(View button) {
        button.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.alert_btn_enter);
    }

    private static View row(Activity manage, String goodsId) {
        // The cast assumes every item in goods_listview is a FtxGoodsManageInfo.
        return StoreOrderTest.row(manage, R.id.goods_listview, o -> goodsId.equals(((FtxGoodsManageInfo) o).getSid()));
    }

    /** Ids of the shop's goods of a list type as the stand-in keeps them (1 on sale, 4 off the shelf). */
    private static List<String> ids(String token, int listType) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads only page 1 with 20 items, so only the first 20 goods of a list are checked.
        for (FtxGoodsManageInfo g : app().mFtx2Api.getGoodsManageList(token, listType, 1, 20).execute().body().getResult())
            out.add(g.getSid());
        return out;
    }
}
