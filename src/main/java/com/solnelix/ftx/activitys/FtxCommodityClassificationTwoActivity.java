/*
 * Shows a top category's children in a grid titled with that category's name. It uses the same
 * layout as the three-level screen, but its second breadcrumb label is hidden. Tapping a child
 * opens the goods screen for the child's id, and one click method handles the search bar and the
 * back button.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxCommodityClassificationTwoAdapter;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FtxCommodityClassificationTwoActivity extends BaseActivity {


    @BindView(R.id.two_back)
    ImageView twoBack;
    @BindView(R.id.home_tittle_scanner)
    LinearLayout homeTittleScanner;
    @BindView(R.id.home_tittle_image_search)
    ImageView homeTittleImageSearch;
    @BindView(R.id.home_tittle_write_to_search)
    TextView homeTittleWriteToSearch;
    @BindView(R.id.home_tittle_search)
    LinearLayout homeTittleSearch;
    @BindView(R.id.home_tittle_information)
    LinearLayout homeTittleInformation;
    @BindView(R.id.two_list_grid_view)
    PullToRefreshGridView twoListGridView;
    @BindView(R.id.leibie_name)
    TextView leibieName;
    @BindView(R.id.img_name1)
    TextView imgName1;
    @BindView(R.id.leibie_name1)
    TextView leibieName1;
    private List<FtxCategory> childCategories;
    private String categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the bound ids exist.
        setContentView(R.layout.ftx_activity_commodity_classification_two);
        ButterKnife.bind(this);
        // Expects extras with a string under "name" and a serializable category list under
        // "Child_category".
        Bundle bundle = getIntent().getExtras();
        categoryName = (String) bundle.getSerializable("name");
        childCategories = new ArrayList<>();
        leibieName.setText(categoryName);
        // When this extra is absent, no adapter is set and the grid stays empty.
        childCategories = (List<FtxCategory>) bundle.getSerializable("Child_category");
        if (childCategories != null) {
            FtxCommodityClassificationTwoAdapter adapter = new FtxCommodityClassificationTwoAdapter(mContext, childCategories);
            twoListGridView.setAdapter(adapter);
        }

        // GONE rather than INVISIBLE, so the hidden label and separator take no room in the title
        // row.
        leibieName1.setVisibility(View.GONE);
        imgName1.setVisibility(View.GONE);
        // Disables pull-to-refresh, so the grid only shows what the intent carried.
        twoListGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        twoListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the child from the grid's adapter at the tapped position.
                FtxCategory ftxCategory = (FtxCategory) parent.getItemAtPosition(position);

                Intent intent = new Intent(mContext, FtxCommodityGoodsActivity.class);
                intent.putExtra("id", ftxCategory.getId());
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.home_tittle_search, R.id.two_back})
    public void onClick(View view) {
        // Ids other than the two bound ones do nothing.
        switch (view.getId()) {
            case R.id.home_tittle_search:
                Intent intent = new Intent(mContext, FtxSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.two_back:
                // Back closes this screen and returns to the one beneath it.
                finish();
                break;
        }
    }
}
