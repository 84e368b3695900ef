/*
 * Mutable holder for one grid cell: a name, an int image value and a link, all filled through
 * setters.
 */
package rk.com.tutionravi.Model;

/**
 * One Study Point topic: its name, image and link.
 */
public class GridList {

    private String name;
    /**
     * Stays 0 until setImage is called.
     */
    private int image;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
