/*
 * Keeps one process-wide handle on a bundled SQLite lookup database and answers single-row lookups
 * from it. init copies the asset file into the app's database folder, replacing any copy already
 * there, and records the path; initDb then opens that path, and closeDb releases the handle so a
 * later initDb reopens it. Each get method runs one parameterized query, copies two text columns
 * from the first matching row into a new CondiotnData, and returns null when no row matches or
 * reading the row fails. Callers must run init and then initDb before any lookup.
 */
package com.pritania.app.myorder.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.bean.CondiotnData;
import com.pritania.app.CustomApplication;
import com.pritania.app.myorder.utilslibary.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DbManager {
    /**
     * Open handle set by initDb; null before the first initDb and again after closeDb.
     */
    private SQLiteDatabase Db = null;
    private static final String DB_NAME = "options.db";
    /**
     * The app's own database folder, found once, when the class is loaded.
     */
    private static final String DB_PATH = CustomApplication.getInstance().getDatabasePath(DB_NAME).getParent() + "/";
    /**
     * Full path of the copied file, set only by init and read by initDb, so init must run before
     * initDb for this to be non-null.
     */
    private String outFileName;
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully built object.
     */
    private volatile static DbManager instance;
    /**
     * Replaced by a new object at the start of every lookup, so a result already handed to a
     * caller is not changed by a later lookup.
     */
    private CondiotnData condiotnData;

    private DbManager() {
    }

    public static DbManager getInstance() {
        // Double-checked creation: the second null check inside the lock stops two threads that
        // both passed the first check from building two instances.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }

        return instance;
    }

    /**
     * Each call deletes any file at outFileName and writes the asset of the same name there, so
     * the database is reset to the bundled contents every time. If the asset cannot be opened or
     * copied, the stack trace is printed and the instance is still returned, with the old file
     * already gone. Returning the singleton lets callers chain
     * getInstance().init(context).initDb().
     */
    public DbManager init(Context context) {
        outFileName = DB_PATH + DB_NAME;
        File mDir = new File(DB_PATH);
        if (!mDir.mkdirs())//目录存在返回false
        {
            mDir.mkdirs();//建立多个文件夹
        }
        if (new File(outFileName).exists()) {
            new File(outFileName).delete();
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(DB_NAME);
            FileIOUtils.writeFileFromIS(outFileName, inputStream);
            inputStream.close();
            LogUtils.w("dbmanager", "db-success");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public CondiotnData getPlace(String oplace) {
        condiotnData = new CondiotnData();
        Cursor cursor = Db.rawQuery("select * from place where oplace=?", new String[]{oplace});
        try {
            // Only the first matching row is used; any further matches are ignored.
            if (cursor.moveToFirst()) {
                String cnplace = cursor.getString(cursor.getColumnIndex("cnplace"));
                String enlace = cursor.getString(cursor.getColumnIndex("enlace"));
                condiotnData.CnData = cnplace;
                condiotnData.EnData = enlace;
                LogUtils.w("getPlace", cnplace + enlace);
            } else {
                // The finally block still closes the cursor on this early return.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
        return condiotnData;
    }

    public CondiotnData getWeight(String weight) {
        condiotnData = new CondiotnData();
        Cursor cursor = Db.rawQuery("select * from weight where weight=?", new String[]{weight});
        try {
            if (cursor.moveToFirst()) {
                String cnweight = cursor.getString(cursor.getColumnIndex("cnweight"));
                String enweight = cursor.getString(cursor.getColumnIndex("enweight"));
                condiotnData.CnData = cnweight;
                condiotnData.EnData = enweight;
                LogUtils.w("getWeight", cnweight + enweight);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }

        return condiotnData;
    }

    public CondiotnData getShape(String flag, String type) {
        condiotnData = new CondiotnData();
        Cursor cursor;
        // For example getShape("2", "parcels") reads the row with flag "99", while getShape("2",
        // "letters") or getShape("3", "parcels") reads the row whose flag equals the given flag.
        if ("parcels".equals(type) && "2".equals(flag)) {
            cursor = Db.rawQuery("select * from shape where flag=?", new String[]{"99"});
        } else {
            cursor = Db.rawQuery("select * from shape where flag=?", new String[]{flag});
        }
        try {
            if (cursor.moveToFirst()) {
                String cnshape = cursor.getString(cursor.getColumnIndex("cnshape"));
                String enshape = cursor.getString(cursor.getColumnIndex("enshape"));
                condiotnData.CnData = cnshape;
                condiotnData.EnData = enshape;
                LogUtils.w("getShape", cnshape + enshape);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }

        return condiotnData;
    }

    public CondiotnData getCategory(String flag, String categoryType) {
        condiotnData = new CondiotnData();
        // A row matches only when both flag and categorytype are equal to the arguments.
        Cursor cursor = Db.rawQuery("select * from category where flag=? and categorytype=?", new String[]{flag, categoryType});
        try {
            if (cursor.moveToFirst()) {
                String cnshape = cursor.getString(cursor.getColumnIndex("cncategory"));
                String enshape = cursor.getString(cursor.getColumnIndex("encategory"));
                condiotnData.CnData = cnshape;
                condiotnData.EnData = enshape;
                LogUtils.w("getCategory", cnshape + enshape);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }

        return condiotnData;
    }

    public CondiotnData getColor(String ocolor, String childtype, String ptype) {
        condiotnData = new CondiotnData();
        // All three columns must match for a row to be returned.
        Cursor cursor = Db.rawQuery("select * from color where ocolor=? and childtype=? and ptype=?", new String[]{ocolor, childtype, ptype});
        try {
            if (cursor.moveToFirst()) {
                String cncolor = cursor.getString(cursor.getColumnIndex("cncolor"));
                String encolor = cursor.getString(cursor.getColumnIndex("encolor"));
                condiotnData.CnData = cncolor;
                condiotnData.EnData = encolor;
                LogUtils.w("getColor", cncolor + encolor);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
        return condiotnData;
    }

    public CondiotnData getStocksOther(String flag) {
        condiotnData = new CondiotnData();
        Cursor cursor = Db.rawQuery("select * from stocksothers where flag=?", new String[]{flag});
        try {
            if (cursor.moveToFirst()) {
                String cnshape = cursor.getString(cursor.getColumnIndex("cnother"));
                String enshape = cursor.getString(cursor.getColumnIndex("enother"));
                condiotnData.CnData = cnshape;
                condiotnData.EnData = enshape;
                LogUtils.w("getStocksOther", cnshape + enshape);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
        return condiotnData;
    }

    public void initDb() {
        //打开数据库
        if (Db == null || !Db.isOpen()) {
            Db = SQLiteDatabase.openOrCreateDatabase(outFileName, null);
        }
    }

    public void closeDb() {
        if (Db != null) {
            //打开的数据低要关掉
            Db.close();
            // Cleared so that the next initDb sees null and opens a fresh handle.
            Db = null;
        }
    }
}
