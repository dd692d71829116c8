package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class TabsTest {

    /** Each bottom tab shows its screen; back once warns, back twice leaves. */
    @Test
    public void tabsOpenAndBackTwiceLeaves() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000201");
        assertEquals(ZhuanActivity.class, AppRun.tab(tabs, R.id.rb_zhuan).getClass());
        assertEquals(RankActivity.class, AppRun.tab(tabs, R.id.rb_rank).getClass());
        assertEquals(CommunityActivity.class, AppRun.tab(tabs, R.id.rb_community).getClass());
        assertEquals(Duihuan.class, AppRun.tab(tabs, R.id.rb_duihuan).getClass());
        Activity my = AppRun.tab(tabs, R.id.rb_my);
        assertEquals(MyActivity.class, my.getClass());

        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(my.isFinishing());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(my.isFinishing());
    }
}
