// Stand-in for MaterialShowcaseView's ShowcaseConfig (the library is not served here):
// a small stand-in with the published member the app uses.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay = 0;

    /** Milliseconds before each item of a sequence shows. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
