package com.melritec.tj.pray.widget.photo.config;

/** How many pictures the picker lets the user choose. */
public class PhotoConfig {
    public static int maxSelectNum = 1;
}
