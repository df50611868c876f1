/*
 * Translates place names between fixed Chinese literals and the app's string resources, and loads
 * an address data bean from a JSON file bundled with the app. getAddressMapCN and getAddressMapEN
 * each build a fresh HashMap on every call, using the application context stored at construction:
 * the first maps each literal to resource text, and the second maps resource text back to the same
 * literal. The two lists are independent code, so adding or renaming a place means editing both
 * methods in the same way. Both map methods return null when the stored context is null.
 * getNewAddressBean is static and uses only the context passed to it: it reads the JSON resource,
 * checks it as a JSON object, binds it to AddressBean with Gson, and returns null on read or parse
 * failure.
 */
package com.pritania.app.utils;

import android.content.Context;

import com.pritania.app.R;
import com.pritania.app.setting.tye.AddressBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressUtil {
    /**
     * Holds the object most recently made by getInstance; nothing in this class reads it back.
     */
    private static AddressUtil instance;
    /**
     * getString calls resolve through this context each time a map is built, so the text follows
     * the app's resource configuration at that moment, not at construction.
     */
    private Context context;

    /**
     * Public, so callers can construct directly; getInstance offers nothing beyond this
     * constructor.
     */
    public AddressUtil(Context context) {
        // Keeping the application context rather than the caller's stops an Activity passed in
        // from being held by this object or by the static field. A null argument throws a
        // NullPointerException here, before the field is set.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new object and overwrites the static field, so two calls return two
     * distinct objects rather than a shared cached one.
     */
    public static AddressUtil getInstance(Context context) {
        instance = new AddressUtil(context);
        return instance;
    }

    /**
     * Builds a new mutable map on every call, performing one getString per entry, so callers doing
     * many lookups can keep the result instead of calling again. A name not listed here gives null
     * from get.
     */
    public Map<String, String> getAddressMapCN() {
        // The constructor already dereferences its argument, so this branch returns null only when
        // the application context itself came back null.
        if(context !=null ) {
            // Keys are distinct literals, each with its own resource; getAddressMapEN is written
            // out separately rather than derived from this map.
            Map<String, String> mAddressMap = new HashMap<>();
            //国家
            mAddressMap.put("印度", context.getString(R.string.IND));
            // The order of these puts has no effect on the result, and HashMap keeps no insertion
            // order; the blank-line groups and marker comments only aid reading.
            mAddressMap.put("缅甸", context.getString(R.string.Burma));
            mAddressMap.put("美国", context.getString(R.string.USA));
            // This key and the one above are separate entries with separate resources, so input in
            // either form finds a value; the same pattern appears in the pair two lines below.
            mAddressMap.put("美利坚合众国", context.getString(R.string.UnitedStatesOfAmerica));
            mAddressMap.put("比利时", context.getString(R.string.BEL));
            mAddressMap.put("阿联酋", context.getString(R.string.UAE));
            mAddressMap.put("阿拉伯联合酋长国", context.getString(R.string.UnitedArabEmirates));
            mAddressMap.put("泰国", context.getString(R.string.THA));
            mAddressMap.put("以色列", context.getString(R.string.ISR));
            mAddressMap.put("斯里兰卡", context.getString(R.string.LKA));
            mAddressMap.put("日本", context.getString(R.string.Japan));
            mAddressMap.put("英国", context.getString(R.string.GBR));
            mAddressMap.put("香港", context.getString(R.string.HK));
            mAddressMap.put("中国", context.getString(R.string.China));


            //城市
            mAddressMap.put("北京",context.getString(R.string.Beijing));
            mAddressMap.put("上海",context.getString(R.string.Shanghai));
            mAddressMap.put("广州",context.getString(R.string.Guangzhou));
            mAddressMap.put("深圳",context.getString(R.string.Shenzhen));
            mAddressMap.put("东莞",context.getString(R.string.Dongguan));
            mAddressMap.put("珠海",context.getString(R.string.Zhuhai));
            mAddressMap.put("杭州",context.getString(R.string.Hangzhou));

            // Region and city literals share one flat map; the grouping by blank lines carries no
            // parent-child relation into it, so a lookup needs the exact literal of the single
            // place.
            mAddressMap.put("广东",context.getString(R.string.Guangdong));
            mAddressMap.put("肇庆",context.getString(R.string.Zhaoqing));
            mAddressMap.put("揭阳",context.getString(R.string.Jieyang));

            mAddressMap.put("山东",context.getString(R.string.Shandong));
            mAddressMap.put("济南",context.getString(R.string.Jinan));
            mAddressMap.put("青岛",context.getString(R.string.Qingdao));

            mAddressMap.put("江苏",context.getString(R.string.Jiangsu));
            mAddressMap.put("南京",context.getString(R.string.Nanjing));
            mAddressMap.put("苏州",context.getString(R.string.Suzhou));
            mAddressMap.put("无锡",context.getString(R.string.Wuxi));

            mAddressMap.put("河南",context.getString(R.string.Henan));
            mAddressMap.put("郑州",context.getString(R.string.Zhengzhou));
            mAddressMap.put("河北",context.getString(R.string.Hebei));
            mAddressMap.put("石家庄",context.getString(R.string.Shijiazhuang));
            mAddressMap.put("唐山",context.getString(R.string.Tangshan));
            mAddressMap.put("浙江",context.getString(R.string.Zhejiang));
            mAddressMap.put("温州",context.getString(R.string.Wenzhou));
            mAddressMap.put("宁波",context.getString(R.string.Ningbo));
            mAddressMap.put("金华",context.getString(R.string.Jinhua));
            mAddressMap.put("陕西",context.getString(R.string.Shaanxi));
            mAddressMap.put("西安",context.getString(R.string.Xian));
            mAddressMap.put("湖南",context.getString(R.string.Hunan));
            mAddressMap.put("长沙",context.getString(R.string.Changsha));
            mAddressMap.put("重庆",context.getString(R.string.Chongqing));

            mAddressMap.put("福建",context.getString(R.string.Fujian));
            mAddressMap.put("福州",context.getString(R.string.Fuzhou));
            mAddressMap.put("厦门",context.getString(R.string.Xiamen));
            mAddressMap.put("天津",context.getString(R.string.Tianjin));
            mAddressMap.put("云南",context.getString(R.string.Yunnan));
            mAddressMap.put("昆明",context.getString(R.string.Kunming));

            mAddressMap.put("四川",context.getString(R.string.Sichuan));
            mAddressMap.put("成都",context.getString(R.string.Chengdu));

            mAddressMap.put("广西",context.getString(R.string.Guangxi));
            mAddressMap.put("南宁",context.getString(R.string.Nanning));

            mAddressMap.put("安徽",context.getString(R.string.Anhui));
            mAddressMap.put("合肥",context.getString(R.string.Hefei));

            mAddressMap.put("海南",context.getString(R.string.Hainan));
            mAddressMap.put("三亚",context.getString(R.string.Sanya));
            mAddressMap.put("海口",context.getString(R.string.Haikou));

            mAddressMap.put("江西",context.getString(R.string.Jiangxi));
            mAddressMap.put("南昌",context.getString(R.string.Nanchang));
            mAddressMap.put("湖北",context.getString(R.string.Hubei));
            mAddressMap.put("武汉",context.getString(R.string.Wuhan));
            mAddressMap.put("山西",context.getString(R.string.Shanxi));
            mAddressMap.put("太原",context.getString(R.string.Taiyuan));
            mAddressMap.put("辽宁",context.getString(R.string.Liaoning));
            mAddressMap.put("大连",context.getString(R.string.Dalian));
            mAddressMap.put("沈阳",context.getString(R.string.Shenyang));

            // Lookups match whole keys character for character: a shorter or differently written
            // form of a multi-character literal like this one returns null rather than a partial
            // match.
            mAddressMap.put("中国台湾",context.getString(R.string.Taiwan));
            mAddressMap.put("台北",context.getString(R.string.Taipei));
            mAddressMap.put("高雄",context.getString(R.string.Kaohsiung));
            mAddressMap.put("黑龙江",context.getString(R.string.Heilongjiang));
            mAddressMap.put("齐齐哈尔",context.getString(R.string.Qiqihar));
            mAddressMap.put("哈尔滨",context.getString(R.string.Harbin));

            mAddressMap.put("内蒙古",context.getString(R.string.InnerMongolia));
            mAddressMap.put("包头",context.getString(R.string.Baotou));

            mAddressMap.put("呼和浩特",context.getString(R.string.Hohhot));
            mAddressMap.put("贵州",context.getString(R.string.Guizhou));
            mAddressMap.put("贵阳",context.getString(R.string.Guiyang));
            mAddressMap.put("甘肃",context.getString(R.string.Gansu));
            mAddressMap.put("兰州",context.getString(R.string.Lanzhou));

            mAddressMap.put("青海",context.getString(R.string.Qinghai));
            mAddressMap.put("西宁",context.getString(R.string.Xining));

            mAddressMap.put("吉林",context.getString(R.string.Jilin));
            mAddressMap.put("长春",context.getString(R.string.Changchun));

            mAddressMap.put("新疆",context.getString(R.string.Xinjiang));
            mAddressMap.put("乌鲁木齐",context.getString(R.string.Urumchi));


            mAddressMap.put("西藏",context.getString(R.string.Tibet));
            mAddressMap.put("拉萨",context.getString(R.string.Lhasa));
            mAddressMap.put("宁夏",context.getString(R.string.Ningxia));
            mAddressMap.put("银川",context.getString(R.string.Yinchuan));

            //End中国
            mAddressMap.put("曼谷",context.getString(R.string.Bangkok));
            // Entries after the end marker comment follow the same key-to-resource pattern;
            // nothing in the returned map separates these from the earlier groups.
            mAddressMap.put("清迈",context.getString(R.string.Chiengmai));

            mAddressMap.put("仰光",context.getString(R.string.Yangon));
            mAddressMap.put("内比都",context.getString(R.string.Naypyidaw));
            mAddressMap.put("曼德勒",context.getString(R.string.Mandalay));

            mAddressMap.put("孟买",context.getString(R.string.Bombay));
            mAddressMap.put("苏拉特",context.getString(R.string.Surat));
            mAddressMap.put("新德里",context.getString(R.string.NewDelhi));

            mAddressMap.put("九龙",context.getString(R.string.Kowloon));
            mAddressMap.put("中环",context.getString(R.string.Central));
            mAddressMap.put("安特卫普",context.getString(R.string.Antwerp));

            mAddressMap.put("迪拜",context.getString(R.string.Dubai));
            mAddressMap.put("阿布扎比",context.getString(R.string.AbuDhabi));

            mAddressMap.put("特拉维夫",context.getString(R.string.TelAviv));

            mAddressMap.put("纽约",context.getString(R.string.NewYork));
            mAddressMap.put("洛杉矶",context.getString(R.string.LA));
            mAddressMap.put("芝加哥",context.getString(R.string.Chicago));
            mAddressMap.put("华盛顿",context.getString(R.string.Washington));

            mAddressMap.put("科隆坡",context.getString(R.string.CologneSlope));

            mAddressMap.put("莫桑比克",context.getString(R.string.MOZ));
            mAddressMap.put("马达加斯加",context.getString(R.string.MDG));
            mAddressMap.put("非洲",context.getString(R.string.AF));

            mAddressMap.put("哥伦比亚",context.getString(R.string.COL));
            mAddressMap.put("赞比亚",context.getString(R.string.ZMB));
            mAddressMap.put("坦桑尼亚",context.getString(R.string.TZA));
            mAddressMap.put("巴西",context.getString(R.string.BRA));

            // The caller owns this map; changes made to it do not reach later calls, which rebuild
            // it from scratch.
            return mAddressMap;
        }
        return null;
    }

    /**
     * Keys here are resource text resolved at call time and values are the literals used as keys
     * in getAddressMapCN. Which text a caller must supply therefore depends on the app's current
     * resource configuration; text from another configuration finds nothing and get returns null.
     */
    public Map<String, String> getAddressMapEN() {
        if(context !=null ) {
            // Unlike getAddressMapCN, keys here are not fixed literals, so two resources may
            // resolve to the same text; HashMap then keeps only the later put for that key.
            Map<String, String> mAddressMap = new HashMap<>();
            //国家
            mAddressMap.put(context.getString(R.string.IND), "印度");
            mAddressMap.put(context.getString(R.string.Burma), "缅甸");
            mAddressMap.put(context.getString(R.string.USA), "美国");
            // Example of why order matters here: if the resource on the line above and this one
            // held equal text, that text would map to this line's literal, since this put comes
            // second and replaces the earlier value.
            mAddressMap.put(context.getString(R.string.UnitedStatesOfAmerica), "美利坚合众国");
            mAddressMap.put(context.getString(R.string.BEL), "比利时");
            mAddressMap.put(context.getString(R.string.UAE), "阿联酋");
            mAddressMap.put(context.getString(R.string.UnitedArabEmirates), "阿拉伯联合酋长国");
            mAddressMap.put(context.getString(R.string.THA), "泰国");
            mAddressMap.put(context.getString(R.string.ISR), "以色列");
            mAddressMap.put(context.getString(R.string.LKA), "斯里兰卡");
            mAddressMap.put(context.getString(R.string.Japan), "日本");
            mAddressMap.put(context.getString(R.string.GBR), "英国");
            mAddressMap.put(context.getString(R.string.HK), "香港");
            mAddressMap.put(context.getString(R.string.China), "中国");

            //中国
            mAddressMap.put(context.getString(R.string.Beijing),"北京");
            mAddressMap.put(context.getString(R.string.Shanghai),"上海");
            mAddressMap.put(context.getString(R.string.Guangzhou),"广州");
            mAddressMap.put(context.getString(R.string.Shenzhen),"深圳");
            mAddressMap.put(context.getString(R.string.Dongguan),"东莞");
            mAddressMap.put(context.getString(R.string.Zhuhai),"珠海");
            mAddressMap.put(context.getString(R.string.Hangzhou),"杭州");

            mAddressMap.put(context.getString(R.string.Guangdong),"广东");
            mAddressMap.put(context.getString(R.string.Zhaoqing),"肇庆");
            mAddressMap.put(context.getString(R.string.Jieyang),"揭阳");

            mAddressMap.put(context.getString(R.string.Shandong),"山东");
            mAddressMap.put(context.getString(R.string.Jinan),"济南");
            mAddressMap.put(context.getString(R.string.Qingdao),"青岛");

            mAddressMap.put(context.getString(R.string.Jiangsu),"江苏");
            mAddressMap.put(context.getString(R.string.Nanjing),"南京");
            mAddressMap.put(context.getString(R.string.Suzhou),"苏州");
            mAddressMap.put(context.getString(R.string.Wuxi),"无锡");

            mAddressMap.put(context.getString(R.string.Henan),"河南");
            mAddressMap.put(context.getString(R.string.Zhengzhou),"郑州");
            mAddressMap.put(context.getString(R.string.Hebei),"河北");
            mAddressMap.put(context.getString(R.string.Shijiazhuang),"石家庄");
            mAddressMap.put(context.getString(R.string.Tangshan),"唐山");
            mAddressMap.put(context.getString(R.string.Zhejiang),"浙江");
            mAddressMap.put(context.getString(R.string.Wenzhou),"温州");
            mAddressMap.put(context.getString(R.string.Ningbo),"宁波");
            mAddressMap.put(context.getString(R.string.Jinhua),"金华");
            mAddressMap.put(context.getString(R.string.Shaanxi),"陕西");
            mAddressMap.put(context.getString(R.string.Xian),"西安");
            mAddressMap.put(context.getString(R.string.Hunan),"湖南");
            mAddressMap.put(context.getString(R.string.Changsha),"长沙");
            mAddressMap.put(context.getString(R.string.Chongqing),"重庆");

            mAddressMap.put(context.getString(R.string.Fujian),"福建");
            mAddressMap.put(context.getString(R.string.Fuzhou),"福州");
            mAddressMap.put(context.getString(R.string.Xiamen),"厦门");
            mAddressMap.put(context.getString(R.string.Tianjin),"天津");
            mAddressMap.put(context.getString(R.string.Yunnan),"云南");
            mAddressMap.put(context.getString(R.string.Kunming),"昆明");

            mAddressMap.put(context.getString(R.string.Sichuan),"四川");
            mAddressMap.put(context.getString(R.string.Chengdu),"成都");

            mAddressMap.put(context.getString(R.string.Guangxi),"广西");
            mAddressMap.put(context.getString(R.string.Nanning),"南宁");

            mAddressMap.put(context.getString(R.string.Anhui),"安徽");
            mAddressMap.put(context.getString(R.string.Hefei),"合肥");

            mAddressMap.put(context.getString(R.string.Hainan),"海南");
            mAddressMap.put(context.getString(R.string.Sanya),"三亚");
            mAddressMap.put(context.getString(R.string.Haikou),"海口");

            mAddressMap.put(context.getString(R.string.Jiangxi),"江西");
            mAddressMap.put(context.getString(R.string.Nanchang),"南昌");
            mAddressMap.put(context.getString(R.string.Hubei),"湖北");
            mAddressMap.put(context.getString(R.string.Wuhan),"武汉");
            mAddressMap.put(context.getString(R.string.Shanxi),"山西");
            mAddressMap.put(context.getString(R.string.Taiyuan),"太原");
            mAddressMap.put(context.getString(R.string.Liaoning),"辽宁");
            mAddressMap.put(context.getString(R.string.Dalian),"大连");
            mAddressMap.put(context.getString(R.string.Shenyang),"沈阳");

            // Feeding this value back into getAddressMapCN returns text again, because the literal
            // is a key there too; this round trip holds for every pair listed in both methods
            // whose resource text is unique in this map.
            mAddressMap.put(context.getString(R.string.Taiwan),"中国台湾");
            mAddressMap.put(context.getString(R.string.Taipei),"台北");
            mAddressMap.put(context.getString(R.string.Kaohsiung),"高雄");
            mAddressMap.put(context.getString(R.string.Heilongjiang),"黑龙江");
            mAddressMap.put(context.getString(R.string.Qiqihar),"齐齐哈尔");
            mAddressMap.put(context.getString(R.string.Harbin),"哈尔滨");

            mAddressMap.put(context.getString(R.string.InnerMongolia),"内蒙古");
            mAddressMap.put(context.getString(R.string.Baotou),"包头");

            mAddressMap.put(context.getString(R.string.Hohhot),"呼和浩特");
            mAddressMap.put(context.getString(R.string.Guizhou),"贵州");
            mAddressMap.put(context.getString(R.string.Guiyang),"贵阳");
            mAddressMap.put(context.getString(R.string.Gansu),"甘肃");
            mAddressMap.put(context.getString(R.string.Lanzhou),"兰州");

            mAddressMap.put(context.getString(R.string.Qinghai),"青海");
            mAddressMap.put(context.getString(R.string.Xining),"西宁");

            mAddressMap.put(context.getString(R.string.Jilin),"吉林");
            mAddressMap.put(context.getString(R.string.Changchun),"长春");

            mAddressMap.put(context.getString(R.string.Xinjiang),"新疆");
            mAddressMap.put(context.getString(R.string.Urumchi),"乌鲁木齐");


            mAddressMap.put(context.getString(R.string.Tibet),"西藏");
            mAddressMap.put(context.getString(R.string.Lhasa),"拉萨");
            mAddressMap.put(context.getString(R.string.Ningxia),"宁夏");
            mAddressMap.put(context.getString(R.string.Yinchuan),"银川");

            mAddressMap.put(context.getString(R.string.Bangkok),"曼谷");
            mAddressMap.put(context.getString(R.string.Chiengmai),"清迈");

            mAddressMap.put(context.getString(R.string.Yangon),"仰光");
            mAddressMap.put(context.getString(R.string.Naypyidaw),"内比都");
            mAddressMap.put(context.getString(R.string.Mandalay),"曼德勒");

            mAddressMap.put(context.getString(R.string.Bombay),"孟买");
            mAddressMap.put(context.getString(R.string.Surat),"苏拉特");
            mAddressMap.put(context.getString(R.string.NewDelhi),"新德里");

            mAddressMap.put(context.getString(R.string.Kowloon),"九龙");
            mAddressMap.put(context.getString(R.string.Central),"中环");
            mAddressMap.put(context.getString(R.string.Antwerp),"安特卫普");

            mAddressMap.put(context.getString(R.string.Dubai),"迪拜");
            mAddressMap.put(context.getString(R.string.AbuDhabi),"阿布扎比");

            mAddressMap.put(context.getString(R.string.TelAviv),"特拉维夫");

            mAddressMap.put(context.getString(R.string.NewYork),"纽约");
            mAddressMap.put(context.getString(R.string.LA),"洛杉矶");
            mAddressMap.put(context.getString(R.string.Chicago),"芝加哥");
            mAddressMap.put(context.getString(R.string.Washington),"华盛顿");

            mAddressMap.put(context.getString(R.string.CologneSlope),"科隆坡");

            mAddressMap.put(context.getString(R.string.MOZ),"莫桑比克");
            mAddressMap.put(context.getString(R.string.MDG),"马达加斯加");
            mAddressMap.put(context.getString(R.string.AF),"非洲");

            mAddressMap.put(context.getString(R.string.COL),"哥伦比亚");
            mAddressMap.put(context.getString(R.string.ZMB),"赞比亚");
            mAddressMap.put(context.getString(R.string.TZA),"坦桑尼亚");
            mAddressMap.put(context.getString(R.string.BRA),"巴西");

            // Each call returns a newly built map, and the two map methods share no storage, so
            // editing one result does not change the other.
            return mAddressMap;
        }
        return null;
    }

    /**
     * 获取新的地址bean（读取 assets/address.json）
     */
    public static AddressBean getNewAddressBean(Context context) {
        // Collects the decoded text; it grows as needed, so the file size is limited only by
        // available memory.
        StringBuffer mAddressBuffer = new StringBuffer();
        // The path goes through the context's class loader as a Java resource inside the app
        // package, so it names the entry path including its assets prefix. If no such entry exists
        // the stream is null and the reader constructor below throws a NullPointerException, which
        // neither catch clause covers, so it reaches the caller.
        InputStream mInputStream = context.getClassLoader().getResourceAsStream("assets/address.json");
        // Each read fills at most 1024 chars and only the first len are appended, so a short final
        // read adds no stale characters; for example a 2500-char file could arrive as 1024, 1024
        // and 452 chars, then -1.
        char[] buf = new char[1024];
        try {
            int len;
            // Decoding in the reader lets a multi-byte UTF-8 character split across byte chunks
            // come out whole. An unsupported charset name would raise
            // UnsupportedEncodingException, a subclass of IOException, handled by the first catch.
            java.io.Reader reader = new java.io.InputStreamReader(mInputStream, "utf-8");
            // read returns -1 only at end of stream, so the loop ends once the whole file has been
            // appended.
            while ((len = reader.read(buf)) != -1) {
                mAddressBuffer.append(buf, 0, len);
            }
            mInputStream.close();
            // Parsing with JSONObject first rejects text that is not a single JSON object, for
            // example a top-level array, by throwing JSONException before Gson sees it.
            JSONObject object = new JSONObject(mAddressBuffer.toString());
            // Gson parses this re-serialized text, not the raw file text.
            String addressBean = object.toString();
            Gson mGson = new Gson();
            // Gson fills AddressBean fields by name; JSON members with no matching field are
            // ignored, and fields missing from the JSON keep their defaults. A type mismatch makes
            // Gson throw an unchecked JsonSyntaxException, which is not caught here.
            return mGson.fromJson(addressBean, AddressBean.class);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null means reading or JSON parsing failed; apart from the printed stack trace the caller
        // gets no other sign of which step failed.
        return null;
    }
}
