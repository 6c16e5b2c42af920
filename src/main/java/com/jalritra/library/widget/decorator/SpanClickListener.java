/*
 * Callback for taps on decorated matches.
 */
package com.jalritra.library.widget.decorator;

public interface SpanClickListener {
   /**
    * Receives the decorator's keyword, e.g. the normalised "#topic " or the full URL.
    */
   void onSpanClick(String tag);
}
