package com.dorlalix.shingozillaaddonminecraft.model;

/**
 * One add-on of the catalogue: its name and its picture.
 */
public class Addons {
    private String nama_add;
    private String view_add;

    /**
     * view_add is the URL that the detail screen loads into its WebView.
     */
    public Addons(String nama_add, String view_add) {
        this.nama_add = nama_add;
        this.view_add = view_add;
    }

    public String getNama_add() {
        return nama_add;
    }

    public String getView_add() {
        return view_add;
    }
}
