package com.fenritro.app.videoplayerapp.AudioClasses;

/**
 * One row of the audio list: a song, or an ad placeholder whose name is "ads".
 */
public class AudioModelClass {

    /**
     * For a placeholder row, fetchSongs sets all three fields to "ads". For a song they hold
     * MediaStore DATA, TITLE and ARTIST.
     */
    private String str_path;
    private String sontName;
    private String songArtist;

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getSontName() {
        return sontName;
    }

    public void setSontName(String sontName) {
        this.sontName = sontName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
    }
}
