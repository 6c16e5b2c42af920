/*
 * Empty bean type implementing IBaseBean; it adds no fields or behavior.
 */
package com.jalritra.library.mvvm.model;

import com.vellalio.base.MVVM.IBaseBean;

public class CDataBean implements IBaseBean {

}
