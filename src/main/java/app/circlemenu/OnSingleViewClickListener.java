/*
 * Declares a public interface with no methods, so it can only serve as a marker type.
 */
package app.circlemenu;

public interface OnSingleViewClickListener {
}
