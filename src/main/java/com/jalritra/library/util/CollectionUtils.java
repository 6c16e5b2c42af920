/*
 * Null-tolerant helpers for arrays and collections, where a null collection counts as empty, with
 * size 0.
 */
package com.jalritra.library.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {
    
    /**
     * Returns null rather than an empty list. A null or empty array, or one holding only nulls,
     * gives null, while [null, "a", null] gives ["a"].
     */
    @Nullable
    public static <T>  ArrayList<T> toNonEmptyList(T[] array){
        if(isArrayEmpty(array)) return null;
        ArrayList<T> result = new ArrayList<>();
        for(int i = 0; i < array.length; i++){
            T t = array[i];
            if(t!=null){
                result.add(t);
            }
        }
        return result.isEmpty()?null:result;
    }

    //null as 0
    public static int size(Collection collection){
        if(collection == null) return 0;
        return collection.size();
    }

    //null as empty
    public static boolean isEmpty(Collection collection){
        if(collection == null) return true;
        return collection.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array){
        return array == null || array.length==0;
    }

    public static boolean isNotEmpty(Collection collection){
        return !isEmpty(collection);
    }

}
