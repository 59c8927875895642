/*
 * Caches the views of one ringtone row, found by id in the constructor, so a RecyclerView adapter
 * can set the name text, the two images and the inner card of each row it binds.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a ringtone list item.
 */
public class SoundHolder extends RecyclerView.ViewHolder {
    /**
     * Protected, so classes in the same package can read these fields directly.
     */
    protected TextView txtRingtoneName;
    protected ImageView imaPlayPause;
    protected ImageView rippleOptionItem;
    protected CardView card_view_inner;

    public SoundHolder(View view) {
        super(view);
        txtRingtoneName = view.findViewById(R.id.txtRingtoneName);
        imaPlayPause = view.findViewById(R.id.imaPlayPause);
        rippleOptionItem = view.findViewById(R.id.rippleOptionItem);
        card_view_inner = view.findViewById(R.id.card_view_inner);
    }
}
