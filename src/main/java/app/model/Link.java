/*
 * Holds a URI and a title for display; of the constructor's four arguments, only uri and title are
 * stored.
 */
package app.model;

import android.net.Uri;

public class Link {

    public Uri uri;
    public String title;

    public Link(String theme, Uri uri, String title, String icon) {
        this.uri = uri;
        this.title = title;
    }


    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }
}
