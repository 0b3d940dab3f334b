/*
 * Runs a keyword search screen that looks up goods or shops through the Ftx2Api service and shows
 * either kind of result in one grid. A keyword comes from the edit box, from a tapped hot or
 * history tag, or from a ftx2search view intent whose path becomes the keyword. Each search moves
 * its keyword to the front of an in-memory history list. That list is read from the searchHistory
 * preferences as JSON in onCreate and written back in onDestroy. The tab whose text color is
 * colorPrimary decides which request the keyboard search action sends, and searchType, set only
 * when a response succeeds, decides which detail screen a grid tap opens.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxSearchHot;
import com.solnelix.ftx.models.FtxShopIntro;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxSearchActivity extends BaseActivity {
    /**
     * Left and right margin of each tag in pixels; the row-fitting code counts it twice per tag.
     */
    private static final int TAG_MARGIN_H = 15;
    private static final int PAGE_SIZE = 20;
    private static final int TAG_PADDING_V = 15;
    /**
     * Top and bottom margin of each tag view, in pixels.
     */
    private static final int TAG_MARGIN_V = 10;


    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.layout_hot)
    LinearLayout layoutHot;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.empty)
    TextView tvEmpty;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.layout_history_container)
    LinearLayout layoutHistoryContainer;
    /**
     * Only ever added to, once from the loadHotSearches response.
     */
    List<FtxSearchHot> hotSearches = new ArrayList<>();
    /**
     * Most recent keyword first, with no repeats because each search removes an equal entry before
     * inserting at index 0; persisted as a JSON string array under the key list.
     */
    ArrayList<String> historyKeywords = new ArrayList<>();
    /**
     * Cleared and refilled on each successful goods response, just before notifyDataSetChanged.
     */
    ArrayList<FtxGoods> goodsList = new ArrayList<>();
    ArrayList<FtxShopIntro> shopList = new ArrayList<>();
    QuickAdapter<FtxGoods> goodsAdapter;
    QuickAdapter<FtxShopIntro> shopAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Set only after a successful response, so while a new search is in flight a tap still opens
     * the detail screen for the previous result type; at 0 a tap does nothing.
     */
    int searchType = 0;//0无效，1商品，2店铺
    SharedPreferences searchHistoryPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_search);
        ButterKnife.bind(this);
        searchHistoryPrefs = mApp.getSharedPreferences("searchHistory");
        //获取InputMethodManager，隐藏软键盘
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // The default empty string, meaning nothing was saved, skips parsing; otherwise the stored
        // array is parsed and drawn as history tags before initViews runs.
        String listStr = searchHistoryPrefs.getString("list", "");
        if (listStr.length() > 0) {
            historyKeywords.addAll(mGson.fromJson(listStr, new TypeToken<ArrayList<String>>() {
            }.getType()));
            showHistoryTags(historyKeywords);
        }

        initViews();
        // A view intent means the screen was opened from a link, which searches at once; hot
        // searches are loaded only when the screen is not opened this way.
        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            Uri uri = mIntent.getData();


            if (uri.getScheme().equals("ftx2search")) {
                // substring(1) drops the leading slash, so a path of /tea gives the keyword tea;
                // an empty path gives an empty keyword.
                editText.setText(uri.getPath().length() > 0 ? uri.getPath().substring(1) : "");
                // Going through the goods tab click highlights that tab and records the keyword in
                // history exactly as a user tap would.
                tvGoods.callOnClick();
                Log.e("Log.e", uri.toString());
                Log.e("Log.e", uri.getScheme());
                Log.e("Log.e", uri.getHost());
            }
        } else {
            loadHotSearches();
        }

    }

    private void initViews() {
        titlebarTvTitle.setText("搜索");
        // Only the keyboard's search action triggers a search; returning false lets the default
        // handling run as well.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://搜索
                        //搜索功能
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        // Swaps the scroll view holding the hot and history tags for the result
                        // grid.
                        scrollView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);

                        // Removing an equal entry and then inserting at index 0 moves a repeated
                        // keyword to the front; for example, [a, b] followed by a search for b
                        // gives [b, a].
                        if (historyKeywords.contains(editText.getText().toString())) {
                            historyKeywords.remove(editText.getText().toString());
                        }
                        historyKeywords.add(0, editText.getText().toString());

                        // The active tab is read from its text color: tvGoods holds colorPrimary
                        // after a goods tab click, and any other color sends a shop search.
                        if (tvGoods.getCurrentTextColor() == getResources().getColor(R.color.colorPrimary)) {
                            searchGoods(editText.getText().toString());
                        } else {
                            searchShops(editText.getText().toString());
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Binds one goods cell with the cover image, a name span built by Utils, the price, a
        // struck-through old price and monthly sales.
        goodsAdapter = new QuickAdapter<FtxGoods>(mContext, R.layout.ftx_layout_search_griditem, goodsList) {

            @Override
            protected void convert(AdapterViewHolder helper, FtxGoods item, int position) {
                if (StringUtils.notNullOrEmpty(item.getCover())) {
                    Picasso.with(FtxSearchActivity.this.mContext)
                            .load(item.getCover())
                            .fit()
                            .into(((ImageView) helper.getView(R.id.iv_img)));
                } else {
                    // Cancelling any pending Picasso load before setting the default image stops a
                    // recycled cell from later receiving an earlier item's cover.
                    ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                    Picasso.with(FtxSearchActivity.this.mContext).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
                helper.setText(R.id.tv_name, Utils.getSpannableString(mContext, item));
                // A price_without_fu of "0" falls back to the plain price; any other value is
                // shown as it is.
                if ("0".equals(item.getPrice_without_fu())) {
                    Log.d("PriceDebug", "getPrice_without_fu=null");
                    helper.setText(R.id.tv_price, "￥" + item.getPrice());
                } else {
                    helper.setText(R.id.tv_price, "￥" + item.getPrice_without_fu());
                }
                TextView oldPrice = (TextView) helper.getView(R.id.tv_oldPrice);
                oldPrice.setText("￥" + item.getOld_price());
                // OR-ing the flag keeps the paint's existing flags and adds strike-through.
                oldPrice.getPaint().setFlags(
                        oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.tv_sales, "销量:" + item.getMonth_sales());

            }

        };
        // Reuses the goods cell layout, putting the main business in the price slot, the goods
        // count in the old price slot and the sales figure in the sales slot.
        shopAdapter = new QuickAdapter<FtxShopIntro>(mContext, R.layout.ftx_layout_search_griditem, shopList) {

            @Override
            protected void convert(AdapterViewHolder helper, FtxShopIntro item, int position) {
                if (StringUtils.notNullOrEmpty(item.getLogo())) {
                    Picasso.with(FtxSearchActivity.this.mContext)
                            .load(item.getLogo())
                            .fit()
                            .into(((ImageView) helper.getView(R.id.iv_img)));
                } else {
                    ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                    Picasso.with(FtxSearchActivity.this.mContext).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, "主营:" + item.getBusiness());
                helper.setText(R.id.tv_oldPrice, "商品总数:" + item.getGoods_count());
                helper.setText(R.id.tv_sales, "销量:" + item.getSales());

            }

        };
        // The grid starts on the goods adapter, and each successful search sets the adapter for
        // its own type; the empty view appears while the adapter has no items.
        gridView.setAdapter(goodsAdapter);
        gridView.setEmptyView(findViewById(R.id.empty));
        if (historyKeywords.size() > 0) {
            layoutHistory.setVisibility(View.VISIBLE);
        } else {
            layoutHistory.setVisibility(View.GONE);
        }
        // The position indexes the list of the last successful search type.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (searchType) {
                    case 1:
                        intent = new Intent(mContext, FtxGoodsDetailsActivity.class)
                                .putExtra("goods_id", goodsList.get(position).getId());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, FtxMerchantDetailActivity.class)
                                .putExtra("shop_id", shopList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });


    }

    /**
     * Builds a clickable tag whose tap puts its text into the edit box and runs a goods search
     * through the goods tab click; isFeel adds the bordered background, and both callers pass
     * true.
     */
    private TextView createTagView(final String text, boolean isFeel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = TAG_MARGIN_H;
        layoutParams.rightMargin = TAG_MARGIN_H;
        layoutParams.topMargin = TAG_MARGIN_V;
        layoutParams.bottomMargin = TAG_MARGIN_V;
        TextView tv = new TextView(getApplicationContext());
        tv.setText(text);
        tv.setLayoutParams(layoutParams);
        if (isFeel) {
            tv.setBackgroundResource(R.drawable.ftx_layer_bg_et);
        }
        tv.setClickable(true);
        tv.setTextColor(getResources().getColor(R.color.colorListTitle));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // Adds 20 px on each side horizontally, which matches the 40 that the row-fitting code
        // adds to the measured text width, and 15 px above and below.
        tv.setPadding(0x14, 0x0f, 0x14, 0x0f);
        tv.setFocusableInTouchMode(false);
        // This later CENTER value replaces the earlier CENTER_VERTICAL.
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editText.setText(text);
                tvGoods.callOnClick();
            }
        });
        return tv;
    }

    /**
     * Wraps tags into rows greedily. Each tag's width is estimated as both margins plus the
     * measured text plus 40 px of padding, and a new row starts when adding the tag would pass the
     * screen width minus 40 dp. For example, with maxWidth 1000 and tags estimated at 400, 400 and
     * 300, the first two share a row at 800, and the third starts a row because 1100 > 1000.
     */
    private void showHotTags(List<FtxSearchHot> hotSearches) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout rowContainer = null;
        float lastLineWidth = 0;
        int maxWidth = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 40);
        for (int i = 0; i < hotSearches.size(); i++) {
            String text = hotSearches.get(i).getTitle();
            TextView tv = createTagView(text, true);
            float perWidth = TAG_MARGIN_H * 2 + (tv.getPaint().measureText(text) + 40);


            // rowContainer is null only for the first tag. A tag wider than maxWidth still gets a
            // row of its own, and lastLineWidth restarts at the width of the tag that opened the
            // row.
            if (rowContainer == null || (lastLineWidth + perWidth > maxWidth)) {
                rowContainer = createRowLayout(rowParams);
                layoutHot.addView(rowContainer);
                lastLineWidth = perWidth;
            } else {
                lastLineWidth += perWidth;
            }

            rowContainer.addView(tv);
        }
    }

    /**
     * Uses the same row wrapping as showHotTags, but the rows go into layoutHistoryContainer.
     */
    private void showHistoryTags(List<String> historyKeywords) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        LinearLayout rowContainer = null;
        float lastLineWidth = 0;
        int maxWidth = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 40);
        for (int i = 0; i < historyKeywords.size(); i++) {
            String text = historyKeywords.get(i);
            TextView tv = createTagView(text, true);
            float perWidth = TAG_MARGIN_H * 2 + (tv.getPaint().measureText(text) + 40);


            if (rowContainer == null || (lastLineWidth + perWidth > maxWidth)) {
                rowContainer = createRowLayout(rowParams);
                layoutHistoryContainer.addView(rowContainer);
                lastLineWidth = perWidth;
            } else {
                lastLineWidth += perWidth;
            }

            rowContainer.addView(tv);
        }
    }

    /**
     * A LinearLayout defaults to horizontal orientation, so tags sit side by side; every row
     * shares the one params object passed in.
     */
    private LinearLayout createRowLayout(LinearLayout.LayoutParams rowParams) {
        LinearLayout rowContainer = new LinearLayout(getApplicationContext());
        rowContainer.setLayoutParams(rowParams);
        rowContainer.setGravity(Gravity.LEFT);
        return rowContainer;
    }

    /**
     * The two tab cases highlight the chosen tab, record the keyword and search at once with
     * whatever the box holds, even an empty string.
     */
    @OnClick({R.id.titlebar_iv_back, R.id.tv_clear, R.id.tv_goods, R.id.tv_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_clear://清除历史
                // Once the list is cleared, onDestroy saves an empty JSON array.
                historyKeywords.clear();
                layoutHistory.removeAllViews();
                layoutHistory.setVisibility(View.GONE);

                break;
            case R.id.tv_goods:
                // This color is what later makes the keyboard search choose goods.
                tvGoods.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvStore.setTextColor(getResources().getColor(R.color.colorText));
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                scrollView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                // Same move-to-front history update as the keyboard search path.
                if (historyKeywords.contains(editText.getText().toString())) {
                    historyKeywords.remove(editText.getText().toString());
                }
                historyKeywords.add(0, editText.getText().toString());

                searchGoods(editText.getText().toString());
                break;
            case R.id.tv_store:
                tvGoods.setTextColor(getResources().getColor(R.color.colorText));
                tvStore.setTextColor(getResources().getColor(R.color.colorPrimary));
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                scrollView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);

                if (historyKeywords.contains(editText.getText().toString())) {
                    historyKeywords.remove(editText.getText().toString());
                }
                historyKeywords.add(0, editText.getText().toString());

                searchShops(editText.getText().toString());
                break;
        }
    }

    /**
     * Requests hot searches with the argument 10. Tags are drawn only for errno SUCCESS with a
     * non-empty result, and a failure leaves the hot area empty.
     */
    private void loadHotSearches() {
        Call<ListResponse<FtxSearchHot>>   call=    mFtx2Api.getSearchHot(10);

        call.enqueue(new Callback<ListResponse<FtxSearchHot>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxSearchHot>> call, Response<ListResponse<FtxSearchHot>> response) {
                // The server's errno is compared with the position of SUCCESS in the ERRNO enum.
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()
                        && response.body().getResult() != null && response.body().getResult().size() > 0) {
                    hotSearches.addAll(response.body().getResult());
                    showHotTags(hotSearches);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxSearchHot>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commit writes synchronously, so the history is stored before the activity goes away.
        SharedPreferences.Editor editor = searchHistoryPrefs.edit();
        editor.putString("list", mGson.toJson(historyKeywords));
        editor.commit();
    }


    /**
     * Sends the keyword as the only parameter. On errno SUCCESS the list is replaced and
     * searchType becomes 1; any other errno shows the server message and keeps the earlier results
     * on screen.
     */
    private void searchGoods(String keyword) {
        gridView.setVisibility(View.VISIBLE);
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("keyword", keyword);

        Call<ListResponse<FtxGoods>> call = mFtx2Api.getGoodsList(params);
        call.enqueue(new Callback<ListResponse<FtxGoods>>() {

            @Override
            public void onResponse(Call<ListResponse<FtxGoods>> call, Response<ListResponse<FtxGoods>> response) {
                // Hidden first, so the dialog closes whatever the response holds.
                hideLoadingDialog();
                if (response.isSuccessful()) {

                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        goodsList.clear();
                        // Setting the adapter again is needed when the grid is still showing shop
                        // results.
                        gridView.setAdapter(goodsAdapter);
                        goodsList.addAll(response.body().getResult());
                        goodsAdapter.notifyDataSetChanged();
                        searchType = 1;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());

            }
        });
    }

    /**
     * Passes 0 and the keyword to getShopList. It mirrors searchGoods but sets shopAdapter and
     * searchType 2, and it closes the dialog after handling the response rather than before.
     */
    private void searchShops(final String keyword) {
        gridView.setVisibility(View.VISIBLE);
        showLoadingDialog();
        Call<ListResponse<FtxShopIntro>> call = mFtx2Api.getShopList(0, keyword);

        call.enqueue(new Callback<ListResponse<FtxShopIntro>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxShopIntro>> call, Response<ListResponse<FtxShopIntro>> response) {
                if (response.isSuccessful()) {

                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        shopList.clear();
                        gridView.setAdapter(shopAdapter);
                        shopList.addAll(response.body().getResult());
                        shopAdapter.notifyDataSetChanged();
                        searchType = 2;

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                // Reached for both successful and unsuccessful HTTP responses, so the dialog
                // closes after any response.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxShopIntro>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
