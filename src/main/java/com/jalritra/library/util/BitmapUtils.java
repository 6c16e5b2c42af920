/*
 * Turns a Bitmap into JPEG bytes that are meant to fit a size given in KiB. compressToSize lowers
 * the JPEG quality in steps of 5. scaleToSize keeps quality 85 and shrinks the pixel dimensions
 * instead, and it falls back to compressToSize on the original bitmap if scaling throws or runs
 * out of memory.
 */
package com.jalritra.library.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static byte[] compressToSize(Bitmap bitmap,int size){
        ByteArrayOutputStream output = null;
        int options = 100;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            // size is in KiB, so 100 means 102400 bytes. The loop stops at quality 0 after at most
            // 20 retries, and it then returns whatever that encode produced, even if it is still
            // over the limit.
            while (output.toByteArray().length > size * 1024  && options != 0) {
                output.reset(); //清空baos
                options -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            }
            return output.toByteArray();
        }finally {
            try {
                if(output!=null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] scaleToSize(Bitmap originBitmap,final int size){
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            // This first encode only measures the byte length used to estimate the scale below.
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            int sizeBytes = size * 1024;
            int length = output.toByteArray().length;
            // JPEG size grows roughly with pixel area, so each side is scaled by the square root
            // of the ratio. For example, 400 KiB against a 100 KiB target gives sqrt(0.25) = 0.5.
            // An image already under the target keeps its size.
            float scale = Math.min(1f, (float) Math.sqrt(sizeBytes / (float) length));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap bitmap = Bitmap.createBitmap(originBitmap, 0, 0,
                    originBitmap.getWidth(),
                    originBitmap.getHeight(), matrix, true);
            output.reset();
            //长度可控的大小
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            while (output.toByteArray().length > sizeBytes) {
                //循环判断压缩后图片是否大于目标大小,大于继续压缩
                matrix.setScale(0.9f, 0.9f);
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                output.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, 85, output);
                bitmap = bm;
            }
            return output.toByteArray();
        } catch (OutOfMemoryError e) {
            // Both failure paths retry on the untouched original using quality reduction alone.
            return compressToSize(originBitmap,size);
        } catch (Throwable e) {
            e.printStackTrace();
            return compressToSize(originBitmap,size);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
