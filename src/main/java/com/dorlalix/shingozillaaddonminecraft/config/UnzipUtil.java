/*
 * Extracts each entry of one zip file under a target folder. The constructor fixes both paths, and
 * each call to unzip streams the entries through a single 8 KB buffer. Folders are made for
 * directory entries and for the parents of file entries.
 */
package com.dorlalix.shingozillaaddonminecraft.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into a folder, creating the folders that its entries need.
 */
public class UnzipUtil {
    private final String zipFile;
    private final String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
    }

    public void unzip() throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8 * 1024];
            ZipEntry entry;
            // getNextEntry returns null after the last entry. The inner read loop copies only the
            // current entry, because the stream reports -1 at the end of each entry.
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry may come with no directory entry before it, such as "db/000003.log"
                // without "db/", so its parent folders are made here. An existing file at the
                // target is overwritten.
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
