/*
 * Converts server JSON responses into the app's goods beans, using three independent static
 * methods that share no state. getDiamondBeanForRongIMBean reads one flat JSON object with
 * org.json and copies named keys onto a DiamondBeanForRongIM. jsonToObjuct and jsonToKtObjuct take
 * a table-shaped response (a list of column names plus rows of cell values) parsed by Gson. They
 * zip each row with the header into a key-to-cell map, then read typed values out of that map into
 * SearchBean diamond rows or ktBean rows. Every field read sits in its own try block, so a missing
 * or wrongly typed value prints a stack trace, keeps a default, and parsing goes on.
 */
package com.pritania.app.products.stocks;

import com.pritania.app.models.DiamondBeanForRongIM;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.newmd.bean.ktBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods, and each call builds a fresh result object, so the methods need no
 * instance, no setup and no call order.
 */
public class StocksSearchResultUtil {

    /**
     * Never returns null: it fills whatever keys it can from val_json and hands back the bean even
     * when the text does not parse at all.
     */
    public static DiamondBeanForRongIM getDiamondBeanForRongIMBean(String val_json) {

        // Created before parsing so there is always a bean to return; if the JSON text is
        // rejected, the caller receives it holding only the values its own initialisers give.
        DiamondBeanForRongIM mData = new DiamondBeanForRongIM();
        try {

            // Throws JSONException when the text is not a JSON object, for example "[1,2]" or
            // "abc"; control then jumps straight to the outer catch and none of the field reads
            // below run.
            JSONObject jsObj = new JSONObject(val_json);

            // Each key has its own try so that one absent, JSON-null or unconvertible value skips
            // only that field: {"ID":7,"Shape":"x"} sets ID to 7, prints a trace for Shape, and
            // still goes on to read IsFancy and the rest.
            try {
                // getLong takes the JSON number and drops any fraction, so 7.9 is stored as 7.
                mData.ID = jsObj.getLong("ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // getInt converts the same way, so whole-number flags such as IsFancy and Status
                // come out as ints even when the server sends 1.0.
                mData.IsFancy = jsObj.getInt("IsFancy");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Status = jsObj.getInt("Status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OnShelves = jsObj.getInt("OnShelves");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Shape = jsObj.getInt("Shape");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.HasImage = jsObj.getInt("HasImage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.HasVideo = jsObj.getInt("HasVideo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.EnterpriseCertification = jsObj.getInt("EnterpriseCertification");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The text fields from here on are read with getString; a key that is absent or
                // JSON null throws and leaves the field as it was.
                mData.InsertTime = jsObj.getString("InsertTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.UpdateTime = jsObj.getString("UpdateTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.SN = jsObj.getString("SN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Supplier = jsObj.getString("Supplier");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OriginSN = jsObj.getString("OriginSN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Color = jsObj.getString("Color");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Clarity = jsObj.getString("Clarity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Cut = jsObj.getString("Cut");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Polish = jsObj.getString("Polish");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Symmetry = jsObj.getString("Symmetry");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Fluorescence = jsObj.getString("Fluorescence");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.CertType = jsObj.getString("CertType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.CertNo = jsObj.getString("CertNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Place = jsObj.getString("Place");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Measurement = jsObj.getString("Measurement");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Milky = jsObj.getString("Milky");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Hue = jsObj.getString("Hue");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.HA = jsObj.getString("HA");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.BlackDefect = jsObj.getString("BlackDefect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OtherDefect = jsObj.getString("OtherDefect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.EyeClean = jsObj.getString("EyeClean");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.Comments = jsObj.getString("Comments");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.ShortName = jsObj.getString("ShortName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.MediaID = jsObj.getString("MediaID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // getDouble also accepts integral JSON numbers, so "Weight":1 is stored as 1.0.
            try {
                mData.Weight = jsObj.getDouble("Weight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.MeasurementMin = jsObj.getDouble("MeasurementMin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.MeasurementMax = jsObj.getDouble("MeasurementMax");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.DepthPct = jsObj.getDouble("DepthPct");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.TablePct = jsObj.getDouble("TablePct");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.MeasurementHeight = jsObj.getDouble("MeasurementHeight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OriginDiscountReturn = jsObj.getDouble("OriginDiscountReturn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OriginUSDPerCarat = jsObj.getDouble("OriginUSDPerCarat");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.OriginUSDPerGrain = jsObj.getDouble("OriginUSDPerGrain");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.MarketUSDPerGrain = jsObj.getDouble("MarketUSDPerGrain");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.BuyUSD = jsObj.getDouble("BuyUSD");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.BuyRMB = jsObj.getDouble("BuyRMB");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.SalesExchangerate = jsObj.getDouble("SalesExchangerate");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.ExchangeRate = jsObj.getDouble("ExchangeRate");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                mData.InventoryCount = jsObj.getDouble("InventoryCount");
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            // Reached only when val_json itself cannot be parsed, because every field read catches
            // its own exception; the bean is then returned with no field set from the input.
            e.printStackTrace();
        }

        // Callers cannot tell a rejected input from a response with defaults except by inspecting
        // the field values.
        return mData;
    }

    /**
     * Turns a header/rows goods response into a SearchBean of diamonds; each row is mapped by header key.
     */
    public static SearchBean jsonToObjuct(String val_json) {

        // NewGoodsBean supplies msg, result, header and rows. Gson turns untyped cells into a
        // Double for any JSON number, a String for text and null for JSON null, which is why the
        // reads below cast to Double. Gson returns null for empty input, and the field access on
        // the next lines then throws NullPointerException, which this method does not catch.
        NewGoodsBean search = new Gson().fromJson(val_json, NewGoodsBean.class);
        // Holds one key-to-cell map per row; it is built from scratch on each call and only read
        // by the second loop below.
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        SearchBean bean = new SearchBean();
        bean.msg = search.msg;
        bean.result = search.result;
        // Starts empty so callers always get a non-null list, even when the response reports
        // failure.
        bean.rows = new ArrayList<SearchBean.DiamondBean>();

        List<List<Object>> sList = new ArrayList<List<Object>>();
        // Rows are taken only when result is true; on a false result the loops below see zero
        // rows, and header is never read.
        if (bean.result) {
            sList = search.rows;
        }
        // When result is true, the response must carry both rows and header, because size() is
        // called on each without a null check.
        int sListSize = sList.size();
        for (int i = 0; i < sListSize; i++) {//数据集合
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Pairs cell j with header name j: header ["ID","Color"] and row [12.0,"D"] give
            // {ID=12.0, Color=D}. A row shorter than the header throws IndexOutOfBoundsException,
            // extra cells beyond the header are ignored, and a repeated column name keeps the
            // later cell.
            for (int j = 0; j < search.header.size(); j++) {//获取key

                map.put(search.header.get(j), sList.get(i).get(j));
            }

            list.add(map);
        }

        // Second pass reads typed values from each map; a name that never appeared in the header
        // simply yields null.
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = list.get(i);

            // Each numeric value starts at 0 and is replaced only when the cell is a Double. A
            // null cell makes the unboxing throw NullPointerException and a text cell makes the
            // cast throw ClassCastException; both are caught, so the 0 stays. For example, Weight
            // sent as the string "1.02" ends up 0.
            double ID = 0;
            try {
                // The ID travels as a double because Gson yields Double, and it is later cast to
                // long; whole numbers up to 2^53 survive exactly.
                ID = (Double) map.get("ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double ExchangeRate = 0;
            try {
                ExchangeRate = (Double) map.get("ExchangeRate");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double IsFancy = 0;
            try {
                IsFancy = (Double) map.get("IsFancy");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Status = 0;
            try {
                Status = (Double) map.get("Status");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double OnShelves = 0;
            try {
                OnShelves = (Double) map.get("OnShelves");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Shape = 0;
            try {
                Shape = (Double) map.get("Shape");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Weight = 0;
            try {
                Weight = (Double) map.get("Weight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MeasurementMin = 0;
            try {
                MeasurementMin = (Double) map.get("MeasurementMin");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MeasurementMax = 0;
            try {
                MeasurementMax = (Double) map.get("MeasurementMax");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MeasurementHeight = 0;
            try {
                MeasurementHeight = (Double) map.get("MeasurementHeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double DepthPct = 0;
            try {
                DepthPct = (Double) map.get("DepthPct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double TablePct = 0;
            try {
                TablePct = (Double) map.get("TablePct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MarketUSDPerGrain = 0;
            try {
                MarketUSDPerGrain = (Double) map.get("MarketUSDPerGrain");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double OriginDiscountReturn = 0;
            try {
                OriginDiscountReturn = (Double) map.get("OriginDiscountReturn");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double OriginUSDPerCarat = 0;
            try {
                OriginUSDPerCarat = (Double) map.get("OriginUSDPerCarat");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double OriginUSDPerGrain = 0;
            try {
                OriginUSDPerGrain = (Double) map.get("OriginUSDPerGrain");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // String reads stay null when the cell is absent or JSON null, unlike the "" +
            // map.get(...) arguments below, which turn an absent cell into the text "null". A
            // numeric cell fails the cast and also leaves null.
            String supplier = null;
            try {
                supplier = (String) map.get("Supplier");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String MediaID = null;
            try {
                MediaID = (String) map.get("MediaID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            int HasImage = 0;
            try {
                // A Double cannot be cast straight to int, so it is unboxed to double first and
                // then truncated: 1.0 gives 1. A missing cell throws inside the try and leaves 0.
                HasImage = (int) ((double) (Double) map.get("HasImage"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int HasVideo = 0;
            try {
                HasVideo = (int) ((double) (Double) map.get("HasVideo"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int EnterpriseCertification = 0;
            try {
                EnterpriseCertification = (int) ((double) (Double) map.get("EnterpriseCertification"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Concatenation accepts any cell type, so a numeric OriginSN of 123 becomes "123.0"
            // and an absent one becomes "null".
            String OriginSN = "" + map.get("OriginSN");
            String SN = null;
            try {
                SN = (String) map.get("SN");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Arguments are positional and must line up with the DiamondBean constructor. bean.new
            // makes this SearchBean the enclosing instance of each row. The (int) and (long) casts
            // truncate, so Status 2.0 becomes 2, and Double.valueOf boxes MarketUSDPerGrain for
            // its argument.
            bean.rows.add(
                   bean.new DiamondBean((long) ID,
                    ExchangeRate,
                    "" + map.get("InsertTime"),
                    "" + map.get("UpdateTime"),
                    SN,
                    (int) IsFancy,
                    supplier,
                    OriginSN,
                    (int) Status,
                    (int) OnShelves,
                    (int) Shape,
                    Weight,
                    "" + map.get("Color"),
                    "" + map.get("Clarity"),
                    "" + map.get("Cut"),
                    "" + map.get("Polish"),
                    "" + map.get("Symmetry"),
                    "" + map.get("Fluorescence"),
                    "" + map.get("CertType"),
                    "" + map.get("CertNo"),
                    "" + map.get("Place"),
                    "" + map.get("Measurement"),
                    MeasurementMin,
                    MeasurementMax,
                    MeasurementHeight,
                    DepthPct,
                    TablePct,
                    OriginDiscountReturn,
                    OriginUSDPerCarat,
                    OriginUSDPerGrain,
                    "" + map.get("Milky"),
                    "" + map.get("Hue"),
                    "" + map.get("HA"),
                    "" + map.get("BlackDefect"),
                    "" + map.get("OtherDefect"),
                    "" + map.get("EyeClean"),
                    "" + map.get("Comments"),
                    MediaID,
                    HasImage,
                    HasVideo,
                    "" + map.get("ShortName"),
                    Double.valueOf(MarketUSDPerGrain),
                    EnterpriseCertification
            ));
        }

        // msg and result are always copied from the response; rows holds one DiamondBean per input
        // row, in input order, or none when result is false.
        return bean;
    }

    /**
     * Flattens the table the same way as jsonToObjuct, but builds ktBean.cKtBean rows, turning
     * many numeric cells into text on the way.
     */
    public static ktBean jsonToKtObjuct(String val_json) {

        // Parsing, the null-input behaviour and the need for a non-null header and rows when
        // result is true are the same as in jsonToObjuct.
        NewGoodsBean search = new Gson().fromJson(val_json, NewGoodsBean.class);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        ktBean bean = new ktBean();
        bean.msg = search.msg;
        bean.result = search.result;
        bean.rows = new ArrayList<ktBean.cKtBean>();

        List<List<Object>> sList = new ArrayList<List<Object>>();
        // A false result leaves sList empty, so the returned ktBean has no rows even if the server
        // sent some.
        if (bean.result) {
            sList = search.rows;
        }
        int sListSize = sList.size();
        for (int i = 0; i < sListSize; i++) {//数据集合
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Cell j is stored under header name j; a row shorter than the header throws, and a
            // duplicate column name keeps the later cell.
            for (int j = 0; j < search.header.size(); j++) {//获取key

                map.put(search.header.get(j), sList.get(i).get(j));
            }

            list.add(map);
        }

        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = list.get(i);

            // As in the diamond path, each numeric read keeps its starting value when the cell is
            // null or not a Double, and each text read keeps null when the cell is not a String.
            double ID = 0;
            try {
                ID = (Double) map.get("ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Images = null;
            try {
                Images = (String) map.get("Images");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MainWeight = 0;
            try {
                MainWeight = (Double) map.get("MainWeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double SideWeight = 0;
            try {
                SideWeight = (Double) map.get("SideWeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double TotalWeight = 0;
            try {
                TotalWeight = (Double) map.get("TotalWeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double LaborFee = 0;
            try {
                LaborFee = (Double) map.get("LaborFee");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Wastage = 0;
            try {
                Wastage = (Double) map.get("Wastage");

            } catch (Exception e) {
                e.printStackTrace();
            }
            String Manufactor = null;
            try {
                Manufactor = (String) map.get("Manufactor");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Quantity = 0;
            try {
                Quantity = (Double) map.get("Quantity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Series = null;
            try {
                Series = (String) map.get("Series");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double MarketPrice = 0;
            try {
                MarketPrice = (Double) map.get("MarketPrice");

            } catch (Exception e) {
                e.printStackTrace();
            }
            String ShortName = null;
            try {
                ShortName = (String) map.get("ShortName");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String MainColor = null;
            try {
                MainColor = (String) map.get("MainColor");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double Weight = 0;
            try {
                Weight = (Double) map.get("Weight");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String Material = null;
            try {
                Material = (String) map.get("Material");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Place = null;
            try {
                Place = (String) map.get("Place");
            } catch (Exception e) {
                e.printStackTrace();
            }

            double Shape = 0;
            try {
                Shape = (Double) map.get("Shape");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String Size = null;
            try {
                Size = (String) map.get("Size");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Color = null;
            try {
                Color = (String) map.get("Color");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Clarity = null;
            try {
                Clarity = (String) map.get("Clarity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Supplier = null;
            try {
                Supplier = (String) map.get("Supplier");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Measurement is read as a number here, whereas the diamond path keeps it as text; a
            // text cell fails the cast and leaves 0, which later becomes "0.0".
            double Measurement = 0;
            try {
                Measurement = (Double) map.get("Measurement");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double GoldPrice = 0;
            try {
                GoldPrice = (Double) map.get("GoldPrice");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double NetGoldWeight = 0;
            try {
                NetGoldWeight = (Double) map.get("NetGoldWeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double SidePrice = 0;
            try {
                SidePrice = (Double) map.get("SidePrice");
            } catch (Exception e) {
                e.printStackTrace();
            }

            double Insurance = 0;
            try {
                Insurance = (Double) map.get("Insurance");

            } catch (Exception e) {
                e.printStackTrace();
            }

            double SideLaborFee = 0;
            try {
                SideLaborFee = (Double) map.get("SideLaborFee");
            } catch (Exception e) {
                e.printStackTrace();
            }
            double SideNum = 0;
            try {
                SideNum = (Double) map.get("SideNum");
            } catch (Exception e) {
                e.printStackTrace();
            }

            double Price = 0;
            try {
                Price = (Double) map.get("Price");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String Category = null;
            try {
                Category = (String) map.get("Category");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Process starts at 1 rather than 0, so a row without a numeric Process ends up with
            // "1".
            double Process = 1;
            try {
                Process = (Double) map.get("Process");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first ten values go through the constructor in a fixed order. ID, LaborFee and
            // Quantity are truncated before turning into text (42.0 gives "42", 85.6 gives "85"),
            // while the weights and Wastage keep the double's text (1.5 gives "1.5", a missing
            // value gives "0.0").
            ktBean.cKtBean b = bean.new cKtBean("" + (long) ID,
                    Images,
                    "" + MainWeight,
                    "" + SideWeight,
                    "" + TotalWeight,
                    "" + (int) LaborFee,
                    "" + Wastage,
                    Manufactor,
                    "" + (int) Quantity,
                    Series);
            // The remaining fields are assigned directly after construction; MarketPrice is
            // truncated first, so 1999.9 becomes "1999".
            b.MarketPrice = "" + (int) MarketPrice;
            b.ShortName = ShortName;
            b.MainColor = MainColor;
            // Weight and Measurement keep the full double text, so 3 becomes "3.0".
            b.Weight = "" + Weight;
            b.Material = Material;
            b.Place = Place;
            // Shape stays numeric, truncated to int, unlike the text fields around it.
            b.Shape = (int) Shape;
            b.Size = Size;
            b.Color = Color;
            b.Clarity = Clarity;
            b.Supplier = Supplier;
            b.Measurement = "" + Measurement;
            // These values stay doubles with their fractions intact, unlike the amounts above that
            // were turned into text.
            b.GoldPrice = GoldPrice;
            b.NetGoldWeight = NetGoldWeight;
            b.SidePrice = SidePrice;
            b.Insurance = Insurance;
            b.SideLaborFee = SideLaborFee;
            b.SideNum = SideNum;
            b.Price = Price;
            b.Category = Category;
            // Truncated and then turned into text: the default 1 gives "1" and 2.7 gives "2".
            b.Process = "" + (int) Process;

            // Rows are appended in the same order as the server's rows.
            bean.rows.add(
                    b
            );
        }

        // msg and result are always copied from the response; rows is empty when result is false.
        return bean;
    }
}
