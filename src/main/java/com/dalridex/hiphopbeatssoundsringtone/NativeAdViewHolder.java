/*
 * Holds references to the views of one native ad row in a RecyclerView. They are looked up once by
 * id when the holder is created, so an adapter can bind ad content through the public fields
 * without searching the view tree again on each bind.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

/**
 * A view holder that can holds Native {@link com.facebook.ads.NativeAd}
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * The root row view, the same object that is passed to the constructor.
     */
    public View container;

    public AdIconView adIconView;
    public TextView tvAdTitle;
    public TextView tvAdBody;
    public Button btnCTA;
    public LinearLayout adChoicesContainer;
    public MediaView mediaView;
    public TextView sponsorLabel;

    public NativeAdViewHolder(View itemView) {
        super(itemView);

        container = itemView;

        adIconView = itemView.findViewById(R.id.adIconView);
        tvAdTitle = itemView.findViewById(R.id.tvAdTitle);
        tvAdBody = itemView.findViewById(R.id.tvAdBody);
        btnCTA = itemView.findViewById(R.id.btnCTA);

        // Only located here; nothing in this holder adds children to it.
        adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);

        mediaView = itemView.findViewById(R.id.mediaView);

        sponsorLabel = itemView.findViewById(R.id.sponsored_label);
    }
}
