/*
 * Shows the details of one card. The card type, counts and prices come from intent extras, and the
 * user name and a banner id come from shared preferences. A switch on the card type picks the
 * image, the description text and which of the buy and sell buttons stay visible. Tapping buy or
 * sell opens a BSDialog in mode 1 or 2 with the matching limit and price. For card type 5, buy
 * instead queries the treasure endpoint for the stored user name and shows an SJCardDialog or a
 * toast based on the returned status.
 */
package com.ixriro.zhuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.view.BSDialog;
import com.ixriro.zhuan.view.BSToast;
import com.ixriro.zhuan.view.SJCardDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

public class TrDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Card kind read from the intent; it is 0 when the extra is absent, which matches no case in
     * initImageAndDetails, so the layout's default image and text stay.
     */
    private int cardType;
    private int buyPrice;
    private int salePrice;
    private int maxNum;
    private ImageView img;
    private TextView des;
    /**
     * Count the user holds. It caps the sell dialog and gates the treasure request, which is
     * skipped when this is 0.
     */
    private int haveNum;
    private TextView buy;
    private TextView sale;
    private String name;
    private String trId;
    private LinearLayout gg;
    private BSToast bsToast;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trdetail);
        cardType = getIntent().getIntExtra("cardType",0);
        haveNum = getIntent().getIntExtra("haveNum",0);
        maxNum = getIntent().getIntExtra("maxNum",0);
        buyPrice = getIntent().getIntExtra("buyPrice",0);
        salePrice = getIntent().getIntExtra("salePrice", 0);
        // Falls back to an empty string when no user name is stored, and that empty value is still
        // sent as the username query parameter.
        name = SharePerUtils.getString(this,"userName","");
        trId = SharePerUtils.getString(this,"trid","");
        // Shared toast helper, used from the UI-thread runnables posted by the network callbacks.
        bsToast = BSToast.createToastConfig();
    }

    @Override
    public void initViews() {
        new TitleBuilder(this)
                .setTitleText("卡片详情")
                .setLeftImage(R.drawable.leftarrow)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        img = (ImageView) findViewById(R.id.trd_img);
        des = (TextView) findViewById(R.id.trd_des);
        buy = (TextView) findViewById(R.id.trd_buy);
        sale= (TextView) findViewById(R.id.trd_sale);
        gg = (LinearLayout) findViewById(R.id.tr_gg);
    }

    @Override
    public void initListeners() {
        buy.setOnClickListener(this);
        sale.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The views found in initViews must already exist here, since the banner is placed into gg
        // and the buttons are changed below.
        AdUtils.baiduBanner(this,trId,gg);
        initImageAndDetails();
        // Runs after initImageAndDetails so these overrides win. For type 6 the sell button was
        // already hidden there, so only its label and background change. Type 5 hides sell and
        // relabels buy as the open action.
        if(cardType == 6){
            sale.setText("无法出售");
            sale.setBackgroundResource(R.drawable.rounded_button_gray);
        }else if(cardType == 5){
            sale.setVisibility(View.GONE);
            buy.setText("打开宝藏");
        }
    }

    /**
     * Each case sets the image and description. Cases 1 to 4 and 19 also hide buy, so only selling
     * stays. Case 6 hides sell, and the month cards 7 to 18 keep both buttons.
     */
    private void initImageAndDetails() {
        switch (cardType){
            case 1:
                img.setImageResource(R.drawable.tr_c);
                des.setText("春卡：季卡之一，有价无市，只能通过月卡合成获取。");
                buy.setVisibility(View.GONE);
                break;
            case 2:
                img.setImageResource(R.drawable.tr_x);
                des.setText("夏卡：季卡之一，有价无市，只能通过月卡合成获取。");
                buy.setVisibility(View.GONE);
                break;
            case 3:
                img.setImageResource(R.drawable.tr_q);
                des.setText("秋卡：季卡之一，有价无市，只能通过月卡合成获取。");
                buy.setVisibility(View.GONE);
                break;
            case 4:
                img.setImageResource(R.drawable.tr_d);
                des.setText("冬卡：季卡之一，有价无市，只能通过月卡合成获取。");
                buy.setVisibility(View.GONE);
                break;
            case 5:
                img.setImageResource(R.drawable.tr_tr);
                des.setText("宝藏：天使散落人间的巨额财富。");
                break;
            case 6:
                img.setImageResource(R.drawable.tr_spp);
                // Hidden here, yet initData later sets this button's text and gray background for
                // the same type.
                sale.setVisibility(View.GONE);
                des.setText("时间碎片：遗落人间的神器，据说收集足够的时间碎片，可以合成回光卡，找到散落人间的宝藏。");
                break;
            case 7:
                img.setImageResource(R.drawable.tr_sy);
                des.setText("双鱼月卡：双鱼星座的召唤卡，合成春卡的必备物料。可合成或购买获取。");
                break;
            case 8:
                img.setImageResource(R.drawable.tr_by);
                des.setText("白羊月卡：白羊星座的召唤卡，合成春卡的必备物料。可合成或购买获取。");
                break;
            case 9:
                img.setImageResource(R.drawable.tr_jn);
                des.setText("金牛月卡：金牛星座的召唤卡，合成春卡的必备物料。可合成或购买获取。");
                break;
            case 10:
                img.setImageResource(R.drawable.tr_szz);
                des.setText("双子月卡：双子星座的召唤卡，合成夏卡的必备物料。可合成或购买获取。");
                break;
            case 11:
                img.setImageResource(R.drawable.tr_jx);
                des.setText("巨蟹月卡：巨蟹星座的召唤卡，合成夏卡的必备物料。可合成或购买获取。");
                break;
            case 12:
                img.setImageResource(R.drawable.tr_sz);
                des.setText("狮子月卡：狮子星座的召唤卡，合成夏卡的必备物料。可合成或购买获取。");
                break;
            case 13:
                img.setImageResource(R.drawable.tr_cn);
                des.setText("处女月卡：处女星座的召唤卡，合成秋卡的必备物料。可合成或购买获取。");
                break;
            case 14:
                img.setImageResource(R.drawable.tr_tp);
                des.setText("天秤月卡：天秤星座的召唤卡，合成秋卡的必备物料。可合成或购买获取。");
                break;
            case 15:
                img.setImageResource(R.drawable.tr_tx);
                des.setText("天蝎月卡：天蝎星座的召唤卡，合成秋卡的必备物料。可合成或购买获取。");
                break;
            case 16:
                img.setImageResource(R.drawable.tr_ss);
                des.setText("射手月卡：射手星座的召唤卡，合成冬卡的必备物料。可合成或购买获取。");
                break;
            case 17:
                img.setImageResource(R.drawable.tr_mj);
                des.setText("摩羯月卡：摩羯星座的召唤卡，合成冬卡的必备物料。可合成或购买获取。");
                break;
            case 18:
                img.setImageResource(R.drawable.tr_sp);
                des.setText("水瓶月卡：水瓶星座的召唤卡，合成冬卡的必备物料。可合成或购买获取。");
                break;
            case 19:
                // Type 19 hides buy like the season cards, but it does so before setting the image
                // rather than after the text.
                buy.setVisibility(View.GONE);
                img.setImageResource(R.drawable.tr_bq);
                des.setText("补签卡：又称回光卡，功能强大，可以逆转时光，合成宝藏。");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trd_buy:
                // The treasure card never opens a dialog; buy starts the network request instead.
                if(cardType == 5){
                    // With nothing held, no request is made and only a toast is shown.
                    if(haveNum != 0){
                        OpenTrThread openTrThread = new OpenTrThread();
                        Thread thread = new Thread(openTrThread);
                        thread.start();
                    }else {
                        BSToast.createToastConfig().ToastShow(this,"您还没有宝藏，赶快去合成吧");
                    }
                }else {
                    // Mode 1 uses maxNum as the upper quantity and salePrice as the price. It also
                    // passes haveNum and cardType so the dialog knows the current stock and kind.
                    BSDialog dialog = new BSDialog(this,1,maxNum,salePrice,haveNum,cardType);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            // Mode 2 pairs buyPrice with the sale, the reverse of the buy branch's price pairing.
            case R.id.trd_sale:
                // the number held is also the most that can be sold
                BSDialog dialog = new BSDialog(this,2,haveNum,buyPrice,haveNum,cardType);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the request URL on a new thread. getOpen only enqueues, so the response still arrives
     * through the OkHttp callback.
     */
    class OpenTrThread implements Runnable{
        @Override
        public void run() {
            try {
                // The encode call can throw UnsupportedEncodingException, which is an IOException,
                // so the catch below covers it. The user name is URL-encoded before it is added as
                // the query value.
                String url = "http://api.example/treasureController/treasure?username="
                        + URLEncoder.encode(String.valueOf(name), "UTF-8");
                getOpen(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends a GET for the given URL asynchronously. Both outcomes are marshalled back to the UI
     * thread before any toast or dialog is shown.
     */
    void getOpen(String url)throws IOException{
        Request request = new Request.Builder().url(url).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp calls back on a worker thread, and the toast needs the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bsToast.ToastShow(TrDetailActivity.this,"网络连接失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if(response.isSuccessful()) {
                    Gson gson = new Gson();
                    IntStatue intStatue;
                    try {
                        // The body stream is closed in finally, so it is released even when Gson
                        // throws while parsing.
                        intStatue = gson.fromJson(response.body().charStream(), IntStatue.class);
                    } finally {
                        response.body().close();
                    }
                    // Copied into a final local so the UI runnable below can read it.
                    final int statue = intStatue.getStatue();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A status of 0 or of 5 and above means no treasure to open. For
                            // example, 0 or 7 shows the toast, while 3 opens SJCardDialog with 3
                            // as its value.
                            if(statue == 0||statue>=5){
                                bsToast.ToastShow(TrDetailActivity.this,"您当前没足够的宝藏,请合成后再来");
                            }else {
                                SJCardDialog cardDialog = new SJCardDialog(TrDetailActivity.this,"",statue);
                                cardDialog.show();
                            }
                        }
                    });
                } else {
                    // A non-2xx reply only releases the body, and the user sees no message.
                    response.body().close();
                }
            }
        });
    }
}
