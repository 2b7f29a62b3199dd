/*
 * A precomputed EventBus subscriber index. A static block maps four subscriber classes to the
 * name, event type and thread mode of each handler method, and getSubscriberInfo returns the entry
 * for a class or null. EventBus uses these entries in place of scanning for annotated methods when
 * this index is added to its builder.
 */
package app.eventbus.index;

import license.LicenseManager2;

import java.util.HashMap;
import java.util.Map;

import app.avatar.model.EmptyHolder;
import app.avatar.model.LongToken;
import app.avatar.model.PathGroup;
import app.avatar.model.ShareItem;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument makes EventBus also examine each subscriber's superclasses. Method
        // names must match real methods that take exactly the listed event type, or EventBus
        // throws while building the subscriber method list.
        SimpleSubscriberInfo serviceInfo = new SimpleSubscriberInfo(welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateNotificationEvent", EmptyHolder.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(serviceInfo.getSubscriberClass(), serviceInfo);

        SimpleSubscriberInfo activityInfo = new SimpleSubscriberInfo(welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEventPostThread", PathGroup.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(activityInfo.getSubscriberClass(), activityInfo);

        SimpleSubscriberInfo initializerInfo = new SimpleSubscriberInfo(app.ads.init.AppInitializer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseManager2.LicenseChangeEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(initializerInfo.getSubscriberClass(), initializerInfo);

        // Two handlers for one class; each event type is delivered only to its own method, on the
        // main thread.
        SimpleSubscriberInfo fragmentInfo = new SimpleSubscriberInfo(app.avatar.result.TaskWaitingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSetTaskMessageThread", ShareItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSetTaskTimeOutThread", LongToken.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(fragmentInfo.getSubscriberClass(), fragmentInfo);

    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result for an unlisted class makes EventBus fall back to reflection for that
        // class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
