// Stand-in for org.json.XML (JSON-java's XML-to-JSON converter), which Android's org.json lacks; building Android's
// JSONObjects. Each element becomes a key of its parent: attributes and child elements become keys of its object, its
// text goes under "content" when it also has attributes or children (else the element's value is the text itself, "" when
// empty), and repeated names collect into a JSONArray. Text that reads as a number, true, false or null becomes that value.
package org.json;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

public class XML {
    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject root = new JSONObject();
        Deque<JSONObject> objects = new ArrayDeque<JSONObject>();
        Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        objects.push(root);
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(string));
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    JSONObject element = new JSONObject();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        element.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
                    }
                    objects.push(element);
                    texts.push(new StringBuilder());
                } else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
                    texts.peek().append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    JSONObject element = objects.pop();
                    String text = texts.pop().toString().trim();
                    Object value;
                    if (element.length() == 0) {
                        value = stringToValue(text);
                    } else {
                        if (text.length() > 0) {
                            element.accumulate("content", stringToValue(text));
                        }
                        value = element;
                    }
                    objects.peek().accumulate(parser.getName(), value);
                }
            }
        } catch (XmlPullParserException e) {
            throw new JSONException(e.getMessage());
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
        return root;
    }

    private static Object stringToValue(String string) {
        if (string.length() == 0) {
            return string;
        }
        if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (string.equalsIgnoreCase("null")) {
            return JSONObject.NULL;
        }
        char initial = string.charAt(0);
        if ((initial >= '0' && initial <= '9') || initial == '-') {
            try {
                if (string.indexOf('.') >= 0 || string.indexOf('e') >= 0 || string.indexOf('E') >= 0) {
                    Double d = Double.valueOf(string);
                    if (!d.isInfinite() && !d.isNaN()) {
                        return d;
                    }
                } else {
                    Long number = Long.valueOf(string);
                    if (string.equals(number.toString())) {
                        return number == number.intValue() ? (Object) number.intValue() : number;
                    }
                }
            } catch (NumberFormatException ignored) {
                // not a number: kept as text
            }
        }
        return string;
    }
}
