package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The treasure vault, its cards, the compose furnace, card drops and the make-up card screen. */
@RunWith(AppRunner.class)
public class VaultTest {

    /** The Community grid's 藏宝库 (cell 3) opens the vault. */
    private static TrActivity vault(TabRadioBActivity tabs) throws Exception {
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        click((AdapterView<?>) community.findViewById(R.id.comm_gv), 3);
        return (TrActivity) AppRun.follow(5000);
    }

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The count the vault's grid shows for the cell at this position. */
    private static String count(TrActivity tr, int position) {
        GridView gv = (GridView) tr.findViewById(R.id.tr_gv);
        return ((TextView) gv.getAdapter().getView(position, null, gv).findViewById(R.id.item_tr_num)).getText().toString();
    }

    /** The signed-in user's cards as the server keeps them (index = card type), the host's part to set. */
    private static int[] cards(Activity a) {
        server.Db.User u = user(a);
        if (!(u.data.get("cards") instanceof int[])) {
            u.data.put("cards", new int[20]);
        }
        return (int[]) u.data.get("cards");
    }

    private static server.Db.User user(Activity a) {
        return server.Db.user(a.getSharedPreferences("config", 0).getString("userName", ""));
    }

    /** A cell of the vault opens the card's detail screen. */
    private static TrDetailActivity detail(TrActivity tr, int type) throws Exception {
        click((GridView) tr.findViewById(R.id.tr_gv), type - 1);
        return (TrDetailActivity) AppRun.follow(3000);
    }

    /** The text of the vault's own toast (BSToast) shown last. */
    private static String toast() {
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView t = v == null ? null : (TextView) v.findViewById(R.id.toast_content);
        return t == null ? "" : t.getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void vaultShowsCountsOpensCardAndRules() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080001");
        int[] cards = cards(tabs);
        cards[7] = 3;
        cards[19] = 1;
        TrActivity tr = vault(tabs);
        assertTrue(AppRun.waitFor(() -> "3".equals(count(tr, 6)), 5000));
        assertEquals(19, ((GridView) tr.findViewById(R.id.tr_gv)).getAdapter().getCount());
        assertEquals("1", count(tr, 18));
        assertEquals("0", count(tr, 0));

        TrDetailActivity d = detail(tr, 7);
        assertEquals(7, d.getIntent().getIntExtra("cardType", 0));
        assertEquals(3, d.getIntent().getIntExtra("haveNum", 0));
        assertTrue(((TextView) d.findViewById(R.id.trd_des)).getText().toString().startsWith("双鱼月卡"));

        tr.findViewById(R.id.titlebar_tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tr_konw).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Buys two month cards and sells them again through BSDialog; opens a treasure with SJCardDialog. */
    @Test
    public void buySellAndOpenTreasure() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080002");
        server.Db.User u = user(tabs);
        u.surplus = 99999;
        cards(tabs)[5] = 1;
        TrActivity tr = vault(tabs);
        assertTrue(AppRun.waitFor(() -> "1".equals(count(tr, 4)), 5000));

        TrDetailActivity d = detail(tr, 8);
        d.findViewById(R.id.trd_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_tr_jia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_tr_buy).performClick();
        assertTrue(AppRun.waitFor(() -> toast().startsWith("购买"), 5000));
        assertEquals("购买失败，您的资产不足十万", toast());
        assertEquals(0, cards(tabs)[8]);

        u.surplus = 100000;
        d.findViewById(R.id.trd_buy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.dl_tr_jia).performClick();
        buy.findViewById(R.id.dl_tr_jia).performClick();
        assertEquals("40000", ((TextView) buy.findViewById(R.id.dl_tr_all)).getText().toString());
        buy.findViewById(R.id.dl_tr_buy).performClick();
        assertTrue(AppRun.waitFor(() -> toast().startsWith("购买成功"), 5000));
        assertEquals("购买成功,共花费40000e币", toast());
        assertEquals(2, cards(tabs)[8]);
        assertEquals(60000, u.surplus);

        TrActivity again = vault(tabs);
        assertTrue(AppRun.waitFor(() -> "2".equals(count(again, 7)), 5000));
        d = detail(again, 8);
        d.findViewById(R.id.trd_sale).performClick();
        Dialog sale = ShadowDialog.getLatestDialog();
        sale.findViewById(R.id.dl_tr_max).performClick();
        sale.findViewById(R.id.dl_tr_buy).performClick();
        assertTrue(AppRun.waitFor(() -> toast().startsWith("出售成功"), 5000));
        assertEquals("出售成功,共获得20000e币", toast());
        assertEquals(0, cards(tabs)[8]);
        assertEquals(80000, u.surplus);

        d = detail(again, 5);
        assertEquals("打开宝藏", ((TextView) d.findViewById(R.id.trd_buy)).getText().toString());
        d.findViewById(R.id.trd_buy).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dl_comp_content) != null, 5000));
        assertTrue(dialogText(R.id.dl_comp_content).startsWith("恭喜您获得一袋"));
        assertEquals(0, cards(tabs)[5]);
        assertTrue(u.surplus >= 130000);
    }

    /** Ten time fragments compose into a month card (CardDialog); the vault's counts follow. */
    @Test
    public void composeShowsCardAndVaultCounts() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080003");
        int[] cards = cards(tabs);
        cards[6] = 10;
        TrActivity tr = vault(tabs);
        ListView lv = (ListView) tr.findViewById(R.id.comp_lv);
        assertTrue(AppRun.waitFor(() -> shadowOf(lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_comp_comp)
                .getBackground()).getCreatedFromResId() == R.drawable.rounded_button, 5000));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_comp_comp).performClick();
        assertEquals("合成有风险，炼卡需谨慎", dialogText(R.id.dlall_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlall_yes).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dl_comp_get) != null, 5000));
        assertTrue(dialogText(R.id.dl_comp_content).startsWith("恭喜您获得一张"));
        assertEquals(0, cards[6]);
        int type = 7;
        while (cards[type] == 0) {
            type++;
        }
        int got = type;
        assertTrue(AppRun.waitFor(() -> "1".equals(count(tr, got - 1)) && "0".equals(count(tr, 5)), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_comp_get).performClick();
        assertEquals("领取成功，请到我的宝库中查看", toast());
    }

    /**
     * Browsing the circles drops time fragments (GetCardUtils → timesp, SJCardDialog); the vault counts them.
     * The app's timer waits 11-30 s before it draws; the test draws at once through the same getCard.
     */
    @Test
    public void browsingCirclesDropsFragments() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080004");
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        click((AdapterView<?>) community.findViewById(R.id.comm_gv), 4);
        CircleActivity circle = (CircleActivity) AppRun.follow(5000);
        java.lang.reflect.Field f = CircleActivity.class.getDeclaredField("cardUtils");
        f.setAccessible(true);
        com.ixriro.zhuan.util.GetCardUtils cardUtils = (com.ixriro.zhuan.util.GetCardUtils) f.get(circle);
        cardUtils.stopMethod();
        for (int i = 0; i < 15 && cards(tabs)[6] == 0; i++) {
            cardUtils.getCard();
            AppRun.waitFor(() -> cards(tabs)[6] > 0 && ShadowDialog.getLatestDialog() != null, 1000);
        }
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dl_comp_content) != null, 3000));
        assertEquals("哇哦，捡到了一张时间碎片卡片", dialogText(R.id.dl_comp_content));
        assertEquals(1, cards(tabs)[6]);
        assertEquals(1, circle.getSharedPreferences("config", 0).getInt("getNum", 0));
        TrActivity tr = vault(tabs);
        assertTrue(AppRun.waitFor(() -> "1".equals(count(tr, 5)), 5000));
    }

    /** BuqianActivity, which nothing starts, shows the make-up cards it is given; its button opens the vault. */
    @Test
    public void makeUpCardScreenOpensVault() throws Exception {
        AppRun.device("860000000080005");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuqianActivity.class).putExtra("cardNum", 2);
        BuqianActivity b = AppRun.open(i);
        assertEquals("可用：2张", ((TextView) b.findViewById(R.id.buqian_yidh)).getText().toString());
        b.findViewById(R.id.buqian_duihuan).performClick();
        assertEquals(TrActivity.class, AppRun.follow(3000).getClass());
    }
}
