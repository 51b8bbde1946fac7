package com.evsalix.xzy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells the amount cut from the price; shows itself when made.
 */
public class SPBargainSuccessDialog extends AlertDialog {

    public SPBargainSuccessDialog(Activity activity, String cutPrice) {
        super(activity);
        setTitle("砍价成功");
        // cutPrice goes in exactly as given, with "元" after it.
        setMessage("已砍掉" + cutPrice + "元，快喊好友帮砍吧~");
        setButton(BUTTON_POSITIVE, "好的", (DialogInterface.OnClickListener) null);
        // Shows inside the constructor; callers only create it.
        show();
    }
}
