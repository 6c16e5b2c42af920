/*
 * Empty view model for the CeCe tab; it adds nothing to AppViewModel.
 */
package com.melritec.tj.pray.pages.main.cece;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;

public class CeCeViewModel extends AppViewModel {
}
