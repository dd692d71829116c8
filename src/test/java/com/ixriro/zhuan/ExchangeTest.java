package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The exchange tab, its records, the amounts, the exchange itself and Q钻. */
@RunWith(AppRunner.class)
public class ExchangeTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int listId, int position) {
        ListView lv = (ListView) a.findViewById(listId);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void click(Activity a, int listId, int position) {
        ListView lv = (ListView) a.findViewById(listId);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    @Test
    public void exchangeTakesPointsAndShowsInRecords() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080101");
        server.Db.User u = server.Db.user(tabs.getSharedPreferences("config", 0).getString("userName", ""));
        Activity duihuan = AppRun.tab(tabs, R.id.rb_duihuan);
        assertTrue(AppRun.waitFor(() -> duihuan.findViewById(R.id.duihuan_none).getVisibility() == View.VISIBLE, 5000));

        duihuan.findViewById(R.id.img2).performClick();
        Activity datil = AppRun.follow(3000);
        assertEquals("兑换Q币", text(datil.getWindow().getDecorView(), R.id.title));
        assertEquals(4, ((ListView) datil.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("Q币30个", text(row(datil, R.id.listview, 1), R.id.tv_item));
        click(datil, R.id.listview, 1);
        DuihuanDatilMoney money = (DuihuanDatilMoney) AppRun.follow(3000);
        assertEquals("需要：300000e币", text(money.getWindow().getDecorView(), R.id.tv_money_points));
        ((EditText) money.findViewById(R.id.et_account)).setText("10001");
        money.findViewById(R.id.btn_duihuan).performClick();
        assertTrue(AppRun.waitFor(() -> "您的e币不足，快去赚取吧".equals(ShadowToast.getTextOfLatestToast()), 5000));

        server.Db.award(u, 650000, "test");
        money.findViewById(R.id.btn_duihuan).performClick();
        money.findViewById(R.id.btn_duihuan).performClick();
        assertTrue(AppRun.waitFor(money::isFinishing, 5000));
        assertEquals("兑换申请已提交，请在兑换记录中查看进度", ShadowToast.getTextOfLatestToast());
        assertEquals(350000, u.surplus);

        Activity my = AppRun.tab(tabs, R.id.rb_my);
        assertTrue(AppRun.waitFor(() -> "350000".equals(text(my.getWindow().getDecorView(), R.id.muse_rich)), 5000));
        Activity back = AppRun.tab(tabs, R.id.rb_duihuan);
        assertTrue(AppRun.waitFor(() -> ((ListView) back.findViewById(R.id.jilu_listview)).getAdapter().getCount() == 1, 5000));
        View record = row(back, R.id.jilu_listview, 0);
        assertEquals("Q币 30币 处理中", text(record, R.id.tv_jilu_item1) + " " + text(record, R.id.tv_jilu_item2)
                + " " + text(record, R.id.tv_jilu_item4));
        assertEquals(View.GONE, back.findViewById(R.id.duihuan_none).getVisibility());

        back.findViewById(R.id.duihuan_qzhuan).performClick();
        Activity qzhuan = AppRun.follow(3000);
        qzhuan.findViewById(R.id.qz_hong).performClick();
        Activity hong = AppRun.follow(3000);
        assertEquals("红钻充值1个月", text(row(hong, R.id.listview, 0), R.id.tv_item));
        click(hong, R.id.listview, 0);
        assertEquals(6, AppRun.follow(3000).getIntent().getIntExtra("flag2", -1));
    }
}
