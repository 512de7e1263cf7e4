/*
 * Shows one add-on from the list that the add-on adapter currently shows. Its title goes to the
 * header and its picture URL is loaded into a zoomable WebView. The row index comes from the
 * starting intent, or from saved state when the intent has none.
 */
package com.dorlalix.shingozillaaddonminecraft.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.adapter.AddonsAdapter;
import com.dorlalix.shingozillaaddonminecraft.model.Addons;

/**
 * An add-on's screen: its name and its picture. Add-ons have no download or install.
 */
public class DetailBehaviorActivity extends AppCompatActivity {
    /**
     * Index into AddonsAdapter.mFilteredList, which is the list as filtered when the row was
     * tapped. After a search for "breath", index 0 is "Atomic Breath" and not the first add-on of
     * the catalogue.
     */
    private int position = 0;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeping the index lets the same add-on be found again when the screen is recreated
        // without extras.
        savedInstanceState.putInt("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map);
        Bundle extras = getIntent().getExtras();
        // Intent extras win over saved state. If extras exist but hold no "position", getInt gives
        // 0.
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        // The index must lie within the filtered list as it stands now; if it is past the end, get
        // throws.
        Addons addon = AddonsAdapter.mFilteredList.get(position);

        findViewById(R.id.tb_download).setVisibility(View.GONE);
        findViewById(R.id.tb_install).setVisibility(View.GONE);
        TextView judul = findViewById(R.id.txt_judul);
        judul.setText(addon.getNama_add());
        WebView webView = findViewById(R.id.webview);
        // This enables pinch zoom on the picture, and the next line hides the on-screen zoom
        // buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(addon.getView_add());
    }

    /**
     * Takes a View, which is the signature of a layout onClick handler, and closes only this
     * screen.
     */
    public void keluar(View view) {
        finish();
    }
}
