/*
 * Builds the share-platform tiles for SharePanel's grid from a comma-separated string of numeric
 * platform ids and draws each one as an icon and a title. Most platforms appear only if their app
 * is installed, while copy-link (7) and more (8) are always added. Ids 1 and 2 compete for a
 * single browser tile, and whichever comes later in the string decides which one stays.
 * loadPlatforms rebuilds mPlatformItems and notifies the grid, and getView binds one entry per
 * cell with its platform type as the view tag.
 */
package cn.eltelio.sharelib.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.sharelib.AppUtils;
import cn.eltelio.sharelib.ResourceUtil;
import cn.eltelio.sharelib.ShareManager;

import java.util.ArrayList;

/**
 * grid数据适配器
 */
class PlatformGridAdapter extends BaseAdapter {
    final SharePanel sharePanel;
    /**
     * Tiles in input order; cleared and refilled by each loadPlatforms call and read by getCount,
     * getItem and getView.
     */
    ArrayList<PlatformItem> mPlatformItems = new ArrayList<PlatformItem>();

    PlatformGridAdapter(SharePanel sharePanel) {
        this.sharePanel = sharePanel;
    }

    /**
     * Last item bound in getView, overwritten on every bind.
     */
    PlatformItem currentPlatformItem = null;

    /**
     * platforms must not be null, since it is split directly. For example, "0,3,7" with WeChat
     * installed yields timeline, friends and copy-link tiles; without WeChat, only copy-link.
     */
    public void loadPlatforms(final String platforms) {
        mPlatformItems.clear();
        // Segments that don't parse as integers, such as "", "x" or " 7" with a space, are skipped
        // at the catch. Ids not handled by the switch add nothing, and a repeated id such as "7,7"
        // adds the tile twice.
        String[] arrays = platforms.split(",");


        // These flags remember whether ids 1 and 2 were already seen and whether their apps are
        // installed, so the later of the two can replace or keep the earlier tile.
        boolean isUcMobile = false;
        boolean isUcMobileInstalled = false;
        boolean isQQBrowser = false;
        boolean isQQBrowserInstalled = false;

        for (String id : arrays) {
            int platformId;
            try {
                platformId = Integer.parseInt(id);
            } catch (Exception e) {
                continue;
            }
            switch (platformId) {
                case 0: {

                    // Installation is checked by package name; ids 0 and 3 both depend on the same
                    // WeChat package.
                    if (AppUtils.isAppInstalled(sharePanel.context, "com.tencent.mm")) {
                        PlatformItem weChatPlatformItem = new PlatformItem(sharePanel);
                        weChatPlatformItem.title = "微信朋友圈";
                        weChatPlatformItem.platformType = 0;
                        weChatPlatformItem.iconName = "bj_share_platform_wechat_timeline";
                        mPlatformItems.add(weChatPlatformItem);
                    }
                    break;
                }
                case 3: {
                    if (AppUtils.isAppInstalled(sharePanel.context, "com.tencent.mm")) {
                        PlatformItem weChatCirclePlatformItem = new PlatformItem(sharePanel);
                        weChatCirclePlatformItem.title = "微信好友";
                        weChatCirclePlatformItem.platformType = 3;
                        weChatCirclePlatformItem.iconName = "bj_share_platform_wechat_friends";
                        mPlatformItems.add(weChatCirclePlatformItem);

                    }
                    break;
                }
                case 4: {
                    if (AppUtils.isAppInstalled(sharePanel.context, "com.tencent.mobileqq")) {
                        PlatformItem qqPlatformItem = new PlatformItem(sharePanel);
                        qqPlatformItem.title = "QQ好友";
                        qqPlatformItem.platformType = 4;
                        qqPlatformItem.iconName = "bj_share_platform_qq";
                        mPlatformItems.add(qqPlatformItem);
                    }
                    break;
                }
                case 5: {
                    // Qzone is offered if the Qzone app is installed, or if a QQ app id is
                    // configured and QQ itself is installed.
                    if (AppUtils.isAppInstalled(sharePanel.context, "com.qzone") || (!TextUtils.isEmpty(ShareManager.getQQAppId()) && AppUtils.isAppInstalled(sharePanel.context, "com.tencent.mobileqq"))) {
                        PlatformItem qqZonePlatformItem = new PlatformItem(sharePanel);
                        qqZonePlatformItem.title = "QQ空间";
                        qqZonePlatformItem.platformType = 5;
                        qqZonePlatformItem.iconName = "bj_share_platform_qzone";
                        mPlatformItems.add(qqZonePlatformItem);
                    }
                    break;
                }
                case 6: {
                    if (AppUtils.isAppInstalled(sharePanel.context, "com.sina.weibo")) {
                        PlatformItem weiboPlatformItem = new PlatformItem(sharePanel);
                        weiboPlatformItem.title = "新浪微博";
                        weiboPlatformItem.platformType = 6;
                        weiboPlatformItem.iconName = "bj_share_platform_sinaweibo";
                        mPlatformItems.add(weiboPlatformItem);
                    }
                    break;
                }
                case 7: {
                    // No install check: copying a link needs no other app.
                    PlatformItem ClipboardPlatformItem = new PlatformItem(sharePanel);
                    ClipboardPlatformItem.title = "复制链接";
                    ClipboardPlatformItem.platformType = 7;
                    ClipboardPlatformItem.iconName = "bj_share_platform_clipboard";
                    mPlatformItems.add(ClipboardPlatformItem);
                    break;
                }
                case 8: {
                    PlatformItem morePlatformItem = new PlatformItem(sharePanel);
                    morePlatformItem.title = "更多";
                    morePlatformItem.platformType = 8;
                    morePlatformItem.iconName = "bj_share_platform_more";
                    mPlatformItems.add(morePlatformItem);
                    break;
                }
                // The QQ browser tile is added even when that browser is missing, with a grey
                // icon. The only case where it is left out is UC seen earlier, UC installed and QQ
                // browser missing. Example "2,1" with only UC installed: UC stays and no QQ tile
                // is added.
                case 1: {
                    isQQBrowser = true;
                    isQQBrowserInstalled = AppUtils.isAppInstalled(sharePanel.context, "com.tencent.mtt");
                    if (isUcMobile) {
                        //如果已经有UC,视安装情况决定是否用QQ浏览器替换UC
                        if(isQQBrowserInstalled==false&&isUcMobileInstalled){
                            //如果QQ浏览器没有安装，UC浏览器有装，就不添加QQ浏览器
                        } else {
                            // Removes the first UC tile, if any. The break right after remove ends
                            // the for-each before its iterator can throw
                            // ConcurrentModificationException.
                            for (PlatformItem platformItem : mPlatformItems) {
                                if (platformItem.platformType == 2) {
                                    mPlatformItems.remove(platformItem);
                                    break;
                                }
                            }
                            PlatformItem qqBrowerPlatformItem = new PlatformItem(sharePanel);
                            qqBrowerPlatformItem.title = "微信朋友圈";
                            qqBrowerPlatformItem.platformType = 1;
                            qqBrowerPlatformItem.iconName = isQQBrowserInstalled ? "bj_share_qqbrowser" : "bj_share_qqbrowser_grey";
                            mPlatformItems.add(qqBrowerPlatformItem);
                        }
                    } else {
                        //如果没有UC,添加qq浏览器
                        PlatformItem qqBrowerPlatformItem = new PlatformItem(sharePanel);
                        qqBrowerPlatformItem.title = "微信朋友圈";
                        qqBrowerPlatformItem.platformType = 1;
                        qqBrowerPlatformItem.iconName = isQQBrowserInstalled ? "bj_share_qqbrowser" : "bj_share_qqbrowser_grey";
                        mPlatformItems.add(qqBrowerPlatformItem);
                    }
                    break;
                }
                // The UC tile needs UC installed. If the QQ browser was seen first, UC replaces it
                // only when UC is installed and the QQ browser is not. Example "1,2" with neither
                // installed: the grey QQ tile stays and no UC tile is added.
                case 2: {
                    isUcMobile = true;
                    isUcMobileInstalled = AppUtils.isAppInstalled(sharePanel.context, "com.UCMobile");
                    if (isQQBrowser) {
                        if (isUcMobileInstalled && !isQQBrowserInstalled) {
                            //如果QQ浏览器没有装，UC浏览器有安装，就删除QQ浏览器，加一个UC
                            for (PlatformItem platformItem:mPlatformItems){
                                if(platformItem.platformType == 1){
                                    mPlatformItems.remove(platformItem);
                                    break;
                                }
                            }
                            PlatformItem qqBrowerPlatformItem = new PlatformItem(sharePanel);
                            qqBrowerPlatformItem.title = "微信朋友圈";
                            qqBrowerPlatformItem.platformType = 2;
                            qqBrowerPlatformItem.iconName = "bj_share_ucbrowser";
                            mPlatformItems.add(qqBrowerPlatformItem);
                        }
                    } else {
                        //如果没有QQ浏览器，只看UC浏览器有没有安装，有安装才加
                        if (isUcMobileInstalled) {
                            PlatformItem qqBrowerPlatformItem = new PlatformItem(sharePanel);
                            qqBrowerPlatformItem.title = "微信朋友圈";
                            qqBrowerPlatformItem.platformType = 2;
                            qqBrowerPlatformItem.iconName = "bj_share_ucbrowser";
                            mPlatformItems.add(qqBrowerPlatformItem);
                        }
                    }
                    break;
                }
            }
        }

        // Tells the grid the whole list changed so it rebinds every cell through getView.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mPlatformItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlatformItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift whenever loadPlatforms changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        // Reuses a recycled cell when one is passed in; otherwise inflates the item layout with no
        // parent.
        if (convertView == null) {
            gridView = sharePanel.inflater.inflate(ResourceUtil.getLayoutId(sharePanel.context, "bj_share_gridview_item"), null);
        }
        currentPlatformItem = mPlatformItems.get(position);
        ((ImageView) gridView.findViewById(ResourceUtil.getViewId(sharePanel.context, "gridItemIcon")))
                .setImageResource(ResourceUtil.getDrawableId(sharePanel.context, currentPlatformItem.iconName));
        ((TextView) gridView.findViewById(ResourceUtil.getViewId(sharePanel.context, "gridItemName")))
                .setText(currentPlatformItem.title);
        // Stores the numeric platform type on the view, so the tile's platform can be read back
        // from the view alone.
        gridView.setTag(currentPlatformItem.platformType);
        return gridView;
    }
}
