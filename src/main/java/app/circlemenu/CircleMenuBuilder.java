/*
 * Collects menu settings and items through chained setters that each return the builder, then
 * build creates a CircleMenuView with the chosen mode and applies every collected setting to it.
 * Items from addItem and addItems build up in one list, which is handed to the view by reference.
 */
package app.circlemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CircleMenuBuilder {
    private Context context;
    private List<MenuItem> items = new ArrayList<>();
    private int backgroundColor = 0;
    private int mode = CircleMenuView.MODE_FILLED;
    private boolean circleBackground;
    private int menuBackgroundColor=-1;
    private boolean textVisible;



    public CircleMenuBuilder(Context context) {
        this.textVisible = false;
        this.circleBackground = false;
        this.menuBackgroundColor = -1;

        this.mode = CircleMenuView.MODE_FILLED;
        this.context = context;
    }

    public CircleMenuView build() {
        // The mode is passed to the constructor because the view has no mode setter and its init
        // reads it there.
        CircleMenuView menu = new CircleMenuView(context, mode);
        menu.setItemList(this.items);
        menu.setBackgroundColor(this.backgroundColor);
        menu.setCircleBg(this.circleBackground);
        // refresh only requests a redraw, and only when there are items, so the two settings
        // applied after it still show in the next onDraw.
        menu.refresh();
        menu.setTextVisible(this.textVisible);
        menu.setMenuBackgroundColor(this.menuBackgroundColor);
        return menu;
    }

    public CircleMenuBuilder setMenuBackgroundColor(int color){
        this.menuBackgroundColor = color;
        return this;
    }

    public CircleMenuBuilder addItem(MenuItem item) {
        this.items.add(item);
        return this;
    }

    public CircleMenuBuilder setItems(List<MenuItem> items) {
        // A null list is ignored and the current one kept; otherwise the given list replaces it,
        // so later addItem calls add to the caller's list.
        if (items != null) {
            this.items = items;
        }
        return this;
    }

    public CircleMenuBuilder setTextVisible(boolean visible) {
        this.textVisible = visible;
        return this;
    }

    public CircleMenuBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }


    public CircleMenuBuilder addItems(List<MenuItem> items) {
        this.items.addAll(items);
        return this;
    }

    public CircleMenuBuilder setCircleBackground(boolean circle) {
        this.circleBackground = circle;
        return this;
    }

    public CircleMenuBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }
}
