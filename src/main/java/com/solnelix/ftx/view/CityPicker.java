/*
 * Shows three NumberPicker wheels side by side for province, city and area, filled from a JSON
 * asset read once in the constructor. The wheels cascade: a user change on the province wheel
 * rebuilds the city wheel, which in turn rebuilds the area wheel, always starting at each level's
 * first entry. The fields provinces, cities and areas hold the lists the wheels show now, and the
 * getters read each wheel value as an index into the matching list. setSelectedAddress must walk
 * the levels top-down, because each lower list only exists after the level above has been chosen.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnelix.ftx.models.LocalArea;
import com.solnelix.ftx.models.LocalCity;
import com.solnelix.ftx.models.LocalProvince;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三级滚轮选择器。
 * 数据取自 assets/area.json：LocalProvince 数组，如
 * [{"name":"广东省","city":[{"name":"广州市","area":[{"name":"天河区"}]}]}]
 * 索引是所选条目在各级列表中的位置，没有可选条目时为-1。
 */
public class CityPicker extends LinearLayout {
    private static final String TAG = "CityPicker";
    /**
     * Read from the app's assets only once, in the constructor.
     */
    private static final String DATA_FILE = "area.json";

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;

    /**
     * Each list is replaced, not cleared, when the level above changes; the index getters and
     * nameAt read from whichever list is current.
     */
    private List<LocalProvince> provinces = new ArrayList<>();
    private List<LocalCity> cities = new ArrayList<>();
    private List<LocalArea> areas = new ArrayList<>();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // Added in this order, so the wheels run province, city, area from left to right.
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        areaPicker = addPicker(context);

        // Only user scrolls reach these listeners; NumberPicker.setValue called from code does not
        // fire them, which is why setSelectedAddress and setItems callers refresh the lower levels
        // themselves.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showAreas(newVal);
            }
        });

        // Order matters: provinces must be loaded and on their wheel before showCities(0) reads
        // province 0; with no data every level falls back to an empty list.
        loadProvinces(context);
        setItems(provincePicker, provinces);
        showCities(0);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks the picker's text field, so a tap neither edits it nor opens the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Stops the wheel from looping from the last entry back to the first.
        picker.setWrapSelectorWheel(false);
        // Width 0 with weight 1 splits the row evenly, a third for each wheel.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void loadProvinces(Context context) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8");
            // Gson gives null for an empty file, in which case provinces keeps its empty list.
            List<LocalProvince> list = new Gson().fromJson(reader,
                    new TypeToken<ArrayList<LocalProvince>>() {}.getType());
            if (list != null) {
                provinces = list;
            }
        } catch (IOException e) {
            // Without the file the picker stays empty and every index is -1.
            Log.w(TAG, "cannot read assets/" + DATA_FILE, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Shows the given names on the wheel and selects the first. An empty list shows one blank row,
     * because a NumberPicker always shows a value.
     */
    private void setItems(NumberPicker picker, List<? extends LocalArea> items) {
        // For two items the wheel covers 0..1; for none it covers 0..0 with a blank row, so the
        // wheel still reports 0 and only the list's emptiness tells the getters to return -1.
        String[] names = new String[Math.max(1, items.size())];
        // Overwritten by the loop when there is at least one item; otherwise it stays as the one
        // blank row.
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        // The old names must be cleared before the range shrinks, or NumberPicker throws.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Does not notify the change listener, so after a refresh the caller must rebuild the next
        // level itself.
        picker.setValue(0);
    }

    private void showCities(int provinceIndex) {
        // Starts from an empty list so an out-of-range index or a province with no city list
        // leaves the city wheel blank; a found list is used directly, not copied.
        cities = new ArrayList<>();
        if (provinceIndex < provinces.size() && provinces.get(provinceIndex).getCity() != null) {
            cities = provinces.get(provinceIndex).getCity();
        }
        setItems(cityPicker, cities);
        // A new city list always starts at its first entry, so the areas follow city 0.
        showAreas(0);
    }

    private void showAreas(int cityIndex) {
        areas = new ArrayList<>();
        if (cityIndex < cities.size() && cities.get(cityIndex).getArea() != null) {
            areas = cities.get(cityIndex).getArea();
        }
        setItems(areaPicker, areas);
    }

    public int getProvinceIndex() {
        // The emptiness check comes first because an empty wheel still shows its blank row at
        // value 0.
        return provinces.isEmpty() ? -1 : provincePicker.getValue();
    }

    public int getCityIndex() {
        return cities.isEmpty() ? -1 : cityPicker.getValue();
    }

    public int getAreaIndex() {
        return areas.isEmpty() ? -1 : areaPicker.getValue();
    }

    /**
     * @return "省 市 区"，以单个空格分隔；某级没有可选条目时该段为空串
     */
    public String getSelectedAddress() {
        // With 广东省, 广州市 and 天河区 chosen this gives those three names joined by single spaces; with
        // no data at all it is just two spaces.
        return nameAt(provinces, getProvinceIndex()) + " " + nameAt(cities, getCityIndex()) + " "
                + nameAt(areas, getAreaIndex());
    }

    private String nameAt(List<? extends LocalArea> items, int index) {
        return index < 0 ? "" : items.get(index).getName();
    }

    /**
     * 按名称选中省、市、区。找不到的一级选中其第一项，下级随之从第一项起
     */
    public void setSelectedAddress(String province, String city, String area) {
        // An unknown or null name gives -1 from indexOf, which max turns into 0, the first
        // province.
        int provinceIndex = Math.max(0, indexOf(provinces, province));
        provincePicker.setValue(provinceIndex);
        // Called directly because setValue does not fire the listener; it rebuilds the city list
        // before the city name is looked up in it.
        showCities(provinceIndex);

        int cityIndex = Math.max(0, indexOf(cities, city));
        cityPicker.setValue(cityIndex);
        showAreas(cityIndex);

        // The area is looked up in the list that showAreas has just built for the chosen city.
        areaPicker.setValue(Math.max(0, indexOf(areas, area)));
    }

    private int indexOf(List<? extends LocalArea> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            // Entries with no name are skipped, and a null name matches nothing, so it yields -1.
            if (items.get(i).getName() != null && items.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
