package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rankings tab (rich, loyalty, spread) and a game's rank of yesterday or last week. */
@RunWith(AppRunner.class)
public class RankTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The rank list shown, once it holds rows. */
    private static ListView list(Activity rank) throws InterruptedException {
        assertTrue(AppRun.waitFor(() -> rank.findViewById(R.id.ListViewa) != null
                && ((ListView) rank.findViewById(R.id.ListViewa)).getAdapter().getCount() > 0, 5000));
        ListView lv = (ListView) rank.findViewById(R.id.ListViewa);
        assertTrue(lv.getChildCount() > 0);
        return lv;
    }

    private static String open(ListView lv, int position) throws Exception {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        Activity info = AppRun.follow(3000);
        assertEquals(UserInfoActivity.class, info.getClass());
        return info.getIntent().getStringExtra("otherName");
    }

    @Test
    public void rankListsShowCacheAndOpenUsers() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000080201");
        String me = tabs.getSharedPreferences("config", 0).getString("userName", "");
        server.Db.award(server.Db.user(me), 2000000000L, "test");
        Activity rank = AppRun.tab(tabs, R.id.rb_rank);

        ListView spread = list(rank);
        String first = ((server.Db.User) server.Db.USERS.values().toArray()[0]).name;
        String top = text(spread.getAdapter().getView(0, null, spread), R.id.tv_more_game2);
        long brought = server.Db.USERS.values().stream().filter(x -> top.equals(x.line)).count();
        assertTrue(brought > 0);
        assertEquals(String.valueOf(brought), text(spread.getAdapter().getView(0, null, spread), R.id.tv_more_game3));

        rank.findViewById(R.id.rank_rich).performClick();
        ListView rich = list(rank);
        assertEquals(me, text(rich.getAdapter().getView(0, null, rich), R.id.tv_more_game2));
        assertEquals("2000000000", text(rich.getAdapter().getView(0, null, rich), R.id.tv_more_game3));
        assertEquals(me, open(rich, 0));

        // cached for an hour: a newer richest user is not fetched yet
        server.Db.award(server.Db.user(first), 3000000000L, "test");
        rank.findViewById(R.id.rank_push).performClick();
        ListView sign = list(rank);
        assertTrue(text(sign.getAdapter().getView(0, null, sign), R.id.tv_more_game3).endsWith("天"));
        rank.findViewById(R.id.rank_rich).performClick();
        ListView cached = list(rank);
        assertEquals(me, text(cached.getAdapter().getView(0, null, cached), R.id.tv_more_game2));

        rank.findViewById(R.id.shuoming).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void yesterdaysGameRankOpensUser() throws Exception {
        AppRun.signIn("860000000080202");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), YesRankActivity.class)
                .putExtra("game_id", 1).putExtra("game_type", 0);
        YesRankActivity yes = AppRun.open(i);
        assertEquals("昨日排行", text(yes.getWindow().getDecorView(), R.id.title));
        ListView lv = (ListView) yes.findViewById(R.id.zr_gamelv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 4, 5000));
        assertTrue(lv.getChildCount() > 0);
        ListAdapter a = lv.getAdapter();
        assertEquals("3120", text(a.getView(0, null, lv), R.id.gamerank_score));
        lv.performItemClick(a.getView(0, null, lv), 0, 0);
        Activity info = AppRun.follow(3000);
        assertEquals("ez100009", info.getIntent().getStringExtra("otherName"));
    }
}
