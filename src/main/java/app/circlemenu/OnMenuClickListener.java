package app.circlemenu;

public interface OnMenuClickListener {

    void onMenuHidden();

    void onItemClick(int i, String str);
}
