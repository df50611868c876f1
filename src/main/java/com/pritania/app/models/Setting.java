/*
 * Holds settings values in boxed types, so each field may be null rather than zero.
 */
package com.pritania.app.models;

public class Setting {
    public Float Rate;
    public Float Exchange;
    public String Language;
    public Integer PriceVersion;
    public String Currency;
    public String CurrencyText;
    public String LanguageText;

}
