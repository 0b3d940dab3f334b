/*
 * Drives the order-confirmation screen: it takes the cart's stores and goods, asks the server for
 * the prices, gathers the buyer's choices, and submits the order. onCreate builds indexed
 * parameter maps from the serialized store list, then loadCartCalculate fills cartCalculate and
 * refreshPriceViews shows it. The confirm button checks the invoice amount, fu/point balance and
 * ID card, then either submits directly or first goes through verifyPayPassword and, in one case,
 * showSmsCodeDialog. submitOrder hands the payment to a plugin, UPPayAssistEx or PayActivity by
 * payType. The return paths (onActivityResult, the broadcast receiver, the no-pay branch) all end
 * in goToPaymentResult, which needs orderSubmit set and closes this screen.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.PayActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.dialog.PayPasswordDialog;
import com.solnelix.ftx.dialog.VerificationCodeDialog;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.AppConfigManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DialogManager;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraBaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;
import com.solnelix.ftx.view.NoScrollListView;
import com.solnelix.ftx.view.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares its state across the async callbacks: address, cartCalculate, orderSubmit, payType,
 * useBalance and the fu/point amounts are read when the order is submitted.
 */
public class FtxOrderConfimActivity extends BaseActivity {
    /**
     * Action string passed to the plugin as the broadcast name and used as the receiver's filter,
     * so both sides must use this same value.
     */
    private static final String BRINETEC_ACTION = "com.solnelix.ftx.brinetec";
    /**
     * Request code for picking an address from FtxAddressListActivity, handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS=999;
    public static final int REQUEST_CODE_EXTRA_ONE=888;
    public static final int REQUEST_CODE_EXTRA_TWO=777;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_wepay)
    ImageView ivWepay;
    @BindView(R.id.iv_unionpay)
    ImageView ivUnionpay;
    @BindView(R.id.iv_balancepay)
    ImageView ivBalancepay;
    @BindView(R.id.iv_allinpay)
    ImageView ivAllinpay;
    @BindView(R.id.tv_fudo)
    TextView tvFudo;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_ship)
    TextView tvShip;
    @BindView(R.id.tv_fudo_p)
    TextView tvFudoP;
    @BindView(R.id.tv_inegral_p)
    TextView tvInegralP;
    @BindView(R.id.et_invoiceName)
    EditText etInvoiceName;
    @BindView(R.id.tv_amount_b)
    TextView tvAmountB;
    @BindView(R.id.tv_ship_b)
    TextView tvShipB;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.layout_balancepay)
    LinearLayout layoutBalancepay;
    @BindView(R.id.layout_allinpay)
    LinearLayout layoutAllinPay;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.layout_tip)
    LinearLayout layoutTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.id_card_layout)
    LinearLayout layoutIdCard;

    /**
     * One entry per store, each holding its goods; it is replaced in onCreate by the list from the
     * intent bundle, and row i of listview is read by index i in buildOrderNotes,
     * buildInvoiceFlags and hasInvoiceRequested.
     */
    List<FtxStoreBean> storeList = new ArrayList<>();
    QuickAdapter<FtxStoreBean> storeAdapter;
    FtxAddressBean address;
    /**
     * Set by the payment buttons in onClick (2, 3, 10 or 5); submitOrder sends it and then picks
     * the payment launcher from it, with 2 as the default that matches the alipay icon selected in
     * initViews.
     */
    int payType = 2; //支付方式
    /**
     * Flips between 0 and 1 with the balance row; 1 forces the pay-password step before
     * submitting.
     */
    int useBalance = 0;//是否使用余额支付
    /**
     * Mirrors the switchButton state: 1 when the invoice layout is shown, 0 when hidden.
     */
    int needInvoice = 0;
    CommonAlertDialog orderDialogHelper;
    PayPasswordDialog payPwdDialogHelper;
    VerificationCodeDialog smsDialogHelper;
    Dialog payPwdDialog, smsCodeDialog;
    EditText etPayPwd, etSmsCode;
    TextView tvGetCode, tvSmsError;
    /**
     * Created each time the get-code button is tapped and cancelled in onDestroy so that ticks
     * stop touching the dialog's views.
     */
    CountDownTimer countDownTimer;

    /**
     * Turns true once any rendered store has have_import "1", and is never set back to false; when
     * true, the ID card row is shown and checked on confirm.
     */
    boolean needIdCard;

    /**
     * Amounts sent with the order; they are copied from fuToUse/pointToUse only after a successful
     * price calculation, and checkFuAndPoint also sets them directly.
     */
    float usedFu = 0;
    float usedPoint = 0;

    /**
     * Amounts sent to the price calculation; checkFuAndPoint sets them to the cart's maximums
     * before submitting.
     */
    float fuToUse = 0;
    float pointToUse = 0;

    /**
     * Starts as an empty model so refreshPriceViews in initViews can run before the first server
     * response arrives.
     */
    FtxCartCalculate cartCalculate = new FtxCartCalculate();
    FtxOrderSubmit orderSubmit;
    /**
     * All three maps carry the same goods ids under different key prefixes, one map per request
     * that needs them.
     */
    HashMap<String, String> goodsParams = new HashMap<>();
    HashMap<String, String> idsParams = new HashMap<>();
    HashMap<String, String> cartIdsParams = new HashMap<>();
    /**
     * Sent unchanged with every order submission; nothing on this screen changes it.
     */
    String extraParam = "";

    // onResume 时是否重新读取收货地址
    boolean refreshAddressOnResume = true;

    /**
     * Set to 1 only in verifyPayPassword and not cleared later, so every later submission from
     * this screen also sends 1.
     */
    private int payPvSmsFlag = 0 ;//是否需要短信验证码校验

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_orderconfim);
        ButterKnife.bind(this);
        // The launching intent must carry a bundle named "bundle" holding a serializable "list" of
        // FtxStoreBean; the cast is unchecked.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        storeList = (List<FtxStoreBean>) bundle.getSerializable("list");
        int id = 0;
        // Flattens all goods across stores into one running index; for example, stores with 2 and
        // 1 goods produce keys ids[0], ids[1], ids[2], and likewise for goods[] and cart_ids[].
        for (int i = 0; i < storeList.size(); i++) {
            for (int j = 0; j < storeList.get(i).getGoods().size(); j++) {
                idsParams.put("ids[" + id + "]", storeList.get(i).getGoods().get(j).getId());
                goodsParams.put("goods[" + id + "]", storeList.get(i).getGoods().get(j).getId());
                cartIdsParams.put("cart_ids[" + id + "]", storeList.get(i).getGoods().get(j).getId());
                id++;
            }
        }
        // initViews runs first so the default price views and the store list exist before
        // loadCartCalculate's callback refreshes them.
        initViews();
        loadCartCalculate();
        payPwdDialogHelper = new PayPasswordDialog(this);
        orderDialogHelper = new CommonAlertDialog(this);
        smsDialogHelper = new VerificationCodeDialog(this);
        // Registered here and unregistered in onDestroy, so plugin results are heard for the whole
        // life of the screen.
        registerBrinetecReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown so it does not keep updating the dialog after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        unregisterBrinetecReceiver();
    }

    /**
     * Sets the defaults, renders the address and the empty prices, and binds the two-level list:
     * stores outside, each with its own goods list inside.
     */
    private void initViews() {
        ivAlipay.setSelected(true);
        titlebarTvTitle.setText("确认订单");
        // Reads the stored user address; onResume may read it again, and an address picked in
        // FtxAddressListActivity replaces it.
        address = mApp.getUserAddress2();
        refreshAddressViews();
        refreshPriceViews();
        storeAdapter = new QuickAdapter<FtxStoreBean>(this, R.layout.ftx_layout_orderconfim_storeitem, storeList) {
            // Resets both invoice rows to hidden and both boxes to their default states on every
            // bind, then shows only the row that matches the store's invoice_way.
            @Override
            protected void convert(AdapterViewHolder holder, FtxStoreBean storeBean, final int position) {
                holder.setText(R.id.tv_name, storeBean.getShop_name());
                holder.setVisible(R.id.layout_noInvoice,false);
                holder.setVisible(R.id.layout_needInvoice,false);
                final CheckBox box = holder.getView(R.id.Cb_needInvoice);
                final CheckBox noInvoiceBox = holder.getView(R.id.Cb_noInvoice);
                noInvoiceBox.setChecked(true);
                box.setChecked(false);
                if ("1".equals(storeBean.getInvoice_way())) {
                    holder.setVisible(R.id.layout_needInvoice,true);
                } else {
                    holder.setVisible(R.id.layout_noInvoice,true);
                }
                // Any store whose have_import is "1" switches on the shared ID card requirement
                // for the whole order.
                if ("1".equals(storeBean.getHave_import())) {
                    needIdCard=true;
                }
                if(needIdCard){
                    layoutIdCard.setVisibility(View.VISIBLE);
                }
                // The two boxes are kept opposite; setChecked notifies only when the state really
                // changes, so the echo from the other box's listener stops after one round.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        noInvoiceBox.setChecked(!b);
                    }
                });
                noInvoiceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        box.setChecked(!b);
                    }
                });

                ((ListView) holder.getView(R.id.listview)).setAdapter(new QuickAdapter<FtxGoodsBean>(FtxOrderConfimActivity.this, R.layout.ftx_layout_orderconfim_goodsitem, storeList.get(position).getGoods()) {
                    // Binds one goods row: name, unit price, quantity and attributes joined as
                    // "key:value;" pairs, for example "color:red;size:L;".
                    @Override
                    protected void convert(AdapterViewHolder holder, FtxGoodsBean goodsBean, int position) {
                        holder.setText(R.id.tv_name, goodsBean.getName());
                        holder.setText(R.id.tv_price, goodsBean.getNewPriceSingle());
                        holder.setText(R.id.tv_num, "×" + goodsBean.getQuantity());
                        TextView tvAttr = holder.getView(R.id.tv_attr);
                        // The attribute text is cleared first because append would otherwise pile
                        // onto text left in a recycled row.
                        tvAttr.setText("");
                        for (int i = 0; i < goodsBean.getAttr().size(); i++) {
                            FtxGoodsAttrBean attr = goodsBean.getAttr().get(i);
                            tvAttr.append(attr.getKey() + ":" + attr.getValue() + ";");
                        }
                        // Loads the cover into an 80dp square; without a cover, any pending
                        // Picasso load for the recycled image view is cancelled so a late image
                        // cannot overwrite the default.
                        if (StringUtils.notNullOrEmpty(goodsBean.getCover())) {
                            Picasso.with(FtxOrderConfimActivity.this.mContext).load(goodsBean.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(FtxOrderConfimActivity.this.mContext, 80), DensityUtil.dip2px(FtxOrderConfimActivity.this.mContext, 80)).into((ImageView) holder.getView(R.id.iv_img));
                        } else {
                            ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
                            Picasso.with(FtxOrderConfimActivity.this.mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                    }
                });

            }
        };
        listview.setAdapter(storeAdapter);

        // Scrolls back to the top after the list is bound.
        scrollView.smoothScrollTo(0, 0);
        switchButton.setChecked(false);
        // The invoice switch starts off and keeps needInvoice and the visibility of layoutInvoice
        // in step with its state.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutInvoice.setVisibility(View.VISIBLE);
                    needInvoice = 1;
                } else {
                    layoutInvoice.setVisibility(View.GONE);
                    needInvoice = 0;
                }
            }
        });

        tvFudo.setText("使用福豆");
        tvIntegral.setText("使用福元");
        // The close control on the auto-cancel tip only hides the tip.
        tvCancle.setOnClickListener((View v) -> layoutTip.setVisibility(View.GONE));
    }


    /**
     * Handles the back button, the address row, the balance toggle, the four payment rows and the
     * confirm button; the annotation lists raw view ids while the switch matches R.id constants.
     */
    @OnClick({2131297308, 2131296717, 2131296728, 2131296700, 2131296692, 2131296767, 2131296763, 2131296695,
            2131297365, 2131296726})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_back:
                this.finish();
                break;
            // Opens the address list with the flag fromOrderComfim; the picked address comes back
            // under REQUEST_CODE_ADDRESS.
            case R.id.layout_info:
                Intent intent = new Intent(mContext, FtxAddressListActivity.class);
                intent.putExtra("fromOrderComfim", true);
                startActivityForResult(intent,REQUEST_CODE_ADDRESS);
                break;
            // The balance is a toggle independent of the single-choice payment rows below; it can
            // be combined with any of them.
            case R.id.layout_balancepay:
                ivBalancepay.setSelected(!ivBalancepay.isSelected());
                if(ivBalancepay.isSelected()){
                    useBalance=1;
                }else {
                    useBalance=0;
                }
                break;
            // Each payment row selects its own icon, clears the other three and sets its payType
            // code.
            case R.id.layout_alipay:
                ivAlipay.setSelected(true);
                ivWepay.setSelected(false);
                ivUnionpay.setSelected(false);
                ivAllinpay.setSelected(false);
                payType = 2;
                break;
            case R.id.layout_wepay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(true);
                ivAllinpay.setSelected(false);
                ivUnionpay.setSelected(false);
                payType = 3;
                break;
            case R.id.layout_allinpay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(false);
                ivUnionpay.setSelected(false);
                ivAllinpay.setSelected(true);
                payType = 10;
                break;
            case R.id.layout_unionpay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(false);
                ivAllinpay.setSelected(false);
                ivUnionpay.setSelected(true);
                payType = 5;
                break;
            // Checks run in a fixed order (invoice amount, fu/point, ID card, address), and each
            // failure returns before any dialog or request.
            case R.id.tv_enter:
                // For example, with an invoice box checked and pay_amount 0.5, the toast is shown
                // and nothing is submitted.
                if(hasInvoiceRequested()&&!isPayAmountAtLeastOne()){
                    Toast.makeText(mContext,"选择开发票时，现金支付的金额需大于1元",Toast.LENGTH_LONG).show();
                    return;
                }
                // Besides validating, this call sets fuToUse/pointToUse and usedFu/usedPoint to
                // the cart maximums, which the steps below depend on.
                if(!checkFuAndPoint()){
                    return;
                }

                if(needIdCard){
                    if(!StringUtils.checkIdCard(etIdCard.getText().toString().trim())){
                        Toast.makeText(mContext,"请输入正确的身份证号码",Toast.LENGTH_LONG).show();
                        // Puts the cursor in the ID card field and forces the soft keyboard open
                        // so the user can correct it at once.
                        etIdCard.setFocusable(true);
                        etIdCard.setFocusableInTouchMode(true);
                        etIdCard.clearFocus();
                        etIdCard.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        return;
                    }
                }
                // When nothing is left to pay, a pay password is always required before
                // submitting, once an address exists.
                if (cartCalculate.getPay_amount() == 0) {
                    if (address == null) {
                        Intent addIntent = new Intent(mContext, FtxAddressListActivity.class);
                        addIntent.putExtra("fromOrderComfim", true);
                        startActivityForResult(addIntent,REQUEST_CODE_ADDRESS);
                        return;
                    }
                    // The confirm listener is attached on each show, and it reads the password
                    // field only when tapped; fewer than 6 characters gives a toast instead of a
                    // request.
                    payPwdDialog = payPwdDialogHelper.show();
                    payPwdDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            etPayPwd = (EditText) payPwdDialog.findViewById(R.id.et_pwd);
                            if (etPayPwd.getText().length() < 6){
                                Toast.makeText(FtxOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                verifyPayPassword(etPayPwd.getText().toString());
                            }

                        }
                    });
                } else if (cartCalculate.getPay_amount() > 0) {
                    // With an amount to pay, a payment method or the balance must be chosen and an
                    // address must exist before going on.
                    if (payType == 0&&useBalance==0) {
                        Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (address == null) {
                        Intent addIntent = new Intent(mContext, FtxAddressListActivity.class);
                        addIntent.putExtra("fromOrderComfim", true);
                        startActivityForResult(addIntent,REQUEST_CODE_ADDRESS);
                        return;
                    }
                    // The password step is needed when the balance, fu or point is spent; for
                    // example, max_fu 30 sets fuToUse to 30 and leads here. Otherwise the order is
                    // sent with an empty password and no SMS code.
                    if (useBalance == 1 || fuToUse > 0 || pointToUse > 0) {
                        payPwdDialog = payPwdDialogHelper.show();
                        payPwdDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                etPayPwd = (EditText) payPwdDialog.findViewById(R.id.et_pwd);
                                if (etPayPwd.getText().length() < 6) {
                                    Toast.makeText(FtxOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                } else {
                                    verifyPayPassword(etPayPwd.getText().toString());
                                }
                            }
                        });
                    } else {
                        submitOrder("",null);
                    }
                }

                break;
        }
    }
    /**
     * Collects each store's remark from its row in listview, keyed by shop id, for example
     * order_note[12] = "text"; row i must exist as child i of the list.
     */
    private  HashMap<String,String> buildOrderNotes (){
        HashMap<String,String> notes = new HashMap<>();
        for (int i=0; i<storeList.size();i++){
            EditText editText = (EditText) listview.getChildAt(i).findViewById(R.id.et_reMark);
            String text = editText.getText().toString();
            notes.put("order_note["+storeList.get(i).getShop_id()+"]",text);
        }
        Log.e("Log.e",notes.toString());
        return notes;
    }
    /**
     * Builds invoice[shop_id] as "1" or "0" from each store row's need-invoice box, read by the
     * same row index as storeList.
     */
    private  HashMap<String,String> buildInvoiceFlags (){
        HashMap<String,String> outList = new HashMap<>();
        for (int i=0; i<storeList.size();i++){
            CheckBox checkBox = (CheckBox) listview.getChildAt(i).findViewById(R.id.Cb_needInvoice);
            String isInvoice = checkBox.isChecked()?"1":"0";
            outList.put("invoice["+storeList.get(i).getShop_id()+"]",isInvoice);
            Log.e("Log.e",outList.toString()+"  name="+((TextView) listview.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return outList;
    }
    /**
     * Stops at the first store row whose need-invoice box is checked.
     */
    private boolean hasInvoiceRequested(){
        boolean out = false;
        for (int i=0; i<storeList.size();i++){
            CheckBox checkBox = (CheckBox) listview.getChildAt(i).findViewById(R.id.Cb_needInvoice);
            if(checkBox.isChecked()){out=true;break;}
        }
        return out;
    }
    private boolean isPayAmountAtLeastOne(){
        return cartCalculate.getPay_amount()>=1;
    }
    /**
     * Requires the user's fu to cover max_fu and, only if it does, the user's point to cover
     * max_point; on success both amounts are set to their maximums. For example, fu 50, max_fu 30,
     * point 10, max_point 20 sets fu to 30, then shows the point shortage toast and returns false.
     */
    private boolean checkFuAndPoint(){
        boolean out = true;
        if (cartCalculate.getFu() >= cartCalculate.getMax_fu()) {
            usedFu = cartCalculate.getMax_fu();
            fuToUse = cartCalculate.getMax_fu();
            if (cartCalculate.getPoint() >= cartCalculate.getMax_point()) {
                usedPoint = cartCalculate.getMax_point();
                pointToUse = cartCalculate.getMax_point();
            }else {
                Toast.makeText(mContext, "福元不足，需要"+cartCalculate.getMax_point()+"福元，"+"您有"+cartCalculate.getPoint()+"福元", Toast.LENGTH_LONG).show();
                out=false;
            }
        }else {
            Toast.makeText(mContext, "福豆不足，需要"+cartCalculate.getMax_fu()+"福豆，"+"您有"+cartCalculate.getFu()+"福豆", Toast.LENGTH_LONG).show();
            out=false;
        }
        return out;
    }

    //提交订单
    private void submitOrder(String password, String code) {
        // The address must be non-null here; the confirm flow checks it before any path that
        // reaches this call.
        showLoadingDialog();
        // The full address is sent as one string: province, city, area and street joined with no
        // separators.
        Call<DictResponse<FtxOrderSubmit>> call = mFtx2Api.postOderSubmit(getUserToken(),
                address.getName(),
                address.getMobile(),
                address.getProvince() + address.getCity() + address.getArea() + address.getAddress(),
                goodsParams, payType, usedFu, usedPoint, "", useBalance, password,
                needInvoice, extraParam, buildOrderNotes(),code,buildInvoiceFlags(),etIdCard.getText().toString().trim(),address.getSid(),payPvSmsFlag);
        call.enqueue(new Callback<DictResponse<FtxOrderSubmit>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderSubmit>> call, Response<DictResponse<FtxOrderSubmit>> response) {
                // Only a SUCCESS errno leads to payment; the two listed codes and all other errors
                // end with a toast, and the loading dialog is hidden in every non-failure case.
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Closes the SMS dialog if the order came through the SMS path.
                        if(smsCodeDialog!=null){
                            smsCodeDialog.dismiss();
                        }
                        orderSubmit = response.body().getResult();
                        // go_pay 1 means a payment step follows, chosen by payType; otherwise the
                        // order is already paid and the result page opens.
                        if (orderSubmit.getGo_pay() == 1) {
                            if (payType == 5) {
                                try {
                                    // pay_info must be a JSON string for payType 5; if parsing
                                    // fails, the trace is printed and no payment screen opens.
                                    JSONObject brinetecJson = new JSONObject(orderSubmit.getPay_info().getAsString());
                                    startBrinetecPlugin(brinetecJson.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (payType == 10) {
                                Log.e("loge", "onResponse:" + orderSubmit.getPay_info().getAsString());
                                // Starts UPPayAssistEx with the pay_info string as its order data;
                                // results come back through onActivityResult.
                                com.unionpay.UPPayAssistEx.startPay(FtxOrderConfimActivity.this, null, null, orderSubmit.getPay_info().getAsString(), "00");
                            } else {
                                // Other pay types go to PayActivity with request code 1; in
                                // onActivityResult, that code always opens the result page.
                                Intent intent = new Intent();
                                intent.putExtra("pay_info", mGson.toJson(orderSubmit.getPay_info()));
                                intent.putExtra("pay_type", orderSubmit.getPay_type());
                                intent.putExtra("from", 1);
                                intent.setClass(mContext, PayActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            goToPaymentResult();
                        }

                        // Removes the ordered items from the cart on the server once the order
                        // exists, whichever payment path was started.
                        deleteCart(cartIdsParams);
                    }else if(response.body().getErrno()==1114005){
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        // The result page needs the order ids, so it opens only when an earlier
                        // success on this screen has already set orderSubmit; the cart is cleared
                        // either way.
                        if (orderSubmit != null) {
                            goToPaymentResult();
                        }
                        deleteCart(cartIdsParams);
                    } else if(response.body().getErrno()==1114024) {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                        else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxOrderSubmit>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    //校验支付密码
    private void verifyPayPassword(String pwd) {
        // Checks the password on the server; the next step depends on the response and on whether
        // there is still an amount to pay.
        showLoadingDialog();
        Call<ExtraBaseResponse> call = mFtx2Api.postCheckpassword(getUserToken(), pwd);
        call.enqueue(new Callback<ExtraBaseResponse>() {
            @Override
            public void onResponse(Call<ExtraBaseResponse> call, Response<ExtraBaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        payPwdDialog.dismiss();
                        // An SMS check happens only when the server asks for it and nothing is
                        // left to pay; then the flag is set and the password is kept for the final
                        // submit.
                        if (response.body().getIs_pay_pv_sms() == 1 && cartCalculate.getPay_amount() == 0) {
                            payPvSmsFlag = 1;
                            showSmsCodeDialog(pwd);
                            payPwdDialog.dismiss();
                        }else {
                            // Otherwise the order is submitted at once with the password and no
                            // SMS code.
                            submitOrder(pwd, null);
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ExtraBaseResponse> call, Throwable t) {
                Log.e(Tag, "==========" + t.getMessage());
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    //计算总的支付金额
    private void loadCartCalculate() {
        showLoadingDialog();
        // Sends the flattened goods ids, the planned point and fu amounts and the address sid;
        // address must be set for this call.
        Call<DictResponse<FtxCartCalculate>> call = mFtx2Api.postCartCalculate(getUserToken(), idsParams, pointToUse, fuToUse,address.getSid());
        call.enqueue(new Callback<DictResponse<FtxCartCalculate>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCartCalculate>> call, Response<DictResponse<FtxCartCalculate>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // The spent amounts follow the request values only after the server
                        // accepts them, so usedFu/usedPoint always match the latest shown prices.
                        cartCalculate = response.body().getResult();
                        usedFu = fuToUse;
                        usedPoint = pointToUse;
                        refreshPriceViews();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCartCalculate>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "价格计算失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rewrites every price label from cartCalculate: a plain label plus a styled amount appended
     * to it, for example "合计：" plus "￥12.5".
     */
    private void refreshPriceViews() {
        tvAmountB.setText("合计：");
        tvAmountB.append(TextUtils.setTextStyle("￥" + cartCalculate.getPay_amount()));
        tvShipB.setText("含运费：");
        tvShipB.append(TextUtils.setTextStyle("￥" + cartCalculate.getTotal_ship_fee()));

        tvAmount.setText("商品总价：");
        tvAmount.append(TextUtils.setTextStyle("￥" + cartCalculate.getGoods_pay_amount()));
        tvShip.setText("运费：");
        tvShip.append(TextUtils.setTextStyle("￥" + cartCalculate.getTotal_ship_fee()));
        tvFudoP.setText("使用福豆支付：");
        tvFudoP.append(TextUtils.setTextStyle(String.valueOf(cartCalculate.getMax_fu())));
        tvInegralP.setText("使用福元支付：");
        tvInegralP.append(TextUtils.setTextStyle(String.valueOf(cartCalculate.getMax_point())));

        // The confirm button reads "提交订单" when nothing is left to pay and "去付款" otherwise.
        if (cartCalculate.getPay_amount() == 0) {
            tvEnter.setText("提交订单");
            tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvEnter.setText("去付款");
        }
        // The tip shows only for a positive minute count; for example, "15" shows the 15-minute
        // auto-cancel notice, and "0" leaves the tip as it was.
        if(cartCalculate.getAuto_cancel_seckill_mins()!=null){
            int mins = Integer.parseInt(cartCalculate.getAuto_cancel_seckill_mins());
            if(mins>0){
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText("温馨提示:订单提交后" + mins + "分钟未成功支付，订单会被自动取消");
            }
        }

        // The allinpay row appears only when the app config flag is on; it is not hidden here
        // again.
        if(AppConfigManager.getInstance().getShowTonglian()){
            layoutAllinPay.setVisibility(View.VISIBLE);
        }

        // Rebuilds the fu and point rows as the cart maximum followed by the user's balance.
        tvFudo.setText("使用福豆");
        tvFudo.append(String.valueOf(cartCalculate.getMax_fu()));
        tvFudo.append(" （您有福豆：" + cartCalculate.getFu() + ")");

        tvIntegral.setText("使用福元");
        tvIntegral.append(String.valueOf(cartCalculate.getMax_point()));
        tvIntegral.append(" （您有福元：" + cartCalculate.getPoint() + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result path decides for itself, and most ignore resultCode: code 1 always opens the
        // result page.
        switch (requestCode) {
            case 1:
                goToPaymentResult();
                break;
            case REQUEST_CODE_ADDRESS:
                // onActivityResult runs before onResume, so clearing the flag after a pick keeps
                // onResume from replacing the chosen address with the stored one; on cancel, the
                // flag stays true and the stored address is read again.
                refreshAddressOnResume = true;
                if(resultCode==RESULT_OK){
                    address = (FtxAddressBean) data.getSerializableExtra("addr");
                    refreshAddressOnResume = false;
                    Log.d("lchfix", "REQUEST_CODE_MODIFY_ADDRESS =");
                    refreshAddressViews();
                    // A new address may change the shipping, so prices are recalculated.
                    loadCartCalculate();
                }
                break;
            // Reads a JSON "result" extra; only allinpay_pay_res decides the toast, the other
            // fields are only read, and a parse error leaves payres null, which counts as failure.
            case 1356:
                if (data != null) {
                    JSONObject jsonObject = null;
                    String payres = null;
                    try {
                        jsonObject = new JSONObject(data.getExtras().getString("result"));
                        payres = jsonObject.getString("allinpay_pay_res");
                        jsonObject.getString("payAmount");
                        jsonObject.getString("payTime");
                        jsonObject.getString("payOrderId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (payres != null && payres.equals("allinpay_pay_success")) {
                        Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                    // The result page opens whether the payment succeeded or not.
                    goToPaymentResult();
                }
                break;
        }


    }

    /**
     * Passes the order id array and closes this screen; orderSubmit must already be set by a
     * successful submit.
     */
    private void goToPaymentResult() {
        startActivity(new Intent(mContext, FtxPaymentResultActivity.class).putExtra("ids", (Serializable) orderSubmit.getOrder_id_array()));
        finish();
    }

    /**
     * Clears the three fields when there is no address, so a stale address never stays on screen.
     */
    private void refreshAddressViews() {
        if(address!=null){
                tvName.setText("收货人：" + address.getName());
                tvTel.setText(address.getMobile());
                tvAddr.setText("收货地址：" + address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        }else {
            tvName.setText("");
            tvTel.setText("");
            tvAddr.setText("");
        }
    }

    /**
     * Passes the order JSON, the broadcast action the plugin replies on, and an environment value
     * to the plugin's loading activity.
     */
    private void startBrinetecPlugin(String orderInfo) {
        String upPayJsonReq = orderInfo;
        Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
        intent.putExtra("upPay.Req", upPayJsonReq);
        intent.putExtra("Broadcast", BRINETEC_ACTION);
        intent.putExtra("Environment", "01");
        startActivity(intent);
    }

    /**
     * Held so onDestroy can unregister it exactly once; it is nulled after unregistering.
     */
    BrinetecResultReceiver brinetecReceiver;

    private void registerBrinetecReceiver() {
        brinetecReceiver = new BrinetecResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BRINETEC_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(brinetecReceiver, filter);
    }

    private void unregisterBrinetecReceiver() {
        if (brinetecReceiver != null) {
            unregisterReceiver(brinetecReceiver);
            brinetecReceiver = null;
        }
    }

    /**
     * Handles the plugin's reply: any broadcast with the matching action opens the result page,
     * and the returned upPay.Rsp text is only logged.
     */
    private class BrinetecResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); // 当前广播名称
            if (!BRINETEC_ACTION.equals(action)) {
                Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
                return;
            } else {
                Bundle b = intent.getExtras(); // 获取组件传入的值
                String returnMsg = b.getString("upPay.Rsp");
                Log.e("loge", "onReceive:" + returnMsg);
                goToPaymentResult();
            }
        }
    }

    /**
     * Builds the SMS dialog with the user's phone number; the get-code button starts a 60-second
     * countdown and the confirm button submits with the password and the typed code.
     */
    private void showSmsCodeDialog(final String pwd) {
        smsCodeDialog = smsDialogHelper.show();
        etSmsCode = (EditText) smsCodeDialog.findViewById(R.id.et_code);
        TextView tvTel = (TextView) smsCodeDialog.findViewById(R.id.tv_tel);
        tvTel.setText("手机号码：" + getUserInfo().getMobile());
        tvGetCode = (TextView) smsCodeDialog.findViewById(R.id.tv_getcode);
        tvSmsError = (TextView) smsCodeDialog.findViewById(R.id.tv_error);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks every 1000 ms from 60000 ms, showing whole seconds left, for example 59000
                // / 1000 = 59; onFinish turns the button back on and cancels the timer.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setBackgroundResource(R.color.font_xlight);
                        tvGetCode.setText(millisUntilFinished / 1000 + "");   //设置倒计时时间
                    }
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setBackgroundResource(R.color.red);
                        tvGetCode.setText("获取验证码");   //重新获得验证码
                        countDownTimer.cancel();
                    }
                }.start();
                // The countdown starts before the request, so any error, bad response or failure
                // calls onFinish at once to let the user ask again.
                Call<BaseResponse> baseResponseCall = smsSendNew(getUserInfo().getMobile(), 8, pointToUse+"");
                baseResponseCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                ((TextView)smsCodeDialog.findViewById(R.id.tv_error)).setText(response.body().getErrmsg());
                                // Shows the server message inside the dialog rather than as a
                                // toast.
                                countDownTimer.onFinish();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            countDownTimer.onFinish();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, t.getMessage() + "");
                        countDownTimer.onFinish();
                        hideLoadingDialog();
                    }
                });
            }
        });
        smsCodeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is refused; any non-empty code is sent as entered.
                if(etSmsCode.getText().toString().length()==0){
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else {
                    submitOrder(pwd, etSmsCode.getText().toString());
                }
            }
        });
    }
    /**
     * Fire-and-forget cart cleanup: success does nothing more, and only a network failure gives a
     * toast.
     */
    private void deleteCart(HashMap<String, String> cartIdsParams){
        final Call<BaseResponse> call =mFtx2Api.getCartDelete(getUserToken(),cartIdsParams);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno()==Ftx2Api.ERRNO.SUCCESS.ordinal()){
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Runs after onCreate and after every return to this screen; the flag decides whether the
     * stored address is read again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lchfix", "onResume  RefreshAddress="+refreshAddressOnResume);
        if(refreshAddressOnResume) {
            address = mApp.getUserAddress2();
            refreshAddressViews();
            if (address != null) {
                Log.d("lchfix", "onResume  address=" + address.getAddress());
            }
            // With no address, the user is asked to add one; the dialog button opens the list
            // under REQUEST_CODE_ADDRESS so the result comes back through onActivityResult.
            if (address == null) {
                DialogManager.LOVE.showAlertDialogBase(this, "温馨提示", "当前没有收货地址，是否新增地址？", "去设置", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, FtxAddressListActivity.class);
                        intent.putExtra("fromOrderComfim", true);
                        startActivityForResult(intent,REQUEST_CODE_ADDRESS);
                    }
                });
            }
        }
    }
}
