/*
 * Pull-parses the stream as UTF-8 into one UpdataInfo, walking events until END_DOCUMENT and
 * copying the text of five known elements; other tags are skipped.
 */
package com.pritania.app.utils;

import android.util.Xml;

import com.pritania.app.models.UpdataInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the upgrade XML: the elements versions, upInfo, upInfo_en, apkUrl and isNecessaryUpdate.
 */
public class UpdataInfoParser {

    public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        UpdataInfo info = new UpdataInfo();
        // Only start tags are handled; text and end tags fall through to next().
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("versions".equals(name)) {
                // nextText returns the element's text and moves to its end tag; it throws if the
                // element holds child elements.
                info.setVersions(parser.nextText());
            } else if ("upInfo".equals(name)) {
                info.setUpInfo(parser.nextText());
            } else if ("upInfo_en".equals(name)) {
                info.setUpInfo_en(parser.nextText());
            } else if ("apkUrl".equals(name)) {
                info.setApkUrl(parser.nextText());
            } else if ("isNecessaryUpdate".equals(name)) {
                info.setIsNecessaryUpdate(parser.nextText());
            }
        }
        // Fields whose element is missing stay unset; if an element repeats, the last one wins.
        return info;
    }
}
