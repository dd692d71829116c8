/*
 * Plain holder for one grid tile: display title, drawable resource name and numeric platform id.
 */
package cn.eltelio.sharelib.view;

class PlatformItem {

    final SharePanel sharePanel;
    String title;
    String iconName;
    int platformType;

    PlatformItem(SharePanel sharePanel){
        this.sharePanel = sharePanel;
    }
}
