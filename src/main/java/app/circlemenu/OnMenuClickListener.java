/*
 * Callbacks for a tapped menu item, by index and title, and for hiding.
 */
package app.circlemenu;

public interface OnMenuClickListener {

    void onMenuHidden();

    void onItemClick(int index, String itemTitle);
}
