package com.dorlalix.shingozillaaddonminecraft.model;

/**
 * One skin of the catalogue: its name, the preview picture and the skin file itself.
 */
public class Skin {
    private String nama_skin;
    private String view_skin;
    // Read directly by DetailSkinActivity.
    public String skin_url;

    /**
     * All three are strings, so callers must pass name, preview picture and skin file in this
     * order.
     */
    public Skin(String nama_skin, String view_skin, String skin_url) {
        this.nama_skin = nama_skin;
        this.view_skin = view_skin;
        this.skin_url = skin_url;
    }

    public String getNama_skin() {
        return nama_skin;
    }

    public String getView_skin() {
        return view_skin;
    }

    public String getSkin_url() {
        return skin_url;
    }
}
