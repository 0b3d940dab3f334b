/*
 * Shows the balance and a paged list of detail entries for one wealth category, chosen by the
 * "treasureType" intent extra. onCreate binds the views, sets the labels and button visibility for
 * that category, and starts the first load. loadDetails fetches the current page from mFtx2Api,
 * appends the entries to the details list that the adapter shares, and replaces the balance text
 * with the server value. Pulling up at the end of the list moves page forward and loads again. A
 * failed load moves page back, so the next pull requests the same page.
 */
package com.solnelix.ftx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.adapters.TreasureAdapter;
import com.solnelix.ftx.models.WealthDetail;
import com.solnelix.ftx.models.WealthResultModel;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountDetailActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private ArrayList<WealthDetail> details;
    private TreasureAdapter adapter;
    /**
     * 1-based page number sent with each request; it only goes up on a pull and down after a
     * failed load, never below 1.
     */
    private int page = 1;
    private ImageView backButton;
    private TextView titleText;
    private TextView typeText;
    private TextView moneyText;
    private int treasureType;
    private Button takeMoneyButton;
    private Button rechargeButton;
    private Button actionButton;
    private TextView balanceText;
    private CircleImageView portraitImage;
    private String avatarUrl;
    private LinearLayout balanceLayout;
    
    
    /**
     * Default caption when treasureType matches no case; its text after the first two characters
     * also becomes the adapter's label.
     */
    String typeLabel="我的财富";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.my_balance);
    	// moneyText and balanceText are bound to the same view id, so both name one TextView.
    	moneyText=(TextView)findViewById(R.id.my_balance_money);
    	
    	Intent intent=getIntent();
        // Missing extra defaults to 1, the payment-record category. Values outside 1 to 7 keep the
        // default labels and the layout's default visibility.
        treasureType=intent.getIntExtra("treasureType", 1);
        String balanceMoney=intent.getStringExtra("balanceMoney");
    	balanceText=(TextView)findViewById(R.id.my_balance_money);
    	titleText=(TextView)findViewById(R.id.back_tittle_bar_middle_text); 
    	actionButton=(Button)findViewById(R.id.my_balance_get);
    	portraitImage=(CircleImageView)findViewById(R.id.my_portrait);
    	balanceLayout=(LinearLayout) findViewById(R.id.my_balance_LinearLayout);
    	if(StringUtils.notNullOrEmpty(getUserInfo().getAvatar())){
			Picasso.with(mContext)
					.load(getUserInfo().getAvatar())
					.into(portraitImage);
		} 
    
    	
    	backButton=(ImageView)findViewById(R.id.back_tittle_bar_back);
    	backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			finish();
			}
		});
    	
    	
    	rechargeButton=(Button)findViewById(R.id.my_treasure_recharge);
    	rechargeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			  Intent intent=new Intent(AccountDetailActivity.this, RechargeActivity.class);
			  startActivity(intent);
			}
		});
        
        takeMoneyButton=(Button)findViewById(R.id.my_treasure_take_money_from_ftx);
        
        details=new ArrayList<WealthDetail>();
        // The request starts before adapter and listView are assigned below. Retrofit on Android
        // delivers the callback on the main thread, so it runs after onCreate has returned and
        // both exist by then.
        loadDetails();
        
        typeText=(TextView)findViewById(R.id.my_treasure_type);
        switch(treasureType){
        case 1:
        	typeLabel="我的支付记录:";
        	titleText.setText("我的支付记录");
        	typeText.setText(typeLabel);
        	// Only this category prefixes the intent's balance with a currency sign and keeps
        	// balanceLayout visible. In every case the intent value shows only until a successful
        	// response overwrites it.
        	balanceText.setText("¥"+balanceMoney);
        	takeMoneyButton.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View view) {
    				
    			}
    		});
        	break;
        case 2:
        	typeLabel="我的福元:";
        	titleText.setText("我的福元");
        	// The action button is hidden here, while case 3 below shows it and relabels it.
        	actionButton.setVisibility(View.GONE);
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	actionButton.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    				Intent intent = new Intent(mContext, ArticleDetailActivity.class);
					intent.putExtra("informationType", 3);
					intent.putExtra("pointUrl","http://api.shop.example/article/point");
					startActivity(intent);
    			}
    		});
        	break;
        case 3:
        	typeLabel="我的福币：";
        	titleText.setText("我的福币");
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	actionButton.setVisibility(View.VISIBLE);
        	actionButton.setText("提现");
        	actionButton.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View view) {
    				
    			}
    		});
        	break;
        case 4:
        	typeLabel="我的货款：";
        	titleText.setText("我的货款");
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	break;
        case 5:
        	typeLabel="我的福豆：";
        	titleText.setText("我的福豆");
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	break;
        case 6:
        	typeLabel="我的福分:";
        	titleText.setText("我的福分");
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	break;
        case 7:
        	typeLabel="专用福元:";
        	titleText.setText("专用福元");
        	typeText.setText(typeLabel);
        	balanceText.setText(balanceMoney);
        	balanceLayout.setVisibility(View.GONE);
        	break;
        }
        
        listView=(PullToRefreshListView) findViewById(R.id.my_teasure_list_view);
        // substring(2) drops the first two characters of the caption, for example "我的福元:" gives
        // "福元:", "专用福元:" gives "福元:", and the default "我的财富" gives "财富".
        adapter=new TreasureAdapter(AccountDetailActivity.this, details,typeLabel.toString().substring(2));
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.no_data));
        // Only pulling up from the list end is enabled, so onPullDownToRefresh is never expected
        // to fire and stays empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advancing before the request makes loadDetails fetch the next page. If that load
                // fails, the callback undoes this step.
                page++;

                loadDetails();
            }
        });
    }

    /**
     * Results are appended, never replaced, so each page's entries follow the earlier ones in
     * details.
     */
    private void loadDetails(){
        Call<DictResponse<WealthResultModel>> call= mFtx2Api.getWealthDetail(getUserToken(),treasureType,page);
        call.enqueue(new Callback<DictResponse<WealthResultModel>>() {
            @Override
            public void onResponse(Call<DictResponse<WealthResultModel>> call, Response<DictResponse<WealthResultModel>> response) {
                if(response.isSuccessful()){
                    if(response.body().getErrno() == 0){
                    	// The balance text is reset to the server's total, formatted to two
                    	// decimal places, for example 12.5 shows as "12.50".
                    	balanceText.setText(String.format("%.2f",response.body().getResult().getWealth()));
                        for(WealthDetail detail:response.body().getResult().getDetail()){
                            details.add(detail);
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // Rolling back after an error lets the next pull retry the same page. For
                        // example, a pull from page 2 to 3 that fails returns page to 2, and the
                        // next pull asks for 3 again.
                        if(page>1) page--;
                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(page>1) page--;
                    Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                }
                // Every completed path ends the pull indicator. Without this call the list would
                // stay in its refreshing state.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<DictResponse<WealthResultModel>> call, Throwable t) {
                Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                if(page>1) page--;
                Log.e(Tag, t.getMessage()+"");
                listView.onRefreshComplete();
            }
        });
    }
}
