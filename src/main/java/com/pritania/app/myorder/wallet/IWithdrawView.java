/*
 * Failure-message and loading-state callbacks for a withdrawal screen.
 */
package com.pritania.app.myorder.wallet;

interface IWithdrawView {
    void showFaild(String failMessage);
    void showLoading();
    void dismissLoading();
}
