/*
 * Shared constants: a backend base URL and the preferences file name that PrefManager opens.
 */
package rk.com.tutionravi;

public interface Constant {
    public static final String BASEURL = "https://quiz-backend.example/zcvwx/api/tution/";
    String PREF_FILE = "App_Pref";
}
