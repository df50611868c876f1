/*
 * Reads and writes app settings in a setting table through the db handle inherited from DBManager.
 * None of the updates has a WHERE clause, so each changes every row, while GetSetting reads only
 * the first row returned.
 */
package com.pritania.app.helper;

import android.content.Context;
import android.database.Cursor;

import com.pritania.app.models.Setting;

public class SetHelper extends DBManager {
    public SetHelper(Context context) {
        super(context);
    }



    public void SetExchange(Float value){
        // The Float is joined into the SQL text, so 1.5 writes Exchange=1.5 and a null value
        // writes the literal null, clearing the column.
        String sql="update setting set Exchange="+value;
        db.execSQL(sql);
    }

    public void SetCountExchange(Float value){
        String sql="update setting set Exchange="+value;
        db.execSQL(sql);
    }

    public void SetCurrency(String value1, String value2){
        String sql="update setting set Currency=?,CurrencyText=?";
        db.execSQL(sql, new Object[]{value1, value2});
    }
    public void SetLanguage(String value1, String value2){
        String sql="update setting set Language=?,LanguageText=?";
        db.execSQL(sql, new Object[]{value1, value2});
    }

    /**
     * PriceVersion is written as text here but read back with getInt.
     */
    public void SetPriceVersion(String value){
        String sql="update setting set PriceVersion=?";
        db.execSQL(sql, new Object[]{value});
    }

    public void SetRate(Float value){
        try {
            String sql = "update setting set Rate=" + value;
            db.execSQL(sql);
        }catch (Exception e){
            LogUtils.e("ee","as:"+e.getMessage());
        }
    }

    public Setting GetSetting(){
        // Returns null when the table has no rows, and the cursor is closed before returning.
        Cursor cursor = db.rawQuery("select * from setting limit 1", null);
        Setting setting = null;
        if (cursor.moveToFirst()) {
            setting = new Setting();
            setting.Currency = cursor.getString(cursor.getColumnIndex("Currency"));
            setting.CurrencyText= cursor.getString(cursor.getColumnIndex("CurrencyText"));
            setting.Language= cursor.getString(cursor.getColumnIndex("Language"));
            setting.LanguageText= cursor.getString(cursor.getColumnIndex("LanguageText"));
            setting.Exchange = cursor.getFloat(cursor.getColumnIndex("Exchange"));
            setting.PriceVersion = cursor.getInt(cursor.getColumnIndex("PriceVersion"));
            // If the Rate column is absent, getColumnIndex gives -1 and the read can fail. The
            // catch logs the failure and leaves Rate unset, so the other fields are still
            // returned.
            try {
                setting.Rate = cursor.getFloat(cursor.getColumnIndex("Rate"));
            }catch (Exception e){
                LogUtils.e("ss","yic:"+e.getMessage());
            }

        }
        cursor.close();
        return setting;
    }
}
