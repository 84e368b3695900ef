/*
 * Holder for one notice. Its fields are filled through setters, and only detail can be read back.
 */
package rk.com.tutionravi.Model;

/**
 * One notice from getAllDetailNotification.php.
 */
public class P_N_Model {

    private String category;
    private String detail;
    private String std;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setStd(String std) {
        this.std = std;
    }
}
