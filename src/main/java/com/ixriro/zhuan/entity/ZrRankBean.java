/*
 * Wraps one list of GameRankBean entries in yesterdaygame, which stays null until set.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 描述:昨日新游的实体类
 */

public class ZrRankBean {

    /**
     * Has no access modifier, so code in the same package can read it without the accessors.
     */
    List<GameRankBean> yesterdaygame;

    public List<GameRankBean> getYesterdaygame() {
        return yesterdaygame;
    }

    public void setYesterdaygame(List<GameRankBean> yesterdaygame) {
        this.yesterdaygame = yesterdaygame;
    }
}
