package app.circlemenu;

import android.graphics.Bitmap;

public class MenuItem {
    Bitmap icon;
    String title;
    String badge;
    int textColor = 0xff000000;
    int backgroundColor = 0xffffffff;

    public MenuItem(Bitmap icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    String getTitleText() {
        return title == null ? "" : title;
    }

    String getBadgeText() {
        return badge == null ? "" : badge;
    }
}
