/*
 * Shows a list of City objects as rows of the cities layout, each showing the city's name. The
 * single TextView is cached in a CitiesViewHolder stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.City;

import java.util.ArrayList;

public class CitiesAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; getCount and getView read the caller's list
     * directly.
     */
    private ArrayList<City> cities;
    private Context context;

    public CitiesAdapter(ArrayList<City> cities,Context context){
        this.cities = cities;
        this.context = context;
    }

    public class CitiesViewHolder{
        TextView nameView;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CitiesViewHolder holder ;
        if (view==null) {
            holder=new CitiesViewHolder();
            // Inflating with a null parent means the root's layout_ attributes in the layout file
            // are not applied, and the row takes the layout params the list gives it.
            view= LayoutInflater.from(context).inflate(R.layout.cities, null);

            holder.nameView = (TextView) view.findViewById(R.id.cities_name);

            view.setTag(holder);
        } else {
            holder = (CitiesViewHolder) view.getTag();
        }

        City city = cities.get(i);

        holder.nameView.setText(city.getName());

        return view;
    }
}
