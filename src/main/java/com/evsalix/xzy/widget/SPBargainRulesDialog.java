/*
 * A fixed text dialog whose constructor sets the title, the four rules and a close-only button,
 * then calls show(). Creating it is enough to display it.
 */
package com.evsalix.xzy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The bargain rules; shows itself when made.
 */
public class SPBargainRulesDialog extends AlertDialog {

    public SPBargainRulesDialog(Activity activity) {
        super(activity);
        setTitle("砍价规则");
        setMessage("1. 发起砍价后，自己先砍一刀，再邀请好友帮砍；\n"
                + "2. 每人只能帮同一个砍价砍一刀，砍掉的金额由系统计算；\n"
                + "3. 砍到最低价或活动结束时砍价完成，可按当前价购买；\n"
                + "4. 活动结束前也可随时按当前价直接购买。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
        show();
    }
}
