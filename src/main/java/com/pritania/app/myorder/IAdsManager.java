/*
 * Address list operations: load, edit with a flag, refresh, read flag.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;

public interface IAdsManager {
    void  getAdsList();

    void edit(Address address, int flag);

    void refreshLisst();

    int getFlag();
}
