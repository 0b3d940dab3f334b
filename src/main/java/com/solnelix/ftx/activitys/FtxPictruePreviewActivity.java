/*
 * Full-screen image viewer. It takes a list of image URLs and a start index from the intent and
 * feeds them to a BGABanner, with the activity serving as both adapter and delegate. Glide loads
 * each page's image when the banner asks for it. Tapping the surrounding layout closes the viewer,
 * and onStop halts autoplay.
 */
package com.solnelix.ftx.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.solnelix.ftx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 功能描述: 图片预览
 */
public class FtxPictruePreviewActivity extends Activity implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    List<String> imageUrls = new ArrayList<>();

    @BindView(R.id.sliderLayout)
    BGABanner sliderLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    int startPosition = 0;
    ArrayList<String> urlCache = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ftx_activity_pictruepreview);
        ButterKnife.bind(this);

        // The "list" extra must be a serialized collection of URL strings. If "position" is
        // absent, the viewer starts at the first image.
        imageUrls.addAll((Collection<? extends String>) getIntent().getSerializableExtra("list"));
        startPosition = getIntent().getIntExtra("position", 0);
        initBanner();
    }

    /**
     * 初始化图片轮播
     */
    private void initBanner() {
        sliderLayout.setAutoPlayAble(true); //是否自动循环滚动
        // The interval is in milliseconds, so 3000000 gives fifty minutes between automatic page
        // changes.
        sliderLayout.setAutoPlayInterval(3000000);//轮播时间
        sliderLayout.setAdapter((BGABanner.Adapter) this);
        sliderLayout.setDelegate((BGABanner.Delegate) this);

        sliderLayout.setData(imageUrls, null);
        // Called after setData so the index refers to a loaded page.
        sliderLayout.setCurrentItem(startPosition);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        ImageView imageView = itemView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // FIT_CENTER keeps the whole image visible. Glide shows img_defualt when the URL fails to
        // load.
        Glide.with(this).load(model).error(R.mipmap.img_defualt).into(imageView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sliderLayout != null) {
            sliderLayout.stopAutoPlay();//轮播停止
        }
    }

    @OnClick(R.id.layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout:
                finish();
                break;
        }
    }
}
