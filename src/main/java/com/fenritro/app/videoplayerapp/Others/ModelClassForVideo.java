package com.fenritro.app.videoplayerapp.Others;

/**
 * One row of a video list: a video file, or a folder standing for its first video. A row whose
 * path is "ads" is an ad placeholder.
 */
public class ModelClassForVideo {

    private boolean boolean_selected;
    /**
     * The path is what Glide loads the thumbnail from and what VideoAdapter compares with "ads",
     * so it must not be null.
     */
    private String songPath;
    private String songName;
    /**
     * Holds the bucket name, which FolderAdapter shows as a folder row's text.
     */
    private String songAlbum;
    private String songThumb;

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * The bucket (folder) name of the video.
     */
    public String getSongAlbum() {
        return songAlbum;
    }

    public void setSongAlbum(String songAlbum) {
        this.songAlbum = songAlbum;
    }

    public void setSongThumb(String songThumb) {
        this.songThumb = songThumb;
    }
}
