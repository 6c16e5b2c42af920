/*
 * Names a downloaded file after a hash of its URL, and keeps the URL's extension when it is short.
 */
package com.melritec.tj.pray.data.download;

import android.text.TextUtils;

import lib.media.cache.CacheUtils;
import lib.media.cache.file.NameGenerator;

public class FileNameGenerator implements NameGenerator {

       /*
         * 取截的后缀名最大4位
        */
       private final static int MAX_EXTENSION_LENGTH = 4;

       private String extractExtension(String imgUrl) {

           String ext = "";
          // 取图片对应的后缀名
         int dotIndex = imgUrl.lastIndexOf('.');
         int slashIndex = imgUrl.lastIndexOf('/');
        // Requires the last dot to come after the last slash and to be followed by at most 4
        // characters. For "a/b.jpeg" (length 8, dot at 3), 3+2+4=9>8 gives "jpeg". For
        // "a/b.webpx", 9>9 fails, so no extension is kept.
        if (dotIndex != -1 && dotIndex > slashIndex &&
                  dotIndex + 2 + MAX_EXTENSION_LENGTH > imgUrl.length()) {
            ext = imgUrl.substring(dotIndex + 1,
                   imgUrl.length());
        }
        return ext;
    }

   @Override
   public String generate(String url) {
         String extString = extractExtension(url);
          if (TextUtils.isEmpty(extString)) {
             return CacheUtils.computeHash(url);
         }
         return CacheUtils.computeHash(url) + "." + extString;
    }

}
