package com.pritania.app.helper;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the price list XML: every element whose text is a number gives one entry, keyed by the
 * element name (e.g. "version", or "round_1_00_D_IF" for shape, weight band, colour and clarity).
 */
public class PriceXmlReader {

    public static HashMap<String, Double> readXML(InputStream in) throws Exception {
        HashMap<String, Double> prices = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        String name = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null) {
                try {
                    prices.put(name, Double.valueOf(parser.getText().trim()));
                } catch (NumberFormatException e) {
                    // not a price: a container element's whitespace or a label
                }
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
        }
        return prices;
    }
}
