/*
 * Declares the single apply operation of a customer service request.
 */
package com.pritania.app.myorder;

public interface ICustomerSer {

    void apply();
}
