/*
 * Process-wide singleton that maps the template codes "0" to "5" to TemplateBeans built from app
 * resources. selectTemplate saves the chosen code in MmkvCache under last_template, and
 * getLastTemplate reads it back. That lets HomeFragment show the previous theme at startup and
 * switch when new data names another. Unknown or blank codes always fall back to the default
 * template.
 */
package com.melritec.tj.pray.pages.main.home;

import com.melritec.tj.pray.R;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.util.cache.MmkvCache;

import java.util.HashMap;

public class TemplateManager {
    public static final String TEMPLATE_DEFAULT = "0";
    public static final String TEMPLATE_JIN = "1";
    public static final String TEMPLATE_MU = "2";
    public static final String TEMPLATE_SHUI = "3";
    public static final String TEMPLATE_HUO = "4";
    public static final String TEMPLATE_TU = "5";

    public static final String LAST_TEMPLATE_KEY = "last_template";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static TemplateManager instance = null;
    private HashMap<String, TemplateBean> templates;

    private TemplateManager() {
        templates = new HashMap<>();
        // Templates 1, 3 and 5 use the red today icon with C54545 date text; 0, 2 and 4 use
        // pic_shouye_zi with white text. The color-system names are read from resources once,
        // here.
        templates.put(TEMPLATE_DEFAULT,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_lan, R.drawable.pic_shouye_bg_lanse,
                        AppContext.getString(R.string.color_system_default), R.drawable.pic_shouye_zi, R.color.c_white));
        templates.put(TEMPLATE_JIN,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_jin, R.drawable.pic_shouye_bg_jinse,
                        AppContext.getString(R.string.color_system_jin), R.drawable.jinriyunshi_red, R.color.c_C54545));
        templates.put(TEMPLATE_MU,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_lv, R.drawable.pic_shouye_bg_lvse,
                        AppContext.getString(R.string.color_system_mu), R.drawable.pic_shouye_zi, R.color.c_white));
        templates.put(TEMPLATE_SHUI,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_hui, R.drawable.pic_shouye_bg_huise,
                        AppContext.getString(R.string.color_system_shui), R.drawable.jinriyunshi_red, R.color.c_C54545));
        templates.put(TEMPLATE_HUO,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_hong, R.drawable.pic_shouye_bg_hongse,
                        AppContext.getString(R.string.color_system_huo), R.drawable.pic_shouye_zi, R.color.c_white));
        templates.put(TEMPLATE_TU,
                new TemplateBean(R.drawable.pic_shouye_bg_duan_huang, R.drawable.pic_shouye_bg_huangse,
                        AppContext.getString(R.string.color_system_tu), R.drawable.jinriyunshi_red, R.color.c_C54545));
    }

    public static TemplateManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    public TemplateBean getLastTemplate() {
        String templates = MmkvCache.getInstance().getString(LAST_TEMPLATE_KEY, false);
        // A missing or blank saved value means "0". An unknown saved code also ends up as the
        // default, through the null check below.
        if (StringUtils.isBlank(templates))
            templates = TEMPLATE_DEFAULT;
        TemplateBean template = this.templates.get(templates);
        return template == null ? this.templates.get(TEMPLATE_DEFAULT) : template;
    }

    public TemplateBean selectTemplate(String template) {
        TemplateBean bean = templates.get(template);
        // The raw code is saved first and then overwritten with "0" when no template matches.
        // Example: "9" is saved, replaced by "0", and the default bean is returned.
        MmkvCache.getInstance().put(LAST_TEMPLATE_KEY, template, false);
        if (bean == null) {
            bean = templates.get(TEMPLATE_DEFAULT);
            MmkvCache.getInstance().put(LAST_TEMPLATE_KEY, TEMPLATE_DEFAULT, false);
        }
        return bean;
    }
}
