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

    /** no ad: the empty banner takes no height unless given one (a plain View would fill a wrap_content parent) */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), exact ? MeasureSpec.getSize(heightMeasureSpec) : 0);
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
