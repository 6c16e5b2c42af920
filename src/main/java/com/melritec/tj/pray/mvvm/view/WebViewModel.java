/*
 * Reuses PayViewModel's payment handling unchanged for the web activity.
 */
package com.melritec.tj.pray.mvvm.view;

import com.melritec.tj.pray.pages.pay.PayViewModel;

public class WebViewModel extends PayViewModel {
}
