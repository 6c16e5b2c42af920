/*
 * Inflates layout resources through the context's LayoutInflater, retrying each inflation when it
 * throws a RuntimeException or OutOfMemoryError and rethrowing the failure of the last attempt.
 * One eagerly created instance is reached through getInstance. It keeps no fields, so both inflate
 * methods depend only on the arguments passed in.
 */
package com.jalritra.library.inflate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {


    /**
     * Number of attempts both inflate methods make; with 3, the first two failures are swallowed
     * and the third is rethrown to the caller.
     */
    public static final int MAX_RETRIES = 3;
    private static ViewInflater instance = new ViewInflater();

    private ViewInflater() {

    }

    public static ViewInflater getInstance() {
        return instance;
    }


    private LayoutInflater getInflater(Context context) {
        if (context == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater;
    }

    /**
     * Returns null for a null context, and also when every attempt finds no inflater service,
     * since the loop then ends without breaking.
     */
    public View inflate(Context context, int layoutResource, ViewGroup viewGroup) {
        View view = null;
        if (context == null) {
            return null;
        }

        for (int i = 0; i < MAX_RETRIES; i++) {
            try {
                LayoutInflater inflater = getInflater(context);
                if (inflater != null) {
                    view = getInflater(context).inflate(layoutResource, viewGroup);
                    break;
                }
            } catch (RuntimeException e) {
                if (i == MAX_RETRIES-1) {
                    throw e;
                }
            } catch (OutOfMemoryError error) {
                if (i == MAX_RETRIES-1) {
                    throw error;
                }
            }
        }
        return view;
    }


    /**
     * Same retry scheme as inflate, but attachToRoot is passed through, so the caller decides
     * whether the inflated view is added to root.
     */
    public View inflateAttach(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        View view = null;
        if (context == null) {
            return null;
        }
        for (int i = 0; i < MAX_RETRIES; i++) {
            try {
                view = getInflater(context).inflate(resource, root, attachToRoot);
                break;
            } catch (RuntimeException e) {
                if (i == MAX_RETRIES-1) {
                    throw e;
                }
            } catch (OutOfMemoryError error) {
                if (i == MAX_RETRIES-1) {
                    throw error;
                }

            }
        }
        return view;
    }
}
