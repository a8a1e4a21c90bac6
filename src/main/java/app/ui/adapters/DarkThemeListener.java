/*
 * Switches one repost row to the dark look when clicked: a black tag tint with white username text
 * and a white logo.
 */
package app.ui.adapters;

import android.content.res.ColorStateList;
import android.view.View;

public class DarkThemeListener implements View.OnClickListener {
    public final RepostAdapter.RepostViewHolder holder;
    public DarkThemeListener(RepostAdapter adapter, RepostAdapter.RepostViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // LightThemeListener sets the same three properties with black and white swapped.
        holder.repostTag.setBackgroundTintList(ColorStateList.valueOf(0xFF000000));
        holder.username.setTextColor(0xFFFFFFFF);
        holder.repostLogo.setColorFilter(0xFFFFFFFF);
    }
}
