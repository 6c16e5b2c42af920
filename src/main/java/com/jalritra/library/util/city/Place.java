package com.jalritra.library.util.city;

/** A named place: the pinyin initial orders the lists; showInitial marks the first of each initial. */
public abstract class Place {
    public String name;
    public String initial;
    public boolean showInitial;
}
