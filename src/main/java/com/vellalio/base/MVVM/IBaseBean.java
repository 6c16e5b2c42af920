/*
 * Marker interface; implementing it only makes a type Serializable.
 */
package com.vellalio.base.MVVM;

import java.io.Serializable;

public interface IBaseBean extends Serializable {
}
