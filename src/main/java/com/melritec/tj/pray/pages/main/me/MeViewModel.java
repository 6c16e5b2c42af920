package com.melritec.tj.pray.pages.main.me;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;

/**
 * 我的 TAB VIEW MODEL
 */
public class MeViewModel extends AppViewModel {

}
