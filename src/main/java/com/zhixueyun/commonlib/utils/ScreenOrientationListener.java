package com.zhixueyun.commonlib.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class ScreenOrientationListener extends OrientationEventListener {
    private OnOrientationChangedListener listener;
    private int current = -1;

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int currentOrientation);
    }

    public ScreenOrientationListener(Context context) {
        super(context);
    }

    public void setOnOrientationChangedListener(OnOrientationChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int rounded = (orientation + 45) / 90 % 4 * 90;
        if (orientation != ORIENTATION_UNKNOWN && rounded != current && listener != null) {
            current = rounded;
            listener.onOrientationChanged(rounded);
        }
    }
}
