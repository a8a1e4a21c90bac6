/*
 * A plain mutable holder filled by its constructor. The image is kept as an int resource id, not a
 * loaded picture.
 */
package app.ui.callbacks;

/**
 * One intro page: its title, description and image resource.
 */
public class IntroSlide {
    public String title;
    public String description;
    public int imageResId;

    public IntroSlide(String title, String description, int imageResId) {
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
    }
}
