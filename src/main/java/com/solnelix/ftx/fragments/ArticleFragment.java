/*
 * Shows a pull-up-to-load list of articles fetched page by page, 10 per request, and opens a
 * detail screen for a tapped article. onCreateView builds the list and starts the first request.
 * Each pull-up raises page and calls loadArticles again, whose callback appends the results to the
 * shared articles list, notifies the adapter and ends the refresh animation. The page counter and
 * the articles list are the state that both paths share.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.ArticleDetailActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.ArticleAdapter;
import com.solnelix.ftx.models.Article;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleFragment extends BaseFragment {

    private PullToRefreshListView listView;

    private ArticleAdapter adapter;
    private ArrayList<Article> articles;
    /**
     * Next page to request. It starts at 1 and is increased per pull (and lowered again after a failed
     * request), so every loaded page is appended to articles and never replaces it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artic, null);

        listView = (PullToRefreshListView) view.findViewById(R.id.article_list_view);

        articles = new ArrayList<>();
        //adapter no data
        loadArticles();
        // The request started above completes asynchronously on the main thread after onCreateView
        // returns, so adapter is already assigned when the callback uses it.
        adapter = new ArticleAdapter(getActivity(), articles);
        listView.setAdapter(adapter);
        //上拉加载
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //两个监听器
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Only pull-from-end is enabled, so the list does not trigger this pull-down handler.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request is sent and lowered again if the request fails.
                page++;
                loadArticles();
            }
        });
        //设置文章item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //文章列表的数据
                Article article = (Article) parent.getItemAtPosition(position);

                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // The detail screen receives the article's URL under the key articleContent and
                // its time already formatted by TimeUtils, along with the fixed informationType 2.
                intent.putExtra("informationType",2);
                intent.putExtra("articleTime", TimeUtils.getTime(article.getTime()));
                intent.putExtra("articleName", article.getTitle());
                intent.putExtra("articleContent", article.getUrl());
                intent.putExtra("articleCover", article.getCover());
                intent.putExtra("articleFrom",article.getFrom());
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * 访问服务器数据
     */
    private void loadArticles() {
        // Requests the current value of page with a page size of 10. Only the callback applies the
        // result, so page must already hold the wanted page number when this is called.
        mFtxApi.getArticleList(page,10)
                .enqueue(new Callback<ListResponse<Article>>() {
                    @Override
                    public void onResponse(Call<ListResponse<Article>> call, Response<ListResponse<Article>> response) {
                        // Data is appended only when HTTP succeeds and errno is 0; otherwise page
                        // is stepped back, but never below 1. Example: a pull from page 1 sends
                        // page 2, and an errno of 1 lowers it back to 1, so the next pull retries
                        // page 2.
                        if (response.isSuccessful() && response.body().getErrno() == 0) {
                            articles.addAll(response.body().getResult());
                            Log.e("article",mGson.toJson(articles));
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                        // The refresh indicator is cleared on every outcome so the list can be
                        // pulled again.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Call<ListResponse<Article>> call, Throwable t) {
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(getActivity(), "访问失败", Toast.LENGTH_SHORT).show();
                        listView.onRefreshComplete();
                    }
                });
    }
}
