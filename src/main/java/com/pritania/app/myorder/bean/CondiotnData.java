/*
 * Holds one piece of text in two languages and returns the one that matches the device's default
 * locale.
 */
package com.pritania.app.myorder.bean;

import java.util.Locale;

public class CondiotnData {
    public String CnData;
    public String EnData;

    /**
     *  根据语言返回语言数据
     */
    public String getCurLaugData(){
        // Chooses by the default locale's language code. Any code containing "en" returns EnData,
        // and every other code, such as "zh", returns CnData. A null field is returned as is.
        Locale locale = Locale.getDefault();
        String curLang = locale.getLanguage();
        String temData ;
        if(curLang.contains("en")){
            temData =EnData;
        }else{
            temData=CnData;
        }
        return temData;
    }
}
