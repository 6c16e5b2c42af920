/*
 * Subclass of MutableLiveData adding no members, so it behaves just like it.
 */
package com.vellalio.base.MVVM;

import androidx.lifecycle.MutableLiveData;

public class EventLiveData<T> extends MutableLiveData<T> {
}
