/*
 * Shows a list of Article objects as rows of the information_item layout. Each row is inflated
 * once, and its four views are cached in a holder stored as the row's tag. getView fills the row
 * from the article at that position: it loads the cover through Picasso and sets the title, the
 * intro and a yyyy-MM-dd date.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.Article;
import com.solnelix.ftx.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

//资讯适配器
public class ArticleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so changes the caller makes to this list are what
     * getCount and getView read.
     */
    private ArrayList<Article> articles;
    private Context context;

    public ArticleAdapter(Context context,ArrayList<Article> articles){
        inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int i) {
        return articles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ArticleViewHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its child views
        // are looked up once. Otherwise the holder cached in the tag is reused and no findViewById
        // calls are made.
        if (view == null){
            view = inflater.inflate(R.layout.information_item,viewGroup,false);
            holder = new ArticleViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.information_item_image);
            holder.title = (TextView) view.findViewById(R.id.information_item_name);
            holder.intro = (TextView) view.findViewById(R.id.information_item_info);
            holder.time = (TextView) view.findViewById(R.id.information_item_time);
            view.setTag(holder);
        }else {
            holder = (ArticleViewHolder) view.getTag();
        }
        Article article = articles.get(i);
        Picasso.with(context).load(article.getCover()).into(holder.cover);

        holder.title.setText(article.getTitle());
        holder.intro.setText(article.getIntro());
        // The stored time is multiplied by 1000, so it is read as seconds and turned into
        // milliseconds before formatting. The long literal makes the product a long, so 1500000000
        // becomes 1500000000000.
        holder.time.setText(TimeUtils.getTime(article.getTime()*1000L,new SimpleDateFormat("yyyy-MM-dd")));

        return view;
    }

    private class ArticleViewHolder{
        ImageView cover;
        TextView title;
        TextView unusedTextOne;
        TextView unusedTextTwo;
        TextView unusedTextThree;
        TextView intro;
        TextView time;
    }
}
