// Stand-in for the Baidu Mobads banner view (ad SDK, not served): a plain empty view; a listener hears "no ad".
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AdSize size, String adPlaceId) {
        super(context);
    }

    /** Without an ad it takes only its minimum height (0 unless set), not all the room a parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getSuggestedMinimumHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    public static void setAppSid(Context context, String sid) {
    }

    public static void setAppSec(Context context, String sec) {
    }

    public void setListener(final AdViewListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
