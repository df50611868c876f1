/*
 * Builds two lookup tables between fixed Chinese menu keys and the menu titles for the current
 * locale. menuKeyMap maps key to localized title, and menuValueMap maps localized title back to
 * key. Each call builds a new HashMap from the context's resources, so the result follows the
 * language in effect at that moment.
 */
package com.pritania.app.newhomepage;

import android.content.Context;

import com.pritania.app.R;

import java.util.HashMap;
import java.util.Map;

public class MenuDatas {
    /**
     * Seventeen entries, one per menu key. The keys are fixed strings, independent of the device
     * language.
     */
    public static Map<String, String> menuKeyMap(Context context) {
        Map<String, String> menus = new HashMap<>();
        menus.put("裸钻",context.getString(R.string.luoZuan));
        menus.put("成品", context.getString(R.string.inlays));
        menus.put("统包", context.getString(R.string.tongbao));
        menus.put("空托", context.getString(R.string.emptyDiamond));
        menus.put("彩宝", context.getString(R.string.gems));
        menus.put("计算器", context.getString(R.string.menu_counter));
        menus.put("证书查询", context.getString(R.string.menu_check));
        menus.put("金价", context.getString(R.string.menu_price));
        menus.put("钻石工具", context.getString(R.string.Diamond_tools));
        menus.put("钻石回购器", context.getString(R.string.menu_diamond_buy_back));
        menus.put("库存管理", context.getString(R.string.menu_inventory_management));
        menus.put("周边配套", context.getString(R.string.ASSISTANTS));
        menus.put("特价抢购", context.getString(R.string.menu_special_auction));
        menus.put("特品专区", context.getString(R.string.menu_special_products));
        menus.put("关于查宝网", context.getString(R.string.menu_aboutUs));
        menus.put("资讯", context.getString(R.string.menu_news));
        menus.put("更多", context.getString(R.string.menu_more));
        return menus;
    }

    /**
     * Holds the same seventeen pairs reversed, plus one for the contact-tips string, for eighteen
     * entries. Localized titles are the keys here, so two resources that resolve to the same text
     * in some language collapse into one entry, and the later put wins.
     */
    public static Map<String, String> menuValueMap(Context context) {
        Map<String, String> menus = new HashMap<>();
        menus.put(context.getString(R.string.luoZuan),"裸钻");
        menus.put(context.getString(R.string.inlays),"成品");
        menus.put(context.getString(R.string.tongbao),"统包");
        menus.put(context.getString(R.string.emptyDiamond),"空托");
        menus.put(context.getString(R.string.gems),"彩宝");
        menus.put(context.getString(R.string.menu_counter),"计算器");
        menus.put(context.getString(R.string.menu_check), "证书查询");
        menus.put(context.getString(R.string.menu_price), "金价");
        menus.put(context.getString(R.string.Diamond_tools),"钻石工具");
        menus.put(context.getString(R.string.menu_diamond_buy_back), "钻石回购器");
        menus.put(context.getString(R.string.menu_inventory_management), "库存管理");
        menus.put(context.getString(R.string.ASSISTANTS), "周边配套");
        menus.put(context.getString(R.string.menu_special_auction), "特价抢购");
        menus.put(context.getString(R.string.menu_special_products), "特品专区");
        menus.put(context.getString(R.string.menu_aboutUs), "关于查宝网");
        menus.put(context.getString(R.string.menu_news), "资讯");
        menus.put(context.getString(R.string.menu_more), "更多");
        // This pair exists only in the reverse map; menuKeyMap has no forward entry for it.
        menus.put(context.getString(R.string.menu_contact_tips),"联系我们");
        return menus;
    }
}
