package com.zxy.studentapp.business.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zxy.studentapp.StudentApplication;
import com.zxy.studentapp.business.db.bean.WaterMaskCacheBean;

public class WaterMaskCacheDao {

    public WaterMaskCacheBean get() {
        SQLiteDatabase db = StudentApplication.getContext().openOrCreateDatabase("studentapp.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS water_mask_cache (value TEXT, hosturl TEXT)");
        try (db; Cursor cursor = db.rawQuery("SELECT value, hosturl FROM water_mask_cache ORDER BY rowid DESC LIMIT 1", null)) {
            return cursor.moveToFirst() ? new WaterMaskCacheBean(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
