// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence (the library is not served here):
// a small stand-in with the published API. It shows its items one after another in an overlay
// over the screen (content text and a dismiss button); a sequence with an id is single-use: its
// progress is stored in SharedPreferences and a finished one (-1) shows nothing again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence {
    private static final int SEQUENCE_FINISHED = -1;
    private final Activity activity;
    private final String sequenceId;
    private final Queue<String[]> items = new LinkedList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private int position;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** The stand-in shows the content over the screen; the target view itself is left as it is. */
    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(new String[]{content, dismissText});
        return this;
    }

    public boolean hasFired() {
        return status() == SEQUENCE_FINISHED;
    }

    public void start() {
        if (hasFired()) {
            return;
        }
        position = status();
        for (int i = 0; i < position; i++) {
            items.poll();
        }
        if (!items.isEmpty()) {
            showNextItem();
        }
    }

    private void showNextItem() {
        String[] item = items.poll();
        if (item == null) {
            prefs().edit().putInt("status_" + sequenceId, SEQUENCE_FINISHED).apply();
            return;
        }
        // Of the config only the delay is used here; colours, shapes and fade timing set in
        // ShowcaseConfig have no effect, unlike the library.
        new Handler(Looper.getMainLooper()).postDelayed(() -> show(item[0], item[1]), config.getDelay());
    }

    private void show(String content, String dismissText) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);
        // The overlay is a plain translucent panel with centred text and a button, with no cut-out
        // around the target, where the library draws a shape around the target view.
        overlay.setBackgroundColor(0xDD000000);
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        TextView text = new TextView(activity);
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        Button dismiss = new Button(activity);
        dismiss.setText(dismissText);
        dismiss.setOnClickListener(v -> {
            decor.removeView(overlay);
            prefs().edit().putInt("status_" + sequenceId, ++position).apply();
            showNextItem();
        });
        box.addView(text);
        box.addView(dismiss);
        overlay.addView(box, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        decor.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
    }

    private int status() {
        return prefs().getInt("status_" + sequenceId, 0);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
    }
}
