/*
 * Lets the user pick a city from an alphabetised list headed by a nationwide entry, from a grid of
 * history cities, or from the located city, and returns it as the "city" extra with RESULT_OK.
 * onCreate gives each city the first letter of its name's pinyin, collects the distinct letters
 * for the side bar, and sorts the cities with LetterComparator for SortAdapter. The grid, main
 * list and search list share onItemClick, which also calls pushHistoryCities, sets mCity and sets
 * mApp.mIsKeepCity. The side bar jumps the list to the first city under the touched letter.
 */
package com.solnelix.ftx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.selectcitymodule.SortAdapter;
import com.socks.selectcitymodule.view.CharacterParser;
import com.socks.selectcitymodule.view.LetterComparator;
import com.socks.selectcitymodule.view.SideBar;
import com.solnelix.ftx.adapters.CitiesAdapter;
import com.solnelix.ftx.models.City;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.widgets.MyGridView;

import java.util.ArrayList;
import java.util.Collections;

public class LocationChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private TextView titleView;
    private ImageView backView;
    SortAdapter sortAdapter;
    ListView countryList;
    MyGridView historyGrid;
    private ArrayList<City> allCities;
    private ArrayList<City> recentCities;
    private ArrayList<City> extraCities;
    private CitiesAdapter cityAdapter;
    private CitiesAdapter historyAdapter;
    private EditText searchInput;
    private Button searchButton;
    private City currentCity;
    /**
     * Shown again, with the search list hidden, whenever the search text is cleared.
     */
    @BindView(R.id.normal_list)
    FrameLayout mNormalView;
    @BindView(R.id.search_list)
    ListView mSearchListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_city);
        ButterKnife.bind(this);

        // 取得intent传来的当前所在城市 如：当前城市-北京
        titleView = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        // Concatenation turns a missing extra into the text "null" in the title.
        String currentLocation = getIntent().getStringExtra("currentCity");
        String title="当前城市-"+currentLocation;
        titleView.setText(title);

        backView =(ImageView) findViewById(R.id.back_tittle_bar_back);
        // The back button gets another drawable but still just finishes.
        backView.setImageDrawable(getResources().getDrawable(R.drawable.dingwei));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated without a parent; it is added later as the list header so the grid and location
        // text scroll with the cities.
        View head = getLayoutInflater().inflate(R.layout.current_city_header, null);
        historyGrid = (MyGridView) head.findViewById(R.id.history_cities);

        // 输入开始搜索城市
        searchInput = (EditText) findViewById(R.id.home_tittle_write_to_search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for plain IME actions, so it is tested before getKeyCode; && binds
                // tighter than ||, so either the search action or Enter triggers. Blank input
                // shows a toast and still consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String key = searchInput.getText().toString().trim();
                    if (key.isEmpty()) {
                        Toast.makeText(LocationChooseActivity.this, "请输入城市", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    startSearch(key);
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    mNormalView.setVisibility(View.VISIBLE);
                    mSearchListView.setVisibility(View.GONE);
                }
            }
        });
        searchButton = (Button) findViewById(R.id.cities_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View search) {
                String key = searchInput.getText().toString().trim();
                if (key.isEmpty()) {
                    Toast.makeText(LocationChooseActivity.this, "请输入城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                startSearch(key);
            }
        });

        TextView locationErr = (TextView) head.findViewById(R.id.location_err);
        // A non-empty error string replaces the city name and leaves the header text unclickable.
        // Otherwise a tap returns the located city directly, without passing through onItemClick.
        // mLocationErrorString must be non-null.
        if (!mLocationErrorString.isEmpty()) {
            locationErr.setText(mLocationErrorString);
        } else {
            locationErr.setText(mCityName);
            locationErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    City city = new City();
                    city.setId(mCityId);
                    city.setName(mCityName);
                    returnCity(city);
                }
            });
        }

        allCities = new ArrayList<>();
        City nationWide = new City();
        // The nationwide entry with id 0 is added before the app's cities; it then gets a sort
        // letter and is sorted like the rest.
        nationWide.setId(0);
        nationWide.setName("全国");
        allCities.add(nationWide);
        allCities.addAll(mApp.getCityList());

        historyAdapter = new CitiesAdapter(mApp.getHistoryCities(), mContext);
        historyGrid.setAdapter(historyAdapter);
        historyGrid.setOnItemClickListener(this);

        mSearchListView.setOnItemClickListener(this);

        CharacterParser characterParser = CharacterParser.getInstance();

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setLetterDialog(dialog);
        // The listener uses countryList and sortAdapter, which are assigned later in onCreate,
        // before any touch can arrive.
        sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // A result of -1 means no city has that letter. The +1 skips the header row,
                // because list positions count headers.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryList.setSelection(position + 1);
                }
            }
        });

        countryList = (ListView) findViewById(R.id.country_lvcountry);
        countryList.setOnItemClickListener(this);

        // Cities
        ArrayList<String> sortLetters = new ArrayList<>(); // 排序字母, 右边用来显示的字母表
        for (City cityItem : allCities) {
            // Only the pinyin's first character is used, uppercased; for example "beijing" gives
            // "B". Names whose first letter is outside A–Z get no sort letter and no side-bar
            // entry. Pinyin starting with "zhongqing" is filed under C instead of Z.
            String pinyin = characterParser.getPinyin(cityItem.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    cityItem.setSortLetters("C");
                    sortString = "C";
                } else {
                    cityItem.setSortLetters(sortString.toUpperCase());
                }
                if (!sortLetters.contains(sortString)) {
                    sortLetters.add(sortString);
                }
            }
        }

        for (City city : allCities) {
            Log.e(Tag, city.getName() + " >" + city.getSortLetters());
        }

        // sort, A 到 Z 排序
        Collections.sort(sortLetters); // 这里我们能保证, sortLetters 是按 ASCII 表排序的
        sideBar.setLetters(sortLetters);
        // The cities are sorted in place only after every sort letter is assigned, and the adapter
        // is built on that order.
        Collections.sort(allCities, new LetterComparator());
        sortAdapter = new SortAdapter(mContext, allCities);
        // The header is added before setAdapter, which older platform versions require; it
        // occupies list position 0.
        countryList.addHeaderView(head);
        countryList.setAdapter(sortAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the header row of the main list yields a null item, which returns here without
        // choosing a city.
        City city = (City) parent.getItemAtPosition(position);
        if (city == null) {
            return;
        }
        // returnCity already sets the result and calls finish; the lines after it still run
        // because finish only schedules closing.
        pushHistoryCities(city);
        returnCity(city);
        mCity = city;
        mApp.mIsKeepCity = true;

        finish();
    }

    private void startSearch(String key) {
        showLoadingDialog();
    }

    private void returnCity(City city) {
        // 将选择的城市返回给调用方
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The area id is always 0 from this screen.
        intent.putExtra("area_id", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

}
