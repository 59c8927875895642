/*
 * Lists the names from the ringtones string array in a RecyclerView, with one native ad row in
 * front when Constant.ADS_TYPE is facebook or both. The layout resource id serves as the view
 * type, so onCreateViewHolder inflates that id directly and picks the holder class from it.
 * Binding shifts each position back by the number of ad rows.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The list of ringtones, after a native ad row when the splash turned Facebook ads on.
 */
public class SoundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_activity);

        final String[] ringtones = getResources().getStringArray(R.array.ringtones);
        // Read once in onCreate, so a later change to ADS_TYPE neither adds nor removes the row.
        // Any other value, such as admob, none or "", gives 0.
        final int adRows = Constant.ADS_TYPE.equals("facebook") || Constant.ADS_TYPE.equals("both") ? 1 : 0;

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return adRows + ringtones.length;
            }

            @Override
            public int getItemViewType(int position) {
                return position < adRows ? R.layout.native_ad_item : R.layout.sound_item;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing false leaves the row unattached, because the RecyclerView adds it
                // itself.
                View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return viewType == R.layout.native_ad_item ? new NativeAdViewHolder(row) : new SoundHolder(row);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Ad rows get nothing bound here. With one ad row and 3 ringtones, position 0 is
                // the ad and positions 1 to 3 show ringtones[0] to ringtones[2].
                if (holder instanceof SoundHolder) {
                    ((SoundHolder) holder).txtRingtoneName.setText(ringtones[position - adRows]);
                }
            }
        });
    }
}
