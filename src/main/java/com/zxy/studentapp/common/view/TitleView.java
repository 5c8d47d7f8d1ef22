package com.zxy.studentapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zxy.studentapp.R;

public class TitleView extends FrameLayout {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_view, this);
    }

    public View getBackView() {
        return findViewById(R.id.title_back);
    }

    public TextView getTitleTv() {
        return findViewById(R.id.title_text);
    }

    public View getMoreView() {
        return findViewById(R.id.title_more);
    }
}
