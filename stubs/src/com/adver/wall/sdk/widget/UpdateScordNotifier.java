// Stand-in for the Yijifen (易积分) SDK's score callback, as the app implements it.
package com.adver.wall.sdk.widget;

public interface UpdateScordNotifier {

	void updateScoreSuccess(int type, int currentScore, int changeScore, String unit);

	void updateScoreFailed(int type, int code, String message);
}
