/*
 * Keeps API managers in lists keyed by a tag, so they can be found by class and have their pending
 * calls cancelled together. register appends to the tag's list, and findManager returns the first
 * entry whose class equals the requested one. unregister drops the tag and cancels every call of
 * each manager in it.
 */
package com.jalritra.library.network;

import com.vellalio.base.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jalritra.library.util.CollectionUtils;

public class ManagerRegistry {

    private static final Map<String, List<BaseApiManager>> managers = new ConcurrentHashMap<>();

    /**
     * Blank tags and null managers are ignored. The method is synchronized so that two first
     * registrations for one tag cannot each create a list. The same manager may be added twice.
     */
    public static synchronized void register(String tag, BaseApiManager manager) {
        if (!StringUtils.isBlank(tag) && manager != null) {
            List<BaseApiManager> list = managers.get(tag);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                managers.put(tag, list);
            }
            list.add(manager);
        }

    }

    public static void unregister(String tag) {
        if (StringUtils.isBlank(tag)) {
            return;
        }
        List<BaseApiManager> list = managers.remove(tag);
        if (CollectionUtils.isNotEmpty(list)) {
            for (BaseApiManager manager : list) {
                if (manager == null) {
                    continue;
                }
                manager.cancelCalls();
            }
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    public static <T> T findManager(String tag, Class<T> managerClass) {
        List<BaseApiManager> list = managers.get(tag);
        if (CollectionUtils.isNotEmpty(list)) {
            for (BaseApiManager baseApiManager : list) {
                // Requires an exact class match, so a subclass of managerClass is not returned.
                if (baseApiManager.getClass().equals(managerClass)) {
                    return (T) baseApiManager;
                }
            }
        }
        return null;
    }
}
