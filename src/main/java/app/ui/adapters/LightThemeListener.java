/*
 * Switches one repost row to the light look when clicked: a white tag tint with black username
 * text and a black logo.
 */
package app.ui.adapters;

import android.content.res.ColorStateList;
import android.view.View;

public class LightThemeListener implements View.OnClickListener {
    public final RepostAdapter.RepostViewHolder holder;
    public LightThemeListener(RepostAdapter adapter, RepostAdapter.RepostViewHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {

        // DarkThemeListener sets the same three properties with black and white swapped.
        holder.repostTag.setBackgroundTintList(ColorStateList.valueOf(0xFFFFFFFF));
        holder.username.setTextColor( 0xFF000000);
        holder.repostLogo.setColorFilter(0xFF000000);
    }
}
