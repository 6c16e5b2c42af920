/*
 * Builds the fixed list of three guide pages and publishes it through an observable value for
 * GuideActivity to bind. For each page, ScreenRatio.pick chooses between a short and a long
 * drawable.
 */
package com.melritec.tj.pray.pages.guide;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.util.ScreenRatio;
import com.vellalio.base.MVVM.ObservableValue;

import java.util.ArrayList;
import java.util.List;

public class GuideViewModel extends AppViewModel {

    private ObservableValue<List<GuideItem>> guidesLiveData;

    public GuideViewModel() {
        // The field is still null when the constructor runs, so this always creates the observable
        // value.
        if (guidesLiveData == null) {
            guidesLiveData = new ObservableValue<>();
        }
    }


    public ObservableValue<List<GuideItem>> getGuidesLiveData() {
        return guidesLiveData;
    }

    /**
     * Posts a new three-item list on each call, in page order one, two, three.
     */
    public void loadGuides() {
        List<GuideItem> guideItems = new ArrayList<>();

        Integer screen1 = ScreenRatio.pick(R.drawable.guide_one_short, R.drawable.guide_one_long);
        Integer screen2 = ScreenRatio.pick(R.drawable.guide_two_short, R.drawable.guide_two_long);
        Integer screen3 = ScreenRatio.pick(R.drawable.guide_three_short, R.drawable.guide_three_long);

        guideItems.add(new GuideItem(screen1));
        guideItems.add(new GuideItem(screen2));
        guideItems.add(new GuideItem(screen3));

        guidesLiveData.postValue(guideItems);
    }
}
