/*
 * Action MyCards implements to load the user's bank cards.
 */
package com.pritania.app.myorder.wallet;

public interface IMyCards {
    void getMycards();
}
