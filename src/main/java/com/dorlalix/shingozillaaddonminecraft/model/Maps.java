package com.dorlalix.shingozillaaddonminecraft.model;

/**
 * One map of the catalogue: its name, the preview picture, the zip to install and its
 * description page.
 */
public class Maps {
    private String nama_map;
    private String view_map;
    private String map_url;
    private String des_map;

    /**
     * All four are strings, so the argument order matters: name, preview picture, zip URL,
     * description page.
     */
    public Maps(String nama_map, String view_map, String map_url, String des_map) {
        this.nama_map = nama_map;
        this.view_map = view_map;
        this.map_url = map_url;
        this.des_map = des_map;
    }

    public String getNama_map() {
        return nama_map;
    }

    public String getView_map() {
        return view_map;
    }

    public String getmap_url() {
        return map_url;
    }

    public String getDes_map() {
        return des_map;
    }
}
