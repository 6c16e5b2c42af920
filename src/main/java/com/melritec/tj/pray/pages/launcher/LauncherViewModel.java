/*
 * Empty view model for the launcher page; it adds nothing to AppViewModel.
 */
package com.melritec.tj.pray.pages.launcher;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;

public class LauncherViewModel extends AppViewModel {
    private static final String TAG = "LauncherViewModel";
}
