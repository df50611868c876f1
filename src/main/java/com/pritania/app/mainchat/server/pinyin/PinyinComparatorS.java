/*
 * Orders supplier rows for sorting using the same rule as the friend comparator, but applied to
 * the whole getFull_name string, and is shared through a lazily created singleton. Equal names
 * give 0, a name exactly "@" sorts first, a name exactly "#" sorts last, and others use
 * String.compareTo. Neither name may be null.
 */
package com.pritania.app.mainchat.server.pinyin;

import com.pritania.app.products.web_gems.model.SupplierBean;

import java.util.Comparator;

//供应商列表用的实现Comparator的实体类
public class PinyinComparatorS implements Comparator<SupplierBean.RowsEntity> {

    //单例模式
    public static PinyinComparatorS instance = null;

    public static PinyinComparatorS getInstance(){
        if(instance == null){
            instance = new PinyinComparatorS();

        }
        return  instance;

    }

    //sort通过这个方法产生顺序
    public int compare(SupplierBean.RowsEntity o1, SupplierBean.RowsEntity o2) {

        //指定一些例外情况
        if (o1.getFull_name().equals(o2.getFull_name())) {
            return 0;
        } else if (o1.getFull_name().equals("@") || o2.getFull_name().equals("#")) {
            // Only the exact strings "@" and "#" are special; a name such as "#abc" falls through
            // to compareTo.
            return -1;
        } else if (o1.getFull_name().equals("#") || o2.getFull_name().equals("@")) {
            return 1;
        } else {
            // Example: "Alpha" against "Beta" compares 'A' with 'B' and returns -1, so "Alpha"
            // comes first.
            return o1.getFull_name().compareTo(o2.getFull_name());
        }
    }


}
