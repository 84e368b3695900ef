package rk.com.tutionravi;

/**
 * One quiz row: the question (drawable) and its recorded result (name).
 */
public class MyModel {

    private String drawable;
    private String name;

    public MyModel(String drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public String getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
