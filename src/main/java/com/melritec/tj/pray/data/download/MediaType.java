package com.melritec.tj.pray.data.download;

/**
 * Media kinds that decide how DownloadTask fetches and saves.
 */
public enum MediaType {

       VIDEO,

       IMAGE,

       GIF
}
