/*
 * A write-only holder: setters fill the list and its entries, and neither class has getters.
 */
package com.ts;

import java.util.List;

/**
 * The song list shared with the car's music player; Gson writes the field names as they stand.
 */
public class Songs {
    private List<SongsEntity> songs;

    public void setSongs(List<SongsEntity> songs) {
        this.songs = songs;
    }

    /**
     * One song entry. Duration and size are ints with no unit given here, and unset fields stay
     * null or 0.
     */
    public static class SongsEntity {
        private String id;
        private int duration;
        private String title;
        private String artist;
        private int size;
        private String cloudUrl;

        public void setId(String id) {
            this.id = id;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setCloudUrl(String cloudUrl) {
            this.cloudUrl = cloudUrl;
        }
    }
}
