package com.pritania.app.mainchat.server.pinyin;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin, to sort and index names by letter: "张三abc" gives
 * "zhangsanabc". Other characters stay as they are. Uses the platform's ICU Han-to-Latin rules.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                buffer.append(mTransliterator.transliterate(String.valueOf(c)));
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
