package com.melritec.tj.pray.widget.photo.config;

/** How many pictures the picker lets the user choose, and which kinds it shows as such. */
public class PhotoConfig {
    public static int maxSelectNum = 1;
    public static boolean enableGif;
    public static boolean enableVideo;
}
