/*
 * Holds the buy-back contacts answer in public fields: result for success, and row with three
 * lists whose entries each carry an id and a nickname.
 */
package com.pritania.app.calculator;

import java.util.List;

/**
 * Answer of DIAMOND_BUY_BACK_CONTACTS: the buy-back contacts, grouped by how to reach them (chat
 * account, WeChat, Skype).
 */
public class DiamondBuyBackContactsBean {
    /**
     * A boolean field starts false, so an answer without result reads as failure.
     */
    public boolean result;
    public RowBean row;

    public boolean isResult() {
        return result;
    }

    /**
     * row stays null if never set, and each list inside it may be null as well.
     */
    public static class RowBean {
        public List<PritaniaAccountBean> pritania_account;
        public List<WechatBean> Wechat;
        public List<SkypeBean> Skype;

        public static class PritaniaAccountBean {
            public String contact_id;
            public String contact_nick;
        }

        public static class WechatBean {
            public String contact_id;
            public String contact_nick;
        }

        public static class SkypeBean {
            public String contact_id;
            public String contact_nick;
        }
    }
}
