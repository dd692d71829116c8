/*
 * RelativeLayout screen that lists shareable items in a pull-to-refresh list. The constructor
 * inflates the layout and wires the title bar, adapter, item clicks and refresh listener.
 * requestShareInfo fetches pages whose results ShareItemsCallback feeds into the adapter. Taps go
 * through handleShareItem by item type. After the first non-empty page, a one-time guide overlay
 * is added as the last child and removed by any tap. clickBlocked, toggled by LoadingHandler,
 * ignores list taps for one second after an article is opened.
 */
package cn.eltelio.sharelib.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.sharelib.AppUtils;
import cn.eltelio.sharelib.DensityUtil;
import cn.eltelio.sharelib.ImageLoader2;
import cn.eltelio.sharelib.ListScrollListener;
import cn.eltelio.sharelib.Logger;
import cn.eltelio.sharelib.ResourceUtil;
import cn.eltelio.sharelib.ShareApi;
import cn.eltelio.sharelib.ShareConfig;
import cn.eltelio.sharelib.ShareItem;
import cn.eltelio.sharelib.ToastUtil2;
import cn.eltelio.sharelib.activity.ShareWebViewActivity;
import cn.eltelio.sharelib.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import cn.eltelio.sharelib.handmark.pulltorefresh.library.PullToRefreshListView;
import cn.eltelio.sharelib.handmark.pulltorefresh.library.i;

import java.util.ArrayList;

/**
 * 分享页面，用于显示可分享的文章列表
 */
public class ShareView extends RelativeLayout implements AdapterView.OnItemClickListener {

    Activity activity;
    PullToRefreshListView listView;

    ShareItemAdapter adapter;
    boolean hasMore;
    String coinUnit;
    /**
     * Resized on each onSizeChanged; only gridItemParams gets a 10dp right margin,
     * lastGridItemParams none.
     */
    LinearLayout.LayoutParams gridItemParams, lastGridItemParams;

    /**
     * True only while the guide overlay is attached as the last child; removeGuide depends on
     * this.
     */
    private boolean guideShown;

    /**
     * Written by LoadingHandler and read in onItemClick.
     */
    boolean clickBlocked;

    private i<ListView> refreshListener = new PullRefreshListener(this);
    /**
     * One instance shared by every thread ShareItemsCallback starts.
     */
    Runnable shareItemsTask = new ShareItemsTask(this); //在线程中，长链接转短链接

    ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();

    /**
     * Handler built with its default constructor, so it runs on the Looper of the thread that
     * constructs this view.
     */
    private Handler loadingHandler = new LoadingHandler(this);


    public ShareView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view first, because initViews looks up the inflated children by id.
        inflater.inflate(ResourceUtil.getLayoutId(activity, "bj_sharelistview"), this);
        initViews();
    }

    /**
     * Offset 0 makes the callback replace the list; any other offset appends to it.
     */
    void requestShareInfo(int offset) {
        ShareApi.requestShareList(offset, new ShareItemsCallback(this, getContext()));
    }

    /**
     * Types 0, 1 and 2 open an article page, open a web page, or hand an APK URL to a
     * package-archive ACTION_VIEW intent. Any other type does nothing.
     */
    void handleShareItem(final ShareItem shareItem) {

        Logger.debug("type=" + shareItem.type);

        if (shareItem.type == 0) {
            openShareItemPage(shareItem);
        } else if (shareItem.type == 1) {
            openWebPage(shareItem.title, shareItem.getUrl());
        } else if (shareItem.type == 2) {
            ToastUtil2.show("开始下载");
            Uri uri = Uri.parse(shareItem.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            AppUtils.startActivity(activity, intent);
        }
    }

    /**
     * Sends type 1 with a plain title and URL, whereas openShareItemPage sends type 0 with the
     * whole ShareItem.
     */
    final void openWebPage(String title, String url) {
        ToastUtil2.show("页面加载中，请稍候...");
        Intent intent = new Intent(activity, ShareWebViewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private void initViews() {
        ((TextView) findViewById(ResourceUtil.getViewId(activity, "titleBar_text"))).setText("分享赚钱");
        findViewById(ResourceUtil.getViewId(activity, "titleBar_leftBtn")).setVisibility(View.INVISIBLE);
        ImageButton rightBtn = (ImageButton) findViewById(ResourceUtil.getViewId(activity, "titleBar_rightBtn"));
        // The right button stays hidden until updateIcon shows it.
        rightBtn.setVisibility(View.INVISIBLE);

        final int padding = DensityUtil.dip2px(activity, 5.0F);
        rightBtn.setPadding(padding, padding, padding, padding);
        rightBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightBtn.setOnClickListener(new ShareRuleClickListener(this));
        adapter = new ShareItemAdapter(this);

        listView = (PullToRefreshListView) findViewById(ResourceUtil.getViewId(activity, "listView"));
        listView.a(adapter);
        listView.a((AdapterView.OnItemClickListener) this);


        configureRefresh();
    }

    //在网页界面中打开分享文章
    private void openShareItemPage(ShareItem shareItem) {
        ToastUtil2.show("页面加载中，请稍候...");
        // Starts the one-second click block, so a second tap during that time is ignored by
        // onItemClick.
        loadingHandler.sendEmptyMessage(0);
        Intent intent = new Intent(activity, ShareWebViewActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("ShareItem", shareItem);
        intent.putExtra("BrowserAlertData", ShareConfig.getConfig().browserAlertData);
        activity.startActivity(intent);
    }

    /**
     * Removes whatever view is last, so a view added after the overlay would be removed instead.
     */
    final void removeGuide() {
        if (guideShown) {
            guideShown = false;
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * Shown at most once per preferences store: the "guide1" flag is saved before the overlay is
     * built.
     */
    final void showGuide() {
        if (!ShareConfig.preferences.getBoolean("guide1", false)) {
            guideShown = true;
            ShareConfig.preferences.putBoolean("guide1", true);

            RelativeLayout guide = new RelativeLayout(activity);
            guide.setBackgroundColor(Color.parseColor("#bb000000"));
            guide.setOnClickListener(new GuideDismissListener(this));

            // Builds a fresh copy of row 0, which exists because ShareItemsCallback posts this
            // only after a non-empty first page.
            View item = adapter.getView(0, null, listView);
            // Measures with unspecified constraints in both dimensions to get the row's natural
            // height for the overlay slot.
            item.measure(0, 0);
            int guideItemHeight = item.getMeasuredHeight();
            item.setOnClickListener(new GuideItemClickListener(this));
            // Id 1 lets the tip image below be positioned under this row.
            item.setId(1);

            // Full width at the row's measured height, 40dp from the top.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, guideItemHeight);
            lp.topMargin = DensityUtil.dip2px(activity, 40.0F);
            guide.addView(item, lp);

            ImageView guide_tips = new ImageView(activity);
            guide_tips.setImageResource(ResourceUtil.getDrawableId(activity, "bj_guide_1"));
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-2, -2);
            lp2.addRule(RelativeLayout.BELOW, 1);
            guide.addView(guide_tips, lp2);

            addView(guide, new LinearLayout.LayoutParams(-1, -1));
        }
    }

    private void configureRefresh() {
        // Starts with pull-from-start only; ShareItemsCallback switches to BOTH while more items
        // remain.
        listView.a(PullToRefreshBase$Mode.PULL_FROM_START);
        listView.a(true, false).a("下拉刷新");
        listView.a(true, false).b("正在刷新");
        listView.a(true, false).c("释放开始刷新");
        listView.a(false, true).a("上拉加载");
        listView.a(false, true).b("正在加载...");
        listView.a(false, true).c("释放开始加载");
        listView.a(refreshListener);
        listView.a(new ListScrollListener(listView));
    }

    //上面分享赚钱按钮图标的URL
    private String getIconUrl2() {
        // Null when no config is loaded.
        return ShareConfig.getConfig() != null ? ShareConfig.getConfig().iconUrl : null;
    }

    /**
     * 分享规则标题
     */
    final String getShareRuleTitle() {
        // Falls back to "分享规则" when there is no config or no rule title.
        return ShareConfig.getConfig() != null && !TextUtils.isEmpty(ShareConfig.getConfig().ruleTitle) ? ShareConfig.getConfig().ruleTitle : "分享规则";
    }

    /**
     * 分享规则链接
     */
    final String getShareRuleUrl() {
        // Falls back to ShareApi's default rule URL when there is no config or no rule URL.
        return ShareConfig.getConfig() != null && !TextUtils.isEmpty(ShareConfig.getConfig().ruleUrl) ? ShareConfig.getConfig().ruleUrl : ShareApi.getDefaultRuleUrl();
    }

    /**
     * 加载分享赚钱图标Icon
     */
    public void updateIcon() {
        ImageButton rightBtn = (ImageButton) findViewById(ResourceUtil.getViewId(activity, "titleBar_rightBtn"));
        rightBtn.setVisibility(View.VISIBLE);
        Logger.debug("getIconUrl()=" + (getIconUrl2()));
        if (TextUtils.isEmpty(getIconUrl2())) {
            rightBtn.setImageResource(ResourceUtil.getDrawableId(activity, "bj_more_icon_qa"));
        } else {
            ImageLoader2.getInstance().displayImage(getIconUrl2(), rightBtn);
        }
        listView.q();
    }

    //文章点击事件
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long item) {
        // Every item tap dismisses the guide, even while clicks are blocked.
        removeGuide();

        if (!clickBlocked) {
            handleShareItem((ShareItem) parent.getItemAtPosition(position));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three tiles across the screen minus 45dp, at a 4:3 ratio. Example: 1080 px wide at
        // density 3 gives (1080 - 135) / 3 = 315 wide and 315 * 3 / 4 = 236 high after integer
        // division.
        int width = (DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 45.0F)) / 3;
        int height = width * 3 / 4;

        // Both params objects are created once and then updated in place on every size change.
        if (gridItemParams == null) {
            gridItemParams = new LinearLayout.LayoutParams(width, height);
        }
        gridItemParams.rightMargin = DensityUtil.dip2px(activity, 10.0F);
        gridItemParams.width = width;
        gridItemParams.height = height;

        if (lastGridItemParams == null) {
            lastGridItemParams = new LinearLayout.LayoutParams(width, height);
        }
        lastGridItemParams.width = width;
        lastGridItemParams.height = height;
    }
}
