/*
 * Declares a single no-argument onBackPressed callback for classes to implement.
 */
package rk.com.tutionravi;

public interface OnBackPressed {
    public void onBackPressed();
}
