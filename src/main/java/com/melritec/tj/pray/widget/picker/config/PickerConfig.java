package com.melritec.tj.pray.widget.picker.config;

/** How the picker was asked to open: 1 single selection, 2 multiple; its title. */
public class PickerConfig {
    public static int selectionMode = 1;
    public static String title;
}
