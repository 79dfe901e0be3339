/*
 * Collects the view model's update info in a new coroutine, dropping nulls and printing upstream
 * errors, then either shows the update dialog or defers it.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AppUpdateLaunchBlock(private val fragment: HomeFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.mViewModel.appUpdateInfo
                .catch { it.printStackTrace() }
                .filter { it != null }
                .collect { appUpdateInfo ->
                    appUpdateInfo?.let {
                        if (fragment.isResumed) {
                            fragment.showUpdateDialog(it)
                        } else {
                            // A fragment that is not resumed gets no dialog here; the info is kept
                            // in pendingAppUpdateInfo instead.
                            fragment.pendingAppUpdateInfo = it
                        }
                    }
                }
        }
    }
}
