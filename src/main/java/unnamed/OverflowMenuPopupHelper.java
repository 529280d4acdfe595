/*
 * A popup helper for an ActionMenuPresenter's overflow menu. It uses the overflow menu style,
 * gravity at the end edge and the presenter's s as callback. On dismissal it closes the
 * presenter's menu and clears o before the base dismissal runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.core.view.GravityCompat;

public class OverflowMenuPopupHelper extends MenuPopupHelper {
    public final ActionMenuPresenter presenter;

    public OverflowMenuPopupHelper(ActionMenuPresenter actionMenuPresenter, Context context, MenuBuilder menuBuilder, View view, boolean z) {
        super(context, menuBuilder, view, z, R.attr.actionOverflowMenuStyle);
        this.presenter = actionMenuPresenter;
        setGravity(GravityCompat.END);
        setPresenterCallback(actionMenuPresenter.s);
    }

    @Override
    public void onDismiss() {
        MenuBuilder menu = this.presenter.mMenu;
        // mMenu may be null; in that case only the reset of o and the base dismissal run.
        if (menu != null) {
            menu.close();
        }
        this.presenter.o = null;
        super.onDismiss();
    }
}
