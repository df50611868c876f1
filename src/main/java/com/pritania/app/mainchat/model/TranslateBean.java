/*
 * Holds one translation result: the query text, a success flag and the translated text.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;

/**
 * 翻译实体类
 */

public class TranslateBean implements Serializable {

    public String query;

    public boolean result;

    public String translation;

}
