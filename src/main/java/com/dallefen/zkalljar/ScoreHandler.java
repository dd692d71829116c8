/*
 * Delivers score results from the worker threads to the wall's scoreListener on the main thread.
 * What 3 and 4 are the failure forms of 1 and 2 and report zeros.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;

//更新积分处理器
final class ScoreHandler extends Handler {
    final ZkWallInstance wall;

    ScoreHandler(ZkWallInstance zkWallInstance) {
        wall = zkWallInstance;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj carries the status ScoreSubmitThread parsed, and arg1 carries the points it
                // submitted; onReduceScore receives arg1 first and obj second.
                int points = (Integer)msg.obj;
                int code = msg.arg1;
                wall.scoreListener.onReduceScore(code, points);
                break;
            case 2:
                int score = msg.arg1;
                wall.scoreListener.onTotalScore(score);
                break;
            case 3:
                wall.scoreListener.onReduceScore(0, 0);
                break;
            case 4:
                wall.scoreListener.onTotalScore(0);
                break;
        }
    }
}
