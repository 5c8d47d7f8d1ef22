package com.zhixueyun.commonlib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ResizeContentViewListener {
    private final View child;

    private ResizeContentViewListener(Activity activity) {
        child = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static ResizeContentViewListener getInstance(Activity activity) {
        return new ResizeContentViewListener(activity);
    }

    public void init() {
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            if (child.getLayoutParams().height != visible.bottom) {
                child.getLayoutParams().height = visible.bottom;
                child.requestLayout();
            }
        });
    }

    public void normalHeight() {
        child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
    }
}
