package com.zhixueyun.commonlib.watermask;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class WaterMask {
    public static WaterMask getInstance() {
        return new WaterMask();
    }

    public void init(String value, String hosturl, Activity activity) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x22000000);
        paint.setTextSize(40);
        float step = paint.measureText(value) + 120;
        activity.runOnUiThread(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).addView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
                for (int y = -getHeight(); y < getHeight() * 2; y += 240) {
                    for (float x = -getWidth(); x < getWidth() * 2; x += step) {
                        canvas.drawText(value, x, y, paint);
                    }
                }
            }
        }));
    }
}
