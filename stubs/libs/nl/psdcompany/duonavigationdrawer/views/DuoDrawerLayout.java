// Stand-in for nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout (duo-navigation-drawer,
// served by no registry). Not the real library: the child tagged "menu" is the drawer menu and is
// shown or hidden, the child tagged "content" is the screen; no sliding animation.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DuoDrawerLayout extends FrameLayout {

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void openDrawer() {
        View menu = findViewWithTag("menu");
        menu.setVisibility(View.VISIBLE);
        menu.bringToFront();
    }

    public void closeDrawer() {
        findViewWithTag("menu").setVisibility(View.GONE);
    }
}
