/*
 * Holds one menu entry: icon, title, optional badge and colors, black text on white unless
 * changed; the getters turn a null title or badge into an empty string.
 */
package app.circlemenu;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MenuItem {
    Bitmap icon;
    String title;
    String badge;
    int textColor = Color.BLACK;
    int backgroundColor = Color.WHITE;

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
