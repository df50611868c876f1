/*
 * Declares adding a new address and editing a given one.
 */
package com.pritania.app.myorder;

import com.pritania.app.myorder.bean.Address;

public interface IAddressAdd {

    void add();

    void edit(Address address);
}
