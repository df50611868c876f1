/*
 * Static helpers that build the app's dialogs, mostly through a matching factory class, and return
 * them configured with listeners, labels or data before they are shown. Each call creates a new
 * factory and a new dialog and casts the factory's result to the concrete dialog type, so each
 * factory has to return that type. Settings are chained on the dialog before returning; for the
 * dialogs whose code is shown, the stored labels and data take effect in onCreate, which is why
 * they are set here rather than after show.
 */
package com.pritania.app.myorder.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.HomeNotice;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.views.WithdrawPwdView;

import java.util.List;

public class DialogUtils {
    /**
     * The listener later receives 0 for delete or 1 for set default from AddressDialog.
     */
    public static Dialog createAddressDialog(Context context, AddressDialog.onChoiceListener onClickListener) {
        FactoryAddressDialog factoryAddressDialog = new FactoryAddressDialog();
        AddressDialog dialog = (AddressDialog) factoryAddressDialog.createDialog(context);
        dialog.addListener(onClickListener);
        return dialog;
    }

    /**
     * Title and the two button labels are passed through TipesDialog's chained setters together
     * with the listener.
     */
    public static Dialog createTipesDialog(Context context, TipesDialog.onClickListener listener, String title, String cancel, String ok) {
        FactoryTipesDialog factoryThLoadDialog = new FactoryTipesDialog();
        TipesDialog dialog = (TipesDialog) factoryThLoadDialog.createDialog(context);
        dialog.addListener(listener).title(title).cacnel(cancel).ok(ok);
        return dialog;
    }

    /**
     * The listener is registered on the WithdrawPwdDialog built by FactoryPayDialog.
     */
    public static Dialog createPayDialog(Context context, WithdrawPwdView.InputCompleteListener listener) {
        FactoryPayDialog factoryThLoadDialog = new FactoryPayDialog();
        WithdrawPwdDialog dialog = (WithdrawPwdDialog) factoryThLoadDialog.createDialog(context);
        dialog.AddInputCompleteListener(listener);
        return dialog;
    }

    /**
     * Null or empty labels leave the layout's own button text, since AlterPriceDialog applies only
     * non-empty ones.
     */
    public static Dialog createAlterPriceDialog(Context context, AlterPriceDialog.onClickListener listener, String cancel, String ok) {
        FactoryAlterDialog factoryThLoadDialog = new FactoryAlterDialog();
        AlterPriceDialog dialog = (AlterPriceDialog) factoryThLoadDialog.createDialog(context);
        dialog.addListener(listener).cacnel(cancel).ok(ok);
        return dialog;
    }

    public static Dialog createErrorpwdDialog(Context context, ErrorPwdDialog.onClickListener listener) {
        FactoryErrorpwdDialog factoryErrorpwdDialog = new FactoryErrorpwdDialog();
        ErrorPwdDialog dialog = (ErrorPwdDialog) factoryErrorpwdDialog.createDialog(context);
        dialog.addOnClickListener(listener);
        return dialog;
    }

    /**
     * No listener or data is set; the dialog is returned as the factory built it.
     */
    public static Dialog createSpecialMoreDialog(Context context) {
        FactorySpecialMoreDialog factorySpecialMoreDialog = new FactorySpecialMoreDialog();
        SpecialMoreDialog dialog = (SpecialMoreDialog) factorySpecialMoreDialog.createDialog(context);
        return dialog;
    }

    /**
     * Both lists, the title, the content text and the listener are set one after another on the
     * same dialog before it is returned.
     */
    public static Dialog createSpecialCheckDialog(Context context, List<SpecialItemCheck> msgItems, List<SpecialItemCheck> proItems, String tipesTitle, String tipesContent, SpecialCheckDialog.onClickListener listener) {
        FactorySpecialCheckDialog factorySpecialCheckDialog = new FactorySpecialCheckDialog();
        SpecialCheckDialog dialog = (SpecialCheckDialog) factorySpecialCheckDialog.createDialog(context);
        dialog.setMsgItems(msgItems);
        dialog.setProItems(proItems);
        dialog.setTipesTitle(tipesTitle);
        dialog.setTipesContent(tipesContent);
        dialog.addOnClickListener(listener);
        return dialog;
    }

    /**
     * isshowtime is handed to showTime along with the title and content.
     */
    public static Dialog createPaysuccessDialog(Context context, PaysuccessTipesDialog.onClickListener listener, String title, String content, boolean isshowtime) {
        FactoryPaySuccessDialog factoryPaySuccessDialog = new FactoryPaySuccessDialog();
        PaysuccessTipesDialog dialog = (PaysuccessTipesDialog) factoryPaySuccessDialog.createDialog(context);
        dialog.addListener(listener).title(title).content(content).showTime(isshowtime);
        return dialog;
    }

    /**
     * Title, both lists and the listener are set through one chain on the dialog.
     */
    public static Dialog createScheckMagerDialog(Context context, String title, List<SpecialItemCheck> msgItems, List<SpecialItemCheck> proItems, SpecialCheckManagerDialog.onClickListener listener) {
        FactorySpecialMgerCheckDialog factorySpecialCheckMagerDialog = new FactorySpecialMgerCheckDialog();
        SpecialCheckManagerDialog dialog = (SpecialCheckManagerDialog) factorySpecialCheckMagerDialog.createDialog(context);
        dialog.setTipesTitle(title).setDatas(msgItems, proItems).addOnClickListener(listener);
        return dialog;
    }

    /**
     * Built directly with the TipsDialog style instead of through a factory; the items must be set
     * here because onCreate reads them to build the list.
     */
    public static Dialog createContactDialog(Context context, List<CustomerService> items, ContactServicesDialog.onClickListener listener) {
        return  new ContactServicesDialog(context, R.style.TipsDialog).setDatas(items).addOnClickListener(listener);
    }

    /**
     * Creates a HomeNoticeDialog with the TipsDialog style and returns whatever its setDatas
     * returns for the given items.
     */
    public static Dialog createHomeNoticeDialog(Context context, List<HomeNotice> items, ContactServicesDialog.onClickListener listener) {
        HomeNoticeDialog dialog = new HomeNoticeDialog(context, R.style.TipsDialog);
        return dialog.setDatas(items);
    }
}
