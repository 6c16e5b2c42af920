/*
 * Result of one decorator's scan: the keyword that was searched for and the offsets it occupies in
 * the final text.
 */
package com.jalritra.library.widget.decorator;

import java.util.ArrayList;

/**
 * 匹配结果信息
 */

public class MatchInfo {
    public String text;
    public int length;
    public ArrayList<Range> ranges;

    public MatchInfo(String text) {
        this.ranges = new ArrayList<>();
        this.text = text;
        // A null keyword gives length 0.
        this.length = this.text!=null?this.text.length():0;
    }

    /**
     * A half-open interval: start is inclusive, end is exclusive.
     */
    public static class Range {
        public int start;
        public int end;
        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
