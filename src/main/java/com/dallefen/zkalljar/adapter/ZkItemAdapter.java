/*
 * Feeds a ListView with up to three sections: download entries (AppItem), browse entries
 * (ReadItem) and forward entries (ForwardItem). Each non-empty section is preceded by one title
 * row, and an empty section is left out along with its title. getCount, getItemViewType and
 * getView each repeat the same case split on which lists are empty, and they must agree: getCount
 * fixes how many positions exist, getItemViewType maps a position to a title or to one of the
 * three item kinds, and getView uses that type plus the sizes of earlier sections to pick the list
 * and index to bind. Item rows reuse recycled views through an ItemHolder kept in the view's tag,
 * title rows are inflated anew each time, and every bound icon is fetched by a BitmapLoadTask
 * started from loadIcon.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.util.ResourceUtil;
import com.dallefen.zkalljar.model.AppItem;
import com.dallefen.zkalljar.model.ForwardItem;
import com.dallefen.zkalljar.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are identified only by position, since getItem and getItemId give nothing per row, so the
 * data behind a row can only be found by repeating the position arithmetic that getView uses.
 */
public final class ZkItemAdapter extends BaseAdapter {
    /**
     * Used for every layout inflation and every resource id lookup in getView, and kept for the
     * adapter's whole life.
     */
    private Context context;

    /**
     * Rows of the download section, each cast to AppItem when bound. The constructor replaces this
     * empty list with the caller's list, so the adapter holds the caller's list object itself, not
     * a copy.
     */
    private List downloadItems = new ArrayList();
    /**
     * Rows of the browse section, each cast to ReadItem when bound; like the download list, it is
     * the caller's own list object after construction.
     */
    private List browseItems = new ArrayList();
    /**
     * Rows of the forward section, each cast to ForwardItem when bound; it is also the caller's
     * list object after construction.
     */
    private List forwardItems = new ArrayList();

    /**
     * None of the three lists may be null, because getCount and the other methods call size() on
     * all three. Their sizes are read again on every call, so changing a list later changes the
     * row layout too.
     */
    public ZkItemAdapter(Context context,
            List downloadItems, List browseItems, List forwardItems) {
        this.context = context;
        this.downloadItems = downloadItems;
        this.browseItems = browseItems;
        this.forwardItems = forwardItems;
    }

    @Override
    public final int getCount() {
        // Counts one title per non-empty list plus all items. The branches run in order: three
        // cases with exactly one empty list (two titles), then three with exactly two empty lists
        // (one title), then the all-empty case. Example with download 3, browse 0 and forward 2:
        // the second branch gives 2 + 3 + 2 = 7 rows.
        if (downloadItems.size() == 0 && browseItems.size() != 0
                && forwardItems.size() != 0) {
            // title+浏览+title+转发
            return 2 + browseItems.size() + forwardItems.size();
        } else if (browseItems.size() == 0 && downloadItems.size() != 0
                && forwardItems.size() != 0) {
            // title+下载+title+转发
            return 2 + downloadItems.size() + forwardItems.size();
        } else if (forwardItems.size() == 0 && downloadItems.size() != 0
                && browseItems.size() != 0) {
            // title+下载+title+浏览
            return 2 + browseItems.size() + downloadItems.size();
        } else if (downloadItems.size() == 0 && browseItems.size() == 0
                && forwardItems.size() != 0) {
            // title+转发
            return 1 + forwardItems.size();
        } else if (downloadItems.size() == 0 && forwardItems.size() == 0
                && browseItems.size() != 0) {
            // title+浏览
            return 1 + browseItems.size();
        } else if (browseItems.size() == 0 && forwardItems.size() == 0
                && downloadItems.size() != 0) {
            // title+下载
            return 1 + downloadItems.size();
        } else if (downloadItems.size() == 0) {
            // All three lists are empty, so there are no rows.
            return 0;
        } else {
            // Reached only when all three lists are non-empty, since the earlier branches cover
            // every mix with one, two or three empty lists. With download 2, browse 3 and forward
            // 1, this gives 3 + 2 + 3 + 1 = 9 rows.
            return 3 + downloadItems.size() + browseItems.size()
                    + forwardItems.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // Always null, so the adapter gives no item object for a position, and a click handler
        // can't read the row's data through the adapter.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell rows apart.
        return 0;
    }

    /**
     * Type 0 is a title row; 1, 2 and 3 are download, browse and forward items respectively. The
     * number depends on which list, not on position, so each type always has the same layout.
     * getView reads these exact values to
     * choose both the layout and the list offset, so a change here has to be matched there and in
     * getCount.
     */
    @Override
    public final int getItemViewType(int position) {
        // Starts as 3, the forward type, but every branch below assigns result on each of its
        // paths, so this starting value is never the one returned.
        int result = 3;
        if (downloadItems.size() == 0 && browseItems.size() != 0
                && forwardItems.size() != 0) {
            // title+浏览+title+转发
            if (position == 0 || position == browseItems.size() + 1) {
                // Browse then forward: titles sit at position 0 and right after the last browse
                // row. With browse 2 and forward 2, positions 0 and 3 are titles, 1 and 2 are
                // browse, and 4 and 5 are forward.
                result = 0;
            } else if (position > 0 && position <= browseItems.size()) {
                // Positions 1 through browseItems.size() are browse rows.
                result = 2;
            } else {
                // Every position after the second title is a forward row; no upper bound is
                // checked, so the caller has to stay below getCount().
                result = 3;
            }
        } else if (browseItems.size() == 0 && downloadItems.size() != 0
                && forwardItems.size() != 0) {
            // title+下载+title+转发
            if (position == 0 || position == downloadItems.size() + 1) {
                // Download then forward: the second title sits at downloadItems.size() + 1, right
                // after the last download row.
                result = 0;
            } else if (position > 0 && position <= downloadItems.size()) {
                // Positions 1 through downloadItems.size() are download rows.
                result = 1;
            } else {
                // Rows after the second title are forward rows; getView subtracts 2 +
                // downloadItems.size() from the position to get their index.
                result = 3;
            }
        } else if (forwardItems.size() == 0 && downloadItems.size() != 0
                && browseItems.size() != 0) {
            // title+下载+title+浏览
            if (position == 0 || position == downloadItems.size() + 1) {
                // Download then browse uses the same title positions as the previous case, but its
                // tail section is browse (type 2).
                result = 0;
            } else if (position > 0 && position <= downloadItems.size()) {
                result = 1;
            } else {
                // With download 1 and browse 2: position 0 is a title, 1 is download, 2 is a
                // title, and 3 and 4 are browse.
                result = 2;
            }
        } else if (downloadItems.size() == 0 && browseItems.size() == 0
                && forwardItems.size() != 0) {
            // title+转发
            if (position == 0) {
                // With forward as the only section, only position 0 is a title and every later
                // position is a forward row.
                result = 0;
            } else {
                result = 3;
            }
        } else if (downloadItems.size() == 0 && forwardItems.size() == 0
                && browseItems.size() != 0) {
            // title+浏览
            if (position == 0) {
                // With browse as the only section, only position 0 is a title and every later
                // position is a browse row.
                result = 0;
            } else {
                result = 2;
            }
        } else if (browseItems.size() == 0 && forwardItems.size() == 0
                && downloadItems.size() != 0) {
            // title+下载
            if (position == 0) {
                // With download as the only section, only position 0 is a title and every later
                // position is a download row.
                result = 0;
            } else {
                result = 1;
            }

        } else {
            // This branch handles all three lists non-empty; it is also reached when all are
            // empty, but then getCount returns 0 and no position exists. The three titles sit at
            // 0, downloadSize + 1 and downloadSize + browseSize + 2. With download 2 and browse 3,
            // they are positions 0, 3 and 7.
            if (position == 0
                    || (position == downloadItems.size() + 1)
                    || (position == downloadItems.size() + 2
                    + browseItems.size())) {
                result = 0;
            } else if (position > 0 && position <= downloadItems.size()) {
                // Download rows are positions 1 through downloadItems.size(), which are positions
                // 1 and 2 in the example above.
                result = 1;
            } else if (position > downloadItems.size() + 1
                    && position <= downloadItems.size() + 1
                    + browseItems.size()) {
                // Browse rows run from downloadSize + 2 to downloadSize + browseSize + 1, which
                // are positions 4 to 6 in the example above.
                result = 2;
            } else {
                // Everything after the third title is a forward row, which is position 8 in the
                // example with one forward item.
                result = 3;
            }
        }

        return result;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView expects every type from getItemViewType to lie between 0 and this count minus
        // 1, so the largest type, 3, needs a count of 4. Adding a row type means raising this
        // value.
        return 4;// 代表类型总数有四种
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The same emptiness split as getCount, but in a different order: single-list cases first,
        // then two-list cases, and a last branch for all three non-empty. Within each case,
        // getItemViewType decides between a title and an item. An item's list index is its
        // position minus the rows before its section. ListView passes back as convertView only a
        // view of the same type, and the getTag() casts below rely on that.
        if (downloadItems.size() == 0 && browseItems.size() == 0
                && forwardItems.size() != 0) {
            // title+转发
            if (getItemViewType(position) == 0) {
                // A title row ignores convertView and inflates a new view on every call. That view
                // gets no tag, which works because ListView never hands a type-0 view to an item
                // row.
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                // In this case the only title is at position 0, so it always gets the forward
                // section's text.
                tv0.setText("转发类");
            } else {
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    // On first use of a forward view, this inflates the layout and looks up each
                    // child once, so later binds of the same recycled view skip findViewById.
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_forward"), null);
                    viewHolder.imageView2 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_icon"));
                    viewHolder.textView5 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_name"));
                    viewHolder.textView7 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_scan"));
                    viewHolder.textView8 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_bt"));
                    viewHolder.textView6 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_forward"));
                    viewHolder.textView9 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_count"));
                    // Storing the holder in the tag is what the else branch below reads back when
                    // this view comes back recycled.
                    convertView.setTag(viewHolder);
                } else {
                    // A recycled view here is an earlier forward row (type 3), so its tag is an
                    // ItemHolder with the forward fields already filled.
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // One title precedes the forward rows, so position 1 maps to index 0.
                ForwardItem forwardItem = (ForwardItem) forwardItems
                        .get(position - 1);
                // The image view's tag is set to the URL of the item now bound, replacing the URL
                // of whatever row this view showed before. The same view and URL then go to
                // loadIcon.
                viewHolder.imageView2.setTag(forwardItem.getImage());
                loadIcon(viewHolder.imageView2, forwardItem.getImage());
                viewHolder.textView5.setText(forwardItem.getName());
                // The label is followed by the value of getCount(), joined by string
                // concatenation.
                viewHolder.textView9.setText("剩余次数:"
                        + forwardItem.getCount());

                // Each number and the unit are wrapped in their own font tags, and str2, the unit,
                // is shared by both lines below. Html.fromHtml turns these tags into styled text.
                String str1 = "<font color='#ff671e'>"
                        + forwardItem.getBrowseCount() + "</font>";
                String str2 = "<font color='#676767'>"
                        + forwardItem.getUnit() + "</font>";
                String str3 = "<font color='#ff671e'>"
                        + forwardItem.getForwardCount() + "</font>";

                // The label uses the same font color string as the unit, so only the forward count
                // is set apart from the text around it.
                viewHolder.textView6.setText(Html.fromHtml("<font color='#676767'>"
                        + "有效转发:" + "</font>" + str3 + str2));
                // The friend-browse line is built the same way but shows getBrowseCount() in place
                // of the forward count.
                viewHolder.textView7.setText(Html.fromHtml("<font color='#676767'>"
                        + "好友浏览:" + "</font>" + str1 + str2));

            }

        } else if (downloadItems.size() == 0 && forwardItems.size() == 0
                && browseItems.size() != 0) {
            // title+浏览
            if (getItemViewType(position) == 0) {
                // Browse-only title: a fresh view every time, with the browse section's text.
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                // This always holds for a title here, because the browse-only case has a single
                // title at position 0.
                if (position == 0) {
                    tv0.setText("浏览类"); // 设置标题信息
                }
            } else {
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    // On first use of a browse view, this inflates the browse layout and fills the
                    // holder's browse fields once; the download and forward fields stay unset on
                    // this holder.
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_browse"), null);
                    viewHolder.imageView3 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_icon"));
                    viewHolder.textView10 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_name"));
                    viewHolder.textView11 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_scan"));
                    viewHolder.textView12 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_bt"));
                    viewHolder.textView13 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_count"));
                    viewHolder.textView14 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_time"));

                    // The holder is kept on the view so that a recycled browse view skips the
                    // lookups above.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // Browse is the only section, so the index is position - 1.
                ReadItem browseItem = (ReadItem) browseItems.get(position - 1);

                viewHolder.textView10.setText(browseItem.getName());
                // The tag records the URL of the item now bound on the possibly recycled image
                // view, and the same URL is passed to loadIcon.
                viewHolder.imageView3.setTag(browseItem.getImage());
                loadIcon(viewHolder.imageView3, browseItem.getImage());
                viewHolder.textView13.setText("剩余次数:"
                        + browseItem.getCount());
                // The minute value sits between two fixed strings and forms one line of text.
                viewHolder.textView14.setText("停留" + browseItem.getMinute()
                        + "分钟");

                // The reward line wraps the value from getPriceLiu and the currency in separate
                // font tags, with the label in the currency's color.
                String str1 = "<font color='#ff671e'>"
                        + browseItem.getPriceLiu() + "</font>";
                String str2 = "<font color='#676767'>"
                        + browseItem.getCurrency() + "</font>";
                viewHolder.textView11.setText(Html
                        .fromHtml("<font color='#676767'>" + "浏览奖励:"
                                + "</font>" + str1 + str2));

            }

        } else if (browseItems.size() == 0 && forwardItems.size() == 0
                && downloadItems.size() != 0) {
            // title+下载
            if (getItemViewType(position) == 0) {
                // Download-only title: a fresh view every time, with the download section's text.
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                if (position == 0) {
                    tv0.setText("下载类");
                }
            } else {
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    // On first use of a download view, this inflates the download layout and fills
                    // only the download fields of the holder.
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_download"), null);
                    viewHolder.imageView1 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_icon"));
                    viewHolder.textView1 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_name"));
                    viewHolder.textView2 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_des"));
                    viewHolder.textView4 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_money"));
                    viewHolder.textView3 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_size"));

                    // The holder is kept on the view so that a recycled download view skips the
                    // lookups above.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }

                // Download is the only section, so the index is position - 1.
                AppItem dlItem = (AppItem) downloadItems.get(position - 1);
                viewHolder.textView1.setText(dlItem.getName());
                // The tag records the icon URL now bound to this image view, and the same URL is
                // passed to loadIcon.
                viewHolder.imageView1.setTag(dlItem.getIconUrl());
                loadIcon(viewHolder.imageView1, dlItem.getIconUrl());
                viewHolder.textView2.setText(dlItem.getDesc());
                viewHolder.textView3.setText(dlItem.getSize());
                // Money and unit are joined directly, with no separator.
                viewHolder.textView4.setText(dlItem.getMoney() + dlItem.getUnit());
            }

        } else if (downloadItems.size() == 0 && browseItems.size() != 0
                && forwardItems.size() != 0) {
            // title+浏览+title+转发
            int viewType = getItemViewType(position);
            // Browse-plus-forward title rows: position 0 gets the browse text and
            // browseItems.size() + 1 gets the forward text, which are the only two title positions
            // getItemViewType gives in this case.
            if (viewType == 0) { // 标题
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                if (position == 0) {
                    tv0.setText("浏览类"); // 设置标题信息
                } else if (position == browseItems.size() + 1) {
                    tv0.setText("转发类");
                }
            } else if (viewType == 2) {// 浏览
                // A browse row (type 2) reuses a convertView only from another browse row, so the
                // tag is a holder with the browse fields filled.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_browse"), null);
                    viewHolder.imageView3 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_icon"));
                    viewHolder.textView10 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_name"));
                    viewHolder.textView11 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_scan"));
                    viewHolder.textView12 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_bt"));
                    viewHolder.textView13 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_count"));
                    viewHolder.textView14 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_time"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // Browse rows follow the first title directly, so the index is position - 1.
                ReadItem browseItem = (ReadItem) browseItems.get(position - 1);

                viewHolder.textView10.setText(browseItem.getName());
                viewHolder.imageView3.setTag(browseItem.getImage());
                loadIcon(viewHolder.imageView3, browseItem.getImage());
                viewHolder.textView13.setText("剩余次数:"
                        + browseItem.getCount());
                viewHolder.textView14.setText("停留" + browseItem.getMinute()
                        + "分钟");
                String str1 = "<font color='#ff671e'>"
                        + browseItem.getPriceLiu() + "</font>";
                String str2 = "<font color='#676767'>"
                        + browseItem.getCurrency() + "</font>";
                viewHolder.textView11.setText(Html
                        .fromHtml("<font color='#676767'>" + "浏览奖励:"
                                + "</font>" + str1 + str2));

            } else {// 转发
                // Type 3 is the forward section here, the tail after the browse section.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_forward"), null);
                    viewHolder.imageView2 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_icon"));
                    viewHolder.textView5 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_name"));
                    viewHolder.textView7 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_scan"));
                    viewHolder.textView8 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_bt"));
                    viewHolder.textView6 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_forward"));
                    viewHolder.textView9 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_count"));
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // The first title, the browse rows and the forward title come before the forward
                // rows. With browse 2, position 5 maps to 5 - (2 + 2) = 1.
                ForwardItem forwardItem = (ForwardItem) forwardItems
                        .get(position - (2 + browseItems.size()));
                viewHolder.imageView2.setTag(forwardItem.getImage());
                loadIcon(viewHolder.imageView2, forwardItem.getImage());

                viewHolder.textView5.setText(forwardItem.getName());
                viewHolder.textView9.setText("剩余次数:"
                        + forwardItem.getCount());
                String str1 = "<font color='#ff671e'>"
                        + forwardItem.getBrowseCount() + "</font>";
                String str2 = "<font color='#676767'>"
                        + forwardItem.getUnit() + "</font>";
                String str3 = "<font color='#ff671e'>"
                        + forwardItem.getForwardCount() + "</font>";
                viewHolder.textView6.setText(Html.fromHtml("<font color='#676767'>"
                        + "有效转发:" + "</font>" + str3 + str2));
                viewHolder.textView7.setText(Html.fromHtml("<font color='#676767'>"
                        + "好友浏览:" + "</font>" + str1 + str2));

            }

        } else if (browseItems.size() == 0 && downloadItems.size() != 0
                && forwardItems.size() != 0) {
            // title+下载+title+转发
            int viewType = getItemViewType(position);
            // Download-plus-forward title rows: position 0 gets the download text and
            // downloadItems.size() + 1 gets the forward text.
            if (viewType == 0) { // 标题
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                if (position == 0) {
                    tv0.setText("下载类"); // 设置标题信息
                } else if (position == downloadItems.size() + 1) {
                    // This is the title right after the last download row, so with download 3 it
                    // is position 4.
                    tv0.setText("转发类");
                }

            } else if (viewType == 1) {// 下載
                // A download row (type 1) here reuses only a download convertView, so its tag
                // holds the download fields.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_download"), null);
                    viewHolder.imageView1 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_icon"));
                    viewHolder.textView1 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_name"));
                    viewHolder.textView2 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_des"));
                    viewHolder.textView4 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_money"));
                    viewHolder.textView3 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_size"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }

                // Download rows follow the first title directly, so the index is position - 1.
                AppItem dlItem = (AppItem) downloadItems.get(position - 1);
                viewHolder.textView1.setText(dlItem.getName());
                viewHolder.imageView1.setTag(dlItem.getIconUrl());
                loadIcon(viewHolder.imageView1, dlItem.getIconUrl());
                viewHolder.textView2.setText(dlItem.getDesc());
                viewHolder.textView3.setText(dlItem.getSize());
                viewHolder.textView4.setText(dlItem.getMoney() + dlItem.getUnit());

            } else {// 转发
                // Every other non-title position in this case is forward (type 3).
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_forward"), null);
                    viewHolder.imageView2 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_icon"));
                    viewHolder.textView5 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_name"));
                    viewHolder.textView7 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_scan"));
                    viewHolder.textView8 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_bt"));
                    viewHolder.textView6 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_forward"));
                    viewHolder.textView9 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_count"));
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // The forward rows come after the first title, the download rows and the forward
                // title. With download 3, position 5 maps to 5 - (2 + 3) = 0.
                ForwardItem forwardItem = (ForwardItem) forwardItems
                        .get(position - (2 + downloadItems.size()));
                viewHolder.imageView2.setTag(forwardItem.getImage());
                loadIcon(viewHolder.imageView2, forwardItem.getImage());

                viewHolder.textView5.setText(forwardItem.getName());
                viewHolder.textView9.setText("剩余次数:"
                        + forwardItem.getCount());
                String str1 = "<font color='#ff671e'>"
                        + forwardItem.getBrowseCount() + "</font>";
                String str2 = "<font color='#676767'>"
                        + forwardItem.getUnit() + "</font>";
                String str3 = "<font color='#ff671e'>"
                        + forwardItem.getForwardCount() + "</font>";
                viewHolder.textView6.setText(Html.fromHtml("<font color='#676767'>"
                        + "有效转发:" + "</font>" + str3 + str2));
                viewHolder.textView7.setText(Html.fromHtml("<font color='#676767'>"
                        + "好友浏览:" + "</font>" + str1 + str2));

            }

        } else if (forwardItems.size() == 0 && browseItems.size() != 0
                && downloadItems.size() != 0) {
            // title+下载+title+浏览
            int viewType = getItemViewType(position);
            // Download-plus-browse title rows: position 0 gets the download text and
            // downloadItems.size() + 1 gets the browse text.
            if (viewType == 0) { // 标题
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                if (position == 0) {
                    tv0.setText("下载类"); // 设置标题信息
                } else if (position == downloadItems.size() + 1) {
                    tv0.setText("浏览类");
                }

            } else if (viewType == 1) {// 下載
                // A download row (type 1) here reuses only a download convertView, so its tag
                // holds the download fields.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_download"), null);
                    viewHolder.imageView1 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_icon"));
                    viewHolder.textView1 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_name"));
                    viewHolder.textView2 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_des"));
                    viewHolder.textView4 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_money"));
                    viewHolder.textView3 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_size"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }

                // Download rows follow the first title directly, so the index is position - 1.
                AppItem dlItem = (AppItem) downloadItems.get(position - 1);
                viewHolder.textView1.setText(dlItem.getName());
                viewHolder.imageView1.setTag(dlItem.getIconUrl());
                loadIcon(viewHolder.imageView1, dlItem.getIconUrl());
                viewHolder.textView2.setText(dlItem.getDesc());
                viewHolder.textView3.setText(dlItem.getSize());
                viewHolder.textView4.setText(dlItem.getMoney() + dlItem.getUnit());

            } else {// 浏览
                // In this case browse is the tail section, and type 2 is the only remaining type.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_browse"), null);
                    viewHolder.imageView3 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_icon"));
                    viewHolder.textView10 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_name"));
                    viewHolder.textView11 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_scan"));
                    viewHolder.textView12 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_bt"));
                    viewHolder.textView13 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_count"));
                    viewHolder.textView14 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_time"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // The browse rows come after the first title, the download rows and the browse
                // title. With download 1, position 3 maps to 3 - (2 + 1) = 0.
                ReadItem browseItem = (ReadItem) browseItems
                        .get(position - (2 + downloadItems.size()));
                viewHolder.textView10.setText(browseItem.getName());
                viewHolder.imageView3.setTag(browseItem.getImage());
                loadIcon(viewHolder.imageView3, browseItem.getImage());
                viewHolder.textView14.setText("停留" + browseItem.getMinute()
                        + "分钟");
                viewHolder.textView13.setText("剩余次数:"
                        + browseItem.getCount());
                String str1 = "<font color='#ff671e'>"
                        + browseItem.getPriceLiu() + "</font>";
                String str2 = "<font color='#676767'>"
                        + browseItem.getCurrency() + "</font>";
                viewHolder.textView11.setText(Html
                        .fromHtml("<font color='#676767'>" + "浏览奖励:"
                                + "</font>" + str1 + str2));

            }

        } else {
            // title+下载+title+浏览+title+转发
            int viewType = getItemViewType(position);
            // All three sections: the three title positions match getItemViewType. With download 2
            // and browse 3, positions 0, 3 and 7 get the download, browse and forward texts.
            if (viewType == 0) { // 下载,浏览,转发标题
                convertView = View.inflate(context, ResourceUtil.getResId(
                        context, "layout", "zk_item_title"), null);
                // 设置显示
                TextView tv0 = (TextView) convertView.findViewById(ResourceUtil
                        .getResId(context, "id", "zk_item_title_tv"));
                if (position == 0) {
                    tv0.setText("下载类"); // 设置标题信息
                } else if (position == downloadItems.size() + 1) {
                    tv0.setText("浏览类");
                } else if (position == downloadItems.size() + 2
                        + browseItems.size()) {
                    tv0.setText("转发类");
                }

            } else if (viewType == 1) {// 下載
                // A download row (type 1) reuses only a download convertView, so its tag holds the
                // download fields.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_download"), null);
                    viewHolder.imageView1 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_icon"));
                    viewHolder.textView1 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_name"));
                    viewHolder.textView2 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_des"));
                    viewHolder.textView4 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_money"));
                    viewHolder.textView3 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_dl_size"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }

                // Download is the first section, so the index is position - 1.
                AppItem dlItem = (AppItem) downloadItems.get(position - 1);
                viewHolder.textView1.setText(dlItem.getName());
                viewHolder.textView2.setText(dlItem.getDesc());
                viewHolder.textView3.setText(dlItem.getSize());
                viewHolder.textView4.setText(dlItem.getMoney() + dlItem.getUnit());
                viewHolder.imageView1.setTag(dlItem.getIconUrl());
                loadIcon(viewHolder.imageView1, dlItem.getIconUrl());

            } else if (viewType == 2) {// 浏览

                // A browse row (type 2) reuses only a browse convertView, so its tag holds the
                // browse fields.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_browse"), null);
                    viewHolder.imageView3 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_icon"));
                    viewHolder.textView10 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_name"));
                    viewHolder.textView11 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_scan"));
                    viewHolder.textView12 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_bt"));
                    viewHolder.textView13 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_count"));
                    viewHolder.textView14 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_browse_time"));

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // One download title, the download rows and the browse title come before the
                // browse rows. With download 2, position 4 maps to 4 - (2 + 2) = 0.
                ReadItem browseItem = (ReadItem) browseItems
                        .get(position - (2 + downloadItems.size()));
                viewHolder.textView10.setText(browseItem.getName());
                viewHolder.textView14.setText("停留" + browseItem.getMinute()
                        + "分钟");
                viewHolder.textView13.setText("剩余次数:"
                        + browseItem.getCount());

                String str1 = "<font color='#ff671e'>"
                        + browseItem.getPriceLiu() + "</font>";
                String str2 = "<font color='#676767'>"
                        + browseItem.getCurrency() + "</font>";

                viewHolder.textView11.setText(Html
                        .fromHtml("<font color='#676767'>" + "浏览奖励:"
                                + "</font>" + str1 + str2));

                // The icon is bound after the text here, unlike the other branches, and the URL
                // tag is set just before loadIcon as elsewhere.
                viewHolder.imageView3.setTag(browseItem.getImage());
                loadIcon(viewHolder.imageView3, browseItem.getImage());

            } else {
                // The remaining type in this case is forward (type 3), the last section.
                ItemHolder viewHolder = null; // 视图持有者
                // 构造视图
                if (convertView == null) {
                    viewHolder = new ItemHolder(this);
                    convertView = View.inflate(context, ResourceUtil.getResId(
                            context, "layout", "zk_item_forward"), null);
                    viewHolder.imageView2 = (ImageView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_icon"));
                    viewHolder.textView5 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_name"));
                    viewHolder.textView7 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_scan"));
                    viewHolder.textView8 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_bt"));
                    viewHolder.textView6 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_forward"));
                    viewHolder.textView9 = (TextView) convertView
                            .findViewById(ResourceUtil.getResId(context, "id",
                                    "zk_forward_count"));
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemHolder) convertView.getTag();
                }
                // Three titles plus all download and browse rows come before the forward rows.
                // With download 2 and browse 3, position 8 maps to 8 - (3 + 2 + 3) = 0.
                ForwardItem forwardItem = (ForwardItem) forwardItems
                        .get(position
                                - (3 + downloadItems.size() + browseItems.size()));

                // 设置文本
                viewHolder.textView5.setText(forwardItem.getName());
                viewHolder.textView9.setText("剩余次数:"
                        + forwardItem.getCount());
                String str1 = "<font color='#ff671e'>"
                        + forwardItem.getBrowseCount() + "</font>";
                String str2 = "<font color='#676767'>"
                        + forwardItem.getUnit() + "</font>";
                String str3 = "<font color='#ff671e'>"
                        + forwardItem.getForwardCount() + "</font>";
                viewHolder.textView6.setText(Html.fromHtml("<font color='#676767'>"
                        + "有效转发:" + "</font>" + str3 + str2));

                viewHolder.textView7.setText(Html.fromHtml("<font color='#676767'>"
                        + "好友浏览:" + "</font>" + str1 + str2));

                // 异步下载图片
                viewHolder.imageView2.setTag(forwardItem.getImage());
                loadIcon(viewHolder.imageView2, forwardItem.getImage());
            }
        }

        // convertView is non-null on every path here, since it was either passed in or inflated
        // above.
        return convertView;
    }

    /**
     * 异步下载图片显示
     */
    private void loadIcon(ImageView imageView, String imgUrl) {
        // A new BitmapLoadTask is built on every call, so every bind of a row starts its own load,
        // including rebinding a recycled view while scrolling. The adapter, the target view and
        // the URL all go to its constructor.
        BitmapLoadTask bitLoad = new BitmapLoadTask(this,
                imageView, imgUrl);
        // The URL is also passed as the single argument to execute.
        bitLoad.execute(new String[] { imgUrl });
    }

}
