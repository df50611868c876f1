/*
 * Orders friend rows by first_letter for sorting, and is shared through a lazily created
 * singleton. Equal letters compare as 0, "@" sorts before everything else, "#" sorts after
 * everything else, and any other pair uses String.compareTo. Both first_letter values must be
 * non-null.
 */
package com.pritania.app.mainchat.server.pinyin;

import com.pritania.app.mainchat.model.FriendBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FriendBean.RowsEntity> {

    //单例模式
    public static PinyinComparator instance = null;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();

        }
        return instance;

    }

    //sort通过这个方法产生顺序
    public int compare(FriendBean.RowsEntity o1, FriendBean.RowsEntity o2) {

        //指定一些例外情况
        if (o1.first_letter.equals(o2.first_letter)) {
            return 0;
        } else if (o1.first_letter.equals("@") || o2.first_letter.equals("#")) {
            // Example: o1 "@" with o2 "B" gives -1, and o1 "A" with o2 "#" also gives -1, so "@"
            // leads and "#" trails.
            return -1;
        } else if (o1.first_letter.equals("#") || o2.first_letter.equals("@")) {
            return 1;
        } else {
            // Plain lexicographic order, so "A" against "C" gives a negative value, and case
            // affects the result.
            return o1.first_letter.compareTo(o2.first_letter);
        }
    }


}
