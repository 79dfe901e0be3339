/*
 * Hands fragments to ObjectWatcher as they are torn down: once registered with the shared
 * FragmentLifecycleMonitor, both view destruction and full destruction pass the non-null fragment
 * to ObjectWatcher.watch. isEnabled follows the memory config's fragment-watch flag, and
 * unregister removes this listener again.
 */
package com.tencent.bugly.proguard;

public class MemoryFragmentWatcher extends BaseWatcher implements FragmentLifecycleListener {
    public static final String TAG = "RMonitor_memory_FragmentWatcher";

    public MemoryFragmentWatcher(PluginConfig pluginConfig) {
        super(pluginConfig);
    }

    @Override // com.tencent.bugly.proguard.BaseWatcher
    public boolean register() {
        FragmentLifecycleMonitor.Holder.INSTANCE.addListener(this);
        return true;
    }

    @Override // com.tencent.bugly.proguard.BaseWatcher
    public boolean isEnabled() {
        return MemoryConfig.getInstance().isFragmentWatchEnabled();
    }

    @Override // com.tencent.bugly.proguard.BaseWatcher
    public void unregister() {
        // Must get the same instance that register added, or callbacks keep arriving.
        FragmentLifecycleMonitor.Holder.INSTANCE.removeListener(this);
    }

    @Override // com.tencent.bugly.proguard.FragmentLifecycleListener
    public void onFragmentPreAttached(Object o) {
    }

    @Override // com.tencent.bugly.proguard.FragmentLifecycleListener
    public void onFragmentResumed(Object o) {
    }

    @Override // com.tencent.bugly.proguard.FragmentLifecycleListener
    public void onFragmentViewDestroyed(Object obj) {
        if (obj != null) {
            // The same fragment can be watched twice, here and again in onFragmentDestroyed.
            ObjectWatcher.watch(obj, "");
        }
    }

    @Override // com.tencent.bugly.proguard.FragmentLifecycleListener
    public void onFragmentDestroyed(Object obj) {
        // Null callbacks are dropped rather than passed to ObjectWatcher.
        if (obj != null) {
            ObjectWatcher.watch(obj, "");
        }
    }
}
