/*
 * Binds the home screen to flows from its view models, applying each emitted value to views, the
 * host activity, its window or another view model. launchHomeObservers is the entry point: it
 * starts three helper groups and two direct collectors, each in a child coroutine of the caller's
 * scope, so cancelling that scope stops all of them. The helpers subscribe with launchIn(this),
 * which gives each flow its own child coroutine and returns at once.
 */
package com.torvevel.tplprinter.ui.fragment

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.data.TabsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Starts the home screen observers, each one in its own child coroutine of [this] scope.
 */
internal fun CoroutineScope.launchHomeObservers(fragment: HomeFragment) {
    launch { initObserverPart1(fragment) }
    launch { initObserverPart2(fragment) }
    launch { initObserverPart3(fragment) }

    // distinctUntilChanged means the same printer type emitted twice in a row reaches
    // onPrinterTypeChanged only once.
    launch {
        fragment.mMainViewModel.printerType
            // errors of the source flow are ignored
            .catch { }
            .filter { it != null }
            .distinctUntilChanged()
            .collect {
                fragment.onPrinterTypeChanged(it)
            }
    }

    launch {
        fragment.mCacheDataViewModel.uiState
            // errors of the source flow are ignored
            .catch { }
            .distinctUntilChanged()
            .collect { state: TabsUiState ->
                fragment.mBind.clCacheData.visibility =
                    if (state.isTabsSectionVisible) View.VISIBLE else View.GONE
                // While the section is hidden, the tabs and adapter are left as they were, so they
                // show stale data until a visible state arrives.
                if (!state.isTabsSectionVisible) return@collect
                fragment.updateTabs(state.availableTabs, state.selectedTab)
                fragment.mDataAdapter.setList(state.currentData)
            }
    }
}

/**
 * Does not suspend; each launchIn returns immediately, and the collectors keep running until the
 * enclosing coroutine is cancelled.
 */
private fun CoroutineScope.initObserverPart1(fragment: HomeFragment) {
    fragment.mMainViewModel.navVisibility.filterNotNull().onEach {
        fragment.mMainActivity.setNavVisible(it.first, it.second)
    }.launchIn(this)

    fragment.mMainViewModel.bottomPageIndex.filterNotNull().onEach {
        fragment.setBottomPage(it)
    }.launchIn(this)

    // Only this collector is gated on lifecycle: it stops when the fragment drops below STARTED
    // and resubscribes when the fragment is started again. The other collectors keep running in
    // the background.
    fragment.mMainViewModel.frameRate.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
        .onEach {
            fragment.mBind.tvFrameRate.text = fragment.getString(R.string.frame_date, it.toString())
        }.launchIn(this)
}

private fun CoroutineScope.initObserverPart2(fragment: HomeFragment) {
    fragment.mMainViewModel.screenStatus.filterNotNull().onEach {
        fragment.printScreenFlag(it.first, it.second)
    }.launchIn(this)

    fragment.mMainViewModel.actScreenFlag.filterNotNull().onEach {
        // If contentView is null, this value is dropped and not retried.
        fragment.contentView?.let { v ->
            fragment.mMainViewModel.keepScreenOn(v, it)
        }
    }.launchIn(this)

    fragment.mMainViewModel.actForceDarkModeFlag.filterNotNull().onEach {
        fragment.mMainViewModel.forceDarkMode(it, fragment.lifecycleScope)
    }.launchIn(this)

    fragment.mMainViewModel.actScreenOrientationFlag.filterNotNull().onEach {
        LogUtils.i("change screen orientation")
        fragment.mMainActivity.requestedOrientation = it
    }.launchIn(this)
}

private fun CoroutineScope.initObserverPart3(fragment: HomeFragment) {
    fragment.mMainViewModel.keepScreenOn.filterNotNull().onEach {
        LogUtils.i("set keepScreenOn: $it")
        // requireActivity throws if the fragment is not attached when a value arrives.
        val window = fragment.requireActivity().window
        // true adds FLAG_KEEP_SCREEN_ON to the window and false clears it, so the last emitted
        // value decides the window state.
        if (it) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }.launchIn(this)

    fragment.mMainViewModel.hideCursor.filterNotNull().onEach {
        fragment.mMainActivity.setHideCursorFlag(it)
    }.launchIn(this)

    fragment.mMainViewModel.keepScreenOnProgress.filterNotNull().onEach {
        fragment.mKeepScreenOnViewModel.setLodingIndicatorFlag(it)
    }.launchIn(this)
}
